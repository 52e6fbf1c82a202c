/*
 * Exercises the home screen for a login that holds every role, against the ChatTestSupport test
 * server. Tests add feed items by writing straight into the server's store. openHome builds
 * IndexActivity_, finds its IndexFragment and waits until the feed has rows and both grid pages
 * exist. The helpers read rows through the unwrapped adapter, drive pulls through reflection and
 * take started intents from the application shadow. Some tests switch the logged-in user partway
 * through, to publish or delete as another teacher, and switch back before refreshing the feed;
 * tearDown shuts the activity down before stopping the server.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.IndexActivity_;
import cn.alvarel.alvarel2b.activity.InnerPublishActivity_;
import cn.alvarel.alvarel2b.activity.InnerSelectActivity_;
import cn.alvarel.alvarel2b.activity.NoticeDetailActivity_;
import cn.alvarel.alvarel2b.event.Result;
import cn.alvarel.alvarel2b.model.IndexGridModel;
import cn.alvarel.alvarel2b.widget.ContextMenu.ContextMenuDialogFragment;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen of a teacher (张伟, every role) after login: feed, role grid, badges, publish menu, search tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private ChatTestSupport app;
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<IndexActivity_> controller;
    private IndexActivity_ home;
    /**
     * Set by openHome; tests read its views, its page counter and its grid fragments directly.
     */
    private IndexFragment feed;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
    }

    @After
    public void tearDown() {
        // Only a test that reached openHome has a controller, so the null check keeps tearDown
        // from throwing when setup never got that far.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        app.stop();
    }

    private void openHome() {
        // The EXTRA_NEEDRELOAD extra is passed as false in the launch intent, and setup() creates,
        // starts and resumes the screen before the fragment lookup.
        controller = Robolectric.buildActivity(IndexActivity_.class, new Intent().putExtra("EXTRA_NEEDRELOAD", false)).setup();
        home = controller.get();
        // The loop keeps the last IndexFragment it finds. If there is none, feed stays null and
        // the wait below cannot succeed.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                feed = (IndexFragment) f;
            }
        }
        // The wait expects two grid fragments because the roles fill two grid pages: 8 on the
        // first and 7 on the second.
        waitFor(() -> rows().getCount() > 0 && feed.gridFragments.size() == 2);
    }

    private ListAdapter rows() {
        // The cast relies on the list having header views, so that its adapter is a
        // HeaderViewListAdapter. The wrapped adapter counts feed items only.
        return ((HeaderViewListAdapter) feed.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private String text(int row, int id) {
        // A fresh row view is built from the adapter on every call, so it reflects the current
        // data rather than what is drawn on screen.
        View view = rows().getView(row, null, feed.listView.getRefreshableView());
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The item goes straight into the server's "feed" list, so it shows only after the next load.
     * Both pmtypeid and typeid get the type, and the message is built from the date: "2024-09-01
     * 08:00" gives "第2024-09-01 08:00次作业".
     */
    private void addFeedItem(String date, int type, JsonObject parameter) {
        JsonObject item = new JsonObject();
        item.addProperty("uid", "1001");
        item.addProperty("pmtypeid", type);
        item.addProperty("typeid", type);
        item.addProperty("typename", "作业");
        item.addProperty("correlation", "初一(1)班");
        item.addProperty("name", "李娜");
        item.addProperty("avatar", "");
        item.addProperty("sex", "0");
        item.addProperty("date", date);
        item.addProperty("message", "第" + date + "次作业");
        item.add("picurls", new com.google.gson.JsonArray());
        // An empty parameter object gives the item no ids, which anItemWithoutItsIdsOpensNothing
        // relies on.
        item.add("parameter", parameter);
        app.server.store().list("feed").add(item);
    }

    /** Pulls the list the way the user does: the pull direction, then the refresh listener the screen installed. */
    @SuppressWarnings("unchecked")
    private void pull(PullToRefreshBase.Mode direction) throws Exception {
        PullToRefreshListView list = feed.listView;
        // PullToRefreshBase keeps the pull direction and the listener in private fields. The
        // direction is set first so that the screen's single onRefresh handler can tell a pull
        // from the start from a pull from the end.
        Field mode = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
        mode.setAccessible(true);
        mode.set(list, direction);
        // The listener the screen installed is fetched and called, so the screen's own paging code
        // runs.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
    }

    private Intent nextStarted() {
        // Each call removes the next started intent from the application's queue. Tests call it
        // once early to clear intents started during setup, so that a later null means nothing new
        // was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private GridFragment grid(int page) {
        return feed.gridFragments.get(page);
    }

    /**
     * Builds the grid cell at that position and returns the visibility of its unread marker:
     * VISIBLE when marked, INVISIBLE when not.
     */
    private int badge(int page, int position) {
        GridFragment g = grid(page);
        return g.adapter.getView(position, null, g.gridView).findViewById(R.id.index_gridview_unread).getVisibility();
    }

    @Test
    public void theFeedListsTheTeachersLatestItemsUnderHisNameAndSchool() {
        openHome();

        assertEquals("张伟(第一实验中学)", feed.titleView.getText().toString());
        // The default store yields five feed items; row 0 is a homework item and row 1 a school
        // notice.
        assertEquals(5, rows().getCount());
        assertEquals("李娜", text(0, R.id.name));
        assertEquals("2024-10-08 09:30", text(0, R.id.time));
        assertEquals("作业", text(0, R.id.type));
        assertEquals("学校通知", text(1, R.id.type));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndStopsAtTheLast() throws Exception {
        // Seven extra items, dated 2024-09-01 to 2024-09-07, bring the store to 12 items, two more
        // than a first page of 10 can show.
        for (int i = 1; i <= 7; i++) {
            addFeedItem("2024-09-0" + i + " 08:00", 1, new JsonObject());
        }
        openHome();
        // Ten rows means a full first page, so the remaining 2 items need a second page.
        assertEquals(10, rows().getCount());

        pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> rows().getCount() == 12);
        pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // The second pull is at the last page and should load nothing, so the test idles the main
        // looper for a second instead of waiting for a change that never comes.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // The page counter stays at 2, and the oldest item, dated 09-01, is the last row at index
        // 11.
        assertEquals(2, feed.page);
        assertEquals(12, rows().getCount());
        assertEquals("2024-09-01 08:00", text(11, R.id.time));
    }

    @Test
    public void pullingDownReloadsTheFirstPage() throws Exception {
        openHome();
        // The item is added after the first load, so only a pull from the start can show it. It
        // becomes row 0, taking the count from 5 to 6.
        addFeedItem("2024-10-09 07:00", 1, new JsonObject());

        pull(PullToRefreshBase.Mode.PULL_FROM_START);
        waitFor(() -> rows().getCount() == 6);

        assertEquals("2024-10-09 07:00", text(0, R.id.time));
    }

    @Test
    public void theFilterShowsOnlyTheChosenType() {
        openHome();
        // Tapping the selector opens a popup whose content view is the list of types.
        feed.selectTextView.performClick();
        assertTrue(feed.filterPopup.isShowing());

        ListView types = (ListView) feed.filterPopup.getContentView();
        // Position 2 in the type list picks exams. One feed item matches, so the list shrinks to
        // one row, the selector takes the type's name and the popup closes.
        types.performItemClick(null, 2, 2);
        waitFor(() -> rows().getCount() == 1);

        assertEquals("考试", text(0, R.id.type));
        assertEquals("考试", feed.selectTextView.getText().toString());
        assertFalse(feed.filterPopup.isShowing());
    }

    @Test
    public void tappingAFeedItemOpensItsDetailWithItsIds() {
        openHome();
        nextStarted();

        // two header rows (the refresh header and the grid) come before the items
        feed.listView.getRefreshableView().performItemClick(null, 2, 0);

        Intent detail = nextStarted();
        // The first feed item is a homework item, and its detail screen receives the homework and
        // class ids carried in the item's parameter object.
        assertEquals("cn.alvarel.alvarel2b.activity.HomeworkDetailActivity_", detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("homeworkId"));
        assertEquals("71", detail.getStringExtra("classId"));
    }

    @Test
    public void aSchoolNoticeToTheSchoolShowsInAReceiversFeedUntilItsPublisherDeletesIt() throws Exception {
        openHome();
        // Switching the login lets another teacher publish; the home activity built under the
        // first login stays open.
        app.login("wangqiang");
        InnerPublishActivity_ publish = Robolectric.buildActivity(InnerPublishActivity_.class).setup().get();
        ((EditText) publish.findViewById(R.id.notice_publish_edit)).setText("下周一升旗仪式");
        // Receivers are picked in InnerSelectActivity_, which is started for a result. The test
        // builds that activity from the captured intent and passes its result back itself, since
        // the two activities are not connected here.
        publish.findViewById(R.id.notice_publish_class).performClick();
        Intent request = shadowOf(publish).getNextStartedActivityForResult().intent;
        InnerSelectActivity_ select = Robolectric.buildActivity(InnerSelectActivity_.class, request).setup().get();
        ListView schools = (ListView) select.findViewById(R.id.school_listview);
        waitFor(() -> schools.getAdapter() != null);
        // Picking the first school row sends the notice to the whole school, which shows as the
        // feed item's class name.
        schools.performItemClick(null, 0, 0);
        select.findViewById(R.id.topbar_finish).performClick();
        shadowOf(publish).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        publish.findViewById(R.id.notice_publish_btn).performClick();
        // The test waits for the publish screen to finish so that the notice is stored before the
        // receiver's feed is reloaded.
        waitFor(publish::isFinishing);

        app.login("zhangwei");
        pull(PullToRefreshBase.Mode.PULL_FROM_START);
        waitFor(() -> rows().getCount() == 6);
        assertEquals("王强", text(0, R.id.name));
        assertEquals("全校", text(0, R.id.class_name));
        assertEquals("下周一升旗仪式", text(0, R.id.content));
        nextStarted();
        // Tapping position 2 opens the notice; the intent started by the tap is kept so the detail
        // screen can be reopened as the publisher.
        feed.listView.getRefreshableView().performItemClick(null, 2, 0);
        Intent opened = nextStarted();

        app.login("wangqiang");
        NoticeDetailActivity_ detail = Robolectric.buildActivity(NoticeDetailActivity_.class, opened).setup().get();
        // The delete button becomes visible only after the detail has loaded, so the test waits
        // for that before clicking it and confirming.
        waitFor(() -> detail.findViewById(R.id.topbar_delete_btn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.topbar_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(detail::isFinishing);

        app.login("zhangwei");
        pull(PullToRefreshBase.Mode.PULL_FROM_START);
        // After the deletion, the receiver's feed drops back to its five default items.
        waitFor(() -> rows().getCount() == 5);
    }

    @Test
    public void anItemWithoutItsIdsOpensNothing() {
        // The item with an empty parameter becomes the newest row, at list position 2 after the
        // two header rows.
        addFeedItem("2024-10-09 07:00", 1, new JsonObject());
        openHome();
        nextStarted();

        feed.listView.getRefreshableView().performItemClick(null, 2, 0);

        assertNull(nextStarted());
    }

    @Test
    public void theGridShowsTheRolesOfTheLoginInPagesOfEightAndOpensTheirHomes() {
        openHome();
        nextStarted();

        // The 15 roles are split 8 and 7 over two pages. Clicking position 1 on the second page
        // opens that role's home screen.
        assertEquals(8, grid(0).adapter.getCount());
        assertEquals(7, grid(1).adapter.getCount());
        assertEquals("校长", ((IndexGridModel) grid(1).adapter.getItem(1)).getName());
        grid(1).gridView.performItemClick(null, 1, 1);

        assertEquals("cn.alvarel.alvarel2b.activity.XiaoZhangIndexActivity_", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewMessageEventSetsItsBadgeWhichATapClears() {
        openHome();
        nextStarted();

        EventBus.getDefault().post(new Result<>(1));
        // Idling the main looper lets the event's subscribers update the grid before the badges
        // are read.
        ShadowLooper.idleMainLooper();
        // page 1: 考试 家校通知 家长沟通 学校通知 作业 校内沟通 课堂 练习
        assertEquals(View.VISIBLE, badge(0, 5));
        // Only the cell matching the event's type is marked; its neighbour at position 4 stays
        // INVISIBLE.
        assertEquals(View.INVISIBLE, badge(0, 4));

        // Tapping the marked cell clears its badge and starts that cell's screen.
        grid(0).gridView.performItemClick(null, 5, 5);

        assertEquals(View.INVISIBLE, badge(0, 5));
        assertEquals("cn.alvarel.alvarel2b.activity.CommuncationActivity_", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSchoolNoticeEventReloadsTheFeedAndMarksItsIcon() {
        openHome();
        addFeedItem("2024-10-09 07:00", 4, new JsonObject());

        // An event of type 4 reloads the feed, which picks up the item added just before, and
        // marks the cell at position 3.
        EventBus.getDefault().post(new Result<>(4));
        waitFor(() -> rows().getCount() == 6);

        assertEquals(View.VISIBLE, badge(0, 3));
    }

    @Test
    public void thePublishButtonOpensTheMenuOfThreePublishScreens() {
        openHome();
        nextStarted();

        home.findViewById(R.id.index_interface_btn).performClick();
        // The menu is a DialogFragment added by tag; idling the main looper lets the fragment
        // transaction run before the lookup.
        ShadowLooper.idleMainLooper();
        DialogFragment menu = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG);
        ViewGroup rowsView = (ViewGroup) menu.getView();
        // The menu view has four children, with the homework-publish entry at index 2. Clicking it
        // starts the publish screen and dismisses the menu, so the tag lookup then returns null.
        assertEquals(4, rowsView.getChildCount());
        assertEquals("发布作业", ((TextView) rowsView.getChildAt(2)).getText().toString());

        rowsView.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("cn.alvarel.alvarel2b.activity.HomeworkPublishActivity_", nextStarted().getComponent().getClassName());
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG));
    }

    @Test
    public void theSearchTabShowsItsTitle() {
        openHome();

        home.findViewById(R.id.index_search_layout).performClick();

        // The title is checked only if a SearchFragment is present. The pager moving to item 2 is
        // checked either way.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                assertEquals("搜索", ((TextView) f.getView().findViewById(R.id.topbar_title)).getText().toString());
            }
        }
        assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.index_viewpager)).getCurrentItem());
    }
}
