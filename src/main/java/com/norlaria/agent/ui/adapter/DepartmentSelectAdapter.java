/*
 * Lists departments in a tree picker: an entry whose id equals the BACK_LAST_DEPARTMENT string
 * shows a back icon, and every other entry gets a choose button. Tapping choose stores that row's
 * adapter position as the selection, rebinds the list and reports the department's id, name and
 * position through DepartmentSelectAdapterListenerInterface. convert then paints the selected row
 * white on green_down and resets every other row to the default style.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Department;
import com.norlaria.agent.interfaces.DepartmentSelectAdapterListenerInterface;

import java.util.List;

/*
    部门选择   组织架构 选择
    //选择 部门
 */
public class DepartmentSelectAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {

    private Context mContext ;

    private DepartmentSelectAdapterListenerInterface departmentSelectAdapterListenerInterface;

    /**
     * -1 leaves every row unselected until one is tapped or setSelectedPosition is used.
     */
    private int selectedPosition = -1;//选中的索引

    /**
     * The listener is required; the click handler calls it without a null check.
     */
    public DepartmentSelectAdapter(Context mContext, int layoutResId, List<Department> data,DepartmentSelectAdapterListenerInterface l) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.departmentSelectAdapterListenerInterface = l;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(final BaseViewHolder holder,final Department depart) {
        //返回上级部门的条目
        if (mContext.getString(R.string.BACK_LAST_DEPARTMENT).equals(depart.getId())){
            holder.setVisible(R.id.iv_deparm_back_last,true);
            holder.setVisible(R.id.ll_item_chooseThis,false);
        }else {
            holder.setVisible(R.id.iv_deparm_back_last,false);
            holder.setVisible(R.id.ll_item_chooseThis,true);

            //选择 这个部门事件
            holder.getView(R.id.ll_item_chooseThis).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    // The position is read when tapped rather than captured at bind time, so it
                    // stays correct if rows shifted since binding.
                    selectedPosition = holder.getAdapterPosition();
                    departmentSelectAdapterListenerInterface.onClickThis(depart.getId(),depart.getName(),selectedPosition);
                }
            });
        }

        // A null name leaves the previous text on a recycled row.
        if (depart.getName()!=null){
            holder.setText(R.id.tv_item_text,depart.getName());
        }
        // Both branches set all four properties, so a recycled row moving in or out of selection
        // never keeps half of the old style.
        if(selectedPosition == holder.getAdapterPosition()){
            holder.setTextColor(R.id.tv_item_text,Color.WHITE);
            holder.setTextColor(R.id.tv_item_chooseThis,Color.WHITE);
            holder.setBackgroundRes(R.id.tv_item_chooseThis,R.drawable.text_white);
            holder.setBackgroundColor(R.id.ll_item_parent,mContext.getResources().getColor(R.color.green_down));
        }else{
            holder.setTextColor(R.id.tv_item_text, Color.parseColor("#000000"));
            holder.setTextColor(R.id.tv_item_chooseThis,mContext.getResources().getColor(R.color.green_style));
            holder.setBackgroundRes(R.id.tv_item_chooseThis,R.drawable.background_textview_green3);
            holder.setBackgroundColor(R.id.ll_item_parent,Color.WHITE);
        }
    }
}
