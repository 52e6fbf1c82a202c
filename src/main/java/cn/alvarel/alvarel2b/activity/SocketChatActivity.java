/*
 * Runs a one-to-one chat screen over a WebSocket. Outgoing text goes straight to WebSocketService
 * as JSON. A picked image is first stored as a pending entry, and then an upload token is
 * requested for its message id. Each send starts a timer, which is kept in sendTimers under the
 * message id. A sendStatus reply with status 1 cancels that timer and marks the message sent,
 * while flagResend marks an unconfirmed message for resending. The adapter, the database writes
 * and the socket callback all share the messages list, so each change is followed by
 * refreshAdapter or notifyDataSetChanged.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.MyActivity;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.ChatMessageAdapter;
import cn.alvarel.alvarel2b.model.ChatMsgModel;
import cn.alvarel.alvarel2b.service.WebSocketService;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.DbUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_socket_chat)
public class SocketChatActivity extends MyActivity {

    @ViewById(R.id.topbar_title)
    TextView titleView;
    @ViewById(R.id.chat_listview)
    PullToRefreshListView chatListView;
    @ViewById(R.id.chat_input)
    EditText inputEdit;
    @ViewById(R.id.chat_send_btn)
    Button sendButton;
    @ViewById(R.id.chat_select_img)
    ImageView selectImageButton;
    private String toUserName;
    private String toUserType;
    String toUserId;
    /**
     * These user and school values are read from K12Application when the activity object is
     * constructed, so the login info and the school must already be set by then.
     */
    private String userName = K12Application.getInstance().getLoginInfo()
            .getUser_info().getName();
    String userId = K12Application.getInstance().getLoginInfo().getUser_info()
            .getUser_id();
    private String userAvatar = K12Application.getInstance().getLoginInfo()
            .getUser_info().getAvatar();
    private String toUserAvatar;
    private String userSex = K12Application.getInstance().getLoginInfo()
            .getUser_info().getSex();
    private String toUserSex;
    private String schoolCode = K12Application.getInstance().getSchool()
            .getSchool_code();
    /**
     * Set to -1 by loadMessages once a local page comes back with fewer than 10 rows.
     */
    int historyOffset = 0;
    /**
     * True after loadMessages finds no stored rows for the date argument it was given.
     */
    boolean noMoreHistory;
    /**
     * Replaced by the picker result in onActivityResult; uploadImage reads only its first entry.
     */
    private ArrayList<String> selectedPhotoPaths = new ArrayList<String>();
    private ArrayList<String> selectedPhotoUris = new ArrayList<String>();
    /**
     * The two format slots are the type and the key; requestUploadToken fills them with "image"
     * and an empty key.
     */
    private String uploadTokenUrlFormat = K12Application.getInstance()
            .getSessionId()
            + "/layout/api/index/upToken.json?type=%1$s&key=%2$s";
    /**
     * Passed in the token position of UploadManager.put in uploadImage, so whatever it holds at
     * call time is sent.
     */
    String emptyText = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private Calendar calendar = Calendar.getInstance();
    private String userKey = K12Application.getInstance().getLoginInfo()
            .getKey();
    /**
     * Kept oldest first: history pages are inserted at index 0, and new messages are appended at
     * the end.
     */
    ArrayList<ChatMsgModel> messages = new ArrayList<ChatMsgModel>();
    /**
     * Created by the first refreshAdapter call and null before that, which is why
     * onMessageReceived checks it.
     */
    ChatMessageAdapter adapter;
    String cachedText;
    int unusedFlag = 0;
    // Send timeout timers of pending messages, keyed by message id
    HashMap<String, SocketChatResendTimer> sendTimers = new HashMap<String, SocketChatResendTimer>();

    /**
     * Creates the local entry for an outgoing message, sent by this user to toUserId and stamped
     * with the current millis. Status 0 means unconfirmed and the resend flag starts false;
     * sendStatus and flagResend change these two flags later.
     */
    private ChatMsgModel buildMessage(String sendContent, String sendType,
                                      String id) {
        ChatMsgModel message = new ChatMsgModel();
        message.setIsFromMe(true);
        message.setRecId(toUserId);
        message.setMsg(sendContent);
        message.setSendId(userId);
        message.setMsgType(sendType);
        message.setMsgId(id);
        message.setMsgDate(String.valueOf(System.currentTimeMillis()));
        message.setMsgSendSuccess(0);
        message.setIsNeedResend(false);
        return message;
    }

    /**
     * Requests a page of server history for this pair from the IM API base in the saved login
     * info, sending the offset and the login key as token. The reply goes to
     * SocketChatHistoryResponseHandler.
     */
    private void loadHistory(int offset) {
        RequestParams params = new RequestParams();
        params.put("school_code", schoolCode);
        params.put("sendid", userId);
        params.put("recid", toUserId);
        params.put("offset", offset);
        params.put("token", userKey);
        String historyUrl = CommonUtils.getSavedLoginInfo(this).getIm_api() + "Message/gethistory.json?";
        prefStore.getWithParams(this, historyUrl, params,
                new SocketChatHistoryResponseHandler(this));
    }

    /**
     * Sends an image url with type 2. Unlike the text path, no list entry is created here, because
     * onActivityResult already added the pending entry with the local file uri. On resend, the
     * matching entry is reset to pending in memory and in the DB.
     */
    void sendImageMessage(String url, String id, boolean isResend) {
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("cmd", "message");
            dataObject.put("client_id", K12Application.getInstance().getToken());
            dataObject.put("data", url);
            dataObject.put("type", "2");
            dataObject.put("rectype", toUserType);
            dataObject.put("recid", toUserId);
            dataObject.put("msgid", id);
            CommonUtils.logWithTag("SocketChatActivity",
                    "sendMsg = " + dataObject.toString());
            WebSocketService.sendMessage(dataObject.toString());

            // The timer is stored under the message id so that a confirming sendStatus can find
            // and cancel it.
            SocketChatResendTimer resendTimer = new SocketChatResendTimer(
                    this, 30000l, 1000l, id);
            resendTimer.start();
            sendTimers.put(id, resendTimer);

            // Stops at the first entry with this id; if no entry matches, nothing is changed.
            if (isResend) {
                Iterator<ChatMsgModel> modelIterator = messages.iterator();
                while (modelIterator.hasNext()) {
                    ChatMsgModel msg = modelIterator.next();
                    if (id.equals(msg.getMsgId())) {
                        msg.setMsgSendSuccess(0);
                        msg.setIsNeedResend(false);
                        DbUtils.updateMsgSendSuccess(this, id, 0);
                        DbUtils.updateMsgResend(this, id, false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends text as type 1, with the caller's id as msgid; sendStatus later refers back to the
     * message by that id. A resend keeps the existing entry and resets it to pending. A first send
     * builds, stores and shows a new entry, then scrolls to the bottom.
     */
    final void sendTextMessage(String content, String id, boolean isResend) {
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("cmd", "message");
            dataObject.put("client_id", K12Application.getInstance().getToken());
            dataObject.put("data", content);
            dataObject.put("type", "1");
            dataObject.put("rectype", toUserType);
            dataObject.put("recid", toUserId);
            dataObject.put("msgid", id);
            CommonUtils.logWithTag("SocketChatActivity",
                    "sendMsg = " + dataObject.toString());
            WebSocketService.sendMessage(dataObject.toString());

            SocketChatResendTimer resendTimer = new SocketChatResendTimer(
                    this, 30000l, 1000l, id);
            resendTimer.start();
            sendTimers.put(id, resendTimer);

            if (isResend) {
                Iterator<ChatMsgModel> modelIterator = messages.iterator();
                while (modelIterator.hasNext()) {
                    ChatMsgModel msg = modelIterator.next();
                    if (id.equals(msg.getMsgId())) {
                        msg.setMsgSendSuccess(0);
                        msg.setIsNeedResend(false);
                        DbUtils.updateMsgSendSuccess(this, id, 0);
                        DbUtils.updateMsgResend(this, id, false);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                ChatMsgModel message = buildMessage(content, "1", id);
                messages.add(message);
                DbUtils.insertChatMsg(this, message);
                refreshAdapter();
                ListView listView = chatListView.getRefreshableView();
                listView.setSelection(messages.size());
            }
        } catch (Exception e) {
            // Any exception is printed and the remaining steps are skipped, so the socket send and
            // the timer may already have happened.
            e.printStackTrace();
        }
    }

    /**
     * Reads a page of stored messages for the pair, using the teacher query when toUserType is "1"
     * and the student query otherwise. The page is prepended so that older messages sit above
     * those already shown. For example, 10 rows are prepended and historyOffset is left alone; 4
     * rows are prepended and historyOffset becomes -1; 0 rows set noMoreHistory and skip
     * refreshAdapter.
     */
    final void loadMessages(String date) {
        ArrayList<ChatMsgModel> dbmessages = null;
        if (toUserType.equals("1")) {
            dbmessages = DbUtils.getTeacherChatMsgs(this, userId, toUserId,
                    date);
        } else {
            dbmessages = DbUtils.getStudentChatMsgs(this, userId, toUserId,
                    date);
        }
        if (dbmessages.size() == 0) {
            noMoreHistory = true;
        } else {
            noMoreHistory = false;
            // Fewer than a full page means the local history is exhausted
            if (dbmessages.size() < 10) {
                messages.addAll(0, dbmessages);
                historyOffset = -1;
            } else {
                messages.addAll(0, dbmessages);
            }
            refreshAdapter();
        }
    }

    /**
     * Proceeds only when exactly one path is selected, which matches the picker being opened with
     * MAX_COUNT 1. The image is loaded sampled, compressed through CommonUtils with 200.0f, and
     * handed to the upload manager. Completion goes to SocketChatUploadCompleteHandler together
     * with this message id.
     */
    final void uploadImage(String id) {
        if (selectedPhotoPaths.size() != 1) {
            return;
        }

        String sourceImagePath = selectedPhotoPaths.get(0);
        Bitmap bitmap = null;
        try {
            bitmap = CommonUtils.loadSampledBitmapFromPath(sourceImagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = CommonUtils.compressBitmap(bitmap, 200.0f);

        // Example key for school code S1 at 14:30:45 with suffix 4821: S1/<date>/143045-4821.jpg.
        UploadManager uploadManager = CommonUtils.newUploadManager();
        UploadOptions uploadOptions = new UploadOptions(
                null, null, false, null, null);
        // Object key: <school code>/<yyyy/MM/dd>/<HHmmss>-<random>.jpg
        uploadManager.put(
                data,
                K12Application.getInstance().getSchool().getSchool_code()
                        + "/" + dateFormat.format(new Date()) + "/"
                        + calendar.get(Calendar.HOUR_OF_DAY)
                        + calendar.get(Calendar.MINUTE)
                        + calendar.get(Calendar.SECOND) + "-" + randomSuffix()
                        + ".jpg", emptyText, new SocketChatUploadCompleteHandler(
                this, id), uploadOptions
        );
    }

    /**
     * Concatenates the school code, the sender id, the receiver id and the current millis; for
     * example, A, 7, 9 and 1234 give A791234. The result is both the msgid sent to the server and
     * the DB key used for later status updates.
     */
    private String newMessageId() {
        String dateTime = String.valueOf(System.currentTimeMillis());
        return schoolCode + userId + toUserId + dateTime;
    }

    /**
     * Math.random() lies in [0, 1), so the value lies in [1000, 10000), and %.0f formats it
     * rounded with no decimals; for example, 0.5 gives 5500.
     */
    private String randomSuffix() {
        return String.format("%.0f", (Math.random() * 9000) + 1000);
    }

    /**
     * Handles two socket commands. A fromMsg is shown only when its sendid is the current partner,
     * so messages from anyone else are ignored here. A sendStatus with status 1 confirms the
     * matching own message; any other status leaves the message pending for its timer.
     */
    @Override
    public void onMessageReceived(String message) {
        CommonUtils.logWithTag("SocketChatActivity", "msg = " + message);
        try {
            JSONObject msgObject = new JSONObject(message);
            String cmd = msgObject.optString("cmd");
            if ("fromMsg".equals(cmd)) {
                String sendId = msgObject.optString("sendid");
                String sendType = msgObject.optString("type");
                if (sendId.equals(toUserId)) {
                    ChatMsgModel msg = new ChatMsgModel();
                    msg.setMsg(msgObject.optString("data"));
                    msg.setMsgSendSuccess(1);
                    msg.setMsgDate(String.valueOf(System.currentTimeMillis()));
                    msg.setMsgId(msgObject.optString("msgid"));
                    msg.setIsFromMe(false);
                    msg.setMsgType(sendType);
                    msg.setSendId(sendId);
                    msg.setRecId(userId);
                    msg.setIsNeedResend(false);
                    // Adds the partner to recent contacts with unread count "0" only when the
                    // partner is not already there.
                    if (!DbUtils.isRecentContactExists(this, toUserId)) {
                        DbUtils.insertRecentContact(this, toUserId, toUserType,
                                "0", String.valueOf(System.currentTimeMillis()));
                    }
                    // Incoming messages are added only in memory (WebSocketService stored them).
                    messages.add(msg);
                    refreshAdapter();
                    ListView listView = chatListView.getRefreshableView();
                    listView.setSelection(messages.size());
                }
            } else if ("sendStatus".equals(cmd)) {
                String msgId = msgObject.optString("msgid");
                int status = msgObject.optInt("status");
                if (status == 1) {
                    Iterator<ChatMsgModel> modelIterator = messages.iterator();
                    while (modelIterator.hasNext()) {
                        ChatMsgModel msg = modelIterator.next();
                        if (msgId.equals(msg.getMsgId())) {
                            // The timer for the id may already be gone (finished, or an earlier
                            // session), so it is only cancelled when present.
                            SocketChatResendTimer resendTimer = sendTimers.remove(msgId);
                            if (resendTimer != null) {
                                resendTimer.cancel();
                            }
                            // Both the DB and the in-memory entry move to status 1, and any resend
                            // flag is cleared as well.
                            DbUtils.updateMsgSendSuccess(this, msgId, 1);
                            msg.setMsgSendSuccess(1);
                            if (msg.isNeedResend()) {
                                msg.setIsNeedResend(false);
                                DbUtils.updateMsgResend(this, msgId, false);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (!DbUtils.isRecentContactExists(this, toUserId)) {
                                DbUtils.insertRecentContact(this, toUserId,
                                        toUserType, "0",
                                        String.valueOf(System.currentTimeMillis()));
                            }
                            // Ends at the first entry whose id matches.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the token url for type image with an empty key and fetches it with a signed GET.
     * SocketChatTokenResponseHandler receives msgId so the reply can be tied to the pending entry.
     */
    void requestUploadToken(String msgId) {
        String imgTokenUrl = String.format(uploadTokenUrlFormat, "image",
                "");
        CommonUtils.logMessage("imgTokenUrl = " + imgTokenUrl);
        prefStore.getSigned(this, imgTokenUrl,
                new SocketChatTokenResponseHandler(this, msgId));
    }

    /**
     * Runs the base handling and then onBackPressed, so the unread reset and the resend flagging
     * also happen from the top-bar back button.
     */
    @Override
    public void backClick(View view) {
        super.backClick(view);

        onBackPressed();
    }

    /**
     * Reads the partner from the intent extras toUid, toUname, avatar, toutype and tousex, which
     * the caller must supply. toutype picks the query in loadMessages and is sent as rectype with
     * every message. The method ends by loading stored messages, using the current millis as the
     * date argument.
     */
    @AfterViews
    void initData() {

        toUserId = getIntent().getStringExtra("toUid");
        toUserName = getIntent().getStringExtra("toUname");
        toUserAvatar = getIntent().getStringExtra("avatar");
        toUserType = getIntent().getStringExtra("toutype");
        toUserSex = getIntent().getStringExtra("tousex");
        CommonUtils.logWithTag("socket activity", "toutype = " + toUserType
                + " touid = " + toUserId + " touname = " + toUserName
                + " avatar = " + toUserAvatar + " tousex = " + toUserSex);
        titleView.setText(toUserName);
        selectImageButton.setClickable(true);
        ListView listView = chatListView.getRefreshableView();
        listView.setClickable(false);
        // Pulling down is the only refresh gesture, and it is routed to SocketChatRefreshListener.
        chatListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        bindListeners();
        loadMessages(String.valueOf(System.currentTimeMillis()));
    }

    void bindListeners() {
        inputEdit.addTextChangedListener(new SocketChatInputWatcher(this));
        chatListView.setOnRefreshListener(new SocketChatRefreshListener(this));
    }

    /**
     * The first call creates the adapter over the shared messages list with both users' names,
     * sexes and avatars, attaches it, and scrolls to the end. Later calls only notify the adapter.
     * onRefreshComplete ends any pull-to-refresh still running.
     */
    @UiThread
    void refreshAdapter() {

        if (adapter == null) {
            adapter = new ChatMessageAdapter(messages, this, toUserName,
                    toUserSex, toUserAvatar, userName, userSex, userAvatar);
            adapter.setListener(new SocketChatItemClickListener(this));
            chatListView.setAdapter(adapter);
            ListView listView = chatListView.getRefreshableView();
            listView.setSelection(messages.size());
        } else {
            adapter.notifyDataSetChanged();
        }
        chatListView.onRefreshComplete();
    }

    /**
     * Empty input is rejected with a toast. Input over 1024 bytes in the platform default charset
     * gets a long toast instead; for example, in UTF-8, 341 CJK characters are 1023 bytes and
     * pass, while 342 are 1026 bytes and fail. The field is cleared only after a send.
     */
    @Click(R.id.chat_send_btn)
    void onSendClick() {
        String text = inputEdit.getText().toString();
        if (text != null && !"".equals(text)) {
            if (text.getBytes().length <= 1024) {
                sendTextMessage(text, newMessageId(), false);
                inputEdit.setText("");
            } else {
                showToast("输入内容走过限制", Toast.LENGTH_LONG);
            }
        } else {

            Toast.makeText(this, "请输入发送内容", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Request code 1 ties the result to the case 1 branch of onActivityResult.
     */
    @Click(R.id.chat_select_img)
    void onPickImageClick() {
        PhotoPickerActivity_.intentBuilder(this).extra("MAX_COUNT", 1).startForResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        selectedPhotoUris.clear();
                        selectedPhotoPaths = data
                                .getStringArrayListExtra("SELECTED_PHOTOS");
                        for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                            selectedPhotoUris.add("file://"
                                    + selectedPhotoPaths.get(i));
                        }
                        String messageId = newMessageId();
                        ChatMsgModel msg = buildMessage(
                                selectedPhotoUris.get(0), "2", messageId);
                        messages.add(msg);
                        DbUtils.insertChatMsg(this, msg);
                        refreshAdapter();
                        ListView listView = chatListView.getRefreshableView();
                        listView.setSelection(messages.size());
                        requestUploadToken(messageId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Resets the partner's unread count in recent contacts to "0" before leaving.
        DbUtils.updateRecentUnread(this, toUserId, "0",
                String.valueOf(System.currentTimeMillis()));
        CommonUtils.logMessage("updateUnreadCount " + toUserId);

        // Messages still unconfirmed are flagged for resending
        for (ChatMsgModel msg : messages) {
            // Flags every still-pending message for resend, so these entries carry the resend flag
            // in the DB when the chat is loaded again.
            if (msg.getMsgSendSuccess() == 0) {
                msg.setIsNeedResend(true);
                DbUtils.updateMsgResend(this, msg.getMsgId(), true);
            }
        }
        super.onBackPressed();
    }

    /**
     * A message whose send got no confirmation (timer ran out, token or upload refused) shows the
     * resend icon, in memory and in the DB.
     */
    void flagResend(String msgId) {
        // The map entry is dropped first, so a later sendStatus for this id finds no timer; the
        // null check there allows for that.
        sendTimers.remove(msgId);
        for (ChatMsgModel msg : messages) {
            // Entries that are already confirmed keep their state, so a timer that ends after
            // success changes nothing. The loop does not stop at the first match and refreshes
            // once per match.
            if (msgId.equals(msg.getMsgId()) && msg.getMsgSendSuccess() == 0) {
                msg.setIsNeedResend(true);
                DbUtils.updateMsgResend(this, msgId, true);
                refreshAdapter();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
