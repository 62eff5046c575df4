/*
 * Binds each AppointBean reservation to one list row. The row shows the tenant name, phone,
 * deposit and expected move-in date from the bean's nested getHouseShouding() record, the area
 * name, a thumbnail, a building/unit/room label, a room-name badge, a room-layout label and a
 * monthly rent. Tapping the row's rl_yuDing_info container opens ReserveDetailsActivity with the
 * whole bean in the intent. The context stored by the constructor is the one that starts that
 * activity.
 */
package com.norlaria.agent.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AppointBean;
import com.norlaria.agent.ui.activity.ReserveDetailsActivity;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class MyReserveAdapter extends BaseQuickAdapter<AppointBean, BaseViewHolder> {

    private Context context;

    /**
     * The Activity is kept as a plain Context so the click handler in convert can build the Intent
     * and call startActivity with it.
     */
    public MyReserveAdapter(Activity context, int layoutResId, List<AppointBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppointBean appointBean) {


        // Each text is set only when its value is non-null. A null value clears the view's
        // text, so nothing from an earlier row remains.
        if (appointBean.getHouseShouding().getZukeName() != null)
            helper.setText(R.id.title_name, "预定人：" + appointBean.getHouseShouding().getZukeName());
        else helper.setText(R.id.title_name, "");
        if (appointBean.getHouseShouding().getZukePhone() != null)
            helper.setText(R.id.house_phone, appointBean.getHouseShouding().getZukePhone());
        else helper.setText(R.id.house_phone, "");
        if (appointBean.getHouseShouding().getMoney() != null)
            helper.setText(R.id.tv_dingjin, "定金：" + appointBean.getHouseShouding().getMoney());
        else helper.setText(R.id.tv_dingjin, "");
        if (appointBean.getHouseShouding().getEndtime() != null)
            helper.setText(R.id.house_yuzhu, "预计入住日期：" + appointBean.getHouseShouding().getEndtime());
        else helper.setText(R.id.house_yuzhu, "");
        if (appointBean.getQuyuCName() != null)
            helper.setText(R.id.house_name, appointBean.getQuyuCName());
        else helper.setText(R.id.house_name, "");

        // The first picture is used only when the list is non-null and non-empty and its first
        // entry is non-null. The small image is preferred if it is a URL, then the big one if it
        // is non-empty and a URL. Every other case sets the small_five drawable, so a recycled row
        // never keeps an earlier row's image.
        if (appointBean.getPicList() != null && appointBean.getPicList().size() > 0 && appointBean.getPicList().get(0) != null) {
            if (StringUtil.isUrl(appointBean.getPicList().get(0).getSmall()))
                ImageLoaderUtil.setImageView(appointBean.getPicList().get(0).getSmall(), (ImageView) helper.getView(R.id.house_pic));
            else if (StringUtil.isNotEmpty(appointBean.getPicList().get(0).getBig()) && StringUtil.isUrl(appointBean.getPicList().get(0).getBig()))
                ImageLoaderUtil.setImageView(appointBean.getPicList().get(0).getBig(), (ImageView) helper.getView(R.id.house_pic));
            else {
                helper.setImageResource(R.id.house_pic, R.drawable.small_five);
            }
        } else {
            helper.setImageResource(R.id.house_pic, R.drawable.small_five);
        }
        // Null and "" both skip a part. For example, louNo "3", men "2" and fangNo "501" give
        // "3栋2单元-501室"; with only fangNo "501" the label is "-501室", and with all three empty it
        // is "".
        String house = "";
        if (appointBean.getLouNo() != null && !appointBean.getLouNo().equals("")) {
            house = appointBean.getLouNo() + "栋";

        }
        if (appointBean.getMen() != null && !appointBean.getMen().equals("")) {
            house += appointBean.getMen() + "单元";

        }
        if (appointBean.getFangNo() != null && !appointBean.getFangNo().equals("")) {
            house += "-" + appointBean.getFangNo() + "室";
        }
        helper.setText(R.id.house_adress, house);
        // Both branches set visibility, so a recycled row with no room name hides the badge
        // instead of showing the previous row's text.
        if (StringUtil.isNotEmpty(appointBean.getFangjianName())) {
            helper.setText(R.id.house_jut, appointBean.getFangjianName());
            helper.setBackgroundRes(R.id.house_jut, R.drawable.text_back);
            helper.setVisible(R.id.house_jut, true);
        } else {
            helper.setVisible(R.id.house_jut, false);
        }


        // For example, shi "2", ting "1" and wei "1" build "2室1厅1卫". Any empty part is left out.
        String house_num = "";
        if (StringUtil.isNotEmpty(appointBean.getShi())) {
            house_num = appointBean.getShi() + "室";
        }
        if (StringUtil.isNotEmpty(appointBean.getTing())) {
            house_num += appointBean.getTing() + "厅";
        }
        if (StringUtil.isNotEmpty(appointBean.getWei())) {
            house_num += appointBean.getWei() + "卫";
        }
        helper.setText(R.id.house_adress_num, house_num);

        // Only an exact empty string hides the price. A value such as "1500" is shown as
        // "1500元/月", and the view is made visible again in case a recycled row had hidden it.
        if ("".equals(appointBean.getZujin())) {
            helper.setVisible(R.id.house_price, false);
        } else {
            helper.setText(R.id.house_price, appointBean.getZujin() + "元/月");
            helper.setVisible(R.id.house_price, true);
        }

        // The listener is set again on every bind and captures this call's final appointBean, so a
        // recycled view always opens the record it currently shows.
        helper.getView(R.id.rl_yuDing_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReserveDetailsActivity.class);
                Bundle bundle = new Bundle();

                // putSerializable needs AppointBean to be Serializable. The detail screen gets the
                // bean under the key "appointBean".
                bundle.putSerializable("appointBean", appointBean);

                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an
                // Activity. FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the new task out of the
                // recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);

            }
        });


    }
}
