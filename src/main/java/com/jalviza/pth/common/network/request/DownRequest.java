/*
 * Empty class in the request package; it declares no fields or methods.
 */
package com.jalviza.pth.common.network.request;

public class DownRequest {
}
