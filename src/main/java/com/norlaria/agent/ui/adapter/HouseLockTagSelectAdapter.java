/*
 * Fills one row of a list used to pick houses for locks. Each row shows the door password and a
 * lock label built from the lock type and the isLock state. It also shows the room name and a
 * status label on a coloured drawable. The selected look comes from each item's own isSelect flag.
 * selectedPosition is kept separately and is reached only through its getter and setter.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class HouseLockTagSelectAdapter extends BaseQuickAdapter<HouseType, BaseViewHolder> {
    /**
     * This field hides the inherited mContext, so convert uses the Context passed to the
     * constructor.
     */
    private Context mContext;

    /**
     * Starts at -1, before any position has been set.
     */
    private int selectedPosition =-1;//选中的位置
    private String type;

    public HouseLockTagSelectAdapter(Context mContext, int itemLayoutResId, List<HouseType> data) {
        super(itemLayoutResId, data);
        this.mContext = mContext;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseType houseType) {
        ImageView view = helper.getView(R.id.im_ihli_xzstate);
        // An empty password is written as "" so a reused row does not keep the previous item's
        // password.
        if (StringUtil.isNotEmpty(houseType.getPassword())) {
            helper.setText(R.id.tv_door_password,houseType.getPassword());
        } else {
            helper.setText(R.id.tv_door_password,"");
        }
        // For lock types 2, 3, 5, 8 and 6 the brand label gets a state suffix: isLock "2" adds
        // online (在线), "1" adds reservation (预约), and anything else, including empty, adds offline
        // (离线).
        if (StringUtil.isNotEmpty(houseType.getLockType())) {
            if (houseType.getLockType().equals("2")) {
                if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("2")) {
                    helper.setText(R.id.tv_ihli_lockname,"果加-在线");
                } else if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("1")) {
                    helper.setText(R.id.tv_ihli_lockname,"果加-预约");
                } else {
                    helper.setText(R.id.tv_ihli_lockname,"果加-离线");
                }
            } else if (houseType.getLockType().equals("3")) {
                if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("2")) {
                    helper.setText(R.id.tv_ihli_lockname,"丁盯-在线");
                } else if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("1")) {
                    helper.setText(R.id.tv_ihli_lockname,"丁盯-预约");
                } else {
                    helper.setText(R.id.tv_ihli_lockname,"丁盯-离线");
                }
            } else if (houseType.getLockType().equals("5")) {
                if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("2")) {
                    helper.setText(R.id.tv_ihli_lockname,"科技侠-在线");
                } else if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("1")) {
                    helper.setText(R.id.tv_ihli_lockname,"科技侠-预约");
                } else {
                    helper.setText(R.id.tv_ihli_lockname,"科技侠-离线");
                }
            } else if (houseType.getLockType().equals("8")) {
                if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("2")) {
                    helper.setText(R.id.tv_ihli_lockname,"零匙-在线");
                } else if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("1")) {
                    helper.setText(R.id.tv_ihli_lockname,"零匙-预约");
                } else {
                    helper.setText(R.id.tv_ihli_lockname,"零匙-离线");
                }
            } else if (houseType.getLockType().equals("6")) {
                if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("2")) {
                    helper.setText(R.id.tv_ihli_lockname,"蛋贝-在线");
                } else if (StringUtil.isNotEmpty(houseType.getIsLock()) && houseType.getIsLock().equals("1")) {
                    helper.setText(R.id.tv_ihli_lockname,"蛋贝-预约");
                } else {
                    helper.setText(R.id.tv_ihli_lockname,"蛋贝-离线");
                }
            } else if (houseType.getLockType().equals("10")) {
                // Type 10 always shows its online label, whatever isLock holds.
                helper.setText(R.id.tv_ihli_lockname,"扬州劲卫-在线");
            } else if(houseType.getLockType().equals("0")||"4".equals(houseType.getIsLock())){
                helper.setText(R.id.tv_ihli_lockname,"普通锁");
            }else{
                helper.setText(R.id.tv_ihli_lockname,"");
            }
        } else {
            helper.setText(R.id.tv_ihli_lockname,"");
        }
        String houseName = houseType.getFangjianName();
        // "整租" is shown alone, and any other name gets the "间" suffix; for example, "A" becomes
        // "A间".
        helper.setText(R.id.tv_ihli_houseName, "整租".equals(houseName) ? "整租" : houseName + "间");

        String status = houseType.getStatus();
        String state = "";
        // A null status, or a code not listed below, leaves the state text empty.
        if (status != null) {
            //20：空置中 30：已预定 10：配置中  40：已成租 60：不可租
            if ("20".equals(status)) {
                helper.getView(R.id.v_ich_stateLable).setBackground(mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_green1));
                state = "待租";
            } else if ("40".equals(status)) {
                helper.getView(R.id.v_ich_stateLable).setBackground(mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_red1));
                state = "成租";
            } else if ("30".equals(status)) {
                helper.getView(R.id.v_ich_stateLable).setBackground(mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_orange1));
                state = "预定";
            } else if ("10".equals(status) || "11".equals(status)) {
                helper.getView(R.id.v_ich_stateLable).setBackground(mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_orange1));
                state = "配置";
            } else if ("9".equals(status) || "50".equals(status) || "51".equals(status) || "60".equals(status)) {
                helper.getView(R.id.v_ich_stateLable).setBackground(mContext.getResources().getDrawable(R.drawable.background_round_leftcorners_gray1));
                state = "不可租";
            }
        }
        helper.setText(R.id.tv_ihli_state,state);

        // Both branches set the same drawable, so only the border and the icon's visibility tell
        // selected rows apart.
        if (houseType.getIsSelect()) {
            helper.setBackgroundRes(R.id.ll_ihli_item,R.drawable.background_border_green_half);
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.houselock_xuanzhong));
        } else {
            helper.setBackgroundRes(R.id.ll_ihli_item,R.drawable.background_border_gray_half);
            view.setVisibility(View.GONE);
            view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.houselock_xuanzhong));
        }
    }
}
