package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.http.ResultCallback;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * On the image upload token, keeps it in the activity and uploads the picked image of msgId; a
 * refused token flags that message for resend.
 */
class SocketChatTokenResponseHandler extends ResultCallback {
    final SocketChatActivity activity;
    final String msgId;

    SocketChatTokenResponseHandler(SocketChatActivity activity, String msgId) {
        this.activity = activity;
        this.msgId = msgId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] result) {
        String data = activity.parseResponse(result);
        try {
            // The token is kept in emptyText before the upload starts, so uploadImage can read it
            // from there.
            activity.emptyText = new JSONObject(data).getString("uptoken");
            activity.uploadImage(msgId);
        } catch (Exception e) {
            e.printStackTrace();
            activity.flagResend(msgId);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] result, Throwable error) {
        activity.flagResend(msgId);
    }
}
