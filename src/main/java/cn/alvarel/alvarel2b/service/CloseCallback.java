package cn.alvarel.alvarel2b.service;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.koushikdutta.async.a.a;

class CloseCallback implements a {

    final ConnectCallback owner;

    CloseCallback(ConnectCallback connectCallback) {
        this.owner = connectCallback;
    }

    @Override
    public void a(Exception e) {
        // Allows the next network-change broadcast to reconnect.
        owner.service.connectPending = true;
        CommonUtils.logMessage("websocket close");
    }
}
