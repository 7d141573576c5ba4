package com.jalviza.pth.ui.main.message;

/**
 * Posted when the paper screen switches exam mode on (true) or off (false).
 */
public class OpenExamEvent {

    private boolean isOpen;

    public OpenExamEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
