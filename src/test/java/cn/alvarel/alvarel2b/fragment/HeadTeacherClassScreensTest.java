/*
 * Drives the three head-teacher class screens under Robolectric against the test server that
 * StudentTestSupport logs into before each test and stops after it. Each test builds its activity
 * from an intent that carries one ClassesModel, parsed from JSON shaped like the class-list reply.
 * It waits for the ViewPager adapter to appear, since the tab list arrives after the screen
 * starts, and then checks tab titles and rendered rows. The homework test also finds the course's
 * fragment in the support fragment manager and pulls up to fetch a further page.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.activity.HeadExamActivity_;
import cn.alvarel.alvarel2b.activity.HeadInclassActivity_;
import cn.alvarel.alvarel2b.activity.HeadTeaHomeworkActivity_;
import cn.alvarel.alvarel2b.model.ClassesModel;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Exams area: the head teacher's class exams, in-class records and homework, one tab per course. */
@RunWith(RobolectricTestRunner.class)
public class HeadTeacherClassScreensTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so logins and server data do not carry over
     * between tests.
     */
    private StudentTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new StudentTestSupport();
        support.login("zhangwei");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** The class as the head-teacher page passes it (from the class list reply). */
    private Intent classIntent(Class<?> screen) {
        // Parsed with Gson rather than built field by field, so the model gets its fields exactly
        // as the reply JSON names them.
        ClassesModel model = new Gson().fromJson("{\"class_id\":\"71\",\"name\":\"初一(1)班\",\"grade_id\":\"7\"}", ClassesModel.class);
        // Every screen in this class gets the same class, under the "classesModel" extra.
        return new Intent(support.context, screen).putExtra("classesModel", model);
    }

    /**
     * A list with header views wraps its adapter in a HeaderViewListAdapter, whose count includes
     * those headers. Unwrapping it gives data rows only, so the count and positions cover homework
     * items alone.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void classExamsHaveATotalTabAndOneTabPerCourse() {
        // setup() takes the activity through create, start, resume and visible, so the screen has
        // started its loads before the waits below begin.
        HeadExamActivity_ activity = Robolectric.buildActivity(HeadExamActivity_.class, classIntent(HeadExamActivity_.class)).setup().get();
        assertEquals("初一(1)班考试", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        // The wait polls until the condition holds, because the course tabs are set only once the
        // server reply has been handled.
        waitFor(() -> pager.getAdapter() != null);
        // The total-score tab comes first and then one tab per course, so two courses give a count
        // of 3.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("总分", pager.getAdapter().getPageTitle(0));
        assertEquals("语文", pager.getAdapter().getPageTitle(1));
        assertEquals("数学", pager.getAdapter().getPageTitle(2));

        ListView list = (ListView) activity.findViewById(R.id.exam_listview);
        waitFor(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("期中考试", text(row, R.id.item_exam_name));
        assertEquals("168.5", text(row, R.id.item_class_avg)); // (179 + 158) / 2 over both courses
    }

    @Test
    public void inClassRecordsHaveOneTabPerCourse() {
        HeadInclassActivity_ activity = Robolectric.buildActivity(HeadInclassActivity_.class, classIntent(HeadInclassActivity_.class)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Without a total tab, the in-class screen has exactly as many tabs as courses, two here,
        // starting with the first course at index 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("语文", pager.getAdapter().getPageTitle(0));
        assertEquals("数学", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void homeworkTabPagesThroughTheClassHomework() {
        HeadTeaHomeworkActivity_ activity = Robolectric.buildActivity(HeadTeaHomeworkActivity_.class, classIntent(HeadTeaHomeworkActivity_.class)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("语文", pager.getAdapter().getPageTitle(0));

        HeadHomeworkFragment chinese = null;
        // The fragment is picked by its courseId rather than by tab position, because the fragment
        // manager's list is not ordered by tab. If no fragment has course "1", chinese stays null
        // and the next dereference throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HeadHomeworkFragment && "1".equals(((HeadHomeworkFragment) f).courseId)) {
                chinese = (HeadHomeworkFragment) f;
            }
        }
        // getRefreshableView returns the plain ListView inside the pull-to-refresh widget, and
        // that ListView's adapter holds the rows.
        ListView list = chinese.listView.getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // The first page holds five rows, with the newest homework at position 0.
        assertEquals(5, rows(list).getCount());
        View newest = rows(list).getView(0, null, list);
        assertEquals("语文作业完成情况", text(newest, R.id.item_subject_tv));
        // The evaluation line shows placeholder text while the homework is unevaluated and the
        // teacher's evaluation once one exists, as rows 0 and 2 show.
        assertEquals("本次作业暂无评价", text(newest, R.id.not_check_tv));
        assertEquals("本次作业表现良好", text(rows(list).getView(2, null, list), R.id.not_check_tv));
        View marked = rows(list).getView(4, null, list);
        // Row 4 carries marks: its situation block is visible with the praised student in its
        // grid, while the guanzhu layout stays hidden.
        assertEquals(View.VISIBLE, marked.findViewById(R.id.homework_situation_lt).getVisibility());
        GridView praised = (GridView) marked.findViewById(R.id.praise_name_gv);
        assertEquals("王小明", text(praised.getAdapter().getView(0, null, praised), R.id.name_text));
        assertEquals(View.GONE, marked.findViewById(R.id.homework_situation_lt_guanzhu_rl).getVisibility());

        final HeadHomeworkFragment page = chinese;
        // Calls the pull-up handler directly, just as the widget would on a pull from the end. The
        // next page is appended to the list, taking the row count from 5 to 7.
        new HeadHomeworkRefreshListener(page).onPullUpToRefresh(page.listView);
        waitFor(() -> rows(list).getCount() == 7);
        // Once that second and final page has loaded, the fragment's lastDate cursor reads "-1".
        assertEquals("-1", page.lastDate);
    }
}
