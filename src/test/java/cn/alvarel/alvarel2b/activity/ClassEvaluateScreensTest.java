/*
 * Covers the head teacher's evaluation screens for one class. The class list loads the class's
 * evaluations into a pull-to-refresh list and marks each as finished or not, and a click opens the
 * detail with that evaluation's eventId. The detail screen lists each student's scores and a final
 * score. The second test shows that a student lacking one of the four scores gets no final score.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.model.ClassesModel;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Evaluation area: the head teacher's class evaluations and one evaluation's scores per student. */
@RunWith(RobolectricTestRunner.class)
public class ClassEvaluateScreensTest {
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

    /**
     * PullToRefreshListView wraps its adapter with header views; unwrapping gives an adapter whose
     * position 0 is the first data row.
     */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void evaluationsOfTheClassOpenTheirScores() {
        // the class as the head-teacher page passes it
        ClassesModel model = new Gson().fromJson("{\"class_id\":\"71\",\"name\":\"初一(1)班\",\"grade_id\":\"7\"}", ClassesModel.class);
        Intent intent = new Intent(support.context, ActivityHeadClassEvaluate_.class).putExtra("classesModel", model);
        ActivityHeadClassEvaluate_ activity = Robolectric.buildActivity(ActivityHeadClassEvaluate_.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.class_evaluate_listview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null);
        assertEquals("初一(1)班评价", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        ListAdapter rows = rows(list);
        assertEquals(2, rows.getCount());
        View october = rows.getView(0, null, list);
        assertEquals("十月综合评价", text(october, R.id.item_name_tv));
        assertEquals("未完成", text(october, R.id.item_finish_status)); // 李小红 has no scores yet
        assertEquals("已完成", text(rows.getView(1, null, list), R.id.item_finish_status));

        // Since the header takes position 0, position 2 is data row 1, the second evaluation,
        // whose id 8101 is checked next.
        list.performItemClick(null, 2, 0); // row 0 is the pull-to-refresh header
        // Read from the application's shadow, which records activities started from any context,
        // not only this activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("8101", next.getStringExtra("eventId"));
        HeadEvaluateDetailActivity_ detail = Robolectric.buildActivity(HeadEvaluateDetailActivity_.class, next).setup().get();
        ListView scores = (ListView) detail.findViewById(R.id.head_evaluate_detail_listview);
        waitFor(() -> scores.getAdapter() != null);
        assertEquals("初一(1)班评价详情", text(detail.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals(2, scores.getAdapter().getCount());
        View first = scores.getAdapter().getView(0, null, scores);
        assertEquals("王小明", text(first, R.id.stu_name_tv));
        assertEquals("9", text(first, R.id.parent_comment_tv));
        assertEquals("8", text(first, R.id.other_comment_tv));
        // The final score is shown formatted from the per-student scores, 8.5 for this student.
        assertEquals("8.5", text(first, R.id.comprehensive_score_tv));
    }

    @Test
    public void aStudentWithoutAllFourScoresHasNoFinalScore() {
        ClassesModel model = new ClassesModel("71", "初一(1)班"); // as the feed opens it, without a term
        Intent intent = new Intent(support.context, HeadEvaluateDetailActivity_.class).putExtra("eventId", "8102").putExtra("classesModel", model);
        HeadEvaluateDetailActivity_ detail = Robolectric.buildActivity(HeadEvaluateDetailActivity_.class, intent).setup().get();
        ListView scores = (ListView) detail.findViewById(R.id.head_evaluate_detail_listview);
        waitFor(() -> scores.getAdapter() != null);
        View first = scores.getAdapter().getView(0, null, scores);
        assertEquals("9", text(first, R.id.parent_comment_tv));
        assertEquals("", text(first, R.id.tea_comment_tv));
        // A missing teacher score leaves both its own cell and the final score as empty strings.
        assertEquals("", text(first, R.id.comprehensive_score_tv));
    }
}
