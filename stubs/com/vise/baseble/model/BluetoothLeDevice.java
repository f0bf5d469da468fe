// Stand-in for the ViseBle library (not served): a scanned device with its advertising records.
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

import com.vise.baseble.model.adrecord.AdRecordStore;

/**
 * Holds a scanned device, its RSSI, and advertising records parsed from the scan record.
 */
public class BluetoothLeDevice {

    private final BluetoothDevice device;
    private final int rssi;
    private final AdRecordStore adRecordStore;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.adRecordStore = new AdRecordStore(scanRecord);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public AdRecordStore getAdRecordStore() {
        return adRecordStore;
    }

    @Override
    public String toString() {
        return "BluetoothLeDevice{" + getAddress() + ", " + adRecordStore.getLocalNameComplete()
                + ", rssi=" + rssi + "}";
    }
}
