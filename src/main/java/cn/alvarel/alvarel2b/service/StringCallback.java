/*
 * Handles text frames from the server on the main thread. A bare "1" is the heartbeat reply and
 * cancels the reconnect countdown; other frames are parsed as JSON and dispatched by their cmd
 * field. Incoming chat messages are shown as a notification, stored and broadcast. A login reply
 * clears connectPending, stores the client id as the app token and starts the heartbeat.
 * Send-status frames are only broadcast. Frames that are not valid JSON are logged and dropped.
 */
package cn.alvarel.alvarel2b.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.koushikdutta.async.http.WebSocket;

import org.json.JSONObject;

class StringCallback implements WebSocket.StringCallback {
    final ConnectCallback owner;
    private Handler handler = new Handler(Looper.getMainLooper());

    StringCallback(ConnectCallback connectCallback) {
        this.owner = connectCallback;
    }

    @Override
    public void onStringAvailable(final String s) {
        // Handled on the main thread, where all database work runs, not on the socket's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFrame(s);
            }
        });
    }

    void onFrame(String s) {
        if (s == null || "".equals(s)) {
            return;
        }
        CommonUtils.logWithTag("WebSocketService", "s = " + (s));
        Log.i("WebSocketService", "setStringCallback onStringAvailable:");
        if ("1".equals(s)) {
            owner.service.heartbeatTimer.cancel();
        } else {
            try {
                JSONObject json = new JSONObject(s);
                // optString returns an empty string for a missing cmd, which matches no branch.
                String command = json.optString("cmd");
                Log.i("WebSocketService", "setStringCallback onStringAvailable:" + command);
                if ("fromMsg".equals(command)) {
                    owner.service.showNotification(json);
                    owner.service.saveIncomingMessage(s);
                    owner.service.broadcastMessage(s);
                } else if ("login".equals(command)) {
                    owner.service.connectPending = false;
                    String clientId = json.optString("client_id");
                    K12Application.getInstance().setToken(clientId);
                    // Logins after a reconnect reuse the running schedule, because a TimerTask can
                    // be scheduled only once and a second schedule call would throw
                    // IllegalStateException.
                    if (!owner.service.heartbeatScheduled) {
                        owner.service.timer.schedule(owner.service.heartbeatTask, 1000, 30000);
                        owner.service.heartbeatScheduled = true;
                    }
                } else if ("sendStatus".equals(command)) {
                    owner.service.broadcastMessage(s);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.i("WebSocketService", "setStringCallback onStringAvailable Exception:" + e.toString());
            }
        }
    }
}
