package com.norlaria.agent.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ProgressRemarksBean;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.MaintainProgressAdapter;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of a repair or cleaning work order.
 */
public class RepairCleaningDetailsActivity extends BaseActivity {

    /**
     * Work order shown on screen; it starts as the intent extra and is replaced by the fetched
     * detail when the request returns a result.
     */
    private RepairCleaningList repairCleaningList;
    private RelativeLayout rl_ddm_sybuju;
    private RelativeLayout rl_dwo_allwcbuju;
    private RelativeLayout rl_dwp_alldpjbuju;
    private RelativeLayout rl_dwrw_allwcbuju;
    private PhotoHorizontalScrollView rv_arc_dPhotos;
    private RecyclerView rv_arc_progress;
    private PhotoHorizontalScrollView rv_arc_wgPhotos;
    private View v_arc_choose_background;
    private String isBjWxBj = "";
    /**
     * Stays "" when the intent has no "ishouseInfo" extra, thanks to the null check before the
     * cast.
     */
    private String ishouseInfo = "";
    private String prId = "";
    private MaintainProgressAdapter maintainProgressAdapter;
    /**
     * The adapter keeps this same list instance, so it must be changed in place rather than
     * reassigned.
     */
    private List<ProgressRemarksBean> progressRemarksList = new ArrayList<ProgressRemarksBean>();

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("工单详情");
        mTv.setText("支出清单");

    }

    @Override
    protected void initData() {
        // The detail screen only shows photos, so neither strip accepts new ones.
        rv_arc_dPhotos.setIsCanAdd(false);
        rv_arc_wgPhotos.setIsCanAdd(false);
        // Any failed cast is swallowed, and each field keeps whatever was assigned before the
        // failure.
        try {
            getIntent().getExtras();
            repairCleaningList = (RepairCleaningList) getIntent().getSerializableExtra("repairCleaningList");
            isBjWxBj = (String) getIntent().getSerializableExtra("isBjWxBj");
            prId = (String) getIntent().getSerializableExtra("prId");
            if (getIntent().getSerializableExtra("ishouseInfo") != null) {
                ishouseInfo = (String) getIntent().getSerializableExtra("ishouseInfo");

            }
        } catch (Exception e) {
        }

        // Hide the background and park every bottom panel below the screen
        v_arc_choose_background.setVisibility(View.GONE);
        rl_ddm_sybuju.setVisibility(View.VISIBLE);
        // Stays visible but is shifted a full screen height down, so it is laid out yet off
        // screen.
        rl_ddm_sybuju.setTranslationY(Constants.SCREEN_HEIGHT);
        v_arc_choose_background.setVisibility(View.GONE);
        rl_dwrw_allwcbuju.setVisibility(View.VISIBLE);
        rl_dwrw_allwcbuju.setTranslationY(Constants.SCREEN_HEIGHT);
        v_arc_choose_background.setVisibility(View.GONE);
        rl_dwo_allwcbuju.setVisibility(View.VISIBLE);
        rl_dwo_allwcbuju.setTranslationY(Constants.SCREEN_HEIGHT);
        v_arc_choose_background.setVisibility(View.GONE);
        rl_dwp_alldpjbuju.setVisibility(View.VISIBLE);
        rl_dwp_alldpjbuju.setTranslationY(Constants.SCREEN_HEIGHT);
        if (StringUtil.isEmpty(ishouseInfo)) {
            if ("2".equals(ishouseInfo) || "3".equals(ishouseInfo)) {
                AccordingIdGetWXBJInfoRequest();
            } else {
                initialValue();
            }
        } else {
            initialValue();
        }
        getBHData();
        rv_arc_progress.setLayoutManager(new LinearLayoutManager(mContext));
        maintainProgressAdapter = new MaintainProgressAdapter(mContext, R.layout.item_progress_remark, progressRemarksList);
        rv_arc_progress.setAdapter(maintainProgressAdapter);
    }

    /**
     * Loads the full work order by prId and renders it with initialValue once a result arrives.
     */
    private void AccordingIdGetWXBJInfoRequest() {
        // Pick the detail endpoint by work order type
        String url = "";
        if (StringUtil.isEmpty(isBjWxBj)) {
            if ("1".equals(isBjWxBj)) {
                url = NetUrl.GETIDGEWXINFO;
            } else if ("2".equals(isBjWxBj)) {
                url = NetUrl.GETIDGETBJXNFO;
            } else if ("4".equals(isBjWxBj)) {
                url = NetUrl.GETIDGETKDXNFO;
            }
        } else {
            url = NetUrl.GETIDGEWXINFO;
        }
        JSONObject jsonObject = new JSONObject();
        // The body is only {"id": prId}; prId is null if the intent lacked that extra.
        jsonObject.put("id", prId);
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String object) {
                ResultObj resultObj = (ResultObj) JSON.parseObject(object.toString(), new TypeToken<ResultObj<RepairCleaningList>>() {
                }.getType());
                // With no result, initialValue is not called from here and the intent-supplied
                // order stays in place.
                if (resultObj.getResult() != null) {
                    repairCleaningList = (RepairCleaningList) resultObj.getResult();
                    initialValue();
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
