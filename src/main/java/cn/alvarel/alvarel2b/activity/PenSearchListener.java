/*
 * Feeds search results into the activity's adapter. Each found device goes through addDevice,
 * which skips duplicates, and then the list is refreshed.
 */
package cn.alvarel.alvarel2b.activity;

import com.alvarel.blecore.listener.DeviceSearchListener;
import com.alvarel.blecore.model.DeviceObject;

import java.util.HashMap;

class PenSearchListener implements DeviceSearchListener {

    final BLECorePenSearchActivity activity;

    PenSearchListener(BLECorePenSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceFound(DeviceObject device) {
        this.activity.adapter.addDevice(device);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchFinished(HashMap<String, DeviceObject> devices) {
        // When the search ends, the activity finishes without setting a result here, whatever
        // devices were found.
        this.activity.finish();
    }
}
