/*
 * Lets the user pick a housekeeper from a paged, searchable staff list fetched from the server, or
 * pick a person straight from a department popup, and hands the chosen Personnel back to the
 * caller with result code 130. Pull-to-refresh and load-more on the SmartRefreshLayout drive
 * getList and getMoreList. Both post the shared query state, mohu as the name filter and dptmId as
 * the department filter, together with a page number taken from loadMore. The search box, delete
 * icon, retry text and popup callbacks only change that state and call autoRefresh, so each new
 * query reaches the server through onRefresh. The getList flag is false while a request is
 * pending, and onRefresh and onLoadmore only start a request while it is true.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.norlaria.agent.ui.adapter.SelectAssignHousekeeperAdapter;
import com.norlaria.agent.ui.widget.DepartmentAndPersonSelectPopupWindow;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择指派管家
 */
public class SelectAssignHousekeeperActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Backing list for the adapter; getList replaces it with each first page, and
     * setListBackground reads its size for the empty-state view.
     */
    private List<Personnel> mList = new ArrayList<>();
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    /**
     * True when no list request is pending; onRefresh and onLoadmore set it false before posting,
     * and finishRefresh or finishLoadmore set it back to true.
     */
    private boolean getList = true;
    private LoadMore loadMore;
    private SelectAssignHousekeeperAdapter mAdapter;

    private EditText et_aca_search;
    /**
     * Name filter sent as jjrUserLikeName on every page request; it is set from the search box and
     * cleared when the box is emptied.
     */
    private String mohu = "";
    /**
     * Sent as dptmId on every page request; set by the department popup and reset to empty by its
     * back-out and all-departments callbacks.
     */
    private String dptmId = "";//部门id
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getApplicationContext();
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_selectassignhousekeeper, null));
        srl_rlv_refresh = (SmartRefreshLayout) getView(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) getView(R.id.rv_rlv_recycler);
        et_aca_search = (EditText) getView(R.id.et_aca_search);
    }

    private View getView(int viewId) {
        return findViewById(viewId);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(getView(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("选择指派管家");
    }

    @Override
    protected void initData() {
        // Runs while mList is still empty, so the empty-state view is first set up from a row
        // count of 0.
        setListBackground();
        loadMore = new LoadMore(mContext);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectAssignHousekeeperAdapter(mContext, R.layout.item_selectassignhousekeeper, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // autoRefresh triggers onRefresh, which loads the first page; this is the initial load.
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        getView(R.id.tv_rlv_again).setOnClickListener(this);
        getView(R.id.iv_aca_search).setOnClickListener(this);
        getView(R.id.iv_aca_delete).setOnClickListener(this);
        getView(R.id.ll_ashk_bumen).setOnClickListener(this);
        //搜索框点击事件
        et_aca_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_aca_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        mohu = v.getText().toString().trim();
                        // An empty query only shows a hint and does not refresh; reloading without
                        // a name filter goes through the text watcher instead.
                        if (mohu.equals("")) {
                            Utils.showToast(mContext, "请输入房源地址、编号、房号!");
                        } else {
                            srl_rlv_refresh.autoRefresh();
                        }
                    } catch (Exception e) {
                        Utils.showToast(mContext, "搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });
        //实现搜索框文字改变接口
        if (et_aca_search.getText() != null) {
            et_aca_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing only updates mohu and shows the delete icon; the new text takes
                    // effect on the next refresh.
                    if (et_aca_search.getText().toString().trim().length() > 0) {
                        getView(R.id.iv_aca_delete).setVisibility(View.VISIBLE);
                        mohu = et_aca_search.getText().toString().trim();
                    } else {
                        getView(R.id.iv_aca_delete).setVisibility(View.GONE);
                        // Reloads only when a name filter was in effect; e.g. deleting the last
                        // letter of "王" changes mohu from "王" to "" and reloads the unfiltered
                        // list, while emptying an already empty box does nothing.
                        if (StringUtil.isNotEmpty(mohu)) {
                            mohu = "";
                            srl_rlv_refresh.autoRefresh();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    private void forBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_aca_delete://删除图片
                // Setting empty text fires the watcher's empty branch, which hides this icon and
                // reloads if a name filter was set.
                et_aca_search.setText("");
                break;
            case R.id.iv_aca_search://搜索图片
                mohu = et_aca_search.getText().toString().trim();
                if (mohu.equals("")) {
                    Utils.showToast(mContext, "请输入姓名或手机号!");
                } else {
                    srl_rlv_refresh.autoRefresh();
                }
                break;
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.tv_rlv_again:
                srl_rlv_refresh.autoRefresh();
                break;
            case R.id.ll_ashk_bumen://点击选择部门
                // Opens the department popup and switches the header to green text and the green
                // arrow.
                choiceDepartment();
                setTextImageColor(true);
                break;
        }
    }

    /**
     * 列表无数据背景图片是否显示
     */
    private void setListBackground() {
        // Passes the current row count and the label "管家" to the shared empty-state helper.
        Utils.listBackgroundVisible(mList.size(), getView(R.id.ll_rlv_background), (TextView) getView(R.id.tv_rlv_tishi), "管家");
    }

    /**
     * 获取管家数据
     */
    private void getList() {
        // inItData is called on loadMore before the page number is read; getMoreList reads the
        // page number without this call.
        loadMore.inItData();
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", String.valueOf(loadMore.getPageNo()));
            // Page size is sent as the string "10", like the page number.
            object.put("pageSize", "10");
            object.put("jjrUserLikeName", mohu);
            object.put("dptmId",dptmId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_DEPARTMENT, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "获取员工列表返回：" + content);
                // Parses with fastjson while the target type comes from Gson's TypeToken, so the
                // generic ResultArray<Personnel> type is kept despite erasure.
                ResultArray<Personnel> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Personnel>>() {
                }.getType());
                // When the result or its list is missing, mList and the adapter keep the previous
                // rows, but the refresh is still finished below.
                if (resultArray.getResult() != null) {
                    if (resultArray.getResult().getList() != null) {
                        mList = resultArray.getResult().getList();
                        mAdapter.setNewData(mList);
                    }
                }
                // isComplete receives the raw reply; onLoadmore later asks loadMore.isLoad()
                // whether another page is fetched.
                loadMore.isComplete(content);//判断是否加载更多
                setListBackground();//设置没有数据背景图（正文）
                // Must run after every reply so getList becomes true again; otherwise later
                // refreshes and load-mores would be skipped.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                // Failure also releases the guard and updates the empty-state view from whatever
                // rows remain.
                finishRefresh();
                setListBackground();//设置没有数据背景图（正文）
            }
        });
    }

    /**
     * 获取管家数据
     */
    private void getMoreList() {
        //        pageNo	页码
        //        pageSize	每页条数
        //        jjrUserLikeName	姓名
        //        dptmId	部门id
        JSONObject object = new JSONObject();
        try {
            // Same body as in getList, so an appended page uses the same name and department
            // filters as the first page.
            object.put("pageNo", String.valueOf(loadMore.getPageNo()));
            object.put("pageSize", "10");
            object.put("jjrUserLikeName", mohu);
            object.put("dptmId",dptmId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_DEPARTMENT, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultArray<Personnel> resultArray = JSON.parseObject(content.toString(), new TypeToken<ResultArray<Personnel>>() {
                }.getType());
                if (resultArray.getResult() != null) {
                    if (resultArray.getResult().getList() != null) {
                        // Appends instead of replacing; the empty-state view is not updated on
                        // this path.
                        mAdapter.addData(resultArray.getResult().getList());
                    }
                }
                loadMore.isComplete(content);//判断是否加载更多
                // Releases getList and ends the load-more animation; the failure branch does the
                // same.
                finishLoadmore();
            }

            @Override
            public void onFailure() {
                finishLoadmore();
            }
        });
    }
    /**
     * Releases the request guard, stops the refresh spinner and marks load-more as not finished,
     * so paging can continue after a new first page.
     */
    private void finishRefresh(){
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }
    private void finishLoadmore(){
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }
    /**
     * Used when loadMore reports no further pages: tells the adapter load-more is complete and
     * stops the layout's load-more animation without a request.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Three outcomes: more pages, network up and no request pending starts getMoreList; more
        // pages but offline or busy only stops the animation and leaves getList as it is; no more
        // pages goes to completeLoadMore.
        if (loadMore.isLoad()) {
            if (Utils.isNetworkAvailable(mContext)&&getList) {
                getList = false;
                getMoreList();
            }else {
                srl_rlv_refresh.finishLoadmore();

            }
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline or a request is pending it still calls finishRefresh, which stops the
        // spinner and sets getList to true.
        if (Utils.isNetworkAvailable(mContext)&&getList) {
            getList = false;
            getList();
        }else {
            finishRefresh();
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's data, so the position matches the rows shown, including
        // appended pages.
        Personnel selectHousekeeperBean = (Personnel) adapter.getData().get(position);
        // Result code 130 with the Personnel under "personnel"; putExtra requires Personnel to be
        // Serializable or Parcelable.
        setResult(130,new Intent().putExtra("personnel",selectHousekeeperBean));
        finish();
    }
    /**
     * 选择部门
     */
    private void choiceDepartment() {
        // The popup is anchored on the department header and given the shadow view; each callback
        // edits dptmId and the header, and only some of them reload the list.
        new DepartmentAndPersonSelectPopupWindow(mContext,  0,
                 new DepartmentAndPersonSelectListenerInterface() {
                     @Override
                     public void onClickSelectThisDepartment(PopupDepartmentBean departmentMessage) {
                         if (StringUtil.isNotEmpty(departmentMessage.getDepartmentName()))
                             gTV(R.id.tv_ash_bumen_name).setText(departmentMessage.getDepartmentName());
                         if (StringUtil.isNotEmpty(departmentMessage.getDepartmentId())) {
                             dptmId = departmentMessage.getDepartmentId();
                         }
                         // Black text and grey arrow mark a chosen department; the refresh then
                         // loads page one filtered by the new dptmId plus the current mohu.
                         setTextImageColor(false);
                         //   有选中部门成员，刷新界面
                         if (srl_rlv_refresh != null) {
                             srl_rlv_refresh.autoRefresh();//刷新
                         }
                     }

                     /**
                      * 返回 处理
                      */
                     @Override
                     public void onClickBackingOut(PopupDepartmentBean p) {
                         // Drops the department filter and restores the green header but does not
                         // refresh, so the rows already loaded stay until the next refresh.
                         dptmId = "";
                         setTextImageColor(true);
                     }

                     /**
                      * 部门成员点击处理
                      */
                     @Override
                     public void onClickSelectPerson(PopupDepartmentBean departmentMessage) {
                         // Builds a Personnel with only the name and id from the popup, skipping
                         // empty values, and returns it the same way as a list click.
                         Personnel personnel = new Personnel();
                         if (StringUtil.isNotEmpty(departmentMessage.getPersonName()))
                             personnel.setNickName(departmentMessage.getPersonName());
                         if (StringUtil.isNotEmpty(departmentMessage.getPersonId()))
                             personnel.setId(departmentMessage.getPersonId());
                         setTextImageColor(true);
                         setResult(130,new Intent().putExtra("personnel",personnel));
                         finish();
                     }

                     /**
                      * 任一部门点击处理
                      */
                     @Override
                     public void onClickAnyDepartment(PopupDepartmentBean p) {
                         // Records the tapped department's name and id without refreshing and
                         // keeps the header green; the list reloads only on a later refresh.
                         if (StringUtil.isNotEmpty(p.getDepartmentName()))
                             gTV(R.id.tv_ash_bumen_name).setText(p.getDepartmentName());
                         if (StringUtil.isNotEmpty(p.getDepartmentId())) {
                             dptmId = p.getDepartmentId();
                         }
                         setTextImageColor(true);
                     }

                     /**
                      * 所有部门
                      */
                     @Override
                     public void onClickAllDepartment() {
                         // Resets the header to the default label and clears dptmId, then reloads
                         // across all departments.
                         gTV(R.id.tv_ash_bumen_name).setText("选择人员");
                         dptmId = "";
                         //   有选中部门成员，刷新界面
                         if (srl_rlv_refresh != null) {
                             srl_rlv_refresh.autoRefresh();//刷新
                         }
                         setTextImageColor(false);
                     }

                     @Override
                     public void onDismiss() {

                     }
                 }).init(gV(R.id.ll_ashk_bumen), gV(R.id.v_ashk_bumen_shadow));
    }

    private void setTextImageColor(boolean isReset) {
        // true gives green text with the sanjiao_lv arrow, false gives black text with the
        // sajiao_hui arrow.
        if (isReset) {
            gTV(R.id.tv_ash_bumen_name).setTextColor(getResources().getColor(R.color.green_style));
            gIV(R.id.iv_ash_bumen_xiabiao).setImageDrawable(getResources().getDrawable(R.drawable.sanjiao_lv));
        } else {
            gTV(R.id.tv_ash_bumen_name).setTextColor(getResources().getColor(R.color.black));
            gIV(R.id.iv_ash_bumen_xiabiao).setImageDrawable(getResources().getDrawable(R.drawable.sajiao_hui));
        }
    }
}
