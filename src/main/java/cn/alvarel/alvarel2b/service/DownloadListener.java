/*
 * Callbacks a FileDownloader makes on its calling thread while downloading.
 */
package cn.alvarel.alvarel2b.service;

public interface DownloadListener {

    void onFinish();

    void onProgress(int progress);

    void onError(String msg);
}
