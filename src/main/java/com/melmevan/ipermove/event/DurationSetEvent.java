/*
 * Requests the duration settings with no form fields; the result arrives on EventBus as a
 * DurationSetBean or an ErrorBean.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.DurationSetBean;
import com.melmevan.ipermove.http.IConstants;

public class DurationSetEvent {

    public DurationSetEvent(Context context) {
    }

    public void durationSetEvent() {
        Api.post(IConstants.DURATION_SET, DurationSetBean.class);
    }
}
