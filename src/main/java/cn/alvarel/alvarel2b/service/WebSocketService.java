/*
 * Keeps a websocket connection to the chat server while the service runs and turns incoming
 * messages into notifications, database records and in-app broadcasts. onCreate loads the school
 * code, user id, token and server URL from saved login data. onStartCommand creates the shared
 * ConnectCallback and registers NetworkChangeReceiver, which makes the actual connect calls. The
 * socket, client, URL and callback are static, so the callbacks, timers and static helpers share
 * one connection. After login a timer pings every 30 seconds, and a 20-second countdown reconnects
 * if no reply arrives.
 */
package cn.alvarel.alvarel2b.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.CommuncationActivity_;
import cn.alvarel.alvarel2b.activity.CommuncationParentActivity_;
import cn.alvarel.alvarel2b.event.Result;
import cn.alvarel.alvarel2b.model.ChatMsgModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.DbUtils;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class WebSocketService extends Service {
    static String imUrl;
    static WebSocket webSocketClient;
    static AsyncHttpClient httpClient = AsyncHttpClient.getDefaultInstance();
    static AsyncHttpClient.WebSocketConnectCallback connectCallback;

    /**
     * Registered once per service instance in onStartCommand and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver;

    /**
     * The bundle and intent are reused by every broadcast, so each call overwrites the previous
     * message; the only caller is StringCallback, on the main thread.
     */
    private Bundle messageBundle = new Bundle();
    private Intent broadcastIntent = new Intent();

    private String schoolCode;
    private String userId;
    private String userType = "1";
    private String token;
    private Notification notification;

    /**
     * True while a connect attempt is allowed; cleared on connect or login, set again when the
     * socket closes or a connect fails.
     */
    boolean connectPending = true;
    Timer timer = new Timer();
    TimerTask heartbeatTask;
    /**
     * Reconnect countdown of 20 seconds with one-second ticks, started after each ping and
     * cancelled by the server's reply.
     */
    CountDownTimer heartbeatTimer = new ReconnectTimer(this, 20 * 1000, 1000);
    /**
     * Set after the first login so the heartbeat task is scheduled only once.
     */
    boolean heartbeatScheduled = false;

    /**
     * Also clears the app token, which the login reply had set to the server's client id; with no
     * socket yet, nothing changes.
     */
    public static void disconnect() {
        if (webSocketClient != null) {
            webSocketClient.close();
            K12Application.getInstance().setToken("");
        }
    }

    /**
     * Needs a socket stored by ConnectCallback; until the first successful connect,
     * webSocketClient is null.
     */
    public static void sendMessage(String s) {
        CommonUtils.logWithTag("sendSocketMsg", "s = " + s);
        webSocketClient.send(s);
    }

    void showNotification(JSONObject json) {
        try {
            String sendType = json.optString("sendtype");
            String msgType = json.optString("type");
            String msg = json.optString("data");
            Intent intent;
            String senderType = "老师";

            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Service.NOTIFICATION_SERVICE);
            notification = new Notification(R.mipmap.ic_launcher, null, System.currentTimeMillis());
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // A sendtype of "0" labels the sender as a parent and opens the parent chat screen;
            // any other value, including a missing one, uses the teacher label and screen.
            if ("0".equals(sendType)) {
                senderType = "家长";
                intent = new Intent(WebSocketService.this, CommuncationParentActivity_.class);
            } else {
                intent = new Intent(WebSocketService.this, CommuncationActivity_.class);
            }

            // Messages of type "2" show an image placeholder instead of their data.
            if ("2".equals(msgType)) {
                msg = "[图片]";
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
            notification.icon = R.mipmap.ic_launcher;
            notification.setLatestEventInfo(getApplicationContext(), "K12智慧教育平台", senderType + ":" + msg, notification.contentIntent);
            // Using R.string.app_name as the id makes each new message replace the previous
            // notification instead of stacking.
            mNotificationManager.notify(R.string.app_name, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void broadcastMessage(String msg) {
        messageBundle.putString("message", msg);
        broadcastIntent.putExtras(messageBundle);
        broadcastIntent.setAction("cn.alvarel.alvarel2b.WEBSOCKET_ACTION");
        broadcastIntent.setPackage(getPackageName());
        sendBroadcast(broadcastIntent);
    }

    /**
     * Android's JSONObject.put removes a key whose value is null, so a missing saved field is left
     * out of the message.
     */
    final String buildLoginMessage() {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", "login");
            json.put("school_code", schoolCode);
            json.put("uid", userId);
            json.put("utype", userType);
            json.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    final void saveIncomingMessage(String s) {
        try {
            // Invalid JSON throws here and aborts the whole save before any event or database
            // write.
            JSONObject resultJson = new JSONObject(s);
            ChatMsgModel chatMsg = new ChatMsgModel();
            String sendid = resultJson.optString("sendid");
            String sendType = resultJson.optString("sendtype");
            try {
                // A sendtype of 1 posts Result(1) and any other number posts Result(1000) on
                // EventBus; a missing or non-numeric sendtype posts nothing, but the message is
                // still saved.
                if (Integer.valueOf(sendType) == 1) {
                    de.greenrobot.event.EventBus.getDefault().post(new Result<Integer>(1));
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(new Result<Integer>(1000));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A new sender gets a recent-contact row with unread count 1; a known sender has its
            // unread count incremented, for example from 3 to 4, and its time refreshed.
            if (!DbUtils.isRecentContactExists(WebSocketService.this, sendid)) {
                DbUtils.insertRecentContact(
                        WebSocketService.this,
                        sendid,
                        sendType,
                        "1",
                        String.valueOf(System.currentTimeMillis()));
            } else {
                DbUtils.updateRecentUnread(
                        WebSocketService.this,
                        sendid,
                        String.valueOf(DbUtils.getUnreadCount(WebSocketService.this, sendid) + 1),
                        String.valueOf(System.currentTimeMillis()));
            }

            // The stored message is addressed to the current user, flagged with send success 1 and
            // marked as needing no resend.
            chatMsg.setRecId(userId);
            chatMsg.setSendId(sendid);
            chatMsg.setMsg(resultJson.optString("data"));
            chatMsg.setMsgType(resultJson.optString("type"));
            chatMsg.setMsgId(resultJson.optString("msgid"));
            chatMsg.setMsgDate(String.valueOf(System.currentTimeMillis()));
            chatMsg.setIsNeedResend(false);
            chatMsg.setMsgSendSuccess(1);
            DbUtils.insertChatMsg(WebSocketService.this, chatMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only creates the callback. The connect itself happens in NetworkChangeReceiver, where
     * connectPending, true at start, lets the first broadcast with a usable network open the
     * socket.
     */
    private void connectSocket() {
        connectCallback = new ConnectCallback(WebSocketService.this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        schoolCode = CommonUtils.getSavedSchoolModel(this).getSchool_code();
        userId = CommonUtils.getSavedLoginInfo(this).getUser_info().getUser_id();
        token = CommonUtils.getSavedLoginInfo(this).getKey();
        imUrl = CommonUtils.getSavedLoginInfo(this).getIm_url();
        heartbeatTask = new HeartbeatTask(WebSocketService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        disconnect();
        heartbeatTask.cancel();
        timer.cancel();
        heartbeatTimer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces the static callback with a new one bound to this instance, while the
        // receiver is registered only on the first start.
        connectSocket();
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver(WebSocketService.this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }
}
