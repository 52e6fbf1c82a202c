/*
 * Robolectric tests drive MyWeiKeChengActivity against the test server of ChatTestSupport, then
 * follow one of its rows into WeiKe_StartPublishActivity and from there into
 * WeiKe_CropImageActivity. setUp logs in, builds the library and waits until it holds three videos
 * and three topics, so each test starts from the fully loaded list; tearDown stops the support
 * after every test. Robolectric never launches a started activity, so each test takes the started
 * intent from the shadow, builds the next activity from it, and passes results back with
 * receiveResult. Outcomes are checked on screen and also in the server's store.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.widget.ProgressButton;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro-course library and editing a library video with a cropped cover as zhangwei. */
@RunWith(RobolectricTestRunner.class)
public class MyWeiKeChengActivityTest {
    private ChatTestSupport app;
    private MyWeiKeChengActivity library;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // setup() takes the activity through create, start and resume, so its views exist and its
        // loading has begun; the intent carries a type extra of 1.
        library = Robolectric.buildActivity(MyWeiKeChengActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // Both lists must reach three before a test runs, so the row indexes and the topic popup
        // used below refer to the complete data set rather than to a partly loaded one.
        waitFor(() -> library.videos.size() == 3 && library.topicModel.getList().size() == 3);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void subjectFilterShowsOnlyItsVideos() throws Exception {
        assertEquals("《春》朗读指导", library.videos.get(0).getTitle());
        library.findViewById(R.id.myweikecheng_allxueke).performClick();
        // The subject control opens a popup window, and the topic list is that popup's content
        // view, read from the application shadow's latest popup.
        RecyclerView topics = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Rows are laid out after the click, so the test waits for three children before it reads
        // the one at index 2.
        waitFor(() -> topics.getChildCount() == 3);
        assertEquals("初中数学", ((TextView) topics.getChildAt(2).findViewById(R.id.item_myweiketang_pop_title)).getText().toString());

        // Picking the third topic filters the library to a single video and copies the topic's
        // name into the subject label.
        topics.getChildAt(2).performClick();
        waitFor(() -> library.videos.size() == 1);
        assertEquals("一元一次方程", library.videos.get(0).getTitle());
        assertEquals("初中数学", library.subjectName.getText().toString());
    }

    @Test
    public void editedTitleIsSavedAndShownInTheLibrary() throws Exception {
        RecyclerView rows = (RecyclerView) library.findViewById(R.id.myweikecheng_recyclerview);
        waitFor(() -> rows.getChildCount() >= 3);
        // Clicking the third row starts another activity instead of changing the library, and its
        // intent is checked for type 300.
        rows.getChildAt(2).performClick();
        Intent edit = shadowOf(library).getNextStartedActivity();
        assertEquals(300, edit.getIntExtra("type", 0));
        // The recorded intent is used to build the publish screen directly, so the fields are
        // filled from what the library passed.
        WeiKe_StartPublishActivity publish = Robolectric.buildActivity(WeiKe_StartPublishActivity.class, edit).setup().get();
        EditText title = (EditText) publish.findViewById(R.id.start_publish_title);
        assertEquals("一元一次方程", title.getText().toString());
        assertEquals("初中数学", ((TextView) publish.findViewById(R.id.start_publish_xueke_tv)).getText().toString());

        // A title made only of a space is refused on save with the title toast, so whitespace
        // alone does not count as a title.
        title.setText(" ");
        publish.findViewById(R.id.start_publish_save).performClick();
        assertEquals("请输入微课程标题", ShadowToast.getTextOfLatestToast());

        title.setText("方程入门");
        publish.findViewById(R.id.start_publish_fengmian).performClick();
        // The cover tap starts the photo picker for a result, and the request is kept so its
        // answer can be delivered under the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        File photo = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 300x200 PNG is written so the crop screen receives a file it can decode.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>(List.of(photo.getPath()));
        // The path goes back under SELECTED_PHOTOS, the key the picker returns, and the publish
        // screen answers by starting the crop screen for a result.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        ShadowActivity.IntentForResult cropRequest = shadowOf(publish).getNextStartedActivityForResult();
        WeiKe_CropImageActivity crop = Robolectric.buildActivity(WeiKe_CropImageActivity.class, cropRequest.intent).setup().get();
        crop.findViewById(R.id.crop_image_xuanzhuan).performClick();
        crop.findViewById(R.id.crop_image_ok).performClick();
        // The crop screen is rotated once and confirmed, and its result intent is then handed back
        // to the publish screen as the crop request's answer.
        shadowOf(publish).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        publish.findViewById(R.id.start_publish_save).performClick();
        // Saving first asks for confirmation; the work runs only after the positive button, and
        // the screen finishes when it succeeds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(publish::isFinishing);
        // The store confirms the edit reached the server: video 203 has the new title, and its
        // image key names an uploaded file.
        JsonObject video = app.server.store().find("weike_videos", "id", "203");
        assertEquals("方程入门", video.get("title").getAsString());
        assertTrue(app.server.store().files.containsKey(video.get("image").getAsString()));
        assertEquals("方程入门", library.videos.get(2).getTitle());
        // The library row at index 2 is updated in place, and its image URL is built as baseUrl +
        // "/files/" + key.
        assertEquals(app.server.baseUrl() + "/files/" + video.get("image").getAsString(), library.videos.get(2).getImage());
    }

    @Test
    public void aFailedUploadTokenRequestShowsTheErrorAndFreesTheSaveButton() throws Exception {
        RecyclerView rows = (RecyclerView) library.findViewById(R.id.myweikecheng_recyclerview);
        waitFor(() -> rows.getChildCount() >= 3);
        rows.getChildAt(2).performClick();
        WeiKe_StartPublishActivity publish =
                Robolectric.buildActivity(WeiKe_StartPublishActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        ProgressButton save = (ProgressButton) publish.findViewById(R.id.start_publish_save);
        // With the server stopped, the upload-token request made after confirming the save can
        // only fail.
        app.server.stop();

        save.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first toast to appear carries the error, so the wait ends on it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure leaves the save button clickable and in state 2, and the publish screen
        // stays open.
        assertTrue(save.isClickable());
        assertEquals(2, save.getCurrentState());
        assertFalse(publish.isFinishing());
    }
}
