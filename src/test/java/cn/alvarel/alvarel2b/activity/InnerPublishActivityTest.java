/*
 * Drives the school-notice publish screen and its receiver picker under Robolectric, logged in as
 * zhangwei against the local server that ChatTestSupport starts for each test. Each test builds
 * the activity, fills its fields and hands it the results of the screens it starts through
 * receiveResult. Only the receiver picker is actually run, by pickCourses. The test then runs the
 * main looper until a toast, the screen finishing or a record on the server shows the outcome. The
 * server's school_notices list, the upload-token failure path with the server stopped, and the
 * picker's one-kind rule are what get checked.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.PublishReceiverModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InnerPublishActivityTest {
    private ChatTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ChatTestSupport();
        // Logging in before any activity is built puts the school and login info into the
        // application and preferences before the screens read them.
        support.login("zhangwei");
    }

    @After
    public void tearDown() {
        // Also clears the upload-host property the constructor set, so the next test's uploads go
        // to its own server.
        support.stop();
    }

    /** The receiver screen as the publish screen opens it; returns its result. */
    private Intent pickCourses(Intent request, String... names) {
        // setup() runs the activity through create, start and resume, but the course rows arrive
        // from the server on another thread, hence the wait for an adapter.
        InnerSelectActivity_ select = Robolectric.buildActivity(InnerSelectActivity_.class, request).setup().get();
        ListView courses = (ListView) select.findViewById(R.id.class_listview);
        waitFor(() -> courses.getAdapter() != null);
        // Every row whose name matches is clicked. A name not in the list is skipped without
        // error, and a name given twice is clicked twice.
        for (String name : names) {
            for (int i = 0; i < courses.getAdapter().getCount(); i++) {
                if (((PublishReceiverModel) courses.getAdapter().getItem(i)).getName().equals(name)) {
                    courses.performItemClick(null, i, i);
                }
            }
        }
        // The finish button sets the result. Idling the main looper lets any posted work run
        // before the result intent is read, which is null if none was set.
        select.findViewById(R.id.topbar_finish).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(select).getResultIntent();
    }

    @Test
    public void publishesToTheChosenCoursesWithAVote() {
        InnerPublishActivity_ activity = Robolectric.buildActivity(InnerPublishActivity_.class).setup().get();
        activity.findViewById(R.id.notice_publish_btn).performClick();
        // Publishing with empty content is refused with a toast before receivers are looked at, so
        // content is checked first.
        waitFor(() -> "请填写发布内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.notice_publish_edit)).setText("下周一升旗仪式");
        activity.findViewById(R.id.notice_publish_btn).performClick();
        // With content but no receivers, the receiver toast comes next.
        waitFor(() -> "请选择发布对象".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.notice_publish_class).performClick();
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InnerSelectActivity_.class.getName(), select.intent.getComponent().getClassName());
        // Picks two courses on the real picker. Its result marks the receivers' kind in the
        // "which" extra as "course".
        Intent receivers = pickCourses(select.intent, "语文", "英语");
        assertEquals("course", receivers.getStringExtra("which"));
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, receivers);
        // The receiver line lists the chosen names joined by commas, in list order.
        assertEquals("语文,英语", ((TextView) activity.findViewById(R.id.receiver_tv)).getText().toString());

        activity.findViewById(R.id.notice_publish_toupiao).performClick();
        ShadowActivity.IntentForResult vote = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NoticeVoteActivity_.class.getName(), vote.intent.getComponent().getClassName());
        // The vote screen is not run. Its result is built here with two options and delivered with
        // result code 2.
        ArrayList<cn.alvarel.alvarel2b.model.VoteSelectorModel> options = new ArrayList<>();
        for (String o : new String[]{"同意", "反对"}) {
            cn.alvarel.alvarel2b.model.VoteSelectorModel m = new cn.alvarel.alvarel2b.model.VoteSelectorModel();
            m.setVoteContent(o);
            options.add(m);
        }
        shadowOf(activity).receiveResult(vote.intent, 2, new Intent().putExtra("vote", options));

        activity.findViewById(R.id.notice_publish_btn).performClick();
        // Publishing goes through the server on another thread, so the test waits for the screen
        // to finish itself rather than checking at once.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray stored = support.server.store().list("school_notices");
        // The new notice is taken as the last entry of school_notices, so this relies on the
        // server appending.
        JsonObject added = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("下周一升旗仪式", added.get("content").getAsString());
        assertEquals("course", added.get("kind").getAsString());
        // ids and options are compared as JSON text, so both order and the quoting of each value
        // must match.
        assertEquals("[\"1\",\"3\"]", added.get("ids").toString());
        assertEquals("[\"同意\",\"反对\"]", added.get("options").toString());
        assertEquals("501", added.get("teacher_id").getAsString());
    }

    private void touch(View v, int action) {
        // Down and event time are both now, at (5, 5) inside the button, with no meta state.
        // Dispatching straight to the view reaches its touch handling without any layout hit test.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    @Test
    public void aFailedUploadTokenRequestClosesTheDialogAndSaysSo() throws Exception {
        InnerPublishActivity_ activity = Robolectric.buildActivity(InnerPublishActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.notice_publish_edit)).setText("下周一升旗仪式");
        activity.findViewById(R.id.notice_publish_class).performClick();
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, pickCourses(select.intent, "语文"));
        activity.findViewById(R.id.notice_publish_voice).performClick();
        View button = activity.findViewById(R.id.voice_btn);
        // The panel's button must have been laid out before the touch is sent.
        waitFor(() -> button.getWidth() > 0);
        touch(button, MotionEvent.ACTION_DOWN);
        // The file the recorder is set to fill is written by hand with an AMR header, so the
        // upload step finds a clip.
        Files.write(new File(activity.voiceRecorder.getVoiceFilePath()).toPath(), "#!AMR\n voice".getBytes());
        // Holding for 1100 ms of real time keeps the clip over the minimum length. A 0 ms press is
        // refused in NoticePublishActivityTest.
        Thread.sleep(1100);
        touch(button, MotionEvent.ACTION_UP);
        // Stopping the server only after recording makes the later upload-token request fail.
        support.server.stop();

        // the voice alone asks for the audio token
        activity.findViewById(R.id.notice_publish_btn).performClick();
        waitFor(() -> "上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());

        // with a photo the image token is asked for first
        ShadowToast.reset();
        activity.findViewById(R.id.notice_publish_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, support.pickedPhoto());
        activity.findViewById(R.id.notice_publish_btn).performClick();
        waitFor(() -> "上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
        // The screen stays open after the failure, so the user can publish again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theReceiverScreenKeepsOneKindAndRefusesNone() {
        // Opens the picker as the publish screen reopens it, passing the earlier kind and ids so
        // that choice is restored.
        Intent request = new Intent(support.context, InnerSelectActivity_.class).putExtra("whichType", "grade").putExtra("ids", "8");
        InnerSelectActivity_ select = Robolectric.buildActivity(InnerSelectActivity_.class, request).setup().get();
        ListView grades = (ListView) select.findViewById(R.id.grade_listview);
        ListView schools = (ListView) select.findViewById(R.id.school_listview);
        waitFor(() -> grades.getAdapter() != null);
        // the earlier choice comes back selected
        assertEquals(true, ((PublishReceiverModel) grades.getAdapter().getItem(1)).isSelect());

        schools.performItemClick(null, 0, 0);
        // Tapping a school clears the grade choice, so only one kind of receiver is kept.
        assertEquals(false, ((PublishReceiverModel) grades.getAdapter().getItem(1)).isSelect());
        // A second tap on the same school deselects it, leaving nothing chosen.
        schools.performItemClick(null, 0, 0);
        select.findViewById(R.id.topbar_finish).performClick();
        waitFor(() -> "请选择发布对象".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing with nothing chosen shows the receiver toast and leaves the picker open.
        assertEquals(false, select.isFinishing());
    }
}
