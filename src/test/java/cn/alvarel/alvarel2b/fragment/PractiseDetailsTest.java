/*
 * Opens PractiseDetailsActivity for class 71 with a hand-built intent and inspects its two
 * ViewPager tabs: tab 0 holds the analysis fragment, tab 1 the correcting fragment. tab() waits
 * until the pager has created the fragment at an index and casts it to whatever type the caller
 * assigns; correctingTab also waits until that fragment's lists holds two items. Views are
 * rendered straight from the adapters, taps go through performItemClick, and effects are checked
 * on started intents, toasts and the server store. Exercise 7001 is used for most tests and 7002
 * for the choice-only case, with lina logged in to check permissions.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.LianXiCorrectActivity_;
import cn.alvarel.alvarel2b.activity.PhotoPagerActivity_;
import cn.alvarel.alvarel2b.activity.PractiseDetailsActivity_;
import cn.alvarel.alvarel2b.model.PractiseDetailsDetailModel;

import com.google.gson.JsonObject;

import java.time.Duration;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A practice of 初一(1)班 opened from its list: the analysis tab, the correcting tab, correcting one
 * student and deleting the practice.
 */
@RunWith(RobolectricTestRunner.class)
public class PractiseDetailsTest {
    private ChatTestSupport app;
    private PractiseDetailsActivity_ activity;

