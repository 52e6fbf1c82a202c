// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): a pen connection's state.
package com.alvarel.blecore.symbol;

public enum ConnectState {
    CONNECTING, CONNECTED, DISCONNECTED
}
