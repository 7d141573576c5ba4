/*
 * Empty class with no fields or methods; an instance carries meaning only through its type.
 */
package com.jalviza.pth.common.tools;

public class RateEvent {
}
