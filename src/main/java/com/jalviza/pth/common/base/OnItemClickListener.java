/*
 * Callback that reports the position of a clicked item.
 */
package com.jalviza.pth.common.base;

public interface OnItemClickListener {
    void click(int position);
}
