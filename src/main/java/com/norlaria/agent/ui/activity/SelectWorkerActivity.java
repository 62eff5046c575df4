/*
 * Lists the workers for the current user's gcid and lets the user edit, delete or pick one.
 * getGongrenList fetches the list and setView rebuilds the adapter over beanList. setView also
 * attaches the edit, delete and item-tap listeners. A delete first asks for confirmation, then
 * posts to the server and removes the worker locally only on a "200" status. The title button and
 * the search field start other screens. A RemindEvent on the EventBus reloads the list while the
 * activity is registered.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.GongrenBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.eventbus.RemindEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.SelectWorkerAdapter;
import com.norlaria.agent.ui.widget.DialogConfigView;
import com.norlaria.agent.ui.widget.SlideDeleteCancelListView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectWorkerActivity extends BaseActivity {

    private ImageView iv_tfour_pad14;
    private SlideDeleteCancelListView gongren_list;
    private EditText et_arc_search;
    private Context mContext;
    /**
     * Read from the "gongren" extra; the value 999 switches on pick-and-return mode and is also
     * used as the result code.
     */
    private int flag;
    private SelectWorkerAdapter adapter;
    private List<String> mDatas = null;

    /**
     * Filled from the house search result in onActivityResult.
     */
    private String searchHouseId = "";

    /**
     * Backing list shared with the adapter; cleared and refilled on each load, and a deleted
     * worker is removed from it.
     */
    private List<GongrenBean> beanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = SelectWorkerActivity.this;
        final View view = View.inflate(mContext, R.layout.activity_selectworker, null);
        addViewToParentLayout(view);
        // Registered here and unregistered in onDestroy, so RemindEvent reloads happen only while
        // this activity exists.
        EventBus.getDefault().register(SelectWorkerActivity.this);
        gongren_list = (SlideDeleteCancelListView) view.findViewById(R.id.gongren_list);
        et_arc_search = (EditText) view.findViewById(R.id.tv_lws_search);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("选择工人");
        iv_tfour_pad14 = (ImageView) findViewById(R.id.iv_tfour_pad14);
        iv_tfour_pad14.setBackgroundResource(R.drawable.add_white);
    }

    /**
     * Delivered on the main thread because initData ends in setView, which touches the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(RemindEvent event) {
        //或者在此进行网络链接判断
        if (Utils.isNetworkAvailable(mContext)) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // Expects the launching intent to carry extras; when the "gongren" int is absent it reads
        // as 0, so item taps do nothing.
        flag = getIntent().getExtras().getInt("gongren");
        if (isNetworkAvailable(mContext)) {
            getGongrenList();
        }

    }

    //获取工人列表
    private void getGongrenList() {
        String url = NetUrl.GET_WORKERS_LIST;//获取工人列表接口
        JSONObject json = new JSONObject();
        try {
            // gcid is only sent when a user is logged in and has a non-empty gcid; otherwise the
            // request body is empty.
            if (BaseApplication.getCurrentUser() != null && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getGcid()))
                json.put("gcid", BaseApplication.getCurrentUser().getGcid());//非空判断
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String reponse) {
                Log.e("TAG------", "获取未做维修数量返回：" + reponse);
                try {
                    // Parse errors are caught, so a malformed response leaves the current list on
                    // screen.
                    ResultArray<GongrenBean> result = JSON.parseObject(reponse.toString(), new TypeToken<ResultArray<GongrenBean>>() {
                    }.getType());
                    // setView runs only when a list came back; a missing result keeps the old
                    // entries.
                    if (result.getResult() != null && result.getResult().getList() != null) {
                        List<GongrenBean> list = result.getResult().getList();
                        setView(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void setView(final List<GongrenBean> list) {
        beanList.clear();
        beanList.addAll(list);
        // A new adapter is built on every load over the same beanList instance that delete later
        // changes.
        adapter = new SelectWorkerAdapter(mContext, beanList);
        gongren_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // This slide button opens AddWorkerActivity in edit mode ("2") with the selected worker,
        // then closes this screen, so returning from the editor does not land on this list.
        gongren_list.setDelButtonClickListener(new SlideDeleteCancelListView.DelButtonClickListener() {
            @Override
            public void onDelClick(int pos) {
                GongrenBean gongrenBean = beanList.get(pos);
                Intent intent = new Intent(mContext, AddWorkerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("gongrenBean", gongrenBean);
                bundle.putString("isType", "2");//修改工人
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        // The second slide button asks for confirmation, and only onConfirmClicked starts the
        // delete request.
        gongren_list.setCancelButtonClickListener(new SlideDeleteCancelListView.CancelButtonClickListener() {
            @Override
            public void onCancelClick(int pos) {
                final GongrenBean gongrenBean = beanList.get(pos);
                new DialogConfigView().
                        showTwoSelcetDialog(mContext, "", "确定删除该工人吗", new DialogConfigView.OnDialogButtonClickedListenered() {

                            @Override
                            public void onConfirmClicked() {
                                delGongren(gongrenBean);
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        });
            }
        });

        gongren_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps only return a worker in mode 999; in any other mode they are ignored.
                if (flag == 999) {
                    GongrenBean gongrenBean = beanList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("gongrendi", gongrenBean.getId());
                    intent.putExtra("gongrenn", gongrenBean.getCustomer());
                    // Result code equals flag (999), with the worker id in "gongrendi" and the
                    // customer field in "gongrenn".
                    setResult(flag, intent);
                    finish();
                }
            }
        });
    }

    //删除工人
    private void delGongren(final GongrenBean gongrenBean) {
        String url = NetUrl.DEL_GONGREN_LIST;
        JSONObject json = new JSONObject();
        try {
            // The id and an empty deleteWhy are only added when a user is logged in; otherwise an
            // empty body is posted.
            if (BaseApplication.getCurrentUser() != null) {
                json.put("deleteWhy", "");

                json.put("id", gongrenBean.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, json, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "获取未做维修数量返回：" + content);

                try {
                    // Success requires status.code to equal "200"; any other code keeps the row,
                    // and a missing status throws and is caught.
                    JSONObject object = JSON.parseObject(content);
                    String code = object.getJSONObject("status").getString("code");//返回的类型
                    if ("200".equals(code)) {
                        // Removes the same instance that was taken from beanList, then redraws the
                        // adapter.
                        beanList.remove(gongrenBean);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    @Override
    protected void initOnclickListenter() {
        // Tapping the search field opens the house search screen instead of editing text directly.
        iv_tfour_pad14.setOnClickListener(this);
        et_arc_search.setOnClickListener(this);
    }

    //按返回键
    @Override
    protected void OnKeyDown(int requestCode, KeyEvent event) {
        finish();
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 matches the request code used in onClick; data is null when SearchActivity closes
        // without a result.
        if (110 == requestCode && data != null) {
            try {
                // Only non-empty values overwrite, so an earlier houseId or address stays when the
                // result lacks one.
                if (StringUtil.isNotEmpty(data.getStringExtra("houseId")))
                    searchHouseId = data.getStringExtra("houseId");  //房屋ID

                if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress")))
                    et_arc_search.setText(data.getStringExtra("houseAddress"));
            } catch (Exception e) {
                // Any error while reading the result shows a toast asking the user to search
                // again.
                showToast("搜索异常,请重新输入!");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_pad14://添加工人
                // isType "1" opens AddWorkerActivity in add mode, as opposed to "2" used for
                // editing.
                Intent intent = new Intent(mContext, AddWorkerActivity.class);
                intent.putExtra("isType", "1");//添加工人
                startActivity(intent);
                finish();
                break;
            case R.id.tv_lws_search://搜索房屋
                Intent intentSearch = new Intent();
                intentSearch.setClass(mContext, SearchActivity.class);
                Bundle bundle = new Bundle();
                // chooseMap 110 is passed to SearchActivity, and the same value is used as the
                // request code checked in onActivityResult.
                bundle.putInt("chooseMap", 110);
                intentSearch.putExtras(bundle);
                startActivityForResult(intentSearch, 110);
                break;
        }
    }
}
