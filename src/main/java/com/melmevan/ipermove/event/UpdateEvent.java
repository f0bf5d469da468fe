/*
 * Sends an update request for the stored user; the answer arrives on EventBus as an UpdateBean or
 * an ErrorBean.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.UpdateBean;
import com.melmevan.ipermove.http.IConstants;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;

public class UpdateEvent {

    public UpdateEvent(Context context) {
    }

    /**
     * Sends type for the logged-in user ("1" reset date, "2" change slice).
     */
    public void updateEvent(String type) {
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
        // user_id and token are read from shared preferences on every call, so the latest stored
        // values are the ones sent.
        Api.post(IConstants.UPDATE, UpdateBean.class, "user_id", (String) sp.get("user_id", ""),
                "token", (String) sp.get("token", ""), "type", type);
    }
}
