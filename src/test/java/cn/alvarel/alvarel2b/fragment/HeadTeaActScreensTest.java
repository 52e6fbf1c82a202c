/*
 * Exercises the head teacher's class-activity screens against the test server. It covers the
 * activity list and task 6101's detail screen, whose four tabs show the detail, status,
 * outstanding feedback with parent comments, and parent feedback. openTask waits until all four
 * fragments exist and each has loaded, so later checks see settled tabs. Tests log in as different
 * teachers to see both accepted and refused writes. Outcomes are checked both in the server store
 * and in freshly built views. setUp only creates the support, each test picks its own login, and
 * tearDown stops the server.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StudentTestSupport;
import cn.alvarel.alvarel2b.activity.HeadTeaActDetActivity_;
import cn.alvarel.alvarel2b.activity.HeadTeaActListActivity_;
import cn.alvarel.alvarel2b.activity.HeadTeacherFeedBackDetailsActivity_;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.StudentTestSupport.text;
import static cn.alvarel.alvarel2b.StudentTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Evaluation area: the head teacher's class activities (class page → 活动) and an activity's tabs: task detail,
 * completion, outstanding feedback with parent comments, parent feedback and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadTeaActScreensTest {
    private StudentTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new StudentTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * The pull-to-refresh lists wrap their adapter with a header; unwrapping keeps indices on data
     * rows only.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Returns the first fragment of the given class held by the activity's fragment manager, or
     * fails the test naming that class.
     */
    private static <T extends Fragment> T tab(HeadTeaActDetActivity_ activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Task 6101 of class 71 as the activity list opens it, once every tab has its reply. */
    private HeadTeaActDetActivity_ openTask(Intent intent) {
        HeadTeaActDetActivity_ activity = Robolectric.buildActivity(HeadTeaActDetActivity_.class, intent).setup().get();
        // Every tab loads on its own, so the wait needs all of these: four fragments, the show,
        // feedback and status adapters, and a non-empty activity name on the detail tab.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 4
                && showList(activity).getExpandableListAdapter() != null && feedbackList(activity).getAdapter() != null
                && ((ListView) tab(activity, HeadActStatusFragment.class).getView()).getAdapter() != null
                && !text(tab(activity, HeadActiveDetailFragment.class).getView(), R.id.active_name).isEmpty());
        return activity;
    }

    private Intent taskIntent() {
        // The class and task extras match what the activity list passes when a row is clicked.
        return new Intent(support.context, HeadTeaActDetActivity_.class).putExtra("classId", "71").putExtra("id", "6101");
    }

    private static ExpandableListView showList(HeadTeaActDetActivity_ activity) {
        // The show fragment's root view is itself the expandable list; the feedback fragment's
        // root is the pull-to-refresh wrapper.
        return (ExpandableListView) tab(activity, HeadActShowFragment.class).getView();
    }

    private static ListView feedbackList(HeadTeaActDetActivity_ activity) {
        return ((PullToRefreshListView) tab(activity, HeadTeacherFeedBackFragment.class).getView()).getRefreshableView();
    }

    /**
     * Looks up a stored row of the named list by event_id, so writes can be checked in the store.
     */
    private JsonObject stored(String list, String eventId) {
        return support.server.store().find(list, "event_id", eventId);
    }

    @Test
    public void classActivitiesOpenTheActivityWithItsFourTabs() throws Exception {
        support.login("zhangwei");
        Intent intent = new Intent(support.context, HeadTeaActListActivity_.class).putExtra("classId", "71").putExtra("className", "初一(1)班");
        HeadTeaActListActivity_ list = Robolectric.buildActivity(HeadTeaActListActivity_.class, intent).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.head_act_listview)).getRefreshableView();
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("初一(1)班活动", text(list.getWindow().getDecorView(), R.id.topbar_title));
        assertEquals(2, rows(rows).getCount());
        assertEquals("国庆手抄报", text(rows(rows).getView(1, null, rows), R.id.active_name));

        // Position 2 counts the pull-to-refresh header at 0, so it opens data row 1, the activity
        // checked above; the intent is taken from the application shadow.
        rows.performItemClick(null, 2, 0);
        HeadTeaActDetActivity_ task = openTask(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ViewPager pager = (ViewPager) task.findViewById(R.id.head_act_det_pager);
        // Tab 3 is the parent feedback tab.
        assertEquals("家长反馈", pager.getAdapter().getPageTitle(3));
        View detail = tab(task, HeadActiveDetailFragment.class).getView();
        assertEquals("张伟", text(detail, R.id.active_publish));
        assertEquals("初一(1)班", text(detail, R.id.active_class));
        ListView status = (ListView) tab(task, HeadActStatusFragment.class).getView();
        assertEquals("进行中", text(status.getAdapter().getView(1, null, status), R.id.item_stu_status));
        ExpandableListAdapter show = showList(task).getExpandableListAdapter();
        // Group 0 lists outstanding feedback, with one entry before any recommendation; group 1
        // holds the parent comments, and its title carries their count of two.
        assertEquals(1, show.getChildrenCount(0));
        assertEquals("2条 家长评论", text(show.getGroupView(1, true, null, showList(task)), R.id.show_group_title));
        assertEquals(2, rows(feedbackList(task)).getCount());
    }

    @Test
    public void aParentCommentIsMadePublicThroughItsDialog() throws Exception {
        support.login("zhangwei");
        HeadTeaActDetActivity_ task = openTask(taskIntent());
        ExpandableListView show = showList(task);
        // Child 1 of group 1 is the comment stored as 7202, whose status is 0 until it is made
        // public.
        View comment = show.getExpandableListAdapter().getChildView(1, 1, false, null, show);
        assertEquals("不公开", text(comment, R.id.open_btn));
        comment.findViewById(R.id.open_btn).performClick();
        // Confirming sends the request; the store status turns to 1 first, then a freshly built
        // child view shows the public label.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> stored("moral_task_comments", "7202").get("status").getAsInt() == 1);
        waitFor(() -> "公开".equals(text(show.getExpandableListAdapter().getChildView(1, 1, false, null, show), R.id.open_btn)));
    }

    @Test
    public void aCommentTheServerRefusesKeepsItsState() throws Exception {
        support.login("lina"); // heads class 72, not 71
        HeadTeaActDetActivity_ task = openTask(taskIntent());
        ExpandableListView show = showList(task);
        show.getExpandableListAdapter().getChildView(1, 1, false, null, show).findViewById(R.id.open_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The server refuses the write, so the failure toast appears and both the store and the
        // label keep the not-public state.
        waitFor(() -> "提交失败，请重新试一次".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stored("moral_task_comments", "7202").get("status").getAsInt());
        assertEquals("不公开", text(show.getExpandableListAdapter().getChildView(1, 1, false, null, show), R.id.open_btn));
    }

    @Test
    public void parentFeedbackIsRecommendedIgnoredAndOpened() throws Exception {
        support.login("zhangwei");
        HeadTeaActDetActivity_ task = openTask(taskIntent());
        ListView feedback = feedbackList(task);
        // Row 0 is the newest feedback.
        View newest = rows(feedback).getView(0, null, feedback);
        assertEquals("李小红", text(newest, R.id.head_teacher_feedbacl_lv_username));
        assertEquals("学生心得:我要画长城。", text(newest, R.id.head_teacher_feedbacl_lv_content_stu));

        // Recommending sets is_recommend in the store.
        newest.findViewById(R.id.head_teacher_feedbacl_lv_recommend).performClick();
        waitFor(() -> stored("moral_task_records", "7102").get("is_recommend").getAsInt() == 1);
        // the show tab reloads and lists it among the outstanding feedback
        waitFor(() -> showList(task).getExpandableListAdapter().getChildrenCount(0) == 2);

        // The row view is built again after the reload so the click reaches current data;
        // confirming marks the record ignored in the store and leaves one row.
        rows(feedback).getView(0, null, feedback).findViewById(R.id.head_teacher_feedbacl_lv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> rows(feedback).getCount() == 1);
        assertEquals(true, stored("moral_task_records", "7102").get("ignored").getAsBoolean());

        feedback.performItemClick(null, 1, 0); // row 0 is the pull-to-refresh header
        // The detail screen is built from the started intent; its fields fill from a server reply,
        // hence the wait on the username.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HeadTeacherFeedBackDetailsActivity_ detail = Robolectric.buildActivity(HeadTeacherFeedBackDetailsActivity_.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> !text(root, R.id.head_teacher_feedbacl_details_username).isEmpty());
        assertEquals("王小明", text(root, R.id.head_teacher_feedbacl_details_username));
        assertEquals("家长反馈:孩子自己查资料完成了手抄报。", text(root, R.id.head_teacher_feedbacl_details_content_jiazhang));
        assertEquals("学生心得:我画了天安门。", text(root, R.id.head_teacher_feedbacl_details_content_stu));
    }

    @Test
    public void pullingUpPastTheLastFeedbackSaysThereIsNoMore() throws Exception {
        support.login("zhangwei");
        HeadTeaActDetActivity_ task = openTask(taskIntent());
        HeadTeacherFeedBackFragment fragment = tab(task, HeadTeacherFeedBackFragment.class);
        // lastId is -1 once the first page has loaded.
        assertEquals(-1, fragment.lastId);
        // Pulling up with nothing further shows the no-data toast and keeps the two items already
        // loaded.
        new HeadTeacherFeedBackRefreshListener(fragment).onPullUpToRefresh(fragment.pullListView);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, fragment.feedbackItems.size());
    }
}
