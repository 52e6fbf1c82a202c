/*
 * A Handler subclass holding the publish screen; its handleMessage override has an empty body, so
 * messages it receives have no effect.
 */
package cn.alvarel.alvarel2b.activity;

import android.os.Handler;
import android.os.Message;

class NoticePublishHandler extends Handler {

    final NoticePublishActivity activity;

    NoticePublishHandler(NoticePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
