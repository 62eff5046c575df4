/*
 * Shows a monthly attendance and leave summary for the current user, with a six-month picker and a
 * side drawer that lists each row's details. On setup it requests the clock-in schedule, fills in
 * the user header, builds the month list and starts a pull-to-refresh. Each refresh posts the
 * selected year and month and replaces the list with the rows the server returns. The getList and
 * refreshAgain flags are shared by onRefresh, finishRefresh and the month picker, so at most one
 * list request runs at a time and a refresh asked for during one runs after it ends.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.ClockStyle;
import com.norlaria.agent.bean.Count;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.Times;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.AttendancePunchClockActivity;
import com.norlaria.agent.ui.activity.AttendanceRecordActivity;
import com.norlaria.agent.ui.adapter.LeaveStatisticsAdapter;
import com.norlaria.agent.ui.adapter.LeaveStatisticsInfoAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LeaveStatisticsFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    /**
     * Each successful response replaces this reference rather than refilling it, so the adapter
     * gets the new list through setNewData.
     */
    private List<Count> mList = new ArrayList<>();
    private LeaveStatisticsAdapter mAdapter;

    private LoadMore loadMore;
    private boolean initLoading = false;
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }

    /**
     * True when no list request is running; onRefresh clears it before a request, and only
     * finishRefresh sets it back.
     */
    private boolean getList = true;
    /**
     * Set when a refresh is asked for while a request runs; finishRefresh consumes it and starts
     * one more request.
     */
    private boolean refreshAgain = false;
    private String configureId="";
    private String startTime="";
    private String endTime="";
    private List<Times> showTimes=new ArrayList<>();
    /**
     * Request parameters, kept as strings; empty until setMonthListData sets the current year and
     * month, then changed by the month picker.
     */
    private String year="";
    private String month="";

    @Override
    protected int inflateView() {
        return R.layout.fragment_leavestatistics;
    }
    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = gSL(R.id.srl_rlv_refresh);
        rv_rlv_recycler = gRV(R.id.rv_rlv_recycler);
    }

    @Override
    protected void initData() {
        ((DrawerLayout) gV(R.id.dl_fc_drawer)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        Utils.setStatusBar(gV(R.id.v_fc_status_bar));

        // Header row built in code; it is attached below, once the adapter exists.
        TextView head_title = new TextView(getActivity());
        head_title.setTextColor(getResources().getColor(R.color.hui999999));
        head_title.setTextSize(12);
        head_title.setPadding(getCount(R.dimen.px_30),0,0,0);
        head_title.setText("考勤月度总会");
        head_title.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height=getCount(R.dimen.px_60);
        head_title.setLayoutParams(lp);

        // The label starts at the current month, which matches the first entry setMonthListData
        // puts in the picker.
        gTV(R.id.tv_ch_dates).setText(DateUtils.getThis(DateStyleUtils.YYYY_MM_CN));
        getSeyle();
        if (BaseApplication.getCurrentUser() != null) {
            User user = BaseApplication.getCurrentUser();
            if(StringUtil.isNotEmpty(user.getPic())&&StringUtil.isUrl(user.getPic())) {
                ImageLoaderUtil.setImageView(user.getPic(), gIV(R.id.iv_ch_pic));
            }else {
                // Without a usable picture URL, a gender of "1" picks the male placeholder; any
                // other value, null included, picks the other one.
                if("1".equals(user.getGender())){
                    gIV(R.id.iv_ch_pic).setImageResource(R.drawable.pic_man);
                }else{
                    gIV(R.id.iv_ch_pic).setImageResource(R.drawable.qy_item_nvperson);
                }
            }
            if (user.getNickName() != null && !user.getNickName().equals("")) {
                gTV(R.id.tv_ch_name).setText(user.getNickName());
            } else {
                gTV(R.id.tv_ch_name).setText("未知姓名");
            }
        }
        // Called while the list is still empty, so the empty-state view shows until the first
        // response arrives.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LeaveStatisticsAdapter(mContext, R.layout.item_leavestatistics, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        mAdapter.addHeaderView(head_title);

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        // setMonthListData below calls autoRefresh again. If a request has already started, the
        // getList guard queues that second refresh to run after it.
        srl_rlv_refresh.autoRefresh();
        mAdapter.setOnItemClickListener(this);
        setMonthListData();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        gV(R.id.iv_fc_calendar).setOnClickListener(this);
        gV(R.id.iv_fc_back).setOnClickListener(this);
        gV(R.id.ll_ch_dates).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rlv_again://重试
                srl_rlv_refresh.autoRefresh();
                break;
            case R.id.iv_fc_calendar:
                startActivity(new Intent(mContext, AttendanceRecordActivity.class));
                break;
            case R.id.iv_fc_back:
               // Assumes the host is AttendancePunchClockActivity; any other host throws
               // ClassCastException here.
               AttendancePunchClockActivity activity= (AttendancePunchClockActivity) getActivity();
               activity.finish();
                break;
            case R.id.ll_ch_dates:
                showStateDialog(showTimes,gTV(R.id.tv_ch_dates));
                break;
        }
    }


    /**
     * Fills the picker with the current month and the five before it, newest first, and stores the
     * current year and month as the first request parameters.
     */
    private void setMonthListData() {
        showTimes.clear();
        String dataString = DateUtils.getThis(DateStyleUtils.YYYY_MM_DD_HH_MM_SS);
        int year = DateUtils.getYear(dataString);
        int month = DateUtils.getMonth(dataString);
        this.year=year+"";
        this.month=month+"";
        // The month is decremented after each add and wraps at zero. Example: starting at month 2
        // of year Y, it adds Y/2, then Y/1, then month 0 becomes 12 of Y-1, and so on for six
        // entries.
        for(int i=0;i<6;i++){
            if(month==0){
                month=12;
                year=year-1;
            }
            showTimes.add(new Times(year+"年"+month+"月",year,month));
            month=month-1;
        }
        srl_rlv_refresh.autoRefresh();
    }

    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background),
                gTV(R.id.tv_rlv_tishi), "统计");
    }


    /**
     * Adds one sheet item per Times entry, in list order. Each item captures its own label, year
     * and month, so a tap updates the date label and the request parameters before refreshing.
     */
    public void showStateDialog(List<Times> state_list,final TextView textView) {
        ActionSheetDialog dialogState = new ActionSheetDialog(getActivity());
        dialogState
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (int i=0;i<state_list.size();i++){
            final String showTime =state_list.get(i).getShowTime();
            final String requestYear ="" +state_list.get(i).getYear();
            final String requestMonth ="" +state_list.get(i).getMonth();
            dialogState.addSheetItem(showTime, ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(showTime);
                            year=requestYear;
                            month=requestMonth;
                            // If a request is still running for the old month, this queues a rerun
                            // so the newly chosen month is fetched after it.
                            refreshAgain = !getList;
                            srl_rlv_refresh.autoRefresh();
                        }
                    });
        }
        dialogState.show();
    }

    /**
     * Reads the clock-in configuration and shows its start and end times in the header. Failures
     * and parse errors are ignored, so the label may stay empty.
     */
    private void getSeyle() {
        String url = NetUrl.GET_CLOCK_IN_STYLE;
        JSONObject object = new JSONObject();
        AbHttpManager.getInstance().post(getActivity(), url, object ,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    com.google.gson.reflect.TypeToken<ResultObj<ClockStyle>> tt = new com.google.gson.reflect.TypeToken<ResultObj<ClockStyle>>() {
                    };
                    // Gson's TypeToken only supplies the generic Type; fastjson does the parsing.
                    ResultObj<ClockStyle> result_obj = JSON.parseObject(content.toString(), tt.getType());
                    if (result_obj.getResult() != null) {
                        ClockStyle configure = result_obj.getResult();
                        if(StringUtil.isNotEmpty(configure.getId())){
                            configureId=configure.getId();
                        }
                        if(StringUtil.isNotEmpty(configure.getStartTime())){
                            // Keeps the first five characters, e.g. "08:30:00" becomes "08:30". A
                            // shorter non-empty value throws, the catch swallows it, and the time
                            // label stays unchanged.
                            startTime=configure.getStartTime().substring(0,5);
                        }
                        if(StringUtil.isNotEmpty(configure.getEndTime())){
                            endTime=configure.getEndTime().substring(0,5);
                        }
                        gTV(R.id.tv_ch_time).setText(startTime+" - "+endTime);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
    public int getListSize() {
        return mList.size();
    }

    /**
     * Posts the selected year and month and, on success, replaces the rows and may overwrite the
     * header times. Only onRefresh calls it, after clearing getList.
     */
    private void getListData() {
        loadMore.inItData();
        String url = NetUrl.GET_LEAVE_COUNTING_LIST;
        JSONObject object = new JSONObject();
        object.put("year", year);
        object.put("month", month);
        AbHttpManager.getInstance().post(getActivity(), url, object, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                Log.e("TAG------","获取考勤统计列表返回："+content);
                try {
                    // If the result code check fails, nothing is parsed and the adapter keeps its
                    // old rows, but the refresh is still finished below.
                    if (Utils.getResultCode(getActivity(), content)) {
                        com.google.gson.reflect.TypeToken<ResultArray<Count>> tt = new com.google.gson.reflect.TypeToken<ResultArray<Count>>() {
                        };
                        ResultArray<Count> array = JSON.parseObject(content.toString(), tt.getType());
                        // When the result or its list is null, mList stays this cleared list.
                        mList.clear();
                        if (array.getResult() != null && array.getResult().getList() != null) {
                            mList = array.getResult().getList();
                            loadMore.isComplete(content);
                        }
                        // The same body is parsed again, untyped, to read the plan times; when
                        // present they override the ones set by getSeyle.
                        JSONObject object = JSON.parseObject(content);
                        JSONObject result_str = JSON.parseObject(object.getString("result"));
                        if(StringUtil.isNotEmpty(result_str.getString("planstarttime"))){
                            startTime=result_str.getString("planstarttime").substring(0,5);
                        }
                        if(StringUtil.isNotEmpty(result_str.getString("planendtime"))){
                            endTime=result_str.getString("planendtime").substring(0,5);
                        }
                        gTV(R.id.tv_ch_time).setText(startTime+" - "+endTime);
                        // Reached only if every step above succeeded. An exception earlier skips
                        // this adapter update but not the two calls after the catch.
                        mAdapter.setNewData(mList);
                    }
                } catch (Exception e) {
                }
                // Both callbacks end in finishRefresh so getList is reset; without it, every later
                // refresh would only be queued.
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                setListBackground();
                finishRefresh();
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Ends a request. It either starts the queued one or stops the refresh indicator and
     * re-enables load-more state.
     */
    public void finishRefresh() {
        getList = true;
        if (refreshAgain) {
            refreshAgain = false;
            // Starts the queued request directly and leaves the indicator spinning; the request
            // uses whatever year and month are current at this moment.
            onRefresh(srl_rlv_refresh);
            return;
        }
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * Ends the load-more state on both the adapter and the refresh layout.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // getList is false while a request is running. Another refresh in that time is queued and
        // runs when the current request ends. One without a network just ends the indicator.
        if (!getList) {
            refreshAgain = true;
        } else if (Utils.isNetworkAvailable(mContext)) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the right-hand drawer with the row's detail list, but only when the title's count
        // is non-zero and detail data exists.
        Count listInfo= (Count) adapter.getData().get(position);
        int stare_size=0;
        try{
            // Reads the title's first character as a count. A title starting with "3" gives 3 and
            // opens the drawer; a title starting with "0" or a non-digit, or a null or empty
            // title, leaves 0 and the tap does nothing.
            stare_size=Integer.parseInt(listInfo.getTitle().substring(0,1));
        }catch (Exception e){
        }
        if(stare_size!=0&&listInfo.getDetail()!=null&&listInfo.getDetail().getDetaillist()!=null){
            LeaveStatisticsInfoAdapter infoAdapter=new LeaveStatisticsInfoAdapter(listInfo.getName(),mContext, R.layout.item_leavestatisticsinfo,
                    listInfo.getDetail().getDetaillist());
            gRV(R.id.rv_rsp_recycler).setLayoutManager(new LinearLayoutManager(mContext));
            gRV(R.id.rv_rsp_recycler).setAdapter(infoAdapter);
            ((DrawerLayout) gV(R.id.dl_fc_drawer)).openDrawer(gLL(R.id.right_side_pull));
            // The drawer title changes only when a non-empty one is given; otherwise it keeps its
            // previous text.
            if(StringUtil.isNotEmpty(listInfo.getDetail().getDetailtitle())){
                gTV(R.id.tv_rsp_title).setText(listInfo.getDetail().getDetailtitle());
            }
        }
    }
    /**
     * 判断右侧抽屉是否是开启状态
     */

    public boolean isDrawerOpen() {
        // The drawer lookup is checked for null first, so this returns false when the view is
        // absent.
        return ((DrawerLayout) gV(R.id.dl_fc_drawer)) != null &&
                ((DrawerLayout) gV(R.id.dl_fc_drawer)).isDrawerOpen(gLL(R.id.right_side_pull));
    }
    /**
     * 关闭抽屉
     */

    public void closeDrawer() {
        // Closes the drawer only if it exists and is currently open; otherwise it does nothing.
        if (((DrawerLayout) gV(R.id.dl_fc_drawer)) != null
                && ((DrawerLayout) gV(R.id.dl_fc_drawer)).isDrawerOpen(gLL(R.id.right_side_pull))) {
            ((DrawerLayout) gV(R.id.dl_fc_drawer)).closeDrawer(gLL(R.id.right_side_pull));
        }
    }
}
