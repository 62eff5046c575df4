/*
 * Main layout whose pager area fades out while a fragment is pushed on top of it and fades back in
 * when the last fragment is popped. Clicks on the two tab views add a new fragment to the
 * container and the back stack. After recreation, the pager's alpha is set again from the
 * back-stack count.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.norlaria.agent.R;
import com.norlaria.agent.ui.fragment.ResourcePoolFragment;
import com.norlaria.agent.ui.fragment.WorkBenchFragment;

public class MainDemoActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewGroup mPagerParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mPagerParent = (ViewGroup) findViewById(R.id.ll_am_parent);

        // Restored fragments stay on the back stack after recreation, so any entry hides the
        // pager; for example, one entry gives alpha 0.
        if (savedInstanceState != null) {
            int entryCount = getSupportFragmentManager().getBackStackEntryCount();
            mPagerParent.setAlpha(entryCount > 0 ? 0f : 1f);
        }

    }

    @Override
    public void onBackPressed() {
        // A count of 1 means this press pops the last fragment, so the pager fades in before the
        // pop.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            mPagerParent.animate().alpha(1f).start();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_am_workBench:
                showFragment(new WorkBenchFragment());
                break;
            case R.id.ll_am_resource:
                showFragment(new ResourcePoolFragment());
                break;
        }
    }

    /**
     * Each click adds a new instance, so repeated taps stack fragments, and each one needs its own
     * Back press.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
        mPagerParent.animate().alpha(0f).start();
    }
}
