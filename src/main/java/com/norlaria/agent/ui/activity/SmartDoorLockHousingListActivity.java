/*
 * Lists the houses from GET_LOCK_HOUSE_LIST in pages. initData's autoRefresh makes the layout call
 * onRefresh, which resets paging and calls getList(true) to replace the rows; load-more calls
 * getList(false) to append. Both paths end in finish(refresh), which closes the matching indicator
 * and shows the empty hint when no rows are left. Tapping a row copies that house's fields into
 * extras for SmartDoorLockActivity.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.LockZuHouse;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.SmartDoorLockHousingListAdapter;
import com.norlaria.agent.utils.LoadMore;
import com.norlaria.agent.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能门锁：绑了锁的房源，分页、下拉刷新；点行进门锁管理（SmartDoorLockActivity）取密码
 */
public class SmartDoorLockHousingListActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout srl_rlv_refresh;
    private SmartDoorLockHousingListAdapter mAdapter;
    /**
     * Only the adapter's starting list: BaseQuickAdapter.setNewData swaps in the server's list, so
     * rows are always read through mAdapter.getData().
     */
    private List<LockZuHouse> mList = new ArrayList<>();
    private LoadMore loadMore;

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.recycle_list_view);
        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        RecyclerView rv_rlv_recycler = gRV(R.id.rv_rlv_recycler);
        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SmartDoorLockHousingListAdapter(this, R.layout.item_smartdoorlockhousinglist, mList);
        rv_rlv_recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("智能门锁");
    }

    @Override
    protected void initData() {
        loadMore = new LoadMore(this);
        srl_rlv_refresh.setOnRefreshLoadmoreListener(this);
        srl_rlv_refresh.autoRefresh();
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        // The retry view runs the same path as a pull-down refresh.
        gV(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_rlv_again:
                srl_rlv_refresh.autoRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Extra keys differ from the getter names: the lock id goes as "lockid" and getDoorLock as
        // "lockType".
        LockZuHouse house = mAdapter.getData().get(position);
        Intent intent = new Intent(mContext, SmartDoorLockActivity.class);
        intent.putExtra("houseId", house.getHouseId());
        intent.putExtra("parentHouseId", house.getParentHouseId());
        intent.putExtra("lockid", house.getLockId());
        intent.putExtra("lockType", house.getDoorLock());
        intent.putExtra("houseName", house.getHouseName());
        intent.putExtra("houseType", house.getHouseType());
        intent.putExtra("taizhang", house.getTaizhang());
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging is reset before getList reads getPageNo, so a refresh does not reuse the page
        // reached by load-more.
        loadMore.inItData();
        getList(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When LoadMore reports no more pages, the footer closes without a request.
        if (loadMore.isLoad()) {
            getList(false);
        } else {
            srl_rlv_refresh.finishLoadmore();
        }
    }

    private void getList(final boolean refresh) {
        JSONObject json = new JSONObject();
        json.put("pageNo", loadMore.getPageNo());
        json.put("pageSize", "10");
        AbHttpManager.getInstance().post(mContext, NetUrl.GET_LOCK_HOUSE_LIST, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String data) {
                // A reply Utils.getResultCode rejects leaves the rows unchanged, but
                // finish(refresh) still closes the indicator.
                if (Utils.getResultCode(mContext, data)) {
                    ResultArray<LockZuHouse> resultArray = JSON.parseObject(data, new TypeToken<ResultArray<LockZuHouse>>() {
                    }.getType());
                    // Defaults to an empty list, so a reply without rows clears the list on
                    // refresh and appends nothing on load-more.
                    List<LockZuHouse> list = new ArrayList<>();
                    if (resultArray.getResult() != null && resultArray.getResult().getList() != null) {
                        list = resultArray.getResult().getList();
                    }
                    if (refresh) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // Paging state moves on only after an accepted reply.
                    loadMore.isComplete(data);
                }
                finish(refresh);
            }

            @Override
            public void onFailure() {
                finish(refresh);
                Utils.showToast(mContext, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Overloads Activity.finish() and does not close the screen. The flag picks which indicator to
     * stop, then the empty hint follows the adapter's row count.
     */
    private void finish(boolean refresh) {
        if (refresh) {
            srl_rlv_refresh.finishRefresh();
        } else {
            srl_rlv_refresh.finishLoadmore();
        }
        Utils.listBackgroundVisible(mAdapter.getData().size(), gV(R.id.ll_rlv_background), gTV(R.id.tv_rlv_tishi), "门锁");
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // The no-argument finish() is Activity's own, which closes the screen, not the overload
        // above.
        finish();
    }
}
