// Stand-in for the iFlytek speech SDK's SpeechUtility: the SDK set-up with the app's parameters
// ("appid=..."). There is no speech engine here, so nothing is loaded.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    /**
     * params is ignored here. The SDK reads its settings from it, such as the appid.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
