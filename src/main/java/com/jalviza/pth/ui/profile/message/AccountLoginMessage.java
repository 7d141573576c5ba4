/*
 * Has no fields, so a receiver can react only to its type.
 */
package com.jalviza.pth.ui.profile.message;

public class AccountLoginMessage {
}
