/*
 * Binds WarBean rows into a list in one of two layouts, picked by the type given to the
 * constructor. With type 1, each row shows the raw creation time, a colored message phrase, an
 * avatar, the agent name and the department. Any other type, including the default 0 from the
 * two-argument constructor, shows a ranking row: a medal or rank number, a sign count, and either
 * an agent or a team. setTeam switches ranking rows to team mode when given "2", and it affects
 * rows bound after the call.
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

/**
 * 战况adapter
 */

public class WarAdapter extends BaseQuickAdapter<WarBean, BaseViewHolder> {

    /**
     * Selects the path in convert: only 1 picks the timeline row, and it stays 0 when the
     * two-argument constructor is used.
     */
    private int type;
    /**
     * Read only by ranking rows, where it must equal "2" for team mode; null, empty or any other
     * value means per-agent rows.
     */
    private String isTeam;

    public WarAdapter(int layoutResId, List<WarBean> data) {
        super(layoutResId, data);
    }

    public WarAdapter(int layoutResId, List<WarBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public void setTeam(String isTeam) {
        this.isTeam = isTeam;
    }

    /**
     * Called by the base adapter for each row it binds, and it writes everything through the
     * holder to views of the row layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, WarBean item) {
        if (type == 1) {
            String timeString = item.getTime().substring(item.getCreateTime().indexOf(" ") + 1, item.getTime().length());
            // In this layout the id view holds the creation time, not a rank.
            helper.setText(R.id.tv_war_item_id, item.getCreateTime());
            // Each of the eight known phrases gets " +1" appended and its own text color, and one
            // case also puts an exclamation mark before the suffix. A message outside these eight
            // matches no case, so the message view is not written.
            switch (item.getMessage()) {
                case "打破寂静":
                    helper.setText(R.id.tv_war_item_message, item.getMessage() + " +1");
                    helper.setTextColor(R.id.tv_war_item_message, Color.parseColor("#fe579e"));
                    break;
                case "我来了":
                    helper.setText(R.id.tv_war_item_message, item.getMessage() + "! +1");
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

            // The avatar is loaded only when a portrait string is present; otherwise the image
            // view is not touched here.
            if (StringUtil.isNotEmpty(item.getHeadPortrait())) {
                ImageView imageView = helper.getView(R.id.iv_mine_photo);
                ImageLoaderUtil.setImageView(item.getHeadPortrait(), imageView);
            }

            helper.setText(R.id.tv_war_item_title, item.getAgentName());
            helper.setText(R.id.tv_war_item_body, item.getDepartmentName());
        } else {
            // Ranks 1, 2 and 3 get the no1, no2 and no3 drawables. Any other rank clears the
            // image, so a recycled row does not keep a medal.
            if (item.getRanking() == 1) {
                helper.setImageDrawable(R.id.iv_war_id, mContext.getResources().getDrawable(R.drawable.no1));
            } else if (item.getRanking() == 2) {
                helper.setImageDrawable(R.id.iv_war_id, mContext.getResources().getDrawable(R.drawable.no2));
            } else if (item.getRanking() == 3) {
                helper.setImageDrawable(R.id.iv_war_id, mContext.getResources().getDrawable(R.drawable.no3));
            } else {
                helper.setImageDrawable(R.id.iv_war_id, null);
                helper.setText(R.id.tv_war_item_id, "" + item.getRanking());
            }

            // Team mode needs isTeam to be exactly "2". It shows the team_head drawable and the
            // name from getDeptName instead of the agent name.
            if (StringUtil.isNotEmpty(isTeam) && isTeam.equals("2")) {
                helper.setImageDrawable(R.id.iv_mine_photo, mContext.getResources().getDrawable(R.drawable.team_head));
                helper.setText(R.id.tv_war_item_title, item.getDeptName());
            } else {
                helper.setText(R.id.tv_war_item_title, item.getAgentName());
            }

            // This runs after the team branch, so a non-empty portrait replaces team_head even in
            // team mode.
            if (StringUtil.isNotEmpty(item.getHeadPortrait())) {
                ImageView imageView = helper.getView(R.id.iv_mine_photo);
                ImageLoaderUtil.setImageView(item.getHeadPortrait(), imageView);
            }
            // Writes the rank on every ranking row, including ranks 1 to 3, which also show a
            // medal; the sign count goes into the time view.
            helper.setText(R.id.tv_war_item_id, "" + item.getRanking());
            helper.setText(R.id.tv_war_item_time, "" + item.getSignNum());
            helper.setText(R.id.tv_war_item_body, item.getDepartmentName());
        }
    }
}
