// Stand-in for the ViseBle library (not served): answer to a write, or data the device notifies.
package com.vise.baseble.callback;

public interface IBleCallback {

    void onSuccess(byte[] data);

    void onFailure();
}
