/*
 * Shows out-house and collect-house targets, with goal, finished count and finished rate for the
 * shared, full, focus and total rows, and opens an edit or info screen for either group.
 * createView restores status from the arguments, initView binds the refresh layout, and initData
 * sets up pull-to-refresh and the edit buttons. A pull reaches onRefresh, which lets one
 * getTargetData run per round through the getData flag. The response is stored in
 * targetOutCollectHouseBean and drawn by setTargetManagerData, and finishRefresh ends the round
 * and reopens the flag. status goes into the request and into every intent.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.TargetOutCollectHouseBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.TargetManagerEditOrInfoActivity;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

/**
 * @描述：  目标管理界面
 */
public class TargetManagerFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    private LoadMore loadMore;
    private SmartRefreshLayout srl_ftm_refresh;
    /**
     * Sent to the server and passed as queryType in every intent. It defaults to "1", which also
     * hides both edit buttons in initData. createView overwrites it from the arguments, and
     * Bundle.getString gives null if the key is absent.
     */
    private String status="1";
    /**
     * Read only in initData, where true starts a refresh as soon as the layout is set up. A
     * fragment rebuilt through the no-arg constructor has it false, so it does not load by itself
     * unless setInitLoading(true) is called again before initData.
     */
    private boolean initLoading=false;
    /**
     * Allows one request at a time. onRefresh clears it before calling getTargetData, and
     * finishRefresh sets it again whether the request succeeded, failed or was never started.
     */
    private boolean getData =true;//是否可以获取数据


    /**
     * Latest result from the server. It stays null until a response carries a non-null result, and
     * a later response with a null result leaves both this and the views unchanged.
     */
    private TargetOutCollectHouseBean targetOutCollectHouseBean = null;

    /**
     * Android recreates fragments through this no-arg constructor and hands back the arguments, from
     * which createView takes the status again; initLoading falls back to false.
     */
    public TargetManagerFragment() {

    }

    /**
     * The status is also kept in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public TargetManagerFragment(String status) {
        this.status=status;
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        setArguments(arguments);
    }

   /**
    * Takes effect only if called before initData runs; after that it changes the field but starts
    * nothing.
    */
   public void setInitLoading(boolean initLoading){
        this.initLoading=initLoading;
    }

    /**
     * Same as returning the field directly: null until the first successful load, then the latest
     * stored result.
     */
    public TargetOutCollectHouseBean getDataBean() {
        if (targetOutCollectHouseBean != null) {
            return targetOutCollectHouseBean;
        }
        return null;
    }

    @Override
    protected void createView() {
        // mContext is set here and later used by LoadMore, the network check in onRefresh and the
        // failure toast.
        mContext = getActivity();
        if (getArguments() != null) {
            // The arguments take precedence over the constructor's value, so a recreated fragment
            // gets back the status it was built with.
            status = getArguments().getString("status");
        }
    }

    @Override
    protected void initView() {
        // The refresh layout is null until this runs. autoRefresh checks for that, while
        // finishRefresh and initData rely on it already being set.
        srl_ftm_refresh = (SmartRefreshLayout) gV(R.id.srl_ftm_refresh);
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(mContext);
        srl_ftm_refresh.setEnableRefresh(true);
        // Only pull-down refresh is enabled, and each refresh replaces the whole set of figures
        // rather than appending to them.
        srl_ftm_refresh.setEnableLoadmore(false);
        if(initLoading) {
            // Loads on first display only when setInitLoading(true) came before this point.
            srl_ftm_refresh.autoRefresh();
        }
        srl_ftm_refresh.setOnRefreshListener(this);
        // Each edit button has its own permission key: the out-house button needs fq_mb_cfmb_edit
        // and the collect-house button needs fq_mb_sfmb_edit.
        if (Utils.havePermissions(getActivity(), false, "fq_mb_cfmb_edit")) {
            gV(R.id.tv_ltm_out_edittarget).setVisibility(View.VISIBLE);
        } else {
            gV(R.id.tv_ltm_out_edittarget).setVisibility(View.GONE);
        }

        if (Utils.havePermissions(getActivity(), false, "fq_mb_sfmb_edit")) {
            gV(R.id.tv_ltm_collect_edittarget).setVisibility(View.VISIBLE);
        } else {
            gV(R.id.tv_ltm_collect_edittarget).setVisibility(View.GONE);
        }

        // Runs after the permission checks, so it overrides them. With status "1" both edit
        // buttons stay hidden even for permitted users, and only the row taps remain, which open
        // the info mode.
        if("1".equals(status)){
            gV(R.id.tv_ltm_out_edittarget).setVisibility(View.GONE);
            gV(R.id.tv_ltm_collect_edittarget).setVisibility(View.GONE);
        }


    }

    @Override
    protected void initOnclickListenter() {
        // The edit buttons are wired even when hidden. A GONE view receives no taps, so the
        // visibility set in initData is what limits editing.
        gV(R.id.tv_ltm_out_edittarget).setOnClickListener(this);
        gV(R.id.tv_ltm_collect_edittarget).setOnClickListener(this);
        gV(R.id.ll_ltm_outhouse).setOnClickListener(this);
        gV(R.id.ll_ltm_collecthouse).setOnClickListener(this);
    }

    /**
     * Builds a filter that matches a single broadcast action.
     */
    private IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ruijiaoguangbo");
        return filter;
    }

    @Override
    public void onClick(View v) {
        // One intent serves every case. Each launch carries queryType from status, outCollectType
        // picks the group ("1" out-house, "2" collect-house), and operateType picks the mode ("2"
        // from the edit buttons, "1" from the row taps).
        Intent intent = new Intent();
        switch (v.getId()) {
            // No permission check here, because the button can only be tapped when initData made
            // it visible.
            case R.id.tv_ltm_out_edittarget:
                intent.putExtra("queryType", status);
                intent.putExtra("outCollectType", "1");
                intent.putExtra("operateType", "2");
                intent.setClass(getActivity(), TargetManagerEditOrInfoActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_ltm_collect_edittarget:
                intent.putExtra("queryType", status);
                intent.putExtra("outCollectType", "2");
                intent.putExtra("operateType", "2");
                intent.setClass(getActivity(), TargetManagerEditOrInfoActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_rlv_again:
                // Goes through onRefresh like a pull gesture, so the network check and the getData
                // guard still apply.
                srl_ftm_refresh.autoRefresh();
                break;
            case R.id.ll_ltm_outhouse:
                // Row taps are checked at tap time against a separate view permission
                // (fq_mb_cfmb_lbck here, fq_mb_sfmb_lbck for collect-house). When it is missing,
                // nothing is launched.
                if (Utils.havePermissions(getActivity(), true, "fq_mb_cfmb_lbck")) {
                    intent.putExtra("queryType", status);
                    intent.putExtra("outCollectType", "1");
                    intent.putExtra("operateType", "1");
                    intent.setClass(getActivity(), TargetManagerEditOrInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_ltm_collecthouse:
                if (Utils.havePermissions(getActivity(), true, "fq_mb_sfmb_lbck")) {
                    intent.putExtra("queryType", status);
                    intent.putExtra("outCollectType", "2");
                    intent.putExtra("operateType", "1");
                    intent.setClass(getActivity(), TargetManagerEditOrInfoActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }


    /***
     * 目标设置数据接口
     */
    public void getTargetData() {
        // Reset before each request; on success loadMore.isComplete receives the raw response
        // body.
        loadMore.inItData();
        String url = NetUrl.GETTARGETVALUE;
        JSONObject jsonObject = new JSONObject();
        // When isNotEmpty reports true, queryType is copied only for "1", "2" or "3". Any other
        // status leaves queryType out of the body. When isNotEmpty reports false, "1" is sent.
        if (StringUtil.isNotEmpty(status)) {
            if ("1".equals(status)) {
                jsonObject.put("queryType", "1");
            } else if ("2".equals(status)) {
                jsonObject.put("queryType", "2");
            } else if ("3".equals(status)) {
                jsonObject.put("queryType", "3");
            }
        } else {
            jsonObject.put("queryType", "1");
        }
        // The post is asynchronous, so this method returns at once and the refresh stays open
        // until one of the callbacks calls finishRefresh.
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {

                        // fastjson parses the body with the full generic type taken from the Gson
                        // TypeToken, so getResult yields a TargetOutCollectHouseBean rather than a
                        // generic map.
                        ResultObj<TargetOutCollectHouseBean> staffTypeResultObj = JSON.parseObject(content.toString(), new TypeToken<ResultObj<TargetOutCollectHouseBean>>() {
                        }.getType());
                        // A null result skips storing and drawing, so the previous figures stay on
                        // screen, but the refresh is still closed below.
                        if (staffTypeResultObj.getResult() != null) {
                            targetOutCollectHouseBean = staffTypeResultObj.getResult();
                            setTargetManagerData();
                        }
                        loadMore.isComplete(content);
                        finishRefresh();
                    }

                    @Override
                    public void onFailure() {
                        // A failure closes the refresh and reopens the getData guard before the
                        // toast, and leaves the stored bean and the views as they were.
                        finishRefresh();
                        Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                    }
                });
    }


    /**
     * 设置数据
     */
    private void setTargetManagerData() {
        /***出租时在无业务量为0时显示为-- **/

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getSharedGoalNum())) {
            // Goal counts treat "0" like a missing value. "12" is shown as "12", while "0" or a
            // value that fails isNotEmpty shows "--". The test is an exact string match, so "00"
            // would be shown as is.
            if ("0".equals(targetOutCollectHouseBean.getOutHouseGoal().getSharedGoalNum())) {
                gTV(R.id.tv_ltm_hzout_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_hzout_target).setText(targetOutCollectHouseBean.getOutHouseGoal().getSharedGoalNum());
            }
        } else {
            gTV(R.id.tv_ltm_hzout_target).setText("--");
        }
        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFullGoalNum())) {
            if ("0".equals(targetOutCollectHouseBean.getOutHouseGoal().getFullGoalNum())) {
                gTV(R.id.tv_ltm_zzout_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_zzout_target).setText(targetOutCollectHouseBean.getOutHouseGoal().getFullGoalNum());
            }
        } else {
            gTV(R.id.tv_ltm_zzout_target).setText("--");
        }
        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFocusGoalNum())) {
            if ("0".equals(targetOutCollectHouseBean.getOutHouseGoal().getFocusGoalNum())) {
                gTV(R.id.tv_ltm_jzout_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_jzout_target).setText(targetOutCollectHouseBean.getOutHouseGoal().getFocusGoalNum());
            }
        } else {
            gTV(R.id.tv_ltm_jzout_target).setText("--");
        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getGoalTotalNum())) {
            if ("0".equals(targetOutCollectHouseBean.getOutHouseGoal().getGoalTotalNum())) {
                gTV(R.id.tv_ltm_allout_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_allout_target).setText(targetOutCollectHouseBean.getOutHouseGoal().getGoalTotalNum());
            }
        } else {
            gTV(R.id.tv_ltm_allout_target).setText("--");
        }


        //已完成 --
        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getSharedFinishedNum())) {
            // Finished counts get no zero check, so "0" is shown as "0". Only a value that fails
            // the isNotEmpty test becomes "--".
            gTV(R.id.tv_ltm_hzout_ok).setText(targetOutCollectHouseBean.getOutHouseGoal().getSharedFinishedNum());

        } else {
            gTV(R.id.tv_ltm_hzout_ok).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFullFinishedNum())) {
            gTV(R.id.tv_ltm_zzout_ok).setText(targetOutCollectHouseBean.getOutHouseGoal().getFullFinishedNum());

        } else {
            gTV(R.id.tv_ltm_zzout_ok).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFocusFinishedNum())) {
            gTV(R.id.tv_ltm_jzout_ok).setText(targetOutCollectHouseBean.getOutHouseGoal().getFocusFinishedNum());

        } else {
            gTV(R.id.tv_ltm_jzout_ok).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFinishedTotalNum())) {
            gTV(R.id.tv_ltm_allout_ok).setText(targetOutCollectHouseBean.getOutHouseGoal().getFinishedTotalNum());

        } else {
            gTV(R.id.tv_ltm_allout_ok).setText("--");

        }

        //完成率
        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getSharedFinishedRate())) {
            // Rates are blanked the same way, on the exact string "0%": "0%" shows "--", while
            // "25%" or "0.0%" are shown unchanged.
            if (!"0%".equals(targetOutCollectHouseBean.getOutHouseGoal().getSharedFinishedRate())) {
                gTV(R.id.tv_ltm_hzout_okefficiency).setText(targetOutCollectHouseBean.getOutHouseGoal().getSharedFinishedRate());
            } else {
                gTV(R.id.tv_ltm_hzout_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_hzout_okefficiency).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFullFinishedRate())) {
            if (!"0%".equals(targetOutCollectHouseBean.getOutHouseGoal().getFullFinishedRate())) {
                gTV(R.id.tv_ltm_zzout_okefficiency).setText(targetOutCollectHouseBean.getOutHouseGoal().getFullFinishedRate());
            } else {
                gTV(R.id.tv_ltm_zzout_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_zzout_okefficiency).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFocusFinishedRate())) {
            if (!"0%".equals(targetOutCollectHouseBean.getOutHouseGoal().getFocusFinishedRate())) {
                gTV(R.id.tv_ltm_jzout_okefficiency).setText(targetOutCollectHouseBean.getOutHouseGoal().getFocusFinishedRate());
            } else {
                gTV(R.id.tv_ltm_jzout_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_jzout_okefficiency).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getOutHouseGoal().getFinishedTotalRate())) {
            if (!"0%".equals(targetOutCollectHouseBean.getOutHouseGoal().getFinishedTotalRate())) {
                gTV(R.id.tv_ltm_allout_okefficiency).setText(targetOutCollectHouseBean.getOutHouseGoal().getFinishedTotalRate());
            } else {
                gTV(R.id.tv_ltm_allout_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_allout_okefficiency).setText("--");

        }


        /***收房时当目标为0时显示为--   **/

        //目标
        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getSharedGoalNum())) {
            // Collect-house rows apply the out-house rules to reciveHouseGoal: zero goal counts
            // and "0%" rates show "--", and finished counts are shown as given.
            if ("0".equals(targetOutCollectHouseBean.getReciveHouseGoal().getSharedGoalNum())) {
                gTV(R.id.tv_ltm_hzcillect_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_hzcillect_target).setText(targetOutCollectHouseBean.getReciveHouseGoal().getSharedGoalNum());
            }
        } else {
            gTV(R.id.tv_ltm_hzcillect_target).setText("--");
        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFullGoalNum())) {
            if ("0".equals(targetOutCollectHouseBean.getReciveHouseGoal().getFullGoalNum())) {
                gTV(R.id.tv_ltm_zzcillect_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_zzcillect_target).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFullGoalNum());
            }
        } else {
            gTV(R.id.tv_ltm_zzcillect_target).setText("--");
        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFocusGoalNum())) {
            if ("0".equals(targetOutCollectHouseBean.getReciveHouseGoal().getFocusGoalNum())) {
                gTV(R.id.tv_ltm_jzcillect_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_jzcillect_target).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFocusGoalNum());
            }
        } else {
            gTV(R.id.tv_ltm_jzcillect_target).setText("--");
        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getGoalTotalNum())) {
            if ("0".equals(targetOutCollectHouseBean.getReciveHouseGoal().getGoalTotalNum())) {
                gTV(R.id.tv_ltm_allcillect_target).setText("--");
            } else {
                gTV(R.id.tv_ltm_allcillect_target).setText(targetOutCollectHouseBean.getReciveHouseGoal().getGoalTotalNum());
            }
        } else {
            gTV(R.id.tv_ltm_allcillect_target).setText("--");
        }


        //已完成 --
        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getSharedFinishedNum())) {
            // As for out-house, a finished count of "0" stays visible here.
            gTV(R.id.tv_ltm_hzcollect_ok).setText(targetOutCollectHouseBean.getReciveHouseGoal().getSharedFinishedNum());

        } else {
            gTV(R.id.tv_ltm_hzcollect_ok).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFullFinishedNum())) {
            gTV(R.id.tv_ltm_zzcollect_ok).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFullFinishedNum());

        } else {
            gTV(R.id.tv_ltm_zzcollect_ok).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFocusFinishedNum())) {
            gTV(R.id.tv_ltm_jzcollect_ok).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFocusFinishedNum());

        } else {
            gTV(R.id.tv_ltm_jzcollect_ok).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFinishedTotalNum())) {
            gTV(R.id.tv_ltm_allcollect_ok).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFinishedTotalNum());

        } else {
            gTV(R.id.tv_ltm_allcollect_ok).setText("--");

        }
        //完成率
        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getSharedFinishedRate())) {
            // Same exact "0%" test as the out-house rates.
            if (!"0%".equals(targetOutCollectHouseBean.getReciveHouseGoal().getSharedFinishedRate())) {
                gTV(R.id.tv_ltm_hzcollect_okefficiency).setText(targetOutCollectHouseBean.getReciveHouseGoal().getSharedFinishedRate());
            } else {
                gTV(R.id.tv_ltm_hzcollect_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_hzcollect_okefficiency).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFullFinishedRate())) {
            if (!"0%".equals(targetOutCollectHouseBean.getReciveHouseGoal().getFullFinishedRate())) {
                gTV(R.id.tv_ltm_zzcollect_okefficiency).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFullFinishedRate());
            } else {
                gTV(R.id.tv_ltm_zzcollect_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_zzcollect_okefficiency).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFocusFinishedRate())) {
            if (!"0%".equals(targetOutCollectHouseBean.getReciveHouseGoal().getFocusFinishedRate())) {
                gTV(R.id.tv_ltm_jzcollect_okefficiency).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFocusFinishedRate());
            } else {
                gTV(R.id.tv_ltm_jzcollect_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_jzcollect_okefficiency).setText("--");

        }

        if (StringUtil.isNotEmpty(targetOutCollectHouseBean.getReciveHouseGoal().getFinishedTotalRate())) {
            if (!"0%".equals(targetOutCollectHouseBean.getReciveHouseGoal().getFinishedTotalRate())) {
                gTV(R.id.tv_ltm_allcollect_okefficiency).setText(targetOutCollectHouseBean.getReciveHouseGoal().getFinishedTotalRate());
            } else {
                gTV(R.id.tv_ltm_allcollect_okefficiency).setText("--");

            }
        } else {
            gTV(R.id.tv_ltm_allcollect_okefficiency).setText("--");

        }

    }


    public void autoRefresh() {
        // Does nothing before initView has bound the layout, so calling it early starts no load;
        // setInitLoading covers the first load instead.
        if(srl_ftm_refresh!=null) {
            srl_ftm_refresh.autoRefresh();
        }
    }

    public void finishRefresh() {
        // Reopening the guard lets the next pull send a new request. This runs from both callbacks
        // and from onRefresh whenever no request is started.
        getData=true;
        srl_ftm_refresh.finishRefresh();
        // Clears the load-more finished state, while load more itself stays disabled from
        // initData.
        srl_ftm_refresh.setLoadmoreFinished(false);

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a network the refresh closes at once, with no message and no request.
        if(Utils.isNetworkAvailable(mContext)){
            // A refresh that arrives while a request is still pending is closed straight away
            // rather than sending a second request. The pending response still updates the views
            // when it arrives.
            if(getData) {
                getData=false;
                getTargetData();
            }else{
                finishRefresh();
            }
        }else{
            finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int inflateView() {
        // The layout that holds srl_ftm_refresh and every tv_ltm_ and ll_ltm_ view used above.
        return R.layout.fragmet_target_manager;
    }
}
