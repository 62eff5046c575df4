/*
 * Fetches house counts and shows them in five blocks: one for each of the three rental types, a
 * total, and a status block. getAllCount sets the status to loading and posts to
 * OVER_ALL_SITUATION_COUNT with no body. On success it fills each type's line with its to-let,
 * vacant and reserved figures and sums them into the total. The status block also works as a retry
 * button, as does iv_tfour_pad11. Any other click routed through onViewClicked scrolls the page to
 * the tapped view's parent.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.EmptyCount;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.NewScrollView;

import butterknife.ButterKnife;

/**
 * 全局数据: houses to let, vacant and reserved for 合租, 整租, 集中 and all types, one block each;
 * tapping a block's figures scrolls the page to that block. The last block shows the request state.
 */
public class GlobalDataActivity extends BaseActivity {

    TextView tv_detail_state_onex;
    TextView tv_detail_state_onexf;
    TextView tv_detail_state_onexe;
    TextView tv_detail_state_onexc;
    TextView tv_detail_state_onexb;
    LinearLayout ll_acd_vessel;
    TextView tv_house_count_title_one;
    TextView tv_house_count_title_two;
    TextView tv_house_count_title_three;
    TextView tv_house_count_title_four;
    TextView tv_house_count_title_five;
    NewScrollView myScrollView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_global_data);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("全局数据");
    }

    @Override
    protected void initData() {
        tv_house_count_title_one.setText(R.string.flat_share);
        tv_house_count_title_two.setText(R.string.entire_rent);
        tv_house_count_title_three.setText(R.string.focus);
        tv_house_count_title_four.setText("全部");
        tv_house_count_title_five.setText("数据状态");
        getAllCount();
    }

    private void getAllCount() {
        tv_detail_state_onexb.setText("加载中");
        AbHttpManager.getInstance().post(this, NetUrl.OVER_ALL_SITUATION_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultObj<EmptyCount> resultObj = JSON.parseObject(content, new TypeToken<ResultObj<EmptyCount>>() {
                }.getType());
                EmptyCount count = resultObj.getResult();
                // With no result object only the status text changes; the per-type and total lines
                // keep whatever they showed before.
                if (count == null) {
                    tv_detail_state_onexb.setText("暂无数据");
                    return;
                }
                // The two arrays are index-aligned: types[i] fills views[i], in the order shared,
                // entire, focus.
                EmptyCount.Count[] types = {count.getPartPartObject(), count.getFullObject(), count.getFocusObject()};
                TextView[] views = {tv_detail_state_onex, tv_detail_state_onexf, tv_detail_state_onexe};
                int[] all = new int[3];
                for (int i = 0; i < types.length; i++) {
                    // A missing type leaves its line untouched and adds nothing to the totals.
                    if (types[i] == null) continue;
                    views[i].setText(format(types[i].getDaiZuCount(), types[i].getKongZhi(), types[i].getYuDingCount()));
                    // Example: to-let counts "3" and "5" with the third type missing give all[0] =
                    // 8, shown as "待租 8" in the total line.
                    all[0] += toInt(types[i].getDaiZuCount());
                    all[1] += toInt(types[i].getKongZhi());
                    all[2] += toInt(types[i].getYuDingCount());
                }
                // all[0], all[1] and all[2] hold the to-let, vacant and reserved sums, in the same
                // order as format's parameters.
                tv_detail_state_onexc.setText(format("" + all[0], "" + all[1], "" + all[2]));
                tv_detail_state_onexb.setText("已更新");
            }

            @Override
            public void onFailure() {
                // The last figures stay on screen and only the status text changes; tapping it
                // calls getAllCount again.
                tv_detail_state_onexb.setText("加载失败，点此重试");
            }
        });
    }

    private static String format(String daiZu, String kongZhi, String yuDing) {
        return "待租 " + daiZu + "   空置 " + kongZhi + "   预定 " + yuDing;
    }

    /**
     * Null, empty or non-numeric text counts as 0, so one bad field does not stop the rest from
     * being summed.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void initOnclickListenter() {
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.iv_tfour_pad11:
                getAllCount();
                break;
            case R.id.tv_detail_state_onexb:
                getAllCount();
                break;
            default:
                // Brings the tapped block to the top of the page.
                myScrollView.smoothScrollTo(0, ((View) view.getParent()).getTop());
                break;
        }
    }
}
