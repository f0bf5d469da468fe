/*
 * Mutable event with chaining setters, built and posted by BluetoothDeviceManager's connect
 * callback. A subscriber tells the three cases apart by checking isSuccess and isDisconnected.
 */
package com.melmevan.ipermove.event;

import com.vise.baseble.core.DeviceMirror;

/**
 * Posted by BluetoothDeviceManager: success, disconnect of a made connection, or else failure.
 */
public class ConnectEvent {

    private boolean isSuccess;
    private boolean isDisconnected;
    /**
     * Set only on success; it stays null in failure and disconnect events.
     */
    private DeviceMirror deviceMirror;

    public boolean isSuccess() {
        return isSuccess;
    }

    public ConnectEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public ConnectEvent setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
        return this;
    }

    public DeviceMirror getDeviceMirror() {
        return deviceMirror;
    }

    public ConnectEvent setDeviceMirror(DeviceMirror deviceMirror) {
        this.deviceMirror = deviceMirror;
        return this;
    }
}
