/*
 * Posts phone, code and type as form fields, in that order; the result reaches EventBus as a
 * RegistAndLoginBean or an ErrorBean.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.RegistAndLoginBean;
import com.melmevan.ipermove.http.IConstants;

public class RegistAndLoginEvent {

    public RegistAndLoginEvent(Context context) {
    }

    public void registAndLoginEvent(String phone, String code, String type) {
        Api.post(IConstants.REGISTANDLOGIN, RegistAndLoginBean.class, "phone", phone, "code", code, "type", type);
    }
}
