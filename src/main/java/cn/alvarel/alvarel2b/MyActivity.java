/*
 * Abstract activity that registers a receiver for the "cn.alvarel.alvarel2b.WEBSOCKET_ACTION"
 * broadcast from onCreate until onDestroy. Each non-empty "message" extra is handed to the
 * subclass through onMessageReceived.
 */
package cn.alvarel.alvarel2b;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

public abstract class MyActivity extends BaseFragmentActivity {

    private BroadcastReceiver messageReceiver = new WebSocketReceiver(this);

    /**
     * Called by WebSocketReceiver.onReceive with a non-null, non-empty string.
     */
    public abstract void onMessageReceived(String message);

    @Override
    public void backClick(View view) {
        super.backClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("cn.alvarel.alvarel2b.WEBSOCKET_ACTION");
        registerReceiver(messageReceiver, filter);
    }
}
