/*
 * Covers the exams area as the logged-in teacher, using `StudentTestSupport` for the server and
 * helpers. The exam index has one tab per taught class, and a list with a chart header above the
 * exams. A chart tap carries a `LineChartEntry` to the full-screen chart, and the test also checks
 * that this entry comes back whole from a `Parcel`. An exam tap opens the class detail, which
 * lists scores and loads a report page. An all-course detail groups each student's subjects.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.fragment.LineChartFragment;
import cn.alvarel.alvarel2b.model.LineChartEntry;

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

/** Exams area: the exam index (one tab per taught class), the full-screen chart and the class exam detail. */
@RunWith(RobolectricTestRunner.class)
public class KaoShiIndexActivityTest {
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
    public void classTabsListExamsThatOpenTheClassDetail() {
        KaoShiIndexActivity_ activity = Robolectric.buildActivity(KaoShiIndexActivity_.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        // The tabs are built after a server reply, so the test waits for the pager adapter.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // Each tab title joins the class name with the course taught.
        assertEquals("初一(1)班语文", pager.getAdapter().getPageTitle(0));
        assertEquals("初一(2)班语文", pager.getAdapter().getPageTitle(1));

        ListView list = (ListView) activity.findViewById(R.id.exam_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount()); // the chart header and two exams, newest first
        // Position 0 is the chart header, so the first exam is at position 1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("期中考试", text(row, R.id.item_exam_name));
        // The row shows the class average beside the grade average for that exam.
        assertEquals("85.0", text(row, R.id.item_class_avg));
        assertEquals("80.3", text(row, R.id.item_grade_avg));
        assertEquals("第一次月考", text(list.getAdapter().getView(2, null, list), R.id.item_exam_name));

        // Clicking position 1 opens the detail for that exam, passing its exam id and class id.
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadExamDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("6001", next.getStringExtra("examId"));
        assertEquals("71", next.getStringExtra("classId"));
        // The default given is true, so reading false proves the intent set `isAll` to false
        // itself.
        assertFalse(next.getBooleanExtra("isAll", true));
    }

    @Test
    public void chartTapOpensTheFullScreenChart() {
        KaoShiIndexActivity_ activity = Robolectric.buildActivity(KaoShiIndexActivity_.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.exam_listview);
        waitFor(() -> list.getAdapter() != null);
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartActivity_.class.getName(), next.getComponent().getClassName());

        // The chart screen is built from the recorded intent and places a `LineChartFragment` in
        // its container.
        ChartActivity_ chart = Robolectric.buildActivity(ChartActivity_.class, next).setup().get();
        LineChartFragment shown = (LineChartFragment) chart.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment receives a flag telling it to draw full-screen, plus the chart entry with
        // one point per exam.
        assertEquals("FullScreen", shown.getArguments().getString("flag"));
        LineChartEntry entry = shown.getArguments().getParcelable("lineChartEntry");
        assertEquals(2, entry.getyVals().size());
        // oldest exam first: 第一次月考's grade average rides on the first point, 期中考试's on the second
        assertEquals("78.7", entry.getyAvg().get(0).getData());
        assertEquals("80.3", entry.getyAvg().get(1).getData());
        assertEquals(0.67f, entry.getyVals().get(0).getVal(), 0.001f);
    }

    @Test
    public void chartEntryKeepsItsSeriesThroughAParcel() {
        KaoShiIndexActivity_ activity = Robolectric.buildActivity(KaoShiIndexActivity_.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.exam_listview);
        waitFor(() -> list.getAdapter() != null);
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).performClick();
        LineChartEntry sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra("lineChartEntry");

        Parcel parcel = Parcel.obtain();
        // The entry is written, the parcel is rewound to position 0 so reading starts at the first
        // byte, and then it is read back through `CREATOR`.
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LineChartEntry read = LineChartEntry.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once read; the assertions only use the rebuilt entry.
        parcel.recycle();
        assertEquals(sent.getxVlas(), read.getxVlas());
        assertEquals("80.3", read.getyAvg().get(1).getData()); // grade average series stays the average series
        // The class series keeps its own values too: 85.0 at the second point.
        assertEquals("85.0", read.getyVals().get(1).getData());
    }

    @Test
    public void classExamDetailListsScoresAndLoadsTheReport() {
        Intent intent = new Intent(support.context, HeadExamDetailActivity_.class)
                .putExtra("isAll", false).putExtra("examId", "6001").putExtra("classId", "71");
        HeadExamDetailActivity_ activity = Robolectric.buildActivity(HeadExamDetailActivity_.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.headteacher_viewpager);
        // The detail has two tabs, one for scores and one for analysis.
        assertEquals("成绩", pager.getAdapter().getPageTitle(0));
        assertEquals("分析", pager.getAdapter().getPageTitle(1));

        ListView list = (ListView) activity.findViewById(R.id.head_exam_single_listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("期中考试", text(activity.getWindow().getDecorView(), R.id.exam_name));
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The first row holds the top student: a score of 88.0 and grade rank 1.
        assertEquals("王小明", text(first, R.id.item_stu_name));
        assertEquals("88.0", text(first, R.id.item_stu_score));
        assertEquals("1", text(first, R.id.item_grade_rank));

        WebView report = (WebView) activity.findViewById(R.id.webview);
        // The analysis tab's web view loads the report page with class id, exam id and user id as
        // query parameters.
        assertTrue(shadowOf(report).getLastLoadedUrl().endsWith(
                "/situation/api/v2/CourseClassExam/report?class_id=71&exam_id=6001&uid=1001"));
    }

    @Test
    public void allCourseDetailGroupsEachStudentsSubjects() {
        Intent intent = new Intent(support.context, HeadExamDetailActivity_.class)
                .putExtra("isAll", true).putExtra("examId", "6102").putExtra("classId", "71");
        HeadExamDetailActivity_ activity = Robolectric.buildActivity(HeadExamDetailActivity_.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.head_exam_all_list);
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View group = adapter.getGroupView(0, false, null, list);
        assertEquals("王小明", text(group, R.id.item_stu_name));
        // The group row shows the student's total across subjects, and its children are the
        // subjects themselves.
        assertEquals("179.0", text(group, R.id.item_stu_zongfen));
        assertEquals(2, adapter.getChildrenCount(0));
        // Child index 1 is the second subject, with its own score.
        View child = adapter.getChildView(0, 1, true, null, list);
        assertEquals("数学", text(child, R.id.item_subject_name));
        assertEquals("91.0", text(child, R.id.item_stu_zongfen));
    }
}
