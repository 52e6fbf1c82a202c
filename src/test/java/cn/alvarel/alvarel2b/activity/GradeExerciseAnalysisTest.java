/*
 * Follows a grade practice from the subject group tab down to one class's analysis, then checks
 * who may delete it. The index activity's page 1 fragment lists grades, and its grade click starts
 * the grade practice list. A row there starts the grade analysis for a result, and a class cell in
 * it starts the single-class analysis. Each screen is built from the intent the previous one
 * queued. After a delete attempt, the server store is queried to confirm the removal or the
 * refusal.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.fragment.XueKeZuLianXiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The subject group's practice entry, a grade's practice list, the grade analysis and the
 * analysis of one of its classes, as zhangwei (语文 in 初一(1)/(2)班).
 */
@RunWith(RobolectricTestRunner.class)
public class GradeExerciseAnalysisTest {
    private ChatTestSupport app;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Reads a TextView's text by id, inside either a row or the decor view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds the analysis intent directly with the extras the grade list sends, so the delete
     * tests skip the navigation.
     */
    private static Intent analysisOf(String exId) {
        return new Intent().putExtra("ex_id", exId).putExtra("course_id", "1").putExtra("grade_id", "7")
                .putExtra("publish_teacher_id", "501");
    }

    @Test
    public void fromTheSubjectGroupToTheGradeListToTheAnalysisOfAClass() {
        XueKeIndexActivity_ index = Robolectric.buildActivity(XueKeIndexActivity_.class).setup().get();
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // tag finds page 1 once the pager has created it.
        String tag = "android:switcher:" + R.id.headteacher_viewpager + ":1";
        waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(tag) != null);
        XueKeZuLianXiFragment subjects = (XueKeZuLianXiFragment) index.getSupportFragmentManager().findFragmentByTag(tag);
        ListView subjectList = (ListView) subjects.getView().findViewById(R.id.xuekezu_lianxi_listview);
        waitFor(() -> subjectList.getAdapter() != null);
        // The click handler is called with 0, 0 instead of tapping a nested row.
        subjects.onGradeItemClick(0, 0);
        Intent gradeIntent = shadowOf(index).getNextStartedActivity();
        assertEquals(BeiKeZuZhangPractiseActivity_.class.getName(), gradeIntent.getComponent().getClassName());
        assertEquals("7", gradeIntent.getStringExtra("grade_id"));
        assertEquals("1", gradeIntent.getStringExtra("course_id"));

        BeiKeZuZhangPractiseActivity_ grade = Robolectric.buildActivity(BeiKeZuZhangPractiseActivity_.class, gradeIntent).setup().get();
        assertEquals("初一语文练习", text(grade.getWindow().getDecorView(), R.id.topbar_title));
        // practiseList fills when the reply arrives, so waiting for one entry avoids reading the
        // adapter too early.
        waitFor(() -> grade.practiseList.size() == 1);
        ListView rows = grade.listView.getRefreshableView();
        // Position 1 is the first exercise, because row 0 of the refreshable list is the
        // pull-to-refresh header.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("初一语文第一次年级练习", text(row, R.id.lianxi_item_publish_content));
        assertEquals("已批阅2", text(row, R.id.lianxi_item_publish_has_piyue));
        assertEquals("未批阅1", text(row, R.id.lianxi_item_publish_not_piyue));
        rows.performItemClick(row, 1, 1);
        // The analysis is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        ShadowActivity.IntentForResult analysisIntent = shadowOf(grade).getNextStartedActivityForResult();
        assertEquals(GradeExerciseAnalysisActivity_.class.getName(), analysisIntent.intent.getComponent().getClassName());
        assertEquals("7101", analysisIntent.intent.getStringExtra("ex_id"));

