/*
 * Fills each room tile in a horizontal room-status list from a HouseType. The label comes from the
 * room number or the room name, depending on the statesType fixed at construction. The price line
 * falls back to a negotiable-price text. A non-empty status picks the tile background and drives
 * the lock, water and electricity icons. Without a status, the icons are hidden and a flat gray
 * color replaces the background. Holders are recycled, so a value that no branch matches keeps
 * whatever the previous item left in that view.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * Binds one room tile: name, price, a background chosen by status, and lock, water and electricity
 * meter icons. Every branch follows the result of StringUtil.isNotEmpty as written, so the true
 * branch shows the value and the false branch shows the fallback.
 */
public class HorizontalHouseStateAdapter extends BaseQuickAdapter<HouseType, BaseViewHolder> {
    private Context mContext;
    /**
     * Chosen once per adapter: "2" or "3" label tiles with the room number and "1" with the room
     * name. It must not be null, since convert calls equals on it.
     */
    private String statesType;

    public HorizontalHouseStateAdapter(String statesType, Context mContext, int layoutResId, List<HouseType> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.statesType = statesType;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseType item) {
        // Checked on every bind. For a statesType outside "1", "2" and "3" neither branch runs, so
        // the label keeps the text the recycled view last held.
        if (statesType.equals("3") || statesType.equals("2")) {
            //房间号
            if (StringUtil.isNotEmpty(item.getFangNo())) {
                helper.setText(R.id.tv_house_table_name, item.getFangNo().toString());
            } else {
                helper.setText(R.id.tv_house_table_name, "");
            }
        } else if (statesType.equals("1")) {
            //房间名称
            if (StringUtil.isNotEmpty(item.getFangjianName())) {
                helper.setText(R.id.tv_house_table_name, item.getFangjianName());
            } else {
                helper.setText(R.id.tv_house_table_name, "");
            }
        }
        //价格
        if (StringUtil.isNotEmpty(item.getHousePrice())) {
            // Prefixes the yuan sign to the raw value, so "1500" shows as "￥1500". An empty price
            // shows "￥面议" (price negotiable).
            helper.setText(R.id.tv_house_table_dong_tai, "￥" + item.getHousePrice());
        } else {
            helper.setText(R.id.tv_house_table_dong_tai, "￥面议");
        }
        //房态
        if (StringUtil.isNotEmpty(item.getStatus())) {
            //背景
            int backgroundId = 0;
            // Maps the status code to a background: "40" red, "30" orange2, "10" and "11" both
            // orange1, "20" green, and any other non-empty code gray. The chosen id is applied
            // only at the end of this branch, after the icons are set.
            switch (item.getStatus()) {
                case "40":
                    backgroundId = R.drawable.background_button_red1;
                    break;
                case "30":
                    backgroundId = R.drawable.background_button_orange2;
                    break;
                case "10":
                case "11":
                    backgroundId = R.drawable.background_button_orange1;
                    break;
                case "20":
                    backgroundId = R.drawable.background_button_green1;
                    break;
                default:
                    backgroundId = R.drawable.background_button_gray1;
                    break;
            }
            // Lock icon from getIslock: "1" and "2" show two different lock drawables, "4" shows
            // the plain-lock drawable, and "0" or empty hides it. Any other value leaves the icon
            // as the recycled view had it.
            if (item != null && StringUtil.isNotEmpty(item.getIslock())) {
                if ("1".equals(item.getIslock())) {
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_houselock, mContext.getResources().getDrawable(R.drawable.houseislock_h));
                } else if ("2".equals(item.getIslock())) {
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_houselock, mContext.getResources().getDrawable(R.drawable.houseislock_b));
                } else if ("4".equals(item.getIslock())) {
                    //普通锁
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_houselock, mContext.getResources().getDrawable(R.drawable.putonglock_k));
                } else if ("0".equals(item.getIslock())) {
                    //不上锁
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.GONE);
                }
            } else {
                //不上锁
                helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.GONE);
            }

            // Repeats the lock logic with getIsLock on the same icon view. Because it runs second,
            // its outcome is what shows: for example, getIslock "1" with an empty getIsLock ends
            // with the icon hidden.
            if (item != null && StringUtil.isNotEmpty(item.getIsLock())) {
                if ("1".equals(item.getIsLock())) {
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_houselock, mContext.getResources().getDrawable(R.drawable.houseislock_h));
                } else if ("2".equals(item.getIsLock())) {
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_houselock, mContext.getResources().getDrawable(R.drawable.houseislock_b));
                } else if ("4".equals(item.getIsLock())) {
                    //普通锁
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_houselock, mContext.getResources().getDrawable(R.drawable.putonglock_k));
                } else if ("0".equals(item.getIsLock())) {
                    //不上锁
                    helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.GONE);
                }
            } else {
                //不上锁
                helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.GONE);
            }
            //是否有水表
            if (item != null && StringUtil.isNotEmpty(item.getIsWater())) {
                // Water meter icon: "1" shows water_b, "2" shows water_h, and "0" or empty hides
                // it. Other values leave the view unchanged.
                if ("1".equals(item.getIsWater())) {
                    helper.getView(R.id.iv_ihbbdbg_water).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_water, mContext.getResources().getDrawable(R.drawable.water_b));
                } else if ("2".equals(item.getIsWater())) {
                    helper.getView(R.id.iv_ihbbdbg_water).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_water, mContext.getResources().getDrawable(R.drawable.water_h));
                } else if ("0".equals(item.getIsWater())) {
                    helper.getView(R.id.iv_ihbbdbg_water).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.iv_ihbbdbg_water).setVisibility(View.GONE);
            }
            //是否有电表
            if (item != null && StringUtil.isNotEmpty(item.getIsElemeter())) {
                // Electricity meter icon, following the same codes as the water icon: "1" shows
                // electricity_b, "2" shows electricity_h, and "0" or empty hides it.
                if ("1".equals(item.getIsElemeter())) {
                    helper.getView(R.id.iv_ihbbdbg_electricity).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_electricity, mContext.getResources().getDrawable(R.drawable.electricity_b));
                } else if ("2".equals(item.getIsElemeter())) {
                    helper.getView(R.id.iv_ihbbdbg_electricity).setVisibility(View.VISIBLE);
                    helper.setImageDrawable(R.id.iv_ihbbdbg_electricity, mContext.getResources().getDrawable(R.drawable.electricity_h));
                } else if ("0".equals(item.getIsElemeter())) {
                    helper.getView(R.id.iv_ihbbdbg_electricity).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.iv_ihbbdbg_electricity).setVisibility(View.GONE);
            }
            // Applied last, using the id picked by the switch above. The default case means the id
            // is always a real drawable, never the initial 0.
            helper.getView(R.id.ll_house_table_view).setBackground(mContext.getResources().getDrawable(backgroundId));
        } else {
            // No status: the tile's own background from its layout, and no lock or meter icons.
            helper.getView(R.id.iv_ihbbdbg_houselock).setVisibility(View.GONE);
            helper.getView(R.id.iv_ihbbdbg_water).setVisibility(View.GONE);
            helper.getView(R.id.iv_ihbbdbg_electricity).setVisibility(View.GONE);
            // Sets a color resource rather than a drawable, replacing any status background a
            // recycled tile still carried.
            helper.getView(R.id.ll_house_table_view).setBackgroundResource(R.color.gray_e3e3e3);
        }
    }
}
