/*
 * An event that carries no data, so a receiver can tell it apart only by its class.
 */
package com.jalviza.pth.ui.main.message;

public class ChoosePaperEvent {
}
