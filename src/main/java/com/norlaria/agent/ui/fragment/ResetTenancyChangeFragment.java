/*
 * Shows a paged list of change records of type "4" and lets the user filter them by a status tab,
 * by contract and house role types, by staff or head department, by signing department and by a
 * keyword the host sets through setLikeName. Every filter lives in a field, and any change calls
 * autoRefresh. That starts the refresh layout, whose onRefresh calls getListData, which resets
 * paging and replaces the list. Pulling up calls onLoadmore, whose getMoreListData appends the
 * next page. The getList flag lets only one request run at a time, and the loading flag decides
 * whether a tab change refreshes at once.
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

public class ResetTenancyChangeFragment extends Fragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private View view;
    private LinearLayout mLlRccrDpmDegreeScreen, mLlRlvBackground;
    private XTabLayout mTlRccrLayout;
    private TextView mTvRccrRole, mTvRccrStaff, mTvRccrDepartment, mTvRlvTishi,
            mTvRlvAgain, mTvBody;
    private RelativeLayout mRlRccrRole, mRlRccrStaff, mRlRccrDepartment, mRlRlvParent;
    private RecyclerView mRvRlvRecycler;
    private SmartRefreshLayout mSrlRlvRefresh;
    private ImageView mIvRlvBgImg, mIvRccrRole, mIvRccrStaff, mIvRccrDepartment;
    private View mVRlvTranslucent;
    /**
     * Tab labels in the order chooseStatus reads positions 0 to 4. The tab loop in initData
     * indexes this array by tab position, so its length must match the number of tabs added.
     */
    private Integer[] tablaNames = {R.string.quan_bu ,R.string.to_be_treated,
            R.string.yi_tong_guo,R.string.already_reject,R.string.cancel};
    private ResetTenancyAdapter mAdapter;
    /**
     * Sent as changeType in both list requests and handed to the adapter; onItemClick passes the
     * literal "4" instead of this constant.
     */
    private static final String CHANGE_TYPE = "4";
    private LoadMore loadMore;//翻页
    private List<RepairCleaningList> mList = new ArrayList<>();
    /**
     * Filter values sent with every list request. Apart from mRepaieStateScreen, they stay null
     * until a popup or setLikeName assigns them.
     */
    private String mRepaieStateScreen, houseJJRUserId, buMenId, likeName,
            headDeptId;
    /**
     * Options for the role popup. Even indices are contract roles and odd indices are house roles,
     * and the popup handler uses this parity to split the ids.
     */
    private List<DictionaryBean> roleList = new ArrayList<>();
    /**
     * Remembers which roles are checked, index for index with roleList, so a popup opened again
     * shows the last choice.
     */
    private List<DictionaryBean> history = new ArrayList<>();
    /**
     * While false, a tab change only records the status and starts no refresh. The host turns it
     * on through setLoading.
     */
    private boolean loading = false; //是否应该加载框数据
    /**
     * True when no list request is running. It is cleared just before a request and set again in
     * finishRefresh or finishLoadmore.
     */
    private boolean getList = true; //是否可以进行数据请求
    /**
     * The defaults equal the ids of every role entry at an even index (0, 2, 4, 6, 8), which gives
     * "0,1,2,3,5". jsfyId takes the odd indices (1, 3, 5, 7), which gives "0,1,2,3".
     */
    private String jshtId = "0,1,2,3,5";//角色类型(合同)
    private String jsfyId = "0,1,2,3";//角色类型(房源)

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.reset_tenancu_quit_fragment, container, false);
        // initView must run before initData, because initData uses the views it looks up.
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

        // All four clickable views go to onClick, which switches on the view id.
        mRlRccrRole.setOnClickListener(this);
        mRlRccrStaff.setOnClickListener(this);
        mRlRccrDepartment.setOnClickListener(this);
        mTvRlvAgain.setOnClickListener(this);
    }

    /**
     * Builds the same nine role entries in both lists, all with click state 1, so every role
     * starts checked, which matches the default id strings.
     */
    private void initData() {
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
        // Runs while mList is still empty, so the background views start in their no-data state.
        setListBackground();
        loadMore = new LoadMore(getActivity());
        mRvRlvRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ResetTenancyAdapter(getActivity(), CHANGE_TYPE, R.layout.item_reset_tenancy, mList);
        mRvRlvRecycler.setAdapter(mAdapter);
        mSrlRlvRefresh.setEnableRefresh(true);
        mSrlRlvRefresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);//条目点击
        // Five tabs are added below, one per entry in tablaNames. The label loop uses getTabCount,
        // so adding a tab without adding a label would index past the array.
        mTlRccrLayout.setxTabDisplayNum(5);
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        mTlRccrLayout.addTab(mTlRccrLayout.newTab());
        for (int i = 0; i < mTlRccrLayout.getTabCount(); i++) {
            mTlRccrLayout.getTabAt(i).setText(tablaNames[i]);
        }
        // The listener is set before the default tab is chosen, so any selection event that
        // follows already reaches chooseStatus.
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
        mTlRccrLayout.getTabAt(0).select();//默认选中全部
        // Called directly so the status filter is set whether or not select() on the first tab
        // fires onTabSelected.
        chooseStatus(0);

    }

    /**
     * Maps a tab position to the changeStatus value. Position 0 gives "" (no status filter) and
     * positions 1 to 4 give "1" to "4". Any other position leaves the previous value in place.
     */
    public void chooseStatus(int posion) {
        switch (posion) {
            case 0:
                mRepaieStateScreen = "";
                break;
            case 1:
                mRepaieStateScreen = "1";
                break;
            case 2:
                mRepaieStateScreen = "2";
                break;
            case 3:
                mRepaieStateScreen = "3";
                break;
            case 4:
                mRepaieStateScreen = "4";
                break;

        }
        // A refresh runs only after the host has called setLoading(true). Before that, the new
        // status is used by the next refresh from any source.
        if (loading) {
            mSrlRlvRefresh.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_rccr_role:
                // A new popup is built on every click, with roleList as the options and history as
                // the checked state.
                RolePopupWindow rolePopupWindow = new RolePopupWindow(getActivity(), roleList);
                rolePopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
                rolePopupWindow.setList(history);
                rolePopupWindow.setOnClickPopupWindowItem(new RolePopupWindow.OnClickPopupWindowItem() {
                    @Override
                    public void onClickPopupWindowItem(List<DictionaryBean> dic) {
                        // Rebuilds both id strings from scratch. For example, if indices 0 and 3
                        // are checked, jshtId becomes "0," and jsfyId becomes "1,", each with a
                        // trailing comma. If nothing is checked, both are sent as "".
                        jshtId = "";
                        jsfyId = "";
                        for (int i = 0; i < dic.size(); i++) {
                            if (dic.get(i).getClick() == 1) {
                                // Indexes history with the popup's position i, so the list the
                                // popup returns must keep the length and order of history.
                                history.get(i).setClick(1);
                                if (i % 2 == 1) {
                                    jsfyId = jsfyId + dic.get(i).getId() + ",";
                                } else {
                                    jshtId = jshtId + dic.get(i).getId() + ",";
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
            case R.id.tv_rlv_again:
                // Retry control on the empty or error background. It goes through the refresh
                // layout, so the getList guard in onRefresh still applies.
                mSrlRlvRefresh.autoRefresh();
                break;
        }
    }

    private void setListBackground() {
        // Runs after each first-page success or failure, so the background follows the current
        // mList size. mList changes only when a first page parses with a non-null list.
        Utils.listBackgroundVisible(mList.size(), mLlRlvBackground, mTvRlvTishi, "退租");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", ((RepairCleaningList) adapter.getItem(position)).getId());
        bundle.putString("type", "4");
        startActivityForResult(new Intent(getActivity(), ResetTenancyDetailsActivity.class).putExtras(bundle), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the details screen returns result code 101 for request code 100, so
        // a plain back press leaves the list as it is.
        switch (resultCode) {
            case 101://刷新数据
                if (requestCode == 100) {
                    mSrlRlvRefresh.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // loadMore.isLoad decides whether more pages remain, based on what loadMore.isComplete
        // recorded from the last response.
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(getActivity())) {
                getList = false;
                getMoreListData();
            } else {
                mSrlRlvRefresh.finishLoadmore();
            }
        } else {
            // No more pages, so both the adapter's and the layout's load-more states are closed.
            completeLoadMore();
        }
    }

    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        mSrlRlvRefresh.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same guard as load more. When it fails, finishRefresh stops the spinner and sets getList
        // back to true.
        if (Utils.isNetworkAvailable(getActivity()) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    public void finishRefresh() {
        getList = true;
        mSrlRlvRefresh.finishRefresh();
        // Re-enables pull-up after an earlier page marked the list as finished, because a refresh
        // starts paging again from the first page.
        mSrlRlvRefresh.setLoadmoreFinished(false);//恢复上拉状态
    }

    private void finishLoadmore() {
        // Frees the request guard after a load-more request, whether it succeeded or failed.
        getList = true;
        mSrlRlvRefresh.finishLoadmore();
    }

    private void selectStaff() {
        // Turns the staff label green with an empty text while the popup is open. onDismiss turns
        // it black again without changing the label.
        setScreeningTextView(mTvRccrStaff, "", R.color.green_style, mIvRccrStaff);
        DepartmentAndPersonSelectPopupWindow departmentAndPersonSelectPopupWindow
                = new DepartmentAndPersonSelectPopupWindow(getActivity(), 5, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {//选择本部门
                // Choosing a department clears any chosen person, so only headDeptId filters.
                houseJJRUserId = "";
                headDeptId = popupDepartmentBean.getDepartmentId();
                autoRefresh();
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {//选择人员
                // Choosing a person sets agentId but leaves headDeptId as it was, so a department
                // chosen earlier is sent as well.
                houseJJRUserId = popupDepartmentBean.getPersonId();
                autoRefresh();
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getPersonName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {//选择上级分类
                // Moving up or across levels only updates the label. The filters stay unchanged
                // until a department or person is chosen.
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {//选择任意层级
                setScreeningTextView(mTvRccrStaff, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrStaff);
            }

            @Override
            public void onClickAllDepartment() {//选择全部部门
                // Clears both staff filters, then refreshes in every case and restores the "部门/人员"
                // label in black.
                if (StringUtil.isNotEmpty(houseJJRUserId) || StringUtil.isNotEmpty(headDeptId)) {
                    houseJJRUserId = "";
                    headDeptId = "";
                }
                autoRefresh();
                setScreeningTextView(mTvRccrStaff, "部门/人员", R.color.black, mIvRccrStaff);
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(mTvRccrStaff, "", R.color.black, mIvRccrStaff);
            }
        });
        departmentAndPersonSelectPopupWindow.init(mLlRccrDpmDegreeScreen, mVRlvTranslucent);
    }

    private void selectDepartment() {
        // Signing-department filter, opened with mode 6 rather than 5. Every choice writes only
        // buMenId.
        setScreeningTextView(mTvRccrDepartment, "", R.color.green_style, mIvRccrDepartment);
        DepartmentAndPersonSelectPopupWindow departmentAndPersonSelectPopupWindow
                = new DepartmentAndPersonSelectPopupWindow(getActivity(), 6, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {//选择本部门
                buMenId = popupDepartmentBean.getDepartmentId();
                autoRefresh();
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {//选择人员
                // When a person is chosen here, the filter uses that person's department id, while
                // the label shows the person's name.
                buMenId = popupDepartmentBean.getDepartmentId();
                autoRefresh();
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getPersonName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {//选择上级分类
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {//选择任意层级
                setScreeningTextView(mTvRccrDepartment, popupDepartmentBean.getDepartmentName(), R.color.green_style, mIvRccrDepartment);
            }

            @Override
            public void onClickAllDepartment() {//选择全部部门
                // Clears the signing department, then refreshes and restores the "签约部门" label in
                // black.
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
     * 设置筛选栏的文字、颜色和箭头图标
     */
    private void setScreeningTextView(TextView textView, String text, int colors, ImageView img) {
        // Black means "no active filter" and shows the grey arrow. Any other colour shows the
        // green arrow.
        if (img != null && colors == R.color.black) {
            img.setImageResource(R.drawable.sajiao_hui);
        } else {
            img.setImageResource(R.drawable.sanjiao_lv);
        }
        if (StringUtil.isNotEmpty(text)) {
            // Font size falls by one per character over three. For example, 4 characters give 13
            // and 9 characters give 8. Under 4 characters the size is 13.5, and 10 or more keep
            // the current size.
            if (text.length() >= 4 && text.length() < 10) {
                textView.setTextSize(14 - (text.length() - 3) * 1);
            } else if (text.length() < 4) {
                textView.setTextSize(13.5f);
            }
            // The arrow is hidden for labels longer than four characters, so long names have room.
            if (img != null && text.length() > 4) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
            }
            textView.setText(text);
        }
        // An empty text changes only the colour and the arrow. This marks a popup as open or
        // closed while keeping the label.
        textView.setTextColor(getActivity().getResources().getColor(colors));
    }

    private void getListData() {
        // Resets paging before getPageNo is read, so a refresh always asks for the first page.
        loadMore.inItData();
        String url = NetUrl.GET_ZYBGLIST;
        JSONObject json = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                json.put("likeName", likeName);
            }
            json.put("contractLeaderTypes", jshtId);
            json.put("houseLeaderTypes", jsfyId);
            json.put("agentId", houseJJRUserId);
            json.put("headDeptId", headDeptId);
            json.put("departmentId", buMenId);
            json.put("changeType", CHANGE_TYPE);//4:退租
            json.put("changeStatus", mRepaieStateScreen);
            json.put("pageNo", loadMore.getPageNo());
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener calls finishRefresh before parsing the response, so the guard is freed even
        // when the result code check fails.
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                finishRefresh();
                Log.e("TAG------加载成功初始化", "获取列表返回：" + response);
                if (Utils.getResultCode(getActivity(), response)) {
                    // fastjson parses into the generic type taken from a Gson TypeToken, which
                    // keeps the RepairCleaningList element type.
                    ResultArray<RepairCleaningList> mResultArray = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArray<RepairCleaningList>>() {
                            }.getType());
                    // When the result or its list is null, the old items stay, and loadMore is not
                    // updated for this response.
                    if (mResultArray.getResult() != null && mResultArray.getResult().getList() != null) {
                        mList = mResultArray.getResult().getList();
                        mAdapter.setNewData(mList);
                        // Records the paging state that onLoadmore later reads through isLoad.
                        loadMore.isComplete(response);
                    }
                }
                setListBackground();
            }

            @Override
            public void onFailure() {
                Utils.showToast(getActivity(), "亲，当前网络环境欠佳，请稍后重试!");
                finishRefresh();
                setListBackground();
            }
        });
    }

    /**
     * Sends the same filters as getListData but does not reset paging, so pageNo is whatever
     * loadMore holds after the last isComplete.
     */
    private void getMoreListData() {
        String url = NetUrl.GET_ZYBGLIST;
        new JSONObject();
        JSONObject json = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(likeName)) {
                json.put("likeName", likeName);
            }
            json.put("contractLeaderTypes", jshtId);
            json.put("houseLeaderTypes", jsfyId);
            json.put("agentId", houseJJRUserId);
            json.put("headDeptId", headDeptId);
            json.put("departmentId", buMenId);
            json.put("changeType", CHANGE_TYPE);//4:退租
            json.put("changeStatus", mRepaieStateScreen);
            json.put("pageNo", loadMore.getPageNo());
            json.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                finishLoadmore();
                if (Utils.getResultCode(getActivity(), response)) {
                    ResultArray<RepairCleaningList> mResultArray = JSON.parseObject(response.toString(),
                            new TypeToken<ResultArray<RepairCleaningList>>() {
                            }.getType());
                    if (mResultArray.getResult() != null && mResultArray.getResult().getList() != null) {
                        // Appends to the adapter. A missing list adds nothing, but the paging
                        // state is still updated below.
                        mAdapter.addData(mResultArray.getResult().getList());
                    }
                    loadMore.isComplete(response);
                }
            }

            @Override
            public void onFailure() {
                finishLoadmore();
                // On failure the guard is freed and a toast is shown. The items already loaded
                // stay.
                Utils.showToast(getActivity(), "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Only stores the keyword. The caller must call autoRefresh for it to take effect.
     */
    public void setLikeName(String likeName) {
        this.likeName = likeName;
    }

    public String getLikeName() {
        return likeName;
    }

    public void autoRefresh() {
        // Null before onCreateView has run, so a host may call this early with no effect.
        if (null != mSrlRlvRefresh) {
            mSrlRlvRefresh.autoRefresh();
        }
    }

    public boolean haveList() {
        // Reflects only the last first-page result, or the empty starting list if none has parsed
        // yet.
        return mList != null && mList.size() > 0;
    }

    public void setLoading(boolean loading) {
        // Lets the host decide when tab changes start a refresh at once. See chooseStatus.
        this.loading = loading;
    }


}
