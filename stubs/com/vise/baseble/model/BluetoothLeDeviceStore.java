// Stand-in for the ViseBle library (not served): the scan's device list. The app only creates it
// and receives it in onScanFinish, so it holds nothing here.
package com.vise.baseble.model;

public class BluetoothLeDeviceStore {
}
