/*
 * Tests the homework detail screen, opened with homework, class and course ids, against the
 * ChatTestSupport test server. open builds HomeworkDetailActivity_ from those extras. tab waits
 * until the pager's fragment at a position is attached and has a view, since pages are created and
 * filled after setup returns. The tests read the content tab, mark students on the evaluation tab
 * through long-press menus and check the stored marks. One test reopens the screen on another
 * teacher's homework to check that marking is switched off.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.HomeworkDetailActivity_;
import cn.alvarel.alvarel2b.activity.PhotoPagerActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework 9101 of 初一(1)班 opened from its list with its content and marking tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailFragmentsTest {
    private ChatTestSupport app;
    private HomeworkDetailActivity_ activity;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // Every test starts on homework 9101; a test that needs another homework calls open again,
        // which replaces activity.
        open("9101");
    }

    private void open(String homeworkId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeworkDetailActivity_.class)
                .putExtra("homeworkId", homeworkId).putExtra("classId", "71").putExtra("courseId", "1");
        activity = Robolectric.buildActivity(HomeworkDetailActivity_.class, open).setup().get();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View tab(int position) {
        // Pager fragments carry the tag "android:switcher:<pager id>:<position>", so this finds
        // the tab's fragment by position.
        String tag = "android:switcher:" + R.id.homedetail_pager + ":" + position;
        // Both checks are needed: a fragment is added before its view is created, and getView
        // returns null until that happens.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void threeTabs() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.homedetail_pager);
        // Read without waiting, so this relies on the tab adapter being set by the time setup()
        // returns.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("作业内容", pager.getAdapter().getPageTitle(0));
        assertEquals("作业评价", pager.getAdapter().getPageTitle(1));
        assertEquals("微课程", pager.getAdapter().getPageTitle(2));
        assertEquals("作业", ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString());
    }

    @Test
    public void contentShowsTextAndPhotosThatOpenTheViewer() {
        View content = tab(0);
        // The test waits for the content text, which is filled in from the server reply after the
        // view already exists.
        waitFor(() -> text(content, R.id.detail_content).length() > 0);
        assertEquals("语文作业内容", text(content, R.id.detail_course_name));
        assertEquals("背诵《春》第一段，明天抽查", text(content, R.id.detail_content));
        assertEquals("10月10日", text(content, R.id.tvDate));
        assertEquals("30分钟", text(content, R.id.detail_complete_time));
        assertEquals("初一(1)班", text(content, R.id.detail_class_name));

        GridView photos = (GridView) content.findViewById(R.id.detail_photo);
        assertEquals(1, photos.getAdapter().getCount());
        // Clicking photo 0 starts the photo viewer with the file list and the tapped position; the
        // -1 default is what getIntExtra would return if the position extra were missing.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity_.class.getName(), viewer.getComponent().getClassName());
        assertEquals("splash.png", viewer.getStringArrayListExtra("files").get(0));
        assertEquals(0, viewer.getIntExtra("position", -1));
    }

    @Test
    public void markingStudentsStoresTheMarks() {
        View marking = tab(1);
        ListView students = (ListView) marking.findViewById(R.id.home_feedback_swipe);
        // The wait checks for two laid-out child views, not just an adapter, because getChildAt
        // can only return rows that have been laid out.
        waitFor(() -> students.getAdapter() != null && students.getChildCount() == 2);
        assertEquals("10月10日语文作业评价", text(marking, R.id.home_feedback_title));
        assertEquals("王小明", text(students.getChildAt(0), R.id.tv_name));
        assertEquals("一般", text(students.getChildAt(0), R.id.finish_stage));
        assertEquals("25分钟", text(students.getChildAt(0), R.id.tv_minutes));
        // The second student has no recorded time, so the minutes field is empty.
        assertEquals("", text(students.getChildAt(1), R.id.tv_minutes));

        // Menu item 0 praises the first student and item 3 marks the second as unfinished. Both
        // rows show their new labels before anything is sent.
        choose(students, 0, 0);
        choose(students, 1, 3);
        assertEquals("表扬", text(students.getAdapter().getView(0, null, students), R.id.finish_stage));
        assertEquals("未完成", text(students.getAdapter().getView(1, null, students), R.id.finish_stage));

        // Confirm sends the marks; the screen then finishes with RESULT_OK and shows a success
        // toast.
        marking.findViewById(R.id.home_feedback_confirm).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("提交数据成功", ShadowToast.getTextOfLatestToast());
        String marks = app.server.store().list("homework_marks").toString();
        // Each mark is stored with its homework, student and evaluate code. The code is the menu
        // index plus one: index 0 gives "1" and index 3 gives "4".
        assertTrue(marks.contains("{\"homework_id\":\"9101\",\"student_id\":\"4001\",\"evaluate\":\"1\"}"));
        assertTrue(marks.contains("{\"homework_id\":\"9101\",\"student_id\":\"4002\",\"evaluate\":\"4\"}"));
    }

    @Test
    public void anotherTeachersHomeworkCannotBeMarked() {
        // 9001 is 李娜's, opened from the home feed
        open("9001");
        View marking = tab(1);
        ListView students = (ListView) marking.findViewById(R.id.home_feedback_swipe);
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2);
        // On another teacher's homework the confirm button is hidden, and the long press returns
        // false without opening a marking menu.
        assertEquals(View.GONE, marking.findViewById(R.id.home_feedback_confirm).getVisibility());
        assertFalse(students.getOnItemLongClickListener().onItemLongClick(students, students.getChildAt(0), 0, 0));
    }

    /** Opens a student's menu (a long press with the stand-in list) and taps the index-th mark. */
    private static void choose(ListView students, int row, int index) {
        // The row is passed as both position and id. The latest popup window's content view holds
        // the marks in menu order.
        students.getOnItemLongClickListener().onItemLongClick(students, students.getChildAt(row), row, row);
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(index).performClick();
    }
}
