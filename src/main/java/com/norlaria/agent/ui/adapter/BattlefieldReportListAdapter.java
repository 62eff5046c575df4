/*
 * Shows battle-report rows whose text fields come from one pipe-delimited msg string per Report.
 * Each row shows a timestamp and the shared logo. Its like control flips the row state locally at
 * once and posts to the server. A successful reply then overwrites the displayed count with the
 * server's result value. makeGood and cancelGood are mirror images, chosen by the row's current
 * isGood flag.
 */
package com.norlaria.agent.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.Report;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.RoundImageView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

public class BattlefieldReportListAdapter extends BaseQuickAdapter<Report, BaseViewHolder> {

    private int position;
    private String logo;

    public BattlefieldReportListAdapter(int layoutResId, List<Report> list) {
        super(layoutResId, list);
    }

    /**
     * One logo for every row, loaded only when it is non-empty and passes StringUtil.isUrl.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    protected int getDefItemViewType(int position) {
        this.position = position;
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Report item) {
        // The pipe is escaped because split takes a regex; e.g. "A|100|B" gives address A, money
        // 100 and salesman B. Each index is length-checked because split drops trailing empty
        // fields.
        String[] msg = item.getMsg().split("\\|");
        if (msg.length > 2 && StringUtil.isNotEmpty(msg[2])) {
            helper.setText(R.id.tv_ibr_salesman, msg[2]);
        } else {
            helper.setText(R.id.tv_ibr_salesman, "暂无");
        }

        if (msg.length > 0 && StringUtil.isNotEmpty(msg[0])) {
            helper.setText(R.id.tv_ibr_address, msg[0]);
        } else {
            helper.setText(R.id.tv_ibr_address, "暂无");
        }

        if (msg.length > 1 && StringUtil.isNotEmpty(msg[1])) {
            helper.setText(R.id.tv_ibr_money, msg[1]);
        } else {
            helper.setText(R.id.tv_ibr_money, "0.00");
        }

        if (StringUtil.isNotEmpty(item.getCt())) {
            try {
                // ct is parsed as a full date-time; today's entries show only DateUtils.getTime,
                // others and unparseable values show ct as given.
                if (DateUtils.IsToday(DateUtils.getString(item.getCt(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS))) {
                    helper.setText(R.id.tv_ibr_time, DateUtils.getTime(item.getCt()));
                } else {
                    helper.setText(R.id.tv_ibr_time, item.getCt());
                }
            } catch (Exception e) {
                helper.setText(R.id.tv_ibr_time, item.getCt());
            }

        } else {
            helper.setText(R.id.tv_ibr_time, "0000-00-00 00:00:00");
        }

        if (StringUtil.isNotEmpty(logo) && StringUtil.isUrl(logo)) {
            ImageLoaderUtil.setImageView(logo, helper.<RoundImageView>getView(R.id.iv_ibr_logo));
        }

        if (msg.length > 3 && StringUtil.isNotEmpty(msg[3])) {
            helper.setText(R.id.tv_ibr_sdTime, msg[3]);
        }

        if (msg.length > 4 && StringUtil.isNotEmpty(msg[4])) {
            helper.setText(R.id.tv_ibr_state, msg[4]);
        }

        if (msg.length > 5 && StringUtil.isNotEmpty(msg[5])) {
            helper.setText(R.id.tv_ibr_area, msg[5]);
        }


        //点赞
        if (StringUtil.isNotEmpty(item.getGoodCount())) {
            helper.setText(R.id.tv_ibr_give_like, item.getGoodCount());
        }
        // Any non-empty isGood other than "0" draws the green icon.
        if (StringUtil.isNotEmpty(item.getIsGood()) && !"0".equals(item.getIsGood())) {
            helper.<ImageView>getView(R.id.iv_ibr_give_like).setImageResource(R.drawable.give_like_green);
        } else {
            helper.<ImageView>getView(R.id.iv_ibr_give_like).setImageResource(R.drawable.give_like);
        }
        // Count text and icon share the same toggle; only an isGood of exactly "0" likes, while
        // any other value, including empty, cancels.
        helper.getView(R.id.tv_ibr_give_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(item.getIsGood()) && "0".equals(item.getIsGood())) {
                    makeGood(helper, item);
                } else {
                    cancelGood(helper, item);
                }
            }
        });
        helper.getView(R.id.iv_ibr_give_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(item.getIsGood()) && "0".equals(item.getIsGood())) {
                    makeGood(helper, item);
                } else {
                    cancelGood(helper, item);
                }
            }
        });
    }


    /**
     * The icon, count and isGood change before the request is sent, so a second tap goes to
     * cancelGood; on failure the local state stays as set here.
     */
    private void makeGood(final BaseViewHolder helper, final Report item) {
        //点赞时执行
        helper.<ImageView>getView(R.id.iv_ibr_give_like).setImageResource(R.drawable.give_like_green);
        try {
            // A null or non-numeric count leaves the text unchanged; e.g. "5" shows "6".
            helper.setText(R.id.tv_ibr_give_like, (Integer.parseInt(item.getGoodCount()) + 1) + "");
        } catch (Exception e) {

        }
        item.setIsGood("1");
        JSONObject jsonObject = new JSONObject();

        try {
            // The request body carries only the report id, under warMsgId.
            jsonObject.put("warMsgId", item.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.WAR_MSG_MAKE_GOOD, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // Only a response accepted by Utils.getResultCode replaces the count with the
                // server's "result" field.
                if (Utils.getResultCode(mContext, content)) {
                    JSONObject object = JSON.parseObject(content);
                    helper.setText(R.id.tv_ibr_give_like, object.getString("result"));
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }


    /**
     * Reverses makeGood locally, setting isGood to "0" so the next tap likes again, then posts the
     * cancel request.
     */
    private void cancelGood(final BaseViewHolder helper, final Report item) {
        //取消点赞时执行
        helper.<ImageView>getView(R.id.iv_ibr_give_like).setImageResource(R.drawable.give_like);
        try {
            // E.g. "5" shows "4"; parse failures leave the text as it was.
            helper.setText(R.id.tv_ibr_give_like, (Integer.parseInt(item.getGoodCount()) - 1) + "");
        } catch (Exception e) {

        }
        item.setIsGood("0");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("warMsgId", item.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, NetUrl.WAR_MSG_CANCEL_GOOD, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // On success the server's "result" replaces the locally decremented count.
                if (Utils.getResultCode(mContext, content)) {
                    JSONObject object = JSON.parseObject(content);
                    helper.setText(R.id.tv_ibr_give_like, object.getString("result"));
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
