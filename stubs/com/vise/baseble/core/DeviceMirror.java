// Stand-in for the ViseBle library (not served): one device's GATT connection, its bound
// channels and their callbacks.
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.UUID;

public class DeviceMirror extends BluetoothGattCallback {

    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothLeDevice bluetoothLeDevice;
    private final IConnectCallback connectCallback;
    private BluetoothGatt bluetoothGatt;
    private boolean connected;
    private BluetoothGattCharacteristic writeChannel;
    private BluetoothGattCharacteristic notifyChannel;
    private UUID notifyDescriptor;
    private IBleCallback writeCallback;
    private IBleCallback notifyCallback;

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        this.connectCallback = connectCallback;
    }

    public void connect(Context context) {
        // One connectGatt call is made, with no timeout and no retry, whereas ViseBle can time out
        // and retry a connection attempt.
        bluetoothGatt = bluetoothLeDevice.getDevice().connectGatt(context, false, this);
    }

    public void disconnect() {
        bluetoothGatt.disconnect();
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    /** Picks the characteristic used by writeData (PROPERTY_WRITE) or registerNotify. */
    public void bindChannel(PropertyType type, UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID) {
        BluetoothGattCharacteristic characteristic =
                bluetoothGatt.getService(serviceUUID).getCharacteristic(characteristicUUID);
        if (type == PropertyType.PROPERTY_WRITE) {
            writeChannel = characteristic;
        } else {
            notifyChannel = characteristic;
            notifyDescriptor = descriptorUUID != null ? descriptorUUID : CCC_DESCRIPTOR;
        }
    }

    public void writeData(byte[] data, IBleCallback callback) {
        writeCallback = callback;
        writeChannel.setValue(data);
        if (!bluetoothGatt.writeCharacteristic(writeChannel)) {
            callback.onFailure();
        }
    }

    public void registerNotify(boolean isIndication, IBleCallback callback) {
        notifyCallback = callback;
        bluetoothGatt.setCharacteristicNotification(notifyChannel, true);
        BluetoothGattDescriptor descriptor = notifyChannel.getDescriptor(notifyDescriptor);
        if (descriptor != null) {
            descriptor.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (!gatt.discoverServices()) {
                fail(gatt);
            }
        } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A link that was up ends as a disconnect; one that never came up is a failure.
            if (connected) {
                connected = false;
                gatt.close();
                connectCallback.onDisconnect();
            } else {
                fail(gatt);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            connected = true;
            connectCallback.onConnectSuccess(this);
        } else {
            fail(gatt);
        }
    }

    private void fail(BluetoothGatt gatt) {
        gatt.close();
        connectCallback.onConnectFailure();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            writeCallback.onSuccess(characteristic.getValue());
        } else {
            writeCallback.onFailure();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (notifyCallback != null) {
            notifyCallback.onSuccess(characteristic.getValue());
        }
    }
}
