/*
 * Tests the teacher contacts screen: recent conversations on page 0, and all teachers with pinyin
 * search on page 1. ChatTestSupport logs in, stores the contacts of user 1001 and connects the
 * chat socket before the activity is built. Messages are pushed through the server's chat, and the
 * tests check the recent list, the unread counts and the local database through DbUtils. Clicking
 * a teacher starts SocketChatActivity_ with the peer's id, name and type.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.DbUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommuncationActivityTest {
    private ChatTestSupport chat;
    /**
     * Built in setUp after the chat connects, so the screen registers for messages that arrive
     * later.
     */
    private CommuncationActivity_ activity;

    @Before
    public void setUp() throws Exception {
        chat = new ChatTestSupport();
        chat.login("zhangwei");
        chat.storeContacts("1001");
        chat.connectChat();
        activity = Robolectric.buildActivity(CommuncationActivity_.class).setup().get();
    }

    @After
    public void tearDown() {
        chat.stop();
    }

    /**
     * Package-visible so the parents test reuses the same row reader.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    @Test
    public void recentConversationsAndAllTeachersWithSearch() {
        // The second argument "1" is the teacher send type; a parent's message uses "0", as the
        // parents test shows.
        chat.server.chat().deliver("1003", "1", "1001", "1", "1", "周五开会", "m1");
        ListView recent = list(R.id.recent_contact_listview);
        // Waits for exactly one row, since the adapter may exist before the delivered message is
        // applied.
        waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getCount() == 1);
        View row = recent.getAdapter().getView(0, null, recent);
        assertEquals("王强", text(row, R.id.item_name));
        assertEquals("周五开会", text(row, R.id.item_content));
        assertEquals("1", text(row, R.id.unread_count));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_count).getVisibility());

        ((ViewPager) activity.findViewById(R.id.communcation_pager)).setCurrentItem(1);
        ListView all = list(R.id.country_lvcountry);
        assertEquals(2, all.getAdapter().getCount());
        View first = all.getAdapter().getView(0, null, all);
        assertEquals("李娜", text(first, R.id.title));
        // The section header is the pinyin initial, L for 李娜, and the list is sorted so that 李
        // comes before 王.
        assertEquals("L", text(first, R.id.catalog));
        assertEquals("王强", text(all.getAdapter().getView(1, null, all), R.id.title));

        // a pinyin prefix finds the teacher by name
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("wang");
        assertEquals(1, all.getAdapter().getCount());
        View match = all.getAdapter().getView(0, null, all);
        assertEquals("王强", text(match, R.id.title));

        // Position 0 of the filtered list is 王强, id 1003, so the intent must target that teacher.
        all.performItemClick(match, 0, 0);
        Intent chatIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocketChatActivity_.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("1003", chatIntent.getStringExtra("toUid"));
        assertEquals("王强", chatIntent.getStringExtra("toUname"));
        assertEquals("1", chatIntent.getStringExtra("toutype"));
        // Opening the conversation resets that contact's unread count to 0 in the database.
        assertEquals(0, DbUtils.getUnreadCount(activity, "1003"));
    }

    @Test
    public void aBurstFromTwoColleaguesIsAllShownCountedAndStored() {
        for (int i = 1; i <= 10; i++) {
            chat.server.chat().deliver("1002", "1", "1001", "1", "1", "李娜" + i, "a" + i);
            chat.server.chat().deliver("1003", "1", "1001", "1", "1", "王强" + i, "b" + i);
        }
        ListView recent = list(R.id.recent_contact_listview);
        // Twenty frames are 10 messages from each of two senders; idling afterwards runs the UI
        // updates they posted.
        waitFor(() -> chat.frames.size() == 20);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, recent.getAdapter().getCount());
        assertEquals("10", text(recent.getAdapter().getView(0, null, recent), R.id.unread_count));
        assertEquals("10", text(recent.getAdapter().getView(1, null, recent), R.id.unread_count));
        // Long.MAX_VALUE is used as the upper time bound, so every stored message of the pair is
        // returned.
        assertEquals(10, DbUtils.getTeacherChatMsgs(activity, "1001", "1002", String.valueOf(Long.MAX_VALUE)).size());
        assertEquals(10, DbUtils.getTeacherChatMsgs(activity, "1001", "1003", String.valueOf(Long.MAX_VALUE)).size());
        // the database still takes writes afterwards
        DbUtils.updateRecentUnread(activity, "1002", "0", String.valueOf(System.currentTimeMillis()));
        assertEquals(0, DbUtils.getUnreadCount(activity, "1002"));
    }

    @Test
    public void deletingARecentConversationRemovesItAndItsUnreadCount() {
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "收到", "m1");
        ListView recent = list(R.id.recent_contact_listview);
        waitFor(() -> recent.getChildCount() == 1);

        // Calls the long-click listener directly with the first visible row; the delete entry is
        // the popup's first child.
        recent.getOnItemLongClickListener().onItemLongClick(recent, recent.getChildAt(0), 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View delete = ((ViewGroup) menu.getContentView()).getChildAt(0);
        assertEquals("删除", ((TextView) delete).getText().toString());
        delete.performClick();

        // Deleting removes both the list row and the stored recent-contact record.
        assertEquals(0, recent.getAdapter().getCount());
        assertFalse(DbUtils.isRecentContactExists(activity, "1002"));
    }
}
