/*
 * Shows one PK read from the "leitaibean" extra, filling every label once in initData. It then
 * only waits for the back button, or for a tap on the votes line, which forwards the same bean to
 * VoteDetailsActivity.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.utils.StringUtil;

/**
 * 擂台详情: one PK (extra "leitaibean") with both sides, their counts and votes, its target, reward
 * and punishment; the vote details open VoteDetailsActivity. The lists reload when it closes.
 */
public class PkRingDetailsActivity extends BaseActivity {

    /**
     * Set in initData and reused by onClick, so the votes screen gets the very object shown here;
     * initData needs the extra, since its first getter is called on it.
     */
    private LeiTiBean leitaibean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(R.layout.activity_pkring_details);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("擂台详情");
        rl_tfour_background.setBackgroundResource(R.color.ban);
    }

    @Override
    protected void initData() {
        leitaibean = (LeiTiBean) getIntent().getSerializableExtra("leitaibean");
        // pkType "1" is a PK between two agents, any other between two departments; a side's code
        // stands for its name when it has one.
        boolean personal = "1".equals(leitaibean.getPkType());
        gTV(R.id.tv_apd_blue).setText(StringUtil.isNotEmpty(leitaibean.getBlueCode()) ? leitaibean.getBlueCode()
                : personal ? leitaibean.getBlueUserName() : leitaibean.getBlueDepartmentName());
        gTV(R.id.tv_apd_red).setText(StringUtil.isNotEmpty(leitaibean.getRedCode()) ? leitaibean.getRedCode()
                : personal ? leitaibean.getRedUserName() : leitaibean.getRedDepartmentName());
        // isStop "1" shows 进行中, and any value but "2" (null included) shows 未开始; only at "2" does
        // winner decide: "1" red, "2" blue, "3" both sides lose, anything else plain 结束. Example:
        // isStop "2" with winner "3" gives 双方败.
        gTV(R.id.tv_apd_state).setText("1".equals(leitaibean.getIsStop()) ? "进行中"
                : !"2".equals(leitaibean.getIsStop()) ? "未开始" : "1".equals(leitaibean.getWinner()) ? "红方胜"
                : "2".equals(leitaibean.getWinner()) ? "蓝方胜" : "3".equals(leitaibean.getWinner()) ? "双方败" : "结束");
        // Plain string concatenation, so a missing begin or end time appears as the text "null".
        gTV(R.id.tv_apd_time).setText(leitaibean.getBeginTime() + " 至 " + leitaibean.getEndTime());
        gTV(R.id.tv_apd_blue_count).setText("收房 " + count(leitaibean.getBlueInCount()) + "  出房 " + count(leitaibean.getBlueOutCount()));
        gTV(R.id.tv_apd_red_count).setText("收房 " + count(leitaibean.getRedInCount()) + "  出房 " + count(leitaibean.getRedOutCount()));
        gTV(R.id.tv_apd_target).setText("收房 " + count(leitaibean.getTargetInCount()) + "  出房 " + count(leitaibean.getTargetOutCount()));
        gTV(R.id.tv_apd_reward).setText(leitaibean.getReward());
        gTV(R.id.tv_apd_punishment).setText(leitaibean.getPunishment());
        gTV(R.id.tv_apd_remark).setText(leitaibean.getRemark());
        gTV(R.id.tv_apd_votes).setText("蓝方 " + count(leitaibean.getBlueVotes()) + "票  红方 " + count(leitaibean.getRedVotes()) + "票");
    }

    /**
     * Used for every count and vote, so a value StringUtil.isNotEmpty rejects shows as "0".
     * Example: blueVotes missing and redVotes "3" give "蓝方 0票  红方 3票".
     */
    private String count(String value) {
        return StringUtil.isNotEmpty(value) ? value : "0";
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        gV(R.id.tv_apd_votes).setOnClickListener(this);
    }

    /**
     * keyCode is ignored: any key BaseActivity routes here closes the screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_apd_votes:
                // The key here is "leitaibeans", not the "leitaibean" this screen reads.
                startActivity(new Intent(mContext, VoteDetailsActivity.class).putExtra("leitaibeans", leitaibean));
                break;
        }
    }
}
