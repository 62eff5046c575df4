package com.norlaria.agent.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Todo;
import com.norlaria.agent.ui.activity.TodoListActivity;

import java.util.List;

public class TodoListAdapter extends BaseQuickAdapter<Todo, BaseViewHolder> {

    public TodoListAdapter(int layoutResId, List<Todo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Todo item) {
        ImageView ivOpenOff = helper.getView(R.id.ivOpenOff);
        // An isFinish of 0 shows img_open; any other value shows img_close.
        if (item.getIsFinish() == 0) {
            ivOpenOff.setImageResource(R.mipmap.img_open);
        } else {
            ivOpenOff.setImageResource(R.mipmap.img_close);
        }
        // The toggle always calls onUnComplete with 0, whatever isFinish holds.
        ivOpenOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TodoListActivity) mContext).onUnComplete(item.getId(), 0);
            }
        });
        // The toggle is made visible only on this branch. The else branch hides the clock, shows
        // Et as the time and leaves the toggle's visibility as it is.
        if (!TextUtils.isEmpty(item.getRemindTime())) {
            helper.getView(R.id.ivClock).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvTime, item.getRemindTime());
            ivOpenOff.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivClock).setVisibility(View.GONE);
            helper.setText(R.id.tvTime, item.getEt());
        }
        helper.setText(R.id.tvShareCont, item.getContent());
        if (!TextUtils.isEmpty(item.getShareMan())) {
            helper.setText(R.id.tvSharerName, item.getShareMan());
            helper.getView(R.id.tvSharerName).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvSharer).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvSharerName).setVisibility(View.GONE);
            helper.getView(R.id.tvSharer).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getCrowdedName())) {
            helper.setText(R.id.tvJoinList, item.getCrowdedName());
        } else {
            helper.setText(R.id.tvJoinList, "");
        }
        // The share row is hidden only when both the sharer and the joined names are empty, and
        // shown otherwise.
        if (TextUtils.isEmpty(item.getShareMan()) && TextUtils.isEmpty(item.getCrowdedName())) {
            helper.getView(R.id.rlSharePer).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rlSharePer).setVisibility(View.VISIBLE);
        }
        ImageView ivTop = helper.getView(R.id.ivTop);
        if (item.getToTop() == 1) {
            ivTop.setImageResource(R.mipmap.img_toped);
        } else {
            ivTop.setImageResource(R.mipmap.img_top);
        }
        // The pin click asks for the opposite state: a pinned item (1) sends "0", and any other
        // value sends "1".
        helper.setOnClickListener(R.id.ivTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getToTop() == 1) {
                    ((TodoListActivity) mContext).onTop(item.getId(), "0");
                } else {
                    ((TodoListActivity) mContext).onTop(item.getId(), "1");
                }
            }
        });
        ImageView ivShared = helper.getView(R.id.ivShared);
        // A childCtId longer than 10 characters marks the item as not shareable and gets the
        // yellow icon. length() requires the id to be non-null.
        if (item.getChildCtId().length() > 10) {
            ivShared.setImageResource(R.mipmap.img_share_yellow);
        } else {
            ivShared.setImageResource(R.mipmap.img_share_green);
        }
        ivShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same length test runs again at click time on the captured item. A long id
                // shows a toast; otherwise the popup opens with mode 2, the content, the id and
                // the ctId.
                if (item.getChildCtId().length() > 10) {
                    Toast.makeText(mContext, "此事项不能被分享", Toast.LENGTH_SHORT).show();
                } else {
                    ((TodoListActivity) mContext).openPopup(2, item.getContent(), item.getId(), item.getCtId());
                }
            }
        });
    }

}
