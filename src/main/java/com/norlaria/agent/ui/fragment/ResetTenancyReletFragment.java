/*
 * A Fragment that shows a paged list of lease-change records of one fixed change type, filtered by
 * approval status, staff role, staff or department and a name search. Tab selections, popup
 * callbacks and setLikeName only change the filter fields; each request reads them when it builds
 * its JSON body, so filters take effect through autoRefresh, which fires onRefresh and then
 * getListData for page one. Load-more sends the same filters with the next page number from
 * loadMore. The getList flag is shared by both request paths, so only one list request runs at a
 * time.
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.ResetTenancyDetailsActivity;
import com.norlaria.agent.ui.adapter.ResetTenancyAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.RolePopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 续租
 * */
public class ResetTenancyReletFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Sent as changeType in every list request, and passed to the adapter and the details screen,
     * so all three work on the same change type.
     */
    private static final String RELET_TYPE="3";
    private View view;
    private XTabLayout mTlRccrLayout;
    private TextView mTvRccrRole;
    private RelativeLayout mRlRccrRole;
    private TextView mTvRccrStaff;
    private RelativeLayout mRlRccrStaff;
    private TextView mTvRccrDepartment;
    private RelativeLayout mRlRccrDepartment;
    private LinearLayout mLlRccrDpmDegreeScreen;
    private RecyclerView mRvRlvRecycler;
    private SmartRefreshLayout mSrlRlvRefresh;
    private ImageView mIvRlvBgImg;
    private TextView mTvRlvTishi;
    private TextView mTvBody;
    private TextView mTvRlvAgain;
    private LinearLayout mLlRlvBackground;
    private View mVRlvTranslucent;
    private RelativeLayout mRlRlvParent;
    private ImageView mIvRccrRole;
    private ImageView mIvRccrStaff;
    private ImageView mIvRccrDepartment;
    /**
     * Empty for the "all" tab, otherwise "1" to "4"; sent as changeStatus by both request methods.
     */
    private String mRepaieStateScreen;//审批状态
    /**
     * One label per tab, read by tab index in initData, so it needs at least as many entries as
     * tabs are added there.
     */
    private Integer[] tablaNames = {R.string.quan_bu, R.string.to_be_treated, R.string.yi_tong_guo, R.string.already_reject,R.string.cancel};
    /**
     * Replaced by the server list on each successful first-page load; haveList and the empty-view
     * check read it.
     */
    private List<RepairCleaningList> mList = new ArrayList<>();
    /**
     * Entries alternate contract role and house role, and the role popup callback relies on that:
     * even indexes feed jshtId and odd indexes feed jsfyId.
     */
    private List<DictionaryBean> roleList = new ArrayList<>();
    private ResetTenancyAdapter mAdapter;

    private LoadMore loadMore;
    private String likeName;//查询条件
    private String jshtId;//合同角色查询条件
    private String jsfyId;//房源角色查询条件
    private String houseJJRUserId;//经纪人id
    private String headDeptId;//负责部门id
    /**
     * Holds the role checkbox state across popups; entries match roleList by index, and the
     * callback copies each click flag here.
     */
    private List<DictionaryBean> history = new ArrayList<>();
    private String buMenId;//部门id
    /**
     * Gates chooseStatus: a tab change reloads the list only after setLoading(true).
     */
    private boolean loading = false;
    /**
     * True when no list request is running; set false before a request and back to true in
     * finishRefresh or finishLoadmore.
     */
    private boolean getList = true;

    /**
     * The defaults match the ids of every contract role (0,1,2,3,5) and every house role (0,1,2,3)
     * in roleList, so the first query covers all roles.
     */
    public ResetTenancyReletFragment() {
        jshtId = "0,1,2,3,5";
        jsfyId = "0,1,2,3";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initData, since initData configures the recycler, refresh
        // layout and tabs.
        view = inflater.inflate(R.layout.reset_tenancu_quit_fragment, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mTlRccrLayout = (XTabLayout) view.findViewById(R.id.tl_rccr_layout);
        mTvRccrRole = (TextView) view.findViewById(R.id.tv_rccr_role);
        mRlRccrRole = (RelativeLayout) view.findViewById(R.id.rl_rccr_role);
        mTvRccrStaff = (TextView) view.findViewById(R.id.tv_rccr_staff);
        mRlRccrStaff = (RelativeLayout) view.findViewById(R.id.rl_rccr_staff);
        mTvRccrDepartment = (TextView) view.findViewById(R.id.tv_rccr_department);
        mRlRccrDepartment = (RelativeLayout) view.findViewById(R.id.rl_rccr_department);
        mLlRccrDpmDegreeScreen = (LinearLayout) view.findViewById(R.id.ll_rccr_dpm_degree_screen);
        mRvRlvRecycler = (RecyclerView) view.findViewById(R.id.rv_rlv_recycler);
        mSrlRlvRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_rlv_refresh);
        mIvRlvBgImg = (ImageView) view.findViewById(R.id.iv_rlv_bgImg);
        mTvRlvTishi = (TextView) view.findViewById(R.id.tv_rlv_tishi);
        mTvBody = (TextView) view.findViewById(R.id.tv_body);
        mTvRlvAgain = (TextView) view.findViewById(R.id.tv_rlv_again);
        mLlRlvBackground = (LinearLayout) view.findViewById(R.id.ll_rlv_background);
        mVRlvTranslucent = view.findViewById(R.id.v_rlv_translucent);
        mRlRlvParent = (RelativeLayout) view.findViewById(R.id.rl_rlv_parent);
        mIvRccrRole = (ImageView) view.findViewById(R.id.iv_rccr_role);
        mIvRccrStaff = (ImageView) view.findViewById(R.id.iv_rccr_staff);
        mIvRccrDepartment = (ImageView) view.findViewById(R.id.iv_rccr_department);

        mRlRccrRole.setOnClickListener(this);
        mRlRccrStaff.setOnClickListener(this);
        mRlRccrDepartment.setOnClickListener(this);
        mTvRlvAgain.setOnClickListener(this);
    }

    private void initData() {
        // Each entry starts with click 1, so every role shows as checked, matching the constructor
        // defaults.
        roleList.add(new DictionaryBean("合同-签约人", "0", 1));
        roleList.add(new DictionaryBean("房源-负责人", "0", 1));
        roleList.add(new DictionaryBean("合同-文秘", "1", 1));
        roleList.add(new DictionaryBean("房源-文秘", "1", 1));
        roleList.add(new DictionaryBean("合同-呼叫中心文秘", "2", 1));
        roleList.add(new DictionaryBean("房源-呼叫中心文秘", "2", 1));
        roleList.add(new DictionaryBean("合同-管家", "3", 1));
        roleList.add(new DictionaryBean("房源-管家", "3", 1));
        roleList.add(new DictionaryBean("合同-业务员", "5", 1));
        history.add(new DictionaryBean("合同-签约人", "0", 1));
        history.add(new DictionaryBean("房源-负责人", "0", 1));
        history.add(new DictionaryBean("合同-文秘", "1", 1));
        history.add(new DictionaryBean("房源-文秘", "1", 1));
        history.add(new DictionaryBean("合同-呼叫中心文秘", "2", 1));
        history.add(new DictionaryBean("房源-呼叫中心文秘", "2", 1));
        history.add(new DictionaryBean("合同-管家", "3", 1));
        history.add(new DictionaryBean("房源-管家", "3", 1));
        history.add(new DictionaryBean("合同-业务员", "5", 1));
        // Runs while mList is still empty, so the empty-list background shows before any data
        // arrives.
        setListBackground();
        loadMore = new LoadMore(getActivity());
        mRvRlvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ResetTenancyAdapter(getActivity(), RELET_TYPE, R.layout.item_reset_tenancy, mList);
        mRvRlvRecycler.setAdapter(mAdapter);
        // onRefresh and onLoadmore are both routed here, so pull-to-refresh and autoRefresh go
        // through the same getList guard.
        mSrlRlvRefresh.setEnableRefresh(true);
        mSrlRlvRefresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);

        //---------------------------------------
        mTlRccrLayout.setxTabDisplayNum(5);
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());//第一个标签
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        // Labels come from tablaNames by position; a sixth tab would index past the array.
        for (int i = 0; i < mTlRccrLayout.getTabCount(); i++) {
            mTlRccrLayout.getTabAt(i).setText(tablaNames[i]);
        }
        mTlRccrLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                chooseStatus(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // chooseStatus(0) is called directly after select(), so mRepaieStateScreen is "" even if
        // select() does not notify the listener for an already-selected tab.
        mTlRccrLayout.getTabAt(0).select();
        chooseStatus(0);

    }

    /**
     * Maps a tab position to the changeStatus filter, e.g. index 2 sets "2"; an index outside 0 to
     * 4 keeps the previous value. The list reloads only while loading is true.
     */
    public void chooseStatus(int index) {

        switch (index) {
            case 0:// 全部
                mRepaieStateScreen = "";
                break;
            case 1:// 待处理
                mRepaieStateScreen = "1";
                break;
            case 2:// 已通过
                mRepaieStateScreen = "2";
                break;
            case 3:// 已驳回
                mRepaieStateScreen = "3";
                break;
            case 4:// 已取消
                mRepaieStateScreen = "4";
                break;
        }

        if (loading) {
            mSrlRlvRefresh.autoRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_rccr_role:
                // A new popup is built on each click; setList(history) restores the checks from
                // the last confirmed selection.
                RolePopupWindow rolePopupWindow = new RolePopupWindow(getActivity(), roleList);
                rolePopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
                rolePopupWindow.setList(history);
                rolePopupWindow.setOnClickPopupWindowItem(new RolePopupWindow.OnClickPopupWindowItem() {
                    @Override
                    public void onClickPopupWindowItem(List<DictionaryBean> list) {
                        // Both id lists are rebuilt from scratch. For example, if only indexes 0
                        // and 3 are checked, jshtId becomes "0," and jsfyId becomes "1,". Each id
                        // keeps a trailing comma, unlike the constructor defaults, and an empty
                        // selection sends empty strings.
                        jshtId = "";
                        jsfyId = "";
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getClick() == 1) {
                                // history is indexed by the same position, so the returned list
                                // can be no longer than history.
                                history.get(i).setClick(1);
                                if (i % 2 == 1) {
                                    jsfyId = jsfyId + list.get(i).getId() + ",";
                                } else {
                                    jshtId = jshtId + list.get(i).getId() + ",";
                                }
                            } else {
                                history.get(i).setClick(0);
                            }
                        }
                        autoRefresh();
                    }
                });
                break;
            case R.id.rl_rccr_staff:
                selectStaff();
                break;
            case R.id.rl_rccr_department:
                selectDepartment();
                break;
            // The retry text in the empty-list background reloads page one through the same
            // refresh path.
            case R.id.tv_rlv_again:
                mSrlRlvRefresh.autoRefresh();
                break;
        }
    }

    //设置列表的为空时的描述文字
    private void setListBackground() {
        // Shows or hides the empty-list background from the current item count, using a fixed
        // label.
        Utils.listBackgroundVisible(mList.size(), mLlRlvBackground, mTvRlvTishi, "退租");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Bundle bundle = new Bundle();
        RepairCleaningList item = (RepairCleaningList) adapter.getItem(position);
        bundle.putString("id", item.getId());
        bundle.putString("type", RELET_TYPE);
        startActivityForResult(new Intent(getActivity(), ResetTenancyDetailsActivity.class).putExtras(
                bundle), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page one only when the details screen returns result 101 for request 100; other
        // results leave the list as it is.
        if (requestCode == 100 && resultCode == 101) mSrlRlvRefresh.autoRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // loadMore.isLoad() decides whether another page exists. It is updated from each response
        // through loadMore.isComplete.
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(getActivity())) {
                getList = false;
                getMoreListData();

            } else {
                // If a request is already running or there is no network, only the footer is
                // closed; getList is left as it is, so a running request still owns the flag.
                mSrlRlvRefresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    /**
     * Used when no further pages exist; it closes both the adapter's and the layout's load-more
     * state without touching getList.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        mSrlRlvRefresh.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //如果网络可用和正在执行获取列表标识符为True时才执行
        if (Utils.isNetworkAvailable(getActivity()) && getList) {
            getList = false;
            getListData();

        } else {
            // finishRefresh also sets getList back to true, which matters only when the network
            // check failed. When a request is running, the flag was already false and becomes true
            // early.
            finishRefresh();
        }
    }

    public void finishRefresh() {
        getList = true;
        mSrlRlvRefresh.finishRefresh();
        // Re-enables load-more, which a previous page-count limit may have switched off, so the
        // new result set can page again.
        mSrlRlvRefresh.setLoadmoreFinished(false);
    }

    /**
     * The load-more counterpart of finishRefresh; it frees getList for the next request.
     */
    private void finishLoadmore() {
        getList = true;
        mSrlRlvRefresh.finishLoadmore();
    }

    /**
     * 选择部门弹出框---员工或部门
     */
    private void selectStaff() {
        // Green with an empty message only recolours the label and arrow while the popup is open;
        // the label text stays unchanged.
        setScreeningTextView(mTvRccrStaff, "", R.color.green_style, mIvRccrStaff);
        // Mode 5 picks a department or a person for the responsible-staff filter.
        DepartmentAndPersonSelectPopupWindow departmentAndPersonSelectPopupWindow = new DepartmentAndPersonSelectPopupWindow(getActivity(),
                5, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                // Choosing a department clears any selected agent, so the query filters by
                // headDeptId alone.
                houseJJRUserId = "";
                headDeptId = popupDepartmentBean.getDepartmentId();
                autoRefresh();
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {
                // Choosing a person sets agentId but keeps any earlier headDeptId, so both can be
                // sent together.
                houseJJRUserId = popupDepartmentBean.getPersonId();
                autoRefresh();
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getPersonName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {
                // Backing out and browsing a department only update the label; the filters and the
                // list stay unchanged.
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickAllDepartment() {
                // "All" clears both staff filters, and then reloads in every case, even when
                // nothing was set.
                if (StringUtil.isNotEmpty(houseJJRUserId) || StringUtil.isNotEmpty(headDeptId)) {
                    houseJJRUserId = "";
                    headDeptId = "";
                }
                 autoRefresh();
                setScreeningTextView(mTvRccrStaff, "部门/人员", R.color.black, mIvRccrStaff);
            }

            @Override
            public void onDismiss() {
                // Dismissing greys the label and arrow but keeps whatever text was last shown.
                setScreeningTextView(mTvRccrStaff, "", R.color.black, mIvRccrStaff);
            }
        });
        departmentAndPersonSelectPopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
    }

    /**
     * 选择部门弹出框---签约部门
     */
    private void selectDepartment() {

        setScreeningTextView(mTvRccrDepartment, "", R.color.green_style, mIvRccrDepartment);
        // Mode 6 picks the signing department; even a person pick only feeds buMenId, from that
        // person's department.
        DepartmentAndPersonSelectPopupWindow departmentAndPersonSelectPopupWindow = new DepartmentAndPersonSelectPopupWindow(getActivity(),
                6, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {

                buMenId = popupDepartmentBean.getDepartmentId();
                autoRefresh();
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {

                buMenId = popupDepartmentBean.getDepartmentId();
                autoRefresh();
                // The label shows the person's name while the filter uses their department id.
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getPersonName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickAllDepartment() {
                if (StringUtil.isNotEmpty(buMenId)) {
                    buMenId = "";
                }
                autoRefresh();
                setScreeningTextView(mTvRccrDepartment, "签约部门", R.color.black, mIvRccrDepartment);
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(mTvRccrDepartment, "", R.color.black, mIvRccrDepartment);
            }
        });
        departmentAndPersonSelectPopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
    }

    /**
     * 展示筛选情况
     *
     * @param textView
     * @param msg
     * @param colorId
     */
    private void setScreeningTextView(TextView textView, String msg, int colorId, ImageView iv) {

        // The arrow turns grey only for the black "inactive" colour; any other colour uses the
        // green arrow.
        if (iv != null && colorId == R.color.black) {
            iv.setImageResource(R.drawable.sajiao_hui);
        } else {
            iv.setImageResource(R.drawable.sanjiao_lv);

        }
        // An empty msg leaves text, size and arrow visibility untouched, so callers can recolour
        // without changing the label.
        if (StringUtil.isNotEmpty(msg)) {
            // Longer labels shrink by one point per extra character, e.g. 4 chars gives 13, 6
            // chars gives 11 and 9 chars gives 8; under 4 chars uses 13.5. At 10 or more the
            // current size is kept.
            if (msg.length() >= 4 && msg.length() < 10) {
                textView.setTextSize(14 - (msg.length() - 3) * 1);
            } else if (msg.length() < 4) {
                textView.setTextSize(13.5f);
            }
            // The arrow is hidden for labels longer than 4 characters so the text has room;
            // shorter labels show it again.
            if (iv != null && msg.length() > 4) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);

            }
            textView.setText(msg);
        }
        // The colour is applied in every case, including the empty-message calls made when a popup
        // opens or closes.
        textView.setTextColor(getActivity().getResources().getColor(colorId));
    }

    /**
     * 获取表格数据
     */
    private void getListData() {

        // Resets paging before the first page is requested, so pageNo below is the first page's
        // number.
        loadMore.inItData();//初始化分页
        String urlSubtring = NetUrl.GET_ZYBGLIST;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                jsonObject.put("likeName", likeName);
            }

            // Role filters are always sent, even when empty; only likeName is left out when empty.
            jsonObject.put("contractLeaderTypes", jshtId);//合同角色查询条件
            jsonObject.put("houseLeaderTypes", jsfyId);//房源角色查询条件
            jsonObject.put("agentId", houseJJRUserId);//经纪人id
            jsonObject.put("departmentId", buMenId);//签约部门id
            jsonObject.put("headDeptId", headDeptId);//负责人部门id

            jsonObject.put("changeType", RELET_TYPE);
            jsonObject.put("changeStatus", mRepaieStateScreen);

            // Both request methods build the same filter set, and only the paging reset differs; a
            // new filter must be added to both.
            jsonObject.put("pageNo", loadMore.getPageNo());
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), urlSubtring, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                // Called before the result is checked, so the getList guard and the spinner are
                // released on every successful HTTP reply, including error codes.
                finishRefresh();
                Log.e("TAG------加载成功初始化", "获取列表返回：" + result);
                if (Utils.getResultCode(getActivity(), result)) {
                    // The fastjson parser is given the generic Type from a Gson TypeToken, so the
                    // nested list is typed as RepairCleaningList.
                    ResultArray<RepairCleaningList> resultArray = (ResultArray<RepairCleaningList>) JSON.parseObject(
                            result.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
                            }.getType());

                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        // The old list is replaced rather than appended, and mList now refers to
                        // the server's list.
                        mList = resultArray.getResult().getList();

                        mAdapter.setNewData(mList);

                        // Hands the raw response to loadMore, which updates the paging state that
                        // onLoadmore checks through isLoad().
                        loadMore.isComplete(result);
                    }
                }
                // Runs even when the result code fails, so the empty background always matches the
                // current count.
                setListBackground();
            }

            @Override
            public void onFailure() {
                Utils.showToast(getActivity(), "亲，当前网络环境欠佳，请稍后重试!");
                // A failed request still frees getList and stops the spinner, so the user can
                // retry.
                finishRefresh();
                setListBackground();
            }
        });
    }

    private void getMoreListData() {
        String urlSubtring = NetUrl.GET_ZYBGLIST;
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                jsonObject2.put("likeName", likeName);
            }

            jsonObject2.put("contractLeaderTypes", jshtId);
            jsonObject2.put("houseLeaderTypes", jsfyId);
            jsonObject2.put("agentId", houseJJRUserId);
            jsonObject2.put("headDeptId", headDeptId);
            jsonObject2.put("departmentId", buMenId);
            jsonObject2.put("changeType", RELET_TYPE);
