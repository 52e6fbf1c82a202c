package cn.alvarel.alvarel2b.service;

import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.koushikdutta.async.a.a;

class EndCallback implements a {

    final ConnectCallback owner;

    EndCallback(ConnectCallback connectCallback) {
        this.owner = connectCallback;
    }

    @Override
    public void a(Exception e) {
        // Only logged; reconnect relies on the close callback.
        CommonUtils.logMessage("websocket end");
    }
}
