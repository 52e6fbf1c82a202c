/*
 * Runs DownLoaderService directly against a local server to check that an attachment is saved,
 * announced with a notification and reported with a toast. The test starts the server, builds the
 * download intent with a URL, a file name, a target folder, a display name and a key, then creates
 * the service and calls onHandleIntent on the test thread. Idling the main looper lets work posted
 * to it run before the saved bytes, the notification and the toast are compared with what was
 * expected.
 */
package cn.alvarel.alvarel2b.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Downloading an exercise attachment from the stand-in's file store into the download folder. */
@RunWith(RobolectricTestRunner.class)
public class DownLoaderServiceTest {
    /**
     * Started inside the test and stopped in tearDown.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void attachmentArrivesWithItsNotification() throws Exception {
        server = StandInServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "alvarel");
        // DOWN_FILE_NAME is the name shown in the toast, and only_key 7 becomes the notification
        // id that is read back below.
        Intent intent = new Intent(context, DownLoaderService.class)
                .putExtra("DOWN_URL", server.baseUrl() + "/files/splash.png")
                .putExtra("DOWN_NAME", "splash.png")
                .putExtra("DOWN_PATH", dir.getPath())
                .putExtra("DOWN_FILE_NAME", "语文学科练习")
                .putExtra("only_key", 7L);
        // Only create is run. onHandleIntent is then called directly, so the download happens
        // synchronously on this thread rather than on the service's worker thread.
        DownLoaderService service = Robolectric.buildService(DownLoaderService.class, intent).create().get();
        service.onHandleIntent(intent);
        // Runs the work that the service posted to the main looper, so the toast and notification
        // checks that follow can see it.
        ShadowLooper.idleMainLooper();

        // The saved file has to match the bytes the server holds for splash.png exactly.
        assertArrayEquals(server.store().files.get("splash.png"), Files.readAllBytes(new File(dir, "splash.png").toPath()));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("文件下载完成,点击打开", shadowOf(notifications).getNotification(7).tickerText.toString());
        // The toast joins the display name, 下载成功:, and the folder path with the file name.
        assertEquals("语文学科练习下载成功:" + dir.getPath() + "/splash.png", ShadowToast.getTextOfLatestToast());
    }
}
