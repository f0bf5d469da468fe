/*
 * Requests the strength settings with no form fields; a StrengthSetBean or an ErrorBean arrives on
 * EventBus.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.StrengthSetBean;
import com.melmevan.ipermove.http.IConstants;

public class StrengthSetEvent {

    public StrengthSetEvent(Context context) {
    }

    public void strengthSetEvent() {
        Api.post(IConstants.STRENGTH_SET, StrengthSetBean.class);
    }
}
