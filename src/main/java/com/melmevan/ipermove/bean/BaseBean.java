package com.melmevan.ipermove.bean;

/**
 * Fields every server answer carries: state 0 is success, message explains the others.
 */
public class BaseBean {
    protected int state;
    protected String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
