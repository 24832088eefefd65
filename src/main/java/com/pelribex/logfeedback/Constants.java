/*
 * Holds the upload endpoints and the form field name that carries the Base64 log record.
 */
package com.pelribex.logfeedback;

public class Constants {
    public static final String URL_FORMAL = "http://pos.logserver.example:9002/cy7server/dbi/feedback/uploadlogfeedback";

    public static final String URL_TEST = "http://203.0.113.10:8112/cy7server/dbi/feedback/uploadlogfeedback";

    public static final String PARAM_UPLOAD = "logFeedBack";
}
