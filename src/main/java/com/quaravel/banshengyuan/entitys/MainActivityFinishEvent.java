/*
 * Empty signal type whose only content is its class and public constructor.
 */
package com.quaravel.banshengyuan.entitys;

public class MainActivityFinishEvent {
    public MainActivityFinishEvent() {
    }
}
