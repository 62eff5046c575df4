/*
 * Lists people by nick name and highlights the selected row's text, blue when isType is 1 and
 * green otherwise. The caller's list is handed to BaseQuickAdapter and also kept in list, so both
 * refer to the same objects. Selection and type are changed through setters that do not refresh,
 * so the caller must trigger a rebind.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Person;

import java.util.List;

/*
    部门选择   组织架构 选择
    人员
 */
public class DepartmentPersonAdapter extends BaseQuickAdapter<Person, BaseViewHolder> {

    private Context mContext ;

    private List<Person> list;

    /**
     * -1 matches no adapter position, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;//选中的索引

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

	private TextView tv_item_text;

    public DepartmentPersonAdapter(Context mContext, int layoutResId, List<Person> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, Person model) {
        holder.setText(R.id.tv_item_text,model.getNickName());

        if(isType==1){
            // Compared with getAdapterPosition, so header rows added through the library shift
            // which data item matches.
            if(selectedPosition == holder.getAdapterPosition()){
                // 如果是被选中的position，则修改字体颜色
                holder.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.blue_new));
            }else{
                // Unselected rows are always reset to black, which clears a highlight left on a
                // recycled row.
                holder.setTextColor(R.id.tv_item_text, mContext.getResources().getColor(R.color.black));
            }
        }else {
            if(selectedPosition == holder.getAdapterPosition()){
                // 如果是被选中的position，则修改字体颜色
                holder.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.green_style));
            }else{
                holder.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.black));
            }
        }

    }
}
