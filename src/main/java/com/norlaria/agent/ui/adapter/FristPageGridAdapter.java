/*
 * Fills a grid of first-page tiles, each showing a name and a bold number string. The text size of
 * the number drops as the string gets longer, so wide values still fit a tile. The three red flags
 * set by the setters are kept on the adapter and are not read by convert.
 */
package com.norlaria.agent.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.BottonBean;

import java.util.List;

public class FristPageGridAdapter extends BaseQuickAdapter<BottonBean, BaseViewHolder> {

    private int ZKAuditIsRed;
    private int pendingIsRed;
    private int YZAuditIsRed;

    public FristPageGridAdapter(int layoutResId, List<BottonBean> data) {
        super(layoutResId, data);
    }

    public void setPendingIsRed(int value){
        pendingIsRed = value;
    }

    public void setZKAuditIsRed(int auditIsRed) {
        ZKAuditIsRed = auditIsRed;
    }

    public void setYZAuditIsRed(int YZAuditIsRed) {
        this.YZAuditIsRed = YZAuditIsRed;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BottonBean mode) {

        helper.setText(R.id.tv_fpb_name,mode.getName());

        TextView numberText = (TextView) helper.getView(R.id.tv_fpb_number);

        // getNumber must not return null, since its length is read right away.
        String number = mode.getNumber();
        //字符越长 字体越小
        if (number.length()> 6 && number.length()< 9){
            numberText.setTextSize(17);
        }else if (number.length()>8&&number.length()<11){
            numberText.setTextSize(16);
        }else if (number.length()>10&&number.length()<13){
            numberText.setTextSize(15);
        }else if (number.length()>12&&number.length()<15){
            numberText.setTextSize(14);
        }

        numberText.setTypeface(Typeface.DEFAULT_BOLD);
        helper.setText(R.id.tv_fpb_number,number);
        if (!mode.isHot()){
            mode.isAboutToOut();
        }
    }
}
