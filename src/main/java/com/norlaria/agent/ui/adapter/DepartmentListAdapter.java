/*
 * Shows departments in a ListView as plain text rows and paints the selected row's text green.
 * getView inflates R.layout.item_text on every call, stores its views in the two fields through
 * initView, and then adapterInitData fills those fields for the given position. Because the fields
 * are shared, the two helpers must run in that order inside a single getView call.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.Department;

import java.util.List;

/**
 * 部门列表adapter
 */
public class DepartmentListAdapter extends BaseAdapter
{
	private List<Department> list;
	private Context mContext;

    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called and the
     * list refreshed.
     */
    private int selectedPosition = -1;//选中的索引
	public DepartmentListAdapter(Context context,
                                 List<Department> list) {
		this.mContext = context;
		this.list = list;
	}

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored; each call builds a new row, so no state from an earlier row can
		// carry over.
		View view = View.inflate(mContext, R.layout.item_text, null);
		initView(view);
		adapterInitData(position);
		return view;
	}

    /**
     * Hold the views of whichever row getView inflated last; they are valid only during that call.
     */
    private LinearLayout ll_item_ll;
	private TextView tv_item_text;


	private void initView(View v) {
        ll_item_ll = (LinearLayout) v.findViewById(R.id.ll_item_ll);
        tv_item_text = (TextView) v.findViewById(R.id.tv_item_text);
        
	}
	private void adapterInitData(final int position) {
		tv_item_text.setText(list.get(position).getName());

        // With selectedPosition 2, row 2 turns green_style and every other row is set to black.
        if(selectedPosition == position){
            // 如果是被选中的position，则修改字体颜色
            tv_item_text.setTextColor(mContext.getResources().getColor(R.color.green_style));
        }else{
            tv_item_text.setTextColor(mContext.getResources().getColor(R.color.black));
        }

	}
	
}
