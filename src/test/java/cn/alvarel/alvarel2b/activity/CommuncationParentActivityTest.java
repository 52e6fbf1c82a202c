/*
 * Tests the parents contacts screen. A parent's message, with send type 0, lands in the recent
 * list. Page 1 shows a horizontal list of classes whose selection reloads that class's parents,
 * sorted by pinyin. The setup is the same as for the teacher screen: log in, store the contacts of
 * user 1001, connect chat. Clicking a parent starts SocketChatActivity_ with that parent as the
 * peer.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static cn.alvarel.alvarel2b.activity.CommuncationActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommuncationParentActivityTest {
    private ChatTestSupport chat;

    @Before
    public void setUp() throws Exception {
        chat = new ChatTestSupport();
        chat.login("zhangwei");
        chat.storeContacts("1001");
        chat.connectChat();
    }

    @After
    public void tearDown() {
        chat.stop();
    }

    @Test
    public void recentParentsAndParentsByClass() {
        CommuncationParentActivity_ activity = Robolectric.buildActivity(CommuncationParentActivity_.class).setup().get();
        // a parent's message (sendtype 0) lands in the parents' recent list
        chat.server.chat().deliver("3002", "0", "1001", "1", "1", "孩子今天请假", "p1");
        ListView recent = (ListView) activity.findViewById(R.id.recent_contact_listview);
        waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getCount() == 1);
        View row = recent.getAdapter().getView(0, null, recent);
        assertEquals("李小红家长", text(row, R.id.item_name));
        assertEquals("1", text(row, R.id.unread_count));

        ((ViewPager) activity.findViewById(R.id.communcation_pager)).setCurrentItem(1);
        AdapterView<?> classes = (AdapterView<?>) activity.findViewById(R.id.contact_horizontal_listview);
        ListView parents = (ListView) activity.findViewById(R.id.country_lvcountry);
        waitFor(() -> parents.getAdapter() != null);
        // Three classes are offered, and the first is selected when the page loads.
        assertEquals(3, classes.getAdapter().getCount());
        // the first class is shown first: 初一(1)班 has two parents, sorted by pinyin
        assertEquals(2, parents.getAdapter().getCount());
        assertEquals("李小红家长", text(parents.getAdapter().getView(0, null, parents), R.id.title));

        // Selecting class 1 reloads the parent list, so the wait is on the new count, 1, rather
        // than on the adapter.
        classes.performItemClick(null, 1, 1);
        waitFor(() -> parents.getAdapter().getCount() == 1);
        View zhao = parents.getAdapter().getView(0, null, parents);
        assertEquals("赵小刚家长", text(zhao, R.id.title));

        parents.performItemClick(zhao, 0, 0);
        Intent chatIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocketChatActivity_.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("3003", chatIntent.getStringExtra("toUid"));
        // toutype 0 marks the peer as a parent, matching send type 0 of parent messages.
        assertEquals("0", chatIntent.getStringExtra("toutype"));
    }
}
