/*
 * Lists nearby BLE pens and connects the shared BLE service's scan callbacks to that list.
 * onCreate builds the list with a DeviceListAdapter and an item click listener. It closes the
 * screen when the device lacks BLE support or a Bluetooth adapter. Each onResume asks the user to
 * turn Bluetooth on if it is off, then attaches PenSearchListener as the scan listener on the
 * service held by K12Application. onPause stops scanning, and declining the enable request closes
 * the screen.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;

import com.alvarel.blecore.listener.ScanListener;
import com.alvarel.blecore.services.BLECoreService;

import org.androidannotations.annotations.EActivity;

/**
 * AndroidAnnotations generates the BLECorePenSearchActivity_ subclass from this marker, and
 * callers start that subclass through its intent builder.
 */
@EActivity
public class BLECorePenSearchActivity extends Activity {
    private Button cancelButton;
    private ListView deviceListView;

    DeviceListAdapter adapter;
    private BLECoreService bleService;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The listener keeps a reference to this activity and is handed to the service in each
     * onResume.
     */
    private ScanListener serviceCallback = new PenSearchListener(this);

    protected AdapterView.OnItemClickListener itemClickListener = new PenDeviceItemClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Request code 1 is the Bluetooth enable request sent from onResume. If the user declines
        // it, nothing can be scanned, so the screen closes. All other results get the default
        // handling.
        if(requestCode == 1 && Activity.RESULT_CANCELED == resultCode){
            finish();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ble_core_device_search);

        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        cancelButton.setOnClickListener(new PenSearchCancelListener(this));
        adapter = new DeviceListAdapter(this);
        deviceListView = (ListView) findViewById(R.id.mLV_DeviceList);
        deviceListView.setAdapter(adapter);
        deviceListView.setOnItemClickListener(itemClickListener);

        // 检查BLE支持情况
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_core_ble_not_supported, Toast.LENGTH_SHORT).show();
            // finish only schedules the close, so onCreate still runs on to the adapter lookup
            // below.
            finish();
        }

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_core_error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // bleService is assigned only in onResume and may still be null if K12Application had no
        // service then.
        if (bleService != null) {
            bleService.stopScan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ask the user to turn Bluetooth on when it is off
        if (!mBluetoothAdapter.isEnabled() && !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }

        // The service is looked up again on every resume, so a service that started after onCreate
        // is still found. If it is null, no scan listener is set.
        bleService = (BLECoreService) K12Application.getInstance().getBleService();
        if(bleService != null){
            bleService.setScanListener(serviceCallback);
        }
    }
}
