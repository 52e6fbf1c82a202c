/*
 * Opens the all-subject result screen for one student and one exam through an explicit intent,
 * with an account logged in per test. It checks either the per-course rows, the header and the
 * analysis sentence returned for a known exam, or the app's error toast for an unknown exam id.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** One exam of a student across all courses, as the subject tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class FullSubjectActivityTest {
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
     * Only examId varies between tests. The student id and name stay fixed, and the screen uses
     * the name as its title.
     */
    private FullSubjectActivity_ open(String examId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullSubjectActivity_.class)
                .putExtra("examId", examId).putExtra("studentId", "4002").putExtra("studentName", "李小红");
        return Robolectric.buildActivity(FullSubjectActivity_.class, intent).setup().get();
    }

    @Test
    public void examAcrossCoursesWithAnalysis() {
        FullSubjectActivity_ activity = open("6101");
        View root = activity.getWindow().getDecorView();
        ListView list = (ListView) activity.findViewById(R.id.full_subject_listview);
        // The rows arrive asynchronously, so the test waits for the adapter. The two rows are the
        // exam's courses, and row 1 is 数学.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("李小红", text(root, R.id.topbar_title));
        assertEquals("第一次月考", text(root, R.id.exam_name_tv));
        assertEquals(2, list.getAdapter().getCount());
        View math = list.getAdapter().getView(1, null, list);
        assertEquals("数学", text(math, R.id.item_name_tv));
        assertEquals("95", text(math, R.id.item_score_tv));
        assertEquals("优秀", text(math, R.id.item_level_tv));
        assertEquals("1", text(math, R.id.item_grade_rank_tv));
        // The summary gives the total score, the class rank, the grade rank and the best course in
        // one sentence.
        assertEquals("总分173分，班级第2名，年级第2名。数学成绩最好。", text(root, R.id.full_analysis_tv));
    }

    @Test
    public void unknownExamShowsTheErrorToast() {
        open("9999");
        // For an unknown exam the list stays empty, so the test waits for any toast and compares
        // it with the error_msg resource instead of a literal.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());
    }
}
