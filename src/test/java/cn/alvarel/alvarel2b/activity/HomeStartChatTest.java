/*
 * Checks what the home screen does for chat on start: syncing contacts into the local database,
 * starting `WebSocketService`, and pulling messages that arrived while no client was connected.
 * `ChatTestSupport` runs the server, and `DbUtils` reads the results from the local database. The
 * test class subscribes itself to `EventBus` to record the unread-badge events that start-up
 * posts.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.event.Result;
import cn.alvarel.alvarel2b.model.SortModel;
import cn.alvarel.alvarel2b.service.WebSocketService;
import cn.alvarel.alvarel2b.utils.DbUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home screen does for chat when it starts: contact sync, chat service, offline messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartChatTest {
    private ChatTestSupport chat;
    /**
     * Filled by `EventBus` delivery and read by the test thread, so the list is wrapped as
     * synchronized.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());

    @Before
    public void setUp() throws Exception {
        chat = new ChatTestSupport();
        chat.login("zhangwei");
    }

    @After
    public void tearDown() {
        // Runs after every test, so a subscription made in one test never receives events posted
        // in the next.
        EventBus.getDefault().unregister(this);
        chat.stop();
    }

    /**
     * Greenrobot `EventBus` finds subscriber methods by the `onEvent` name. This one records each
     * `Result` code so the test can check which badges were raised.
     */
    public void onEvent(Result result) {
        events.add(result.getCode());
    }

    @Test
    public void theFirstStartStoresTeachersAndParentsAndStartsTheChatService() {
        IndexActivity_ home = Robolectric.buildActivity(IndexActivity_.class).setup().get();
        // The contact sync is asynchronous. The wait ends when the local database holds two
        // contacts of type "1" and three of type "0".
        waitFor(() -> DbUtils.getContacts(home, "1").size() == 2 && DbUtils.getContacts(home, "0").size() == 3);

        List<String> teachers = new ArrayList<>();
        for (SortModel teacher : DbUtils.getContacts(home, "1")) {
            teachers.add(teacher.getName());
        }
        // Sorted so the assertion does not depend on the order rows come out of the database.
        Collections.sort(teachers);
        // the teacher himself (张伟) is not among his contacts
        assertEquals(List.of("李娜", "王强"), teachers);
        // The students of class 71 are stored too, and are looked up by class.
        assertEquals(2, DbUtils.getStudentsByClass(home, "71").size());
        assertEquals(WebSocketService.class.getName(),
                shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void messagesSentWhileAwayArriveOnTheNextStart() {
        // Contacts are stored before the start, and three messages are queued for delivery while
        // no client is connected.
        chat.storeContacts("1001");
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "收到请回复", "o1");
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "今天下午", "o2");
        chat.server.chat().deliver("3001", "0", "1001", "1", "1", "老师好", "o3");
        // Registered before the home screen is built, so no badge event from its start can be
        // missed.
        EventBus.getDefault().register(this);

        IndexActivity_ home = Robolectric.buildActivity(IndexActivity_.class).setup().get();
        // The wait uses the last queued sender's count, which rises only after the offline
        // messages have been fetched.
        waitFor(() -> DbUtils.getUnreadCount(home, "3001") == 1);

        // Both messages from the first sender count as unread.
        assertEquals(2, DbUtils.getUnreadCount(home, "1002"));
        // one badge event per sender: 1 = teachers' chat, 1000 = parents' chat
        assertTrue(events.contains(1) && events.contains(1000));
        // Fetching empties the server's offline queue, so the messages are not delivered twice.
        assertTrue(chat.server.store().offline.isEmpty());
    }
}
