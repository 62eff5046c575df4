/*
 * Renders a menu of ButtonSet entries, each with a name and an icon. The red-dot badge is shown
 * only on the 考勤审批 entry, and its visibility follows the isShowReddot flag at bind time.
 */
package com.norlaria.agent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ButtonSet;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<ButtonSet, BaseViewHolder>
{

    /**
     * Read only when a row is bound, so a change shows on screen only once the affected row is
     * rebound.
     */
    Boolean isShowReddot = false;//是否显示红点

    public MineAdapter(int layoutResId,List<ButtonSet> data)
    {
        super(layoutResId,data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ButtonSet button)
    {
        holder.setText(R.id.tv_mine_name,button.getName());

        // getName() must not be null, since equals is called on it directly. Other rows leave the
        // dot view's visibility untouched.
        if(button.getName().equals("考勤审批"))
        {
            holder.setVisible(R.id.im_fq_reddot,isShowReddot);
        }
        holder.setImageResource(R.id.iv_mine_button,button.getDrawable());
    }

    /**
     * Changes the flag only. The list must be refreshed before the dot updates.
     */
    public void setIsShowReddot(Boolean isShowReddot) {
        this.isShowReddot = isShowReddot;
    }
}
