/*
 * Empty event with no fields; only its class identifies what it signals.
 */
package com.jalviza.pth.ui.test.message;

public class ToInviteFriendDialogEvent {
    public ToInviteFriendDialogEvent() {
    }
}
