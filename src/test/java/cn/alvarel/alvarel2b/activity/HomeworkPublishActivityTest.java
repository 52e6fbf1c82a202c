/*
 * Exercises publishing homework as the logged-in teacher. It covers the list of today's hours per
 * class, the order of the checks run before sending, the time picker, photo upload, and what the
 * server stores. Before the activity is built, setUp seeds one homework for today in class 71, so
 * the hours list has a non-zero value to show. `toastAfterPublish` clicks publish and drains the
 * main looper, so each check's toast can be read at once.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing homework as zhangwei, with today's hours per class and the checks before sending. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkPublishActivityTest {
    /**
     * Formatted with the default time zone and reused for both the seeded record and the expected
     * stored date, so the two always agree.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private ChatTestSupport app;
    private HomeworkPublishActivity_ activity;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // 李娜's maths homework of today in 初一(1)班
        app.server.store().list("homework").add(JsonParser.parseString("{\"id\":\"9500\",\"teacher_id\":\"502\",\"course_id\":\"2\","
                + "\"course_name\":\"数学\",\"content\":\"口算\",\"date\":\"" + today + "\",\"spend_time\":\"1.5\",\"create_time\":\"0\","
                + "\"files\":[],\"class_ids\":[\"71\"]}"));
        // Built after seeding so the activity's load of today's hours sees the seeded homework.
        activity = Robolectric.buildActivity(HomeworkPublishActivity_.class).setup().get();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String toastAfterPublish() {
        activity.findViewById(R.id.homework_publish_btn).performClick();
        // Idling the main looper runs the click's posted work, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checkedHomeworkWithAPhotoIsStoredForTheClass() throws Exception {
        ListView hours = (ListView) activity.findViewById(R.id.class_listview);
        GridView classes = (GridView) activity.findViewById(R.id.class_gridview);
        // The class grid is filled from a server reply; two cells means both of the teacher's
        // classes have arrived.
        waitFor(() -> classes.getChildCount() == 2);
        assertEquals("初一(1)班", text(hours.getAdapter().getView(0, null, hours), R.id.item_class));
        // The seeded 1.5-hour homework belongs to class 71, so the first class shows 1.5 hours and
        // the second shows 0.
        assertEquals("1.5小时", text(hours.getAdapter().getView(0, null, hours), R.id.item_time));
        assertEquals("0小时", text(hours.getAdapter().getView(1, null, hours), R.id.item_time));

        // The checks run in a fixed order: content, then class, then completion time. Each is
        // satisfied in turn to reach the next.
        assertEquals("请输入内容", toastAfterPublish());
        ((EditText) activity.findViewById(R.id.homework_publish_edit)).setText("朗读课文三遍");
        assertEquals("请选择班级", toastAfterPublish());
        classes.getChildAt(0).performClick();
        assertEquals("请选择完成时间", toastAfterPublish());

        activity.findViewById(R.id.select_time_tv).performClick();
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        // The chosen option shows as 15 minutes, which is stored later as 15 / 60 = 0.25 hours.
        assertEquals("15分钟", text(activity.getWindow().getDecorView(), R.id.select_time_tv));

        activity.findViewById(R.id.select_img_lt).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity_.class.getName(), pick.intent.getComponent().getClassName());
        // The picked photo is a temp file holding the bytes of the server's stored image, so the
        // upload sends real file data.
        File photo = File.createTempFile("homework", ".png");
        Files.write(photo.toPath(), app.server.store().files.get("splash.png"));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // The activity reads the chosen paths from the `SELECTED_PHOTOS` extra of the result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));

        activity.findViewById(R.id.homework_publish_btn).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new homework is expected under id 9501, right after the seeded 9500.
        JsonObject stored = app.server.store().find("homework", "id", "9501");
        assertEquals("朗读课文三遍", stored.get("content").getAsString());
        assertEquals("[\"71\"]", stored.get("class_ids").toString());
        // The course comes from the publishing teacher, not from the seeded record's course "2".
        assertEquals("1", stored.get("course_id").getAsString());
        assertEquals("0.25", stored.get("spend_time").getAsString());
        assertEquals(today, stored.get("date").getAsString());
        String key = stored.getAsJsonArray("files").get(0).getAsString();
        // The upload key starts with a fixed folder and today's date, and the file under that key
        // is in the server's file map.
        assertTrue(key.startsWith("bj001/" + today + "/"));
        assertTrue(app.server.store().files.containsKey(key));
    }

    @Test
    public void publishTappedBeforeTheClassesArriveAsksForAClass() {
        // the stand-in answers while holding its store, so holding it keeps the class list on its way
        synchronized (app.server.store()) {
            // Built while the store is held, so the class list cannot arrive before the publish
            // tap.
            activity = Robolectric.buildActivity(HomeworkPublishActivity_.class).setup().get();
            ((EditText) activity.findViewById(R.id.homework_publish_edit)).setText("朗读课文三遍");
            // No classes are loaded yet, so the class check fails even though content was entered.
            assertEquals("请选择班级", toastAfterPublish());
        }
        GridView classes = (GridView) activity.findViewById(R.id.class_gridview);
        // After release the classes do arrive, and nothing was stored for the refused tap.
        waitFor(() -> classes.getChildCount() == 2);
        assertNull(app.server.store().find("homework", "content", "朗读课文三遍"));
    }

    @Test
    public void aDayBeforeTodayIsRefused() {
        GridView classes = (GridView) activity.findViewById(R.id.class_gridview);
        waitFor(() -> classes.getChildCount() == 2);
        ((EditText) activity.findViewById(R.id.homework_publish_edit)).setText("朗读课文三遍");
        classes.getChildAt(1).performClick();
        // The option and date listeners are called directly instead of through their pickers.
        new HomeworkPublishOptionListener(activity).onOptionsSelect(2, 0, 0);
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, so the chosen date falls two days before now.
        new HomeworkDateSelectListener(activity).onTimeSelect(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));

        // A date before today is refused before sending, so no homework is stored.
        assertEquals("只能发布今天或者以后的作业", toastAfterPublish());
        assertNull(app.server.store().find("homework", "content", "朗读课文三遍"));
    }
}
