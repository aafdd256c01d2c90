package com.homework.fw.gfz.entity.db;

/**
 * A saved idiom: its text, explanation and the day it was saved.
 */
public class IdiomCollection {
    private String name;
    private String chengyujs;
    private String date;

    public IdiomCollection() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChengyujs() {
        return chengyujs;
    }

    public void setChengyujs(String chengyujs) {
        this.chengyujs = chengyujs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
