/*
 * The tapped View is passed, so one listener can serve several buttons by checking it.
 */
package com.norlaria.agent.interfaces;

import android.view.View;

/**
 * Confirm callback of the app's prompts (PromptDialog's OK button, call-phone prompts, list rows).
 */
public interface OnClickListenerInterface {
    void onClick(View v);
}
