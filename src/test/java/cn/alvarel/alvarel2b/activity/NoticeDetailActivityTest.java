/*
 * Robolectric tests open NoticeDetailActivity_ and SchoolUnreadActivity_ for a given notice id
 * against the ChatTestSupport server, with the user logged in before each test and the server
 * stopped after it. open() builds a screen with the noticeId extra, and notice() reads a notice
 * back from the store's school_notices list. Tests use notice() both to preset data and to check
 * what the screens wrote: reads, votes and deletion. shown() reads the text of a TextView found by
 * id.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static cn.alvarel.alvarel2b.activity.CommuncationActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActivityTest {
    private ChatTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ChatTestSupport();
        support.login("zhangwei");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * setup() brings the activity to resumed so its loading starts; every screen here takes the
     * notice through the noticeId string extra.
     */
    private <T extends android.app.Activity> T open(Class<T> cls, String noticeId) {
        return Robolectric.buildActivity(cls, new Intent(support.context, cls).putExtra("noticeId", noticeId)).setup().get();
    }

    /**
     * Scans school_notices in order for a matching nt_id and returns null when none matches; the
     * delete test relies on that null to prove the notice is gone.
     */
    private JsonObject notice(String id) {
        for (JsonElement e : support.server.store().list("school_notices")) {
            if (e.getAsJsonObject().get("nt_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNoticeAndTakesOneVote() {
        NoticeDetailActivity_ activity = open(NoticeDetailActivity_.class, "7001");
        // Visibility of the vote area is the signal waited on, since the text fields are read only
        // after the notice has loaded.
        waitFor(() -> activity.findViewById(R.id.xiaonei_vote_root).getVisibility() == View.VISIBLE);
        assertEquals("周五下午召开全体教师会议", shown(activity, R.id.notice_detail_content));
        assertEquals("王强", shown(activity, R.id.notice_detail_name));
        // opening it counted 张伟 as a reader; its publisher 王强 is not one of its receivers
        assertEquals("2/2", shown(activity, R.id.notice_detail_readnum));
        // For notice 7001 the delete button stays gone, while the delete test shows it for 7004.
        assertEquals(View.GONE, activity.deleteButton.getVisibility());
        assertEquals(1, ((GridView) activity.findViewById(R.id.notice_detail_gridview)).getAdapter().getCount());

        ListView options = (ListView) activity.findViewById(R.id.xiaonei_vote_listview);
        // Committing with no option chosen only shows the vote-first toast.
        activity.findViewById(R.id.xiapnei_vote_commit).performClick();
        waitFor(() -> "请先投票".equals(ShadowToast.getTextOfLatestToast()));
        // Selecting position 1 marks the second option, and a fresh view of that row shows its
        // choice mark.
        options.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, options.getAdapter().getView(1, null, options).findViewById(R.id.choice_school).getVisibility());
        activity.findViewById(R.id.xiapnei_vote_commit).performClick();
        // After a successful commit the results area appears; the wait is on it.
        waitFor(() -> activity.findViewById(R.id.xiaonei_vote_showdata).getVisibility() == View.VISIBLE);

        // The stored votes of 7001 under key 501 now read 2.
        assertEquals(2, notice("7001").getAsJsonObject("votes").get("501").getAsInt());
        assertEquals(View.GONE, activity.findViewById(R.id.xiaonei_vote_operate).getVisibility());
        ListView results = (ListView) activity.findViewById(R.id.xiaonei_vote_show_listview);
        // The second result row shows the chosen option, its count and percentage as one string,
        // and the check mark for the viewer's choice.
        View mine = results.getAdapter().getView(1, null, results);
        assertEquals("请假", text(mine, R.id.vote_option));
        assertEquals("1票 50%", text(mine, R.id.vote_count));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.vote_check).getVisibility());
    }

    @Test
    public void theUnreadTeachersOpenFromTheDetail() {
        NoticeDetailActivity_ detail = open(NoticeDetailActivity_.class, "7001");
        waitFor(() -> "周五下午召开全体教师会议".equals(shown(detail, R.id.notice_detail_content)));
        detail.findViewById(R.id.unread_layout).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Tapping the unread area starts SchoolUnreadActivity_ with the same noticeId string.
        assertEquals(SchoolUnreadActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("noticeId"));

        SchoolUnreadActivity_ unread = Robolectric.buildActivity(SchoolUnreadActivity_.class, next).setup().get();
        GridView grid = (GridView) unread.findViewById(R.id.school_unread_gridview);
        // The adapter is set once loading ends, so a non-null adapter shows the grid has been
        // filled.
        waitFor(() -> grid.getAdapter() != null);
        // 李娜 had read it and 张伟 just opened it; its publisher 王强 is not listed
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void aNoticeWithNoReceiversShowsAnEmptyReceiverLine() {
        // Emptying the notice's ids before the screen opens leaves it with no receivers.
        notice("7004").add("ids", new JsonArray());
        NoticeDetailActivity_ activity = open(NoticeDetailActivity_.class, "7004");
        waitFor(() -> "语文组周三下午教研活动，地点三楼会议室。".equals(shown(activity, R.id.notice_detail_content)));
        // With no receivers, the receiver line is an empty string.
        assertEquals("", shown(activity, R.id.notice_detail_class));
    }

    @Test
    public void thePublisherDeletesTheNotice() {
        NoticeDetailActivity_ activity = open(NoticeDetailActivity_.class, "7004");
        // The delete button becomes visible for notice 7004 once it has loaded.
        waitFor(() -> activity.deleteButton.getVisibility() == View.VISIBLE);
        activity.deleteButton.performClick();
        // The confirm button of the delete dialog removes the notice; the activity then finishes
        // with RESULT_OK, and notice() returns null.
        activity.deleteDialog.findViewById(R.id.confirm_btn).performClick();
        waitFor(activity::isFinishing);

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(null, notice("7004"));
    }

    @Test
    public void aNoticeOfAnotherGradeIsNotShown() {
        NoticeDetailActivity_ activity = open(NoticeDetailActivity_.class, "7005");
        // The content stays empty here, so the hidden progress dialog is the only sign that
        // loading has ended.
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("", shown(activity, R.id.notice_detail_content));
        // Opening notice 7005 writes nothing: 501 is absent from its reads and its votes stay
        // empty.
        assertFalse(notice("7005").getAsJsonArray("reads").toString().contains("501"));
        assertTrue(notice("7005").getAsJsonObject("votes").entrySet().isEmpty());
    }
}
