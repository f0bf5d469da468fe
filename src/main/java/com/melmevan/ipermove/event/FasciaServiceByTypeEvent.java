/*
 * Posts the given type as the only form field; the answer arrives on EventBus as a
 * FasciaServiceByTypeBean or an ErrorBean.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.FasciaServiceByTypeBean;
import com.melmevan.ipermove.http.IConstants;

public class FasciaServiceByTypeEvent {

    public FasciaServiceByTypeEvent(Context context) {
    }

    public void fasciaServiceByTypeEvent(String type) {
        Api.post(IConstants.FASCIASERVICEBYTYPE, FasciaServiceByTypeBean.class, "type", type);
    }
}
