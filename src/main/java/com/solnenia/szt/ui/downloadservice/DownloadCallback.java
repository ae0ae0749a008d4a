package com.solnenia.szt.ui.downloadservice;

/**
 * Receives the stages of a download from DownloadService.updateState.
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onCancel();

    void onFail(String error);
}
