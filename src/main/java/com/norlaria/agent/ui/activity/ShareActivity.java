/*
 * Lets the user pick people from a paged, searchable list fetched from the server and send them
 * the content passed in the intent. Pull-to-refresh and Enter in the search box reload the first
 * page through getListData, while load-more appends pages through getMoreList. The getList flag
 * lets only one of these requests run at a time and is reset when either one finishes. Ticking a
 * row calls itemClickListener, which keeps the selection in mMap keyed by id and mirrors it into
 * mStringList for the horizontal name strip. Confirm opens shareDialog, whose share button posts
 * the selection in shareTodo and closes the screen on a 200 reply.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ShareToBean;
import com.norlaria.agent.eventbus.ShareUpDateEventBus;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.ShareAdapter;
import com.norlaria.agent.ui.adapter.ShareToAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends AppCompatActivity implements OnRefreshLoadmoreListener {
    /**
     * These four views are assigned by ShareActivity_ViewBinding when ButterKnife.bind runs, so
     * they are null before that call.
     */
    ImageView mIvGoback;
    TextView mTvSure;
    RecyclerView mRecyclerName;
    EditText mEtInput;
    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;
    private String mContent;
    private String mId;
    private String mCtid;
    private ShareToAdapter mAdapter;
    private LoadMore loadMore;
    private List<ShareToBean> mList = new ArrayList<>();
    /**
     * Holds the selected people keyed by list-item id, so ticking the same id again keeps a single
     * entry. ShareToAdapter receives this same map instance.
     */
    private Map<String, ClickBean> mMap = new HashMap<>();
    /**
     * Holds the values of mMap as a list for ShareAdapter's name strip. It is rebuilt after each
     * selection change, and its size decides whether confirming opens the dialog.
     */
    private List<ClickBean> mStringList = new ArrayList<>();
    private ShareAdapter mShareAdapter;
    /**
     * True while no list request is in flight. onRefresh and onLoadmore clear it before posting,
     * and finishRefresh or finishLoadmore set it back.
     */
    private boolean getList = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must run before initDate, which dereferences mRecyclerName and mEtInput, and only the
        // binding assigns those fields.
        ButterKnife.bind(this);
        srl_rlv_refresh = findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = findViewById(R.id.rv_rlv_recycler);
        // A missing extra leaves its field null. mContent is shown in the dialog, and shareTodo
        // sends it together with mId and mCtid.
        mContent = getIntent().getStringExtra("content");
        mId = getIntent().getStringExtra("id");
        mCtid = getIntent().getStringExtra("ctid");
        initDate();
    }

    private void initDate() {
        setListBackground();
        loadMore=new LoadMore(this);
        // The adapter gets the same mMap instance that itemClickListener updates.
        mAdapter = new ShareToAdapter(this, mMap, R.layout.item_share, mList);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(this));
        rv_rlv_recycler.setAdapter(mAdapter);
        //开启刷新
        srl_rlv_refresh.setEnableRefresh(true);
        srl_rlv_refresh.autoRefresh();
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        mShareAdapter = new ShareAdapter(R.layout.layout_name, mStringList);
        LinearLayoutManager layoutmManager = new LinearLayoutManager(this);
        // Uses a horizontal layout so the selected names line up in one scrolling row.
        layoutmManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerName.setLayoutManager(layoutmManager);
        mRecyclerName.setAdapter(mShareAdapter);
        //文本框的点击查询
        mEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // onKey fires for both key-down and key-up, so one Enter press calls autoRefresh
                // twice. Returning false lets the EditText still handle the key.
                if(i==KeyEvent.KEYCODE_ENTER){
                    srl_rlv_refresh.autoRefresh();
                }
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoback:
                //返回
                finish();
                break;
            case R.id.tvSure:
                if (mStringList.size() != 0) {
                    //分享
                    shareDialog();
                } else {
                    Toast.makeText(this, "您还没有添加要分享的人", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Passes the current size of mList to Utils.listBackgroundVisible, along with the background
     * layout, the hint text and a label. It is called again after each load or failure so the
     * background matches the latest count.
     */
    private void setListBackground() {
        Utils.listBackgroundVisible(mList.size(),findViewById(R.id.ll_rlv_background),(TextView) findViewById(R.id.tv_rlv_tishi),"通讯录");
    }



    /**
     * Reloads from the first page: loadMore.inItData runs before getPageNo is read. The search box
     * text goes in as the name filter, with a page size of 20.
     */
    private void getListData() {
        loadMore.inItData();
        JSONObject object = new JSONObject();
        object.put("pageSize","20");
        object.put("pageNo", loadMore.getPageNo());
        object.put("jjrUserLikeName",mEtInput.getText().toString());
        AbHttpManager.getInstance().post(this, NetUrl.GET_DEPARTMENT,object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // On a non-success code the list and background stay as they were. finishRefresh
                // below still runs, so the spinner stops and getList is released.
                if (Utils.getResultCode(ShareActivity.this,response)){
                ResultArray<ShareToBean> data = JSON.parseObject(response.toString(), new TypeToken<ResultArray<ShareToBean>>() {
                }.getType());
                // Clears mList and then replaces it with the response list. If the result or its
                // list is null, mList stays empty and the adapter gets no new data.
                mList.clear();
                if (data.getResult()!=null&&data.getResult().getList()!=null){
                    List<ShareToBean> list = data.getResult().getList();
                    mList = list;
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                }
                // Lets loadMore read the paging state from the raw response; onLoadmore later
                // checks that state through isLoad.
                loadMore.isComplete(response);
                setListBackground();}
                finishRefresh();
            }

            @Override
            public void onFailure() {
             finishRefresh();
             setListBackground();
            }
        });
    }


    /**
     * 获取分页数据
     */
    private void getMoreList() {
        // Posts the same query as getListData but without calling inItData, so the page number is
        // whatever loadMore currently holds.
        JSONObject object = new JSONObject();
        object.put("pageSize","20");
        object.put("pageNo", loadMore.getPageNo());
        object.put("jjrUserLikeName",mEtInput.getText().toString());
        AbHttpManager.getInstance().post(this, NetUrl.GET_DEPARTMENT,object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                if (Utils.getResultCode(ShareActivity.this,result)){
                    ResultArray<ShareToBean> data = JSON.parseObject(result.toString(), new TypeToken<ResultArray<ShareToBean>>() {
                    }.getType());
                    if (data.getResult()!=null&&data.getResult().getList()!=null){
                        List<ShareToBean> list = data.getResult().getList();
                        // Appends the new page to what the adapter already shows.
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    loadMore.isComplete(result);
                }
                // Runs on every success reply, whatever the result code, so getList is always
                // released.
                finishLoadmore();
            }
            @Override
            public void onFailure() {
              finishLoadmore();
            }
        });

    }

    /**
     * 分享的提示框
     */
    private void shareDialog() {
        // The dialog is shown before its window's content is set, so the window exists and the
        // views below can be found in it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_share);
        TextView tvName = (TextView) window.findViewById(R.id.tvSharename);
        TextView tvCon = (TextView) window.findViewById(R.id.tvShareCon);
        TextView tvCancle = (TextView) window.findViewById(R.id.tvCancle);
        TextView tvShare = (TextView) window.findViewById(R.id.tvShare);
        // Joins the names with a full-width comma and then drops the trailing one. For example,
        // names A and B give "A，B，" and then "A，B". This relies on mStringList being non-empty,
        // which onViewClicked checks before calling.
        String s = "";
        for (int i = 0; i < mStringList.size(); i++) {
            s = s + mStringList.get(i).getName() + "，";
        }
        tvName.setText(s.substring(0, s.length() - 1));
        tvCon.setText(mContent);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTodo();
                dialog.dismiss();
            }
        });
    }

    /**
     * 分享
     */
    private void shareTodo() {
        // Builds parallel id and name lists in the same order as mStringList, sent as crowdedId
        // and crowdedName.
        List<String> idList=new ArrayList<>();
        List<String> nameList=new ArrayList<>();
        for (ClickBean s:
                mStringList) {
            idList.add(s.getId());
            nameList.add(s.getName());
        }
        JSONObject object=new JSONObject();
        object.put("id",mId);
        object.put("ctId",mCtid);
        object.put("crowdedId",idList);
        object.put("content",mContent);
        object.put("crowdedName",nameList);
        AbHttpManager.getInstance().post(this, NetUrl.SHARE_REMIND, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // Reads status.code from the reply. Only "200" shows the toast, sets RESULT_OK,
                // posts ShareUpDateEventBus and finishes; any other code, or a failed request,
                // leaves the screen open with no message.
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject status = jsonObject.getJSONObject("status");
                String code = status.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK, new Intent());
                    EventBus.getDefault().post(new ShareUpDateEventBus());
                    finish();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }


    public void autoRefresh() {
        if (srl_rlv_refresh != null) {
            srl_rlv_refresh.autoRefresh();
        }
    }

    /**
     * Ends the pull-refresh animation, releases getList and clears any no-more-data state that
     * load-more had set.
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    private void finishLoadmore() {
        getList = true;
        srl_rlv_refresh.finishLoadmore();
    }

    /**
     * Called when loadMore reports that there are no more pages.
     */
    public void completeLoadMore() {
        mAdapter.loadMoreComplete();
        srl_rlv_refresh.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Handles three cases. With more pages and no request running, it fetches the next page.
        // With more pages but a request running, it only stops the load-more animation. With no
        // more pages, it calls completeLoadMore.
        if (loadMore.isLoad()) {
            if (getList) {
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
        // Without a network, or while another request runs, finishRefresh ends the animation at
        // once instead of fetching.
        if (Utils.isNetworkAvailable(this) && getList) {
            getList = false;
            getListData();
        } else {
            finishRefresh();
        }
    }
    /**
     * position indexes mList, and check is read after its state has changed. Unchecking removes
     * the id from mMap; checking puts in a ClickBean built from the id and nick name. Both
     * branches rebuild mStringList from mMap's keys, so the strip follows HashMap order, not the
     * order in which people were picked.
     */
    public void itemClickListener(int position, CheckBox check) {
        if(!check.isChecked()){
            //取消选中
            mMap.remove(mList.get(position).getId());
            if (mStringList.size() != 0) {
                mStringList.clear();
            }
            Set<String> strings = mMap.keySet();
            for (String s : strings) {
                mStringList.add(mMap.get(s));
            }
        }else {
            mMap.put(mList.get(position).getId(), new ClickBean(mList.get(position).getId(), mList.get(position).getNickName()));
            if (mStringList.size() != 0) {
                mStringList.clear();
            }
            Set<String> strings = mMap.keySet();
            for (String s : strings) {
                mStringList.add(mMap.get(s));
            }
        }

        mShareAdapter.notifyDataSetChanged();
    }

}
