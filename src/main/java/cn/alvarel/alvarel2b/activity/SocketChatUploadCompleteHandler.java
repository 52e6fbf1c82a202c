package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.model.ChatMsgModel;
import cn.alvarel.alvarel2b.utils.DbUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * When the picked image is stored, the message of msgId takes the uploaded key and is sent; a
 * failed upload flags it for resend.
 */
class SocketChatUploadCompleteHandler implements UpCompletionHandler {
    final SocketChatActivity activity;
    final String msgId;

    SocketChatUploadCompleteHandler(SocketChatActivity activity, String msgId) {
        this.activity = activity;
        this.msgId = msgId;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // A missing JSON body is treated as a failure even when info reports success.
        if (response == null || !info.isOK()) {
            activity.flagResend(msgId);
            return;
        }
        // If the reply has no "key", the key the upload was given is used instead.
        String uploadedKey = response.optString("key", key);
        // The loop does not stop at the first match, so every entry with this msgId takes the new
        // key.
        for (ChatMsgModel msg : activity.messages) {
            if (msgId.equals(msg.getMsgId())) {
                msg.setMsg(uploadedKey);
            }
        }
        DbUtils.updateMsgContent(activity, uploadedKey, msgId);
        // Passes false here, while the resend path in SocketChatItemClickListener passes true for
        // the same call.
        activity.sendImageMessage(uploadedKey, msgId, false);
    }
}
