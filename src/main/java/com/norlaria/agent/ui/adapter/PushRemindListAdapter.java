/*
 * Shows each push reminder as a list row with its title, content and ct text, set exactly as the
 * PushRemind item holds them.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.messagebook.base.PushRemind;

import java.util.List;

/**
 * 推送消息列表
 */
public class PushRemindListAdapter extends BaseQuickAdapter<PushRemind, BaseViewHolder> {

    /**
     * The context argument is not kept; the base adapter only needs the layout and the data.
     */
    public PushRemindListAdapter(Context context, int layoutResId, List<PushRemind> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushRemind item) {
        helper.setText(R.id.tv_ipr_title, item.getTitle());
        helper.setText(R.id.tv_ipr_content, item.getContent());
        helper.setText(R.id.tv_ipr_time, item.getCt());
    }
}
