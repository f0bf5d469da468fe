/*
 * Requests all goods with no form fields; subscribers receive a SelectAllGoodsBean or an ErrorBean
 * on EventBus.
 */
package com.melmevan.ipermove.event;

import android.content.Context;

import com.melmevan.ipermove.bean.SelectAllGoodsBean;
import com.melmevan.ipermove.http.IConstants;

public class SelectAllGoodsEvent {

    public SelectAllGoodsEvent(Context context) {
    }

    public void selectAllGoodsEvent() {
        Api.post(IConstants.SELECTALLGOODS, SelectAllGoodsBean.class);
    }
}
