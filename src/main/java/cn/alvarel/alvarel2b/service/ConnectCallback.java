/*
 * Receives the result of each websocket connect attempt made with the service's static client, URL
 * and callback. On success it stores the socket in the shared static field, sends the login
 * message and attaches the close, end and string callbacks. On failure it only sets connectPending
 * again.
 */
package cn.alvarel.alvarel2b.service;

import android.util.Log;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

class ConnectCallback implements AsyncHttpClient.WebSocketConnectCallback {

    final WebSocketService service;

    ConnectCallback(WebSocketService service) {
        this.service = service;
    }

    @Override
    public void onCompleted(Exception ex, WebSocket webSocket) {
        // A null socket means the connect failed; the next network change tries again.
        if (webSocket == null) {
            service.connectPending = true;
        } else {
            Log.i("WebSocketService", "onStartCommand webSocketConnectCallback:");
            // Storing the socket in the static field lets sendMessage, disconnect and the timers
            // reach it.
            WebSocketService.webSocketClient = webSocket;
            webSocket.send(service.buildLoginMessage());
            webSocket.setClosedCallback(new CloseCallback(this));
            webSocket.setEndCallback(new EndCallback(this));
            webSocket.setStringCallback(new StringCallback(this));
        }
    }
}
