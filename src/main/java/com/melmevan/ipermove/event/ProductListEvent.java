/*
 * Requests the product list; EventBus delivers a ProductListResponseBean or an ErrorBean.
 */
package com.melmevan.ipermove.event;

import com.melmevan.ipermove.bean.ProductListResponseBean;
import com.melmevan.ipermove.http.IConstants;

public class ProductListEvent {

    public void getProductList() {
        Api.post(IConstants.GET_PRODUCTLIST, ProductListResponseBean.class);
    }
}
