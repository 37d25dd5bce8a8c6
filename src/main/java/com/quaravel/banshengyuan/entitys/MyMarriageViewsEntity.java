/*
 * Holds one text value, readable through getView, with no setter.
 */
package com.quaravel.banshengyuan.entitys;

/**
 * 我的婚恋观
 */
public class MyMarriageViewsEntity {
    private String view;

    public String getView() {
        return view;
    }
}
