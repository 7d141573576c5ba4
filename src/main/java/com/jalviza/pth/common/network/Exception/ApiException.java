package com.jalviza.pth.common.network.Exception;

/**
 * An error answer of the API server (its errorCode and errorMsg), or a failed request mapped by
 * CustomException.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
