/*
 * Lists ClickBean names and highlights the selected one. A row is drawn in the blue_new color when
 * its id equals selectId and in black otherwise. The selection is read during each bind, so
 * changing it with setSelectId takes effect when rows are rebound.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<ClickBean, BaseViewHolder>
{
    private Context mContext;

    private String selectId;

    /**
     * Does not refresh the list. Visible rows keep their old colors until the adapter rebinds
     * them.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public MyMenuAdapter(Context context,String selectId, int layoutResId, List<ClickBean> data)
    {
        super(layoutResId,data);

        mContext = context;
        this.selectId = selectId;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ClickBean clickBean) {

        holder.setText(R.id.tv_item_text,clickBean.getName());


        // A null or empty selectId highlights nothing. Every row gets an explicit color, so
        // recycled rows never keep a stale highlight.
        if(StringUtil.isNotEmpty(selectId)  && selectId.equals(clickBean.getId()))
        {
            holder.setTextColor(R.id.tv_item_text, mContext.getResources().getColor(R.color.blue_new));
        }else
        {
            holder.setTextColor(R.id.tv_item_text, Color.BLACK);
        }

    }
}
