/*
 * Stores offline chat messages fetched for GridFragment. On a body status of 200 it walks the
 * "list" array, which has one entry per sender. For each sender it posts a Result event on
 * EventBus, updates or creates that sender's recent-contact row with a new unread count, and
 * inserts every record as an incoming ChatMsgModel through DbUtils. The database and the event bus
 * are its only outputs; a non-200 status or a failed request changes nothing.
 */
package cn.alvarel.alvarel2b.fragment;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.event.Result;
import cn.alvarel.alvarel2b.http.ResultCallback;
import cn.alvarel.alvarel2b.model.ChatMsgModel;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.DbUtils;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class OfflineMessageResponseHandler extends
        ResultCallback {

    final GridFragment fragment;

    OfflineMessageResponseHandler(GridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        CommonUtils.logWithTag("index", "offline msg = " + new String(response));
        ResponseModel rm = CommonUtils.parseResponse(
                fragment.getActivity(), response);
        if (rm.getStatus() == 200) {
            try {
                // If "list" is missing, optJSONArray returns null and list.length() throws. The
                // outer catch then prints the error, and senders already stored before the throw
                // stay stored.
                JSONObject responseBody = rm.getData();
                JSONArray list = responseBody.optJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.optJSONObject(i);
                    String sendId = object.optString("sendid");
                    String type = object.optString("sendtype");
                    try {
                        // A sendtype of 1 posts Result(1) and any other number posts Result(1000).
                        // A non-numeric sendtype posts nothing, but that sender's messages are
                        // still stored below.
                        if (Integer.valueOf(type) == 1) {
                            EventBus.getDefault().post(
                                    new Result<>(1));
                        } else {
                            EventBus.getDefault().post(
                                    new Result<>(1000));
                        }
                    } catch (final NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A sender with no "record" makes messages null, and the next length() call
                    // throws into the outer catch. That skips this sender and all later ones.
                    JSONArray messages = object.optJSONArray("record");
                    // Example: a sender with 3 unread in the table and 2 new records is updated to
                    // 5, while a sender not yet listed is inserted with 2. Either way the
                    // timestamp becomes the current time in milliseconds.
                    if (DbUtils.isRecentContactExists(
                            fragment.getActivity(), sendId)) {
                        int unreadCount = DbUtils.getUnreadCount(fragment.getActivity(),
                                sendId) + messages.length();
                        DbUtils.updateRecentUnread(fragment.getActivity(),
                                sendId, String.valueOf(unreadCount),
                                String.valueOf(System.currentTimeMillis()));
                    } else {
                        DbUtils.insertRecentContact(fragment.getActivity(), sendId,
                                type, String.valueOf(messages.length()),
                                String.valueOf(System.currentTimeMillis()));
                    }
                    for (int j = 0; j < messages.length(); j++) {
                        ChatMsgModel chatMsgModel = new ChatMsgModel();
                        JSONObject msg = messages.optJSONObject(j);
                        // Each record is saved as received by the logged-in user from this sender,
                        // already delivered and not awaiting resend. The recipient id comes from
                        // the application's login info.
                        chatMsgModel.setIsNeedResend(false);
                        chatMsgModel.setIsFromMe(false);
                        chatMsgModel.setMsgSendSuccess(1);
                        chatMsgModel.setMsg(msg.optString("data"));
                        chatMsgModel.setMsgDate(msg.optString("created"));
                        chatMsgModel.setMsgId(msg.optString("msgid"));
                        chatMsgModel.setMsgType(msg.optString("type"));
                        chatMsgModel.setRecId(K12Application
                                .getInstance().getLoginInfo().getUser_info()
                                .getUser_id());
                        chatMsgModel.setSendId(sendId);
                        DbUtils.insertChatMsg(fragment.getActivity(), chatMsgModel);
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                          Throwable arg3) {
    }
}
