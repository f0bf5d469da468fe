package com.melmevan.ipermove.bean;

/**
 * Posted instead of the answer when a request fails.
 */
public class ErrorBean extends BaseBean {

    public ErrorBean(String message) {
        this.message = message;
    }
}
