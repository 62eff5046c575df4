/*
 * Binds maintenance progress entries to rows that show the time, the person involved, the remark
 * and a read-only photo strip. The flag decides whose name and phone appear. "1" uses the entry's
 * own follow-up user, and "2" uses the nested work object's worker. Before the photos are shown,
 * adding is turned off on the strip and each picture is marked as not deletable.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ProgressRemarksBean;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class MaintainProgressAdapter extends BaseQuickAdapter<ProgressRemarksBean, BaseViewHolder>
{
    private Context mContext;

    public MaintainProgressAdapter(Context context, int layoutResId, List<ProgressRemarksBean> data)
    {
        super(layoutResId,data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ProgressRemarksBean progressRemarksBean)
    {

        // A null entry binds nothing, so the recycled row keeps whatever it showed before.
        if (progressRemarksBean != null)
        {

            // A missing time is shown as 暂无 ("none").
            if (StringUtil.isNotEmpty(progressRemarksBean.getTime()))
            {
                holder.setText(R.id.tv_ipr_jdtime,progressRemarksBean.getTime());
            }else
            {
                holder.setText(R.id.tv_ipr_jdtime,"暂无");
            }

            // Flags other than "1" and "2", or flag "2" with a null work object, leave the name
            // and phone views unchanged.
            if("1".equals(progressRemarksBean.getFlag())) {

                if (StringUtil.isNotEmpty(progressRemarksBean.getUserName())) {

                    holder.setText(R.id.tv_ipr_name, "跟进人：" + progressRemarksBean.getUserName());
                } else {
                    holder.setText(R.id.tv_ipr_name, "跟进人：暂无");
                }

                if (StringUtil.isNotEmpty(progressRemarksBean.getUserPhone()))
                {
                    holder.setText(R.id.tv_ipr_phone, progressRemarksBean.getUserPhone());
                }else
                {
                    holder.setText(R.id.tv_ipr_phone, "");
                }

            }else if("2".equals(progressRemarksBean.getFlag()))
            {
                if(progressRemarksBean.getWork() != null) {

                    if (StringUtil.isNotEmpty(progressRemarksBean.getWork().getCustomer())) {

                        holder.setText(R.id.tv_ipr_name, "工人：" + progressRemarksBean.getWork().getCustomer());
                    } else {
                        holder.setText(R.id.tv_ipr_name, "工人：暂无");
                    }

                    if (StringUtil.isNotEmpty(progressRemarksBean.getWork().getCustomerCalls())) {
                        holder.setText(R.id.tv_ipr_phone, progressRemarksBean.getWork().getCustomerCalls());
                    }else
                    {
                        holder.setText(R.id.tv_ipr_phone, "");
                    }
                }

            }

            // The remark is always written, as an empty string when missing, so a recycled row
            // never shows an old remark.
            if (StringUtil.isNotEmpty(progressRemarksBean.getMark()))
            {

                holder.setText(R.id.tv_ipr_remark, progressRemarksBean.getMark());
            }else
            {
                holder.setText(R.id.tv_ipr_remark, "");
            }

            ((PhotoHorizontalScrollView)holder.getView(R.id.rv_ipr_dPhotos)).setIsCanAdd(false);

            // The previous images are removed before the new list is set, so a recycled strip does
            // not pile up pictures from earlier entries. An empty or null list hides the strip.
            if(progressRemarksBean.getPicList() != null && progressRemarksBean.getPicList().size() > 0) {

                ((PhotoHorizontalScrollView) holder.getView(R.id.rv_ipr_dPhotos)).removeAllImgView();
                ((PhotoHorizontalScrollView) holder.getView(R.id.rv_ipr_dPhotos)).setVisibility(View.VISIBLE);


                // This changes the PicUrl objects held by the entry itself, not copies, so the
                // flag stays set on the adapter's data.
                for( PicUrl p : progressRemarksBean.getPicList())
                {
                    p.setCanDelete(false);
                }

                ((PhotoHorizontalScrollView) holder.getView(R.id.rv_ipr_dPhotos)).setPhotoView(progressRemarksBean.getPicList());

            }else {
                ((PhotoHorizontalScrollView)holder.getView(R.id.rv_ipr_dPhotos)).setVisibility(View.GONE);
            }

        }

    }
}
