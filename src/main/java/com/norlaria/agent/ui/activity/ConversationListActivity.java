/*
 * A plain FragmentActivity that only sets the conversation-list layout, so everything it shows
 * comes from that layout.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norlaria.agent.R;

public class ConversationListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversationlist);
    }
}