        GradeExerciseAnalysisActivity_ analysis = Robolectric.buildActivity(GradeExerciseAnalysisActivity_.class, analysisIntent.intent).setup().get();
        waitFor(() -> analysis.analysisListView.getAdapter() != null);
        assertEquals("语文练习分析", text(analysis.getWindow().getDecorView(), R.id.topbar_title));
        // There are two class cells and, below them, three question-type rows.
        assertEquals(2, analysis.classesGridView.getAdapter().getCount());
        ListView types = analysis.analysisListView;
        assertEquals(3, types.getAdapter().getCount());
        View choice = types.getAdapter().getView(0, null, types);
        assertEquals("一、选择题", text(choice, R.id.item_question_type));
        // Each type row nests an expandable list. It has one group per question, holding the
        // overall right rate, and a child grid with one cell per class.
        ExpandableListAdapter questions = ((android.widget.ExpandableListView) choice.findViewById(R.id.item_question_listview)).getExpandableListAdapter();
        View q1 = questions.getGroupView(0, false, null, types);
        // The overall rate is rounded; for example, 2 right out of 3 is 66.7%, shown as 67%.
        assertEquals("67%", text(q1, R.id.right_pecent_tv));
        GridView perClass = (GridView) questions.getChildView(0, 0, true, null, types).findViewById(R.id.item_class_gv);
        assertEquals("50%", text(perClass.getAdapter().getView(0, null, perClass), R.id.item_class_right_pecent));
        assertEquals("100%", text(perClass.getAdapter().getView(1, null, perClass), R.id.item_class_right_pecent));

        // Cell 0 is class 71, and its class_id travels as a string extra.
        analysis.classesGridView.performItemClick(null, 0, 0);
        Intent classIntent = shadowOf(analysis).getNextStartedActivity();
        assertEquals("71", classIntent.getStringExtra("class_id"));
        ClassExerciseAnalysisActivity_ oneClass = Robolectric.buildActivity(ClassExerciseAnalysisActivity_.class, classIntent).setup().get();
        waitFor(() -> oneClass.analysisListView.getExpandableListAdapter() != null);
        assertEquals("初一(1)班练习分析", text(oneClass.getWindow().getDecorView(), R.id.topbar_title));
        // Here the question types are the groups and each question is a child, so child (0,0)
        // shows the same 50% as class 71's cell above.
        ExpandableListAdapter byType = oneClass.analysisListView.getExpandableListAdapter();
        assertEquals(3, byType.getGroupCount());
        assertEquals("50%", text(byType.getChildView(0, 0, true, null, oneClass.analysisListView), R.id.right_pecent_tv));
        assertEquals("100%", text(byType.getChildView(1, 0, true, null, oneClass.analysisListView), R.id.right_pecent_tv));
        assertEquals("作文", text(byType.getChildView(2, 0, true, null, oneClass.analysisListView), R.id.question_knowledge_content));
    }

    @Test
    public void thePublisherDeletesTheGradeExercise() {
        GradeExerciseAnalysisActivity_ analysis = Robolectric.buildActivity(GradeExerciseAnalysisActivity_.class, analysisOf("7101")).setup().get();
        waitFor(() -> analysis.analysisListView.getAdapter() != null);
        // Delete asks for confirmation first, and the latest dialog's confirm button sends the
        // request.
        analysis.findViewById(R.id.topbar_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(analysis::isFinishing);
        // A completed delete returns result code 3 and removes the exercise, so find returns null.
        assertEquals(3, shadowOf(analysis).getResultCode());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(app.server.store().find("exercises", "id", "7101"));
    }

    @Test
    public void anotherTeacherCannotDeleteIt() throws Exception {
        // Logging in again switches the session to another teacher before the screen is built.
        app.login("lina");
        GradeExerciseAnalysisActivity_ analysis = Robolectric.buildActivity(GradeExerciseAnalysisActivity_.class, analysisOf("7101")).setup().get();
        waitFor(() -> analysis.analysisListView.getAdapter() != null);
        analysis.findViewById(R.id.topbar_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // A refused delete only shows a toast and the screen does not finish. Because the reply is
        // asynchronous, the test waits for that exact text.
        waitFor(() -> "你没有权限删除该练习".equals(ShadowToast.getTextOfLatestToast()));
        // The exercise is still in the store after the refusal.
        assertEquals("7101", app.server.store().find("exercises", "id", "7101").get("id").getAsString());
    }
}
