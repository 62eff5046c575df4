/*
 * Binds a list of MyCallLog entries to list rows through BaseAdapter. getCount and getItem read
 * the list passed to the constructor, and getView fills each row with the number, the formatted
 * date, a call-type label with its color and a direction icon. The constructor stores the list
 * reference itself, so changes made to that list appear once the owning view refreshes.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.MyCallLog;

import java.util.List;

public class GetCallRecordAdapter extends BaseAdapter {

    Context mcontext;
    List<MyCallLog> mcalllogListData;
    int mitemLayoutId;
    /**
     * Created once from the constructor's context and reused by every getView call.
     */
    LayoutInflater mLayoutInflater;

    public GetCallRecordAdapter(Context context, List<MyCallLog> callloglist, int itemLayoutId) {
        mcontext = context;
        this.mcalllogListData = callloglist;
        mitemLayoutId = itemLayoutId;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return mcalllogListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mcalllogListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the entry's hashCode, so it depends on how MyCallLog defines hashCode.
        return mcalllogListData.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is non-null only when the list hands back a recycled row. Inflating with a
        // null parent means the item root's layout params are not resolved against the list.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(mitemLayoutId, null);
        }
        TextView telNumber = (TextView) convertView.findViewById(R.id.call_log_item_number);
        TextView date = (TextView) convertView.findViewById(R.id.call_log_item_date);
        TextView type = (TextView) convertView.findViewById(R.id.tv_cli_state);
        ImageView imageView=(ImageView) convertView.findViewById(R.id.iv_cli_state);
        MyCallLog clog = mcalllogListData.get(position);
        // A null number shows a fixed placeholder string instead of an empty field.
        if (clog.getTelNumber() != null) {
            telNumber.setText(clog.getTelNumber());
        } else {
            telNumber.setText("保密");
        }
        date.setText(clog.getDateFormat());

        // Incoming and outgoing calls share the grey color and each gets its own icon. Missed
        // calls use red, and setImageResource(0) clears the icon.
        switch (clog.getType()) {
            case CallLog.Calls.INCOMING_TYPE:
                type.setText("呼入");
                type.setTextColor(mcontext.getResources().getColor(R.color.hui999999));
                imageView.setImageResource(R.drawable.call_phone_in);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                type.setText("呼出");
                type.setTextColor(mcontext.getResources().getColor(R.color.hui999999));
                imageView.setImageResource(R.drawable.call_phone_out);
                break;
            case CallLog.Calls.MISSED_TYPE:
                type.setText("未接");
                type.setTextColor(mcontext.getResources().getColor(R.color.red));
                imageView.setImageResource(0);
                break;
        }
        return convertView;
    }
}
