/*
 * Walks the grade exam screens under Robolectric, with a fresh login per test.
 * GradeIndexFragment's exam entry starts GradeKaoShiActivity_, whose subject and class grids start
 * the subject exam list and the class exams screen. A subject exam opens the grade exam detail,
 * which has a class comparison page and a web report. Each screen is built from the intent queued
 * by the previous one, and data-backed views are read only after waitFor sees their adapters.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.fragment.GradeIndexFragment;
import cn.alvarel.alvarel2b.model.ClassesModel;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exams area: the grade page's exam entry, the grade's subjects and classes, one subject's exams and a grade exam's detail. */
@RunWith(RobolectricTestRunner.class)
public class GradeExamScreensTest {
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
    public void gradePageExamEntryOpensTheGradeExams() {
        // A bare FragmentActivity hosts the fragment, and commitNow attaches it synchronously so
        // that exam_lt exists before the click.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GradeIndexFragment.newInstance("7", "初一", "2024-2025-1")).commitNow();
        host.findViewById(R.id.exam_lt).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GradeKaoShiActivity_.class.getName(), next.getComponent().getClassName());
        // The three newInstance arguments come back unchanged as the gradeId, gradeName and
        // currentTerm extras.
        assertEquals("7", next.getStringExtra("gradeId"));
        assertEquals("初一", next.getStringExtra("gradeName"));
        assertEquals("2024-2025-1", next.getStringExtra("currentTerm"));
    }

    @Test
    public void gradeExamsListSubjectsAndClasses() {
        Intent intent = new Intent(support.context, GradeKaoShiActivity_.class)
                .putExtra("gradeId", "7").putExtra("gradeName", "初一").putExtra("currentTerm", "2024-2025-1");
        GradeKaoShiActivity_ activity = Robolectric.buildActivity(GradeKaoShiActivity_.class, intent).setup().get();
        // The title is checked before any waiting, so it comes from the intent's grade name
        // followed by 考试.
        assertEquals("初一考试", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        GridView subjects = (GridView) activity.findViewById(R.id.subject_gridview);
        GridView classes = (GridView) activity.findViewById(R.id.class_gridview);
        waitFor(() -> subjects.getAdapter() != null && classes.getAdapter() != null);
        // There are three subject cells with 总分 first, so position 1 is the first real course: 语文,
        // with id 1.
        assertEquals(3, subjects.getAdapter().getCount());
        assertEquals("总分", text(subjects.getAdapter().getView(0, null, subjects), R.id.item_text));
        assertEquals("初一(2)班", text(classes.getAdapter().getView(1, null, classes), R.id.item_text));

        subjects.performItemClick(null, 1, 1);
        Intent subject = shadowOf(activity).getNextStartedActivity();
        assertEquals(GradeSubjectActivity_.class.getName(), subject.getComponent().getClassName());
        assertEquals("1", subject.getStringExtra("courseId"));
        assertEquals("语文", subject.getStringExtra("courseName"));
        // gradeId is passed through from this screen's own intent.
        assertEquals("7", subject.getStringExtra("gradeId"));

        classes.performItemClick(null, 1, 1);
        Intent classExams = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadExamActivity_.class.getName(), classExams.getComponent().getClassName());
        // The class cell sends a Parcelable ClassesModel rather than plain ids, and position 1 is
        // class 72.
        assertEquals("72", ((ClassesModel) classExams.getParcelableExtra("classesModel")).getClass_id());
    }

    @Test
    public void subjectExamsOpenTheGradeExamDetail() {
        Intent intent = new Intent(support.context, GradeSubjectActivity_.class)
                .putExtra("courseId", "1").putExtra("courseName", "语文").putExtra("gradeId", "7");
        GradeSubjectActivity_ activity = Robolectric.buildActivity(GradeSubjectActivity_.class, intent).setup().get();
        assertEquals("语文", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.grade_exam_list)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        // The list adapter is a HeaderViewListAdapter, so the wrapped adapter is read to get data
        // row 0 without the header.
        View first = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        assertEquals("期中考试", text(first, R.id.item_exam_name));
        assertEquals("80.3", text(first, R.id.item_grade_avg));
        assertEquals("100.0%", text(first, R.id.item_pass_pecent));

        list.performItemClick(first, 1, 1); // row 0 follows the pull-to-refresh header
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GradeExamDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("6001", next.getStringExtra("examId"));
        // Since true is the default here, a false result shows that the extra was really set to
        // false.
        assertFalse(next.getBooleanExtra("isAll", true));
    }

    @Test
    public void gradeExamDetailComparesClassesAndLoadsTheReport() {
        // isAll false and examId 6001 are exactly the extras the subject list sent above.
        Intent intent = new Intent(support.context, GradeExamDetailActivity_.class).putExtra("isAll", false).putExtra("examId", "6001");
        GradeExamDetailActivity_ activity = Robolectric.buildActivity(GradeExamDetailActivity_.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        // Page 0 of the pager is the class comparison, read straight from the adapter's page
        // titles.
        assertEquals("班级对比", pager.getAdapter().getPageTitle(0));
        ListView list = (ListView) activity.findViewById(R.id.grade_exam_detail_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("期中考试", text(activity.getWindow().getDecorView(), R.id.exam_name));
        // This list has no header, so adapter row 1 is the second class.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("初一(2)班", text(second, R.id.item_class_name));
        assertEquals("71.0", text(second, R.id.item_class_avg));
        assertEquals("2", text(second, R.id.item_class_rank));

        // The report URL carries exam_id and uid as query parameters. endsWith leaves the server's
        // host out of the check.
        WebView report = (WebView) activity.findViewById(R.id.webview);
        assertTrue(shadowOf(report).getLastLoadedUrl().endsWith("/situation/api/v2/GradeCourseExam/report?exam_id=6001&uid=1001"));
    }
}