    @Before
    public void setUp() throws Exception {
        // Login is left to open(), because the tests differ in which user they log in.
        app = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Logs in before building the activity so its requests run as that user; the extras give
     * class, exercise, subject, class name and course.
     */
    private void open(String user, String exId) throws Exception {
        app.login(user);
        Intent intent = new Intent()
                .putExtra("PRACTISE_DETAILS_ACTIVITY_CLASS_ID", "71")
                .putExtra("PRACTISE_DETAILS_ACTIVITY_EX_ID", exId)
                .putExtra("PRACTISE_DETAILS_ACTIVITY_XUEKE_NAME", "语文")
                .putExtra("PRACTISE_DETAILS_ACTIVITY_CLASS_NAME", "初一(1)班")
                .putExtra("course_id", "1");
        activity = Robolectric.buildActivity(PractiseDetailsActivity_.class, intent).setup().get();
    }

    /**
     * The generic cast is unchecked, so a wrong target type only fails where the caller uses the
     * result.
     */
    private <F> F tab(int index) {
        // Same android:switcher:<pager id>:<position> tag FragmentPagerAdapter gives each page
        // fragment.
        String tag = "android:switcher:" + R.id.practise_details_viewpager + ":" + index;
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (F) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private PractiseDetailsPiGaiFragment correctingTab() {
        PractiseDetailsPiGaiFragment f = tab(1);
        // Callers read the student rows right away, so the wait covers the load that fills lists.
        waitFor(() -> f.lists.size() == 2);
        return f;
    }

    @Test
    public void analysisShowsRatesOptionsWrongStudentsAndOpensTheImage() throws Exception {
        open("zhangwei", "7001");
        PractiseDetailsDetailFragment f = tab(0);
        // Waits until the fragment has set detailAdapter before reading the list.
        waitFor(() -> f.detailAdapter != null);
        // The title joins the class name and subject extras with 练习.
        assertEquals("初一(1)班语文练习", ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString());
        ExpandableListAdapter questions = f.detailListView.getExpandableListAdapter();
        assertEquals(5, questions.getGroupCount());
        // section numbers count header draws, as after a group tap
        f.detailAdapter.resetSectionNumber();
        // Group 0 is the first question; its view carries the section heading, the knowledge point
        // and the score rate.
        View q1 = questions.getGroupView(0, false, null, f.detailListView);
        assertEquals("一、选择题", text(q1, R.id.item_practise_details_detail_top));
        assertEquals("1、知识点: 字音", text(q1, R.id.item_practise_details_detail_title_tv));
        assertEquals("50%", text(q1, R.id.item_practise_details_detail_score_rate));

        View options = questions.getChildView(0, 0, true, null, f.detailListView);
        GridView grid = (GridView) options.findViewById(R.id.item_practise_details_detail_username_gv);
        // Position 2 of the options grid is option C: 1 student at 50% means two answers were
        // counted for this question.
        View optionC = grid.getAdapter().getView(2, null, grid);
        assertEquals("C", text(optionC, R.id.item_tv_gridview));
        assertEquals("50%", text(optionC, R.id.item_tv_gridview_count));
        assertEquals("1人", text(optionC, R.id.item_tv_gridview_people));
        // Tapping an option fills the second grid of the same child view with the students who
        // picked it, under the 错误: label.
        grid.performItemClick(optionC, 2, 2);
        assertEquals("错误:", text(options, R.id.item_practise_details_detail_error_text));
        GridView names = (GridView) options.findViewById(R.id.item_practise_details_detail_username_gv_2);
        assertEquals("李小红", text(names.getAdapter().getView(0, null, names), R.id.name_text));

        // Question 5 (group 4) has one student in its wrong list and a 0% score rate.
        View open = questions.getChildView(4, 0, true, null, f.detailListView);
        GridView wrong = (GridView) open.findViewById(R.id.item_practise_details_detail_username_gv_2);
        assertEquals(1, wrong.getAdapter().getCount());
        assertEquals("0%", text(questions.getGroupView(4, false, null, f.detailListView), R.id.item_practise_details_detail_score_rate));

        // Position 0 of the flat adapter is the header with the practice title and its attached
        // files.
        View header = f.detailListView.getAdapter().getView(0, null, f.detailListView);
        assertEquals("第一单元字词练习", text(header, R.id.header_practise_details_details_finishtimetitle));
        GridView files = (GridView) header.findViewById(R.id.header_practise_details_details_gridview);
        // Tapping the first file opens the photo pager with the file names as a string list extra.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity_.class.getName(), photo.getComponent().getClassName());
        assertEquals("splash.png", photo.getStringArrayListExtra("files").get(0));
    }

    @Test
    public void aCheckedOptionStaysUntilItsQuestionCollapsesAndTheListSettles() throws Exception {
        open("zhangwei", "7001");
        PractiseDetailsDetailFragment f = tab(0);
        waitFor(() -> f.detailAdapter != null);
        ExpandableListView list = f.detailListView;
        ExpandableListAdapter questions = list.getExpandableListAdapter();
        // Flat position 1 is group 0, since position 0 is the header, so this tap expands the
        // first question.
        list.performItemClick(null, 1, 0);
        waitFor(() -> list.isGroupExpanded(0));
        GridView grid = (GridView) questions.getChildView(0, 0, true, null, list).findViewById(R.id.item_practise_details_detail_username_gv);
        grid.performItemClick(null, 2, 2);
        int[] changes = {0};
        // Counts data-set change notifications so the scroll below can be shown to cause none.
        questions.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // scrolling lays out question 2 (collapsed, four options) with option C still chosen in question 1
        list.setSelectedGroup(1);
        // Idles the main looper for a second so any posted layout or refresh work has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, changes[0]);
        PractiseDetailsDetailModel.ListsEntity.ListEntity first = (PractiseDetailsDetailModel.ListsEntity.ListEntity) questions.getGroup(0);
        assertTrue(first.getAnalyse().get(2).isCkecked());

        // Tapping the same header again collapses question 1, and collapsing clears its checked
        // option.
        list.performItemClick(null, 1, 0);
        waitFor(() -> !list.isGroupExpanded(0));
        assertFalse(first.getAnalyse().get(2).isCkecked());
    }

    @Test
    public void correctingAStudentIsStoredAndTheRowShowsItCorrected() throws Exception {
        open("zhangwei", "7001");
        PractiseDetailsPiGaiFragment f = correctingTab();
        // getRefreshableView gives the inner ListView; its adapter positions 2 and 3 hold the two
        // student rows used here.
        ListView rows = f.pullToRefresh.getRefreshableView();
        View wang = rows.getAdapter().getView(2, null, rows);
        assertEquals("王小明", text(wang, R.id.item_practise_details_pigai_name));
        assertEquals("已提交", text(wang, R.id.item_practise_details_pigai_state));
        // A submitted but uncorrected answer shows -- as its percent.
        assertEquals("--", text(wang, R.id.item_practise_details_pigai_percent));
        View li = rows.getAdapter().getView(3, null, rows);
        assertEquals("已批阅", text(li, R.id.item_practise_details_pigai_state));
        assertEquals("40%", text(li, R.id.item_practise_details_pigai_percent));

        // Tapping a submitted row starts the correcting screen for result, passing the student id.
        rows.performItemClick(wang, 2, 2);
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LianXiCorrectActivity_.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("4001", open.intent.getStringExtra("student_id"));

        LianXiCorrectActivity_ correct = Robolectric.buildActivity(LianXiCorrectActivity_.class, open.intent).setup().get();
        TextView description = (TextView) correct.findViewById(R.id.description);
        // The description is filled after the answer loads, so the test waits for it to be
        // non-empty.
        waitFor(() -> description.getText().length() > 0);
        assertEquals("王小明 语文 第一单元字词练习", description.getText().toString());
        // 1/1 means all five topics fit on one page.
        assertEquals("1/1", ((TextView) correct.findViewById(R.id.view_pager_index)).getText().toString());
        // topics 1-5 on one page: 2 (a choice) is wrong; blank 4 is set wrong, open 5 half right
        CorrectFragment cells = (CorrectFragment) correct.getSupportFragmentManager().getFragments().get(0);
        GridView grid = cells.gridView;
        assertEquals(5, grid.getAdapter().getCount());
        // Grid positions are zero-based, so these two taps change topics 4 and 5.
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 4, 4);
        correct.findViewById(R.id.confirm).performClick();
        waitFor(correct::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = app.server.store().find("exercise_answers", "student_id", "4001");
        // Marks are stored per topic number, and evaluated 1 flags the answer as corrected.
        assertEquals("{\"1\":1,\"2\":0,\"3\":1,\"4\":0,\"5\":2}", stored.get("marks").toString());
        assertEquals(1, stored.get("evaluated").getAsInt());

        // Feeding the correcting screen's own result back makes the row show the answer as
        // corrected.
        shadowOf(activity).receiveResult(open.intent, shadowOf(correct).getResultCode(), shadowOf(correct).getResultIntent());
        View corrected = rows.getAdapter().getView(2, null, rows);
        assertEquals("已批阅", text(corrected, R.id.item_practise_details_pigai_state));
        GridView errors = (GridView) corrected.findViewById(R.id.item_practise_details_pigai_error_code_gridview);
        // Three error cells line up with the topics not marked 1 in the stored marks (2, 4 and 5),
        // so position 1 reads 4.
        assertEquals(3, errors.getAdapter().getCount());
        assertEquals("4", text(errors.getAdapter().getView(1, null, errors), R.id.item_practise_details_pigai_gridview_item_tv));
    }

    @Test
    public void thePublisherDeletesThePracticeAfterConfirming() throws Exception {
        open("zhangwei", "7001");
        View delete = activity.findViewById(R.id.topbar_delete_btn);
        // The delete button becomes visible for zhangwei after loading; the lina test shows it
        // stays gone for another teacher.
        waitFor(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(activity::isFinishing);
        // Deleting finishes with result code 3 and leaves neither the exercise nor any answer
        // record for it in the store.
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(app.server.store().find("exercises", "id", "7001"));
        assertNull(app.server.store().find("exercise_answers", "ex_id", "7001"));
    }

    @Test
    public void anotherTeacherMayNeitherDeleteNorCorrect() throws Exception {
        open("lina", "7001");
        PractiseDetailsPiGaiFragment f = correctingTab();
        // With flag 0 for this teacher the delete button is hidden and row taps only show the
        // no-permission toast.
        assertEquals(0, f.flag);
        assertEquals(View.GONE, activity.findViewById(R.id.topbar_delete_btn).getVisibility());
        ListView rows = f.pullToRefresh.getRefreshableView();
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        assertEquals("你没有权限操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aPracticeOfOnlyChoiceAndTrueFalseNeedsNoCorrecting() throws Exception {
        open("zhangwei", "7002");
        PractiseDetailsPiGaiFragment f = correctingTab();
        ListView rows = f.pullToRefresh.getRefreshableView();
        View wang = rows.getAdapter().getView(2, null, rows);
        // For a choice-only practice the row already shows 100% without any correcting.
        assertEquals("100%", text(wang, R.id.item_practise_details_pigai_percent));
        rows.performItemClick(wang, 2, 2);
        // Tapping the row only shows a toast; no correcting screen is started.
        assertEquals("只有客观题，不需要批改", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
