/*
 * Answer to the product-list request: a list of products, each with an id, a name and a picture
 * url.
 */
package com.melmevan.ipermove.bean;

import java.io.Serializable;
import java.util.List;

public class ProductListResponseBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so it can travel as an intent extra.
     */
    public static class DataBean implements Serializable {
        /**
         * All fields are an int or Strings, so the whole entry serializes without extra work.
         */
        private int id;
        private String productname;
        private String productpicurl;

        public int getId() {
            return id;
        }

        public String getProductname() {
            return productname;
        }

        public String getProductpicurl() {
            return productpicurl;
        }
    }
}
