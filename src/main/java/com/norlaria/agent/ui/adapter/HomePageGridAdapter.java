/*
 * Lays out home-page tiles with BaseQuickAdapter, each showing a BottonBean name and number. Every
 * bind sizes the tile so that about four and a half tiles span the screen width. It then shrinks
 * the number's font as the string gets longer.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.BottonBean;

import java.util.List;

public class HomePageGridAdapter extends BaseQuickAdapter<BottonBean, BaseViewHolder> {

    private int pendingIsRed;
    private int ZKAuditIsRed;
    private int YZAuditIsRed;

    public HomePageGridAdapter(int layoutResId, List<BottonBean> data) {
        super(layoutResId, data);
    }

    public void setPendingIsRed(int pendingIsRed) {
        this.pendingIsRed = pendingIsRed;
    }

    public void setZKAuditIsRed(int ZKAuditIsRed) {
        this.ZKAuditIsRed = ZKAuditIsRed;
    }

    public void setYZAuditIsRed(int YZAuditIsRed) {
        this.YZAuditIsRed = YZAuditIsRed;
    }

    @Override
    protected void convert(BaseViewHolder helper, BottonBean item) {
        // Any failure while sizing the tile is printed, and the row still binds its text.
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            //得到屏幕宽度
            float width = wm.getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) helper.getView(R.id.rl_ihg_itemview).getLayoutParams();
            // The tile width is the screen width divided by 4.5 and rounded down. A 1080-pixel
            // screen gives 240 pixels per tile.
            parmas.width = (int) Math.floor(width / 4.5);
            helper.getView(R.id.rl_ihg_itemview).setLayoutParams(parmas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_fpb_name, item.getName());

        TextView tvNumber = helper.getView(R.id.tv_fpb_number);
        String number = item.getNumber();
        // getNumber must be non-null, because length() is called on it. Lengths 7–8 use size 17,
        // 9–10 use 16, 11–12 use 15 and 13–14 use 14, so an 11-character number gets 15. Shorter
        // or longer strings keep the view's current size.
        if (number.length() > 6 && number.length() < 9) tvNumber.setTextSize(17);
        else if (number.length() > 8 && number.length() < 11) tvNumber.setTextSize(16);
        else if (number.length() > 10 && number.length() < 13) tvNumber.setTextSize(15);
        else if (number.length() > 12 && number.length() < 15) tvNumber.setTextSize(14);
        // The bold typeface is applied on every bind, whatever the length.
        tvNumber.setTypeface(Typeface.DEFAULT_BOLD);
        helper.setText(R.id.tv_fpb_number, number);
        if (!item.isHot()) item.isAboutToOut();
    }
}
