package com.homework.fw.gfz.event;

/**
 * Asks a composition list to reload; pos 1 is the list that reloads.
 */
public class LookEvent {
    private final int pos;

    public LookEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
