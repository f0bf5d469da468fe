/*
 * Stand-in for the banner library com.zhengsr.viewpagerlib (not served): the data and indicator
 * of a banner.
 */
package com.zhengsr.viewpagerlib.bean;

import com.zhengsr.viewpagerlib.indicator.TransIndicator;

import java.util.List;

public class PageBean {

    public List<?> datas;
    public TransIndicator indicator;

    public static class Builder<T> {

        private final PageBean bean = new PageBean();

        public Builder<T> setDataObjects(List<T> datas) {
            bean.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(TransIndicator indicator) {
            bean.indicator = indicator;
            return this;
        }

        public PageBean builder() {
            return bean;
        }
    }
}
