/*
 * Fills one page of the house-details "more" grid, with one centred text cell per HouseOperation
 * showing its operation name. Position is both the item id and the list index, and the list is
 * read as given, without being copied or filtered.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.enums.HouseOperation;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * 房屋详情“更多”弹窗的一页操作按钮，每格一个 HouseOperation
 */
public class HousingDetailsMoreBottonGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<HouseOperation> operations;

    /**
     * Only the context and the operation list are kept; the house type arguments are not stored.
     */
    public HousingDetailsMoreBottonGridAdapter(Context context, HouseType houseType, String houseTypecode, List<HouseOperation> operations) {
        this.context = context;
        this.operations = operations;
    }

    @Override
    public int getCount() {
        return operations.size();
    }

    @Override
    public HouseOperation getItem(int position) {
        return operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is cast back to TextView, so the grid must only ever hand back cells
        // made here.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        // The 12dp value is converted to pixels with the device density and applied to the top and
        // bottom only. The text is centred horizontally by gravity.
        int padding = Utils.dip2px(context, 12f);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.color_424242));
        // Every property is set again on each call, so a recycled cell never keeps the label from
        // its previous position.
        textView.setText(getItem(position).getOperationName());
        return textView;
    }
}
