/*
 * Backs the device list of BLECorePenSearchActivity, drawing each device as a row that shows its
 * name. PenSearchListener appends devices through addDevice and then calls notifyDataSetChanged.
 * PenDeviceItemClickListener reads them back by position with getDevice. Entries are only ever
 * appended, so a position keeps pointing at the same device.
 */
package cn.alvarel.alvarel2b.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;

import com.alvarel.blecore.model.DeviceObject;

import java.util.ArrayList;

class DeviceListAdapter extends BaseAdapter {

    private ArrayList<DeviceObject> devices = new ArrayList();
    private LayoutInflater inflater;
    final BLECorePenSearchActivity activity;

    public DeviceListAdapter(BLECorePenSearchActivity activity) {
        this.activity = activity;

        this.inflater = this.activity.getLayoutInflater();
    }

    public DeviceObject getDevice(int position) {
        return (DeviceObject) this.devices.get(position);
    }

    /**
     * Skips a device already in the list, as judged by DeviceObject's equals, so repeated
     * discovery reports add no duplicate rows.
     */
    public void addDevice(DeviceObject device) {
        if (!this.devices.contains(device)) {
            this.devices.add(device);
        }
    }

    public int getCount() {
        return this.devices.size();
    }

    public Object getItem(int i) {
        return this.devices.get(i);
    }

    /**
     * The position doubles as the id, since this adapter never removes or reorders entries.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View viewListItem = view;
        DeviceItemViewHolder holder;
        // With no recycled row, a new one is inflated, its TextView is looked up once and the
        // holder is stored in the tag. A recycled row reuses that holder.
        if (viewListItem == null) {
            viewListItem = this.inflater.inflate(R.layout.ble_core_device_search_item, null);
            holder = new DeviceItemViewHolder();
            holder.nameView = (TextView) viewListItem.findViewById(R.id.mTV_DeviceName);
            viewListItem.setTag(holder);
        } else {
            holder = (DeviceItemViewHolder) viewListItem.getTag();
        }
        String deviceName = ((DeviceObject) this.devices.get(i)).name;
        // A null or empty name falls back to the unknown-device string resource.
        if (deviceName == null || deviceName.length() <= 0) {
            holder.nameView.setText(R.string.ble_core_unknown_device);
        } else {
            holder.nameView.setText(deviceName);
        }
        return viewListItem;
    }
}
