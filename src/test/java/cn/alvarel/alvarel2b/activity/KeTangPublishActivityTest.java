/*
 * Tests the in-class record publish screen, opened either from TeacherInclassActivity's add button
 * or directly with cless_head 0, logged in as zhangwei against a fresh local server per test.
 * Helpers find the class grid once its two cells have loaded, reach each cell's check box, and
 * read the toast a commit produces. The tests follow a record from class choice and photo to the
 * server's inclass_records and back onto the reloaded tab list. They also check the
 * title-then-class validation order, the upload-token failure with the server stopped, and the
 * exit confirmation dialog.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an in-class record from the in-class tabs, its checks, and leaving it, as zhangwei. */
@RunWith(RobolectricTestRunner.class)
public class KeTangPublishActivityTest {
    private ChatTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The publish screen as the in-class tabs' add button opens it. */
    private KeTangPublishActivity_ openPublish() {
        // Carries the same extra the add button puts on its intent, so the screen can be built
        // without running the tabs.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KeTangPublishActivity_.class).putExtra("cless_head", 0);
        return Robolectric.buildActivity(KeTangPublishActivity_.class, open).setup().get();
    }

    private static GridView classes(KeTangPublishActivity_ publish) {
        GridView classes = (GridView) publish.findViewById(R.id.ketang_publish_select_class);
        // The grid's cells exist only after the class data has loaded and layout has run. Exactly
        // two cells are expected; any other count times out after 10 s.
        waitFor(() -> classes.getChildCount() == 2);
        return classes;
    }

    private static CheckBox classBox(GridView classes, int position) {
        // getChildAt indexes the grid's on-screen children, so a position works only while that
        // cell is showing.
        return (CheckBox) classes.getChildAt(position).findViewById(R.id.item_lianxi_publish_item);
    }

    @Test
    public void aRecordWithABoardPhotoIsStoredAndListed() throws Exception {
        TeacherInclassActivity_ inclass = Robolectric.buildActivity(TeacherInclassActivity_.class).setup().get();
        ViewPager pager = (ViewPager) inclass.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // The add button starts the publish screen for a result, and the screen is built from that
        // very intent so it gets the same extras as on a device.
        inclass.findViewById(R.id.topbar_add_btn).performClick();
        ShadowActivity.IntentForResult add = shadowOf(inclass).getNextStartedActivityForResult();
        KeTangPublishActivity_ publish = Robolectric.buildActivity(KeTangPublishActivity_.class, add.intent).setup().get();

        GridView classes = classes(publish);
        assertEquals("初一(1)班语文", classBox(classes, 0).getText().toString());
        classBox(classes, 1).performClick();
        classBox(classes, 0).performClick();
        // Clicking the second class and then the first leaves only the first checked, so choosing
        // a class clears the one chosen before.
        waitFor(() -> classBox(classes, 0).isChecked() && !classBox(classes, 1).isChecked());
        ((EditText) publish.findViewById(R.id.ketang_publish_title)).setText("古诗两首");

        publish.findViewById(R.id.select_img_lt).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity_.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, app.pickedPhoto());

        publish.findViewById(R.id.ketang_publish_commit).performClick();
        waitFor(() -> publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The record is found by the title typed above; find returns null if nothing matches.
        JsonObject stored = app.server.store().find("inclass_records", "section_description", "古诗两首");
        assertEquals("71", stored.get("class_id").getAsString());
        assertEquals("1", stored.get("course_id").getAsString());
        // The record is dated with today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stored.get("date").getAsString());
        String key = stored.getAsJsonArray("images").get(0).getAsString();
        // The photo key starts with bj001/ and today's date as yyyy/MM/dd. It is also present
        // among the server's stored files, so the upload reached this server.
        assertTrue(key.startsWith("bj001/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/"));
        assertTrue(app.server.store().files.containsKey(key));

        // back on the tabs the class's list reloads with the new record on top
        shadowOf(inclass).receiveResult(add.intent, Activity.RESULT_OK, null);
        ExpandableListView list = (ExpandableListView) inclass.fragments.get(0).getView().findViewById(android.R.id.list);
        // getChildView with a null convert view inflates a fresh row, so its description text
        // reflects the adapter's current data.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0 && list.getExpandableListAdapter().getChildrenCount(0) == 1
                && "古诗两首".equals(text(list.getExpandableListAdapter().getChildView(0, 0, false, null, list), R.id.inner_class_desc_tv)));
    }

    private static String toastAfterCommit(KeTangPublishActivity_ publish) {
        // Resetting first means a null result shows that no toast was raised.
        ShadowToast.reset();
        publish.findViewById(R.id.ketang_publish_commit).performClick();
        // Only the main looper is idled, with no waiting, so this sees toasts raised during the
        // click or by work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aTitleAndAClassAreRequired() {
        KeTangPublishActivity_ publish = openPublish();
        GridView classes = classes(publish);
        // With neither field filled, the title is complained about first.
        assertEquals("请先填写标题", toastAfterCommit(publish));
        ((EditText) publish.findViewById(R.id.ketang_publish_title)).setText("古诗两首");
        assertEquals("请先选择班级和学科", toastAfterCommit(publish));
        classBox(classes, 1).performClick();
        classBox(classes, 1).performClick();
        waitFor(() -> !classBox(classes, 1).isChecked());
        // Checking a class and unchecking it again leaves none chosen, which is refused the same
        // way as never choosing one.
        assertEquals("请先选择班级和学科", toastAfterCommit(publish));
        assertFalse(publish.isFinishing());
        // No record with this title reached the server.
        assertNull(app.server.store().find("inclass_records", "section_description", "古诗两首"));
    }

    @Test
    public void aFailedUploadTokenRequestClosesTheDialogAndSaysSo() throws Exception {
        KeTangPublishActivity_ publish = openPublish();
        classBox(classes(publish), 0).performClick();
        ((EditText) publish.findViewById(R.id.ketang_publish_title)).setText("古诗两首");
        publish.findViewById(R.id.select_img_lt).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, app.pickedPhoto());
        // The server is stopped only after the photo is picked, so the commit's token request is
        // what fails.
        app.server.stop();

        publish.findViewById(R.id.ketang_publish_commit).performClick();
        waitFor(() -> "上传失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.progressDialog.isShowing());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void leavingAsksFirst() {
        KeTangPublishActivity_ publish = openPublish();
        publish.findViewById(R.id.ketang_publish_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exit button opens a confirmation dialog instead of leaving at once.
        assertEquals("确认退出?", text(dialog.getWindow().getDecorView(), R.id.dialog_msg));
        dialog.findViewById(R.id.cancle_btn).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and keeps the screen.
        assertFalse(publish.isFinishing());

        publish.findViewById(R.id.ketang_publish_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Confirm finishes the screen.
        assertTrue(publish.isFinishing());
    }
}
