/*
 * Shows a paged, searchable list of staff so the user can pick one person, then hands that choice
 * back. initData sets up the RecyclerView and SmartRefreshLayout and starts a refresh.
 * Pull-to-refresh calls getListData for a fresh page, and load-more calls getMoreList to append;
 * both post the same query built from the search text mohu and the department filter dptmId. Both
 * paths share the getList flag, so a new load can't start while one is running, and the flag is
 * released when either finishes. A pick from the list or from the department popup is returned
 * with result code 5 under "staffInfo", pushed to any live contract detail screen, and then the
 * activity finishes.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.PopupDepartmentBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.DepartmentAndPersonSelectListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.SelectPersonAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员选择
 */
public class SelectPersonActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_rlv_recycler;
    private SmartRefreshLayout srl_rlv_refresh;
    /**
     * Backing list the adapter is built with; getListData replaces it with each fresh page, and
     * setListBackground sizes the empty view from it.
     */
    private List<Personnel> mList = new ArrayList<>();
    /**
     * Holds only the most recently loaded extra page before it is appended to the adapter.
     */
    private List<Personnel> myList = new ArrayList<>();
    private SelectPersonAdapter mAdapter;
    private LoadMore loadMore;
    private EditText et_asp_search;
    /**
     * Sent as jjrUserLikeName on every request; set by the search actions and cleared when the
     * field is emptied.
     */
    private String mohu = "";       //模糊查询
    /**
     * Set to false when a request starts and back to true in finishRefresh or finishLoadmore;
     * onRefresh and onLoadmore both check it before loading.
     */
    private boolean getList = true;     //防止多次刷新
    /**
     * Sent as dptmId on every request; set from the popup and cleared to empty when all
     * departments are chosen or the popup backs out a level.
     */
    private String dptmId = "";     //部门id
    /**
     * Taken from the launching Intent and compared against each loaded person's id so that person
     * is filtered out of the list.
     */
    private String userId;      //个人ID

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;

        addViewToParentLayout(R.layout.activity_selectperson);
        rv_rlv_recycler = (RecyclerView) gV(R.id.rv_rlv_recycler);
        srl_rlv_refresh = (SmartRefreshLayout) gV(R.id.srl_rlv_refresh);
        et_asp_search = (EditText) findViewById(R.id.et_asp_search);
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initTitleBar() {
        //添加状态栏
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("选择人员");
    }

    @Override
    protected void initData() {
        setListBackground();

        // The pager whose page number is sent with each request and whose isLoad() decides in
        // onLoadmore whether another fetch happens.
        loadMore = new LoadMore(mContext);

        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts on mList, which stays empty until the first response arrives.
        mAdapter = new SelectPersonAdapter(mContext, R.layout.item_selectperson, mList);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);

        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Starts the first load: the refresh layout fires onRefresh, which calls getListData.
        autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        gV(R.id.tv_rlv_again).setOnClickListener(this);
        gV(R.id.iv_asp_searh).setOnClickListener(this);
        gV(R.id.iv_asp_delete).setOnClickListener(this);
        gV(R.id.ll_asp_bumen).setOnClickListener(this);

        //搜索
        et_asp_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_asp_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard search action and a hardware Enter key; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)) {
                    try {
                        mohu = v.getText().toString().trim();
                        // An empty search only shows a toast and does not reload; dropping an
                        // earlier search is handled by the text watcher instead.
                        if (mohu.equals("")) Utils.showToast(mContext, "请输入姓名或手机号!");
                        else autoRefresh();
                    } catch (Exception e) {
                        Utils.showToast(mContext, "搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });
        et_asp_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field has non-blank text.
                if (et_asp_search.getText().toString().trim().length() > 0) {
                    gV(R.id.iv_asp_delete).setVisibility(View.VISIBLE);
                } else {
                    gV(R.id.iv_asp_delete).setVisibility(View.INVISIBLE);
                    // When the field turns blank after a search, the filter is dropped and the
                    // full list reloaded; the mohu check avoids a reload when no search was
                    // active.
                    if (StringUtil.isNotEmpty(mohu)) {
                        mohu = "";
                        autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Finishes the page without checking keyCode.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        //返回键关闭页面
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //刷新
            case R.id.tv_rlv_again:
                autoRefresh();
                break;
            //清空搜索内容
            case R.id.iv_asp_delete:
                // Clearing the text fires onTextChanged, which resets mohu and reloads if a search
                // was active.
                et_asp_search.setText("");
                break;
            //搜索
            case R.id.iv_asp_searh:
                // This button copies the field into mohu before reloading, like the editor action.
                if (StringUtil.isNotEmpty(et_asp_search.getText().toString().trim())) {
                    mohu = et_asp_search.getText().toString().trim();
                    autoRefresh();
                } else {
                    Utils.showToast(mContext, "请输入姓名或手机号!");
                }
                break;
            //筛选部门
            case R.id.ll_asp_bumen:
                choiceDepartment();
                // Highlights the department selector in green while the popup is open.
                setTextImageColor(true);
                break;
        }
    }

    //网络获取列表数据
    private void getListData() {
        //获取第一页数据，每页条目10条
        loadMore.inItData();
        // Runs after the pager reset above, so the pageNo sent belongs to the fresh query rather
        // than to earlier paging.
        String url = NetUrl.GET_DEPARTMENT;
        JSONObject json = new JSONObject();
        json.put("pageNo", loadMore.getPageNo());
        // Page size goes out as the string "10"; getMoreList sends the same fields so appended
        // pages follow the same filters.
        json.put("pageSize", "10");
        json.put("jjrUserLikeName", mohu);
        json.put("dptmId", dptmId);
        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                String json = result.toString();
                Type type = new TypeToken<ResultArray<Personnel>>() {
                }.getType();
                ResultArray<Personnel> resultCommonR = JSON.parseObject(json, type);
                // Clearing first means a response with no result or no list leaves the list empty
                // and shows the empty-state view.
                mList.clear();
                if (resultCommonR.getResult() != null && resultCommonR.getResult().getList() != null) {
                    // mList now points at the parsed list, which is handed to the adapter below
                    // and counted by setListBackground.
                    mList = resultCommonR.getResult().getList();
                    // Removes the entry whose id equals userId.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals(userId)) {
                            mList.remove(i);
                        }
                    }
                }
                mAdapter.setNewData(mList);
                // The pager sees the raw response here; its isLoad() is what onLoadmore checks
                // next.
                loadMore.isComplete(result);
                setListBackground();
                // Releases the getList lock and re-enables load-more for the new result set.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // On failure the previous rows stay, because mList is only cleared on the success
                // path.
                finishRefresh();
                setListBackground();
            }
        });
    }

    //网络获取更多数据
    private void getMoreList() {
        // Unlike getListData, this does not reset the pager, so pageNo is whatever the pager holds
        // after the last response.
        String url = NetUrl.GET_DEPARTMENT;
        JSONObject json = new JSONObject();
        json.put("pageNo", loadMore.getPageNo());
        json.put("pageSize", "10");
        json.put("jjrUserLikeName", mohu);
        json.put("dptmId", dptmId);
        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                String json = result.toString();
                Type type = new TypeToken<ResultArray<Personnel>>() {
                }.getType();
                ResultArray<Personnel> resultCommonR = JSON.parseObject(json, type);
                // A missing result or list appends nothing, but the pager and spinner are still
                // finished below.
                if (resultCommonR.getResult() != null && resultCommonR.getResult().getList() != null) {
                    myList = resultCommonR.getResult().getList();
                    for (int i = 0; i < myList.size(); i++) {
                        if (myList.get(i).getId().equals(userId)) {
                            myList.remove(i);
                        }
                    }
                    // Appends after the rows already shown instead of replacing them.
                    mAdapter.addData(myList);
                }
                loadMore.isComplete(result);
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                // Only the spinner and lock are reset; rows already shown are kept.
                finishLoadmore();
            }
        });
    }

    //判断列表的显示或隐藏
    private void setListBackground() {
        // Toggles the empty-state background and prompt from the current size of mList.
        Utils.listBackgroundVisible(mList.size(), gV(R.id.ll_rlv_background), (TextView) gV(R.id.tv_rlv_tishi), "人员");
    }

    //刷新
    public void autoRefresh() {
        // The null check covers calls made before initView has bound the layout.
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    //下拉刷新结束
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        // Re-enables load-more after a refresh, in case a previous query had run out of pages.
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    //上拉加载更多结束
    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    //判断是否继续加载下一页面
    public void completeLoadMore() {
        // Used when the pager reports no more pages; it stops the spinner without a request.
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    //加载更多回调
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //判断是否有更多
        if (loadMore.isLoad()) {
            //获取列表数据:防止多次刷新
            if (getList && Utils.isNetworkAvailable(mContext)) {
                // Takes the lock before the request; finishLoadmore releases it on success or
                // failure.
                getList = false;
                getMoreList();
            } else {
                // A load is in flight or the network is down, so the spinner is just closed.
                srl_rlv_refresh.finishLoadmore();
            }
        } else {
            completeLoadMore();
        }
    }

    //刷新回调
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //开始刷新
        if (Utils.isNetworkAvailable(mContext) && getList) {
            // Takes the lock before the request; finishRefresh releases it on success or failure.
            getList = false;
            getListData();
        } else {
            // A load is in flight or the network is down, so the refresh ends at once.
            finishRefresh();
        }
    }

    //列表条目监听事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data so the position matches the rows shown, including appended
        // pages.
        Personnel mBean = (Personnel) adapter.getData().get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("staffInfo", mBean);
        intent.putExtra("bundle", bundle);
        // The caller receives result code 5, with the Personnel under the "staffInfo" key inside
        // the "bundle" extra.
        setResult(5, intent);
        // Hides the keyboard before finishing so it does not stay open over the previous screen.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_asp_search.getWindowToken(), 0);
        }
        // Also pushes the nick name and id straight into whichever contract detail screen has a
        // live static instance; if both exist, both are updated.
        if (TenantContractDetailsActivity.instance != null) {
            TenantContractDetailsActivity.getInstance().setAssgin(mBean.getNickName(), mBean.getId());
        }
        if (OwnerContractDetailsActivity.instance != null) {
            OwnerContractDetailsActivity.getInstance().setAssgin(mBean.getNickName(), mBean.getId());
        }
        finish();
    }

    //点击部门筛选
    private void choiceDepartment() {
        //部门人员选择弹出框
        new DepartmentAndPersonSelectPopupWindow(mContext, 0, new DepartmentAndPersonSelectListenerInterface() {
            // Choosing a department applies it as the filter, restores the selector to black and
            // reloads; an empty name or id keeps the previous label or filter.
            @Override
            public void onClickSelectThisDepartment(PopupDepartmentBean bean) {
                //选择本部门
                if (StringUtil.isNotEmpty(bean.getDepartmentName())) {
                    gTV(R.id.tv_asp_bumen_name).setText(bean.getDepartmentName());
                }
                //部门ID
                if (StringUtil.isNotEmpty(bean.getDepartmentId())) {
                    dptmId = bean.getDepartmentId();
                }
                //设置text和ImageView颜色
                setTextImageColor(false);
                //刷新数据
                if (srl_rlv_refresh != null) {
                    srl_rlv_refresh.autoRefresh();
                }
            }

            // A person chosen in the popup is returned exactly like a list tap; fields that are
            // empty in the popup bean stay unset on the new Personnel.
            @Override
            public void onClickSelectPerson(PopupDepartmentBean bean) {
                //选择拉取的个人
                Personnel mBean = new Personnel();
                if (StringUtil.isNotEmpty(bean.getPersonName())) {
                    mBean.setNickName(bean.getPersonName());
                }
                if (StringUtil.isNotEmpty(bean.getPersonId())) {
                    mBean.setId(bean.getPersonId());
                }
                setTextImageColor(true);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("staffInfo", mBean);
                intent.putExtra("bundle", bundle);
                setResult(5, intent);
                InputMethodManager imm = (InputMethodManager) SelectPersonActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(et_asp_search.getWindowToken(), 0);
                }
                if (TenantContractDetailsActivity.instance != null) {
                    TenantContractDetailsActivity.getInstance().setAssgin(mBean.getNickName(), mBean.getId());
                }
                if (OwnerContractDetailsActivity.instance != null) {
                    OwnerContractDetailsActivity.getInstance().setAssgin(mBean.getNickName(), mBean.getId());
                }
                finish();
            }

            // Backing out clears the department filter but does not reload, so the list keeps its
            // rows until the next refresh.
            @Override
            public void onClickBackingOut(PopupDepartmentBean bean) {
                //点击返回上级部门
                dptmId = "";
                setTextImageColor(true);
            }

            // Browsing into a department stores its id without reloading; only choosing this
            // department or all departments triggers a refresh.
            @Override
            public void onClickAnyDepartment(PopupDepartmentBean bean) {
                //点击任意部门
                if (StringUtil.isNotEmpty(bean.getDepartmentName())) {
                    gTV(R.id.tv_asp_bumen_name).setText(bean.getDepartmentName());
                }
                //部门ID
                if (StringUtil.isNotEmpty(bean.getDepartmentId())) {
                    dptmId = bean.getDepartmentId();
                }
                setTextImageColor(true);
            }

            // Clears the filter and resets the label before reloading the full list.
            @Override
            public void onClickAllDepartment() {
                //点击所有部门
                gTV(R.id.tv_asp_bumen_name).setText("选择人员");
                dptmId = "";
                //刷新数据
                if (srl_rlv_refresh != null) {
                    srl_rlv_refresh.autoRefresh();
                }
                //设置text和ImageView颜色
                setTextImageColor(false);
            }

            @Override
            public void onDismiss() {

            }
        }).init(gV(R.id.ll_asp_bumen), gV(R.id.v_asp_bumen_shadow));
    }

    //设置text和ImageView颜色
    private void setTextImageColor(boolean isColor) {
        // true paints the selector green with the green arrow, as while the popup is open or
        // browsing; false restores black with the grey arrow once a choice reloads the list.
        if (isColor) {
            gTV(R.id.tv_asp_bumen_name).setTextColor(getResources().getColor(R.color.green_style));
            gIV(R.id.iv_asp_bumen_xiabiao).setImageDrawable(getResources().getDrawable(R.drawable.sanjiao_lv));
        } else {
            gTV(R.id.tv_asp_bumen_name).setTextColor(getResources().getColor(R.color.black));
            gIV(R.id.iv_asp_bumen_xiabiao).setImageDrawable(getResources().getDrawable(R.drawable.sajiao_hui));
        }
    }
}
