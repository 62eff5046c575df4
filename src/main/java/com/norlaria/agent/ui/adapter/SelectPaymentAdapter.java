/*
 * Lists DictionaryBean entries as single-choice rows that show each entry's key. The row at the
 * selected index gets a green background with white text, and every other row is grey with grey
 * text. The selected index starts at 0 and is changed through setSeclection.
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

public class SelectPaymentAdapter extends BaseAdapter {
    private List<DictionaryBean> peizhiList;
    private Context mContext;
    /**
     * Index of the highlighted row. The default of 0 highlights the first row, and a value outside
     * 0..count-1 highlights none.
     */
    private int seclection = 0;
    private LayoutInflater inflater;


    /**
     * These two fields hold only the views of the row built most recently, since each getView call
     * overwrites them.
     */
    TextView title;

    LinearLayout lin_text_bg;


    public SelectPaymentAdapter(Context context, List<DictionaryBean> list) {
        this.mContext = context;
        this.peizhiList = list;
        AsyncHttpClient.log.e("xxxxxxxxx Adapter初始化", "" + list.size());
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
        View view;


        // A fresh row is inflated on every call, so nothing from a previously shown row carries
        // over into the new one.
        view = View.inflate(mContext, R.layout.item_selectcosts, null);

        title = (TextView) view.findViewById(R.id.text);
        lin_text_bg = (LinearLayout) view.findViewById(R.id.lin_text_bg);


        title.setText(peizhiList.get(position).getKey());
        // The item's id is kept on the text view's tag so that it can be read back from the view
        // itself.
        title.setTag(peizhiList.get(position).getId());




        AsyncHttpClient.log.e("xxxxxxxxx Adapter", peizhiList.size() + "");



        if (seclection == position) {
            lin_text_bg.setBackgroundColor(mContext.getResources().getColor(R.color.green00c76a));
            title.setTextColor(Color.WHITE);
        } else {
            lin_text_bg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e3e3e3));
            title.setTextColor(Color.GRAY);
        }

        return view;
    }


    /**
     * Only stores the index. The highlight moves once the list redraws its rows, for example after
     * notifyDataSetChanged.
     */
    public void setSeclection(int seclection) {
        this.seclection = seclection;

    }
}
