/*
 * Empty event with no fields; sending or receiving it is the whole message.
 */
package com.jalviza.pth.ui.test.message;

public class TestFinishEvent {

    public TestFinishEvent() {
    }
}
