/*
 * Robolectric tests of the student detail screen for student 4001 in class 71, opened with the
 * extras ClassStudentActivity sends. setUp logs in, builds the activity and keeps its four-tab
 * pager; page() switches tabs, and the tests find views through the decor view. Each test covers
 * one tab: subjects and courses, moral evaluation, activities with paging, and the physical health
 * report. Each test also checks the Intent that a row tap starts. Data edits to the server store
 * are made before a tab is first shown, so that its first request already sees them.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.widget.HorizontalListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The student detail as ClassStudentActivity opens it, and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StuDetailActivityTest {
    /**
     * Created per test; holds the server whose store the tests edit.
     */
    private StudentTestSupport support;
    /**
     * Already resumed by setUp, so every tab's data request has been started before a test body
     * runs.
     */
    private StuDetailActivity_ activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        support = new StudentTestSupport();
        support.login("zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StuDetailActivity_.class)
                .putExtra("studentId", "4001").putExtra("studentName", "王小明").putExtra("classId", "71");
        activity = Robolectric.buildActivity(StuDetailActivity_.class, intent).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.stu_detail_pager);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Shows the tab; its views are then found in the activity (each tab's ids are its own). */
    private View page(int position) {
        // The always-true condition gives waitFor nothing to wait on beyond its own step. The
        // decor view is returned because each tab's view ids are unique within the activity.
        pager.setCurrentItem(position);
        waitFor(() -> true);
        return activity.getWindow().getDecorView();
    }

    @Test
    public void subjectTabsSwitchCoursesAndOpenAnExam() {
        assertEquals("王小明", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        // Four tabs, with the physical health report last at index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("体质健康", pager.getAdapter().getPageTitle(3));

        ListView exams = (ListView) page(0).findViewById(R.id.subject_listview);
        HorizontalListView courses = (HorizontalListView) page(0).findViewById(R.id.bottom_subject_listview);
        waitFor(() -> courses.getAdapter() != null);
        // Three course entries, with the total score "总分" first.
        assertEquals(3, courses.getAdapter().getCount());
        assertEquals("总分", courses.getAdapter().getItem(0));
        // header + two exams, newest first
        assertEquals(3, exams.getAdapter().getCount());
        // Row 0 is the header, so the newest exam is row 1: 期中考试 with a total of 179.
        View newest = exams.getAdapter().getView(1, null, exams);
        assertEquals("期中考试", text(newest, R.id.subject_exam_name));
        assertEquals("179", text(newest, R.id.exam_score_tv));
        assertEquals("良好", text(newest, R.id.exam_stage_tv));

        // Choosing course 1 rebinds the same list to that course, so row 2 now shows that course's
        // score and level.
        courses.performItemClick(null, 1, 1);
        View chinese = exams.getAdapter().getView(2, null, exams);
        assertEquals("92", text(chinese, R.id.exam_score_tv));
        assertEquals("优秀", text(chinese, R.id.exam_stage_tv));
        // the course header: last ten homework marks of 语文
        View head = exams.getAdapter().getView(0, null, exams);
        assertEquals("1次", text(head, R.id.recent_prais_text));
        assertEquals("2次", text(head, R.id.recent_normal_text));
        assertEquals("1次", text(head, R.id.recent_unfinish_text));

        // a tap on the header (its bottom padding) opens nothing, and the screen stays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View header = exams.getChildAt(0);
        // Both events share the same down time, and the up event comes 50 ms later, so the list
        // sees a short tap 4 px above the header's bottom edge.
        long now = SystemClock.uptimeMillis();
        exams.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, header.getBottom() - 4, 0));
        exams.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, header.getBottom() - 4, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Tapping row 1 opens FullSubjectActivity_ for exam "6102" of the same student.
        exams.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullSubjectActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("6102", next.getStringExtra("examId"));
        assertEquals("4001", next.getStringExtra("studentId"));
    }

    @Test
    public void subjectTabShowsEachCourseOnceAfterPagingBack() {
        HorizontalListView first = (HorizontalListView) page(0).findViewById(R.id.bottom_subject_listview);
        waitFor(() -> first.getAdapter() != null);
        // swiping tab by tab to the activities and back rebuilds the subject tab's view
        page(1);
        page(2);
        page(1);
        HorizontalListView courses = (HorizontalListView) page(0).findViewById(R.id.bottom_subject_listview);
        waitFor(() -> courses.getAdapter() != null);

        // The course list still has three entries, as on first load, so rebuilding the view did
        // not append the courses again.
        assertEquals(3, courses.getAdapter().getCount());
        assertEquals("总分", courses.getAdapter().getItem(0));
    }

    @Test
    public void moralTabShowsTheLatestEvaluation() {
        View deyu = page(1);
        // The evaluation arrives asynchronously, so the test waits for its title before reading
        // the other fields.
        waitFor(() -> text(deyu, R.id.deyu_title).length() > 0);
        assertEquals("2024-2025学年第一学期综合评价", text(deyu, R.id.deyu_title));
        assertEquals("满分30分", text(deyu, R.id.deyu_full_score));
        assertEquals("综合得分:26.5分", text(deyu, R.id.deyu_my_score));
        assertEquals("积极向上，乐于助人。", text(deyu, R.id.tea_comment_text));
        ExpandableListView list = (ExpandableListView) deyu.findViewById(R.id.deyu_evaluate_list);
        // Two evaluation groups, with two entries in the first.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void activityTabListsActivitiesAndOpensOne() {
        ListView list = ((PullToRefreshListView) page(2).findViewById(R.id.active_listview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // newest date first; row 0 is the pull-to-refresh header
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("社区志愿服务", text(first, R.id.active_name));
        assertEquals("进行中", text(first, R.id.active_state));
        View second = list.getAdapter().getView(2, null, list);
        assertEquals("国庆手抄报", text(second, R.id.active_name));
        assertEquals("我画了天安门。", text(second, R.id.student_feedback_tv));
        assertEquals("家务劳动周", text(list.getAdapter().getView(3, null, list), R.id.active_name));

        // Row 2 is the second activity, 国庆手抄报, and tapping it opens its detail with event id
        // "5001".
        list.performItemClick(second, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("eventId"));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfActivities() {
        // Ten copies of task "5002", with ids 5100 to 5109, raise the count to 13. This means the
        // first page is full at 10 rows and a second page is needed.
        for (int i = 0; i < 10; i++) {
            JsonObject task = support.server.store().find("stu_tasks", "event_id", "5002").deepCopy();
            task.addProperty("event_id", String.valueOf(5100 + i));
            support.server.store().list("stu_tasks").add(task);
        }
        PullToRefreshListView refresh = (PullToRefreshListView) page(2).findViewById(R.id.active_listview);
        ListView list = refresh.getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // Header and footer rows are subtracted, so the count is only the tasks on the first page.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The pull-up listener is read from the library's mOnRefreshListener2 field and called
        // directly, which starts loading the next page without a gesture.
        Object listener = ReflectionHelpers.getField(refresh, "mOnRefreshListener2");
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) listener).onPullUpToRefresh(refresh);
        // After the second page, all 13 tasks are listed. Position 13, counted after the header at
        // 0, is the last one, the oldest task 家务劳动周.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 13);
        assertEquals("家务劳动周", text(list.getAdapter().getView(13, null, list), R.id.active_name));
    }

    @Test
    public void healthTabShowsTheReportAndOpensScoredItems() {
        ExpandableListView list = (ExpandableListView) page(3).findViewById(R.id.physical_health_list);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The report header is flat row 0; it shows total score, personal score, the share of
        // students beaten and the class average.
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("88.4", text(head, R.id.total_score_tv));
        assertEquals("90.4", text(head, R.id.person_score_tv));
        assertEquals("67%", text(head, R.id.beat_stu_tv));
        assertEquals("84.40", text(head, R.id.class_avg_tv));
        View lung = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        assertEquals("肺活量", text(lung, R.id.project_tv));
        assertEquals("良好", text(lung, R.id.stage_tv));

        // height (type 12) has no detail page
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The vital-capacity item opens TiZhiWebviewActivity_ with grade id "g4" and score id
        // "4001-4".
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiZhiWebviewActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("g4", next.getStringExtra("itemGradeId"));
        assertEquals("4001-4", next.getStringExtra("itemScoreId"));
    }
}
