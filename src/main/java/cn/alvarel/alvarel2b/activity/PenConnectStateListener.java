package cn.alvarel.alvarel2b.activity;

import android.widget.Toast;

import cn.alvarel.alvarel2b.R;

import com.alvarel.blecore.listener.ConnectStateListener;
import com.alvarel.blecore.symbol.ConnectState;

class PenConnectStateListener implements ConnectStateListener {
   final BLECoreVideoRecordActivity activity;

   PenConnectStateListener(BLECoreVideoRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStateChanged(ConnectState state) {
      if (state == ConnectState.CONNECTED) {
         activity.showToast(activity.getString(R.string.ble_core_service_device_connected), Toast.LENGTH_SHORT);
         activity.onDeviceConnected();
      }
   }
}
