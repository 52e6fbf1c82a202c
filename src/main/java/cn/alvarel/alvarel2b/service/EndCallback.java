/*
 * Logs when the websocket's data stream ends; unlike the close callback, it leaves the service's
 * reconnect flag untouched.
 */
package cn.alvarel.alvarel2b.service;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.koushikdutta.async.callback.CompletedCallback;

class EndCallback implements CompletedCallback {

    final ConnectCallback owner;

    EndCallback(ConnectCallback connectCallback) {
        this.owner = connectCallback;
    }

    @Override
    public void onCompleted(Exception e) {
        CommonUtils.logMessage("websocket end");
    }
}
