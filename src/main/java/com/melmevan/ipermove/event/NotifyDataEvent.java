package com.melmevan.ipermove.event;

/**
 * Posted by BluetoothDeviceManager when the device notifies the app.
 */
public class NotifyDataEvent {

    private final byte[] data;

    public NotifyDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
