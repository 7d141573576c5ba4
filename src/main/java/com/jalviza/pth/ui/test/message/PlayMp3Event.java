/*
 * Mutable event that carries an int type and a start and an end long value, all set in the
 * constructor and changeable through setters. The type can be read through its public field as
 * well as through getType.
 */
package com.jalviza.pth.ui.test.message;

public class PlayMp3Event {

    public int type;
    private long startMsc;
    private long endMsc;

    public PlayMp3Event(int type, long startMsc, long endMsc) {
        this.type = type;
        this.startMsc = startMsc;
        this.endMsc = endMsc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartMsc() {
        return startMsc;
    }

    public void setStartMsc(long startMsc) {
        this.startMsc = startMsc;
    }

    public long getEndMsc() {
        return endMsc;
    }

    public void setEndMsc(long endMsc) {
        this.endMsc = endMsc;
    }
}
