package com.norlaria.agent.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Todo;
import com.norlaria.agent.ui.activity.TodoListActivity;

import java.util.List;

public class UnCompleteAdapter extends BaseQuickAdapter<Todo, BaseViewHolder> {
    public UnCompleteAdapter(int layoutResId, List<Todo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Todo item) {
        // An isFinish of 0 shows img_open; any other value shows img_close.
        if (item.getIsFinish() == 0) {
            helper.setImageResource(R.id.ivOpenOff, R.mipmap.img_open);
        } else {
            helper.setImageResource(R.id.ivOpenOff, R.mipmap.img_close);
        }
        if (!TextUtils.isEmpty(item.getRemindTime())) {
            helper.setVisible(R.id.ivClock, true);
            helper.setText(R.id.tvTime, item.getRemindTime());
            // The toggle is made visible only when a remind time exists. Otherwise its visibility
            // is left as it is.
            helper.setVisible(R.id.ivOpenOff, true);
        } else {
            helper.setVisible(R.id.ivClock, false);
            helper.setText(R.id.tvTime, item.getEt());
        }
        helper.setText(R.id.tvShareCont, item.getContent());
        // The sharer views are hidden when the name is empty and shown otherwise.
        if (!TextUtils.isEmpty(item.getShareMan())) {
            helper.setText(R.id.tvSharerName, item.getShareMan());
            helper.setVisible(R.id.tvSharerName, true);
            helper.setVisible(R.id.tvSharer, true);
        } else {
            helper.setVisible(R.id.tvSharerName, false);
            helper.setVisible(R.id.tvSharer, false);
        }

        if (!TextUtils.isEmpty(item.getCrowdedName())) {
            helper.setText(R.id.tvJoinList, item.getCrowdedName());
        } else {
            helper.setText(R.id.tvJoinList, "");
        }
        // The share row shows only when shareStatus is 1 or 2. Any other value, such as 0, hides
        // it even when names were filled in above.
        if (1 == item.getShareStatus() || 2 == item.getShareStatus()) {
            helper.setVisible(R.id.rlSharePer, true);
        } else {
            helper.setVisible(R.id.rlSharePer, false);
        }
        if (item.getToTop() == 1) {
            helper.setImageResource(R.id.ivTop, R.mipmap.img_toped);
        } else {
            helper.setImageResource(R.id.ivTop, R.mipmap.img_top);
        }
        // A childCtId longer than 10 characters gets the yellow, not-shareable icon. A null id
        // would throw here.
        if (item.getChildCtId().length() > 10) {
            helper.setImageResource(R.id.ivShared, R.mipmap.img_share_yellow);
        } else {
            helper.setImageResource(R.id.ivShared, R.mipmap.img_share_green);
        }
        // The toggle always calls onComplete with the item id, whatever isFinish holds.
        helper.setOnClickListener(R.id.ivOpenOff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TodoListActivity) mContext).onComplete(item.getId());
            }
        });
        helper.setOnClickListener(R.id.ivShared, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked again when clicked. A long id shows a toast instead of opening the
                // mode-2 share popup.
                if (item.getChildCtId().length() > 10) {
                    Toast.makeText(mContext, "此事项不能被分享", Toast.LENGTH_SHORT).show();
                } else {
                    ((TodoListActivity) mContext).openPopup(2, item.getContent(), item.getId(), item.getCtId());
                }
            }
        });
        helper.setOnClickListener(R.id.ivTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pin click asks for the opposite state: 1 sends "0", and any other value
                // sends "1".
                if (item.getToTop() == 1) {
                    ((TodoListActivity) mContext).onTop(item.getId(), "0");
                } else {
                    ((TodoListActivity) mContext).onTop(item.getId(), "1");
                }
            }
        });
    }

}
