/*
 * Renders contact rows for a group-chat member picker with BaseQuickAdapter: a name, optional
 * phone, department and role details, an avatar and a three-state selection icon. setData must be
 * called before rows are bound, because convert iterates chooseIds without a null check. In
 * removal mode ("check_type_remove") the phone and department blocks are hidden, and in add mode
 * addIds also marks members. Each bind writes the computed state back into the Personnel item
 * through setCheckStatus, so the state stays on the data list across rebinds.
 */
package com.norlaria.agent.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.SmallUtil;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class GroupChatContactAdapter extends BaseQuickAdapter<Personnel, BaseViewHolder> {
    private String checkType;
    private List<String> chooseIds;
    private List<String> addIds;

    public GroupChatContactAdapter(int layoutResId, List<Personnel> data) {
        super(layoutResId, data);
    }

    public void setData(List<String> chooseIds, List<String> addIds, String checkType) {
        this.chooseIds = chooseIds;
        this.addIds = addIds;
        this.checkType = checkType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Personnel item) {
        if (StringUtil.isNotEmpty(item.getNickName()))
            holder.setText(R.id.tv_item_msgBook_name, item.getNickName());
        else
            holder.setText(R.id.tv_item_msgBook_name, "【匿名】");

        if ("check_type_remove".equals(checkType)) {
            holder.getView(R.id.ll_mb_phone).setVisibility(View.GONE);
            holder.getView(R.id.ll_mb_department).setVisibility(View.GONE);
        } else {
            if (StringUtil.isNotEmpty(item.getPhone()))
                holder.setText(R.id.tv_item_msgBook_phoneNum, item.getPhone());
            else
                holder.setText(R.id.tv_item_msgBook_phoneNum, "暂未录入");
            // Passes the raw phone, not the placeholder text, so the helper sees the empty value
            // when no phone is recorded.
            SmallUtil.callPhone(holder.getView(R.id.iv_item_msgBook_callPhone), item.getPhone(), "暂无用户的电话！", mContext);
            // Department and role are each checked for a null object before their name is read.
            if (item.getDptm() != null && StringUtil.isNotEmpty(item.getDptm().getName()))
                holder.setText(R.id.tv_item_msgBook_department, item.getDptm().getName());
            else
                holder.setText(R.id.tv_item_msgBook_department, "暂未录入");
            if (item.getRole() != null && StringUtil.isNotEmpty(item.getRole().getName()))
                holder.setText(R.id.tv_item_msgBook_role, item.getRole().getName());
            else
                holder.setText(R.id.tv_item_msgBook_role, "暂未录入");
        }

        ImageView iv_item_is_select = holder.getView(R.id.iv_item_msgBook_check);
        iv_item_is_select.setVisibility(View.VISIBLE);
        // Status "1" is the default and is assigned only when the item has no status. An item
        // already marked "2" or "3" keeps that mark on later binds.
        if (!StringUtil.isNotEmpty(item.getCheckStatus())) {
            item.setCheckStatus("1");
            iv_item_is_select.setImageResource(R.drawable.book_select_one);
        }
        // Order matters: chooseIds sets "2", then addIds (in add mode only) and the current user
        // override it with "3". For example, the signed-in user listed in chooseIds still ends as
        // "3".
        for (String s : chooseIds) {
            if (item.getId().equals(s)) {
                item.setCheckStatus("2");
                iv_item_is_select.setImageResource(R.drawable.book_select_two);
            }
        }
        if ("check_type_add".equals(checkType) && addIds != null && addIds.size() != 0)
            for (String s : addIds) {
                if (item.getId().equals(s)) {
                    item.setCheckStatus("3");
                    iv_item_is_select.setImageResource(R.drawable.book_select_three);
                }
            }
        if (item.getId().equals(BaseApplication.getCurrentUser().getId())) {
            item.setCheckStatus("3");
            iv_item_is_select.setImageResource(R.drawable.book_select_three);
        }
        // The final icon is taken from the stored status, so an item that keeps a status from an
        // earlier bind still gets the matching icon.
        if (item.getCheckStatus().equals("1"))
            iv_item_is_select.setImageResource(R.drawable.book_select_one);
        else if (item.getCheckStatus().equals("2"))
            iv_item_is_select.setImageResource(R.drawable.book_select_two);
        else if (item.getCheckStatus().equals("3"))
            iv_item_is_select.setImageResource(R.drawable.book_select_three);

        ImageView ivPic = holder.getView(R.id.iv_item_msgBook_pic);
        if (StringUtil.isUrl(item.getPic()))
            ImageLoaderUtil.setImageView(item.getPic(), ivPic);
        else {
            // Without a URL, the placeholder avatar cycles by adapter position. Position 4 gives 4
            // % 3 = 1, so the row shows big_head_two.
            if (holder.getAdapterPosition() % 3 == 0) {
                ivPic.setImageResource(R.drawable.big_head_one);
            } else if (holder.getAdapterPosition() % 3 == 1) {
                ivPic.setImageResource(R.drawable.big_head_two);
            } else if (holder.getAdapterPosition() % 3 == 2) {
                ivPic.setImageResource(R.drawable.big_head_three);
            }
        }
    }
}
