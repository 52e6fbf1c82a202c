/*
 * Downloads one file per queued intent on the IntentService worker thread and shows its progress
 * in one status-bar notification. onHandleIntent copies the intent extras into fields, then runs
 * FileDownloader synchronously with a DownloadCallback. That callback calls updateNotification for
 * progress, completion and failure, and posts toast codes to the handler. The fields savePath,
 * saveName, displayName and progress are shared with the callback and the handler, and each new
 * intent overwrites them.
 */
package cn.alvarel.alvarel2b.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.MimeTypeUtils;

import java.io.File;

/**
 * 下载服务
 */
public class DownLoaderService extends IntentService {

    String savePath;
    String saveName;
    String displayName;
    /**
     * Last percentage shown; -1 means none yet, so the first progress report always updates the
     * notification.
     */
    int progress = -1;

    private String downloadUrl;
    private int notifyId = 1000;
    /**
     * Created while the service object is built on the main thread, so its toasts run there even
     * though the download callbacks fire on the worker thread.
     */
    Handler handler = new DownloadHandler(this);

    public DownLoaderService() {
        super("IntentService1222");
    }

    /**
     * 显示更新通知
     *
     * @param loadProcess 更新进度
     */
    public void updateNotification(int loadProcess, String error) {
        NotificationManager manNotification = null;

        if (manNotification == null) {
            manNotification = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_layout);
        // 下载失败
        if (loadProcess < 0) {

            contentView.setTextViewText(R.id.notificationPercent, error);
            contentView.setProgressBar(R.id.notificationProgress, 100,
                    0, false);
            notification.tickerText = error;

        } else {
            // A value of exactly 0 sets only the bar, with no percent text, title or ticker.
            contentView.setProgressBar(R.id.notificationProgress, 100,
                    loadProcess, false);
            if (loadProcess == 100) {
                // 下载完成
                contentView.setTextViewText(R.id.notificationPercent,
                        "下载完成，点击打开");
                contentView.setTextViewText(R.id.notificationTitle,
                        displayName);
                notification.tickerText = "文件下载完成,点击打开";
            } else if (loadProcess > 0) {
                // 下载中
                contentView.setTextViewText(R.id.notificationPercent,
                        loadProcess + "%");
                contentView.setTextViewText(R.id.notificationTitle,
                        displayName);
                notification.tickerText = "文件下载中";
            }
        }
        notification.contentView = contentView;
        notification.icon = R.mipmap.ic_launcher;
        try {
            // Only a finished download gets a click action, which opens the saved file with an
            // ACTION_VIEW intent typed by its MIME type. If building it throws, a toast is shown
            // and the finally block still posts the notification.
            if (loadProcess == 100) {
                File file = new File(this.savePath, this.saveName);
                Intent it = new Intent();
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setAction(Intent.ACTION_VIEW);
                String type = MimeTypeUtils.getMimeType(file);
                it.setDataAndType(Uri.fromFile(file), type);
                PendingIntent pit = PendingIntent.getActivity(this, 0, it, 0);
                notification.setLatestEventInfo(this, displayName
                        + " 下载完成", "点击打开", pit);
            }
        } catch (Exception e) {
            Toast.makeText(this, "附件不能打开，请下载相关软件！", Toast.LENGTH_SHORT).show();
        } finally {
            // Posting under notifyId replaces the earlier notification for the same download
            // instead of adding another one.
            manNotification.notify(notifyId, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            downloadUrl = intent.getExtras().getString("DOWN_URL");
            saveName = intent.getExtras().getString("DOWN_NAME");
            savePath = intent.getExtras().getString("DOWN_PATH");
            displayName = intent.getExtras().getString("DOWN_FILE_NAME");
            // The long key is truncated to int to serve as the notification id; a missing key
            // gives 0.
            notifyId = (int) intent.getExtras().getLong("only_key");
            progress = -1;
            new FileDownloader(downloadUrl, savePath, saveName, new DownloadCallback(this)).download();
        } catch (NullPointerException e) {
            // Any NullPointerException in this block, such as one from a missing extras bundle, is
            // rethrown with a message about empty path parameters.
            throw new NullPointerException("参数路径不能为空");
        }
    }
}
