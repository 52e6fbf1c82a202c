/*
 * Drives the whole pen-recording flow across four screens, passing each started-for-result intent
 * back by hand because Robolectric does not deliver results itself. A fake pen is added to the BLE
 * service, and Bluetooth LE is made available. The record button first asks for a pen, and the pen
 * chosen in the search screen connects. Three pen events then make one stroke, which is saved to a
 * text file. The publish screen checks the title, takes a stage and subject and a question number,
 * and uploads after confirmation. The test finally checks the stored video, its files and the
 * course that links it to the topic.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;

import com.alvarel.blecore.listener.PenEventListener;
import com.alvarel.blecore.model.DeviceObject;
import com.alvarel.blecore.services.BLECoreService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Recording a micro-course with the pen and publishing the recording to its topic. */
@RunWith(RobolectricTestRunner.class)
public class BLECoreVideoRecordActivityTest {
    /**
     * Assigned inside the test, since login and the BLE setup happen there; tearDown stops its
     * server.
     */
    private ChatTestSupport app;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Checks that the pending intent targets the expected screen, then builds and sets up that
     * screen from the same intent so it sees the same extras.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type, ShadowActivity.IntentForResult request) {
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    @Test
    public void penStrokesAreRecordedUploadedAndPublished() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        K12Application.getInstance().startBleService();
        BLECoreService ble = (BLECoreService) K12Application.getInstance().getBleService();
        ble.addDevice(new DeviceObject("K12 Pen", "00:11:22:33:44:55"));
        // Both the LE system feature and an enabled adapter are set, so the app's Bluetooth checks
        // pass under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();

        BLECoreVideoRecordActivity_ record = Robolectric.buildActivity(BLECoreVideoRecordActivity_.class,
                new Intent().putExtra("topicId", "bj001-7-9101")).setup().get();
        // With no pen connected, this click only shows a toast and starts the pen search for a
        // result.
        record.findViewById(R.id.mIV_Rec_Set).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先连接智能笔", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult search = shadowOf(record).getNextStartedActivityForResult();
        BLECorePenSearchActivity_ pens = started(record, BLECorePenSearchActivity_.class, search);
        ListView list = (ListView) pens.findViewById(R.id.mLV_DeviceList);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("K12 Pen", ((TextView) list.getChildAt(0).findViewById(R.id.mTV_DeviceName)).getText().toString());
        shadowOf(list).performItemClick(0);
        // Hands the search screen's result intent, which carries the chosen pen, back to the
        // recorder as a RESULT_OK result.
        shadowOf(record).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(pens).getResultIntent());
        // Strokes are sent only after the pen connects and the canvas has been laid out with a
        // nonzero width.
        waitFor(() -> ble.getConnectedDevice() != null && record.canvasView.getWidth() > 0);

        // With a pen connected, the same button now starts recording.
        record.findViewById(R.id.mIV_Rec_Set).performClick();
        PenEventListener pen = ble.getPenEventListener();
        // Down, move and up are three points of one stroke, so the stroke's data array checked
        // below has size 3.
        pen.onPenDown(100, 100, 1);
        pen.onPenMove(500, 500, 1);
        pen.onPenUp(800, 600, 1);
        record.findViewById(R.id.mIV_Record_Save).performClick();
        Intent publishIntent = shadowOf(record).getNextStartedActivity();
        // The saved strokes file is JSON whose "commands" array holds one entry per stroke, each
        // with an "order" and a "detail.data" point list.
        JsonObject strokes = JsonParser.parseString(Files.readString(Path.of(publishIntent.getStringExtra("VIDEO_RECORD_FILE_TXT_PATH"))))
                .getAsJsonObject();
        JsonObject command = strokes.getAsJsonArray("commands").get(0).getAsJsonObject();
        assertEquals("Pencil", command.get("order").getAsString());
        assertEquals(3, command.getAsJsonObject("detail").getAsJsonArray("data").size());

        WeiKe_StartPublishActivity publish = Robolectric.buildActivity(WeiKe_StartPublishActivity.class, publishIntent).setup().get();
        // With an empty title, save only shows this toast and starts nothing.
        publish.findViewById(R.id.start_publish_save).performClick();
        assertEquals("请输入微课程标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.start_publish_title)).setText("朗读示范");

        publish.findViewById(R.id.start_publish_xueke).performClick();
        ShadowActivity.IntentForResult stage = shadowOf(publish).getNextStartedActivityForResult();
        WeiKe_XueKeXueDuanActivity chooser = started(publish, WeiKe_XueKeXueDuanActivity.class, stage);
        RecyclerView stages = (RecyclerView) chooser.findViewById(R.id.xuekexueduan_xueduan);
        RecyclerView subjects = (RecyclerView) chooser.findViewById(R.id.xuekexueduan_xueke);
        // The stage and subject lists load from the server, and each is expected to show one row.
        waitFor(() -> stages.getChildCount() == 1 && subjects.getChildCount() == 1);
        stages.getChildAt(0).performClick();
        subjects.getChildAt(0).performClick();
        chooser.findViewById(R.id.topbar_finish).performClick();
        shadowOf(publish).receiveResult(stage.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The chosen stage and subject are shown joined as 初中 + 语文 = 初中语文, and they are stored
        // separately as grade and subject.
        assertEquals("初中语文", ((TextView) publish.findViewById(R.id.start_publish_xueke_tv)).getText().toString());

        publish.findViewById(R.id.start_publish_tihao).performClick();
        ShadowActivity.IntentForResult number = shadowOf(publish).getNextStartedActivityForResult();
        // The question-number screen is not opened; its result is built by hand, and id 2 is what
        // later appears as the course order.
        shadowOf(publish).receiveResult(number.intent, Activity.RESULT_OK,
                new Intent().putExtra("title", "第2题").putExtra("id", 2).putExtra("position", 1));
        publish.findViewById(R.id.start_publish_save).performClick();
        // Saving with all fields set opens a confirmation dialog, and the upload begins on its
        // positive button; the screen finishes once publishing completes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(publish::isFinishing);

        JsonObject video = app.server.store().find("weike_videos", "title", "朗读示范");
        assertEquals("初中", video.get("grade").getAsString());
        assertEquals("语文", video.get("subject").getAsString());
        // The strokes text file must reach the server byte for byte, stored under the key held in
        // the video's "text" field.
        assertArrayEquals(Files.readAllBytes(Path.of(publishIntent.getStringExtra("VIDEO_RECORD_FILE_TXT_PATH"))),
                app.server.store().files.get(video.get("text").getAsString()));
        assertNotNull(app.server.store().files.get(video.get("audio").getAsString()));
        JsonObject course = null;
        // Scans every stored course and keeps the last one whose videoId matches the new video.
        for (JsonElement e : app.server.store().list("weike_courses")) {
            if (e.getAsJsonObject().get("videoId").getAsString().equals(video.get("id").getAsString())) {
                course = e.getAsJsonObject();
            }
        }
        assertEquals("bj001-7-9101", course.get("topicId").getAsString());
        assertEquals(2, course.get("order").getAsInt());
    }
}
