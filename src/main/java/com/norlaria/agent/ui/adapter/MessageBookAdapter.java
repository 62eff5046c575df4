/*
 * Binds Personnel contacts to rows with an avatar, a nickname, a phone number, a department and a
 * role. The avatar is loaded from the picture URL when it is a valid URL; otherwise one of three
 * default heads is chosen by row position. The phone is either masked with no call action or shown
 * in full with a tap-to-call action on the phone icon. Missing department or role falls back to
 * 暂未录入 ("not entered").
 */
package com.norlaria.agent.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

/**
 * 消息页面
 */
public class MessageBookAdapter extends BaseQuickAdapter<Personnel, BaseViewHolder>
{
    /**
     * No Context is passed in. The mContext used for calling below is not declared in this class,
     * so it is the inherited field.
     */
    public MessageBookAdapter( int layoutResId, List<Personnel> data)
    {
        super(layoutResId,data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Personnel personnel)
    {

        ImageView view = holder.getView(R.id.iv_item_msgBook_pic);

        //加载头像
        if(StringUtil.isUrl(personnel.getPic()))
        {
            ImageLoaderUtil.setImageView(personnel.getPic(),view);
        }else {
            // Position modulo 3 cycles through the three default heads. For example, position 4
            // gives 4 % 3 = 1, which picks big_head_two.
            if(holder.getAdapterPosition() % 3 == 0)
            {
               view.setImageResource(R.drawable.big_head_one);
            } else if(holder.getAdapterPosition() % 3 == 1)
            {
                view.setImageResource(R.drawable.big_head_two);
            }else if(holder.getAdapterPosition() % 3 == 2)
            {
                view.setImageResource(R.drawable.big_head_three);
            }
        }


            if(StringUtil.isNotEmpty(personnel.getNickName()))
            {
                holder.setText(R.id.tv_item_msgBook_name,personnel.getNickName());
            }else
            {
                // A missing nickname shows 【匿名】 ("anonymous").
                holder.setText(R.id.tv_item_msgBook_name,"【匿名】");
            }

            // The listener is cleared first, so a recycled row never dials the previous contact.
            // It is set again only where the full number is shown.
            holder.getView(R.id.iv_item_msgBook_callPhone).setOnClickListener(null);
            if(StringUtil.isNotEmpty(personnel.getPhone()))
            {
                // Only 11-character numbers with phone type "0" are masked. The first three
                // characters are kept, then "****", then characters 7 to 10, so "abcdefghijk"
                // becomes "abc****hijk". These rows get no call action.
                if (11 == personnel.getPhone().length())
                {
                    if (StringUtil.isNotEmpty(personnel.getPhoneType()))
                    {

                        if ("0".equals(personnel.getPhoneType()))
                        {
                            holder.setText(R.id.tv_item_msgBook_phoneNum, personnel.getPhone().substring(0, 3) + "****" + personnel.getPhone().substring(7, personnel.getPhone().length()));
                        } else
                        {
                            holder.setText(R.id.tv_item_msgBook_phoneNum, personnel.getPhone());

                            //设置打电话
                            Utils.callPhone(holder.getView(R.id.iv_item_msgBook_callPhone),personnel.getPhone(),"暂无用户的电话！",mContext);

                        }

                    } else
                    {
                        holder.setText(R.id.tv_item_msgBook_phoneNum, personnel.getPhone());

                        //设置打电话
                        Utils.callPhone(holder.getView(R.id.iv_item_msgBook_callPhone),personnel.getPhone(),"暂无用户的电话！",mContext);
                    }

                } else
                {
                    // Numbers of any other length are shown as they are, and calling is enabled.
                    holder.setText(R.id.tv_item_msgBook_phoneNum, personnel.getPhone());

                    //设置打电话
                    Utils.callPhone(holder.getView(R.id.iv_item_msgBook_callPhone),personnel.getPhone(),"暂无用户的电话！",mContext);
                }

            } else
            {
                holder.setText(R.id.tv_item_msgBook_phoneNum ,"暂未录入");

            }

            // The department and role objects are null-checked before their names are read, and
            // each falls back independently.
            if(personnel.getDptm()!= null && StringUtil.isNotEmpty(personnel.getDptm().getName()))
            {
                holder.setText(R.id.tv_item_msgBook_department,personnel.getDptm().getName());
            }else
            {
                holder.setText(R.id.tv_item_msgBook_department,"暂未录入");
            }

            if(personnel.getRole() != null && StringUtil.isNotEmpty(personnel.getRole().getName()))
            {
                holder.setText(R.id.tv_item_msgBook_role,personnel.getRole().getName());
            }else
            {
                holder.setText(R.id.tv_item_msgBook_role,"暂未录入");
            }




    }
}
