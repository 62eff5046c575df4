/*
 * Fills one house-list row from a HouseType. It sets the status tag, an address built from
 * building, unit and room numbers, the community name, and a cover image. Tapping the cover opens
 * HousingPhotoShowActivity with the item's whole picture list. It also shows the layout counts,
 * the vacant-days badge and a price. The price comes from the rent fields when houseModeState is
 * non-empty, and from housePrice when it is empty. Most views are set in every branch, because the
 * view holder is reused between items.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.ui.activity.HousingPhotoShowActivity;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
* 描述：房源管理中列表Adapter
*/

public class HouseListAdapter extends BaseQuickAdapter<HouseType, BaseViewHolder> {
    /**
     * Empty by default, which selects the housePrice branch in convert. Rows bound after
     * setHouseModeState is called with a non-empty value use the rent and chengzu prices instead.
     */
    private String houseModeState="";

    public HouseListAdapter(int layoutResId, List<HouseType> data) {
        super(layoutResId, data);
    }

    public void setHouseModeState(String houseModeState) {
        this.houseModeState = houseModeState;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseType houseType) {
        if(houseType!=null) {
            TextView tagTextView = (TextView) helper.getView(R.id.tv_ihl_state);
            // This is a String switch, so getStatus must not return null here. A null would throw
            // NullPointerException before any case is reached.
            switch (houseType.getStatus()) {
                //空置中
                case "20":
                    tagTextView.setText("空置中");
                    tagTextView.setBackgroundColor(mContext.getResources().getColor(R.color.house_kz));
                    break;
                //已预定
                case "30":
                    tagTextView.setText("已预定");
                    tagTextView.setBackgroundColor(mContext.getResources().getColor(R.color.house_yd));
                    break;
                //已成租
                case "40":
                    tagTextView.setText("已成租");
                    tagTextView.setBackgroundColor(mContext.getResources().getColor(R.color.house_cz));
                    break;
                //配置中
                case "10":
                // Codes 10 and 11 both show the same configuring tag.
                case "11":
                    tagTextView.setText("配置中");
                    tagTextView.setBackgroundColor(mContext.getResources().getColor(R.color.house_pz));
                    break;
                // Any code not listed above, for example 60, falls back to the grey not-rentable
                // tag.
                default:
                    tagTextView.setText("不可租");
                    tagTextView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_afafaf));
                    break;
            }

            //栋
            String strdong = houseType.getLouNo();
            //单元
            String strDanyuan = houseType.getMen();
            //室
            String strShi = houseType.getFangNo();
            // Each non-empty part is appended with its suffix and empty parts are skipped. For
            // example, louNo "3", men "2" and fangNo "501" give "3座栋2单元501室"; if all three are
            // empty the text is "".
            String strAdress = "";
            if (StringUtil.isNotEmpty(strdong)) {
                strAdress = strAdress + strdong + "座栋";
            }
            if (StringUtil.isNotEmpty(strDanyuan)) {
                strAdress = strAdress + strDanyuan + "单元";
            }
            if (StringUtil.isNotEmpty(strShi)) {
                strAdress = strAdress + strShi + "室";
            }
            helper.setText(R.id.tv_ihl_adress, strAdress);

            if (StringUtil.isNotEmpty(houseType.getQuyuCName())) {
                helper.setText(R.id.tv_ihl_name, houseType.getQuyuCName());
            } else {
                helper.setText(R.id.tv_ihl_name, "未知小区名");
            }


            //加载房源封面
            helper.getView(R.id.iv_ihl_pic).setOnClickListener(null);
            // The listener and clickability are cleared first because the holder may still carry
            // the handler from the item it showed before. A handler is installed again only when a
            // cover path is found.
            helper.getView(R.id.iv_ihl_pic).setClickable(false);
            if (houseType.getPicList() != null && houseType.getPicList().size() > 0) {
                String picturePath = "";
                // Only the first picture is used for the cover, taking its small, middle or big
                // address in that order of preference.
                if (StringUtil.isNotEmpty(houseType.getPicList().get(0).getSmall())) {
                    picturePath = houseType.getPicList().get(0).getSmall();
                } else if (StringUtil.isNotEmpty(houseType.getPicList().get(0).getMiddle())) {
                    picturePath = houseType.getPicList().get(0).getMiddle();
                } else if (StringUtil.isNotEmpty(houseType.getPicList().get(0).getBig())) {
                    picturePath = houseType.getPicList().get(0).getBig();
                }
                // If the first picture has no address at all, the row shows the placeholder
                // drawable and stays unclickable.
                if(StringUtil.isNotEmpty(picturePath)){
                    ImageLoaderUtil.setImageView(picturePath,(ImageView) helper.getView(R.id.iv_ihl_pic));
                    helper.setOnClickListener(R.id.iv_ihl_pic, new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {

                            // The pictures are copied into an ArrayList so they can travel through
                            // putSerializable, since ArrayList is Serializable.
                            ArrayList<PicUrl> urlList = new ArrayList<PicUrl>();
                            urlList.addAll(houseType.getPicList());
                            // Stops a quick second tap from starting the viewer twice.
                            // The view is clickable again once the list's window regains focus
                            // (Android 4.3 and later, where that listener exists), or on the next bind.
                            view.setClickable(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                                    @Override
                                    public void onWindowFocusChanged(boolean hasFocus) {
                                        if (hasFocus) {
                                            view.setClickable(true);
                                            // The listener removes itself the first time focus
                                            // returns. Later focus changes therefore do not touch
                                            // clickability.
                                            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                                        }
                                    }
                                });
                            }
                            Intent intent = new Intent();
                            intent.setClass(mContext, HousingPhotoShowActivity.class);
                            Bundle mBundle = new Bundle();
                            // Index 0 opens the viewer on the first picture, the same one used as
                            // the cover.
                            mBundle.putInt("photoIndext", 0);
                            mBundle.putSerializable("photoUrlList", urlList);
                            intent.putExtras(mBundle);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    ((ImageView) helper.getView(R.id.iv_ihl_pic)).setImageResource(R.drawable.small_five);
                }
            } else {
                ((ImageView) helper.getView(R.id.iv_ihl_pic)).setImageResource(R.drawable.small_five);
            }

