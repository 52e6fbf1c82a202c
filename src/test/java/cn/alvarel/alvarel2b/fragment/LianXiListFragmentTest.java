/*
 * Drives the practice list screen as zhangwei against the data held by ChatTestSupport. firstClass
 * builds the activity, waits for the ViewPager's first page fragment and its first load, and the
 * tests then read the fragment's entries and lastId fields and render rows through the list
 * adapter. Activity results are fed back with receiveResult to check that publishing reloads the
 * list. The refresh listener is called directly to page forward and then back to the start.
 */
package cn.alvarel.alvarel2b.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.ExercisePublishActivity_;
import cn.alvarel.alvarel2b.activity.LianXiListActivity_;
import cn.alvarel.alvarel2b.activity.PractiseDetailsActivity_;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Practice class tabs and the paged practice list of a class, as zhangwei (语文 in 初一(1)/(2)班). */
@RunWith(RobolectricTestRunner.class)
public class LianXiListFragmentTest {
    private ChatTestSupport app;
    private LianXiListActivity_ activity;

    @Before
    public void setUp() throws Exception {
        // A fresh support object per test keeps store edits, such as added exercises, from
        // reaching the other test; tearDown stops it.
        app = new ChatTestSupport();
        app.login("zhangwei");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Shared by both tests; the pull-up test edits the store before calling it, so the first load
     * already sees the extra exercises.
     */
    private LianXiListFragment firstClass() {
        activity = Robolectric.buildActivity(LianXiListActivity_.class).setup().get();
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so this finds the page of the first class.
        String tag = "android:switcher:" + R.id.lianxi_pager + ":0";
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        LianXiListFragment f = (LianXiListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns only after the first page has loaded, so callers can read entries and lastId
        // straight away.
        waitFor(() -> !f.entries.isEmpty());
        return f;
    }

    @Test
    public void tabsPerClassListWithCountsAndRowOpensDetail() {
        LianXiListFragment f = firstClass();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.lianxi_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("初一(1)班语文", pager.getAdapter().getPageTitle(0));

        ListView list = f.listView.getRefreshableView();
        // With all three exercises on the first page the cursor is -1, the same value left after
        // the last page in the pull-up test.
        assertEquals("-1", f.lastId);
        assertEquals(3, f.entries.size());
        assertEquals("初一语文第一次年级练习", f.entries.get(0).getContent());
        // Positions go through the ListView's own adapter, which can also count header rows, so
        // they are not indexes into entries.
        View first = list.getAdapter().getView(2, null, list);
        assertEquals("古诗词选择题小测", text(first, R.id.lianxi_item_publish_content));
        assertEquals("已批阅1", text(first, R.id.lianxi_item_publish_has_piyue));
        assertEquals("未提交1", text(first, R.id.lianxi_item_publish_not_commit));
        assertEquals("已结束", text(first, R.id.lianxi_item_publish_time_status));
        View second = list.getAdapter().getView(3, null, list);
        assertEquals("未批阅1", text(second, R.id.lianxi_item_publish_not_piyue));

        // Tapping a row starts the detail screen for result with request code 1, carrying the
        // exercise, class and course ids.
        list.performItemClick(second, 3, 0);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PractiseDetailsActivity_.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("7001", detail.intent.getStringExtra("PRACTISE_DETAILS_ACTIVITY_EX_ID"));
        assertEquals("71", detail.intent.getStringExtra("PRACTISE_DETAILS_ACTIVITY_CLASS_ID"));
        assertEquals("1", detail.intent.getStringExtra("course_id"));
        assertEquals(1, detail.requestCode);

        activity.findViewById(R.id.topbar_add_btn).performClick();
        ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExercisePublishActivity_.class.getName(), publish.intent.getComponent().getClassName());
        assertEquals(0, publish.intent.getIntExtra("isGrade", -1));
        // a published exercise (result 2) shows on reload
        JsonObject ex = app.server.store().find("exercises", "id", "7002").deepCopy();
        ex.addProperty("id", "7200");
        ex.addProperty("content", "新发布的练习");
        app.server.store().list("exercises").add(ex);
        // Result code 2 from the publish screen makes the fragment reload, and the new exercise
        // then leads the list.
        shadowOf(activity).receiveResult(publish.intent, 2, null);
        waitFor(() -> f.entries.size() == 4);
        assertEquals("新发布的练习", f.entries.get(0).getContent());
    }

    @Test
    public void pullUpLoadsTheNextPageUntilTheServerSaysNoMore() {
        // Four extra exercises, ids 7010 to 7013, bring the class to seven, more than fit on the
        // five-row first page.
        for (int i = 0; i < 4; i++) {
            JsonObject ex = app.server.store().find("exercises", "id", "7002").deepCopy();
            ex.addProperty("id", String.valueOf(7010 + i));
            ex.addProperty("content", "练习" + i);
            app.server.store().list("exercises").add(ex);
        }
        LianXiListFragment f = firstClass();
        assertEquals(5, f.entries.size());
        assertEquals("练习3", f.entries.get(1).getContent());
        // 7010 is the id given to 练习0 in the loop, so the cursor after the first page points at
        // that row.
        assertEquals("7010", f.lastId);

        // Pulling up fetches the rows after lastId: two more make seven, and the cursor goes back
        // to -1 since nothing is left.
        new LianXiRefreshListener(f).onPullUpToRefresh(f.listView);
        waitFor(() -> f.entries.size() == 7);
        assertEquals("第一单元字词练习", f.entries.get(6).getContent());
        assertEquals("-1", f.lastId);

        // Pulling down starts over from the first page, dropping the second page's rows and
        // leaving five.
        new LianXiRefreshListener(f).onPullDownToRefresh(f.listView);
        waitFor(() -> f.entries.size() == 5);
    }
}
