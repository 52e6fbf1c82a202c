/*
 * Robolectric tests run SocketChatActivity_ for the conversation between 1001 and peer 1002
 * against the ChatTestSupport server. setUp logs in, stores contacts, connects the chat, records a
 * recent contact and opens the screen, keeping the controller so a test can move the activity
 * through its lifecycle. Sent messages go through send(), the server relays them into
 * store.messages, and the results are read back from three places: the activity's list and rows,
 * relayed(), and the local database through stored(). Incoming messages are pushed with
 * chat().deliver, and the size of chat.frames is the count the tests wait on after each exchange.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.ChatMsgModel;
import cn.alvarel.alvarel2b.utils.DbUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static cn.alvarel.alvarel2b.activity.CommuncationActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocketChatActivityTest {
    private ChatTestSupport chat;
    /**
     * The controller is kept so a test can pause, stop, restart and resume this same activity.
     */
    private ActivityController<SocketChatActivity_> screen;
    private SocketChatActivity_ activity;

    @Before
    public void setUp() throws Exception {
        chat = new ChatTestSupport();
        chat.login("zhangwei");
        chat.storeContacts("1001");
        chat.connectChat();
        // as the teachers' list opens it for 李娜, after adding her to the recent conversations
        DbUtils.insertRecentContact(chat.context, "1002", "1", "0", String.valueOf(System.currentTimeMillis()));
        Intent intent = new Intent(chat.context, SocketChatActivity_.class).putExtra("toUid", "1002").putExtra("toUname", "李娜")
                .putExtra("avatar", "").putExtra("toutype", "1").putExtra("tousex", "0");
        screen = Robolectric.buildActivity(SocketChatActivity_.class, intent).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        chat.stop();
    }

    /**
     * Asks the adapter for a fresh view of a position, so the checks do not depend on which rows
     * are laid out on screen.
     */
    private View row(int position) {
        return activity.adapter.getView(position, null, activity.chatListView.getRefreshableView());
    }

    private List<JsonObject> relayed() {
        // The copy is made while holding the list's monitor, the same one the last test holds to
        // keep the server waiting.
        synchronized (chat.server.store().messages) {
            return new ArrayList<>(chat.server.store().messages);
        }
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.chat_input)).setText(text);
        activity.findViewById(R.id.chat_send_btn).performClick();
        // Idling the main looper runs the work the click posted before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ChatMsgModel> stored() {
        // Reads the stored messages between 1001 and 1002, with Long.MAX_VALUE as the last
        // argument.
        return DbUtils.getTeacherChatMsgs(activity, "1001", "1002", String.valueOf(Long.MAX_VALUE));
    }

    @Test
    public void aSentTextIsRelayedAndTurnsDelivered() {
        send("明天的课调到下午");

        // The input box is cleared as soon as the message is sent.
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_input)).getText().toString());
        // A success flag of 1 is set only once the server confirms, so the wait marks the end of
        // the round trip.
        waitFor(() -> activity.messages.get(0).getMsgSendSuccess() == 1);

        JsonObject sent = relayed().get(0);
        assertEquals("1002", sent.get("recid").getAsString());
        assertEquals("明天的课调到下午", sent.get("data").getAsString());
        assertEquals("明天的课调到下午", text(row(0), R.id.chat_message));
        assertEquals(View.GONE, row(0).findViewById(R.id.chat_send_progressbar).getVisibility());
        // The local copy is updated to success 1, and the row's progress bar is hidden.
        assertEquals(1, stored().get(0).getMsgSendSuccess());
    }

    @Test
    public void historyShowsTheLastTenAndPullingLoadsOlderOnes() {
        // The screen built in setUp is finished before a second one opens over the new history.
        activity.finish();
        for (int i = 1; i <= 12; i++) {
            ChatMsgModel msg = new ChatMsgModel();
            msg.setSendId("1002");
            msg.setRecId("1001");
            msg.setMsg("消息" + i);
            msg.setMsgType("1");
            msg.setMsgId("h" + i);
            // Dates rise by one per message from 1700000000001 to 1700000000012, so message 1 is
            // the oldest.
            msg.setMsgDate(String.valueOf(1700000000000L + i));
            msg.setMsgSendSuccess(1);
            DbUtils.insertChatMsg(chat.context, msg);
        }
        Intent intent = new Intent(chat.context, SocketChatActivity_.class).putExtra("toUid", "1002").putExtra("toUname", "李娜")
                .putExtra("avatar", "").putExtra("toutype", "1").putExtra("tousex", "0");
        activity = Robolectric.buildActivity(SocketChatActivity_.class, intent).setup().get();
        waitFor(() -> activity.adapter != null);
        // Only the ten newest are loaded at first, messages 3 to 12, so row 0 is message 3.
        assertEquals(10, activity.adapter.getCount());
        assertEquals("消息3", text(row(0), R.id.chat_message));

        // what the list calls when the user pulls it down (its drag needs measured loading views)
        new SocketChatRefreshListener(activity).onRefresh(activity.chatListView);
        // The first refresh prepends the two older messages, which makes 12 rows with message 1 at
        // the top.
        waitFor(() -> activity.adapter.getCount() == 12);
        assertEquals("消息1", text(row(0), R.id.chat_message));

        new SocketChatRefreshListener(activity).onRefresh(activity.chatListView);
        shadowOf(Looper.getMainLooper()).idle();
        // A second refresh finds nothing older, shows the no-more toast and leaves 12 rows.
        assertEquals("没有更多消息了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, activity.adapter.getCount());
    }

    @Test
    public void anEmptyTextIsNotSent() {
        send("");

        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.messages.size());
        assertTrue(relayed().isEmpty());
    }

    @Test
    public void anIncomingMessageOfThePeerAppearsAtOnce() {
        chat.server.chat().deliver("1003", "1", "1001", "1", "1", "别的老师", "x1");
        // A message from 1003 arrives first; waiting for its frame before the peer's message lets
        // the final count of 1 show it was not added to this conversation.
        waitFor(() -> chat.frames.size() == 1);
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "好的", "y1");
        waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 1);

        assertEquals("好的", text(row(0), R.id.chat_message));
    }

    @Test
    public void anIncomingMessageOfAnUnknownTypeLeavesTheListShowing() {
        // type "3" has no row layout of its own
        chat.server.chat().deliver("1002", "1", "1001", "1", "3", "语音", "v1");
        // The message of unknown type still takes a row, and the next text message lands at row 1,
        // so the list keeps rendering.
        waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 1);
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "好的", "y1");
        waitFor(() -> activity.adapter.getCount() == 2);

        assertEquals("好的", text(row(1), R.id.chat_message));
    }

    @Test
    public void anIncomingMessageShowsOnceAfterTheScreenCameBack() {
        // as when the photo viewer or the picker was in front
        screen.pause().stop().restart().resume();
        chat.server.chat().deliver("1002", "1", "1001", "1", "1", "好的", "y1");
        waitFor(() -> activity.adapter != null);
        shadowOf(Looper.getMainLooper()).idle();

        // After stop and restart, one delivery gives exactly one row; the idle lets any duplicate
        // post run before the count is checked.
        assertEquals(1, activity.adapter.getCount());
    }

    @Test
    public void aPictureIsUploadedThenSentAndOpensInTheViewer() throws Exception {
        activity.findViewById(R.id.chat_select_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity_.class.getName(), pick.intent.getComponent().getClassName());
        // The image button starts PhotoPickerActivity_ for a result with MAX_COUNT 1; the 9 here
        // is only getIntExtra's default for a missing extra.
        assertEquals(1, pick.intent.getIntExtra("MAX_COUNT", 9));

        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), chat.server.store().files.get("splash.png"));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // The bytes of the server's splash.png are written to a temp file, and its path is handed
        // back as the picker's result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        waitFor(() -> activity.messages.get(0).getMsgSendSuccess() == 1);

        JsonObject sent = relayed().get(0);
        String key = sent.get("data").getAsString();
        // The picture is uploaded first and then sent as a type "2" message whose data is the
        // uploaded file key, and the same key is stored locally as the message.
        assertEquals("2", sent.get("type").getAsString());
        assertTrue(key.startsWith("bj001/"));
        assertTrue(chat.server.store().files.containsKey(key));
        assertEquals(key, stored().get(0).getMsg());

        row(0).findViewById(R.id.chat_img_send).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity_.class.getName(), viewer.getComponent().getClassName());
        // Tapping the sent picture opens PhotoPagerActivity_ with that key as its first file.
        assertEquals(key, viewer.getStringArrayListExtra("files").get(0));
    }

    @Test
    public void anUnconfirmedMessageIsFlaggedAndCanBeResent() {
        // The real token is saved so that it can be restored before the resend.
        String clientId = K12Application.getInstance().getToken();
        // a stale client id: the server refuses the message (sendStatus 0)
        K12Application.getInstance().setToken("stale");
        send("在吗");
        waitFor(() -> chat.frames.size() == 1);
        // After the refusal frame arrives, moving the main looper 31 seconds forward runs delayed
        // work, after which the row shows the resend button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertEquals(View.VISIBLE, row(0).findViewById(R.id.refresh_btn).getVisibility());
        assertTrue(stored().get(0).isNeedResend());
        // Nothing was relayed, and the local copy is marked as needing a resend.
        assertTrue(relayed().isEmpty());

        K12Application.getInstance().setToken(clientId);
        row(0).findViewById(R.id.refresh_btn).performClick();
        waitFor(() -> activity.messages.get(0).getMsgSendSuccess() == 1);

        assertEquals("在吗", relayed().get(0).get("data").getAsString());
        assertEquals(View.GONE, row(0).findViewById(R.id.refresh_btn).getVisibility());
        // With the token restored, the resend relays the same text, hides the button and updates
        // the existing message instead of adding another.
        assertEquals(1, activity.messages.size());
    }

    @Test
    public void aConfirmationArrivingAfterTheFlagClearsIt() {
        // the server is held up until the message has been flagged for resending
        synchronized (chat.server.store().messages) {
            send("在吗");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals(View.VISIBLE, row(0).findViewById(R.id.refresh_btn).getVisibility());
        }
        // Once the monitor is released, the server relays and confirms the message.
        waitFor(() -> chat.frames.size() == 1);

        // The late confirmation clears the flag everywhere: success is 1 in memory and in the
        // database, the resend button is gone, and needResend is false.
        assertEquals(1, activity.messages.get(0).getMsgSendSuccess());
        assertEquals(View.GONE, row(0).findViewById(R.id.refresh_btn).getVisibility());
        assertEquals(1, stored().get(0).getMsgSendSuccess());
        assertFalse(stored().get(0).isNeedResend());
    }
}
