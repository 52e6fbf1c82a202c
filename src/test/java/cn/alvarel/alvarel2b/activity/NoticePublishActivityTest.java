/*
 * Tests the home-notice publish screen, built in setUp after zhangwei has logged in against a
 * fresh local server. Helpers press the voice button for a given time, pass an intent through a
 * Parcel as Android does between activities, and run HomeSelectActivity on one of its lists with
 * named rows tapped. Results of the photo picker and vote screens are handed back with
 * receiveResult, and the tests check what lands in the server's home_notices list and files. They
 * also cover the grade-then-class replacement, the upload-token failure with the server down, the
 * short-clip refusal and playback toggle, the vote editor's rules, and the receiver screen's
 * restore and one-kind rules.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.http.VoicePlayer;
import cn.alvarel.alvarel2b.model.PublishReceiverModel;
import cn.alvarel.alvarel2b.model.VoteSelectorModel;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticePublishActivityTest {
    private ChatTestSupport support;
    private NoticePublishActivity_ activity;

    @Before
    public void setUp() throws Exception {
        support = new ChatTestSupport();
        support.login("zhangwei");
        // Building the screen here, after login, gives every test a fresh screen that already sees
        // the logged-in teacher.
        activity = Robolectric.buildActivity(NoticePublishActivity_.class).setup().get();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void touch(View v, int action, float x) {
        // x sets where the touch lands across the button; y is fixed at 5, and down and event time
        // are both now.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0));
    }

    /** Presses the voice button for the given time; the stand-in microphone writes the clip's bytes. */
    private void holdToRecord(long millis) throws Exception {
        // The voice button opens the recording panel, whose record button must be laid out before
        // it is touched.
        activity.findViewById(R.id.notice_publish_voice).performClick();
        View button = activity.findViewById(R.id.voice_btn);
        waitFor(() -> button.getWidth() > 0);
        touch(button, MotionEvent.ACTION_DOWN, 5);
        // The recorder's file is filled by hand with an AMR header, so a kept clip has bytes to
        // upload.
        Files.write(new File(activity.recorder.getVoiceFilePath()).toPath(), "#!AMR\n voice".getBytes());
        // The clip's length follows real time, so this sleep sets it. For example 1100 ms shows as
        // "1秒" and 0 ms is refused.
        Thread.sleep(millis);
        touch(button, MotionEvent.ACTION_UP, 5);
    }

    /** The intent as another activity gets it: through a Parcel, so its extras are copies. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position is reset to the start before reading back; otherwise createFromParcel would
        // read from the end of what was just written.
        parcel.setDataPosition(0);
        // The copy's extras are rebuilt from the parcel, so the opened screen cannot change the
        // objects the publish screen holds.
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** HomeSelectActivity as the publish screen opens it, with the named rows tapped; returns its result. */
    private Intent pick(Intent request, int list, String... names) {
        // Unlike pickCourses in InnerPublishActivityTest, the looper is not idled before the
        // result is read, so the result must be set during the finish click itself.
        HomeSelectActivity_ select = Robolectric.buildActivity(HomeSelectActivity_.class, request).setup().get();
        ListView rows = (ListView) select.findViewById(list);
        waitFor(() -> rows.getAdapter() != null);
        for (String name : names) {
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (((PublishReceiverModel) rows.getAdapter().getItem(i)).getName().equals(name)) {
                    rows.performItemClick(null, i, i);
                }
            }
        }
        select.findViewById(R.id.topbar_finish).performClick();
        return shadowOf(select).getResultIntent();
    }

    @Test
    public void publishesTextPhotoVoiceAndVoteToTwoClasses() throws Exception {
        ((EditText) activity.findViewById(R.id.notice_publish_edit)).setText("周五下午开家长会");
        activity.findViewById(R.id.notice_publish_btn).performClick();
        // Content alone is not enough; publishing without receivers is refused with a toast.
        waitFor(() -> "请选择发布对象".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.notice_publish_class).performClick();
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        Intent receivers = pick(select.intent, R.id.class_listview, "初一(1)班", "初一(2)班");
        // Rows tapped on the class list give the kind "class" in the result's "which" extra.
        assertEquals("class", receivers.getStringExtra("which"));
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, receivers);
        // Both class names appear on the receiver line, joined by a comma.
        assertEquals("初一(1)班,初一(2)班", text(activity, R.id.receiver_tv));

        activity.findViewById(R.id.notice_publish_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity_.class.getName(), picker.intent.getComponent().getClassName());
        // pickedPhoto gives the photo picker's result for one photo, a copy of the server's splash
        // image.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, support.pickedPhoto());

        holdToRecord(1100);
        // 1100 ms of holding shows as 1 second, so the shown length is in whole seconds.
        assertEquals("1秒", text(activity, R.id.voice_bar_length));

        ArrayList<VoteSelectorModel> vote = new ArrayList<>();
        for (String option : new String[]{"能参加", "不能参加"}) {
            VoteSelectorModel m = new VoteSelectorModel();
            m.setVoteContent(option);
            vote.add(m);
        }
        activity.findViewById(R.id.notice_publish_toupiao).performClick();
        // The vote screen is not run. Two options are handed back with result code 2 as its
        // result.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 2, new Intent().putExtra("vote", vote));

        activity.findViewById(R.id.notice_publish_btn).performClick();
        // Uploads and the notice request go to the server on other threads, so the test waits for
        // the screen to finish itself.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray stored = support.server.store().list("home_notices");
        JsonObject added = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("周五下午开家长会", added.get("content").getAsString());
        // The two chosen classes are stored as ids, compared as JSON text so order and quoting
        // matter.
        assertEquals("[\"71\",\"72\"]", added.get("ids").toString());
        assertEquals("[\"能参加\",\"不能参加\"]", added.get("options").toString());
        String photoKey = added.getAsJsonArray("files").get(0).getAsString();
        // The photo is stored under a bj001/ key ending in .jpg, although the picked copy is a
        // .png file.
        assertTrue(photoKey.startsWith("bj001/") && photoKey.endsWith(".jpg"));
        assertTrue(support.server.store().files.containsKey(photoKey));
        // voice_addr names a stored file whose bytes begin with the AMR header written while
        // recording, so the clip itself was uploaded.
        assertTrue(new String(support.server.store().files.get(added.get("voice_addr").getAsString())).startsWith("#!AMR"));
    }

    @Test
    public void aClassChosenAfterAGradeIsTheOnlyReceiver() {
        ((EditText) activity.findViewById(R.id.notice_publish_edit)).setText("明天穿校服");
        activity.findViewById(R.id.notice_publish_class).performClick();
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, pick(select.intent, R.id.grade_listview, "初一"));
        activity.findViewById(R.id.notice_publish_class).performClick();
        select = shadowOf(activity).getNextStartedActivityForResult();
        // The second pick is made from the class list after a grade was chosen first.
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, pick(select.intent, R.id.class_listview, "初一(1)班"));
        // Only the class chosen last is shown, so it replaces the earlier grade instead of adding
        // to it.
        assertEquals("初一(1)班", text(activity, R.id.receiver_tv));

        activity.findViewById(R.id.notice_publish_btn).performClick();
        waitFor(activity::isFinishing);
        JsonArray stored = support.server.store().list("home_notices");
        JsonObject added = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("class", added.get("kind").getAsString());
        // The stored notice has kind "class" and only that class's id.
        assertEquals("[\"71\"]", added.get("ids").toString());
    }

    @Test
    public void aFailedUploadTokenRequestClosesTheDialogAndSaysSo() throws Exception {
        ((EditText) activity.findViewById(R.id.notice_publish_edit)).setText("周五下午开家长会");
        activity.findViewById(R.id.notice_publish_class).performClick();
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, pick(select.intent, R.id.class_listview, "初一(1)班"));
        holdToRecord(1100);
        // The server is stopped after recording, so the first commit fails on the audio token
        // request.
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
        // After both failures the dialog is closed and the screen is still open for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aShortClipIsRefusedAndAKeptOnePlaysUntilTappedAgain() throws Exception {
        holdToRecord(0);
        // A press with no wait is too short: the panel shows the too-short message.
        assertEquals("时间过短，请重试", text(activity, R.id.voice_msg));
        // The refused clip is not kept, so no voice bar appears.
        assertEquals(View.GONE, activity.findViewById(R.id.voice_bar_layout).getVisibility());

        holdToRecord(1100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_bar_layout).getVisibility());
        // Robolectric's media player only prepares a data source it has media info for. The entry
        // gives the clip 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.audioPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ImageView play = (ImageView) activity.findViewById(R.id.notice_publish_viocebar);
        play.performClick();
        assertTrue(VoicePlayer.playing);
        // The first tap starts playback and swaps in an animated drawable.
        assertTrue(play.getDrawable() instanceof AnimationDrawable);
        play.performClick();
        assertFalse(VoicePlayer.playing);
        // A second tap on the same bar stops playback and takes the animation away.
        assertFalse(play.getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void theVoteEditorKeepsTwoOptionsAndRefusesABlankOne() {
        activity.findViewById(R.id.notice_publish_toupiao).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Built from a parceled copy of the request, as the real vote screen would receive it.
        NoticeVoteActivity_ vote = Robolectric.buildActivity(NoticeVoteActivity_.class, parceled(request)).setup().get();
        ListView rows = (ListView) vote.findViewById(R.id.vote_listview);
        // The editor opens with two option rows.
        assertEquals(2, rows.getAdapter().getCount());

        vote.findViewById(R.id.add_selector_lt).performClick();
        // The add row button appends a third option.
        assertEquals(3, rows.getAdapter().getCount());
        // getView with a null convert view inflates a new row bound to that position, so its
        // delete button acts on the adapter's data for that row.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.vote_delete).performClick();
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.vote_delete).performClick();
        // Deleting the third row is allowed. Deleting again when two are left is refused with a
        // toast, and the count stays at 2.
        waitFor(() -> "至少保留2个选项".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getCount());

        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.vote_content)).setText("周六");
        ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.vote_content)).setText("  ");
        vote.findViewById(R.id.topbar_finish).performClick();
        waitFor(() -> "有选项没有设置具体内容".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing with a blank option is refused and the editor stays open.
        assertFalse(vote.isFinishing());

        ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.vote_content)).setText("周日");
        vote.findViewById(R.id.topbar_finish).performClick();
        Intent result = shadowOf(vote).getResultIntent();
        // The editor's own result code and intent are handed back to the publish screen, as
        // Android would deliver them.
        shadowOf(activity).receiveResult(request, shadowOf(vote).getResultCode(), result);
        // A received vote switches the vote icon to its finished image.
        assertEquals(R.mipmap.publish_toupiao_finish, shadowOf(((ImageView) activity.findViewById(R.id.notice_publish_toupiao_iv)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theReceiverScreenKeepsTheEarlierClassesAndOneKind() {
        // Opens the picker as the publish screen reopens it, with the class kind and the earlier
        // id, so that choice is restored.
        Intent request = new Intent(support.context, HomeSelectActivity_.class).putExtra("whichType", "class").putExtra("ids", "72");
        HomeSelectActivity_ select = Robolectric.buildActivity(HomeSelectActivity_.class, request).setup().get();
        ListView classes = (ListView) select.findViewById(R.id.class_listview);
        ListView grades = (ListView) select.findViewById(R.id.grade_listview);
        waitFor(() -> classes.getAdapter() != null);
        assertFalse(((PublishReceiverModel) classes.getAdapter().getItem(0)).isSelect());
        // Only the row matching the passed id comes back selected.
        assertTrue(((PublishReceiverModel) classes.getAdapter().getItem(1)).isSelect());

        grades.performItemClick(null, 0, 0);
        // Tapping a grade clears the restored class, so one kind is kept.
        assertFalse(((PublishReceiverModel) classes.getAdapter().getItem(1)).isSelect());
        // Tapping the same grade again deselects it, leaving nothing chosen.
        grades.performItemClick(null, 0, 0);
        select.findViewById(R.id.topbar_finish).performClick();
        waitFor(() -> "请选择发布对象".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing with nothing chosen shows the receiver toast and leaves the picker open.
        assertFalse(select.isFinishing());
    }
}
