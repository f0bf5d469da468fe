// Stand-in for the ViseBle library (not served): turns each LE scan result into a device.
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.vise.baseble.model.BluetoothLeDevice;

public class ScanCallback implements BluetoothAdapter.LeScanCallback {

    private final IScanCallback scanCallback;

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        scanCallback.onDeviceFound(new BluetoothLeDevice(device, rssi, scanRecord));
    }
}
