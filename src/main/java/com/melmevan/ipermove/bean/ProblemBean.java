/*
 * Answer to the problem-list request: each entry pairs a problem with its resolution text, both as
 * public fields.
 */
package com.melmevan.ipermove.bean;

import java.util.List;

public class ProblemBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String problem;
        public String methodsofresolution;
    }
}
