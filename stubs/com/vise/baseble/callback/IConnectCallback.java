// Stand-in for the ViseBle library (not served): connection outcome of a DeviceMirror.
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;

public interface IConnectCallback {

    /** Connected and services discovered. */
    void onConnectSuccess(DeviceMirror deviceMirror);

    /** The connection could not be made. */
    void onConnectFailure();

    /** A made connection ended. */
    void onDisconnect();
}
