/* Stand-in for the Audience Network's AdError (shrunk name h): error code and message. */
package com.facebook.ads;

public class h {

    public static final h NO_FILL = new h(1001, "No Fill");

    private final int mCode;
    private final String mMessage;

    public h(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorMessage() {
        return mMessage;
    }
}