//            状态
            jsonObject2.put("changeStatus", mRepaieStateScreen);

            // No paging reset here; the page number comes from the state that loadMore kept after
            // the previous response.
            jsonObject2.put("pageNo", loadMore.getPageNo());
            jsonObject2.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), urlSubtring, jsonObject2, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {

                // Frees getList before parsing, so a malformed response cannot leave the flag
                // stuck at false.
                finishLoadmore();
                if (Utils.getResultCode(getActivity(), result)) {
                    ResultArray<RepairCleaningList> resultArray = (ResultArray<RepairCleaningList>) JSON.parseObject(
                            result.toString(), new TypeToken<ResultArray<RepairCleaningList>>() {
                            }.getType());
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null)
                        mAdapter.addData(resultArray.getResult().getList());
                    // Runs even when the list is null, so the paging state still follows the
                    // response.
                    loadMore.isComplete(result);

                }
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                Utils.showToast(getActivity(), "亲，当前网络环境欠佳，请稍后重试!");
            }

        });

    }

    /**
     * Only stores the search term; the caller must call autoRefresh for it to take effect.
     */
    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    /**
     * The null check makes it safe to call before onCreateView has bound the refresh layout.
     */
    public void autoRefresh() {
        if (mSrlRlvRefresh != null) mSrlRlvRefresh.autoRefresh();
    }

    /**
     * Reflects only the last first-page result; pages added by load-more go to the adapter
     * instead.
     */
    public boolean haveList() {
        return mList != null && mList.size() > 0;
    }

    /**
     * Until this is set to true, tab changes update the status filter without reloading the list.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getLikeName() {
        return likeName;
    }
}
