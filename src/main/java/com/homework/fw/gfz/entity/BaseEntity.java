package com.homework.fw.gfz.entity;

/**
 * What every answer of the data service carries: code 1 means success, msg can be shown as is.
 */
public class BaseEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
