package com.homework.fw.gfz.entity.db;

/**
 * A saved composition: its server id (cid), title, author and the day it was saved.
 */
public class Collection {
    private int cid;
    private String name;
    private String writer;
    private String date;

    public Collection() {
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
