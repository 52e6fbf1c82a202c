/*
 * Checks the home notice list screen for the logged-in teacher: what its rows show, paging,
 * opening a notice, and reloading after one is deleted. `pull` from `InnerNoticeActivityTest`
 * triggers refreshes, and `text` from `CommuncationActivityTest` reads row fields. The server runs
 * through `ChatTestSupport`, and the store is edited directly to shape what the next reload
 * returns.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;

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
import static cn.alvarel.alvarel2b.activity.InnerNoticeActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeNoticeActivityTest {
    private ChatTestSupport support;
    private HomeNoticeActivity_ activity;

    @Before
    public void setUp() throws Exception {
        support = new ChatTestSupport();
        support.login("zhangwei");
        activity = Robolectric.buildActivity(HomeNoticeActivity_.class).setup().get();
        // `lastId` of "-1" marks that no further page remains, so setUp waits until the first load
        // has fetched the whole list.
        waitFor(() -> "-1".equals(activity.lastId));
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private View row(int i) {
        ListView list = activity.noticeListView.getRefreshableView();
        // The pull-to-refresh list adds a header at adapter position 0, so data row i sits at i +
        // 1.
        return list.getAdapter().getView(i + 1, null, list);
    }

    @Test
    public void listsTheTeachersNoticesAndOpensOne() throws Exception {
        // 7006 is 李娜's
        assertEquals(2, activity.notices.size());
        assertEquals("本周六上午召开初一年级期中家长会。", text(row(0), R.id.notice_content));
        assertEquals("初一", text(row(0), R.id.notice_class));
        // The row shows read count over receivers, here two of three.
        assertEquals("已读 2/3", text(row(0), R.id.notice_read_num));
        assertEquals("初一(1)班", text(row(1), R.id.notice_class));
        // The image area is shown for a notice that carries photos.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.img_layout).getVisibility());

        // Everything was already loaded, so pulling up shows the all-loaded toast instead of
        // requesting more.
        pull(activity.noticeListView, true);
        waitFor(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));

        // Position 2 is the header plus data row 1, which is notice 7002.
        activity.noticeListView.getRefreshableView().performItemClick(row(1), 2, 2);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HomeDetailActivity_.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("7002", detail.intent.getStringExtra("noticeId"));

        // the notice was deleted there
        support.server.store().list("home_notices").remove(0);
        // `receiveResult` calls the activity's result handler as if the detail screen had finished
        // with `RESULT_OK`.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> activity.notices.size() == 1);

        activity.addButton.performClick();
        ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();
        // The add button starts the publish screen for a result, so a finished publish can reload
        // this list later.
        assertEquals(NoticePublishActivity_.class.getName(), publish.intent.getComponent().getClassName());
    }
}
