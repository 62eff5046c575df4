/*
 * A list adapter that shows each DictionaryBean key as a text cell. The cell at the selected
 * position is painted green with white text, and every other cell grey. The selected index is
 * plain state set through setSeclection, and getView compares each position against it while
 * drawing.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;

import java.util.List;

public class SelectCostsAdapter extends BaseAdapter {
    /** 确定选中的变色的 Item 项 */
    private int seclection = 0;

    private LayoutInflater inflater;
    private List<DictionaryBean> peizhiList;
    private Context mContext;

    TextView title;
    /** 添加 Item 的背景变色 */
    LinearLayout lin_text_bg;

    public SelectCostsAdapter(Context mContext, List<DictionaryBean> peizhiList) {
        this.mContext = mContext;
        this.peizhiList = peizhiList;
        AsyncHttpClient.log.e("xxxxxxxxx Adapter初始化", "" + peizhiList.size());
    }

    @Override
    public int getCount() {
        return peizhiList.size();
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


        // A new view is inflated on every call and convertView is not reused. The title and
        // lin_text_bg fields are overwritten each time, so they only refer to the latest cell
        // built.
        View root = View.inflate(mContext, R.layout.item_selectcosts, null);
        lin_text_bg = (LinearLayout) root.findViewById(R.id.lin_text_bg);
        title = (TextView) root.findViewById(R.id.text);
        title.setText(peizhiList.get(position).getKey());
        // The item's id is stored as the title's tag, so code holding the view can read the id
        // from it.
        title.setTag(peizhiList.get(position).getId());


        if (seclection == position) {
            lin_text_bg.setBackgroundColor(mContext.getResources().getColor(R.color.green00c76a));
            title.setTextColor(Color.WHITE);
        } else {
            lin_text_bg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e3e3e3));
            title.setTextColor(Color.GRAY);
        }

        return root;
    }

    /** 改变背景颜色 */
    public void setSeclection(int position) {
        // Only the stored index changes here. Cells repaint with the new highlight after the list
        // redraws, for example after notifyDataSetChanged.
        seclection = position;
    }

}
