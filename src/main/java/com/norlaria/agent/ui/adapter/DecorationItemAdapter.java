/*
 * Binds renovation records into a BaseQuickAdapter list, showing the same fields and status labels
 * as DecorationChlidAdapter. It differs by also filling a read-only photo strip with the record's
 * pictures of type "14". The library creates and recycles the holders, so convert only writes
 * values into the views the holder already has.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseDecorationList;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/*
    装修 页
 */
public class DecorationItemAdapter extends BaseQuickAdapter<HouseDecorationList, BaseViewHolder> {

    private Context mContext ;

    /**
     * mContext is kept, but convert never reads it; layout and data go to BaseQuickAdapter.
     */
    public DecorationItemAdapter(Context mContext, int layoutResId, List<HouseDecorationList> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder,final HouseDecorationList model) {
        //设置 不可添加
        ((PhotoHorizontalScrollView)holder.getView(R.id.dhs_irc_poto)).setIsCanAdd(false);
        holder.getView(R.id.dhs_irc_poto).setVisibility(View.GONE);

        // A new list is built on every bind, so the strip receives only the matching pictures and
        // the record's own list is left unchanged.
        List<PicUrl> photos = new ArrayList<>();
        // A null model or a null picture list leaves photos empty, so the strip stays hidden.
        if (model != null && model.getPicList() != null){
            for (int i=0;i<model.getPicList().size();i++){
                //只展示类型为 14 的照片
                if ("14".equals(model.getPicList().get(i).getType())){
                    photos.add(model.getPicList().get(i));
                }
            }
        }
        // With three pictures of types "14", "3" and "14", two are passed to setPhotoView and the
        // strip is shown; with no "14" pictures it is hidden again, so a recycled row cannot show
        // another record's photos.
        if (photos.size()>0){
            //设置照片
            holder.getView(R.id.dhs_irc_poto).setVisibility(View.VISIBLE);
            ((PhotoHorizontalScrollView)holder.getView(R.id.dhs_irc_poto)).setPhotoView(photos,false);
        }else {
            holder.getView(R.id.dhs_irc_poto).setVisibility(View.GONE);
        }

        // Later fields use getWorker() unchecked, so the model must have a worker. Each field is
        // set only when StringUtil.isNotEmpty returns true.
        if (StringUtil.isNotEmpty(model.getWorker().getCustomer())){
            holder.setText(R.id.tv_irc_name,model.getWorker().getCustomer());
        }
        if (StringUtil.isNotEmpty(model.getWorker().getCustomerCalls())){
            holder.setText(R.id.tv_irc_phone,model.getWorker().getCustomerCalls());
        }
        // Status outside "0" to "3" leaves the previous background and label on a recycled row.
        if (StringUtil.isNotEmpty(model.getDecorationStatus())){
            //状态：0.待装修   1.装修中  2.已完成  3.已验收
            switch (model.getDecorationStatus()){
                case "0":
                    holder.setBackgroundRes(R.id.rl_irc_state,R.drawable.fir_up_one);
                    holder.setText(R.id.tv_irc_logo,"待装修");
                    break;
                case "1":
                    holder.setBackgroundRes(R.id.rl_irc_state,R.drawable.fir_up_two);
                    holder.setText(R.id.tv_irc_logo,"装修中");
                    break;
                case "2":
                    holder.setBackgroundRes(R.id.rl_irc_state,R.drawable.fit_up_three);
                    holder.setText(R.id.tv_irc_logo,"已完成");
                    break;
                case "3":
                    holder.setBackgroundRes(R.id.rl_irc_state,R.drawable.fit_up_four);
                    holder.setText(R.id.tv_irc_logo,"已验收");
                    break;
            }
        }
        // Only "0" and "1" change the settlement icon; any other value keeps its prior visibility.
        if (StringUtil.isNotEmpty(model.getIsSettlement())){
            if ("0".equals(model.getIsSettlement())){
                holder.getView(R.id.iv_irc_pdorgp).setVisibility(View.GONE);
            }else if ("1".equals(model.getIsSettlement())){
                holder.getView(R.id.iv_irc_pdorgp).setVisibility(View.VISIBLE);
            }
        }
        if (StringUtil.isNotEmpty(model.getName())){
            holder.setText(R.id.tv_irc_address,"装修项目："+model.getName());
        }
        if (StringUtil.isNotEmpty(model.getPredictMoney())){
            holder.setText(R.id.tv_irc_urgency,"预计费用："+ model.getPredictMoney());
        }
        // The date line needs both begin and end times; otherwise the earlier text stays.
        if (StringUtil.isNotEmpty(model.getBeginTime())&&StringUtil.isNotEmpty(model.getEndTime())){
            holder.setText(R.id.tv_irc_fankui,"装修时间："+model.getBeginTime() +"-"+model.getEndTime());
        }

        // The remark is the only field that always gets written, falling back to 无.
        if (StringUtil.isNotEmpty(model.getComment())){
            holder.setText(R.id.tv_irc_beizhu,"备注："+ model.getComment());
        }else {
            holder.setText(R.id.tv_irc_beizhu,"备注：无");
        }

    }
}
