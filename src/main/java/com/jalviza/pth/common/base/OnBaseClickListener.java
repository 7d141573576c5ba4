/*
 * Callback pair for a main click and a right click.
 */
package com.jalviza.pth.common.base;

public interface OnBaseClickListener {
    void click();

    void rightClick();
}
