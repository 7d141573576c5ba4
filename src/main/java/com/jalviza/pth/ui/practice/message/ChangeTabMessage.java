/*
 * Event object with no fields, so only its type carries meaning to whoever receives it.
 */
package com.jalviza.pth.ui.practice.message;

public class ChangeTabMessage {

    public ChangeTabMessage(){

    }

}
