/*
 * Drives the notice detail screen for notice 7002 against the local server that `ChatTestSupport`
 * starts. The user is logged in as the notice's publisher. Each test reads the activity's fields
 * and views, clicks them, and waits for background replies with `waitFor`. Results are checked in
 * two places: the activity's own state, and the JSON collections in `support.server.store()`. A
 * fresh support and activity are built before every test and stopped after it, so changes such as
 * deleted notices or added comments do not carry over.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ReceiverModel;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeDetailActivityTest {
    /**
     * Owns the logged-in session and the server; it is created first in setUp so the activity's
     * requests have somewhere to go.
     */
    private ChatTestSupport support;
    private HomeDetailActivity_ activity;

    @Before
    public void setUp() throws Exception {
        support = new ChatTestSupport();
        support.login("zhangwei");
        Intent intent = new Intent(support.context, HomeDetailActivity_.class).putExtra("noticeId", "7002");
        activity = Robolectric.buildActivity(HomeDetailActivity_.class, intent).setup().get();
        // The activity loads asynchronously, so the tests start only once the comment adapter
        // exists and the `needsRefresh` flag has cleared.
        waitFor(() -> activity.commentAdapter != null && !activity.needsRefresh);
    }

    @After
    public void tearDown() {
        // Stopping the support after every test shuts the server down, so the next test's setUp
        // starts from the seeded data again.
        support.stop();
    }

    /**
     * Walks the live store list by `nt_id` and returns the stored JSON object itself. It returns
     * null once a notice is gone, which the delete test relies on.
     */
    private JsonObject notice(String id) {
        for (JsonElement e : support.server.store().list("home_notices")) {
            if (e.getAsJsonObject().get("nt_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private View comment(int i) {
        // Passing null as the recycled view makes the adapter build a fresh row each call, so a
        // click on the returned view reaches that row's own listeners.
        return activity.commentAdapter.getView(i, null, activity.commentListView);
    }

    @Test
    public void showsTheNoticeVoteAndCommentsToItsPublisher() {
        assertEquals("国庆假期安全提醒：假期注意交通和用电安全，按时完成作业。", activity.contentView.getText().toString());
        // The read count is shown as read over total receivers: one of this notice's two receivers
        // has read it.
        assertEquals("1/2", activity.readNumView.getText().toString());
        // The delete button is shown only to the publisher, which is who the setUp login is.
        assertEquals(View.VISIBLE, activity.topbarDeleteButton.getVisibility());
        assertEquals("初一(1)班", ((TextView) activity.findViewById(R.id.xiaonei_vote_show_class)).getText().toString());
        ListView votes = (ListView) activity.findViewById(R.id.xiaonei_vote_show_listview);
        // The vote row combines the vote count with its share of all votes, so a single vote reads
        // as 100%.
        assertEquals("1票 100%", text(votes.getAdapter().getView(0, null, votes), R.id.vote_count));

        // the publisher sees the hidden comment too, with its switch
        assertEquals("2", activity.commentCountView.getText().toString());
        assertEquals("收到，谢谢老师", text(comment(0), R.id.item_content));
        assertEquals("家长", text(comment(0), R.id.item_user_type));
        // The `open_btn` label follows each comment's visibility: the first comment is shown
        // publicly and the second is not.
        assertEquals("公开", text(comment(0), R.id.open_btn));
        assertEquals("不公开", text(comment(1), R.id.open_btn));

        GridView photos = (GridView) activity.findViewById(R.id.notice_detail_gridview);
        // `performItemClick` with a null view calls the grid's item listener for position 0
        // directly.
        photos.performItemClick(null, 0, 0);
        // Robolectric only records started activities; this pops the intent the photo click
        // produced.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity_.class.getName(), viewer.getComponent().getClassName());
        assertEquals("splash.png", viewer.getStringArrayListExtra("files").get(0));
    }

    @Test
    public void commentsAreSentHiddenAndSwitchedOff() {
        // Sending with an empty input only raises the prompt toast, and the comment list stays at
        // 2.
        activity.sendButton.performClick();
        waitFor(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));

        activity.commentInput.setText("请家长签字后交回");
        activity.sendButton.performClick();
        // The comment list grows from 2 to 3 once the server has answered the send.
        waitFor(() -> activity.comments.size() == 3);
        assertEquals("请家长签字后交回", text(comment(2), R.id.item_content));
        assertEquals("老师", text(comment(2), R.id.item_user_type));
        // The new comment is also in the stored notice, so it was sent to the server and not just
        // added on screen.
        assertEquals(3, notice("7002").getAsJsonArray("comments").size());

        comment(0).findViewById(R.id.open_btn).performClick();
        // The switch opens a confirm dialog held in `progressDialog2`; nothing changes until its
        // confirm button is clicked.
        activity.progressDialog2.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "0".equals(activity.comments.get(0).getIsshow()));
        // The stored `isshow` flips to "0", matching the local model checked just above.
        assertEquals("0", notice("7002").getAsJsonArray("comments").get(0).getAsJsonObject().get("isshow").getAsString());

        // Turning comments off hides the input area, stores `comment_enable` as "0", and relabels
        // the switch.
        activity.commentSwitch.performClick();
        waitFor(() -> activity.editLayout.getVisibility() == View.GONE);
        assertEquals("0", notice("7002").get("comment_enable").getAsString());
        assertEquals("打开评论", activity.commentTextView.getText().toString());
    }

    @Test
    public void theUnreadParentsOpenByClass() {
        activity.findViewById(R.id.unread_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeUnreadActivity_.class.getName(), next.getComponent().getClassName());
        // The receiver parcelable names each class the notice went to; this notice has one class.
        assertEquals("初一(1)班", ((ReceiverModel) next.getParcelableExtra("receiver")).getData().get(0).getName());

        // The recorded intent is not launched automatically, so the unread screen is built from it
        // by hand.
        HomeUnreadActivity_ unread = Robolectric.buildActivity(HomeUnreadActivity_.class, next).setup().get();
        // The unread screen has one page per receiving class.
        assertEquals(1, unread.pager.getAdapter().getCount());
        GridView grid = (GridView) unread.findViewById(R.id.unread_gridview);
        // The unread grid is filled after a server reply, so the test waits for its adapter first.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        // The only unread receiver is the one parent left from the "1/2" read count.
        assertEquals("李小红家长", text(grid.getAdapter().getView(0, null, grid), R.id.unread_name));
    }

    @Test
    public void aTapOnTheUnreadAreaBeforeTheDetailArrivesOpensNothing() {
        HomeDetailActivity_ early;
        // the stand-in answers no request while its store is held, so the tap comes before the reply
        synchronized (support.server.store()) {
            Intent intent = new Intent(support.context, HomeDetailActivity_.class).putExtra("noticeId", "7002");
            early = Robolectric.buildActivity(HomeDetailActivity_.class, intent).setup().get();
            // The detail reply has not arrived yet, so the tap has no receiver data to pass on.
            early.findViewById(R.id.unread_layout).performClick();
        }
        // Tapping before the data arrives starts no activity.
        assertNull(shadowOf(early).getNextStartedActivity());
        // Once the store is released, the reply arrives and the read count fills in normally.
        waitFor(() -> "1/2".equals(early.readNumView.getText().toString()));
    }

    @Test
    public void theUnreadCountsOfAGradeNoticeShowByClass() {
        Intent intent = new Intent(support.context, HomeDetailActivity_.class).putExtra("noticeId", "7003");
        HomeDetailActivity_ grade = Robolectric.buildActivity(HomeDetailActivity_.class, intent).setup().get();
        // Notice 7003 goes to a whole grade, so the class field shows the grade name; the test
        // waits for it as a sign the detail has loaded.
        waitFor(() -> "初一".equals(grade.classView.getText().toString()));
        grade.findViewById(R.id.unread_layout).performClick();

        HomeUnreadActivity_ unread = Robolectric.buildActivity(HomeUnreadActivity_.class, shadowOf(grade).getNextStartedActivity()).setup().get();
        GridView rows = (GridView) unread.findViewById(R.id.unread_gridview);
        waitFor(() -> rows.getAdapter() != null);
        // For a grade notice, each grid item is a plain string per class giving read over total.
        // The first class has one of two read, the second one of one.
        assertEquals("初一(1)班  已读 1/2", rows.getAdapter().getItem(0));
        assertEquals("初一(2)班  已读 1/1", rows.getAdapter().getItem(1));
    }

    @Test
    public void thePublisherDeletesTheNotice() {
        activity.topbarDeleteButton.performClick();
        activity.deleteDialog.findViewById(R.id.confirm_btn).performClick();
        // Confirming the delete finishes the activity, so the test waits until `isFinishing` is
        // true.
        waitFor(activity::isFinishing);
        // `RESULT_OK` tells the list screen that opened this one to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(notice("7002"));
    }
}
