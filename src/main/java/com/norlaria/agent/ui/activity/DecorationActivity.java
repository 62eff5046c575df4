/*
 * Shows a paged, pull-to-refresh list of decoration records, filtered by five status tabs and an
 * optional search keyword. The "isBiaoShi" extra sets the mode: with "1" it uses
 * HouseDecorationList items, the GET_HOUSE_INFO_ZHUANGXIU endpoint and an item click that opens
 * ModifyDecorationStateActivity; with any other value it uses HouseFit items and
 * GET_HOUSE_FIT_LIST. Choosing a tab sets the status code and triggers the refresh layout's auto
 * refresh. onRefresh then calls getListData to replace the list, and onLoadmore calls
 * getMoreListData to append to it. The getList flag stops a second request while one is pending,
 * LoadMore tracks paging, and a RemindEvent on EventBus reruns initData while the network is up.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseDecorationList;
import com.norlaria.agent.bean.HouseFit;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.eventbus.RemindEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.SearchPopupListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.DecorationAdapter;
import com.norlaria.agent.ui.adapter.DecorationItemAdapter;
import com.norlaria.agent.ui.widget.PopupWindowHelper;
import com.norlaria.agent.ui.widget.SearchPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DecorationActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Assigned in initView, so other code can reach the live list, for example to call
     * autoRefresh.
     */
    public static DecorationActivity instance;
    /**
     * The value is sent as "decorationStatus". chooseStatus sets 9 for the all tab (position 0)
     * and 0 to 3 for tabs 1 to 4.
     */
    private int type = 0; //装修状态（0 待装修 1 装修中 2 已完成 3 已审批）
    private ImageView imageSearch;
    private TextView tv_iws_sxall, tv_iws_sxdaichuli, tv_iws_sxd_five, tv_iws_sxdys, tv_iws_sxdaipingj, tv_iws_sxpaidz;
    private LinearLayout ll_arc_ztsxitem, ll_arc_addwxbjitem, ll_arc_xfchuang;
    private XTabLayout tl_rccr_layout;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private DecorationAdapter decorationAdapter;
    /**
     * Backs the list in normal mode. getListData may rebind this field to the parsed list and hand
     * it to the adapter, so getListSize counts what was last set.
     */
    private List<HouseFit> houseFits = new ArrayList<HouseFit>();
    /**
     * Same role as houseFits, but used only in mode "1".
     */
    private List<HouseDecorationList> houseDecorationList1 = new ArrayList<>();
    private DecorationItemAdapter decorationItemAdapter;
    private LoadMore loadMore;
    /**
     * True while no list request is pending. onRefresh and onLoadmore clear it before posting, and
     * finishRefresh and finishLoadmore set it back.
     */
    private boolean getList = true;
    /**
     * Kept across searches and prefilled into the search popup. It is never cleared when a tab
     * changes.
     */
    private String houseLikeName = "";
    private String houseParentId = "", isBiaoShi = "";
    private PopupWindowHelper popupWindowHelper;

    /**
     * Tab titles in tab order. The array index equals the tab position that chooseStatus receives.
     */
    private Integer[] tablaNames = {R.string.quan_bu, R.string.to_be_decorated, R.string.in_decoration, R.string.completed, R.string.approved};

    @Override
    protected void initView(Bundle savedInstanceState) {
        DecorationActivity.instance = this;
        mContext = this;
        addViewToParentLayout(R.layout.activity_decoration);
        // Registered once per view creation and unregistered in onDestroy, so RemindEvent reaches
        // onConfigurationEvent only while this activity is alive.
        EventBus.getDefault().register(this);
        srl_rlv_refresh = ((SmartRefreshLayout) gV(R.id.srl_rlv_refresh));
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        ll_arc_addwxbjitem = (LinearLayout) findViewById(R.id.ll_arc_addwxbjitem);
        ll_arc_xfchuang = (LinearLayout) findViewById(R.id.ll_arc_xfchuang);
        tl_rccr_layout = (XTabLayout) findViewById(R.id.tl_rccr_layout);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(RemindEvent event) {
        // Rerunning initData rebuilds the adapter and tabs and selects tab 0 again, so the status
        // filter resets to all while houseLikeName keeps its value.
        if (Utils.isNetworkAvailable(mContext)) {
            initData();
        }
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("装修");
        imageSearch = (ImageView) findViewById(R.id.iv_tfour_pad11);
        imageSearch.setPadding(getCount(R.dimen.px_26), getCount(R.dimen.px_26), getCount(R.dimen.px_26), getCount(R.dimen.px_26));
        imageSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_white));
    }

    @Override
    protected void initData() {
        // If an extra is absent, isBiaoShi is null and "1".equals(null) is false, so normal mode
        // is used. The catch resets both values to "", for example when houseParentId is not a
        // String.
        try {
            isBiaoShi = getIntent().getStringExtra("isBiaoShi");
            houseParentId = (String) getIntent().getSerializableExtra("houseParentId");
        } catch (Exception e) {
            houseParentId = "";
            isBiaoShi = "";
        }
        loadMore = new LoadMore(mContext);
        // Both lists are still empty here, so the empty placeholder shows until the first response
        // arrives.
        setListBackground();  //初始化列表背景
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The mode is fixed at this point. getListData, getMoreListData, getListSize and
        // completeLoadMore repeat the same test, so they always use the adapter that was created
        // here.
        if ("1".equals(isBiaoShi)) {
            decorationItemAdapter = new DecorationItemAdapter(mContext, R.layout.decoration_item, houseDecorationList1);
            rv_rlv_recycler.setAdapter(decorationItemAdapter);
            decorationItemAdapter.setOnItemClickListener(houseDecorationOnItemClickListener);
        } else {
            decorationAdapter = new DecorationAdapter(mContext, R.layout.item_decoration, houseFits);
            rv_rlv_recycler.setAdapter(decorationAdapter);
            decorationAdapter.setOnItemClickListener(houseFitOnItemClickListener);
        }

        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);

        // Five tabs are added to match the five entries of tablaNames. The naming loop indexes
        // that array by tab position, so it cannot hold more tabs than titles.
        tl_rccr_layout.setxTabDisplayNum(5);
        tl_rccr_layout.removeAllTabs();
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        tl_rccr_layout.addTab(tl_rccr_layout.newTab());
        for (int i = 0; i < tl_rccr_layout.getTabCount(); i++) {
            tl_rccr_layout.getTabAt(i).setText(tablaNames[i]);
        }

        tl_rccr_layout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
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
        // Starts on the all tab, which sets type 9 and triggers the first load.
        tl_rccr_layout.getTabAt(0).select();
        chooseStatus(0);
    }


    /**
     * Example: tapping the third tab passes position 2, which sets type 1; autoRefresh then leads
     * to onRefresh and getListData, which posts decorationStatus 1. A position outside 0 to 4
     * leaves type unchanged and loads nothing.
     */
    private void chooseStatus(int position) {
        switch (position) {
            case 0://全部
                type = 9;
                autoRefresh();
                break;
            case 1://待装修
                type = 0;
                autoRefresh();
                break;
            case 2://装修中
                type = 1;
                autoRefresh();
                break;
            case 3://已完成
                type = 2;
                autoRefresh();
                break;
            case 4://已审批
                type = 3;
                autoRefresh();
                break;
        }
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        ll_arc_addwxbjitem.setOnClickListener(this);
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        imageSearch.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back: // 返回
                forBack();
                break;
            case R.id.iv_tfour_pad11:
                openSearch();
                break;
            case R.id.ll_arc_addwxbjitem://添加
                // Opens the add screen only if the "fq_zh_zx_tjzx" permission check passes. The
                // new screen receives the same houseParentId and isBiaoShi, so it works in the
                // same mode.
                if (Utils.havePermissions(mContext, true, "fq_zh_zx_tjzx")) {
                    startActivity(new Intent(mContext, AddDecorationActivity.class).putExtra("houseParentId", houseParentId).putExtra("isBiaoShi", isBiaoShi));
                }
                break;
            case R.id.tv_rlv_again:
                // The retry view on the empty placeholder just starts another refresh.
                autoRefresh();
                break;
        }
    }

    public void openSearch() {
        SearchPopupWindow searchPopupWindow = new SearchPopupWindow(this);
        // Prefills the last keyword. onSearch stores whatever word comes back and reloads, and an
        // empty word drops the filter from the request.
        searchPopupWindow.setText(houseLikeName);
        searchPopupWindow.setHint("选择房源地址、编号、房号!");
        searchPopupWindow.setSearchListener(new SearchPopupListenerInterface() {
            @Override
            public void onSearch(String word) {
                houseLikeName = word;
                autoRefresh();
            }

            @Override
            public void onDismiss() {
                //隐藏软键盘
                View view = DecorationActivity.this.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) DecorationActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }).init(gV(R.id.rl_tfour_background), gV(R.id.v_rlv_translucent));
    }

    /**
     * 获取装修列表
     */
    public void getListData() {
        // Runs before getPageNo is read below, so the refresh request sends whatever page state
        // inItData leaves in place.
        loadMore.inItData();
        String url;
        if ("1".equals(isBiaoShi)) {
            url = NetUrl.GET_HOUSE_INFO_ZHUANGXIU;
        } else {
            url = NetUrl.GET_HOUSE_FIT_LIST;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("houseParentId", houseParentId);
        jsonObject.put("decorationStatus", type);
        // houseLikeName is added only when StringUtil.isNotEmpty returns true for it.
        if (StringUtil.isNotEmpty(houseLikeName)) {
            jsonObject.put("houseLikeName", houseLikeName);
        }
        jsonObject.put("pageNo",loadMore.getPageNo());
        // The page size is always sent as the string "10", while pageNo comes from LoadMore.
        jsonObject.put("pageSize","10");
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String string) {
                Log.e("TAG------", "获取未做维修数量返回：" + string);
                try {
                    if ("1".equals(isBiaoShi)) {
                        // Parses with fastjson using the generic Type taken from a Gson TypeToken,
                        // so the ResultArray keeps its element type.
                        ResultArray<HouseDecorationList> resultArray = JSON.parseObject(string.toString(), new TypeToken<ResultArray<HouseDecorationList>>() {
                        }.getType());
                        // The list is cleared first, so a response with no result or no list shows
                        // an empty list instead of stale rows.
                        houseDecorationList1.clear();
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                houseDecorationList1 = resultArray.getResult().getList();
                            }
                        }
                        decorationItemAdapter.setNewData(houseDecorationList1);
                    } else {
                        ResultArray<HouseFit> resultArray = JSON.parseObject(string.toString(), new TypeToken<ResultArray<HouseFit>>() {
                        }.getType());
                        houseFits.clear();
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                houseFits = resultArray.getResult().getList();
                            }
                        }
                        decorationAdapter.setNewData(houseFits);

                    }
                    // Hands the raw response to LoadMore; onLoadmore later asks it, through
                    // isLoad(), whether another page exists. A parse exception skips this step,
                    // but the background and finishRefresh after the catch still run.
                    loadMore.isComplete(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try so the placeholder and refresh state are updated even when
                // parsing fails.
                setListBackground();
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the previous rows stay, and only the spinner and placeholder are
                // updated.
                finishRefresh();
                setListBackground();

            }
        });
    }

    /**
     * 加载更多装修列表
     */
    private void getMoreListData() {
        // Builds the same request as getListData but does not call loadMore.inItData, so it sends
        // the page number LoadMore currently holds. Rows are appended with addData instead of
        // replaced, and the placeholder is not updated.
        String url;
        if ("1".equals(isBiaoShi)) {
            url = NetUrl.GET_HOUSE_INFO_ZHUANGXIU;
        } else {
            url = NetUrl.GET_HOUSE_FIT_LIST;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("houseParentId", houseParentId);
        jsonObject.put("decorationStatus", type);
        if (StringUtil.isNotEmpty(houseLikeName)) {
            jsonObject.put("houseLikeName", houseLikeName);
        }
        jsonObject.put("pageNo",loadMore.getPageNo());
        jsonObject.put("pageSize","10");
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String string) {
                try {
                    if ("1".equals(isBiaoShi)) {
                        ResultArray<HouseDecorationList> resultArray = JSON.parseObject(string.toString(), new TypeToken<ResultArray<HouseDecorationList>>() {
                        }.getType());
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                decorationItemAdapter.addData(resultArray.getResult().getList());
                            }
                        }
                    } else {
                        ResultArray<HouseFit> resultArray = JSON.parseObject(string.toString(), new TypeToken<ResultArray<HouseFit>>() {
                        }.getType());
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                decorationAdapter.addData(resultArray.getResult().getList());
                            }
                        }
                    }

                    loadMore.isComplete(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Releases getList so the next pull can start a request, whether or not parsing
                // succeeded.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }

    private void setListBackground() {
        // Shows or hides the empty placeholder, labelled "装修", based on the current mode's list
        // size.
        Utils.listBackgroundVisible(getListSize(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "装修");
    }

    private int getListSize() {
        if ("1".equals(isBiaoShi)) {
            return houseDecorationList1.size();
        } else {
            return houseFits.size();
        }
    }

    public void autoRefresh() {
        // autoRefresh is public and can be called before initView has assigned the layout; the
        // null check skips the call in that case.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * 完成刷新
     */
    private void finishRefresh() {
        // Also resets the footer's finished state, so after a fresh first page the user can load
        // more again even if a previous page run had ended.
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    /**
     * 完成加载
     */
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * 完成加载（下面没有数据）
     */
    private void completeLoadMore() {
        // Used when LoadMore reports no further page. It ends the active adapter's load-more state
        // and closes the footer without a request.
        if ("1".equals(isBiaoShi)) {
            decorationItemAdapter.loadMoreComplete();
        } else {
            decorationAdapter.loadMoreComplete();
        }
        srl_rlv_refresh.finishLoadmore();
    }


    // 加载更多方法
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Three cases: more pages, idle and online fetches the next page; more pages but busy or
        // offline only closes the footer; no more pages calls completeLoadMore.
        if (loadMore.isLoad()) {
            if (getList && Utils.isNetworkAvailable(mContext)) {
                getList = false;
                getMoreListData();
            } else {
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    //    刷新方法
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline or when a request is pending, the refresh only closes the spinner and no
        // request is sent.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }

    private BaseQuickAdapter.OnItemClickListener houseDecorationOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The row is read from the adapter's own data at the tapped position and passed to
            // ModifyDecorationStateActivity as the Serializable extra "houseDecorationList".
            HouseDecorationList houseFit = (HouseDecorationList) adapter.getData().get(position);
            Intent intent = new Intent(mContext, ModifyDecorationStateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("houseDecorationList", houseFit);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    private BaseQuickAdapter.OnItemClickListener houseFitOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            HouseFit houseFit = (HouseFit) adapter.getData().get(position);
            StringUtil.isNotEmpty(houseFit.getId());
        }
    };
}
