// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): the scan listener the search screen
// implements (same methods as ScanListener, so it can be passed to setScanListener).
package com.alvarel.blecore.listener;

public interface DeviceSearchListener extends ScanListener {
}
