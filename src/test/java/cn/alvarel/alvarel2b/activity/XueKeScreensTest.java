/*
 * Covers the exam area for a subject-group teacher. The index screen's subject list expands into a
 * grade grid, and a grade click opens the exam screen with course and grade extras. That screen
 * shows a whole-grade tab followed by one tab per class, and its exam list opens a grade exam
 * detail. A lone fragment whose signed request is refused shows the server's error text. Each test
 * logs in fresh in setUp, and tearDown stops the support server.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.fragment.XueKeExamFragment;
import cn.alvarel.alvarel2b.widget.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Exams area: the subject group's subject → grade picker and a grade's subject exams per class. */
@RunWith(RobolectricTestRunner.class)
public class XueKeScreensTest {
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

    @Test
    public void subjectGradePickerOpensTheGradesSubjectExams() {
        XueKeIndexActivity_ activity = Robolectric.buildActivity(XueKeIndexActivity_.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        // Page titles are read straight from the adapter, so no page has to be selected first.
        assertEquals("考试", pager.getAdapter().getPageTitle(0));
        assertEquals("练习", pager.getAdapter().getPageTitle(1));

        ExpandableListView subjects = (ExpandableListView) activity.findViewById(R.id.xueke_category_list);
        // The expandable adapter is set only after the subject list arrives from the server.
        waitFor(() -> subjects.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = subjects.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        // Passing a null convertView makes each getGroupView or getChildView call inflate a fresh
        // row to read.
        assertEquals("语文", text(adapter.getGroupView(0, true, null, subjects), R.id.course_tv));
        GridView grades = (GridView) adapter.getChildView(0, 0, true, null, subjects).findViewById(R.id.subject_gv);
        // The single subject's child row holds a grid of two grades; index 1 is the second grade.
        assertEquals(2, grades.getAdapter().getCount());
        assertEquals("初二", text(grades.getAdapter().getView(1, null, grades), R.id.item_text));

        // Position 0 is the first grade; the started intent must carry its id and name along with
        // the subject's id and name.
        grades.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XueKeExamActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("courseId"));
        assertEquals("语文", next.getStringExtra("courseName"));
        assertEquals("7", next.getStringExtra("gradeId"));
        assertEquals("初一", next.getStringExtra("gradeName"));
    }

    @Test
    public void gradeSubjectExamsHaveAWholeGradeTabThenOnePerClass() {
        // These extras are the ones the picker sends in the first test, so the screen opens as if
        // from that click.
        Intent intent = new Intent(support.context, XueKeExamActivity_.class).putExtra("courseId", "1")
                .putExtra("courseName", "语文").putExtra("gradeId", "7").putExtra("gradeName", "初一");
        XueKeExamActivity_ activity = Robolectric.buildActivity(XueKeExamActivity_.class, intent).setup().get();
        // The title joins grade name and course name with no separator.
        assertEquals("初一语文", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Three tabs: the whole-grade tab at 0, then one per class, so the second class sits at
        // index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全年级", pager.getAdapter().getPageTitle(0));
        assertEquals("初一(2)班", pager.getAdapter().getPageTitle(2));

        // findViewById returns the first list with this id in the hierarchy, which is taken here
        // to be the whole-grade tab's list.
        ListView wholeGrade = (ListView) activity.findViewById(R.id.exam_listview);
        waitFor(() -> wholeGrade.getAdapter() != null);
        assertEquals(2, wholeGrade.getAdapter().getCount()); // no chart header for the whole grade
        View first = wholeGrade.getAdapter().getView(0, null, wholeGrade);
        assertEquals("期中考试", text(first, R.id.item_exam_name));
        assertEquals("80.3", text(first, R.id.item_grade_avg));

        // Clicking row 0 starts the grade exam detail for that exam's id; getBooleanExtra defaults
        // to true here, so a missing isAll extra would fail the check.
        wholeGrade.performItemClick(first, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GradeExamDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("6001", next.getStringExtra("examId"));
        assertFalse(next.getBooleanExtra("isAll", true));
    }

    @Test
    public void refusedRequestShowsTheServersMessage() {
        support.server.store().keys.clear(); // the login key is gone, so the signed request is refused
        // A bare FragmentActivity hosts the fragment so only its own request runs; commitNow
        // attaches it synchronously before the state view is looked up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XueKeExamFragment.newInstance("7", "71", "1")).commitNow();
        MultiStateView state = (MultiStateView) host.findViewById(R.id.stateView);
        // The error state's message view must show the text from the server's reply rather than a
        // fixed string.
        waitFor(() -> state.getViewState() == MultiStateView.ViewState.ERROR);
        assertEquals("签名错误", text(state.getView(MultiStateView.ViewState.ERROR), R.id.nodata_msg));
    }
}
