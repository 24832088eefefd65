/*
 * Mutable holder for one feedback submission, filled by the constructor or setters and read by
 * LogFeedBackManager, which validates the log path and copies the other fields into the uploaded
 * record.
 */
package com.pelribex.logfeedback;

public class FeedBackInfo {
    /**
     * Copied into both the version and the sub-version of the uploaded record.
     */
    private String mVersion;
    private String mOrganization;
    private String mProductName;
    /**
     * Sent as the uploaded record's title.
     */
    private String mDeviceId;
    private String mContent;
    /**
     * Must end in ".zip", name an existing regular file and hold from 1 byte up to the manager's
     * size limit, or the upload is refused before any network work.
     */
    private String mErrLogPath;

    public FeedBackInfo(String version, String organization, String productName,
                        String deviceId, String content, String errLogPath) {
        mVersion = version;
        mOrganization = organization;
        mProductName = productName;
        mDeviceId = deviceId;
        mContent = content;
        mErrLogPath = errLogPath;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public void setOrganization(String organization) {
        mOrganization = organization;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setErrLogPath(String errLogPath) {
        mErrLogPath = errLogPath;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getOrganization() {
        return mOrganization;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getContent() {
        return mContent;
    }

    public String getErrLogPath() {
        return mErrLogPath;
    }
}
