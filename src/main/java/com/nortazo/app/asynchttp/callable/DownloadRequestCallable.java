package com.nortazo.app.asynchttp.callable;

/**
 * @Title: 文件下载回调
 * Progress is reported after each chunk; onSuccess is optional to override.
 */
public abstract class DownloadRequestCallable {

    /**
     * @param totalLength the Content-Length of the response (-1 when the server sends none)
     * @param transferedLength bytes written so far
     */
    public abstract void onTransfering(long totalLength, long transferedLength);

    public abstract void onFailed(int errorCode, String errorMsg);

    /**
     * Called once the whole file is written.
     */
    public void onSuccess() {
    }

}
