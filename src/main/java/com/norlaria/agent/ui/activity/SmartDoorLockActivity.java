/*
 * Shows a smart door lock management screen for one house. It reads house and lock identifiers
 * from the launching intent, requests the lock details to fill the header, and requests every room
 * under the parent house to fill a three-column grid, leaving out rooms whose isLock value is
 * empty or "0". Tapping a room selects only that room and stores its id, lock type and status in
 * fields. The button then checks a permission chosen by that status and requests the room's door
 * password, which is written onto the matching room before the grid is refreshed.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.LockZuHouse;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.HouseLockTagSelectAdapter;
import com.norlaria.agent.utils.GridSpacingItemDecoration;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：智能门锁管理<br>
 */
public class SmartDoorLockActivity extends BaseActivity {

    private TextView tv_asl_houseaddress, tv_asl_house_num, tv_asl_susu_guanjia, tv_sdl_state, tv_asl_lockpwd_hint_one, tv_asl_lockpwd_hint_two;
    private RecyclerView rv_asl_houselist;
    private Button bt_lg_button;
    /**
     * The first seven are copied from intent extras in initData. clickhouseId, clicklockType and
     * houseStatus describe the room selected in the grid and are emptied when it is deselected.
     * password holds the last password or error message returned by getDoorPassword.
     */
    private String houseId, parentHouseId, lockid, lockType, clickhouseId, password, houseName, taizhang, houseStatus, houseType,clicklockType;
    private HouseLockTagSelectAdapter houseLockTagSelectAdapter;

    /**
     * Full room list from the last getHistoryListData response, used only as the source for
     * filtering.
     */
    List<HouseType> houseziJianList = new ArrayList<HouseType>();
    /**
     * Filtered rooms shown in the grid. The same list object is handed to the adapter and changed
     * in place by the click listener and the password response, so selection and password state
     * live on these HouseType items.
     */
    List<HouseType> ziJianList = new ArrayList<HouseType>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = SmartDoorLockActivity.this;
        View childView = View.inflate(mContext, R.layout.activity_smartdoorlock, null);//加入自己的主界面
        // findViewById below looks up views in the activity's hierarchy, so it runs after the
        // inflated layout has been added.
        this.addViewToParentLayout(childView);

