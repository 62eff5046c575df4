/*
 * Shows a pull-to-refresh, paged list of guests of renter type "2" and lets the user narrow it by
 * status, degree, location, department and an outside filter bean. Each filter control stores its
 * choice in a field and calls autoRefresh on the SmartRefreshLayout, and the layout then calls
 * onRefresh. onRefresh builds a JSON request from all those fields in getListData and replaces the
 * adapter data, while onLoadmore sends the same fields through getMoreList and appends the
 * results. The getList flag keeps a second request from starting while one is pending. Tapping a
 * row opens the follow-up details screen, and a result code of 100 from it refreshes the list.
 */
package com.norlaria.agent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.AreaCircleBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.Guest;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.PublicAndPrivateTenantSelectBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.interfaces.ListListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.DictionaryManager;
import com.norlaria.agent.ui.activity.MainActivity;
import com.norlaria.agent.ui.activity.TenantFollowUpDetailsActivity;
import com.norlaria.agent.ui.adapter.ReserveTenantAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.ui.widget.LocationPopupWindow;
import com.norlaria.agent.ui.widget.TextMenuPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PrivateTenantFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    /**
     * Backs the adapter, but getListData points this field at the list from each new response, so
     * code outside should read it again after every refresh.
     */
    private List<Guest> mList = new ArrayList<>();
    private ReserveTenantAdapter mAdapter;
    /**
     * Set from outside through setLoadingBoolean and read once in initData, where it decides
     * whether the list loads by itself when the view is first built.
     */
    private boolean loading = false;
    /**
     * Sent as guRenterType in every request and handed to the adapter, so this fragment only asks
     * for guests of this one type.
     */
    private String guRenterType = "2";
    /**
     * Gate against overlapping requests: onRefresh and onLoadmore set it to false before posting,
     * and finishRefresh or finishLoadmore set it back to true.
     */
    private boolean getList = true;
    /**
     * Sent only when non-empty, and cleared whenever the status or degree dialog is opened, so
     * picking either of those drops any keyword search.
     */
    private String keyWords = "";
    /**
     * Starts at "1", matching the "正常" label set in initView; it stays non-empty for every option
     * in showStateDialog, so it is always sent.
     */
    private String guNewStatus = "1";
    private LoadMore loadMore;
    private TextView tv_guest_statu;
    private String guestResource = "";
    /**
     * Empty means no degree filter, and then guImportanceTypeId is left out of the request.
     */
    private String guChengdu = "";//程度筛选id
    /**
     * Filled only by setChengDu, which puts an "全部" entry with an empty id at index 0, so a size
     * of 1 means the server returned no degrees.
     */
    private ArrayList<DictionaryBean> chengduList = new ArrayList<DictionaryBean>();
    private TextView tv_guest_chengdu;

    /**
     * Person filter; set together with departmentId when a person is picked, and cleared when only
     * a department is picked.
     */
    private String guNowCreateId;
    private String departmentId;
    /**
     * Stays null until screening is called; while null, none of the extra filter keys are added to
     * the request.
     */
    private PublicAndPrivateTenantSelectBean bean;//筛选的接口传递过来的实体类
    private String guCityId;//城市id
    private String guTownId;//商圈id
    private String guDistrictId;//行政区id

    /**
     * Plain accessor; nothing else in this fragment reads guestResource.
     */
    public String getGuestResource() {
        return guestResource;
    }

    public void setGuestResource(String guestResource) {
        this.guestResource = guestResource;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public PrivateTenantFragment() {
    }

    /**
     * Must be called before initData runs if the list should load on its own when the fragment is
     * first shown.
     */
    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
    }


    @Override
    protected void createView() {
        mContext = getActivity();
    }


    @Override
    protected void initView() {
        // gSL, gRV, gTV, gV and gIV look up views by id in the inflated layout; they come from
        // BaseFragment.
        srl_rlv_refresh = gSL(R.id.srl_rlv_refresh);
        rv_rlv_recycler = gRV(R.id.rv_rlv_recycler);
        tv_guest_statu = gTV(R.id.tv_guest_statu);
        tv_guest_chengdu = gTV(R.id.tv_guest_chengdu);
        tv_guest_statu.setText("正常");
        // Both filter labels get an empty-string tag, so a later getTag() call returns "" and not
        // null.
        tv_guest_statu.setTag("");
        guNewStatus = "1";
        tv_guest_chengdu.setTag("");
    }


    @Override
    protected void initData() {
        // Quietly fetches the degree list ahead of time; the result arrives on mHandler as what=1,
        // which only stores it and shows no dialog.
        DictionaryManager.instance().getChengDuList(mContext, false, mHandler, 1);//获取程度数据
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds mList at this point, but each refresh passes the new list through
        // setNewData instead of relying on this reference.
        mAdapter = new ReserveTenantAdapter(getActivity(), guRenterType, R.layout.item_reservetenant, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // The first load needs three things at once: a network connection, the loading flag set
        // beforehand, and the list-view permission.
        if (Utils.isNetworkAvailable(getActivity()) && loading && Utils.havePermissi("fq_zyc_zk_sk_lbck")) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    private void setListBackground() {
        // Shows or hides the empty-list background from the current list size, with "私客" as the
        // label.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "私客");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                srl_rlv_refresh.autoRefresh();
                break;
            case R.id.iv_fg_openDrawer:
                openDrawer();
                break;
            case R.id.ll_guest_statu:
                // Every filter that reloads the list first checks the same list-view permission
                // that onRefresh checks.
                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_lbck")) {
                    keyWords = "";
                    showStateDialog(tv_guest_statu, gIV(R.id.iv_guest_statu));
                }
                break;
            case R.id.ll_guest_chengdu:
                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_lbck")) {
                    keyWords = "";
                    // With no cached degrees it fetches them with what=0, so the handler saves
                    // them and then opens the dialog.
                    if (chengduList == null || chengduList.size() == 0) {
                        DictionaryManager.instance().getChengDuList(mContext, true, mHandler, 0);
                    } else {
                        if (chengduList.size() > 0) {
                            showListDialog(chengduList, tv_guest_chengdu, gIV(R.id.iv_guest_chengdu));
                            // Size 1 means only the "全部" entry is cached; the dialog still opens,
                            // and another quiet fetch tries to fill the list for next time.
                            if (chengduList.size() == 1) {
                                DictionaryManager.instance().getChengDuList(mContext, false, mHandler, 1);
                            }
                        }
                    }
                }
                break;
            case R.id.rl_guest_address://选择地址：城市商圈
                chooseAreaAndCircle();
                break;
            case R.id.rl_guest_department://选择部门
                selectDepartment();
                break;
        }
    }


    /**
     * 选择区域和商圈
     */
    private void chooseAreaAndCircle() {
        // Turns the label green with an empty name, which changes only the colour and arrow icon
        // and keeps the current text while the popup is open.
        setAddressText("", R.color.green_style);
        LocationPopupWindow mPopupWindow = new LocationPopupWindow(getActivity());
        mPopupWindow.setOnDialogClickListener(new LocationPopupWindow.DialogClickListenerInterface() {
            @Override
            public void areaListChooseNoLimit(AreaCircleBean cityBean) {//城市
                String cityStr = "";
                if (cityBean != null && StringUtil.isNotEmpty(cityBean.getId())) {
                    guCityId = cityBean.getId();
                    cityStr = cityBean.getName();
                }
                //当选择的是城市的时候别把商圈和行政区的数据传了
                guTownId = "";
                guDistrictId = "";
                setAddressText(cityStr, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void circleListChooseNoLimit(AreaCircleBean areaBean, AreaCircleBean circleBean) {//商圈
                if (areaBean != null && StringUtil.isNotEmpty(areaBean.getId())) {
                    guCityId = areaBean.getId();
                }
                String circleStr = "";
                if (circleBean != null && StringUtil.isNotEmpty(circleBean.getId())) {
                    guTownId = circleBean.getId();
                    circleStr = circleBean.getName();
                }
                //当选择的是商圈的时候别把行政区的数据传了
                guDistrictId = "";
                setAddressText(circleStr, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void circleListChooseOther(AreaCircleBean areaBean, AreaCircleBean circleBean, AreaCircleBean townBean) {//行政区
                if (areaBean != null && StringUtil.isNotEmpty(areaBean.getId())) {
                    guCityId = areaBean.getId();
                }
                String circleStr = "";
                if (circleBean != null && StringUtil.isNotEmpty(circleBean.getId())) {
                    guTownId = circleBean.getId();
                    circleStr = circleBean.getName();
                }
                if (townBean != null && StringUtil.isNotEmpty(townBean.getId())) {
                    guDistrictId = townBean.getId();
                    // If the district has no name, the label stays as the circle name alone.
                    circleStr = StringUtil.isNotEmpty(townBean.getName()) ? circleStr + "-" + townBean.getName() : circleStr;
                }
                setAddressText(circleStr, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void cityListChooseNoLimit() {
                guCityId = "";
                guTownId = "";
                guDistrictId = "";
                setAddressText("位置", R.color.black);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {
                // Only the colour and icon go back to black here; the label text stays whatever
                // the last choice set.
                setAddressText("", R.color.black);
            }
        });
        // Anchored below the filter bar, with the translucent view behind it.
        mPopupWindow.init(gV(R.id.ll_ft_select_bar), gV(R.id.v_rlv_translucent));
    }


    private void setAddressText(String departmentName, int color) {
        setScreeningTextView(gTV(R.id.tv_guest_address), departmentName, color, gIV(R.id.iv_guest_address));
    }

    /**
     * 选择部门
     */
    private void selectDepartment() {
        setDepartmentText("", R.color.green_style);
        DepartmentAndPersonSelectPopupWindow mPopupWindow = new DepartmentAndPersonSelectPopupWindow(getActivity(), 0, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean bean) {
                departmentId = bean.getDepartmentId();
                guNowCreateId = "";
                setDepartmentText(bean.getDepartmentName(), R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean bean) {
                departmentId = bean.getDepartmentId();
                guNowCreateId = bean.getPersonId();
                setDepartmentText(bean.getPersonName(), R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onClickBackingOut(PopupDepartmentBean bean) {
                setDepartmentText(bean.getDepartmentName(), R.color.green_style);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean bean) {
                setDepartmentText(bean.getDepartmentName(), R.color.green_style);
            }

            @Override
            public void onClickAllDepartment() {
                // Refreshes only if a department or person filter was actually set, so choosing
                // "all" again does not reload the list.
                if (StringUtil.isNotEmpty(departmentId) || StringUtil.isNotEmpty(guNowCreateId)) {
                    departmentId = "";
                    guNowCreateId = "";
                    srl_rlv_refresh.autoRefresh();
                }
                setDepartmentText("部门", R.color.black);
            }

            @Override
            public void onDismiss() {
                setDepartmentText("", R.color.black);
            }
        });
        mPopupWindow.init(gV(R.id.ll_ft_select_bar), gV(R.id.v_rlv_translucent));
    }


    private void setDepartmentText(String departmentName, int color) {
        setScreeningTextView(gTV(R.id.tv_guest_department), departmentName, color, gIV(R.id.iv_guest_department));
    }

    /**
     * 设置彩色筛选
     */
    private void setScreeningTextView(TextView textView, String name, int color, ImageView imageView) {
        if (color == R.color.black) {//黑色文字用灰色三角
            imageView.setImageResource(R.drawable.sajiao_hui);
        } else {
            imageView.setImageResource(R.drawable.sanjiao_lv);//其他用绿色三角
        }

        if (StringUtil.isNotEmpty(name)) {
            // Lengths 4 to 9 shrink the text one point per extra character, e.g. 4 chars gives 13
            // and 9 chars gives 8; 10 or more keeps the current size.
            if ((name).length() >= 4 && (name).length() < 10) {
                textView.setTextSize(14 - ((name).length() - 3));
            } else if ((name).length() < 4) {
                textView.setTextSize(13.5f);
            }
            // Names over 4 characters hide the arrow, to leave the text more room.
            if ((name).length() > 4) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            textView.setText(name);

        }
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 筛选
     */
    public void screening(PublicAndPrivateTenantSelectBean bean) {
        this.bean = bean;
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        gV(R.id.ll_guest_statu).setOnClickListener(this);
        gV(R.id.ll_guest_chengdu).setOnClickListener(this);
        gV(R.id.iv_fg_openDrawer).setOnClickListener(this);
        gV(R.id.rl_guest_address).setOnClickListener(this);
        gV(R.id.rl_guest_department).setOnClickListener(this);
    }

    public List getList() {
        return mList;
    }

    public boolean haveList() {
        // True only when the list holds at least one guest.
        if (mList != null && mList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the first-page request and replaces the list with the result; it runs only through
     * onRefresh, which has already closed the getList gate.
     */
    private void getListData() {
        // Called on the LoadMore helper before getPageNo is read further down, so the page number
        // sent comes from the helper after this call.
        loadMore.inItData();

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("guRenterType", guRenterType);//客户属性
        if (StringUtil.isNotEmpty(keyWords)) {
            jsonObj.put("keyWords", keyWords);// 关键词
        }
        if (StringUtil.isNotEmpty(guNewStatus)) {
            jsonObj.put("guNewStatus", guNewStatus);//客户状态 0全部 1：正常，2：我租，3：他租，4：已退，5：无效
        }
        if (StringUtil.isNotEmpty(guChengdu)) {
            jsonObj.put("guImportanceTypeId", guChengdu);
        }
        // The department, person and location ids are added even when empty, unlike keyWords,
        // status and degree, which are left out when empty.
        jsonObj.put("departmentId", departmentId);//部门ID
        jsonObj.put("guNowCreateId", guNowCreateId);//部门人员id
        jsonObj.put("guCityId", guCityId);//城市id
        jsonObj.put("guTownId", guTownId);//商圈id
        jsonObj.put("guDistrictId", guDistrictId);//行政区id
        if (bean != null) {//bean==null证明没有筛选
            jsonObj.put("guXuqiuZhengZu", bean.getDemandType());//需求类型
            jsonObj.put("guSourceTypeId", bean.getSource());//来源ID
            jsonObj.put("guSourceTypeName", bean.getSourceName());//来源名称
            jsonObj.put("guCt", bean.getInputTime());//录入时间
            jsonObj.put("guRuZhuTime", bean.getCheckInTime());//入住时间
            jsonObj.put("guMinMoney", bean.getMinPrice());//最小金额
            jsonObj.put("guMaxMoney", bean.getMaxPrice());//最大金额
            jsonObj.put("guCustomerSource", bean.getSourceType());//客户来源类型

        }
        jsonObj.put("pageNo", loadMore.getPageNo());//页码
        // The page size is sent as the string "10", and getMoreList sends the same.
        jsonObj.put("pageSize", "10");//条数

        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_GUEST_DATA, jsonObj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // fastjson parses the reply, using the Gson TypeToken only to supply the generic
                // ResultArray<Guest> type.
                ResultArray<Guest> result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Guest>>() {
                }.getType());
                mList.clear();
                if (result.getResult() != null && result.getResult().getList() != null) {
                    // If the response has no result or no list, mList stays the cleared empty
                    // list, so the empty background shows.
                    mList = result.getResult().getList();
                }
                // Lets LoadMore look at the raw response; onLoadmore later asks loadMore.isLoad()
                // whether another page may be fetched.
                loadMore.isComplete(response);
                mAdapter.setNewData(mList);
                setListBackground();
                // Success and failure both end in finishRefresh, which reopens the getList gate
                // and allows load-more again.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                setListBackground();
                finishRefresh();
            }
        });
    }

    /**
     * Sends the same filters as getListData but with loadMore's current page, and appends the rows
     * without clearing what is already shown.
     */
    private void getMoreList() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("guRenterType", guRenterType);//客户属性
        if (StringUtil.isNotEmpty(keyWords)) {
            jsonObj.put("keyWords", keyWords);// 关键词
        }
        if (StringUtil.isNotEmpty(guNewStatus)) {
            jsonObj.put("guNewStatus", guNewStatus);//客户状态 0全部 1：正常，2：我租，3：他租，4：已退，5：无效
        }
        if (StringUtil.isNotEmpty(guChengdu)) {
            jsonObj.put("guImportanceTypeId", guChengdu);
        }
        jsonObj.put("departmentId", departmentId);//部门ID
        jsonObj.put("guNowCreateId", guNowCreateId);//部门人员id
        jsonObj.put("guCityId", guCityId);//城市id
        jsonObj.put("guTownId", guTownId);//商圈id
        jsonObj.put("guDistrictId", guDistrictId);//行政区id
        if (bean != null) {//bean==null证明没有筛选
            jsonObj.put("guXuqiuZhengZu", bean.getDemandType());//需求类型
            jsonObj.put("guSourceTypeId", bean.getSource());//来源ID
            jsonObj.put("guSourceTypeName", bean.getSourceName());//来源名称
            jsonObj.put("guCt", bean.getInputTime());//录入时间
            jsonObj.put("guRuZhuTime", bean.getCheckInTime());//入住时间
            jsonObj.put("guMinMoney", bean.getMinPrice());//最小金额
            jsonObj.put("guMaxMoney", bean.getMaxPrice());//最大金额
            jsonObj.put("guCustomerSource", bean.getSourceType());//客户来源类型

        }
        jsonObj.put("pageNo", loadMore.getPageNo());//页码
        jsonObj.put("pageSize", "10");//条数
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_GUEST_DATA, jsonObj, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                ResultArray<Guest> result = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Guest>>() {
                }.getType());
                if (result.getResult() != null && result.getResult().getList() != null) {
                    // addData appends to the adapter's data; the empty background is not
                    // recalculated here.
                    mAdapter.addData(result.getResult().getList());
                }
                loadMore.isComplete(response);
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                // On failure no message is shown; this only stops the spinner and reopens the
                // gate.
                finishLoadmore();
            }
        });
    }


    private void openDrawer() {
        ((MainActivity) getActivity()).openDrawer();
    }

    private void closeDrawer() {
        ((MainActivity) getActivity()).closeDrawer();
    }

    /**
     * Receives the degree list sent by DictionaryManager; the message's what value is the mode
     * code passed to getChengDuList.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle;
            switch (msg.what) {
                case 0://更新程度数据并弹出选择框
                    bundle = msg.getData();
                    // The list is read from the "list" key of the Message bundle as a serialized
                    // ArrayList.
                    ArrayList<DictionaryBean> list = (ArrayList<DictionaryBean>) bundle.getSerializable("list");
                    setChengDu(list);
                    showListDialog(chengduList, tv_guest_chengdu, gIV(R.id.iv_guest_chengdu));
                    break;
                case 1://仅更新程度数据
                    bundle = msg.getData();
                    ArrayList<DictionaryBean> listties = (ArrayList<DictionaryBean>) bundle.getSerializable("list");
                    setChengDu(listties);
                    break;
            }
        }
    };

    /**
     * Rebuilds the cache from scratch, so repeated fetches do not pile up duplicate entries.
     */
    public void setChengDu(ArrayList<DictionaryBean> list) {
        chengduList.clear();
        DictionaryBean bean = new DictionaryBean();
        bean.setKey("全部");
        // The "全部" entry has an empty id, so choosing it sets guChengdu to "" and drops the degree
        // filter.
        bean.setId("");
        chengduList.add(bean);
        chengduList.addAll(list);
    }


    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // The null check lets callers use this before initView has bound the layout.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    public void showListDialog(final List<DictionaryBean> lists, final TextView

            textView, ImageView imageView) {
        setScreeningTextView(textView, "", R.color.green_style, imageView);
        TextMenuPopupWindow mPopupWindow = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String str, int position) {
                guChengdu = id;
                if (position == 0) {
                    textView.setText(getString(R.string.degree));
                } else {
                    textView.setText(str);
                }
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(textView, "", R.color.black, imageView);
            }
        });
        for (DictionaryBean bean : lists) {
            mPopupWindow.addItem(bean.getKey(), bean.getId());
        }
        // Marks the current degree as selected in the menu.
        mPopupWindow.setSelectId(guChengdu);
        mPopupWindow.show(gV(R.id.ll_ft_select_bar));
    }


    public void showStateDialog(final TextView

            textView, ImageView imageView) {
        setScreeningTextView(textView, "", R.color.green_style, imageView);
        TextMenuPopupWindow mPopupWindow = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String id, String str, int position) {
                // Position 0 is "全部" with id "0", which is still sent as guNewStatus, unlike the
                // empty degree id.
                guNewStatus = id;
                if (position == 0) {
                    textView.setText(getString(R.string.state));
                } else {
                    textView.setText(str);
                }
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {
                setScreeningTextView(textView, "", R.color.black, imageView);
            }
        });
        // The ids match the status codes noted in getListData: 0 all, 1 normal, 2 rented by us, 3
        // rented by others, 4 withdrawn, 5 invalid.
        mPopupWindow.addItem("全部", "0");
        mPopupWindow.addItem("正常", "1");
        mPopupWindow.addItem("我租", "2");
        mPopupWindow.addItem("他租", "3");
        mPopupWindow.addItem("已退", "4");
        mPopupWindow.addItem("无效", "5");
        mPopupWindow.setSelectId(guNewStatus);
        mPopupWindow.show(gV(R.id.ll_ft_select_bar));

    }

    // 结束刷新并重置加载更多状态
    private void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // After a new first page, load-more is allowed again even if an earlier page reached the
        // end.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    public void completeLoadMore() {
        // Used when LoadMore reports no more pages; it stops the footer spinner without sending a
        // request.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (loadMore.isLoad()) {
            // Offline, without permission, or with a request already pending, the footer simply
            // stops and the page stays the same.
            if (Utils.isNetworkAvailable(mContext) && getList && Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_lbck")) {
                getList = false;
                getMoreList();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // If the gate is closed or the check fails, finishRefresh still runs and sets getList back
        // to true.
        if (Utils.isNetworkAvailable(mContext) && getList && Utils.havePermissions(mContext, true, "fq_zyc_zk_sk_lbck")) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_tenant;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's data instead of mList, so rows added by getMoreList are
        // found too.
        Guest guest = (Guest) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("chooseResource", "private_guest");
        bundle.putSerializable("Guest", guest);//传递实体类
        // Marks the tapped row and redraws the whole list so the highlight shows before the
        // details screen opens.
        mAdapter.setIsShowRed(position);
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent(mContext, TenantFollowUpDetailsActivity.class).putExtras(bundle);
        // Request code 10 is the one onActivityResult receives when the details screen closes.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes when the details screen returns result code 100 along with an Intent; with
        // request code 10 the requestCode test is also met.
        if (requestCode != Activity.RESULT_OK && data != null && resultCode == 100) {
            autoRefresh();
        }
    }


}
