/*
 * Passes FileDownloader events to the service. It updates the notification and sends the handler
 * toast code 1 for failure and 2 for success.
 */
package cn.alvarel.alvarel2b.service;

class DownloadCallback implements DownloadListener {

    final DownLoaderService service;

    DownloadCallback(DownLoaderService service) {
        this.service = service;
    }

    @Override
    public void onFinish() {
        service.updateNotification(100, null);
        service.handler.sendEmptyMessage(2);
    }

    @Override
    public void onProgress(int currentProgress) {
        // Skips repeated percentages, so the notification is rebuilt only when the value changes.
        if (currentProgress != service.progress) {
            service.progress = currentProgress;
            service.updateNotification(currentProgress, null);
        }
    }

    @Override
    public void onError(String error) {
        service.handler.sendEmptyMessage(1);
        service.updateNotification(-1, error);
    }
}
