/*
 * Callback pair whose methods each receive the listener itself first.
 */
package com.pelribex.logfeedback;

public interface OnLogUploadListener {
    void onUploadFailed(OnLogUploadListener uploadListener, int errorCode, String errMsg);

    void onUploadFinish(OnLogUploadListener uploadListener);
}
