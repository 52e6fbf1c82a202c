package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.adapter.OnItemSelectListener;
import cn.alvarel.alvarel2b.model.ChatMsgModel;

/**
 * Resend icon of an undelivered message: a text is sent again; an image is sent again by its
 * uploaded key, or uploaded again when it never reached the server (still a file:// path).
 */
class SocketChatItemClickListener implements OnItemSelectListener {
    final SocketChatActivity activity;

    SocketChatItemClickListener(SocketChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // position must be a valid index into activity.messages.
        ChatMsgModel msg = activity.messages.get(position);
        // Types other than "1" and "2" are ignored, so their resend icon does nothing.
        if ("1".equals(msg.getMsgType())) {
            activity.sendTextMessage(msg.getMsg(), msg.getMsgId(), true);
        } else if ("2".equals(msg.getMsgType())) {
            if (msg.getMsg().startsWith("file://")) {
                activity.requestUploadToken(msg.getMsgId());
            } else {
                activity.sendImageMessage(msg.getMsg(), msg.getMsgId(), true);
            }
        }
    }
}
