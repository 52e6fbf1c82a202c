/*
 * Opens the in-class record screen for record 9006 of class 71, course 1, and drives its three
 * pager tabs. setUp builds the activity with those extras. The tab helper then waits for the
 * pager's fragment at a position to exist and to have a view before handing that view to a test.
 * The tests read the detail tab, long-press a student to change a mark and submit it to the server
 * store, and check the per-question share of correct answers along with the names of students who
 * got a question wrong.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.PhotoPagerActivity_;
import cn.alvarel.alvarel2b.activity.TeacherInClassFeedbackActivity_;

import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record 9006 of 初一(1)班 opened from its list: detail, performance marking and questions. */
@RunWith(RobolectricTestRunner.class)
public class TeacherInClassFeedbackTabsTest {
    /**
     * Holds the logged-in server session. Tests read its store to see what the screen submitted.
     */
    private ChatTestSupport app;
    /**
     * Created with its extras in setUp, so every test starts from the same record.
     */
    private TeacherInClassFeedbackActivity_ activity;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // feedbackId is passed as an int, while classId and courseId are passed as strings. These
        // are the same extra types that the record list sends when it opens this screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherInClassFeedbackActivity_.class)
                .putExtra("feedbackId", 9006).putExtra("classId", "71").putExtra("courseId", "1");
        activity = Robolectric.buildActivity(TeacherInClassFeedbackActivity_.class, open).setup().get();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Casts without checking, so the id must belong to a TextView inside the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View tab(int position) {
        // This is the tag that the support library's FragmentPagerAdapter gives each page
        // fragment: the pager's view id, then the position.
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        // Pages are added and their views created after setup returns, so the fragment and its
        // view are both polled for before use.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void threeTabs() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("课堂详情", pager.getAdapter().getPageTitle(0));
        assertEquals("课堂表现", pager.getAdapter().getPageTitle(1));
        assertEquals("就堂练习", pager.getAdapter().getPageTitle(2));
        assertEquals("课堂", text(activity.getWindow().getDecorView(), R.id.topbar_title));
    }

    @Test
    public void detailShowsTheTitleBoardPhotosAndKnowledgePoint() {
        View detail = tab(0);
        // The title is filled in by an asynchronous request, so an empty title means the data has
        // not arrived yet.
        waitFor(() -> text(detail, R.id.detail_title_tv).length() > 0);
        assertEquals("5 秋天的怀念 体会母爱", text(detail, R.id.detail_title_tv));
        assertEquals("细节描写", text(detail, R.id.detail_zhishidian_tv));
        // The no-board-photos notice stays hidden because this record has one photo.
        assertEquals(View.GONE, detail.findViewById(R.id.no_banshu_tv).getVisibility());

        GridView photos = (GridView) detail.findViewById(R.id.detail_img_gv);
        assertEquals(1, photos.getAdapter().getCount());
        // Clicking the only photo opens the photo pager with the list of file names, whose first
        // entry is splash.png.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity_.class.getName(), viewer.getComponent().getClassName());
        assertEquals("splash.png", viewer.getStringArrayListExtra("files").get(0));
    }

    @Test
    public void markingStudentsStoresTheirPerformance() {
        View marking = tab(1);
        ListView students = (ListView) marking.findViewById(R.id.home_feedback_swipe);
        // The rows are read with getChildAt, which only returns views that have been laid out, so
        // the wait is for both rows and not just for the adapter.
        waitFor(() -> students.getAdapter() != null && students.getChildCount() == 2);
        assertEquals("10月8日语文课堂表现", text(marking, R.id.inclass_feedback_title));
        assertEquals("王小明", text(students.getChildAt(0), R.id.tv_name));
        assertEquals("表扬", text(students.getChildAt(0), R.id.finish_stage));
        assertEquals("未完成", text(students.getChildAt(1), R.id.finish_stage));

        // the second action of the menu is 一般
        students.getOnItemLongClickListener().onItemLongClick(students, students.getChildAt(1), 1, 1);
        // The long press opens a popup menu. Its content view's children are the menu actions, in
        // order.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(1).performClick();
        // The row is rebuilt through the adapter so that the changed mark is read from the data
        // and not from a stale child view.
        assertEquals("一般", text(students.getAdapter().getView(1, null, students), R.id.finish_stage));

        // Confirming sends every student's mark. Success finishes the activity with RESULT_OK and
        // shows a toast.
        marking.findViewById(R.id.inclass_feedback_confirm).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String marks = app.server.store().list("inclass_performance").toString();
        // The stored marks are matched as exact JSON text, so field order and types count: the ids
        // are strings and the performance is a number. Student 4002, set to 一般, is stored as 2,
        // and 4001, shown as 表扬, as 3.
        assertTrue(marks.contains("{\"class_feedback_id\":\"9006\",\"student_id\":\"4002\",\"class_performance\":2}"));
        assertTrue(marks.contains("{\"class_feedback_id\":\"9006\",\"student_id\":\"4001\",\"class_performance\":3}"));
    }

    @Test
    public void questionsShowTheRightShareAndWhoAnsweredWrong() {
        View answers = tab(2);
        ListView questions = (ListView) answers.findViewById(R.id.answer_listview);
        waitFor(() -> questions.getAdapter() != null);
        assertEquals("第二单元5 秋天的怀念", text(answers, R.id.answer_title_text));
        assertEquals(2, questions.getAdapter().getCount());
        View first = questions.getAdapter().getView(0, null, questions);
        assertEquals("1、", text(first, R.id.item_position));
        // The first question's bar is at 50, and the one name in its wrong-answer grid is 李小红.
        assertEquals(50, ((ProgressBar) first.findViewById(R.id.answer_progressbar)).getProgress());
        GridView wrong = (GridView) first.findViewById(R.id.wrong_answer_name_gv);
        assertEquals("李小红", text(wrong.getAdapter().getView(0, null, wrong), R.id.name_text));
        View second = questions.getAdapter().getView(1, null, questions);
        assertEquals(100, ((ProgressBar) second.findViewById(R.id.answer_progressbar)).getProgress());
        // The second question is at 100, and its wrong-answer block is hidden because nobody got
        // it wrong.
        assertEquals(View.GONE, second.findViewById(R.id.wrong_answer_lt).getVisibility());
    }
}
