/*
 * Loads and shows the business statistics for one department or agent over a week or a month:
 * collect and out house counts, signed, renewed and violated contracts with payment-type and
 * rent-period pie charts, and average stay time. A pull to refresh enters onRefresh, which guards
 * with getData and calls getDataAllCount. That method fires six asynchronous requests, and each
 * response callback fills its own block of views, so blocks can update in any order. The sign and
 * average blocks first fetch a sign-type dictionary and request their data from inside the
 * dictionary callback, so the selected type id is set before the data request is built. Scope ids,
 * taskScoreType, the tenant or owner flags, the selected type ids, the two cached dictionary lists
 * and pieDataList are shared across calls, and taps on tabs and selectors reload only their own
 * block.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountHouseOutCollectBean;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.TargetOutCollectHouseBean;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.CountDataDptmClickListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.TaskScoreActiity;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.DragPointView;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.PieChartManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务数据业务统计
 * 
 * ClassName: TaskScoreBusinessStatisticFragment
 */
public class TaskScoreBusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    private LoadMore loadMore;
    /**
     * Pull-to-refresh container that starts every full reload. It stays null until initView runs:
     * autoRefresh checks for that, but finishRefresh and initData dereference it directly, so they
     * must only run after initView.
     */
    private SmartRefreshLayout srl_fbs_refresh;
    /**
     * Read only inside initData. When it is true at that moment, a refresh starts right away, so
     * setInitLoading has to be called before initData to have any effect.
     */
    private boolean initLoading = false;
    /**
     * Guards against overlapping reloads. onRefresh sets it to false before requesting, and
     * finishRefresh sets it back to true. Because getDataAllCount schedules finishRefresh one
     * second later whatever the requests are doing, the guard lasts about one second and not until
     * the responses arrive.
     */
    private boolean getData = true;
    private TargetOutCollectHouseBean targetOutCollectHouseBean = null;
    /**
     * The collect tabs in onClick set this to "", "2", "1" or "3", and getCollectOutHouseCount
     * sends it as houseType when it builds the collect request. It is kept across refreshes, so a
     * full reload keeps the tab the user chose.
     */
    private String collectHouseType = "";//收房房源类型，空为全部
    /**
     * Same as collectHouseType, but set by the out tabs and sent with the out request.
     */
    private String outHouseType = "";//出房房源类型，空为全部
    /**
     * Scope of every request. The constructor, setDeptAndAgent and the click listener always clear
     * one of departmentId and agentId when they set the other, so at most one of them is
     * non-empty.
     */
    private String departmentId = "";
    private String agentId = "";
    private String rootDept = "";
    private List<DataCountSignRenewRepentBean> signFkTypeList = new ArrayList<>();
    /**
     * Cached tenant-side sign-type dictionary, shared by the sign block and the average block. An
     * empty list means it has not been loaded yet, and the selectors then fetch it. After a load,
     * index 0 is always the inserted "全部" entry, whose id is empty.
     */
    private List<DictionaryBean> signZkTypeList = new ArrayList<>();
    /**
     * Owner-side counterpart of signZkTypeList, filled by the same request when the side flag is
     * false.
     */
    private List<DictionaryBean> signYzTypeList = new ArrayList<>();
    /**
     * Tenant-side sign type sent as signTypeId by getSignRenewRepentCount. It starts empty, and
     * since the "全部" entry at index 0 has an empty id, choosing "全部" also leaves it empty.
     */
    private String signZkCjId = "";
    /**
     * Owner-side sign type sent as signTypeId by getSignRenewRepentCount when the side flag is
     * false.
     */
    private String signYzCjId = "";
    /**
     * Display names for the tenant or owner sheet. showStateDialog reads this array and
     * signtype_num with the same index, so the two arrays must stay the same length.
     */
    private String[] signtype_name = {"租客","业主"};
    private String[] signtype_num = {"1","2"};
    private boolean signIsZkYz = true;//true 租客 false 业主
    /**
     * Set by the renew tabs and read again by getDataAllCount, so a full refresh reloads the renew
     * block for the side the user last chose.
     */
    private boolean renewIsZkYz = true;//true 租客 false 业主
    /**
     * Set by the repent tabs and reused by getDataAllCount in the same way as renewIsZkYz.
     */
    private boolean repentIsZkYz = true;//true 租客 false 业主
    /**
     * Chooses which cached dictionary list the average type selector opens, and which side
     * getDataAllCount requests for the average block.
     */
    private boolean averageIsZkYz = true;//true 租客 false 业主
    /**
     * Type id the average block sends as signTypeId when getAverageEnterCount runs for the tenant
     * side. It is kept apart from signZkCjId, so the two blocks can filter by different types.
     */
    private String averageZkCjId = "";
    /**
     * Owner-side type id sent by getAverageEnterCount. Only the average type dialog and the owner
     * branch of the average tenant or owner sheet write it.
     */
    private String averageYzCjId = "";
    /**
     * Replaced in initData by the host activity's colour list. Every chart builder takes colours
     * from it by slice position, so slice j always gets colour j.
     */
    List<Integer> pieChartColors = new ArrayList<>();
    /**
     * Scratch list shared by all chart builders. Each builder clears it, refills it with the
     * legend entries for one chart and hands it on right away. Every builder runs on the response
     * callback, so one chart's entries never mix with another's.
     */
    List<DictionaryBean> pieDataList = new ArrayList<>();
    /**
     * Sent as timeType by the sign and average requests, and checked in setHouseOutCollectData to
     * choose the week or month layout. A value other than "1" or "2" leaves the collect and out
     * views unchanged.
     */
    private String taskScoreType = "1";//时间类型：1-周 2-月
    /**
     * 部门、经纪人点击后按所选对象刷新数据
     */
    public CountDataDptmClickListenerInterface countDataDptmClickListenerInterface = new CountDataDptmClickListenerInterface() {
        @Override
        public void onDepartmentClick(String deptId) {
            if(deptId != null){
                departmentId = deptId;
                agentId = "";
                autoRefresh(taskScoreType);
            }
        }

        @Override
        public void onPersonnelClick(String personId) {
            if(personId != null){
                agentId = personId;
                departmentId = "";
                autoRefresh(taskScoreType);
            }
        }

        // Does nothing. Scope changes reach this class only through the department and personnel
        // callbacks.
        @Override
        public void onNetworkRequest() {
        }
    };
    /**
     * Leaves both scope ids empty. Each request builder then falls back to the current user's id,
     * if a user is present.
     */
    public TaskScoreBusinessStatisticFragment(){
    }

    /**
     *初始化部门ID agnetId
     */
    public TaskScoreBusinessStatisticFragment(String departmentId, String typeTime){
        // When StringUtil.isNotEmpty(departmentId) returns true, the fragment is scoped to that
        // department, takes typeTime as its time type and keeps the id as rootDept. Otherwise it
        // is scoped to the current user, typeTime is not stored and the time type stays at "1"
        // (week). The else branch calls getCurrentUser().getId() without a null check, so a user
        // must be signed in.
        if(StringUtil.isNotEmpty(departmentId)){
            this.departmentId = departmentId;
            this.taskScoreType = typeTime;
            this.rootDept = departmentId;
        }else{
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
            this.rootDept = "";
        }
    }
    /**
     *设置是否第一次加载
     */
    public void setInitLoading(boolean initLoading) {
        this.initLoading = initLoading;
    }
    /**
     * 获取实体类对象,返回null代表没有
     */
    public TargetOutCollectHouseBean getDataBean() {
        if (targetOutCollectHouseBean != null) {
            return targetOutCollectHouseBean;
        }
        return null;
    }

    @Override
    protected void createView() {
        // mContext is later used by initData, getSignZiDian and onRefresh. It is taken from
        // getActivity here, so it is only valid while the host activity exists.
        this.mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_fbs_refresh = (SmartRefreshLayout) gV(R.id.srl_fbs_refresh);
        // The permission check only switches visibility between the data layout and
        // ll_ftbs_background. The refresh layout is still configured in initData and used by
        // autoRefresh and finishRefresh either way.
        if(Utils.havePermissions(mContext,false,"fq_gzt_sjhg_ywtj")){
            srl_fbs_refresh.setVisibility(View.VISIBLE);
            gLL(R.id.ll_ftbs_background).setVisibility(View.GONE);
        }else{
            srl_fbs_refresh.setVisibility(View.GONE);
            gLL(R.id.ll_ftbs_background).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Runs after initView, so srl_fbs_refresh is already found. Pull-up loading is turned off
        // because the whole page arrives in one refresh.
        loadMore = new LoadMore(mContext);
        srl_fbs_refresh.setEnableRefresh(true);
        srl_fbs_refresh.setEnableLoadmore(false);
        if(initLoading){
            // When initLoading was set beforehand, the refresh is started here, before the
            // listener is attached on the next line and before pieChartColors is replaced.
            srl_fbs_refresh.autoRefresh();
        }
        srl_fbs_refresh.setOnRefreshListener(this);
        // The cast ties this class to a TaskScoreActiity host; any other activity makes it throw
        // ClassCastException. The colours are only read when chart responses arrive, after this
        // assignment.
        pieChartColors = ((TaskScoreActiity)getActivity()).getPieChartColorList();
    }

    @Override
    protected int inflateView() {
        return R.layout.fragmet_taskscore_bussiness_statistic;
    }
    @Override
    protected void initOnclickListenter() {
        // Every tab and selector is routed to onClick, which tells them apart by view id.
        gTV(R.id.tv_fbs_collect_typeall).setOnClickListener(this);
        gTV(R.id.tv_fbs_collect_typehz).setOnClickListener(this);
        gTV(R.id.tv_fbs_collect_typezz).setOnClickListener(this);
        gTV(R.id.tv_fbs_collect_typejz).setOnClickListener(this);

        gTV(R.id.tv_fbs_out_typeall).setOnClickListener(this);
        gTV(R.id.tv_fbs_out_typehz).setOnClickListener(this);
        gTV(R.id.tv_fbs_out_typezz).setOnClickListener(this);
        gTV(R.id.tv_fbs_out_typejz).setOnClickListener(this);

        // These two selectors open the sign-type dialogs; the two bottom ones open the tenant or
        // owner sheets.
        gV(R.id.ll_fbs_sig_cjtype).setOnClickListener(this);
        gV(R.id.tv_fbs_renew_zk).setOnClickListener(this);
        gV(R.id.tv_fbs_renew_yz).setOnClickListener(this);

        gV(R.id.ll_fbs_average_cjtype).setOnClickListener(this);
        gV(R.id.tv_fbs_repent_zk).setOnClickListener(this);
        gV(R.id.tv_fbs_repent_yz).setOnClickListener(this);

        gV(R.id.ll_fbs_sign_zkyz).setOnClickListener(this);
        gV(R.id.tv_fbs_average_selectzkyz).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Selector taps reuse the cached dictionary when it has entries and otherwise fetch it,
        // and the dialog opens once it arrives. House-type tabs change a filter, reload only their
        // half and highlight the tapped button. Renew and repent tabs switch side and reload only
        // their block.
        switch (v.getId()) {
            case R.id.ll_fbs_average_cjtype:
                // averageIsZkYz chooses which cached list to offer. modeType "2" makes a pick in
                // the dialog write the average ids and reload the average block.
                if(averageIsZkYz){
                    if(signZkTypeList.size() > 0){
                        showSignZkYzDialog(getActivity(),signZkTypeList,true,"2");
                    }else {
                        //获取字典
                        if(Utils.isNetworkAvailable(getActivity())){
                            // isShowDailog true makes the dictionary callback open the dialog
                            // instead of loading data. Without a network nothing happens.
                            getSignZiDian(true,true,"2");
                        }
                    }
                }else {
                    if(signYzTypeList.size() > 0){
                        showSignZkYzDialog(getActivity(),signYzTypeList,false,"2");
                    }else {
                        //获取字典
                        if(Utils.isNetworkAvailable(getActivity())){
                            getSignZiDian(false,true,"2");
                        }
                    }
                }
                break;
            case R.id.ll_fbs_sig_cjtype:
                // Same as the average selector, but driven by signIsZkYz, and modeType "1" routes
                // the pick to the sign ids and the sign block.
                if(signIsZkYz){
                    if(signZkTypeList.size() > 0){
                        showSignZkYzDialog(getActivity(),signZkTypeList,true,"1");
                    }else {
                        //获取字典
                        if(Utils.isNetworkAvailable(getActivity())){
                            getSignZiDian(true,true,"1");
                        }
                    }
                }else {
                    if(signYzTypeList.size() > 0){
                        showSignZkYzDialog(getActivity(),signYzTypeList,false,"1");
                    }else {
                        //获取字典
                        if(Utils.isNetworkAvailable(getActivity())){
                            getSignZiDian(false,true,"1");
                        }
                    }
                }
                break;
            case R.id.ll_fbs_sign_zkyz:
                // screenType "5" routes the chosen side to the sign block, and "6" below routes it
                // to the average block. The TextView passed in is the label the sheet rewrites.
                showStateDialog(getActivity(),signtype_name,signtype_num,"5",gTV(R.id.tv_fbs_sign_zkyz));
                break;
            case R.id.tv_fbs_average_selectzkyz:
                showStateDialog(getActivity(),signtype_name,signtype_num,"6",gTV(R.id.tv_fbs_average_zkyz));
                break;
            case R.id.tv_fbs_collect_typeall://全部
                // The filter is assigned before the request because getCollectOutHouseCount reads
                // the field while it builds the body. true, true shows the loading dialog and
                // selects the collect half. Offline, nothing changes, not even the highlight.
                if(Utils.isNetworkAvailable(getActivity())){
                    collectHouseType = "";
                    getCollectOutHouseCount(true,true);
                    setHouseTypeButtonColor("1",gTV(R.id.tv_fbs_collect_typeall));
                }
                break;
            case R.id.tv_fbs_collect_typehz:
                if(Utils.isNetworkAvailable(getActivity())){
                    collectHouseType = "2";
                    getCollectOutHouseCount(true,true);
                    setHouseTypeButtonColor("1",gTV(R.id.tv_fbs_collect_typehz));
                }
                break;
            case R.id.tv_fbs_collect_typezz:
                if(Utils.isNetworkAvailable(getActivity())){
                    collectHouseType = "1";
                    getCollectOutHouseCount(true,true);
                    setHouseTypeButtonColor("1",gTV(R.id.tv_fbs_collect_typezz));
                }
                break;
            case R.id.tv_fbs_collect_typejz:
                if(Utils.isNetworkAvailable(getActivity())){
                    collectHouseType = "3";
                    getCollectOutHouseCount(true,true);
                    setHouseTypeButtonColor("1",gTV(R.id.tv_fbs_collect_typejz));
                }
                break;
            // The out tabs mirror the collect tabs, but write outHouseType and pass false to
            // request the out half.
            case R.id.tv_fbs_out_typeall://全部
                if(Utils.isNetworkAvailable(getActivity())){
                    outHouseType = "";
                    getCollectOutHouseCount(true,false);
                    setHouseTypeButtonColor("2",gTV(R.id.tv_fbs_out_typeall));
                }
                break;
            case R.id.tv_fbs_out_typehz:
                if(Utils.isNetworkAvailable(getActivity())){
                    outHouseType = "2";
                    getCollectOutHouseCount(true,false);
                    setHouseTypeButtonColor("2",gTV(R.id.tv_fbs_out_typehz));
                }
                break;
            case R.id.tv_fbs_out_typezz:
                if(Utils.isNetworkAvailable(getActivity())){
                    outHouseType = "1";
                    getCollectOutHouseCount(true,false);
                    setHouseTypeButtonColor("2",gTV(R.id.tv_fbs_out_typezz));
                }
                break;
            case R.id.tv_fbs_out_typejz:
                if(Utils.isNetworkAvailable(getActivity())){
                    outHouseType = "3";
                    getCollectOutHouseCount(true,false);
                    setHouseTypeButtonColor("2",gTV(R.id.tv_fbs_out_typejz));
                }
                break;
            case R.id.tv_fbs_renew_zk:
                // The side flag is stored before the request so that a later full refresh keeps
                // it. These tabs do no network check, unlike the house-type tabs.
                renewIsZkYz = true;
                setHouseTypeButtonColor("4",gTV(R.id.tv_fbs_renew_zk));
                getSignRenewRepentCount(true,"2",true);
                break;
            case R.id.tv_fbs_renew_yz:
                renewIsZkYz = false;
                setHouseTypeButtonColor("4",gTV(R.id.tv_fbs_renew_yz));
                getSignRenewRepentCount(true,"2",false);
                break;
            case R.id.tv_fbs_repent_zk:
                // contractType "3" selects the repent block, both in the request and in
                // setSignRenewRepentCountData.
                repentIsZkYz = true;
                setHouseTypeButtonColor("5",gTV(R.id.tv_fbs_repent_zk));
                getSignRenewRepentCount(true,"3",true);
                break;
            case R.id.tv_fbs_repent_yz:
                repentIsZkYz = false;
                setHouseTypeButtonColor("5",gTV(R.id.tv_fbs_repent_yz));
                getSignRenewRepentCount(true,"3",false);
                break;
        }
    }

    /**
     * 获取所有数据
     */
    private void getDataAllCount() {
        // The Handler is built without a looper, so it binds to the calling thread. onRefresh
        // calls this on the UI thread. The spinner closes after one second whatever the state of
        // the requests. Responses that arrive later still fill their views.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //结束刷新
                finishRefresh();
            }
        }, 1000);
        // Offline, no request is made, but the runnable above still ends the refresh.
        if(Utils.isNetworkAvailable(getActivity())){
            // The two calls share one endpoint and differ only in the filter field and type they
            // send.
            getCollectOutHouseCount(false,true);
            getCollectOutHouseCount(false,false);
            // This request sends no data request of its own. Its callback picks a type when none
            // is chosen yet and then requests the sign block, so the sign data always follows a
            // fresh dictionary load.
            getSignZiDian(signIsZkYz,false,"1");
            // Renew and repent need no dictionary, so they are requested directly with the side
            // last chosen on their tabs.
            getSignRenewRepentCount(false,"2",renewIsZkYz);
            getSignRenewRepentCount(false,"3",repentIsZkYz);
            // The average block takes the same dictionary path with mode "2". Its callback ends in
            // getAverageEnterCount.
            getSignZiDian(averageIsZkYz,false,"2");
        }
    }

    /**
     * 收房/出房数据
     * @param isCollectOutHouse true 收房  false 出房
     */
    public void getCollectOutHouseCount(boolean isShowDailog,boolean isCollectOutHouse) {
        // Posts scope, house type and direction, then passes a non-null result to
        // setHouseOutCollectData. onFailure is empty, so on a failed request the views keep the
        // values from the last success.
        String url = NetUrl.GETDATASHOUCHUFANG;
        JSONObject object = new JSONObject();
        // Scope precedence: the first of departmentId, agentId and the current user's id for which
        // StringUtil.isNotEmpty returns true is sent, so at most one scope id goes into the request.
        // The same block is repeated in getSignRenewRepentCount and getAverageEnterCount, so a
        // change to the scoping rule has to be made in all three.
        if(StringUtil.isNotEmpty(departmentId)){
            object.put("departmentId",departmentId);
        }else if(StringUtil.isNotEmpty(agentId)){
            object.put("agentId",agentId);
        }else if(BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
            object.put("agentId",BaseApplication.getCurrentUser().getId());
        }
        // One boolean chooses both the filter field that is sent and, in the callback, the half of
        // the screen that is filled.
        if(isCollectOutHouse){
            object.put("houseType",collectHouseType);
            object.put("type","2");//1-出房 2-收房
        }else{
            object.put("houseType",outHouseType);
            object.put("type","1");//1-出房 2-收房
        }
        AbHttpManager.getInstance().post(getActivity(), url, object,isShowDailog, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic argument at runtime.
                // parseObject therefore receives ResultObj<DataCountHouseOutCollectBean> as a Type
                // and fills result with that bean class.
                ResultObj<DataCountHouseOutCollectBean> obj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<DataCountHouseOutCollectBean>>() {
                }.getType());
                if(obj.getResult() != null){
                    DataCountHouseOutCollectBean bean = obj.getResult();
                    setHouseOutCollectData(bean,isCollectOutHouse);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * 收房/出房数据
     */
    private void setHouseOutCollectData(DataCountHouseOutCollectBean bean,boolean isCollectOutHouse) {
       // Week mode ("1") shows the last-week count plus this month's goal, done and rate. Month
       // mode ("2") shows last month's goal, done and rate followed by the same three for this
       // month. Each mode hides the other row before filling its own.
       if(isCollectOutHouse){
           //收房
           if("1".equals(taskScoreType)){
               gLL(R.id.ll_ftbs_collect_lastweek).setVisibility(View.VISIBLE);
               gLL(R.id.ll_ftbs_collect_lastmoth).setVisibility(View.GONE);
               // getReceiveHouseFinishedCount() is dereferenced without a check, so the response
               // must carry it in both week and month mode or this throws NullPointerException.
               // Each figure is shown when StringUtil.isNotEmpty returns true for it; otherwise "暂无"
               // is shown.
               if(StringUtil.isNotEmpty(bean.getReceiveHouseFinishedCount().getLastWeekCount())){
                   gTV(R.id.tv_ftbs_collect_szok).setText(bean.getReceiveHouseFinishedCount().getLastWeekCount());
               }else{
                   gTV(R.id.tv_ftbs_collect_szok).setText("暂无");
               }
               // This month's goal is shown in week mode too, next to last week's count.
               if(StringUtil.isNotEmpty(bean.getMonthReceiveGoalNum())){
                   gTV(R.id.tv_ftbs_collect_szby).setText(bean.getMonthReceiveGoalNum());
               }else{
                   gTV(R.id.tv_ftbs_collect_szby).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getReceiveHouseFinishedCount().getMonthCount())){
                   gTV(R.id.tv_ftbs_collect_szwc).setText(bean.getReceiveHouseFinishedCount().getMonthCount());
               }else{
                   gTV(R.id.tv_ftbs_collect_szwc).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getMonthReciveFinishedRate())){
                   gTV(R.id.tv_ftbs_collect_szoklv).setText(bean.getMonthReciveFinishedRate());
               }else{
                   gTV(R.id.tv_ftbs_collect_szoklv).setText("暂无");
               }
           }else if("2".equals(taskScoreType)){
               gLL(R.id.ll_ftbs_collect_lastweek).setVisibility(View.GONE);
               gLL(R.id.ll_ftbs_collect_lastmoth).setVisibility(View.VISIBLE);
               // In month mode the last-month figures come first, and then the same this-month
               // figures as in week mode, in their own views.
               if(StringUtil.isNotEmpty(bean.getLastMonthReceiveGoalNum())){
                   gTV(R.id.tv_fbs_collect_symb).setText(bean.getLastMonthReceiveGoalNum());
               }else{
                   gTV(R.id.tv_fbs_collect_symb).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getReceiveHouseFinishedCount().getLastMonthCount())){
                   gTV(R.id.tv_fbs_collect_syok).setText(bean.getReceiveHouseFinishedCount().getLastMonthCount());
               }else{
                   gTV(R.id.tv_fbs_collect_syok).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getLastMonthReciveFinishedRate())){
                   gTV(R.id.tv_fbs_collect_sylv).setText(bean.getLastMonthReciveFinishedRate());
               }else{
                   gTV(R.id.tv_fbs_collect_sylv).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getMonthReceiveGoalNum())){
                   gTV(R.id.tv_fbs_collect_sybymb).setText(bean.getMonthReceiveGoalNum());
               }else{
                   gTV(R.id.tv_fbs_collect_sybymb).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getReceiveHouseFinishedCount().getMonthCount())){
                   gTV(R.id.tv_fbs_collect_sybywc).setText(bean.getReceiveHouseFinishedCount().getMonthCount());
               }else{
                   gTV(R.id.tv_fbs_collect_sybywc).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getMonthReciveFinishedRate())){
                   gTV(R.id.tv_fbs_collect_sybywclv).setText(bean.getMonthReciveFinishedRate());
               }else{
                   gTV(R.id.tv_fbs_collect_sybywclv).setText("暂无");
               }
           }
       }else{
           //出房
           if("1".equals(taskScoreType)){
               // The out half repeats the collect half with the out getters.
               // getOutHouseFinishedCount is also dereferenced without a check, so it has to be
               // present in the response.
               gLL(R.id.ll_ftbs_out_lastweek).setVisibility(View.VISIBLE);
               gLL(R.id.ll_ftbs_out_lastmoth).setVisibility(View.GONE);
               if(StringUtil.isNotEmpty(bean.getOutHouseFinishedCount().getLastWeekCount())){
                   gTV(R.id.tv_ftbs_out_szok).setText(bean.getOutHouseFinishedCount().getLastWeekCount());
               }else{
                   gTV(R.id.tv_ftbs_out_szok).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getMonthOutGoalNum())){
                   gTV(R.id.tv_ftbs_out_szby).setText(bean.getMonthOutGoalNum());
               }else{
                   gTV(R.id.tv_ftbs_out_szby).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getOutHouseFinishedCount().getMonthCount())){
                   gTV(R.id.tv_ftbs_out_szwc).setText(bean.getOutHouseFinishedCount().getMonthCount());
               }else{
                   gTV(R.id.tv_ftbs_out_szwc).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getMonthOutFinishedRate())){
                   gTV(R.id.tv_ftbs_out_szoklv).setText(bean.getMonthOutFinishedRate());
               }else{
                   gTV(R.id.tv_ftbs_out_szoklv).setText("暂无");
               }
           }else if("2".equals(taskScoreType)){
               gLL(R.id.ll_ftbs_out_lastweek).setVisibility(View.GONE);
               gLL(R.id.ll_ftbs_out_lastmoth).setVisibility(View.VISIBLE);
               // Month-mode out figures, in the same six-view order as the collect half.
               if(StringUtil.isNotEmpty(bean.getLastMonthOutGoalNum())){
                   gTV(R.id.tv_ftbs_out_symb).setText(bean.getLastMonthOutGoalNum());
               }else{
                   gTV(R.id.tv_ftbs_out_symb).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getOutHouseFinishedCount().getLastMonthCount())){
                   gTV(R.id.tv_ftbs_out_syok).setText(bean.getOutHouseFinishedCount().getLastMonthCount());
               }else{
                   gTV(R.id.tv_ftbs_out_syok).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getLastMonthOutFinishedRate())){
                   gTV(R.id.tv_ftbs_out_sylv).setText(bean.getLastMonthOutFinishedRate());
               }else{
                   gTV(R.id.tv_ftbs_out_sylv).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getMonthOutGoalNum())){
                   gTV(R.id.tv_ftbs_out_sybymb).setText(bean.getMonthOutGoalNum());
               }else{
                   gTV(R.id.tv_ftbs_out_sybymb).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getOutHouseFinishedCount().getMonthCount())){
                   gTV(R.id.tv_ftbs_out_sybywc).setText(bean.getOutHouseFinishedCount().getMonthCount());
               }else{
                   gTV(R.id.tv_ftbs_out_sybywc).setText("暂无");
               }
               if(StringUtil.isNotEmpty(bean.getMonthOutFinishedRate())){
                   gTV(R.id.tv_ftbs_out_sybywclv).setText(bean.getMonthOutFinishedRate());
               }else{
                   gTV(R.id.tv_ftbs_out_sybywclv).setText("暂无");
               }
           }
       }
    }
    /**
     * 获取签约类型字典
     */
    public void getSignZiDian(boolean isZKorYz,boolean isShowDailog,String isModeType) {
        // The side flag only chooses which of the two fixed marks is sent. The callback applies
        // the same flag to decide which cache it fills.
        String id = "";
        if(isZKorYz){
            id = "6ae4d789-4d0b-476d-ab0b-7411614f269d";//1-租客
        }else{
            id = "18a66e3a-82f8-460d-b7f2-eaf671f48b13";//2-业主
        }
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject obj = new JSONObject();
        try {
            obj.put("mark", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here isShowDailog does not control the loading indicator: the post always passes false,
        // so dictionary loads never show one. The flag only decides, in the callback, whether to
        // open a dialog or to load data.
        AbHttpManager.getInstance().post(mContext, url, obj,false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultArray<DictionaryBean> response = JSON.parseObject(result.toString(),
                        new TypeToken<ResultArray<DictionaryBean>>() {
                        }.getType());
                // The old cached list object is emptied and replaced by the parsed list, and a
                // "全部" entry with an empty id is put at index 0. A loaded list therefore always
                // has at least one entry, and index 0 always stands for all types.
                if(response.getResult() != null && response.getResult().getList() != null){
                    if(isZKorYz){
                        signZkTypeList.clear();
                        signZkTypeList = response.getResult().getList();
                        DictionaryBean bean = new DictionaryBean();
                        bean.setKey("全部");
                        bean.setId("");
                        signZkTypeList.add(0,bean);
                        // The dialog path loads no data; picking an entry in the dialog sends the
                        // data request.
                        if(isShowDailog){
                            if("1".equals(isModeType)){
                                showSignZkYzDialog(getActivity(),signZkTypeList,true,"1");
                            }else if("2".equals(isModeType)){
                                showSignZkYzDialog(getActivity(),signZkTypeList,true,"2");
                            }
                        }else{
                            if("1".equals(isModeType)){
                                // The refresh path relabels only while no type id is stored. The
                                // "全部" entry has an empty id, so after the first load signZkCjId
                                // stays empty and each refresh writes "全部" again. Once a real type
                                // has been picked its id is stored, and its label is kept across
                                // refreshes.
                                if(!StringUtil.isNotEmpty(signZkCjId)){//第一次获取
                                    if(signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null){
                                        if(StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())){
                                            gTV(R.id.tv_fbs_sig_cjtype).setText(signZkTypeList.get(0).getKey());
                                        }
                                        if(StringUtil.isNotEmpty(signZkTypeList.get(0).getId())){
                                            signZkCjId = signZkTypeList.get(0).getId();
                                        }
                                    }
                                }
                                // The data request always follows, with whatever signZkCjId now
                                // holds.
                                getSignRenewRepentCount(false,"1",true);
                            }else if("2".equals(isModeType)){
                                if(!StringUtil.isNotEmpty(averageZkCjId)){//第一次获取
                                    if(signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null){
                                        if(StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())){
                                            gTV(R.id.tv_fbs_average_cjtype).setText(signZkTypeList.get(0).getKey());
                                        }
                                        if(StringUtil.isNotEmpty(signZkTypeList.get(0).getId())){
                                            averageZkCjId = signZkTypeList.get(0).getId();
                                        }
                                    }
                                }
                                // The average block is requested for the tenant side once
                                // averageZkCjId has been set.
                                getAverageEnterCount(false, true);
                            }
                        }
                    }else {
                        signYzTypeList.clear();
                        signYzTypeList = response.getResult().getList();
                        DictionaryBean bean = new DictionaryBean();
                        bean.setKey("全部");
                        bean.setId("");
                        signYzTypeList.add(0,bean);
                        if(isShowDailog){
                            if("1".equals(isModeType)){
                                showSignZkYzDialog(getActivity(),signYzTypeList,false,"1");
                            }else if("2".equals(isModeType)){
                                showSignZkYzDialog(getActivity(),signYzTypeList,false,"2");
                            }
                        }else{
                            if("1".equals(isModeType)){
                                // Same first-load rule as the tenant branch, applied to
                                // signYzCjId.
                                if(!StringUtil.isNotEmpty(signYzCjId)){//第一次获取
                                    if(signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null){
                                        if(StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())){
                                            gTV(R.id.tv_fbs_sig_cjtype).setText(signYzTypeList.get(0).getKey());
                                        }
                                        if(StringUtil.isNotEmpty(signYzTypeList.get(0).getId())){
                                            signYzCjId = signYzTypeList.get(0).getId();
                                        }
                                    }
                                }
                                // Requests the sign block for the owner side with signYzCjId.
                                getSignRenewRepentCount(false,"1",false);
                            }else if("2".equals(isModeType)){
                                if(!StringUtil.isNotEmpty(averageZkCjId)){//第一次获取
                                    if(signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null){
                                        if(StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())){
                                            gTV(R.id.tv_fbs_average_cjtype).setText(signYzTypeList.get(0).getKey());
                                        }
                                        if(StringUtil.isNotEmpty(signYzTypeList.get(0).getId())){
                                            averageZkCjId = signYzTypeList.get(0).getId();
                                        }
                                    }
                                }
                                getAverageEnterCount(false, false);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure() {}
        });
    }
    /**
     * 签约、续签、违约
     * @param contractType 1：签约 2：续签 3：违约
     * @param isZKorYz true 租客 false 业主
     */
    private void getSignRenewRepentCount(boolean isShowDailog,String contractType, boolean isZKorYz) {
        // The method parameter contractType goes into the body as "type" and means sign, renew or
        // repent, while the body field contractType carries the tenant or owner side. A parameter
        // other than "1", "2" or "3" sends no type at all.
        String url = NetUrl.GETQYXQWY;
        JSONObject object = new JSONObject();
        if(StringUtil.isNotEmpty(departmentId)){
            object.put("departmentId",departmentId);
        }else if(StringUtil.isNotEmpty(agentId)){
            object.put("agentId",agentId);
        }else if(BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
            object.put("agentId",BaseApplication.getCurrentUser().getId());
        }
        // All three blocks send the sign block's selected type for the chosen side as signTypeId,
        // including renew and repent.
        if(isZKorYz){
            object.put("contractType","1");//合同类型：1-租客 2-业主
            object.put("signTypeId",signZkCjId);
        }else{
            object.put("contractType","2");//合同类型：1-租客 2-业主
            object.put("signTypeId",signYzCjId);
        }
        if("1".equals(contractType)){
            object.put("type","1");//1-签约 2-续签 3-违约
        }else if("2".equals(contractType)){
            object.put("type","2");//1-签约 2-续签 3-违约
        }else if("3".equals(contractType)){
            object.put("type","3");//1-签约 2-续签 3-违约
        }
        // timeType follows the current week or month setting, and queryType is always "2".
        object.put("timeType",taskScoreType);//时间类型：1-周 2-月
        object.put("queryType","2");//1-总 2-分
        AbHttpManager.getInstance().post(getActivity(), url, object,isShowDailog, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                // A non-null result is passed on with the same block code and side, so the
                // callback fills exactly the block that was asked for.
                ResultObj<DataCountSignRenewRepentBean> obj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {
                }.getType());
                if(obj.getResult() != null){
                    DataCountSignRenewRepentBean bean = obj.getResult();
                    setSignRenewRepentCountData(bean,contractType,isZKorYz);
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * 签约、续签、违约
     */
    private void setSignRenewRepentCountData(DataCountSignRenewRepentBean bean,String contractType,boolean isZKorYz) {
        // Each of the three blocks fills its text figures, then a payment-type pie, then a
        // rent-period pie. Any other contractType changes nothing.
        if("1".equals(contractType)){
            if(StringUtil.isNotEmpty(bean.getSignCount())){
                gTV(R.id.tv_bsf_sign_allcount).setText(bean.getSignCount());
            }else{
                gTV(R.id.tv_bsf_sign_allcount).setText("暂无");
            }
            // The average time is shown only when the rent-time object exists and its value is
            // non-empty. Otherwise "暂无" is shown.
            if(bean.getContractRentTimeVo() != null && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getAverageLiveTime())){
                gTV(R.id.tv_fbs_sign_pjqytime).setText(bean.getContractRentTimeVo().getAverageLiveTime());
            }else{
                gTV(R.id.tv_fbs_sign_pjqytime).setText("暂无");
            }
            //支付方式数据源数据处理
            if(bean.getPayTypeSignCount() != null && bean.getPayTypeSignCount().size() > 0){
                List<PieEntry> entries_fktype = new ArrayList<>();
                ArrayList<Integer> colors_fktype = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean itemBean : bean.getPayTypeSignCount()) {
                    // A payment type becomes a slice only when StringUtil.isNotEmpty returns true for
                    // its name, its rate and its count. An item failing any of the three is left
                    // out of both the chart and the legend, so the two stay the same length and
                    // keep the same order.
                    if(StringUtil.isNotEmpty(itemBean.getName()) && StringUtil.isNotEmpty(itemBean.getRate()) && StringUtil.isNotEmpty(itemBean.getCount())){
                        // Float.valueOf throws NumberFormatException for a count that is not a
                        // number. The rest of the method is then skipped, and the views it has not
                        // reached keep their old values.
                        entries_fktype.add(new PieEntry(Float.valueOf(itemBean.getCount())));
                        pieDataList.add(new DictionaryBean(itemBean.getName(),itemBean.getCount(),itemBean.getRate()));
                    }
                }
                // pieChartColors must hold at least as many colours as there are slices; otherwise
                // get(j) throws IndexOutOfBoundsException. The payment list comes from the server,
                // so its length is not bounded here. The same colour is written to the chart list
                // and to the legend bean, so slice and legend match.
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_fktype.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    // The grouped lists returned here become one legend block per group in
                    // setPieChartDataList.
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                // A new PieChartManager wraps the same chart view on every response. The chart
                // shows the "付款方式" centre text in the grey colour resource.
                PieChartManager manager_fktype = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_fktype));
                manager_fktype.showPieChart(entries_fktype,colors_fktype,"付款方式", getResources().getColor(R.color.color_999999));
                // Passing the chart view together with its own legend container keeps each chart's
                // legend beside it.
                setPieChartDataList(gV(R.id.pc_fbs_sign_fktype),pieDataListClassification,gLL(R.id.ll_fbs_sign_fktype));
            }else{
                // The placeholder goes through the same colour, grouping and legend steps as real
                // data and takes colour 0.
                List<PieEntry> entries_fktype = new ArrayList<>();
                ArrayList<Integer> colors_fktype = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean itemBean = new DataCountSignRenewRepentBean();
                itemBean.setName("暂无数据");
                itemBean.setRate("0%");
                itemBean.setCount("0");
                entries_fktype.add(new PieEntry(Float.valueOf(itemBean.getCount())));
                pieDataList.add(new DictionaryBean(itemBean.getName(),itemBean.getCount(),itemBean.getRate()));
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_fktype.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                PieChartManager manager_fktype = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_fktype));
                manager_fktype.showPieChart(entries_fktype,colors_fktype,"付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_fktype),pieDataListClassification,gLL(R.id.ll_fbs_sign_fktype));
            }
            // When the rent-time object is missing, this chart and its legend are left as drawn by
            // the previous response.
            if(bean.getContractRentTimeVo() != null){
                List<PieEntry> entries_zqlx = new ArrayList<>();
                ArrayList<Integer> colors_zqlx = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                if(isZKorYz){//租客
                    // A bucket is added only when StringUtil.isNotEmpty returns true for both its
                    // count and its rate. Float.valueOf throws NumberFormatException if the count
                    // is not a number. Colours are handed out by position after this filtering, so
                    // a skipped bucket shifts the rest: if "租期<6" is skipped, "6≤租期<12" takes
                    // colour 0 instead of colour 1.
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessThenSixMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("租期<6",bean.getContractRentTimeVo().getLessThenSixMonth(),bean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSixToTwelveMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤租期<12",bean.getContractRentTimeVo().getSixToTwelveMonth(),bean.getContractRentTimeVo().getSecondRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("租期=12",bean.getContractRentTimeVo().getOneYear(),bean.getContractRentTimeVo().getThirdRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThenOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("租期>12",bean.getContractRentTimeVo().getMoreThenOneYear(),bean.getContractRentTimeVo().getFourRate()));
                    }
                }else{
                    // Owner buckets are added in the order ≤12, =36, >36, then 12≤…<36, each
                    // paired with First to Four rate in that order. Colours follow this order, not
                    // the numeric order of the ranges.
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessEquealOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12",bean.getContractRentTimeVo().getLessEquealOneYear(),bean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getEqualThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36",bean.getContractRentTimeVo().getEqualThreeYear(),bean.getContractRentTimeVo().getSecondRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThanThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36",bean.getContractRentTimeVo().getMoreThanThreeYear(),bean.getContractRentTimeVo().getThirdRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getTwlveMonthToThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12≤租期<36",bean.getContractRentTimeVo().getTwlveMonthToThreeYear(),bean.getContractRentTimeVo().getFourRate()));
                    }
                }
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_zqlx.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                // The centre text breaks onto a second line for the unit.
                PieChartManager manager_zqlx = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_zqtype));
                manager_zqlx.showPieChart(entries_zqlx,colors_zqlx,"租期时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_zqtype),pieDataListClassification,gLL(R.id.ll_fbs_sign_zqtype));
            }
        }else if("2".equals(contractType)){
            // The renew block fills its count, rate and average term, then draws the same two
            // charts into the renew views.
            if(StringUtil.isNotEmpty(bean.getRenewCount())){
                gTV(R.id.tv_fbs_renew_allcount).setText(bean.getRenewCount());
            }else{
                gTV(R.id.tv_fbs_renew_allcount).setText("暂无");
            }
            if(StringUtil.isNotEmpty(bean.getRenewRate())){
                gTV(R.id.tv_fbs_renew_xqlv).setText(bean.getRenewRate());
            }else{
                gTV(R.id.tv_fbs_renew_xqlv).setText("暂无");
            }
            if(bean.getContractRentTimeVo() != null && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getAverageLiveTime())){
                gTV(R.id.tv_fbs_renew_pjxqzq).setText(bean.getContractRentTimeVo().getAverageLiveTime());
            }else{
                gTV(R.id.tv_fbs_renew_pjxqzq).setText("暂无");
            }
            //支付方式数据源数据处理
            if(bean.getPayTypeSignCount() != null && bean.getPayTypeSignCount().size() > 0){
                List<PieEntry> entries_fktype = new ArrayList<>();
                ArrayList<Integer> colors_fktype = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean itemBean : bean.getPayTypeSignCount()) {
                    if(StringUtil.isNotEmpty(itemBean.getName()) && StringUtil.isNotEmpty(itemBean.getRate()) && StringUtil.isNotEmpty(itemBean.getCount())){
                        // Only in the renew block is the source item attached to each payment
                        // slice as its data object.
                        entries_fktype.add(new PieEntry(Float.valueOf(itemBean.getCount()),itemBean));
                        pieDataList.add(new DictionaryBean(itemBean.getName(),itemBean.getCount(),itemBean.getRate()));
                    }
                }
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_fktype.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                PieChartManager manager_fktype = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_fktype));
                manager_fktype.showPieChart(entries_fktype,colors_fktype,"付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_fktype),pieDataListClassification,gLL(R.id.ll_fbs_renew_fktype));
            }else{
                List<PieEntry> entries_fktype = new ArrayList<>();
                ArrayList<Integer> colors_fktype = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean itemBean = new DataCountSignRenewRepentBean();
                itemBean.setName("暂无数据");
                itemBean.setRate("0%");
                itemBean.setCount("0");
                entries_fktype.add(new PieEntry(Float.valueOf(itemBean.getCount())));
                pieDataList.add(new DictionaryBean(itemBean.getName(),itemBean.getCount(),itemBean.getRate()));
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_fktype.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                PieChartManager manager_fktype = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_fktype));
                manager_fktype.showPieChart(entries_fktype,colors_fktype,"付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_fktype),pieDataListClassification,gLL(R.id.ll_fbs_renew_fktype));
            }
            // The rent-period buckets and labels match the sign block, but go to the renew chart
            // and legend.
            if(bean.getContractRentTimeVo() != null){
                List<PieEntry> entries_zqlx = new ArrayList<>();
                ArrayList<Integer> colors_zqlx = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                if(isZKorYz){//租客
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessThenSixMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("租期<6",bean.getContractRentTimeVo().getLessThenSixMonth(),bean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSixToTwelveMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤租期<12",bean.getContractRentTimeVo().getSixToTwelveMonth(),bean.getContractRentTimeVo().getSecondRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("租期=12",bean.getContractRentTimeVo().getOneYear(),bean.getContractRentTimeVo().getThirdRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThenOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("租期>12",bean.getContractRentTimeVo().getMoreThenOneYear(),bean.getContractRentTimeVo().getFourRate()));
                    }
                }else{
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessEquealOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12",bean.getContractRentTimeVo().getLessEquealOneYear(),bean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getEqualThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36",bean.getContractRentTimeVo().getEqualThreeYear(),bean.getContractRentTimeVo().getSecondRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThanThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36",bean.getContractRentTimeVo().getMoreThanThreeYear(),bean.getContractRentTimeVo().getThirdRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getTwlveMonthToThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12≤租期<36",bean.getContractRentTimeVo().getTwlveMonthToThreeYear(),bean.getContractRentTimeVo().getFourRate()));
                    }
                }
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_zqlx.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                PieChartManager manager_zqlx = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_rztime));
                manager_zqlx.showPieChart(entries_zqlx,colors_zqlx,"租期时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_rztime),pieDataListClassification,gLL(R.id.ll_fbs_renew_rztype));
            }
        }else if("3".equals(contractType)){
            // The repent block shows the violate count and rate. Its rate text goes to a view in
            // the renew group of ids.
            if(StringUtil.isNotEmpty(bean.getViolateCount())){
                gTV(R.id.tv_fbs_repent_allcount).setText(bean.getViolateCount());
            }else{
                gTV(R.id.tv_fbs_repent_allcount).setText("暂无");
            }
            if(StringUtil.isNotEmpty(bean.getViolateRate())){
                gTV(R.id.tv_fbs_renew_wylv).setText(bean.getViolateRate());
            }else{
                gTV(R.id.tv_fbs_renew_wylv).setText("暂无");
            }
            if(bean.getContractRentTimeVo() != null && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getAverageLiveTime())){
                gTV(R.id.tv_fbs_repent_pjwyzq).setText(bean.getContractRentTimeVo().getAverageLiveTime());
            }else{
                gTV(R.id.tv_fbs_repent_pjwyzq).setText("暂无");
            }
            //支付方式数据源数据处理
            if(bean.getPayTypeSignCount() != null && bean.getPayTypeSignCount().size() > 0){
                List<PieEntry> entries_fktype = new ArrayList<>();
                ArrayList<Integer> colors_fktype = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean itemBean : bean.getPayTypeSignCount()) {
                    if(StringUtil.isNotEmpty(itemBean.getName()) && StringUtil.isNotEmpty(itemBean.getRate()) && StringUtil.isNotEmpty(itemBean.getCount())){
                        entries_fktype.add(new PieEntry(Float.valueOf(itemBean.getCount())));
                        pieDataList.add(new DictionaryBean(itemBean.getName(),itemBean.getCount(),itemBean.getRate()));
                    }
                }
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_fktype.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                PieChartManager manager_fktype = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_fktype));
                manager_fktype.showPieChart(entries_fktype,colors_fktype,"付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_fktype),pieDataListClassification,gLL(R.id.ll_fbs_repent_fktype));
            }else{
                List<PieEntry> entries_fktype = new ArrayList<>();
                ArrayList<Integer> colors_fktype = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean itemBean = new DataCountSignRenewRepentBean();
                itemBean.setName("暂无数据");
                itemBean.setRate("0%");
                itemBean.setCount("0");
                entries_fktype.add(new PieEntry(Float.valueOf(itemBean.getCount())));
                pieDataList.add(new DictionaryBean(itemBean.getName(),itemBean.getCount(),itemBean.getRate()));
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_fktype.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                PieChartManager manager_fktype = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_fktype));
                manager_fktype.showPieChart(entries_fktype,colors_fktype,"付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_fktype),pieDataListClassification,gLL(R.id.ll_fbs_repent_fktype));
            }
            if(bean.getContractRentTimeVo() != null){
                List<PieEntry> entries_zqlx = new ArrayList<>();
                ArrayList<Integer> colors_zqlx = new ArrayList<>();
                List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
                pieDataList.clear();
                if(isZKorYz){//租客
                    // Tenant labels here say "入住" in place of "租期", with the same getters and
                    // rates as the other blocks.
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessThenSixMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("入住<6",bean.getContractRentTimeVo().getLessThenSixMonth(),bean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSixToTwelveMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤入住<12",bean.getContractRentTimeVo().getSixToTwelveMonth(),bean.getContractRentTimeVo().getSecondRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("入住=12",bean.getContractRentTimeVo().getOneYear(),bean.getContractRentTimeVo().getThirdRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThenOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("入住>12",bean.getContractRentTimeVo().getMoreThenOneYear(),bean.getContractRentTimeVo().getFourRate()));
                    }
                }else{
                    // The owner order here differs from the sign and renew blocks: ≤12, 12<…<36,
                    // =36, >36. SecondRate is paired with the 12 to 36 bucket here, not with =36.
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessEquealOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12",bean.getContractRentTimeVo().getLessEquealOneYear(),bean.getContractRentTimeVo().getFirstRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getTwlveMonthToThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12<租期<36",bean.getContractRentTimeVo().getTwlveMonthToThreeYear(),bean.getContractRentTimeVo().getSecondRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getEqualThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36",bean.getContractRentTimeVo().getEqualThreeYear(),bean.getContractRentTimeVo().getThirdRate()));
                    }
                    if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThanThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                        entries_zqlx.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36",bean.getContractRentTimeVo().getMoreThanThreeYear(),bean.getContractRentTimeVo().getFourRate()));
                    }
                }
                if(pieDataList.size() > 0){
                    //按颜色集合分配颜色
                    for (int j = 0; j < pieDataList.size(); j++) {
                        colors_zqlx.add(pieChartColors.get(j));
                        if(pieDataList.get(j) != null){
                            pieDataList.get(j).setColor(pieChartColors.get(j));
                        }
                    }
                    pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
                }
                PieChartManager manager_zqlx = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_rztime));
                // Same "入住时长" centre text as the average chart.
                manager_zqlx.showPieChart(entries_zqlx,colors_zqlx,"入住时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_rztime),pieDataListClassification,gLL(R.id.ll_fbs_repent_rztype));
            }
        }
    }
    /**
     * 平均入住时长
     * @param isZKorYz true 租客 false 业主
     */
    private void getAverageEnterCount(boolean isShowDailog,boolean isZKorYz) {
        // Scope is built the same way as in the other requests. The body carries the average
        // block's own type id for the side, with queryType and timeType.
        String url = NetUrl.PINGJUNRUZHUTIME;
        JSONObject object = new JSONObject();
        if(StringUtil.isNotEmpty(departmentId)){
            object.put("departmentId",departmentId);
        }else if(StringUtil.isNotEmpty(agentId)){
            object.put("agentId",agentId);
        }else if(BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getId())){
            object.put("agentId",BaseApplication.getCurrentUser().getId());
        }
        if(isZKorYz){
            object.put("signTypeId",averageZkCjId);// 签约类型ID
            object.put("contractType","1");//类型：1-租客 2-业主
        }else{
            object.put("signTypeId",averageYzCjId);// 签约类型ID
            object.put("contractType","2");//类型：1-租客 2-业主
        }
        object.put("queryType","2");//1-总 2-分
        object.put("timeType",taskScoreType);//时间类型：1-周 2-月
        AbHttpManager.getInstance().post(getActivity(), url, object,isShowDailog, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                ResultObj<DataCountSignRenewRepentBean> obj = JSON.parseObject(result.toString(), new TypeToken<ResultObj<DataCountSignRenewRepentBean>>() {
                }.getType());
                if(obj.getResult() != null){
                    DataCountSignRenewRepentBean bean = obj.getResult();
                    // isZKorYz was captured when the request was made, so the pie uses the buckets
                    // of that side even if the flag changes before the response.
                    setAverageEnterCountData(bean,isZKorYz);
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * 平均入住时长
     */
    private void setAverageEnterCountData(DataCountSignRenewRepentBean bean,boolean isZKorYz) {
        // The average time text is filled first, so it updates even when the rent-time object is
        // missing and no chart is drawn.
        if(bean.getContractRentTimeVo() != null && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getAverageLiveTime())){
            gTV(R.id.tv_fbs_average_pjrztime).setText(bean.getContractRentTimeVo().getAverageLiveTime());
        }else{
            gTV(R.id.tv_fbs_average_pjrztime).setText("暂无");
        }
        if(bean.getContractRentTimeVo() != null){
            List<PieEntry> entries_rztime = new ArrayList<>();
            ArrayList<Integer> colors_rztime = new ArrayList<>();
            List<List<DictionaryBean>> pieDataListClassification = new ArrayList<>();
            pieDataList.clear();
            // Tenant buckets use the "入住" labels. Owner buckets follow the same order as the
            // repent block: ≤12, 12<…<36, =36, >36.
            if(isZKorYz){//租客
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessThenSixMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessThenSixMonth())));
                    pieDataList.add(new DictionaryBean("入住<6",bean.getContractRentTimeVo().getLessThenSixMonth(),bean.getContractRentTimeVo().getFirstRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSixToTwelveMonth()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getSixToTwelveMonth())));
                    pieDataList.add(new DictionaryBean("6≤入住<12",bean.getContractRentTimeVo().getSixToTwelveMonth(),bean.getContractRentTimeVo().getSecondRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getOneYear())));
                    pieDataList.add(new DictionaryBean("入住=12",bean.getContractRentTimeVo().getOneYear(),bean.getContractRentTimeVo().getThirdRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThenOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThenOneYear())));
                    pieDataList.add(new DictionaryBean("入住>12",bean.getContractRentTimeVo().getMoreThenOneYear(),bean.getContractRentTimeVo().getFourRate()));
                }
            }else{//业主
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getLessEquealOneYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFirstRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getLessEquealOneYear())));
                    pieDataList.add(new DictionaryBean("租期≤12",bean.getContractRentTimeVo().getLessEquealOneYear(),bean.getContractRentTimeVo().getFirstRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getTwlveMonthToThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getSecondRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                    pieDataList.add(new DictionaryBean("12<租期<36",bean.getContractRentTimeVo().getTwlveMonthToThreeYear(),bean.getContractRentTimeVo().getSecondRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getEqualThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getThirdRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getEqualThreeYear())));
                    pieDataList.add(new DictionaryBean("租期=36",bean.getContractRentTimeVo().getEqualThreeYear(),bean.getContractRentTimeVo().getThirdRate()));
                }
                if(StringUtil.isNotEmpty(bean.getContractRentTimeVo().getMoreThanThreeYear()) && StringUtil.isNotEmpty(bean.getContractRentTimeVo().getFourRate())){
                    entries_rztime.add(new PieEntry(Float.valueOf(bean.getContractRentTimeVo().getMoreThanThreeYear())));
                    pieDataList.add(new DictionaryBean("租期>36",bean.getContractRentTimeVo().getMoreThanThreeYear(),bean.getContractRentTimeVo().getFourRate()));
                }
            }
            // The colour precondition is the same as for the other charts, but at most four slices
            // can be made here.
            if(pieDataList.size() > 0){
                //按颜色集合分配颜色
                for (int j = 0; j < pieDataList.size(); j++) {
                    colors_rztime.add(pieChartColors.get(j));
                    if(pieDataList.get(j) != null){
                        pieDataList.get(j).setColor(pieChartColors.get(j));
                    }
                }
                pieDataListClassification = Utils.averageAssignMoreList(pieDataList,4);
            }
            // Only the average chart view and its legend container are touched here.
            PieChartManager manager_zqlx = new PieChartManager((PieChart) gV(R.id.pc_fbs_average_rztime));
            manager_zqlx.showPieChart(entries_rztime,colors_rztime,"入住时长\n(月)", getResources().getColor(R.color.color_999999));
            setPieChartDataList(gV(R.id.pc_fbs_average_rztime),pieDataListClassification,gLL(R.id.ll_fbs_average_rztype));
        }
    }

    /**
     * 所属部门和经纪人
     * @param departmentId 部门id
     * @param agnetId 经纪人id
     */
    public void setDeptAndAgent(String departmentId, String agnetId) {
        // A department id clears the agent, and an agent id clears the department. When neither
        // passes, the agent becomes the current user and departmentId is cleared. Nothing
        // is reloaded here; callers use autoRefresh to apply the new scope.
        if(StringUtil.isNotEmpty(departmentId)){
            this.departmentId = departmentId;
            this.agentId = "";
        }else if(StringUtil.isNotEmpty(agnetId)){
            this.departmentId = "";
            this.agentId = agnetId;
        }else{
            this.departmentId = "";
            this.agentId = BaseApplication.getCurrentUser().getId();
        }
    }
    /**
     * 拉起刷新
     * @param typeTime 1-周 2-月
     */
    public void autoRefresh(String typeTime) {
        // The time type is stored even when the layout is null, so the next load uses it. With the
        // layout present, the reload goes through onRefresh like a manual pull.
        this.taskScoreType = typeTime;
        if(srl_fbs_refresh != null){
            srl_fbs_refresh.autoRefresh();
        }
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // getData is reset before the layout calls so a new pull is accepted right away. This
        // method dereferences the layout, so it has to run after initView.
        getData = true;
        srl_fbs_refresh.finishRefresh();
        // Resets the load-more-finished state, although pull-up loading is turned off in initData.
        srl_fbs_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Offline, or while a reload is still inside its one-second window, the refresh is closed
        // at once and no request is sent. For example, a second pull half a second after the first
        // ends immediately.
        if(!Utils.isNetworkAvailable(mContext) || !getData){
            finishRefresh();
            return;
        }else{
            getData = false;
        }
        // Requests start only after getData is set to false, which closes the window for
        // overlapping pulls.
        getDataAllCount();
    }

    /**
     * 改变按钮的颜色
     * @param type 1 收房 2 出房 4 续签 5 违约
     * @param tv_house 点击的按钮
     */
    private void setHouseTypeButtonColor(String type,TextView tv_house) {
        // The tapped view is compared by reference with the views found by id. Inside a group the
        // tapped one gets the green border and white text, and the others get the grey border and
        // grey text. A group code without a branch, or a view outside the group, changes nothing.
        if("1".equals(type)){
            if(tv_house == gTV(R.id.tv_fbs_collect_typeall)){
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_collect_typehz)){
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_collect_typezz)){
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_collect_typejz)){
                gTV(R.id.tv_fbs_collect_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_collect_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_collect_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_collect_typejz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }else if("2".equals(type)){
            // The out group follows the same four-way pattern with the out views.
            if(tv_house == gTV(R.id.tv_fbs_out_typeall)){
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_out_typehz)){
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_out_typezz)){
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_out_typejz)){
                gTV(R.id.tv_fbs_out_typeall).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typeall).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typehz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typehz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typezz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_out_typezz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_out_typejz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_out_typejz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }else if("4".equals(type)){
            // Renew and repent groups have only two buttons, tenant and owner.
            if(tv_house == gTV(R.id.tv_fbs_renew_zk)){
                gTV(R.id.tv_fbs_renew_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_renew_zk).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_renew_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_renew_yz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_renew_yz)){
                gTV(R.id.tv_fbs_renew_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_renew_zk).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_renew_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_renew_yz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }else if("5".equals(type)){
            if(tv_house == gTV(R.id.tv_fbs_repent_zk)){
                gTV(R.id.tv_fbs_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.white));

                gTV(R.id.tv_fbs_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.hui999999));
            }else if(tv_house == gTV(R.id.tv_fbs_repent_yz)){
                gTV(R.id.tv_fbs_repent_zk).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_gray_home));
                gTV(R.id.tv_fbs_repent_zk).setTextColor(getActivity().getResources().getColor(R.color.hui999999));

                gTV(R.id.tv_fbs_repent_yz).setBackground(getActivity().getResources().getDrawable(R.drawable.background_border_green_home));
                gTV(R.id.tv_fbs_repent_yz).setTextColor(getActivity().getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 租客、业主选择dialog
     */
    public void showStateDialog(Context mContext, final String[] name1, final String[] value1, final String screenType, TextView tv) {
        // One sheet item is added for each entry of name1, and value1 is read at the same index. A
        // click is matched by the name text "租客" or "业主", not by its position in the sheet.
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < name1.length; i++) {
            final String name = name1[i];
            final String value = value1[i];
            dialog.addSheetItem(name1[i], ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // For the sign block, the label and side flag are set. With a cached list, its
                    // first entry's key becomes the type label and the sign data reloads without a
                    // loading dialog. Without one, the dictionary is fetched and its dialog opens
                    // when it arrives.
                    if("5".equals(screenType)){
                        if(name.equals("租客")){
                            signIsZkYz = true;
                            tv.setText("租客");
                            if(signZkTypeList.size() > 0){
                                // The id is overwritten only when the first entry's id is
                                // non-empty.
                                if(signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null){
                                    if(StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())){
                                        gTV(R.id.tv_fbs_sig_cjtype).setText(signZkTypeList.get(0).getKey());
                                    }
                                    if(StringUtil.isNotEmpty(signZkTypeList.get(0).getId())){
                                        signZkCjId = signZkTypeList.get(0).getId();
                                    }
                                }
                                getSignRenewRepentCount(false,"1",true);
                            }else {
                                //获取字典
                                if(Utils.isNetworkAvailable(getActivity())){
                                    getSignZiDian(true,true,"1");
                                }
                            }
                        }else if(name.equals("业主")){
                            signIsZkYz = false;
                            tv.setText("业主");
                            if(signYzTypeList.size() > 0){
                                if(signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null){
                                    if(StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())){
                                        gTV(R.id.tv_fbs_sig_cjtype).setText(signYzTypeList.get(0).getKey());
                                    }
                                    if(StringUtil.isNotEmpty(signYzTypeList.get(0).getId())){
                                        signYzCjId = signYzTypeList.get(0).getId();
                                    }
                                }
                                getSignRenewRepentCount(false,"1",false);
                            }else {
                                //获取字典
                                if(Utils.isNetworkAvailable(getActivity())){
                                    getSignZiDian(false,true,"1");
                                }
                            }
                        }
                    }else if("6".equals(screenType)){
                        if(name.equals("租客")){
                            averageIsZkYz = true;
                            tv.setText("租客");
                            if(signZkTypeList.size() > 0){
                                if(signZkTypeList != null && signZkTypeList.size() > 0 && signZkTypeList.get(0) != null){
                                    if(StringUtil.isNotEmpty(signZkTypeList.get(0).getKey())){
                                        gTV(R.id.tv_fbs_average_cjtype).setText(signZkTypeList.get(0).getKey());
                                    }
                                    if(StringUtil.isNotEmpty(signZkTypeList.get(0).getId())){
                                        averageZkCjId = signZkTypeList.get(0).getId();
                                    }
                                }
                                // The first argument is true here, so the average reload shows a
                                // loading dialog, while the sign reload above passes false.
                                getAverageEnterCount(true,true);
                            }else {
                                //获取字典
                                if(Utils.isNetworkAvailable(getActivity())){
                                    getSignZiDian(true,true,"2");
                                }
                            }
                        }else if(name.equals("业主")){
                            averageIsZkYz = false;
                            tv.setText("业主");
                            if(signYzTypeList.size() > 0){
                                if(signYzTypeList != null && signYzTypeList.size() > 0 && signYzTypeList.get(0) != null){
                                    if(StringUtil.isNotEmpty(signYzTypeList.get(0).getKey())){
                                        gTV(R.id.tv_fbs_average_cjtype).setText(signYzTypeList.get(0).getKey());
                                    }
                                    if(StringUtil.isNotEmpty(signYzTypeList.get(0).getId())){
                                        averageYzCjId = signYzTypeList.get(0).getId();
                                    }
                                }
                                getAverageEnterCount(true,false);
                            }else {
                                //获取字典
                                if(Utils.isNetworkAvailable(getActivity())){
                                    getSignZiDian(false,true,"2");
                                }
                            }

                        }
                    }
                }
            });
        }
        // Only the sheet items added in the loop are offered. The builder allows cancelling with
        // the back key or by touching outside.
        dialog.show();
    }

    /**
     * 签约类型选择dialog
     * @param mContext 上下文
     */
    public void showSignZkYzDialog(Context mContext,List<DictionaryBean> list,boolean isZkYz,String modeType) {
        // Builds one item per list entry, "全部" included. signName and signId are copied into
        // locals on each pass, so each click sees its own entry.
        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < list.size(); i++) {
            String signName = list.get(i).getKey();
            String signId = list.get(i).getId();
            dialog.addSheetItem(signName, ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // A pick stores the id in the field for this block and side, reloads that
                    // block with a loading dialog and relabels the selector. A modeType other than
                    // "1" or "2" ignores the click.
                    if("1".equals(modeType)){
                        if(isZkYz){
                            signZkCjId = signId;
                            getSignRenewRepentCount(true,"1",true);
                        }else{
                            signYzCjId = signId;
                            getSignRenewRepentCount(true,"1",false);
                        }
                        gTV(R.id.tv_fbs_sig_cjtype).setText(signName);
                    }else if("2".equals(modeType)){
                        if(isZkYz){
                            averageZkCjId = signId;
                            getAverageEnterCount(true,true);
                        }else{
                            averageYzCjId = signId;
                            getAverageEnterCount(true,false);
                        }
                        gTV(R.id.tv_fbs_average_cjtype).setText(signName);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * 设置饼图分类数据
     * @param mPieChart 饼图
     * @param ll_datadis_zkyz ：加载数据的 linearlayout
     */
    private void setPieChartDataList(View mPieChart, List<List<DictionaryBean>> pieDataListClassification, LinearLayout ll_datadis_zkyz) {
        // Old rows are removed first so repeated refreshes do not stack legends. Each non-null
        // group inflates one container, and each non-null bean in it one row. A null group adds
        // nothing.
        ll_datadis_zkyz.removeAllViews();
        if(pieDataListClassification != null && pieDataListClassification.size() > 0){
            for (int i = 0; i < pieDataListClassification.size(); i++) {
                View view_one_item = View.inflate(getActivity(), R.layout.item_pie_chart_data_coutn, null);
                RelativeLayout rl_ipcdc_viewlayout = view_one_item.findViewById(R.id.rl_ipcdc_viewlayout);
                LinearLayout ll_item_ipcdc_layout = view_one_item.findViewById(R.id.ll_item_ipcdc_layout);
                if(pieDataListClassification.get(i) != null){
                    for (int j = 0; j < pieDataListClassification.get(i).size(); j++) {
                        if(pieDataListClassification.get(i).get(j) != null){
                            View view_two_item = View.inflate(getActivity(), R.layout.item_pie_chart_data_item_coutn, null);
                            DictionaryBean dictionaryBean = pieDataListClassification.get(i).get(j);
                            // The mark label is set and made visible only when StringUtil.isNotEmpty
                            // returns true for the mark. Otherwise the row keeps the layout's own
                            // visibility for that view.
                            if(StringUtil.isNotEmpty(dictionaryBean.getMark())){
                                TextView tv_one_name = view_two_item.findViewById(R.id.tv_one_name);
                                tv_one_name.setText(dictionaryBean.getMark());
                                tv_one_name.setVisibility(View.VISIBLE);
                            }
                            TextView tv_one_count = view_two_item.findViewById(R.id.tv_one_count);
                            TextView tv_one_percent = view_two_item.findViewById(R.id.tv_one_percent);
                            // Count and rate are wrapped in brackets across two views: a key of
                            // "3" and a value of "25%" give "(3" and "25%)". A part for which
                            // StringUtil.isNotEmpty returns false is dropped and only its bracket
                            // remains.
                            String keyStr = StringUtil.isNotEmpty(dictionaryBean.getKey()) ? "(" + dictionaryBean.getKey() : "(";
                            String valueStr = StringUtil.isNotEmpty(dictionaryBean.getValue()) ? dictionaryBean.getValue() + ")" : ")";
                            tv_one_count.setText(keyStr);
                            tv_one_percent.setText(valueStr);
                            DragPointView dpv_one_color = view_two_item.findViewById(R.id.dpv_one_color);
                            // The colour was written to the bean by the chart builder, so the
                            // row's swatch matches its slice.
                            dpv_one_color.setBackgroundColor(dictionaryBean.getColor());
                            ll_item_ipcdc_layout.addView(view_two_item);
                        }
                    }
                    // The group view is added after all its rows are filled, so rows keep the
                    // order of the grouped list.
                    ll_datadis_zkyz.addView(view_one_item);
                }
            }
        }
    }
}
