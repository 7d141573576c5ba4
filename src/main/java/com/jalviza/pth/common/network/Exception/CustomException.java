/*
 * Turns a throwable from a network call into an ApiException with a numeric category: parse
 * failures become PARSE_ERROR (1001), connection, host-lookup and timeout failures become
 * NETWORK_ERROR (1002), and anything else becomes UNKNOWN (1000), always keeping the throwable's
 * own message.
 */
package com.jalviza.pth.common.network.Exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ApiException handleException(Throwable e) {
        ApiException responeThrowable;
        // ParseException here is android.net.ParseException, not java.text.ParseException, so a
        // java.text parse failure falls through to UNKNOWN.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            responeThrowable = new ApiException(PARSE_ERROR, e.getMessage());
        } else {
            if (e instanceof ConnectException) {
                return new ApiException(NETWORK_ERROR, e.getMessage());
            }

            if (e instanceof UnknownHostException ||
                    e instanceof SocketTimeoutException) {
                return new ApiException(NETWORK_ERROR, e.getMessage());
            }

            return new ApiException(UNKNOWN, e.getMessage());
        }

        return responeThrowable;
    }
}
