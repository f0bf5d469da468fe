/*
 * Lazily created singleton around the ViseBle singleton. Three shared callback objects turn
 * ViseBle results into EventBus posts, so subscribers rather than callers learn each outcome.
 * bindChannel, write and registerNotify look up the device mirror on every call and do nothing
 * when there is none.
 */
package com.melmevan.ipermove;

import android.content.Context;

import com.melmevan.ipermove.event.CallbackDataEvent;
import com.melmevan.ipermove.event.ConnectEvent;
import com.melmevan.ipermove.event.NotifyDataEvent;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * Connects, writes and listens through ViseBle, and posts every outcome on EventBus:
 * ConnectEvent, CallbackDataEvent (write answered) and NotifyDataEvent (device notified).
 */
public class BluetoothDeviceManager {

    private static BluetoothDeviceManager instance;

    /**
     * The method is synchronized, so threads that call it for the first time at the same moment
     * still get one shared instance.
     */
    public static synchronized BluetoothDeviceManager getInstance() {
        if (instance == null) {
            instance = new BluetoothDeviceManager();
        }
        return instance;
    }

    /**
     * Every connect outcome yields a ConnectEvent. A success carries the device mirror, a failure
     * carries only isSuccess false, and a disconnect sets isDisconnected while isSuccess stays
     * false.
     */
    private final IConnectCallback connectCallback = new IConnectCallback() {
        @Override
        public void onConnectSuccess(DeviceMirror deviceMirror) {
            EventBus.getDefault().post(new ConnectEvent().setSuccess(true).setDeviceMirror(deviceMirror));
        }

        @Override
        public void onConnectFailure() {
            EventBus.getDefault().post(new ConnectEvent().setSuccess(false));
        }

        @Override
        public void onDisconnect() {
            EventBus.getDefault().post(new ConnectEvent().setDisconnected(true));
        }
    };

    /**
     * This one object serves every write, so a CallbackDataEvent does not say which write or which
     * device it answers. A failure posts null data.
     */
    private final IBleCallback writeCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data) {
            EventBus.getDefault().post(new CallbackDataEvent(true, data));
        }

        @Override
        public void onFailure() {
            EventBus.getDefault().post(new CallbackDataEvent(false, null));
        }
    };

    /**
     * Each notification from any registered device becomes a NotifyDataEvent that carries only the
     * bytes, not the device.
     */
    private final IBleCallback notifyCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data) {
            EventBus.getDefault().post(new NotifyDataEvent(data));
        }

        @Override
        public void onFailure() {
        }
    };

    public void init(Context context) {
        ViseBle.getInstance().init(context);
    }

    public void connect(BluetoothLeDevice device) {
        ViseBle.getInstance().connect(device, connectCallback);
    }

    public boolean isConnected(BluetoothLeDevice device) {
        return ViseBle.getInstance().isConnect(device);
    }

    public void bindChannel(BluetoothLeDevice device, PropertyType type, UUID serviceUUID,
                            UUID characteristicUUID, UUID descriptorUUID) {
        // With a null mirror the call does nothing and no event is posted, so a subscriber waiting
        // for one gets nothing.
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        if (mirror != null) {
            mirror.bindChannel(type, serviceUUID, characteristicUUID, descriptorUUID);
        }
    }

    public void write(BluetoothLeDevice device, byte[] data) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        if (mirror != null) {
            // The result arrives only through writeCallback as a CallbackDataEvent; this method
            // itself returns nothing.
            mirror.writeData(data, writeCallback);
        }
    }

    public void registerNotify(BluetoothLeDevice device, boolean isIndication) {
        DeviceMirror mirror = ViseBle.getInstance().getDeviceMirror(device);
        if (mirror != null) {
            mirror.registerNotify(isIndication, notifyCallback);
        }
    }
}
