/*
 * Callback pair a model uses to report success with data or a failure message.
 */
package com.melmevan.ipermove.mvp.copy;

import java.util.List;

public interface CopyOnListener {
    void onSucceed(List<String> data);

    void onFail(String msg);
}
