/*
 * Returns the tapped device to whoever started BLECorePenSearchActivity for a result. The device
 * is put in an Intent under the key CONNECTED_DEVICE, the result is set to RESULT_OK and the
 * activity finishes.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvarel.blecore.model.DeviceObject;

class PenDeviceItemClickListener implements AdapterView.OnItemClickListener {

    final BLECorePenSearchActivity activity;

    PenDeviceItemClickListener(BLECorePenSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceObject device = this.activity.adapter.getDevice(position);
        // A null entry leaves the activity open with no result set.
        if (device != null) {
            final Intent intent = new Intent();
            intent.putExtra(
                    "CONNECTED_DEVICE", device);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