            String HouseRoom = "";
            // Counts of zero or empty strings are left out, and the others must be integer strings
            // because parseInt throws otherwise. For example, shi "2", ting "1" and wei "0" give
            // "2室1厅".
            if (StringUtil.isNotEmpty(houseType.getShi()) && Integer.parseInt(houseType.getShi()) > 0) {
                HouseRoom = Integer.parseInt(houseType.getShi()) + "室";
            }
            if (StringUtil.isNotEmpty(houseType.getTing())) {
                if (Integer.parseInt(houseType.getTing()) > 0) {
                    HouseRoom = HouseRoom + Integer.parseInt(houseType.getTing()) + "厅";
                }
            }
            if (StringUtil.isNotEmpty(houseType.getWei())) {
                if (Integer.parseInt(houseType.getWei()) > 0) {
                    HouseRoom = HouseRoom + Integer.parseInt(houseType.getWei()) + "卫";
                }
            }
            helper.setText(R.id.tv_ihl_space, HouseRoom);

            TextView tv_ih_bedroomType = (TextView) helper.getView(R.id.tv_ihl_bedroom);
            String roomName = "";
            if (StringUtil.isNotEmpty(houseType.getFangjianName())) {
                roomName = houseType.getFangjianName();
            }
            // With a huxing key "A" and room name "主卧" the text is "A - 主卧". If the key and the
            // room name are both empty, the text is not set here.
            if (houseType.getHuxing() != null) {
                if (StringUtil.isNotEmpty(houseType.getHuxing().getKey())) {
                    tv_ih_bedroomType.setText(houseType.getHuxing().getKey() + " - " + roomName);
                } else {
                    if (StringUtil.isNotEmpty(roomName))
                        tv_ih_bedroomType.setText(roomName);
                }
            } else {
                tv_ih_bedroomType.setText("暂无");
            }


            // The vacancy badge appears only for status 20 with a positive day count; for example,
            // "15" shows "待租15天". Every other case hides it.
            if ("20".equals(houseType.getStatus())) {
                if (StringUtil.isNotEmpty(houseType.getKongZhiTian()) && Integer.parseInt(houseType.getKongZhiTian()) > 0) {
                    helper.getView(R.id.tv_ihl_empty).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_ihl_empty, "待租" + houseType.getKongZhiTian() + "天");
                } else {
                    helper.getView(R.id.tv_ihl_empty).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.tv_ihl_empty).setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(houseModeState)) {
                if (StringUtil.isNotEmpty(houseType.getZujin())) {
                    // A rent of zero or below, or an empty rent, shows "面议" and hides the unit.
                    // The rent must parse as a float.
                    if (Float.parseFloat(houseType.getZujin()) > 0) {
                        helper.setText(R.id.tv_ihl_price,houseType.getZujin().toString());
                        helper.getView(R.id.tv_ihl_unit).setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tv_ihl_price,"面议");
                        helper.getView(R.id.tv_ihl_unit).setVisibility(View.GONE);
                    }
                } else {
                    helper.setText(R.id.tv_ihl_price,"面议");
                    helper.getView(R.id.tv_ihl_unit).setVisibility(View.GONE);
                }
                // This runs after the rent step, so a positive chengzu price replaces the rent
                // text and brings the unit back.
                if (houseType.getChengzu() != null && StringUtil.isNotEmpty(houseType.getChengzu().getJiage())) {
                    if (Float.parseFloat(houseType.getChengzu().getJiage()) > 0) {
                        helper.setText(R.id.tv_ihl_price,houseType.getChengzu().getJiage());
                        helper.getView(R.id.tv_ihl_unit).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // housePrice is shown as-is without a numeric check; only an empty value falls
                // back to "面议".
                if (StringUtil.isNotEmpty(houseType.getHousePrice())) {
                    helper.setText(R.id.tv_ihl_price,houseType.getHousePrice().toString());
                    helper.getView(R.id.tv_ihl_unit).setVisibility(View.VISIBLE);
                } else {
                    helper.setText(R.id.tv_ihl_price,"面议");
                    helper.getView(R.id.tv_ihl_unit).setVisibility(View.GONE);
                }
            }

        }
    }
}
