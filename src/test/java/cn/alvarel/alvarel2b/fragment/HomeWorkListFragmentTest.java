/*
 * Tests the homework screen of the logged-in teacher: one pager tab per taught class, each holding
 * a HomeWorkListFragment whose expandable list groups that class's homework by day. Data comes
 * from the ChatTestSupport test server, whose store the tests also read to check deletions and
 * edit to mimic outside changes. firstClass waits until the first tab's fragment is attached and
 * its first page has loaded, which it detects through the lastId cursor. The tests then drive
 * paging through HomeWorkRefreshListener, and deletion through the row's button and the confirm
 * dialog.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.HomeWorkActivity_;
import cn.alvarel.alvarel2b.activity.HomeworkPublishActivity_;

import com.google.gson.JsonArray;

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
import static org.robolectric.Shadows.shadowOf;

/** Homework tabs, the paged list of a class and deleting from it, as zhangwei (语文 in 初一(1)/(2)班). */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkListFragmentTest {
    private ChatTestSupport app;
    private HomeWorkActivity_ activity;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // Built after the login, so every test starts with the homework screen already loading
        // that teacher's classes.
        activity = Robolectric.buildActivity(HomeWorkActivity_.class).setup().get();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list of the first class once its first page is shown. */
    private HomeWorkListFragment firstClass() {
        // A FragmentPagerAdapter tags each page's fragment "android:switcher:<pager
        // id>:<position>", so this tag finds the first class's fragment without going through the
        // adapter.
        String tag = "android:switcher:" + R.id.homework_pager + ":0";
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        HomeWorkListFragment f = (HomeWorkListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // lastId holds the id of the oldest homework loaded. It reads "9104" once the first page
        // is in, and "-1" once no older page remains.
        waitFor(() -> "9104".equals(f.lastId));
        return f;
    }

    private JsonArray classesOf(String homeworkId) {
        // Each stored homework lists the classes it was set for under class_ids, which is how the
        // test tells a removal from one class apart from a full delete.
        return app.server.store().find("homework", "id", homeworkId).getAsJsonArray("class_ids");
    }

    @Test
    public void oneTabPerTaughtClassAndAddOpensPublish() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.homework_pager);
        waitFor(() -> pager.getAdapter() != null);
        // Two taught classes give two tabs, each titled with the class and then the course.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("初一(1)班 语文", pager.getAdapter().getPageTitle(0));
        assertEquals("初一(2)班 语文", pager.getAdapter().getPageTitle(1));

        activity.findViewById(R.id.topbar_add_btn).performClick();
        ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HomeworkPublishActivity_.class.getName(), publish.intent.getComponent().getClassName());
        // The publish screen is started for a result with request code 1.
        assertEquals(1, publish.requestCode);
    }

    @Test
    public void daysAreGroupedAndPagedBothWays() {
        HomeWorkListFragment f = firstClass();
        ExpandableListView list = f.expandableListView.getRefreshableView();
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // The first page covers three days, with the newest day first.
        assertEquals(3, days.getGroupCount());
        assertEquals("10月10日", text(days.getGroupView(0, true, null, list), R.id.inner_class_title_tv));
        // newest first: 9102 (15 min) then 9101 (30 min)
        View own = days.getChildView(0, 1, false, null, list);
        assertEquals("语文作业", text(own, R.id.homework_subject));
        assertEquals("30分钟", text(own, R.id.homework_time));
        // The delete button is visible on this homework, and an unevaluated homework shows the
        // not-yet-evaluated text.
        assertEquals(View.VISIBLE, own.findViewById(R.id.homework_del_btn).getVisibility());
        assertEquals("作业尚未评价", text(own, R.id.feedback_tv));
        assertEquals("全班作业完成良好", text(days.getChildView(1, 0, false, null, list), R.id.feedback_tv));
        // 10月8日: 9105 then 9104, where 王小明 was praised and 李小红 did not finish
        View marked = days.getChildView(2, 1, false, null, list);
        assertEquals(View.VISIBLE, marked.findViewById(R.id.homework_content_lt).getVisibility());
        assertEquals("王小明", text(((GridView) marked.findViewById(R.id.praise_name_gv)).getAdapter().getView(0, null, list), R.id.name_text));
        // Marks go into separate grids, one for praised names and one for unfinished work, while
        // the criticism block stays hidden.
        assertEquals(View.GONE, marked.findViewById(R.id.homework_criticism_lt).getVisibility());
        assertEquals("李小红", text(((GridView) marked.findViewById(R.id.absence_name_gv)).getAdapter().getView(0, null, list), R.id.name_text));

        HomeWorkRefreshListener pull = new HomeWorkRefreshListener(f);
        // Pulling up loads the older homework: two more days appear, making five groups, and
        // lastId turns "-1" because nothing older remains.
        pull.onPullUpToRefresh(f.expandableListView);
        waitFor(() -> "-1".equals(f.lastId));
        assertEquals(5, days.getGroupCount());
        assertEquals("10月05日", text(days.getGroupView(4, true, null, list), R.id.inner_class_title_tv));

        // Pulling down reloads only the first page, so the list drops back to three groups and
        // lastId returns to "9104".
        pull.onPullDownToRefresh(f.expandableListView);
        waitFor(() -> "9104".equals(f.lastId));
        assertEquals(3, days.getGroupCount());
    }

    @Test
    public void deleteAsksFirstAndOnlyConfirmRemovesIt() {
        HomeWorkListFragment f = firstClass();
        ExpandableListView list = f.expandableListView.getRefreshableView();
        ExpandableListAdapter days = list.getExpandableListAdapter();
        View row = days.getChildView(0, 1, false, null, list);

        row.findViewById(R.id.homework_del_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除吗?", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // Cancel closes the dialog without deleting anything, so day 0 still has two rows.
        dialog.findViewById(R.id.cancle_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, days.getChildrenCount(0));

        row.findViewById(R.id.homework_del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // Confirming sends the delete, and the row leaves the list once the reply arrives.
        waitFor(() -> days.getChildrenCount(0) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // 9101 is gone from 初一(1)班 only
        assertEquals(1, classesOf("9101").size());
        assertEquals("72", classesOf("9101").get(0).getAsString());
    }

    @Test
    public void aHomeworkAlreadyGoneStaysListedWithAFailureMessage() {
        HomeWorkListFragment f = firstClass();
        ExpandableListView list = f.expandableListView.getRefreshableView();
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // deleted meanwhile from another device
        app.server.store().list("homework").remove(app.server.store().find("homework", "id", "9101"));

        days.getChildView(0, 1, false, null, list).findViewById(R.id.homework_del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        // The homework is already gone from the server, so the delete fails: a failure toast shows
        // and day 0 keeps both of its rows.
        waitFor(() -> "删除失败，请再试一次".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, days.getChildrenCount(0));
    }
}
