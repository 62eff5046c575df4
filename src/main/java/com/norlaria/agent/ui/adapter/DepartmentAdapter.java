/*
 * Lists departments by name and colours the text of one selected row, blue when isType is 1 and
 * green otherwise. Callers set the mode through setType and the selection through
 * setSelectedPosition. Neither setter refreshes the list, so the new colours appear only after the
 * rows are bound again.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Department;

import java.util.List;

/*
    部门选择   组织架构 选择
 */
public class DepartmentAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {

    private Context mContext ;

    /**
     * Starts at 0, so the first row is highlighted until the caller picks another.
     */
    private int selectedPosition = 0;//选中的索引

    public int isType ;//为 1 时选中项用蓝色，否则用绿色

    public void setType(int isType) {
        this.isType = isType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public DepartmentAdapter(Context mContext, int layoutResId, List<Department> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Department model) {
        holder.setText(R.id.tv_item_text,model.getName());

        // Selection is tested against the holder's adapter position, which includes any header
        // rows the library adds ahead of the data.
        if(isType==1){
            if(selectedPosition == holder.getAdapterPosition()){
                // 如果是被选中的position，则修改字体颜色
                holder.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.blue_new));
            }else{
                // Every unselected row is reset to black, so a recycled row never keeps an old
                // highlight.
                holder.setTextColor(R.id.tv_item_text, Color.parseColor("#000000"));
            }
        }else {
            if(selectedPosition == holder.getAdapterPosition()){
                // 如果是被选中的position，则修改字体颜色
                holder.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.green_style));
            }else{
                holder.setTextColor(R.id.tv_item_text, Color.parseColor("#000000"));
            }
        }

    }
}
