/*
 * Inflates layout_war_fragment through BaseFragment's hooks and keeps the activity as mContext.
 * Every other hook and the click handler do nothing.
 */
package com.norlaria.agent.ui.fragment;

import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;

public class MyWarBuMenFragment extends BaseFragment {

    @Override
    protected int inflateView() {
        return R.layout.layout_war_fragment;
    }

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View v) {

    }


}
