/*
 * Requests the pain settings with no form fields; EventBus then carries a PainSetBean or an
 * ErrorBean.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.PainSetBean;
import com.melmevan.ipermove.http.IConstants;

public class PainSetEvent {

    public PainSetEvent(Context context) {
    }

    public void painSetEvent() {
        Api.post(IConstants.PAIN_SET, PainSetBean.class);
    }
}
