/*
 * Answer to the verification-code request; data is a single string.
 */
package com.melmevan.ipermove.bean;

public class GetVerificationCodeBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
