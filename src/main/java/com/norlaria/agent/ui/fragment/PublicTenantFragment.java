/*
 * Shows a paged list of public tenants, filtered by status, importance, location, department or
 * person and a higher-level filter bean, and reloads it from one guest-data endpoint. Each filter
 * change only updates fields and calls autoRefresh on the SmartRefreshLayout. That fires
 * onRefresh, which calls getListData for page-one results; onLoadmore calls getMoreList to append
 * further pages. Both requests send the same filter fields. The getList flag lets only one request
 * run at a time, and finishRefresh and finishLoadmore clear it. Importance options load
 * asynchronously through DictionaryManager and come back through mHandler, which fills
 * chengduList.
 */
package com.norlaria.agent.ui.fragment;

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

public class PublicTenantFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private TextView tv_guest_statu;
    private ReserveTenantAdapter mAdapter;
    /**
     * Holds the rows last loaded by a refresh. A successful refresh replaces this reference with
     * the server's list, so a caller holding an earlier reference keeps seeing the old rows.
     */
    private List<Guest> mList = new ArrayList<>();
    private LoadMore loadMore;
    /**
     * Read only once, in initData, to decide whether the list loads by itself. It must be set
     * before initData runs to take effect.
     */
    private boolean loading = false;
    private String guRenterType = "1";//租客类型(1=公，2=我的,3=他的)
    /**
     * True while no list request is running. onRefresh and onLoadmore set it to false before
     * posting, and finishRefresh and finishLoadmore set it back. A refresh or load-more that
     * arrives while it is false just ends its animation without sending anything.
     */
    private boolean getList = true;
    private String keyWords = "";
    private String guNewStatus = "1";//状态(0全部,1正常,2我租,3他租,4已退,5无效)
    /**
     * These location and department ids start as null and are put into each request as they stand.
     * The popups set them to "" when a filter is cleared.
     */
    private String departmentId;//部门id
    private String guNowCreateId;//当前负责人id
    private String guCityId;//城市id
    private String guTownId;//板块id
    private String guDistrictId;//商圈id

    /**
     * Stored and returned by the accessors only; no request in this class reads it.
     */
    private String guestResource = "";
    /**
     * Status options, filled in initData. Their ids match the guNewStatus codes, and "全部" is at
     * index 0, which the dropdown treats as the unfiltered choice.
     */
    private List<DictionaryBean> statuList = new ArrayList<>();

    private TextView tv_guest_chengdu;
    /**
     * Importance filter value sent as guImportanceTypeId. While it is empty it is left out of the
     * request.
     */
    private String guChengdu = "";//重要程度id
    /**
     * setChengDu always puts a "全部" entry with an empty id first. A size of 1 therefore means the
     * placeholder is there but no options were loaded.
     */
    private ArrayList<DictionaryBean> chengduList = new ArrayList<>();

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

    /**
     * 设置是否在初始化时自动刷新
     *
     * @param loading
     */
    public void setLoadingBoolean(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_tenant;
    }

    @Override
    protected void createView() {
        // mContext is taken from the host activity here, before initView and initData use it for
        // resources, toasts and dictionary requests.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        srl_rlv_refresh = gSL(R.id.srl_rlv_refresh);
        rv_rlv_recycler = gRV(R.id.rv_rlv_recycler);
        tv_guest_statu = gTV(R.id.tv_guest_statu);
        tv_guest_chengdu = gTV(R.id.tv_guest_chengdu);
        // The label and tag start on "正常"/"1" so that they match the default guNewStatus sent with
        // the first request.
        tv_guest_statu.setText("正常");
        tv_guest_statu.setTag("1");
        guNewStatus = "1";
        tv_guest_chengdu.setTag("");
    }


    @Override
    protected void initData() {
        // Prefetches importance options with message code 1, so the handler only stores them and
        // opens no popup.
        DictionaryManager.instance().getChengDuList(mContext, false, mHandler, 1);
        // Each label/id pair here is one status code. chooseStatus picks by index, so index 0 is
        // "全部" and index 5 is "无效".
        statuList.add(new DictionaryBean("全部", "0"));
        statuList.add(new DictionaryBean("正常", "1"));
        statuList.add(new DictionaryBean("我租", "2"));
        statuList.add(new DictionaryBean("他租", "3"));
        statuList.add(new DictionaryBean("已退", "4"));
        statuList.add(new DictionaryBean("无效", "5"));
        // The list is still empty at this point, so the empty-state view with the "公客" hint shows
        // until data arrives.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same mList object that getListData later swaps out, so
        // refreshes push new data through setNewData, not through this reference.
        mAdapter = new ReserveTenantAdapter(getActivity(), guRenterType, R.layout.item_reservetenant, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);//启用刷新
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // The first load runs only when three things hold: the network is up,
        // setLoadingBoolean(true) was called before this point, and the list permission check
        // passes.
        if (Utils.isNetworkAvailable(getActivity()) && loading && Utils.havePermissi("fq_zyc_zk_gk_lbck")){
            srl_rlv_refresh.autoRefresh();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fg_openDrawer:
                openDrawer();
                break;
            case R.id.ll_guest_chengdu:
                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_lbck")) {
                    // Opening either dropdown clears the keyword, so the next refresh drops any
                    // keyword search.
                    keyWords = "";
                    // With no options yet, it requests them with code 0. The handler then stores
                    // the result and opens the popup itself.
                    if (chengduList == null || chengduList.size() == 0) {
                        DictionaryManager.instance().getChengDuList(mContext, true, mHandler, 0);
                    } else if (chengduList.size() > 0) {
                        showListDialog(chengduList, tv_guest_chengdu, gIV(R.id.iv_guest_chengdu));
                        // Only the "全部" placeholder is present, so the popup opens with it alone
                        // while a silent reload (code 1) fills the list for the next click.
                        if (chengduList.size() == 1) {
                            DictionaryManager.instance().getChengDuList(mContext, false, mHandler, 1);
                        }
                    }
                }
                break;
            case R.id.ll_guest_statu:
                if (Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_lbck")){
                    // Same keyword reset as the importance dropdown, before the status popup
                    // opens.
                    keyWords = "";
                    showStateDialog(statuList, tv_guest_statu, gIV(R.id.iv_guest_statu));
                }
                break;
            case R.id.rl_guest_address:
                chooseAreaAndCircle();
                break;
            case R.id.rl_guest_department:
                selectDepartment();
                break;

        }
    }

    /**
     * 选择区域、板块、商圈
     */
    private void chooseAreaAndCircle() {
        LocationPopupWindow menuWindow = new LocationPopupWindow(getActivity());
        menuWindow.setOnDialogClickListener(new LocationPopupWindow.DialogClickListenerInterface() {
            @Override
            public void cityListChooseNoLimit() {
                // "No limit" clears all three location levels, so the request filters by no
                // location.
                guCityId = "";
                guTownId = "";
                guDistrictId = "";
                setAddressText("位置", R.color.black);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void areaListChooseNoLimit(AreaCircleBean bean) {
                String textAreaName = "";
                // A city pick resets the board and district, so a narrower earlier choice doesn't
                // outlive a new city.
                if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                    guCityId = bean.getId();//城市id
                    textAreaName = bean.getName();
                }
                guTownId = "";
                guDistrictId = "";
                setAddressText(textAreaName, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void circleListChooseNoLimit(AreaCircleBean parentBean, AreaCircleBean bean) {
                String textAreaName = "";
                if (parentBean != null && StringUtil.isNotEmpty(parentBean.getId())) {
                    guCityId = parentBean.getId();
                }
                if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                    guTownId = bean.getId();//板块id
                    textAreaName = bean.getName();
                }
                // Board-level pick: the city comes from the parent and the district is cleared. An
                // empty parent id keeps the previous city.
                guDistrictId = "";
                setAddressText(textAreaName, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void circleListChooseOther(AreaCircleBean grandpaBean, AreaCircleBean parentBean, AreaCircleBean bean) {
                String textAreaName = "";
                if (grandpaBean != null && StringUtil.isNotEmpty(grandpaBean.getId())) {
                    guCityId = grandpaBean.getId();
                }
                if (parentBean != null && StringUtil.isNotEmpty(parentBean.getId())) {
                    guTownId = parentBean.getId();//板块id
                    textAreaName = parentBean.getName();
                }
                if (bean != null && StringUtil.isNotEmpty(bean.getId())) {
                    guDistrictId = bean.getId();
                    if (StringUtil.isNotEmpty(bean.getName())) {
                        // A district pick labels the filter "board-district", for example "A-B".
                        // If the board bean has no id, the label is only "-B".
                        textAreaName += "-" + bean.getName();
                    }
                }
                setAddressText(textAreaName, R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {

            }
        });
        menuWindow.init(gV(R.id.ll_ft_select_bar), gV(R.id.v_rlv_translucent));
    }

    /**
     * 设置位置刷选
     *
     * @param text
     * @param color
     */
    private void setAddressText(String text, int color) {
        setScreeningTextView(gTV(R.id.tv_guest_address), text, color, gIV(R.id.iv_guest_address));
    }


    /**
     * 选择部门
     */
    private void selectDepartment() {
        // Passing an empty text only turns the label green while the popup is open;
        // setScreeningTextView leaves the text unchanged when it is empty.
        setDepartmentText("", R.color.green_style);
        DepartmentAndPersonSelectPopupWindow departmentLM = new DepartmentAndPersonSelectPopupWindow(getActivity(), 0, new DepartmentAndPersonSelectListenerInterface() {
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean popupDepartmentBean) {
                departmentId = popupDepartmentBean.getDepartmentId();
                guNowCreateId = "";
                setDepartmentText(popupDepartmentBean.getDepartmentName(), R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onClickSelectPerson(PopupDepartmentBean popupDepartmentBean) {
                departmentId = popupDepartmentBean.getDepartmentId();
                guNowCreateId = popupDepartmentBean.getPersonId();
                setDepartmentText(popupDepartmentBean.getPersonName(), R.color.green_style);
                srl_rlv_refresh.autoRefresh();
            }

            // Moving through departments without choosing one only updates the label. No filter id
            // changes and no refresh runs.
            @Override
            public void onClickBackingOut(PopupDepartmentBean popupDepartmentBean) {
                setDepartmentText(popupDepartmentBean.getDepartmentName(), R.color.green_style);
            }

            @Override
            public void onClickAnyDepartment(PopupDepartmentBean popupDepartmentBean) {
                setDepartmentText(popupDepartmentBean.getDepartmentName(), R.color.green_style);
            }

            @Override
            public void onClickAllDepartment() {
                // Refreshes only if a department or person filter was actually set, which avoids a
                // reload when nothing changes.
                if (StringUtil.isNotEmpty(departmentId) || StringUtil.isNotEmpty(guNowCreateId)) {
                    departmentId = "";
                    guNowCreateId = "";
                    srl_rlv_refresh.autoRefresh();
                }
                setDepartmentText("部门", R.color.black);
            }

            @Override
            public void onDismiss() {
                // Closing the popup resets the colour to black but keeps the last label, since an
                // empty text is not applied.
                setDepartmentText("", R.color.black);
            }
        });
        departmentLM.init(gV(R.id.ll_ft_select_bar), gV(R.id.v_rlv_translucent));
    }


    /**
     * 设置部门刷选
     *
     * @param text
     * @param color
     */
    private void setDepartmentText(String text, int color) {
        setScreeningTextView(gTV(R.id.tv_guest_department), text, color, gIV(R.id.iv_guest_department));
    }


    /**
     * 设置刷选标签
     *
     * @param textView
     * @param text
     * @param color
     * @param imageView
     */
    private void setScreeningTextView(TextView textView, String text, int color, ImageView imageView) {
        // Black marks an unfiltered label and gets the grey arrow. Any other colour gets the green
        // arrow.
        if (color == R.color.black) {
            imageView.setImageResource(R.drawable.sajiao_hui);
        } else {
            imageView.setImageResource(R.drawable.sanjiao_lv);
        }
        if (StringUtil.isNotEmpty(text)) {
            // From 4 to 9 characters the size is 14 minus (length minus 3): 4 characters give 13
            // and 9 give 8. Shorter text uses 13.5. Text of 10 or more characters keeps whatever
            // size it had before.
            if (text.length() >= 4 && text.length() < 10) {
                textView.setTextSize(14 - ((text.length() - 3) * 1));
            } else if (text.length() < 4) {
                textView.setTextSize(13.5f);
            }
            // The arrow is hidden for text longer than 4 characters so the label has room. Text of
            // exactly 4 characters keeps the arrow.
            if (text.length() > 4) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            textView.setText(text);
        }
        // Colour is applied even when the text is empty, which is how callers change only the
        // highlight.
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 租客上级筛选
     */
    private PublicAndPrivateTenantSelectBean bean;//租客和客户筛选逻辑

    /**
     * The bean's fields are added to every later request while it is non-null. Passing null
     * removes all of those conditions at the next refresh.
     */
    public void screening(PublicAndPrivateTenantSelectBean bean) {
        this.bean = bean;
        srl_rlv_refresh.autoRefresh();
    }

    /**
     * 选择租客状态
     *
     * @param position
     */
    public void chooseStatus(int position) {
        keyWords = "";
        // The position indexes statuList, so it must be 0 to 5; anything else makes ArrayList.get
        // throw IndexOutOfBoundsException. The label TextView is not updated here.
        guNewStatus = statuList.get(position).getId();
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

    private void setListBackground() {
        // Switches between the list and the "公客" empty-state hint based on the current row count.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "公客");
    }

    /**
     * Returns the live field, which is replaced on each successful refresh.
     */
    public List getList() {
        return mList;
    }

    public boolean haveList() {
        // True only when the list is non-null and has at least one row.
        if (mList != null && mList.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * 请求公客列表
     */
    private void getListData() {
        // inItData runs before getPageNo is read below, so this refresh request takes its page
        // number as it stands after that call.
        loadMore.inItData();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("guRenterType", guRenterType);//租客类型(1=公，2=我的,3=他的)
        // Optional fields are put only when StringUtil.isNotEmpty passes. The same test guards all
        // three, so they behave the same.
        if (StringUtil.isNotEmpty(keyWords)) {
            jsonObject.put("keyWords", keyWords);//关键字
        }
        if (StringUtil.isNotEmpty(guNewStatus)) {
            jsonObject.put("guNewStatus", guNewStatus);//状态
        }
        if (StringUtil.isNotEmpty(guChengdu)) {
            jsonObject.put("guImportanceTypeId", guChengdu);//ID
        }
        // Unlike the keyword, status and importance fields above, these five are always put, even
        // when null or empty.
        jsonObject.put("departmentId", departmentId);//部门id
        jsonObject.put("guNowCreateId", guNowCreateId);//当前负责人id
        jsonObject.put("guCityId", guCityId);//城市id
        jsonObject.put("guTownId", guTownId);//板块id
        jsonObject.put("guDistrictId", guDistrictId);//商圈id
        // The higher-level screening fields are sent only once screening has supplied a bean.
        if (bean != null) {
            jsonObject.put("guXuqiuZhengZu", bean.getDemandType());//类型的ID
            jsonObject.put("guSourceTypeId", bean.getSource());//来源方式ID
            jsonObject.put("guSourceTypeName", bean.getSourceName());//来源方式name
            jsonObject.put("guCt", bean.getInputTime());//录入时间
            jsonObject.put("guRuZhuTime", bean.getCheckInTime());//预计入住时间
            jsonObject.put("guMinMoney", bean.getMinPrice());//最小价格
            jsonObject.put("guMaxMoney", bean.getMaxPrice());//最大价格
            jsonObject.put("guCustomerSource", bean.getSourceType());
        }
        // Page size is fixed at 10. The page number comes from the shared LoadMore helper, which
        // getMoreList also reads.
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_GUEST_DATA, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // fastjson parses the response using a type built with Gson's TypeToken, so the
                // generic Guest element type is kept.
                ResultArray<Guest> resultBean = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Guest>>() {
                }.getType());
                // Clearing first means a response with no result or no list leaves the screen
                // empty rather than showing stale rows.
                mList.clear();
                if (resultBean.getResult() != null && resultBean.getResult().getList() != null) {
                    mList = resultBean.getResult().getList();
                }
                // The raw response is handed to LoadMore so that it can decide whether onLoadmore
                // should fetch another page.
                loadMore.isComplete(response);
                mAdapter.setNewData(mList);
                setListBackground();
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
     * 加载更多，获取租客列表
     */
    private void getMoreList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("guRenterType", guRenterType);//租客类型(1=公，2=我的,3=他的)
        if (StringUtil.isNotEmpty(keyWords)) {
            jsonObject.put("keyWords", keyWords);//关键字
        }
        if (StringUtil.isNotEmpty(guNewStatus)) {
            jsonObject.put("guNewStatus", guNewStatus);//状态
        }
        if (StringUtil.isNotEmpty(guChengdu)) {
            jsonObject.put("guImportanceTypeId", guChengdu);//ID
        }
        jsonObject.put("departmentId", departmentId);//部门id
        jsonObject.put("guNowCreateId", guNowCreateId);//当前负责人id
        jsonObject.put("guCityId", guCityId);//城市id
        jsonObject.put("guTownId", guTownId);//板块id
        jsonObject.put("guDistrictId", guDistrictId);//商圈id
        if (bean != null) {
            jsonObject.put("guXuqiuZhengZu", bean.getDemandType());//类型的ID
            jsonObject.put("guSourceTypeId", bean.getSource());//来源方式ID
            jsonObject.put("guSourceTypeName", bean.getSourceName());//来源方式name
            jsonObject.put("guCt", bean.getInputTime());//录入时间
            jsonObject.put("guRuZhuTime", bean.getCheckInTime());//预计入住时间
            jsonObject.put("guMinMoney", bean.getMinPrice());//最小价格
            jsonObject.put("guMaxMoney", bean.getMaxPrice());//最大价格
            jsonObject.put("guCustomerSource", bean.getSourceType());//来源
        }
        jsonObject.put("pageNo", loadMore.getPageNo());
        jsonObject.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), NetUrl.GET_GUEST_DATA, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // Same parsing as the refresh path, but the rows are appended, not swapped in.
                ResultArray<Guest> resultBean = JSON.parseObject(response.toString(), new TypeToken<ResultArray<Guest>>() {
                }.getType());
                // isComplete runs only when a list came back. An empty result leaves the paging
                // state as it was.
                if (resultBean.getResult() != null && resultBean.getResult().getList() != null) {
                    mAdapter.addData(resultBean.getResult().getList());
                    loadMore.isComplete(response);
                }
                // Whatever the outcome, ending the load-more clears getList so that another
                // request can start.
                finishLoadmore();//结束加载更多
            }

            @Override
            public void onFailure() {
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
                finishLoadmore();//结束加载更多
            }
        });
    }


    /**
     * 显示列表弹窗
     *
     * @param textView
     */
    public void showListDialog(List<DictionaryBean> list, TextView textView, ImageView imageView) {
        TextMenuPopupWindow dialogListPupup = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String Value, String id, int position) {
                // The first callback value is stored as the importance filter, and the second is
                // shown as the label. Position 0 is the "全部" entry, which setChengDu always puts
                // first.
                guChengdu = Value;
                // The first entry shows its label in black, as unfiltered. Any other choice shows
                // green.
                if (position == 0) {
                    setScreeningTextView(textView, id, R.color.black, imageView);
                } else {
                    setScreeningTextView(textView, id, R.color.green_style, imageView);
                }
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {
            }
        });
        for (DictionaryBean item : list) {
            dialogListPupup.addItem(item.getKey(), item.getId());
        }
        // Marks the current filter value as selected in the popup, so reopening it shows the
        // active choice.
        dialogListPupup.setSelectId(guChengdu);
        dialogListPupup.show(gV(R.id.ll_ft_select_bar));
    }

    /**
     * 显示列表弹窗
     *
     * @param textView
     */
    public void showStateDialog(List<DictionaryBean> list, TextView textView, ImageView imageView) {
        TextMenuPopupWindow dialogListPupup = new TextMenuPopupWindow(mContext, gV(R.id.v_rlv_translucent), new ListListenerInterface() {
            @Override
            public void onItemClick(String Value, String id, int position) {
                // Same pattern as the importance popup, but it sets the status code; index 0 is
                // "全部" in statuList.
                guNewStatus = Value;
                if (position == 0) {
                    setScreeningTextView(textView, id, R.color.black, imageView);
                } else {
                    setScreeningTextView(textView, id, R.color.green_style, imageView);
                }
                srl_rlv_refresh.autoRefresh();
            }

            @Override
            public void onDismiss() {
            }
        });
        for (DictionaryBean item : list) {
            dialogListPupup.addItem(item.getKey(), item.getId());
        }
        // The current status is preselected. This popup is anchored with showAsDropDown under the
        // filter bar, while the importance popup uses show.
        dialogListPupup.setSelectId(guNewStatus);
        dialogListPupup.showAsDropDown(gV(R.id.ll_ft_select_bar));
    }

    /**
     * 打开侧滑菜单
     */
    private void openDrawer() {
        ((MainActivity) getActivity()).openDrawer();
    }

    /**
     * 关闭侧滑菜单
     */
    private void closeDrawer() {
        ((MainActivity) getActivity()).closeDrawer();
    }

    public void setChengDu(ArrayList<DictionaryBean> list) {
        chengduList.clear();
        // Builds the "全部" entry with an empty id. Choosing it makes the filter value empty, and
        // getListData then leaves guImportanceTypeId out.
        DictionaryBean bean2 = new DictionaryBean();
        bean2.setKey("全部");
        bean2.setId("");
        chengduList.add(bean2);

        // The fetched options follow the placeholder, so each option's popup position is its index
        // in the fetched list plus one.
        chengduList.addAll(list);
    }

    /**
     * This Handler has no explicit Looper, so it is bound to the thread that creates the fragment
     * and handleMessage runs there. The dictionary results arrive under the "list" key of the
     * message data.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 comes from a click with no options loaded, so the popup opens as soon as
                // the data arrives.
                case 0://获取程度列表并弹窗显示
                    ArrayList<DictionaryBean> list = (ArrayList<DictionaryBean>) msg.getData().getSerializable("list");
                    setChengDu(list);
                    showListDialog(chengduList, tv_guest_chengdu, gIV(R.id.iv_guest_chengdu));
                    break;
                // Code 1 only stores the options. It is used for the prefetch in initData and for
                // the reload when only the placeholder is present.
                case 1://获取程度列表
                    ArrayList<DictionaryBean> list1 = (ArrayList<DictionaryBean>) msg.getData().getSerializable("list");
                    setChengDu(list1);
                    break;
            }
        }
    };

    public void autoRefresh() {
        // Guarded because this public method can be called before initView has found the layout.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    private void finishRefresh() {
        // Clears the request guard as well as stopping the animation, so the next refresh can run.
        getList = true;
        srl_rlv_refresh.finishRefresh();
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 完成加载更多
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When isLoad reports no further pages, completeLoadMore ends the gesture without a
        // request.
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable(mContext) && getList && Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_lbck")) {
                // Setting the guard before posting blocks a second page request until
                // finishLoadmore runs.
                getList = false;
                getMoreList();//获取更多的租客列表
            } else {
                srl_rlv_refresh.finishLoadmore();//结束加载更多
            }
        } else {
            completeLoadMore();//完成加载更多
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh needs the network, no request already in flight, and the list permission.
        // Otherwise it ends at once through finishRefresh.
        if (Utils.isNetworkAvailable(mContext) && getList && Utils.havePermissions(mContext, true, "fq_zyc_zk_gk_lbck")) {
            getList = false;
            getListData();//刷新获取租客列表
        } else {
            finishRefresh();//结束刷新
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, not mList, so rows appended by load-more are found by
        // position as well.
        Guest item = (Guest) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("chooseResource", "public_guest");
        bundle.putSerializable("Guest", item);
        // Request code 10 with the "public_guest" resource tag. The details screen can ask for a
        // reload by returning result code 100.
        startActivityForResult(new Intent(mContext, TenantFollowUpDetailsActivity.class).putExtras(bundle), 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the returned Intent is non-null and the result code is 100.
        // Other result codes do nothing.
        if (requestCode != -1 && data != null) {
            switch (resultCode) {
                case 100:
                    autoRefresh();
                    break;
            }
        }
    }
}
