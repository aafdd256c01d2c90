package com.homework.fw.gfz.entity;

/**
 * Payload of OnDateListener; nothing requests or reads it.
 */
public class Date {
}
