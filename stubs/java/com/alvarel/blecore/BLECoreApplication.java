// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): the Application that owns the pen
// service. Plain device stand-in: see services/BLECoreService for what the "pen" does.
package com.alvarel.blecore;

import android.app.Application;

import com.alvarel.blecore.services.BLECoreService;

public class BLECoreApplication extends Application {

    private BLECoreService mBleService;

    /** Nothing to prepare without a radio; the service comes with startBleService(). */
    public void initBleCore() {
    }

    public void startBleService() {
        if (mBleService == null) {
            mBleService = new BLECoreService();
        }
    }

    /** The running service, or null before startBleService(). */
    public BLECoreService getBleService() {
        return mBleService;
    }
}
