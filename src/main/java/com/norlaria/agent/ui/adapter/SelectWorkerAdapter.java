/*
 * Shows GongrenBean entries in an adapter-backed list, each row giving the entry's customer name
 * and customer phone. Rows are recycled through convertView. A small holder stored in the view's
 * tag lets each inflated row look up its two text views only once.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.GongrenBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class SelectWorkerAdapter extends BaseAdapter {
    private Context context;
    private List<GongrenBean> mDatas;

    public SelectWorkerAdapter(Context context, List<GongrenBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;

    }

    @Override
    public int getCount() {
        // Returns the list size, which is 0 for an empty list. mDatas must be non-null here.
        return mDatas.size() > 0 ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHoldr holdr;

        // A new row is inflated against parent with attachToRoot false, so it takes the parent's
        // layout params without being added to it. The holder then caches both text views for
        // later binds.
        if (convertView == null) {
            holdr = new viewHoldr();
            convertView = LayoutInflater.from(context).inflate(R.layout.selectworker_item, parent, false);
            holdr.name = convertView.findViewById(R.id.item_fit_name_tv);
            holdr.phone = convertView.findViewById(R.id.itme_fit_tv_phone);
            convertView.setTag(holdr);
        } else {
            // A recycled row still carries the holder that was attached when it was first
            // inflated.
            holdr = (viewHoldr) convertView.getTag();
        }

        // Name and phone are written only when StringUtil.isNotEmpty returns true for them; otherwise
        // they are cleared.
        if (StringUtil.isNotEmpty(mDatas.get(position).getCustomer())) {
            holdr.name.setText(mDatas.get(position).getCustomer());
        } else {
            holdr.name.setText("");
        }

        if (StringUtil.isNotEmpty(mDatas.get(position).getCustomerCalls())) {
            holdr.phone.setText(mDatas.get(position).getCustomerCalls());
        } else {
            holdr.phone.setText("");
        }

        return convertView;
    }

    /**
     * Caches one row's two text views. It is tied to the row through setTag.
     */
    class viewHoldr {
        TextView name;
        TextView phone;
    }
}
