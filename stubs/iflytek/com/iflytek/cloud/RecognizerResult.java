// Stand-in for the iFlytek speech SDK's RecognizerResult: one piece of recognized text as the JSON
// string the recognizer sends.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
