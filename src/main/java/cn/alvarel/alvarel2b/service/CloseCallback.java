/*
 * Marks the owning service as needing a new connection when the socket closes, so the next
 * network-available broadcast reconnects, and logs the close.
 */
package cn.alvarel.alvarel2b.service;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.koushikdutta.async.callback.CompletedCallback;

class CloseCallback implements CompletedCallback {

    final ConnectCallback owner;

    CloseCallback(ConnectCallback connectCallback) {
        this.owner = connectCallback;
    }

    @Override
    public void onCompleted(Exception e) {
        owner.service.connectPending = true;
        CommonUtils.logMessage("websocket close");
    }
}
