// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): connection state changes.
// The method name is the stand-in's choice (its implementer is missing from the app): onStateChanged(ConnectState).
package com.alvarel.blecore.listener;

import com.alvarel.blecore.symbol.ConnectState;

public interface ConnectStateListener {

    void onStateChanged(ConnectState state);
}
