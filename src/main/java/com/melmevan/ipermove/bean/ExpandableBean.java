package com.melmevan.ipermove.bean;

import java.util.List;

/**
 * One group of an expandable list: its title and its children.
 */
public class ExpandableBean<T> {
    private String title;
    private List<T> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
