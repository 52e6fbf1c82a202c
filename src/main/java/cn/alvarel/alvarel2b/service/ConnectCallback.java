package cn.alvarel.alvarel2b.service;

import android.util.Log;

import com.koushikdutta.async.http.bj;
import com.koushikdutta.async.http.j;

class ConnectCallback implements j {

    final WebSocketService service;

    ConnectCallback(WebSocketService service) {
        this.service = service;
    }

    @Override
    public void a(Exception ex, bj webSocket) {
        // A null socket means the connect failed; nothing is retried here.
        if (webSocket != null) {
            Log.i("WebSocketService", "onStartCommand webSocketConnectCallback:");
            WebSocketService.webSocketClient = webSocket;
            // Login is sent first so the server replies with the client id before other traffic.
            webSocket.a(service.buildLoginMessage());
            webSocket.a(new CloseCallback(this));
            webSocket.b(new EndCallback(this));
            webSocket.a(new StringCallback(this));
        }
    }
}
