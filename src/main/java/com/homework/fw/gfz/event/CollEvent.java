package com.homework.fw.gfz.event;

/**
 * Posted after an idiom is saved, so the collection count can be refreshed.
 */
public class CollEvent {
}
