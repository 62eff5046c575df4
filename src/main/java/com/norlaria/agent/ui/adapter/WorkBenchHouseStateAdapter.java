/*
 * Binds HouseState items into a list of number-and-name cells, styled by the row's adapter
 * position taken modulo 6. Every case writes the number into the first view and the name into the
 * second, with white text. The only difference between cases is that case 0, which covers
 * positions 0, 6, 12 and so on, draws the number in bold, while the other cases use the default
 * typeface.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseState;

import java.util.List;

public class WorkBenchHouseStateAdapter extends BaseQuickAdapter<HouseState, BaseViewHolder> {

    /**
     * Hides the mContext inherited from the base adapter, so convert reads its colors from the
     * Context passed to this constructor.
     */
    private Context mContext;

    public WorkBenchHouseStateAdapter(Context context, int layoutResId, List<HouseState> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseState item) {
        // For example, position 13 gives 13 % 6 = 1 and a regular number, while position 12 gives
        // 0 and a bold number. Java's % keeps the sign, so a negative position would match no case
        // and leave the row unstyled and empty.
        switch (helper.getAdapterPosition() % 6) {
            case 0:
                helper.setTextColor(R.id.tv_fps_textOne, Color.WHITE);
                helper.setTextColor(R.id.tv_fps_textTwo, mContext.getResources().getColor(R.color.white));
                // This is the only bold typeface in the switch.
                helper.setTypeface(Typeface.DEFAULT_BOLD, R.id.tv_fps_textOne);
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 1:
                helper.setTextColor(R.id.tv_fps_textOne, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_fps_textTwo, mContext.getResources().getColor(R.color.white));
                // Resetting to DEFAULT matters because holders are recycled: a view that last
                // showed a case 0 row would otherwise stay bold. Cases 2 to 5 repeat this reset
                // for the same reason.
                helper.setTypeface(Typeface.DEFAULT, R.id.tv_fps_textOne);
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 2:
                helper.setTextColor(R.id.tv_fps_textOne, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_fps_textTwo, mContext.getResources().getColor(R.color.white));
                helper.setTypeface(Typeface.DEFAULT, R.id.tv_fps_textOne);
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 3:
                helper.setTextColor(R.id.tv_fps_textOne, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_fps_textTwo, mContext.getResources().getColor(R.color.white));
                helper.setTypeface(Typeface.DEFAULT, R.id.tv_fps_textOne);
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 4:
                helper.setTextColor(R.id.tv_fps_textOne, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_fps_textTwo, mContext.getResources().getColor(R.color.white));
                helper.setTypeface(Typeface.DEFAULT, R.id.tv_fps_textOne);
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 5:
                helper.setTextColor(R.id.tv_fps_textOne, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_fps_textTwo, mContext.getResources().getColor(R.color.white));
                helper.setTypeface(Typeface.DEFAULT, R.id.tv_fps_textOne);
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
        }
    }
}
