/*
 * Pairs a position label with an int image id; both are set by the constructor and can be replaced
 * through setters. Unlike the other beans shown, it does not extend BaseBean.
 */
package com.melmevan.ipermove.bean;

public class WheelRightBean {
    private String positionText;
    private int peopleImgId;

    public WheelRightBean(String positionText, int peopleImgId) {
        this.positionText = positionText;
        this.peopleImgId = peopleImgId;
    }

    public String getPositionText() {
        return positionText;
    }

    public void setPositionText(String positionText) {
        this.positionText = positionText;
    }

    public int getPeopleImgId() {
        return peopleImgId;
    }

    public void setPeopleImgId(int peopleImgId) {
        this.peopleImgId = peopleImgId;
    }
}
