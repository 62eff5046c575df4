/*
 * Binds meter-reading records into rows that show the record date split into year and month-day, a
 * remark line, the operator account and the reading. The reading gets a bracketed label chosen by
 * the count type. A divider view is shown or hidden from the row's adapter position.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Record;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class CopyMeterAdapter extends BaseQuickAdapter<Record, BaseViewHolder> {


    private Context mContext;
    private String meterType;


    public CopyMeterAdapter(Context context, String meterType, int resId, List<Record> data) {
        super(resId, data);
        this.mContext = context;
        this.meterType = meterType;


    }


    @Override
    protected void convert(BaseViewHolder helper, Record item) {
        // For a time string in yyyy-MM-dd form, characters 0 to 3 give the year and 5 to 9 give
        // the MM-dd part, skipping the separator at index 4. A string shorter than 10 characters
        // throws inside substring; the exception is caught and the date views keep their previous
        // text.
        try {
            if (StringUtil.isNotEmpty(item.getCtRecordTime())) {
                helper.setText(R.id.tv_ict_year, item.getCtRecordTime().substring(0, 4));
                helper.setText(R.id.tv_ict_monthDay, item.getCtRecordTime().substring(5, 10));
            }
        } catch (Exception e) {

        }
        if (StringUtil.isNotEmpty(item.getRemarks())) {
            helper.setText(R.id.tv_ict_tableNum, "备注：" + item.getMeterNo());
        } else {
            helper.setText(R.id.tv_ict_tableNum, "备注：");
        }
        if (StringUtil.isNotEmpty(item.getOperatorAccount())) {
            helper.setText(R.id.tv_ict_name, item.getOperatorAccount());
        }
        String countString = "";
        if (StringUtil.isNotEmpty(item.getThisRead())) {
            countString = item.getThisRead();
        }
        String suffix = "";
        // Count type "1", "2" or "3" picks a bracketed label after two spaces; any other value
        // leaves no suffix.
        if (StringUtil.isNotEmpty(item.getCountType())) {
            if ("1".equals(item.getCountType())) {
                suffix = "  [余数]";
            } else if ("2".equals(item.getCountType())) {
                suffix = "  [底数]";
            } else if ("3".equals(item.getCountType())) {
                suffix = "  [金额]";
            }
        }
        // The reading text is set only when a reading exists, so a record without one keeps
        // whatever text the recycled view held.
        if (StringUtil.isNotEmpty(item.getThisRead())) {
            helper.setText(R.id.tv_ict_count, countString + suffix);
        }

        // The divider view_ict is visible only when the adapter position equals the data size; for
        // example with three records it shows on the row at position 3.
        if (getData().size() == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view_ict, true);
        } else {
            helper.setVisible(R.id.view_ict, false);

        }


    }

}
