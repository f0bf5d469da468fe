/*
 * Answer to the update request; data is a single string.
 */
package com.melmevan.ipermove.bean;

public class UpdateBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
