/*
 * Callback that takes an integer type; WxContentFragment forwards it on the event bus.
 */
package com.dalrafen.kitchendiary.openjs;

public interface OnJsOpen {
    void open(int type);
}
