/*
 * Binds each LeiTaiTpLb vote record to a row showing its time and voter name. It loads the
 * lan_touxiang image from the value returned by getDepartmentId, using display options built on
 * the first bind and shared by all later rows.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.LeiTaiTpLb;
import com.norlaria.agent.ui.widget.CircleImageView;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.JsonUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * PK擂台投票明细
 */
public class VoteDetailsAdapter extends BaseQuickAdapter<LeiTaiTpLb, BaseViewHolder> {

    private DisplayImageOptions options;
    private Context mContext;

    public VoteDetailsAdapter(Context context, int layoutResId, List<LeiTaiTpLb> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    /**
     * Binds one vote record. Time and voter name are written only when their StringUtil.isNotEmpty
     * check holds, so otherwise the views keep their previous text.
     */
    @Override
    protected void convert(BaseViewHolder helper, final LeiTaiTpLb bean) {

        if (StringUtil.isNotEmpty(bean.getCt())){
            helper.setText(R.id.shijian,bean.getCt());
        }
        if (StringUtil.isNotEmpty(bean.getVoteUserName())){
            helper.setText(R.id.toupiao_xingming,bean.getVoteUserName());
        }

        // Created on the first convert call through JsonUtils.getOptions and kept in the field, so
        // every later row reuses the same object.
        if (options==null){
            options=JsonUtils.getOptions();
        }
        ImageLoaderUtil.setImageView(bean.getDepartmentId(),(CircleImageView)helper.getView(R.id.lan_touxiang),options);
    }
}
