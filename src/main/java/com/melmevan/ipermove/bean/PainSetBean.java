/*
 * Answer to the pain-set request: a list of entries, each holding one pain description string.
 */
package com.melmevan.ipermove.bean;

import java.util.List;

public class PainSetBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String paindesc;

        public String getPaindesc() {
            return paindesc;
        }
    }
}
