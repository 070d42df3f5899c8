/*
 * Stand-in for the HTTP client library's error type (com.androidnetworking.error.ANError), which no
 * package registry serves: only the members that the app calls.
 */
package com.androidnetworking.error;

/**
 * A failed request: a reply outside 2xx (getErrorCode() is its HTTP code) or a transport failure
 * (getErrorCode() is 0).
 */
public class ANError extends Exception {
    private final int errorCode;

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode + ": " + errorBody);
        this.errorCode = errorCode;
    }

    public ANError(Throwable cause) {
        super(cause);
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
