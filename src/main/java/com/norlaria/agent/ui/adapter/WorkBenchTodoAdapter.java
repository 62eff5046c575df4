/*
 * Shows up to four reminders in a plain list widget, each row with a clock time and content text.
 * getView reuses rows through a tagged holder. It takes the reminder time if set, otherwise the ct
 * value, and shows only the part after the first space.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Todo;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * 工作台提醒
 */

public class WorkBenchTodoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held as passed in, not copied, so the caller's later changes show up on the next getCount.
     */
    private List<Todo> list;
    /**
     * Overwritten by each getView call, so it holds only the item bound last.
     */
    private Todo remind;

    public WorkBenchTodoAdapter(Context context, List<Todo> remindList) {
        this.mContext = context;
        this.list = remindList;
    }

    @Override
    public int getCount() {
        // Caps the row count: a list of 7 shows 4 rows, and a list of 2 shows 2.
        if (list.size() > 4) {
            return 4;
        }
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
        GroupHolder mHolder;
        remind = list.get(position);
        String time;
        if (remind != null) {
            // A fresh row inflates the layout once and stores its two TextViews in the tag; a
            // recycled row reads them back from the tag.
            if (convertView == null) {
                mHolder = new GroupHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_workbenchtodo, parent, false);
                mHolder.time = (TextView) convertView.findViewById(R.id.tv_iriw_time);
                mHolder.event = (TextView) convertView.findViewById(R.id.tv_iriw_content);
                convertView.setTag(mHolder);
            } else {
                mHolder = (GroupHolder) convertView.getTag();
            }
            String dateString = "";
            // Rows with neither time field set get no text written.
            if (StringUtil.isNotEmpty(remind.getRemindTime()) || StringUtil.isNotEmpty(remind.getCt())) {
                try {
                    if (StringUtil.isNotEmpty(remind.getRemindTime())) {
                        dateString = remind.getRemindTime();
                    } else {
                        dateString = remind.getCt();
                    }
                    // Takes the second space-separated token, so "yyyy-MM-dd HH:mm" gives "HH:mm".
                    // A value with no space has no index 1: the exception is caught and logged,
                    // and neither text is set, because the content is written after the time.
                    time = dateString.split(" ")[1];
                    mHolder.time.setText(time);
                    mHolder.event.setText(remind.getContent());
                } catch (Exception e) {
                    AsyncHttpClient.log.e("xxxxxxxx", "日期格式异常!");
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the row's two TextViews so recycled rows skip findViewById.
     */
    class GroupHolder {
        TextView time;
        TextView event;
    }
}
