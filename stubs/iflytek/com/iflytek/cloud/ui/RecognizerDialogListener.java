// Stand-in for the iFlytek speech SDK's RecognizerDialogListener: receives the text of a dictation
// dialog, or why it gave none.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);
}
