package com.jalviza.pth.view.popwindow;

/**
 * Posted when a newcomer guide step is closed; step tells which one (1 after GuidePopWindow, 2
 * after Guide2PopWindow), so the receiver can open the next.
 */
public class ShowGuideEvent {

    private int step;

    public ShowGuideEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
