/*
 * Drives connecting on connectivity broadcasts. With no usable network it only shows a toast.
 * Otherwise it closes any existing socket and, if connectPending is set, clears the flag and
 * starts a new connect with the service's static URL and callback. Clearing the flag first stops
 * repeated broadcasts from starting parallel attempts until ConnectCallback or CloseCallback sets
 * it again.
 */
package cn.alvarel.alvarel2b.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

class NetworkChangeReceiver extends BroadcastReceiver {

    final WebSocketService service;

    NetworkChangeReceiver(WebSocketService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            Toast.makeText(service.getApplicationContext(), "网络已断开，请重新连接", Toast.LENGTH_SHORT).show();
        } else {
            if (WebSocketService.webSocketClient != null) {
                // Closing an open socket allows a reconnect now; its close callback runs too late.
                if (WebSocketService.webSocketClient.isOpen()) {
                    service.connectPending = true;
                }
                // An already-closed socket leads to a reconnect only if its close callback or a
                // failed connect set the flag.
                WebSocketService.webSocketClient.close();
            }
            if (service.connectPending) {
                service.connectPending = false;
                Log.d("MainActivity", "socket connect socket = " + WebSocketService.webSocketClient);
                WebSocketService.httpClient.websocket(WebSocketService.imUrl, null, WebSocketService.connectCallback);
            }
        }
    }
}
