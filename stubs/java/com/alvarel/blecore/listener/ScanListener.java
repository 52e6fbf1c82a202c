// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): what a pen scan reports.
package com.alvarel.blecore.listener;

import com.alvarel.blecore.model.DeviceObject;

import java.util.HashMap;

public interface ScanListener {

    void onDeviceFound(DeviceObject device);

    /** Every device found, by address. */
    void onSearchFinished(HashMap<String, DeviceObject> devices);
}
