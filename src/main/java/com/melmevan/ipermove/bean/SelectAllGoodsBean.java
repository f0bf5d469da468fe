/*
 * Answer to the select-all-goods request: a list of goods, each with a name, a picture url and a
 * separate url string.
 */
package com.melmevan.ipermove.bean;

import java.util.List;

public class SelectAllGoodsBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goodsname;
        private String goodspicurl;
        private String url;

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodspicurl() {
            return goodspicurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
