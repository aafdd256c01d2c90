package com.homework.fw.gfz.ad.entity;

/**
 * Marks an ad row inside a composition list: type 1 is a Toutiao row, any other value a Tencent
 * row.
 */
public class AdType {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
