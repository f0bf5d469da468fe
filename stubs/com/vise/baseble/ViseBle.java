// Stand-in for the ViseBle Bluetooth LE library (not served): scanning and connections over
// Android's own BLE API.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.HashMap;
import java.util.Map;

public class ViseBle {

    private static ViseBle instance;
    private Context context;
    // One mirror per device address, kept after a disconnect until the next connect replaces it.
    private final Map<String, DeviceMirror> mirrors = new HashMap<>();

    public static synchronized ViseBle getInstance() {
        if (instance == null) {
            instance = new ViseBle();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScan(ScanCallback scanCallback) {
        // The scan has no time limit and runs until stopScan, whereas ViseBle stops a scan by
        // itself after a timeout and reports it through onScanTimeout.
        BluetoothAdapter.getDefaultAdapter().startLeScan(scanCallback);
    }

    public void stopScan(ScanCallback scanCallback) {
        BluetoothAdapter.getDefaultAdapter().stopLeScan(scanCallback);
    }

    public void connect(BluetoothLeDevice device, IConnectCallback connectCallback) {
        DeviceMirror mirror = new DeviceMirror(device, connectCallback);
        mirrors.put(device.getAddress(), mirror);
        mirror.connect(context);
    }

    public DeviceMirror getDeviceMirror(BluetoothLeDevice device) {
        return device == null ? null : mirrors.get(device.getAddress());
    }

    public boolean isConnect(BluetoothLeDevice device) {
        DeviceMirror mirror = getDeviceMirror(device);
        return mirror != null && mirror.isConnected();
    }

    public void disconnect(BluetoothLeDevice device) {
        DeviceMirror mirror = getDeviceMirror(device);
        if (mirror != null) {
            mirror.disconnect();
        }
    }
}
