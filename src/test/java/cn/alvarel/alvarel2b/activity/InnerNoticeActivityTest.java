/*
 * Tests the school notice list for the logged-in teacher. It covers which notices are listed with
 * read state, marking all read through the popup menu, paging by pull-up and reset by pull-down,
 * and reloading after a publish. Notices live in the store's `school_notices` collection. Tests
 * add copies of notice 7004 there to make more pages or a new notice. `pull` fires the list's
 * refresh callback directly and is shared with other tests.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static cn.alvarel.alvarel2b.activity.CommuncationActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InnerNoticeActivityTest {
    private ChatTestSupport support;
    private InnerNoticeActivity_ activity;

    @Before
    public void setUp() throws Exception {
        support = new ChatTestSupport();
        support.login("zhangwei");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(InnerNoticeActivity_.class).setup().get();
        // The list loads asynchronously; an adapter means the first page has arrived.
        waitFor(() -> activity.adapter != null);
    }

    private View row(int i) {
        ListAdapter adapter = activity.listView.getRefreshableView().getAdapter();
        // Data rows sit one position after the pull-to-refresh header.
        return adapter.getView(i + 1, null, activity.listView.getRefreshableView());
    }

    /** Ends a pull as the list view does: with the listener it was given. */
    static void pull(PullToRefreshBase<?> view, boolean up) throws Exception {
        // The refresh listener is held in a private field of `PullToRefreshBase`, so it is read by
        // reflection; the cast assumes the list was given an `OnRefreshListener2`.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) f.get(view);
        // Up asks for the next page and down reloads from the start, the same callbacks a finished
        // gesture would call.
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
    }

    /**
     * Returns the live stored object, so later assertions see changes the server made to it.
     */
    private JsonObject notice(String id) {
        for (JsonElement e : support.server.store().list("school_notices")) {
            if (e.getAsJsonObject().get("nt_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void listsTheTeachersNoticesWithReadStateAndOpensOne() {
        open();
        // 7005 goes to grade 8, which 张伟 does not teach
        assertEquals(2, activity.noticeList.size());
        assertEquals("语文组周三下午教研活动，地点三楼会议室。", text(row(0), R.id.xiaonei_item_notice_content));
        assertEquals("张伟", text(row(0), R.id.xiaonei_item_notice_name));
        // its receivers are the other 语文 teachers, not 张伟 who published it
        assertEquals("已读 1/1", text(row(0), R.id.xiaonei_item_notice_read_num));
        assertEquals("王强", text(row(1), R.id.xiaonei_item_notice_name));
        // This notice goes to the whole school, shown in the class column.
        assertEquals("全校", text(row(1), R.id.xiaonei_item_notice_class));
        // Notice 7001 has not been read by the logged-in teacher, so its unread marker shows.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.xiaonei_item_notice_unread).getVisibility());

        // Position 2 is the header plus data row 1.
        activity.listView.getRefreshableView().performItemClick(row(1), 2, 2);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NoticeDetailActivity_.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("7001", detail.intent.getStringExtra("noticeId"));
        // Opening the notice hides its unread marker at once, without waiting for a reload.
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.xiaonei_item_notice_unread).getVisibility());
    }

    @Test
    public void markAllReadIsStoredAndReloadsTheList() {
        open();
        // The add button opens a popup menu, fetched here as the latest popup window.
        activity.addButton.performClick();
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.jiaxiao_pop_setread).performClick();
        waitFor(() -> "已全部标为已读".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast the list is reloaded, and it still has its two notices.
        waitFor(() -> activity.noticeList.size() == 2);

        // The mark is stored on the server: 501 now appears in notice 7001's reads.
        assertTrue(notice("7001").getAsJsonArray("reads").toString().contains("501"));
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.xiaonei_item_notice_unread).getVisibility());
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsOver() throws Exception {
        JsonArray notices = support.server.store().list("school_notices");
        // Ten copies with ids 8000 to 8009 bring the list to 12 notices, more than one page of 10.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = notice("7004").deepCopy();
            copy.addProperty("nt_id", String.valueOf(8000 + i));
            notices.add(copy);
        }
        open();
        assertEquals(10, activity.noticeList.size());
        // The newest ids come first, so 8009 heads the first page.
        assertEquals("8009", activity.noticeList.get(0).getNt_id());

        pull(activity.listView, true);
        // The second page adds the remaining 2, ending with the oldest notice, 7001.
        waitFor(() -> activity.noticeList.size() == 12);
        assertEquals("7001", activity.noticeList.get(11).getNt_id());
        // With the last page loaded, `lastId` becomes "-1".
        assertEquals("-1", activity.lastId);

        // A further pull-up requests nothing and only shows the all-loaded toast, so the count
        // stays 12.
        pull(activity.listView, true);
        waitFor(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, activity.noticeList.size());

        // Pulling down replaces the list with the first page again, so the count drops back to 10.
        pull(activity.listView, false);
        waitFor(() -> activity.noticeList.size() == 10 && !"0".equals(activity.lastId));
        assertEquals("8009", activity.noticeList.get(0).getNt_id());
    }

    @Test
    public void aPublishedNoticeReloadsTheList() {
        open();
        activity.addButton.performClick();
        // The publish item of the same popup starts the publish screen for a result.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.jiaxiao_pop_publish).performClick();
        ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InnerPublishActivity_.class.getName(), publish.intent.getComponent().getClassName());

        // A new notice is put in the store before `RESULT_OK` arrives, so the reload it triggers
        // picks it up.
        JsonObject added = notice("7004").deepCopy();
        added.addProperty("nt_id", "7100");
        support.server.store().list("school_notices").add(added);
        shadowOf(activity).receiveResult(publish.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> activity.noticeList.size() == 3);
        // With the highest id, 7100, the new notice lands first.
        assertEquals("7100", activity.noticeList.get(0).getNt_id());
    }
}
