// Stand-in for the iFlytek speech SDK's SpeechError: why a recognition gave no text (its message
// holds the description and the error code).
package com.iflytek.cloud;

/**
 * Unlike the SDK's SpeechError, the code is not kept in a field of its own, and there is no
 * getErrorCode; the code appears only in the message text.
 */
public class SpeechError extends Exception {

    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }
}
