package com.melmevan.ipermove.event;

/**
 * Posted by BluetoothDeviceManager when the device answers a write; data is the written value.
 */
public class CallbackDataEvent {

    private final boolean isSuccess;
    private final byte[] data;

    public CallbackDataEvent(boolean isSuccess, byte[] data) {
        this.isSuccess = isSuccess;
        this.data = data;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public byte[] getData() {
        return data;
    }
}
