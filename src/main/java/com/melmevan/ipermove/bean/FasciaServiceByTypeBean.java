/*
 * Plain data holder: a list of DataBean records, each a flat set of id, status, product type,
 * timestamps, body-part text and three image strings, read and written only through getters and
 * setters.
 */
package com.melmevan.ipermove.bean;

import java.util.List;

public class FasciaServiceByTypeBean extends BaseBean {
    /**
     * Null until setData is called; getData returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record with no behaviour beyond accessors; its fields start at 0 or null.
     */
    public static class DataBean {

        /**
         * The trailing underscore carries into getStatus_ and setStatus_, whose parameter is named
         * status.
         */
        private int status_;
        /**
         * Both timestamps are stored as strings, so no parsing or format check happens here.
         */
        private String createtime;
        private String bodyparts;
        private int id;
        /**
         * The three image fields are independent strings numbered 1 to 3; none is required.
         */
        private String bodypartsimage2;
        private String updatetime;
        private String bodypartsimage1;
        /**
         * Product type is a bare int with no fixed set of values here.
         */
        private int producttype;
        private String bodypartsimage3;
        private String partsdesc;

        public int getStatus_() {
            return status_;
        }

        public void setStatus_(int status) {
            this.status_ = status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getBodyparts() {
            return bodyparts;
        }

        public void setBodyparts(String bodyparts) {
            this.bodyparts = bodyparts;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBodypartsimage2() {
            return bodypartsimage2;
        }

        public void setBodypartsimage2(String bodypartsimage2) {
            this.bodypartsimage2 = bodypartsimage2;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getBodypartsimage1() {
            return bodypartsimage1;
        }

        public void setBodypartsimage1(String bodypartsimage1) {
            this.bodypartsimage1 = bodypartsimage1;
        }

        public int getProducttype() {
            return producttype;
        }

        public void setProducttype(int producttype) {
            this.producttype = producttype;
        }

        public String getBodypartsimage3() {
            return bodypartsimage3;
        }

        public void setBodypartsimage3(String bodypartsimage3) {
            this.bodypartsimage3 = bodypartsimage3;
        }

        public String getPartsdesc() {
            return partsdesc;
        }

        public void setPartsdesc(String partsdesc) {
            this.partsdesc = partsdesc;
        }
    }
}
