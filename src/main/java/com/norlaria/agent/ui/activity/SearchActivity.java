/*
 * An Android search screen that queries the server for houses matching the text typed in the
 * search box, lists them with pull-to-refresh and pull-up paging, and returns the chosen house to
 * the calling screen. Each text change calls autoRefresh, which leads to onRefresh and
 * getListData; a pull-up calls onLoadmore and getMoreListData. getList lets only one request run
 * at a time. refreshPending remembers refreshes asked for during a request, and pager and islod
 * track paging. A tapped row passes status checks chosen by isType before toSetResultAndFinish
 * puts its fields in the result intent and closes the screen.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.SearchAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//搜索模块
public class SearchActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from the launching intent and passed to setResult as the result code; it stays 0 if the
     * extras are missing.
     */
    private int chooseMap;
    private String isAdd;
    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    private SearchAdapter mAdapter;
    private List<HouseBean> mList = new ArrayList<>();
    private String searchValue = "";
    /**
     * Selects whether requests send searchStatus and which house statuses onItemClick accepts;
     * getString gives null when the extras lack the key.
     */
    private String isType = "";
    /**
     * Current text of the search box, sent as the query on every page request.
     */
    private String likeName = "";
    /**
     * True while no request is running; it is cleared just before a request starts and set again
     * in finishRefresh or finishLoadmore.
     */
    private boolean getList = true;
    /**
     * Next page number to send; a refresh sends 1 and leaves it at 2, and each load-more sends the
     * current value and then adds one.
     */
    private int pager;
    private HouseBean wxBjSearchList;
    /**
     * Whether a pull-up may request another page.
     */
    private boolean islod = true;
    /**
     * Set when a refresh is wanted while a request is still running; runPendingRefresh consumes
     * it.
     */
    private boolean refreshPending;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        removeTitle();

        addViewToParentLayout(R.layout.activity_search);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(gV(R.id.v_tfour_status_bar));
    }

    @Override
    protected void initData() {

        gV(R.id.iv_asp_delete).setVisibility(View.GONE);
        // When there are no extras the bundle is null and the exception is swallowed, so the
        // fields keep their defaults: chooseMap 0 and isType "".
        try {
            Bundle bundle = getIntent().getExtras();
            chooseMap = bundle.getInt("chooseMap");
            isAdd = bundle.getString("isAdd");
            isType = bundle.getString("isType");

        } catch (Exception e) {
        }

        gV(R.id.ll_rlv_background).setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_rlv_recycler.setLayoutManager(linearLayoutManager);
        // The adapter starts with the mList object; getListData may later replace both with the
        // server's list.
        mAdapter = new SearchAdapter(R.layout.item_search, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        rv_rlv_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                linearLayoutManager.findLastVisibleItemPosition();
                mAdapter.getItemCount();
            }
        });


        // Row taps go to onItemClick, which filters by isType and house status.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.iv_asp_back).setOnClickListener(this);
        gV(R.id.iv_asp_delete).setOnClickListener(this);

        gET(R.id.et_asp_srkuang).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every keystroke triggers a refresh through onRefresh. Keystrokes that arrive
                // while a request is pending are remembered and refreshed once it completes.
                likeName = getTextString(R.id.et_asp_srkuang);
                if (!getList) {
                    refreshPending = true;
                }
                autoRefresh();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void OnKeyDown(int KeyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_asp_back:
                forBack();
                break;
            case R.id.iv_asp_delete:
                // Clearing the box goes through the TextWatcher above, which sets likeName from
                // the new text and starts a refresh.
                gET(R.id.et_asp_srkuang).setText("");
                gET(R.id.et_asp_srkuang).setHint("搜索房源编号、小区名称、房间号、租客姓名");
                searchValue = "";
                break;
            default:
                break;

        }
    }

    /**
     * Hides the soft keyboard first, so it is not left open after finish.
     */
    private void forBack() {
        Utils.closeInPut(mContext, gET(R.id.et_asp_srkuang));
        finish();
    }

    public void getListData() {

        pager = 1;
        islod = true;
        JSONObject params = new JSONObject();
        params.put("likeName", likeName);
        params.put("pageSize", 20);
        // Types 1, 3, 6, 7, 8 and 9 add searchStatus 1; any other type, such as 2 or 11, searches
        // without it.
        if (StringUtil.isNotEmpty(isType) && (isType.equals("1") || isType.equals("6") || isType.equals("7") || isType.equals("3") || isType.equals("8") || isType.equals("9"))) {
            params.put("searchStatus", 1);
        }
        // Post-increment sends page 1 and leaves pager at 2, so the first load-more asks for page
        // 2.
        params.put("nextPage", pager++);
        AbHttpManager.getInstance().post(mContext, NetUrl.ADD_TJWXBJ, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // The list is cleared before the result code is checked, so a rejected response
                // also ends with the placeholder row below.
                mList.clear();
                if (Utils.getResultCode(mContext, content, true)) {
                    ResultArray<HouseBean> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseBean>>() {
                    }.getType());
                    if (result.getResult() != null && result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                        // The server's list replaces mList, and the adapter is given that same new
                        // list.
                        mList = result.getResult().getList();
                        mAdapter.setNewData(mList);
                    }
                }
                // With no rows, one placeholder whose name is "无对应房源!" is shown; onItemClick
                // recognizes that name and only shows a toast.
                if (mList == null || mList.size() == 0) {
                    HouseBean houseBean = new HouseBean();
                    houseBean.setFangjianName("无对应房源!");
                    mList.add(houseBean);
                    mAdapter.setNewData(mList);
                }
                // Besides stopping the animation, this reopens load-more and runs any refresh that
                // was queued by typing.
                finishRefresh();

            }

            @Override
            public void onFailure() {
                // On failure the previous rows stay on screen.
                finishRefresh();
            }
        });
    }

    public void getMoreListData() {

        JSONObject params = new JSONObject();
        params.put("likeName", likeName);
        params.put("pageSize", 20);
        if (StringUtil.isNotEmpty(isType) && (isType.equals("1") || isType.equals("6") || isType.equals("7") || isType.equals("3") || isType.equals("8") || isType.equals("9"))) {
            params.put("searchStatus", 1);
        }
        // Example: after a refresh pager is 2, so this request sends page 2 and leaves pager at 3.
        params.put("nextPage", pager++);
        AbHttpManager.getInstance().post(mContext, NetUrl.ADD_TJWXBJ, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<HouseBean> result = JSON.parseObject(content.toString(), new TypeToken<ResultArray<HouseBean>>() {
                }.getType());
                if (result.getResult() != null && result.getResult().getList() != null) {
                    // New rows are appended to the adapter's current data.
                    mAdapter.addData(result.getResult().getList());
                    // A page with fewer than 9 rows ends paging. islod is set back to true by the
                    // next refresh, so until then every pull-up only shows the "no more" toast.
                    if (result.getResult().getList().size() < 9) {
                        islod = false;
                    }
                }
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }

    private void autoRefresh() {
        // Starts the layout's refresh animation, which calls onRefresh through the listener set in
        // initData.
        srl_rlv_refresh.autoRefresh();
    }

    private void finishRefresh() {
        // The flag is reopened before runPendingRefresh, otherwise the queued onRefresh would find
        // a request still marked as running and queue itself again.
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Clears any finished state on the load-more footer so paging can resume after a new
        // search.
        srl_rlv_refresh.setLoadmoreFinished(false);
        runPendingRefresh();
    }

    private void finishLoadmore() {
        // Unlike finishRefresh, the load-more footer's finished state is left as it is.
        getList = true;
        srl_rlv_refresh.finishLoadmore();
        runPendingRefresh();
    }

    private void runPendingRefresh() {
        // Any number of keystrokes made during one request lead to a single refresh, which uses
        // the latest likeName.
        if (refreshPending) {
            refreshPending = false;
            onRefresh(srl_rlv_refresh);
        }
    }

    /**
     * Reached when a pull-up happens after a short page has set islod to false.
     */
    public void completeLoadMore() {
        Toast.makeText(mContext, "没有更多了、", Toast.LENGTH_SHORT).show();
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }


    // 上拉加载的接口
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        if (islod) {
            // Offline, or with a request still running, the pull-up spinner stops without asking
            // for a page.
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

    // 下拉刷新的接口
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Online and idle starts page 1; offline but idle only finishes the refresh. Busy queues
        // the refresh: typing "a" starts a request, a quick "b" sets refreshPending, and
        // finishRefresh then searches for "ab".
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getListData();
        } else if (getList) {
            finishRefresh();
        } else {
            refreshPending = true;
            srl_rlv_refresh.finishRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Utils.closeInPut(mContext, gET(R.id.et_asp_srkuang));

        // The tapped row is looked up by position in the adapter's current data.
        wxBjSearchList = (HouseBean) adapter.getData().get(position);
        if ("无对应房源!".equals(wxBjSearchList.getFangjianName())) {
            Utils.showToast(mContext, wxBjSearchList.getFangjianName());
        } else {
            // Without both a type and a row status, nothing is returned and a toast is shown.
            if (StringUtil.isNotEmpty(isType) && StringUtil.isNotEmpty(wxBjSearchList.getStatus())) {
                if ("1".equals(isType)) {
                    // Type 1 accepts statuses 20, 10 and 11; type 6 also accepts 30; types 7, 8
                    // and 9 accept only 20. Types 2, 3, 4, 5 and 11 accept any status.
                    if (wxBjSearchList.getStatus().equals("20") || wxBjSearchList.getStatus().equals("10") || wxBjSearchList.getStatus().equals("11")) {
                        toSetResultAndFinish(wxBjSearchList);
                        return;
                    } else {
                        Utils.showToast(this, "空置和配置房源才可以预定");
                        return;
                    }
                } else if ("2".equals(isType) || "3".equals(isType) || "4".equals(isType) || "5".equals(isType) || "11".equals(isType)) {
                    toSetResultAndFinish(wxBjSearchList);
                    return;
                } else if ("6".equals(isType)) {
                    if (wxBjSearchList.getStatus().equals("20") || wxBjSearchList.getStatus().equals("10") || wxBjSearchList.getStatus().equals("11") || wxBjSearchList.getStatus().equals("30")) {
                        toSetResultAndFinish(wxBjSearchList);
                        return;
                    } else {
                        Utils.showToast(this, "空置、配置、预定的房源才可以签约");
                        return;
                    }
                } else if ("7".equals(isType) || "8".equals(isType) || "9".equals(isType)) {
                    if (wxBjSearchList.getStatus().equals("20")) {
                        toSetResultAndFinish(wxBjSearchList);
                        return;
                    } else {
                        Utils.showToast(this, "不可添加业主合同");
                        return;
                    }
                }

                // Any other non-empty type returns the house without a status check.
                toSetResultAndFinish(wxBjSearchList);
            } else {
                Utils.showToast(this, "未获取到房源状态!");
                return;
            }
        }


    }

    /**
     * houseId, parentId, zukeName and zukePhone are added only when non-empty; hetongNum is always
     * present, as "" when null. For parts "A", "3", "2", "101" and "B", houseAddress is
     * "A3栋2单元101-B"; empty parts leave the 栋, 单元 and "-" separators in place.
     */
    private void toSetResultAndFinish(HouseBean houseBean) {
        Intent intent = new Intent();
        if (StringUtil.isNotEmpty(houseBean.getId())) {
            intent.putExtra("houseId", houseBean.getId());
        }
        if (StringUtil.isNotEmpty(houseBean.getParentId())) {
            intent.putExtra("parentId", houseBean.getParentId());
        }
        if (houseBean.getHetongNo() != null) {
            intent.putExtra("hetongNum", houseBean.getHetongNo());
        } else {
            intent.putExtra("hetongNum", "");
        }
        if (StringUtil.isNotEmpty(houseBean.getZukeName())) {
            intent.putExtra("zukeName", houseBean.getZukeName());
        }
        if (StringUtil.isNotEmpty(houseBean.getZukePhone())) {
            intent.putExtra("zukePhone", houseBean.getZukePhone());
        }
        String quyuCName = StringUtil.isNotEmpty(houseBean.getQuyuCName()) ? houseBean.getQuyuCName() : "";
        String louNo = StringUtil.isNotEmpty(houseBean.getLouNo()) ? houseBean.getLouNo() : "";
        String men = StringUtil.isNotEmpty(houseBean.getMen()) ? houseBean.getMen() : "";
        String fangNo = StringUtil.isNotEmpty(houseBean.getFangNo()) ? houseBean.getFangNo() : "";
        String fangjianName = StringUtil.isNotEmpty(houseBean.getFangjianName()) ? houseBean.getFangjianName() : "";
        intent.putExtra("houseAddress", quyuCName + louNo + "栋" + men + "单元" + fangNo + "-" + fangjianName);

        // chooseMap is the result code the caller sees, 0 when no extras were passed.
        setResult(chooseMap, intent);
        finish();
    }
}
