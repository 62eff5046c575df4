/*
 * Lists ShareToBean people with name, phone, department and role, plus a checkbox. The box is
 * ticked when the shared map holds an entry under the person's id. The map is only read here.
 * Clicks on the checkbox go to the hosting ShareActivity together with the row's position and the
 * checkbox, so the activity decides what changes.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.ShareToBean;
import com.norlaria.agent.ui.activity.ShareActivity;

import java.util.List;
import java.util.Map;

public class ShareToAdapter extends BaseQuickAdapter<ShareToBean, BaseViewHolder> {

    /**
     * This must be a ShareActivity, because the click handler casts it to one.
     */
    private Activity mContext;
    private Map<String, ClickBean> mMap;

    public ShareToAdapter(Activity context, Map<String, ClickBean> map, int layoutResId, List<ShareToBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.mMap = map;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareToBean item) {
        helper.setText(R.id.tvName, item.getNickName());
        helper.setText(R.id.tvPhone, item.getPhone());
        // getDptm and getRole are dereferenced directly, so both must be non-null for every item.
        helper.setText(R.id.tvBranch, item.getDptm().getName());
        helper.setText(R.id.tvJob, item.getRole().getName());
        if (mMap.get(item.getId()) == null) {
            helper.setChecked(R.id.cbSelect, false);
        } else {
            helper.setChecked(R.id.cbSelect, true);
        }
        // getAdapterPosition is read when the click happens, not at bind time, so the activity
        // gets the row's current position even if items have moved since the bind.
        helper.setOnClickListener(R.id.cbSelect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShareActivity) mContext).itemClickListener(helper.getAdapterPosition(), (CheckBox) helper.getView(R.id.cbSelect));
            }
        });
    }
}
