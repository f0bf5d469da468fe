/*
 * Requests the problem list; a ProblemBean or an ErrorBean follows on EventBus.
 */
package com.melmevan.ipermove.event;

import com.melmevan.ipermove.bean.ProblemBean;
import com.melmevan.ipermove.http.IConstants;

public class MyEvent {

    public void getProblemList() {
        Api.post(IConstants.PROBLEM_LIST, ProblemBean.class);
    }
}
