/*
 * Answer to the strength-set request: a list of entries, each holding one integer strength.
 */
package com.melmevan.ipermove.bean;

import java.util.List;

public class StrengthSetBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int strength;

        public int getStrength() {
            return strength;
        }
    }
}
