/*
 * Binds WarBean rows into a timeline list, where each row shows the creation time cut to its clock
 * part, a colored message phrase, a picture, a name and the department. setTeam with "2" switches
 * rows to team mode, which shows a shared team picture and the department name. Any other value
 * shows the agent's portrait, or a default picture when none is given, together with the agent
 * name.
 */
package com.norlaria.agent.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.WarBean;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class WarZJAdapter extends BaseQuickAdapter<WarBean, BaseViewHolder> {

    /**
     * Only the exact value "2" turns on team mode; null or empty counts as agent mode.
     */
    private String isTeam;

    public WarZJAdapter(int layoutResId, List<WarBean> data) {
        super(layoutResId, data);
    }

    public void setTeam(String isTeam) {
        this.isTeam = isTeam;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarBean item) {
        // Keeps the text after the first space and drops the last three characters. For example, a
        // 19-character value shaped "yyyy-MM-dd HH:mm:ss" has its space at index 10, so
        // substring(11, 16) yields "HH:mm". With no space, indexOf gives -1 and the cut starts at
        // index 0.
        String timeString = item.getCreateTime().substring(item.getCreateTime().indexOf(" ") + 1, item.getCreateTime().length()-3);
        helper.setText(R.id.tv_war_item_id, timeString);
        // Each of the eight known phrases gets " +1" and its own color. Here the phrase with an
        // exclamation mark is matched with it already in the message, so only " +1" is added.
        // Other messages leave the message view unwritten.
        switch (item.getMessage()) {
            case "打破寂静":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#fe579e"));
                break;
            case "我来了!":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#0bdbd4"));
                break;
            case "乘风破浪":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#20a9f7"));
                break;
            case "激流勇进":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#f9ca3a"));
                break;
            case "穷追不舍":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#ff8c40"));
                break;
            case "勇往直前":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#1bce7b"));
                break;
            case "早鸟吃虫":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#c925ff"));
                break;
            case "高歌猛进":
                helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#485eff"));
                break;
        }

        if (StringUtil.isNotEmpty(isTeam) && isTeam.equals("2")) {
            // The team picture is set unconditionally in team mode, so portraits are ignored for
            // team rows.
            helper.setImageDrawable(R.id.iv_mine_photo, mContext.getResources().getDrawable(R.drawable.team_head));
            helper.setText(R.id.tv_war_item_title, item.getDeptName());
        } else {
            // Both branches set the picture source, so a recycled row gets a new image in either
            // case; mine_pic is the fallback when the portrait string is empty.
            if (StringUtil.isNotEmpty(item.getHeadPortrait())) {
                ImageView imageView = helper.getView(R.id.iv_mine_photo);
                ImageLoaderUtil.setImageView(item.getHeadPortrait(), imageView);
            } else {
                helper.setImageDrawable(R.id.iv_mine_photo, mContext.getResources().getDrawable(R.drawable.mine_pic));

            }
            helper.setText(R.id.tv_war_item_title, item.getAgentName());
        }
        // The department line is written in both modes.
        helper.setText(R.id.tv_war_item_body, item.getDepartmentName());
    }
}
