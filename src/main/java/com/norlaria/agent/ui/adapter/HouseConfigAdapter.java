/*
 * ListView adapter showing each house configuration entry as an icon and a title. getView inflates
 * houseconfig_item only when no recycled row is passed in, caching the two child views in a
 * ViewHolder stored as the row's tag. Either way it then rebinds both views from the list entry at
 * that position.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseConfigure;

import java.util.List;

public class HouseConfigAdapter extends BaseAdapter {

    private List<HouseConfigure> peizhiList;
    private Context context;

    public HouseConfigAdapter(Context context, List<HouseConfigure> peizhiList) {
        this.context = context;
        this.peizhiList = peizhiList;
    }

    @Override
    public int getCount() {

        // Always equals the list size, so an empty list gives 0. A null list throws here.
        return peizhiList.size() > 0 ? peizhiList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return peizhiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.houseconfig_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getPic() is used directly as a drawable resource id.
        holder.image.setImageResource(peizhiList.get(position).getPic());
        holder.title.setText(peizhiList.get(position).getPeiZhiKey());
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title;
    }


}
