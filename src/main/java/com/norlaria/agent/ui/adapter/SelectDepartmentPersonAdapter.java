/*
 * Shows each Person's nickname in a text row, coloured green_style at selectedPosition and black
 * everywhere else. getView inflates a fresh row, initView stores its views in fields, and
 * adapterInitData then fills them, so that order must hold.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.Person;

import java.util.List;

public class SelectDepartmentPersonAdapter extends BaseAdapter {

    private Context mContext;
    private List<Person> list;
    private LinearLayout ll_item_ll;
    private TextView tv_item_text;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;// 选中的位置

    public SelectDepartmentPersonAdapter(Context mContext, List<Person> list) {
        this.mContext = mContext;
        this.list = list;
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This only stores the index. The colours change once getView runs again for the affected
     * rows.
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each call returns a newly inflated row.
        View root = View.inflate(mContext, R.layout.item_text, null);
        initView(root);
        adapterInitData(position);
        return root;
    }

    private void initView(View root) {
        ll_item_ll = (LinearLayout) root.findViewById(R.id.ll_item_ll);
        tv_item_text = (TextView) root.findViewById(R.id.tv_item_text);
    }

    private void adapterInitData(int position) {
        tv_item_text.setText(list.get(position).getNickName());
        if (selectedPosition == position) {
            tv_item_text.setTextColor(mContext.getResources().getColor(R.color.green_style));
        } else {
            tv_item_text.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

}
