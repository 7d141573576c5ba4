/*
 * Event that carries a single public int type and nothing else.
 */
package com.jalviza.pth.ui.test.message;

public class UploadSingleDataEvent {

    public int type;

    public UploadSingleDataEvent(int type) {
        this.type = type;
    }
}
