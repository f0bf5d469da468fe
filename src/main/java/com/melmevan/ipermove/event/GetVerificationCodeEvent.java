/*
 * Posts the phone number as the only form field; the answer comes back on EventBus as a
 * GetVerificationCodeBean or an ErrorBean.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.GetVerificationCodeBean;
import com.melmevan.ipermove.http.IConstants;

public class GetVerificationCodeEvent {

    public GetVerificationCodeEvent(Context context) {
    }

    public void getVerificationCode(String phone) {
        Api.post(IConstants.GETVERIFICATIONCODE, GetVerificationCodeBean.class, "phone", phone);
    }
}
