/*
 * Checks WebSocketService's live chat against the local chat server: storing incoming messages,
 * counting them, and posting events, as well as reconnecting after a drop. setUp logs in and
 * stores contacts, and each test then connects through ChatTestSupport. The client id is read from
 * K12Application's token, and a new, non-empty token shows that a fresh login took place. Closing
 * the server's connections sets the service's connectPending flag. A connectivity broadcast then
 * makes it try again, and one test points the static imUrl at a closed port for a single attempt.
 */
package cn.alvarel.alvarel2b.service;

import android.content.Intent;
import android.net.ConnectivityManager;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.event.Result;
import cn.alvarel.alvarel2b.utils.DbUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.java_websocket.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebSocketServiceTest {
    private ChatTestSupport chat;
    /**
     * Synchronized because each Result is added by whichever thread posts it, and the test thread
     * reads the list at the same time.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());

    @Before
    public void setUp() throws Exception {
        chat = new ChatTestSupport();
        chat.login("zhangwei");
        chat.storeContacts("1001");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        chat.stop();
    }

    /**
     * EventBus finds this handler by the method name onEvent, so renaming it stops events from
     * arriving. Only the event's code is recorded.
     */
    public void onEvent(Result result) {
        events.add(result.getCode());
    }

    @Test
    public void incomingMessagesAreStoredCountedAndAnnounced() {
        EventBus.getDefault().register(this);
        // The test registers for events before connecting, so no event from the delivered messages
        // is missed.
        chat.connectChat();

        // Both messages go from user 1002 to 1001, and the message ids m1 and m2 differ.
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "明天开会", "m1");
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "三点", "m2");
        // The wait is for both frames to reach the client before the database is read.
        waitFor(() -> chat.frames.size() == 2);

        assertEquals(2, DbUtils.getUnreadCount(chat.context, "1002"));
        assertEquals("三点", DbUtils.getRecentTeacher(chat.context, "1001", "1002").getContent());
        // Long.MAX_VALUE as the upper bound takes in every stored message between the two
        // teachers.
        assertEquals(2, DbUtils.getTeacherChatMsgs(chat.context, "1001", "1002", String.valueOf(Long.MAX_VALUE)).size());
        // each one raises the teachers' grid badge (code 1 = teacher message)
        assertEquals(List.of(1, 1), events);
        // nothing waits in the offline queue: both went out over the live socket
        assertTrue(chat.server.store().offline.isEmpty());
    }

    @Test
    public void aDroppedConnectionLogsInAgainOnTheNextNetworkChange() {
        WebSocketService service = chat.connectChat();
        // Saved so that a later login can be told apart by its new token.
        String firstClientId = K12Application.getInstance().getToken();

        // Closing the connections from the server side makes the client see a dropped link.
        for (WebSocket connection : chat.server.chat().getConnections()) {
            connection.close();
        }
        waitFor(() -> service.connectPending);
        // A connectivity change is what makes the service reconnect once it is marked pending.
        chat.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !firstClientId.equals(K12Application.getInstance().getToken())
                && !K12Application.getInstance().getToken().isEmpty());

        assertNotEquals(firstClientId, K12Application.getInstance().getToken());
        // After logging in again, the server holds exactly one connection, not one extra per
        // attempt.
        assertEquals(1, chat.server.chat().getConnections().size());
    }

    @Test
    public void aConnectThatFailedIsTriedAgainOnTheNextNetworkChange() {
        WebSocketService service = chat.connectChat();
        String firstClientId = K12Application.getInstance().getToken();
        // Saved so that the real chat address can be put back after the failed attempt.
        String imUrl = WebSocketService.imUrl;
        for (WebSocket connection : chat.server.chat().getConnections()) {
            connection.close();
        }
        waitFor(() -> service.connectPending);
        // the chat server is out of reach for a moment: nothing listens on port 1
        WebSocketService.imUrl = "http://127.0.0.1:1";
        chat.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> service.connectPending);

        // With the address restored, the next connectivity change logs in successfully and yields
        // a new token.
        WebSocketService.imUrl = imUrl;
        chat.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !firstClientId.equals(K12Application.getInstance().getToken())
                && !K12Application.getInstance().getToken().isEmpty());
    }
}