        tv_asl_houseaddress = findViewById(R.id.tv_asl_houseaddress);
        tv_asl_house_num = findViewById(R.id.tv_asl_house_num);
        tv_asl_susu_guanjia = findViewById(R.id.tv_asl_susu_guanjia);
        tv_sdl_state = findViewById(R.id.tv_sdl_state);
        tv_asl_lockpwd_hint_one = findViewById(R.id.tv_asl_lockpwd_hint_one);
        tv_asl_lockpwd_hint_two = findViewById(R.id.tv_asl_lockpwd_hint_two);
        rv_asl_houselist = findViewById(R.id.rv_asl_houselist);
        bt_lg_button = findViewById(R.id.bt_lg_button);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        iv_tfour_back.setOnClickListener(this);
        tv_tfour_name.setText("门锁管理");
    }

    @Override
    protected void initData() {
        // A missing extras bundle makes getExtras() return null; the exception is swallowed, the
        // remaining fields stay null, and the requests below are still sent with those nulls.
        try {
            houseId = getIntent().getExtras().getString("houseId");
            parentHouseId = getIntent().getExtras().getString("parentHouseId");
            lockid = getIntent().getExtras().getString("lockid");
            lockType = getIntent().getExtras().getString("lockType");
            houseName = getIntent().getExtras().getString("houseName");
            houseType = getIntent().getExtras().getString("houseType");
            taizhang = getIntent().getExtras().getString("taizhang");
        } catch (Exception ex) {}

        //获取智能门锁
        getListData();
        //获取本仔腱房源
        getHistoryListData();

        // Both requests are issued before the adapter is built here. Their callbacks use
        // houseLockTagSelectAdapter, so they rely on being delivered after initData returns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rv_asl_houselist.setLayoutManager(manager);
        houseLockTagSelectAdapter = new HouseLockTagSelectAdapter(mContext, R.layout.item_hoouselockinfo, ziJianList);
        rv_asl_houselist.setAdapter(houseLockTagSelectAdapter);
        rv_asl_houselist.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        //设置监听
        houseLockTagSelectAdapter.setOnItemClickListener(huXingOnItemClickListener);
    }

    @Override
    protected void initOnclickListenter() {
        // The back icon listener is also set in initTitleBar; both registrations lead to onClick.
        iv_tfour_back.setOnClickListener(this);
        bt_lg_button.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Every key event that BaseActivity routes here closes the screen, whatever keyCode is.
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back://返回
                forBack();
                break;

            case R.id.bt_lg_button:

                // Only a non-empty clickhouseId can reach the password request. If a room is
                // selected but its status is empty, nothing happens and no toast is shown. Status
                // "40" and all other statuses are checked against different permission keys, and
                // both branches then run the same lookup.
                if(StringUtil.isNotEmpty(clickhouseId)) {
                    if(StringUtil.isNotEmpty(houseStatus)){
                        if("40".equals(houseStatus)){
                            if (Utils.havePermissions(mContext, true, "fq_znsb_znms_yzhqmm")){
                                for (int i = 0; i < ziJianList.size(); i++) {
                                    if (ziJianList.get(i).getId().equals(clickhouseId)) {
                                        // An isLock of "1" on the selected room means no lock is
                                        // bound, so a toast is shown instead of a request. Any
                                        // other non-empty value goes on to getDoorPassword.
                                        if (ziJianList.get(i).getIsSelect()) {
                                            //选中  未绑定
                                            if (StringUtil.isNotEmpty(ziJianList.get(i).getIsLock()) && ziJianList.get(i).getIsLock().equals("1")){
                                                Utils.showToast(SmartDoorLockActivity.this, "暂未绑锁");
                                            }else{
                                                getDoorPassword();
                                            }
                                        } else {
                                            Utils.showToast(SmartDoorLockActivity.this, "请选择房间！");
                                        }
                                    }
                                }
                            }
                        }else{
                            // Same lookup as the status "40" branch, under the permission key used
                            // for every other status.
                            if (Utils.havePermissions(mContext, true, "fq_znsb_znms_qtzthqmm")){
                                for (int i = 0; i < ziJianList.size(); i++) {
                                    if (ziJianList.get(i).getId().equals(clickhouseId)) {
                                        if (ziJianList.get(i).getIsSelect()) {
                                            //选中  未绑定
                                            if (StringUtil.isNotEmpty(ziJianList.get(i).getIsLock()) && ziJianList.get(i).getIsLock().equals("1")){
                                                Utils.showToast(SmartDoorLockActivity.this, "暂未绑锁");
                                            }else{
                                                getDoorPassword();
                                            }
                                        } else {
                                            Utils.showToast(SmartDoorLockActivity.this, "请选择房间！");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else{
                    Utils.showToast(SmartDoorLockActivity.this, "请选择房间！");
                }
                break;

            default:
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener huXingOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // This local houseType shadows the field read by setData, and the listener leaves that
            // field untouched.
            HouseType houseType = (HouseType) adapter.getData().get(position);

            if (ziJianList != null && houseType != null) {
                // Single selection: the tapped room toggles and every other room is deselected.
                // Example: with rooms A, B and C and A selected, tapping B leaves only B selected
                // and sets clickhouseId to B's id. Tapping B again deselects it and empties
                // clickhouseId, clicklockType and houseStatus.
                for (int i = 0; i < ziJianList.size(); i++) {
                    if (houseType.getId().equals(ziJianList.get(i).getId())) {
                        if (houseType.getIsSelect()) {
                            ziJianList.get(i).setIsSelect(false);
                            //获取当前点击的
                            clickhouseId = "";
                            clicklockType = "";
                            houseStatus = "";
                        } else {
                            ziJianList.get(i).setIsSelect(true);
                            //获取当前点击的
                            clickhouseId = ziJianList.get(i).getId();
                            clicklockType = ziJianList.get(i).getLockType();
                            houseStatus = ziJianList.get(i).getStatus();
                        }
                    } else {
                        ziJianList.get(i).setIsSelect(false);
                    }
                }
            }
            // Redraws every cell, because other rooms may have been deselected as well.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 获取智能门锁详情
     */
    private void getListData() {
        String url = NetUrl.GET_LOCK_HOUSE_DATA;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("house_id", houseId);
            jsonObject.put("parent_house_id", parentHouseId);
            jsonObject.put("lockType", lockType);
            // The same lockType value is sent under both the lockType and companytype keys.
            jsonObject.put("companytype", lockType);
            jsonObject.put("lockid", lockid);
            Log.e("TAG------", "获取门锁列表URL：" + url);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG------", "获取门锁列表返回：" + s);

                // Parsed with fastjson, using a Gson TypeToken to carry the generic type. Only a
                // non-null result reaches setData, so the header texts stay unset otherwise.
                ResultObj<LockZuHouse> lockZuHouseResultObj = JSON.parseObject(s.toString(), new TypeToken<ResultObj<LockZuHouse>>() {
                }.getType());
                if (lockZuHouseResultObj.getResult() != null) {
                    //填充数据
                    setData(lockZuHouseResultObj.getResult());
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    //获取房屏密码
    private void getDoorPassword() {
        String url = NetUrl.GET_DOOR_PASSWORD;
        JSONObject jsonObject = new JSONObject();
        // Uses the selected room's id and lock type rather than the intent's houseId and lockType,
        // and adds the current user's phone and nickname.
        jsonObject.put("houseId", clickhouseId);
        jsonObject.put("parentHouseId", parentHouseId);
        jsonObject.put("lockType", clicklockType);
        jsonObject.put("phone", BaseApplication.getCurrentUser().getPhone());
        jsonObject.put("userName", BaseApplication.getCurrentUser().getNickName());

        AbHttpManager.getInstance().post(this, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG------", "获取房屏密码返回");
                try {
                    org.json.JSONObject jsonObject1;
                    jsonObject1 = new org.json.JSONObject(s.toString());
                    org.json.JSONObject jsonObject2 = jsonObject1.getJSONObject("status");
                    // Two levels of code are checked. status.code must be "200" for anything to
                    // change. A result.code of "200" stores the password and shows both hint
                    // lines. Any other result.code stores result.message in password instead.
                    // Parse errors are swallowed silently.
                    if (jsonObject2.getString("code").equals("200")) {
                        org.json.JSONObject jsonObject3 = jsonObject1.getJSONObject("result");
                        if (jsonObject3.getString("code").equals("200")) {
                            password = jsonObject3.getString("password");
                            tv_asl_lockpwd_hint_one.setVisibility(View.VISIBLE);
                            tv_asl_lockpwd_hint_two.setVisibility(View.VISIBLE);
                        } else {
                            password = jsonObject3.getString("message");
                        }
                        // The text is set only on the room whose id matches clickhouseId. The
                        // adapter is handed the same list on each pass of the loop, so the grid is
                        // refreshed once per room.
                        for (int i = 0; i < ziJianList.size(); i++) {
                            if (ziJianList.get(i).getId().equals(clickhouseId)) {
                                ziJianList.get(i).setPassword(password);
                            }
                            houseLockTagSelectAdapter.setNewData(ziJianList);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 获取本仔腱房源
     */
    private void getHistoryListData() {
        String url = NetUrl.GET_ALL_HOUSE_INFO;
        JSONObject jsonObject = new JSONObject();
        // Rooms are requested by parentHouseId alone.
        jsonObject.put("parentId", parentHouseId);

        AbHttpManager.getInstance().post(this, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG------", "获取本套房源 ---- s：" + s);
                try {
                    ResultArray<HouseType> result = JSON.parseObject(s.toString(),
                            new TypeToken<ResultArray<HouseType>>() {
                            }.getType());
                    // An absent or empty list leaves ziJianList and the grid as they were.
                    if (result.getResult() != null && result.getResult().getList() != null
                            && result.getResult().getList().size() > 0) {
                        houseziJianList = result.getResult().getList();

                        // Keeps rooms whose isLock is non-empty and not "0", and appends them to
                        // ziJianList without clearing it first. Example: isLock values "0", "1",
                        // "" and "2" keep only the "1" and "2" rooms. The "1" room can still be
                        // selected, but the button reports it as not bound.
                        for (int i = 0; i < houseziJianList.size(); i++) {
                            HouseType houseType = houseziJianList.get(i);
                            if (StringUtil.isNotEmpty(houseType.getIsLock()) && !houseType.getIsLock().equals("0")){
                                ziJianList.add(houseType);
                            }
                        }
                        houseLockTagSelectAdapter.setNewData(ziJianList);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 填充数据
     */
    private void setData(LockZuHouse lockZuHouse) {
        // The address comes from the intent's houseName, not from lockZuHouse.
        tv_asl_houseaddress.setText(houseName);
        // Each branch is taken according to StringUtil.isNotEmpty's result on taizhang, and the text
        // is built from taizhang.
        if (StringUtil.isNotEmpty(taizhang)){
            tv_asl_house_num.setText("房源编号：" + taizhang);
        }else{
            tv_asl_house_num.setText("房源编号：暂无");
        }


        // houseType "2", "1" and "3" map to the shared, whole and centralized rental labels, each
        // with its own background. Any other non-empty value shows 暂无, and an empty houseType
        // leaves the label unchanged.
        if (StringUtil.isNotEmpty(houseType)) {
            if ("2".equals(houseType)) {
                tv_sdl_state.setText("合租");
                tv_sdl_state.setBackground(getResources().getDrawable(R.drawable.background_blue));
            } else if ("1".equals(houseType)) {
                tv_sdl_state.setText("整租");
                tv_sdl_state.setBackground(getResources().getDrawable(R.drawable.background_round_green));
            } else if ("3".equals(houseType)) {
                tv_sdl_state.setText("集中");
                tv_sdl_state.setBackground(getResources().getDrawable(R.drawable.background_round_orange));
            } else {
                tv_sdl_state.setText("暂无");
                tv_sdl_state.setBackground(getResources().getDrawable(R.drawable.background_round_orange));
            }
        }

        //管家
        if (lockZuHouse.getFzrList() != null && lockZuHouse.getFzrList().size() > 0) {
            // Shows the first person whose fzrType is "0", and the return stops at that match. If
            // no entry matches, the label keeps whatever text it had.
            for (int i = 0; i < lockZuHouse.getFzrList().size(); i++) {
                if (lockZuHouse.getFzrList().get(i).getFzrType().equals("0")) {
                    tv_asl_susu_guanjia.setText(lockZuHouse.getFzrList().get(i).getFzrName() +
                            "(" + lockZuHouse.getFzrList().get(i).getFzrPhone() + ")");
                    return;
                }
            }
        }
    }

    /**
     * 返回
     */
    private void forBack() {
        // Finishing the activity is the only action taken for both the back icon and key events.
        finish();
    }

}
