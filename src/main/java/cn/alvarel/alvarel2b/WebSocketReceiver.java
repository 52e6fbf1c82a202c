/*
 * BroadcastReceiver tied to one MyActivity that forwards the "message" string extra of
 * "cn.alvarel.alvarel2b.WEBSOCKET_ACTION" broadcasts to that activity's onMessageReceived.
 */
package cn.alvarel.alvarel2b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class WebSocketReceiver extends BroadcastReceiver {

    final MyActivity activity;

    WebSocketReceiver(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Other actions are ignored, even though the registering filter already limits delivery to
        // this one.
        if ("cn.alvarel.alvarel2b.WEBSOCKET_ACTION".equals(action)) {
            // 获取消息内容
            Bundle bundle = intent.getExtras();
            if (null == bundle) {
                // ignore
                return;
            }
            String message = bundle.getString("message");
            // A missing or empty message is dropped, so subclasses never receive null or "".
            if (null != message && !"".equals(message)) {
                activity.onMessageReceived(message);
            }
        }
    }
}
