/*
 * Covers the in-class screen that zhangwei opens from the home grid: one pager tab per taught
 * class, records grouped by day, paging, and opening a record. setUp only logs in. Each test first
 * edits the server's store and then calls open, because the tabs load their records as they are
 * created. The tab helper returns the page fragment itself, so tests can reach its listView and
 * stateView fields. Paging is driven by calling the fragment's refresh listener directly, and a
 * result returned to the activity causes a reload.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.KeTangPublishActivity_;
import cn.alvarel.alvarel2b.activity.TeacherInClassFeedbackActivity_;
import cn.alvarel.alvarel2b.activity.TeacherInclassActivity_;
import cn.alvarel.alvarel2b.widget.MultiStateView;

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

/** In-class tabs and a class's records by day, paged, opening one, as zhangwei (语文 in 初一(1)/(2)班). */
@RunWith(RobolectricTestRunner.class)
public class TeacherInclassFragmentTest {
    /**
     * Logged in during setUp. Tests change its store before the activity is built.
     */
    private ChatTestSupport app;
    /**
     * Left null until open runs, so the store edits made before open are what the first load sees.
     */
    private TeacherInclassActivity_ activity;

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
     * Casts without checking. The id must belong to a TextView under the view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The home grid's in-class icon starts the screen with no extras. */
    private void open() {
        activity = Robolectric.buildActivity(TeacherInclassActivity_.class).setup().get();
    }

    /**
     * Waits for the page fragment and its view, using the support library's pager tag of view id
     * and position, and then returns the fragment.
     */
    private TeacherInclassFragment tab(int position) {
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (TeacherInclassFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void oneTabPerClassAndTheAddButtonOpensPublishing() {
        open();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("课堂", text(activity.getWindow().getDecorView(), R.id.topbar_title));
        // zhangwei teaches 语文 in two classes, so there are two tabs, titled class name followed by
        // subject.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("初一(1)班语文", pager.getAdapter().getPageTitle(0));
        assertEquals("初一(2)班语文", pager.getAdapter().getPageTitle(1));

        // The add button starts publishing for result with request code 1 and a cless_head extra
        // of 0.
        activity.findViewById(R.id.topbar_add_btn).performClick();
        ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(KeTangPublishActivity_.class.getName(), publish.intent.getComponent().getClassName());
        assertEquals(1, publish.requestCode);
        assertEquals(0, publish.intent.getIntExtra("cless_head", -1));
    }

    @Test
    public void recordsAreGroupedByDayPagedAndOpenTheirDetail() {
        // a second record on 09-24, the fifth and sixth newest: the first page ends at the end of that day
        JsonObject second = app.server.store().find("inclass_records", "class_feedback_id", "9002").deepCopy();
        // The copy keeps 9002's day but gets a new id, so that day now holds two records.
        second.addProperty("class_feedback_id", "9010");
        app.server.store().list("inclass_records").add(second);
        open();
        TeacherInclassFragment f = tab(0);
        // listView is a pull-to-refresh wrapper, and getRefreshableView returns the
        // ExpandableListView inside it.
        ExpandableListView list = f.listView.getRefreshableView();
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // The first page covers four days. The third and fourth days each hold two records, the
        // fourth being 09-24 with 9002 and its copy.
        assertEquals(4, days.getGroupCount());
        assertEquals("10月08日", text(days.getGroupView(0, true, null, list), R.id.inner_class_title_tv));
        assertEquals(2, days.getChildrenCount(2));
        assertEquals(2, days.getChildrenCount(3));
        View newest = days.getChildView(0, 0, false, null, list);
        assertEquals("5 秋天的怀念", text(newest, R.id.inner_class_section_tv));
        assertEquals("体会母爱", text(newest, R.id.inner_class_desc_tv));
        assertEquals("已评价", text(newest, R.id.inner_class_state_tv));
        // The newest record, 9006, is marked 已评价, and the next day's first record is still 未评价.
        assertEquals("未评价", text(days.getChildView(1, 0, false, null, list), R.id.inner_class_state_tv));

        // Calling the pull-up handler directly loads the next page, which is appended as a fifth
        // day group, 09月23日.
        new TeacherInclassRefreshListener(f).onPullUpToRefresh(f.listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 5);
        assertEquals("09月23日", text(list.getExpandableListAdapter().getGroupView(4, true, null, list), R.id.inner_class_title_tv));

        // With the groups expanded, flat position 0 is the first day's header and position 1 is
        // its first record, 9006. That record opens the detail screen with request code 2.
        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TeacherInClassFeedbackActivity_.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(2, detail.requestCode);
        // The record id travels as an int, while the class and course ids travel as strings.
        assertEquals(9006, detail.intent.getIntExtra("feedbackId", 0));
        assertEquals("71", detail.intent.getStringExtra("classId"));
        assertEquals("1", detail.intent.getStringExtra("courseId"));

        // marks saved on the detail screen reload the list from its first page
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, null);
        // After the reload only the first page remains, so the group count drops back from five to
        // four.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 4);
    }

    @Test
    public void aClassWithoutRecordsShowsTheServersMessage() {
        // Removing record 9201 leaves the second tab's class with no records, and the server then
        // answers with a message instead of a list.
        app.server.store().list("inclass_records").remove(app.server.store().find("inclass_records", "class_feedback_id", "9201"));
        open();
        TeacherInclassFragment f = tab(1);
        waitFor(() -> f.stateView.getViewState() == MultiStateView.ViewState.ERROR);
        // The error view shows the server's message text as it was sent.
        assertEquals("暂无课堂记录", text(f.stateView.getView(MultiStateView.ViewState.ERROR), R.id.nodata_msg));
    }
}
