/*
 * Fills one housing row per LockZuHouse with the address, taizhang, a rental-type badge whose
 * background follows the type, a lock label made of the lock brand and its state, and a door
 * label. Each label is worked out on its own inside convert, which BaseQuickAdapter calls for
 * every row it shows.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.LockZuHouse;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * Row texts come from string codes. Each text is written only when StringUtil.isNotEmpty returns true
 * for its value.
 */
public class SmartDoorLockHousingListAdapter extends BaseQuickAdapter<LockZuHouse, BaseViewHolder> {

    private Context mContext;

    public SmartDoorLockHousingListAdapter(Context context, int layoutResId, List<LockZuHouse> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LockZuHouse item) {
        // Address and taizhang fall back to "暂无" when StringUtil.isNotEmpty returns false.
        if (StringUtil.isNotEmpty(item.getHouseName())) {
            holder.setText(R.id.tv_sdl_address, item.getHouseName());
        } else {
            holder.setText(R.id.tv_sdl_address, "暂无");
        }

        if (StringUtil.isNotEmpty(item.getTaizhang())) {
            holder.setText(R.id.tv_sdl_num, item.getTaizhang());
        } else {
            holder.setText(R.id.tv_sdl_num, "暂无");
        }

        // Type codes 1, 2 and 3 give 整租, 合租 and 集中 on green, blue and orange badges. Any other
        // non-empty code shows 暂无 on orange. When the type fails the check, this call sets neither
        // the text nor the background of the badge.
        if (StringUtil.isNotEmpty(item.getHouseType())) {
            if ("2".equals(item.getHouseType())) {
                holder.setText(R.id.tv_sdl_state, "合租");
                holder.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_blue);
            } else if ("1".equals(item.getHouseType())) {
                holder.setText(R.id.tv_sdl_state, "整租");
                holder.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_round_green);
            } else if ("3".equals(item.getHouseType())) {
                holder.setText(R.id.tv_sdl_state, "集中");
                holder.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_round_orange);
            } else {
                holder.setText(R.id.tv_sdl_state, "暂无");
                holder.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_round_orange);
            }
        }

        // Lock codes 2, 3, 5, 8 and 6 pick their status suffix in the same order. The row reads
        // online when getLockOnlineStatus is "1". Otherwise it reads offline when getLockMac
        // passes the StringUtil.isNotEmpty check and is not "待定". Otherwise it reads "预约". Because
        // the online test runs first, a lock with a MAC and status "1" reads online. Code "10"
        // always reads online, "0" is the plain lock, and any other code clears the text.
        if (StringUtil.isNotEmpty(item.getDoorLock())){
            if (item.getDoorLock().equals("2")) {//果加锁
                // Worked example for code "2": online status "0" with MAC "AB12" gives 果加-离线. The
                // same item with MAC "待定" gives 果加-预约, and with status "1" it gives 果加-在线 whatever
                // the MAC.
                if (StringUtil.isNotEmpty(item.getLockOnlineStatus()) && item.getLockOnlineStatus().equals("1")) {
                    holder.setText(R.id.tv_lock_type, "果加-在线");
                } else if (StringUtil.isNotEmpty(item.getLockMac()) && !item.getLockMac().equals("待定")) {
                    holder.setText(R.id.tv_lock_type, "果加-离线");
                } else {
                    holder.setText(R.id.tv_lock_type, "果加-预约");
                }
            } else if (item.getDoorLock().equals("3")) {//丁盯锁
                if (StringUtil.isNotEmpty(item.getLockOnlineStatus()) && item.getLockOnlineStatus().equals("1")) {
                    holder.setText(R.id.tv_lock_type, "丁盯-在线");
                } else if (StringUtil.isNotEmpty(item.getLockMac()) && !item.getLockMac().equals("待定")) {
                    holder.setText(R.id.tv_lock_type, "丁盯-离线");
                } else {
                    holder.setText(R.id.tv_lock_type, "丁盯-预约");
                }
            } else if (item.getDoorLock().equals("5")) {//科技侠
                if (StringUtil.isNotEmpty(item.getLockOnlineStatus()) && item.getLockOnlineStatus().equals("1")) {
                    holder.setText(R.id.tv_lock_type, "科技侠-在线");
                } else if (StringUtil.isNotEmpty(item.getLockMac()) && !item.getLockMac().equals("待定")) {
                    holder.setText(R.id.tv_lock_type, "科技侠-离线");
                } else {
                    holder.setText(R.id.tv_lock_type, "科技侠-预约");
                }
            } else if (item.getDoorLock().equals("8")) {//零匙
                if (StringUtil.isNotEmpty(item.getLockOnlineStatus()) && item.getLockOnlineStatus().equals("1")) {
                    holder.setText(R.id.tv_lock_type, "零匙-在线");
                } else if (StringUtil.isNotEmpty(item.getLockMac()) && !item.getLockMac().equals("待定")) {
                    holder.setText(R.id.tv_lock_type, "零匙-离线");
                } else {
                    holder.setText(R.id.tv_lock_type, "零匙-预约");
                }
            } else if (item.getDoorLock().equals("6")) {//蛋贝锁
                if (StringUtil.isNotEmpty(item.getLockOnlineStatus()) && item.getLockOnlineStatus().equals("1")) {
                    holder.setText(R.id.tv_lock_type, "蛋贝-在线");
                } else if (StringUtil.isNotEmpty(item.getLockMac()) && !item.getLockMac().equals("待定")) {
                    holder.setText(R.id.tv_lock_type, "蛋贝-离线");
                } else {
                    holder.setText(R.id.tv_lock_type, "蛋贝-预约");
                }
            } else if (item.getDoorLock().equals("10")) {//扬州劲卫
                // Code "10" does not look at getLockOnlineStatus or getLockMac at all.
                holder.setText(R.id.tv_lock_type, "扬州劲卫-在线");
            } else if (item.getDoorLock().equals("0")) {//普通锁
                holder.setText(R.id.tv_lock_type, "普通锁");
            }else {
                holder.setText(R.id.tv_lock_type,"");
            }
        } else {
            // An empty lock code also clears the label, so a reused row keeps no earlier lock
            // text.
            holder.setText(R.id.tv_lock_type, "");
        }

        // Door "1" appends the room number, so getFangNo "302" gives 大门/302. Any other non-empty
        // door value shows 大门 alone, and an empty value clears the label.
        if (StringUtil.isNotEmpty(item.getDoor())) {
            if ("1".equals(item.getDoor())) {
                // getFangNo is concatenated as it is, so a null room number appears as the text
                // "null".
                holder.setText(R.id.tv_sdl_door, "大门" + "/" + item.getFangNo());
            } else {
                holder.setText(R.id.tv_sdl_door, "大门");
            }
        } else {
            holder.setText(R.id.tv_sdl_door, "");
        }
    }
}
