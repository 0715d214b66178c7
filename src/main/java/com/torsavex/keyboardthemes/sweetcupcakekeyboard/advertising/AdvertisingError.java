package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

/**
 * An ad provider's load failure: its error code and message.
 */
public class AdvertisingError {

    private final int mErrorCode;
    private final String mMessage;

    public AdvertisingError(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return mErrorCode + ": " + mMessage;
    }
}
