// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): the pen service without a radio.
// A scan reports only the devices added with addDevice() (none by default) and finishes after SCAN_MILLIS; connect()
// succeeds only for such a device. No pen events are produced.
package com.alvarel.blecore.services;

import android.os.Handler;
import android.os.Looper;

import com.alvarel.blecore.listener.ConnectStateListener;
import com.alvarel.blecore.listener.PenEventListener;
import com.alvarel.blecore.listener.ScanListener;
import com.alvarel.blecore.model.DeviceObject;
import com.alvarel.blecore.symbol.ConnectState;
import com.alvarel.blecore.symbol.SceneType;

import java.util.LinkedHashMap;

public class BLECoreService {

    public static final long SCAN_MILLIS = 10000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, DeviceObject> mInRange = new LinkedHashMap<String, DeviceObject>();
    private DeviceObject mConnectedDevice;
    private SceneType mSceneType = SceneType.A4;
    private PenEventListener mPenEventListener;

    /** Puts a pen in range of the (absent) radio; for tests. */
    public void addDevice(DeviceObject device) {
        mInRange.put(device.address, device);
    }

    /** Starts a scan that reports to listener; null only stops the current one. */
    public void setScanListener(final ScanListener listener) {
        stopScan();
        if (listener == null) {
            return;
        }
        final LinkedHashMap<String, DeviceObject> found = new LinkedHashMap<String, DeviceObject>(mInRange);
        for (final DeviceObject device : found.values()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeviceFound(device);
                }
            });
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onSearchFinished(found);
            }
        }, SCAN_MILLIS);
    }

    public void stopScan() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** CONNECTING when the pen is in range (CONNECTED follows on listener), DISCONNECTED otherwise. */
    public ConnectState connect(final ConnectStateListener listener, String address) {
        final DeviceObject device = mInRange.get(address);
        if (device == null) {
            return ConnectState.DISCONNECTED;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mConnectedDevice = device;
                listener.onStateChanged(ConnectState.CONNECTED);
            }
        });
        return ConnectState.CONNECTING;
    }

    public DeviceObject getConnectedDevice() {
        return mConnectedDevice;
    }

    public void setSceneType(SceneType sceneType) {
        mSceneType = sceneType;
    }

    public int getSceneWidth() {
        return mSceneType.getWidth();
    }

    public int getSceneHeight() {
        return mSceneType.getHeight();
    }

    /** Where pen events go; a test feeds strokes through it. */
    public PenEventListener getPenEventListener() {
        return mPenEventListener;
    }

    /** Where pen events would go; null detaches. */
    public void setPenEventListener(PenEventListener listener) {
        mPenEventListener = listener;
    }
}
