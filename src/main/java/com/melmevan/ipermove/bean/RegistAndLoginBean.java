/*
 * Answer to the register-and-login request; data carries a token and an id, both kept as strings.
 */
package com.melmevan.ipermove.bean;

public class RegistAndLoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String id;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }
    }
}
