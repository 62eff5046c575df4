/*
 * Lets the user pick one room from a tag list, pick a configuration template in another screen,
 * turn that template into one item per unit, and upload the items for that room.
 * setHouseBetweenList draws the rooms and keeps the selected room's name, id and parent id in
 * fields. onActivityResult and getConfigTemplateData then copy those fields into every
 * AddHousePeizhiBean built from the template rows. mListAddHouseConfig is the one shared list: the
 * adapter shows it, the delete listener and the broadcast receiver change it in place, and the
 * save listener posts it. The host gets the save listener and the receiver through the getters,
 * which stay null until onCreateView has run.
 */
package com.norlaria.agent.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.AddHousePeizhiBean;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.RoomPeizhi;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.HouseConfingDeleteListener;
import com.norlaria.agent.interfaces.HouseConfingSaveListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.ChoiceConfigTemplateActivity;
import com.norlaria.agent.ui.adapter.HouseConfigTemplateShowAdapter;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Item clicks from the adapter reach onItemClick, which does nothing; only the template label and
 * the clear label have click handling in onClick.
 */
public class HouseCinfigModeAddFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener{
    private View view;
    private Context mContext;
    private TagFlowLayout tfl_famh_flowlayout;
    private TextView tv_famh_configtemplate;
    private TextView tv_famh_clrancofig;
    private RecyclerView rv_famh_templatelist;

    /**
     * The adapter is given the same list object as mListAddHouseConfig, so changing that list and
     * calling notifyDataSetChanged is enough to redraw the rows.
     */
    private HouseConfigTemplateShowAdapter mAdapter;
    //选择的模板
    private String mConfigTemplateBeforeId;
    //获取配置列表
    private List<RoomPeizhi> mConfigList = new ArrayList<>();
    //添加房间的配置列表
    private List<AddHousePeizhiBean> mListAddHouseConfig = new ArrayList<>();

    /**
     * These three fields are set when a tag is tapped and when a tag flagged "true" is drawn. Each
     * bean built from a template copies them at fetch time, so changing the room later does not
     * change items already listed.
     */
    private String selectFangJianName;//选择的房间名字
    private String selectHoueId;//选择的房间id
    private String selectParentHoueId;//父级房间的id

    //接口方式
    private HouseConfingSaveListener houseConfingSaveListener;//保存数据
    /**
     * Built in deleteSingleCofig, which must run before the adapter is created, because the
     * adapter receives this listener in its constructor.
     */
    private HouseConfingDeleteListener houseConfingDeleteListener;//删除数据

    /**
     * Returns null until initData has created the receiver.
     */
    public HouseConfigEditRefreshReceiver getHouseConfigRefreshReceiver() {
        return houseConfigRefreshReceiver;
    }

    /**
     * Returns null until initData has called saveInfo; the host calls save() on this to upload the
     * list.
     */
    public HouseConfingSaveListener getHouseConfingSaveListener() {
        return houseConfingSaveListener;
    }

    /**
     * Registered on the host activity for the "houseconfigeditok" action. It edits
     * mListAddHouseConfig from outside this fragment.
     */
    private HouseConfigEditRefreshReceiver houseConfigRefreshReceiver;//刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because initView and getView look up child views
        // through it.
        view = inflater.inflate(R.layout.fragment_add_mode_houseconfig, container, false);
        mContext = getActivity();
        // The order matters: initView binds the views that initData and initOnclickListenter use,
        // and initData builds both listeners before the adapter needs them.
        initView();
        initData();
        initOnclickListenter();
        return view;
    }

    protected void initView() {
        tfl_famh_flowlayout = (TagFlowLayout) view.findViewById(R.id.tfl_famh_flowlayout);
        tv_famh_configtemplate = (TextView) view.findViewById(R.id.tv_famh_configtemplate);
        tv_famh_clrancofig = (TextView) view.findViewById(R.id.tv_famh_clrancofig);
        rv_famh_templatelist = (RecyclerView) view.findViewById(R.id.rv_famh_templatelist);
    }
    protected void initData() {
        //保存数据
        saveInfo();
        // Must come before the adapter constructor below; otherwise the adapter would receive a
        // null delete listener.
        deleteSingleCofig();
        rv_famh_templatelist.setLayoutManager(new LinearLayoutManager(mContext));
        // Empties the shared list before the adapter wraps it, so a rebuilt view starts with no
        // items.
        mListAddHouseConfig.clear();
        mAdapter = new HouseConfigTemplateShowAdapter(mContext, R.layout.item_house_config, mListAddHouseConfig,houseConfingDeleteListener);
        rv_famh_templatelist.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        //添加配置修改完成之后
        try {
            // Listens for the broadcast sent after an item has been edited or deleted elsewhere. A
            // failure here only prints the trace; the fragment still works, but those edits are
            // not applied to the list.
            IntentFilter updateIntentFilter = new IntentFilter("houseconfigeditok");
            houseConfigRefreshReceiver = new HouseConfigEditRefreshReceiver();
            getActivity().registerReceiver(houseConfigRefreshReceiver, updateIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getView(int resId) {
        return view.findViewById(resId);
    }

    //控件监听事件
    protected void initOnclickListenter() {
        tv_famh_configtemplate.setOnClickListener(this);
        tv_famh_clrancofig.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_famh_configtemplate://选择模板
                // Request code 101 is the one onActivityResult checks for, so the two values must
                // stay the same.
                startActivityForResult(new Intent(getActivity(), ChoiceConfigTemplateActivity.class), 101);
                break;
            case R.id.tv_famh_clrancofig://清空配置
                // Clearing empties both lists and refreshes the rows but keeps the selected room,
                // so a new template can be applied to the same room right away.
                mConfigList.clear();
                mListAddHouseConfig.clear();
                mAdapter.notifyDataSetChanged();
                // The template id is reset only when the label shows text, which keeps the id and
                // the label in step.
                if (tv_famh_configtemplate != null && StringUtil.isNotEmpty(tv_famh_configtemplate.getText().toString())) {
                    mConfigTemplateBeforeId = "";
                    tv_famh_configtemplate.setText("");
                }
                break;
        }
    }

    //加载筛选数据
    public void setHouseBetweenList(final List<HouseType> listBeen) {
        // Each tag shows a room name and a mark. When a room flagged "true" is drawn, it also
        // becomes the selected room, so if several rooms are flagged, the last one drawn is kept.
        tfl_famh_flowlayout.setAdapter(new TagAdapter<HouseType>(listBeen) {
            @Override
            public View getView(FlowLayout parent, int position, HouseType o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_houseconfig_interchild, tfl_famh_flowlayout, false);
                TextView mTextView = (TextView) view.findViewById(R.id.tv_ihi_text);
                ImageView mImageView = (ImageView) view.findViewById(R.id.iv_ihi_button);
                // A room with an empty name is still inflated, but it shows no text and keeps the
                // layout's default image.
                if(listBeen !=null && StringUtil.isNotEmpty(listBeen.get(position).getFangjianName())){
                    mTextView.setText(listBeen.get(position).getFangjianName());
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
                    if (StringUtil.isNotEmpty(listBeen.get(position).getIsSelectHouseConfig()) && "true".equals(listBeen.get(position).getIsSelectHouseConfig())) {//选中了
                        mImageView.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                        selectFangJianName = listBeen.get(position).getFangjianName();
                        selectHoueId = listBeen.get(position).getId();
                        selectParentHoueId = listBeen.get(position).getParentId();
                    }
                }
                return view;
            }
        });
        //处理点击事件
        tfl_famh_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Every child tag is visited. The tapped one gets the selected image and the
                // "true" flag, and every other one is unmarked and has its flag cleared, so only
                // one room stays selected.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    try {
                        // The tapped view is compared with each child's ll_ihi_flyowitem view, not
                        // with the child itself, so the click target must be that inner view.
                        if (view == parent.getChildAt(i).findViewById(R.id.ll_ihi_flyowitem)) {//判断哪个被点击
                            // Tapping a room that was not already selected clears the template
                            // label and id, so a template has to be chosen again for the new room.
                            // Items already in the list keep their old room.
                            if(!"true".equals(listBeen.get(position).getIsSelectHouseConfig()) && tv_famh_configtemplate != null && StringUtil.isNotEmpty(tv_famh_configtemplate.getText().toString())){
                                mConfigTemplateBeforeId = "";
                                tv_famh_configtemplate.setText("");
                            }

                            ImageView iv_ihi_button = (ImageView) view.findViewById(R.id.iv_ihi_button);
                            iv_ihi_button.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));//选中的图片
                            // The tapped entry is found by position, while the unmarking branch
                            // below uses the loop index i; both assume child order matches list
                            // order.
                            listBeen.get(position).setIsSelectHouseConfig("true");
                            selectFangJianName = listBeen.get(position).getFangjianName();
                            selectHoueId = listBeen.get(position).getId();
                            selectParentHoueId = listBeen.get(position).getParentId();
                        } else {//未选中
                            ImageView iv_ihi_button = (ImageView) parent.getChildAt(i).findViewById(R.id.iv_ihi_button);
                            iv_ihi_button.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));//未选中的图片
                            // An empty string, not null, marks a room as not selected; every check
                            // uses "true".equals, so either value counts as not selected.
                            listBeen.get(i).setIsSelectHouseConfig("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true tells the flow layout that the click is consumed.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked, not resultCode, so any returned
        // intent with data is applied.
        if ((requestCode == 101) && (data != null)) {
            try {
                // An empty returned id leaves the earlier id in place, so the label may change
                // while the fetch below still uses the earlier template id.
                if (StringUtil.isNotEmpty(data.getStringExtra("cofigId"))) {
                    mConfigTemplateBeforeId = data.getStringExtra("cofigId");//配置模板Id
                }
                // The label is set even when the returned name is empty, which also sets the
                // empty-label state that onClick and the tag handler check.
                tv_famh_configtemplate.setText(data.getStringExtra("cofigName"));//配置模板Name
                if (StringUtil.isNotEmpty(mConfigTemplateBeforeId)) {
                    getConfigTemplateData();
                } else {
                    // The toast appears only when no template id has ever been received.
                    Utils.showToast(getActivity(), "请选择配置模板");
                }
            } catch (Exception e) {
            }
        }
    }

    //根据模板获取配置列表
    private void getConfigTemplateData() {
        // The template id is sent as houseRoomTypeId with page 1 and page size 999, so a single
        // request returns every row of the template.
        String url = NetUrl.GENJUMOBANHUOQUPEIZHILISE;
        JSONObject params = new JSONObject();
        try {
            params.put("pageNo","1");
            params.put("pageSize","999");
            params.put("houseRoomTypeId", mConfigTemplateBeforeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    String status = Utils.jsonResult(mContext, result);
                    // Utils.jsonResult reduces the response to a status string; only "200" goes
                    // on, and any other status leaves the list as it was.
                    if ("200".equals(status)) {
                        // Gson's TypeToken only supplies the generic type ResultArray<RoomPeizhi>;
                        // fastjson does the parsing.
                        Object object = JSON.parseObject(result.toString(), new TypeToken<ResultArray<RoomPeizhi>>() {
                        }.getType());
                        ResultArray<RoomPeizhi> resultArray = (ResultArray<RoomPeizhi>) object;
                        if (resultArray.getResult() != null) {
                            mConfigList.clear();
                            // mConfigList now refers to the list from the response; the clear on
                            // the line above acts on the previous list object.
                            mConfigList = resultArray.getResult().getList();
                            // New beans are appended without clearing mListAddHouseConfig, so
                            // applying a second template adds its items after those of the first.
                            for (int i = 0; i < mConfigList.size(); i++) {
                                // Each row is expanded by its count: a row with count "3" gives
                                // three beans, each with count "1". Rows with an empty count add
                                // nothing. A count that is not a number throws, which goes to the
                                // toast below, and the beans already added stay in the list
                                // without a refresh.
                                if (StringUtil.isNotEmpty(mConfigList.get(i).getCount())) {
                                    for (int p = 0; p < Integer.parseInt(mConfigList.get(i).getCount()); p++) {
                                        AddHousePeizhiBean addHousePeizhiBean = new AddHousePeizhiBean();
                                        addHousePeizhiBean.setFangJianName(selectFangJianName);
                                        addHousePeizhiBean.setHouseId(selectHoueId);
                                        addHousePeizhiBean.setParentHouseId(selectParentHoueId);
                                        // Every new item starts with the same fixed status strings
                                        // before the template fields are copied in.
                                        addHousePeizhiBean.setCount("1");
                                        addHousePeizhiBean.setIsInuse("1");
                                        addHousePeizhiBean.setIsBroken("0");
                                        addHousePeizhiBean.setStatus("1");
                                        addHousePeizhiBean.setIsDelete("1");

                                        //归属 1业主 2公司
                                        if (StringUtil.isNotEmpty(mConfigList.get(i).getGuishuType())) {
                                            // Guishu type "1" and "2" each map to a display name.
                                            // Any other non-empty type is still copied, but with
                                            // no name, and an empty type leaves both fields unset.
                                            if ("1".equals(mConfigList.get(i).getGuishuType())) {
                                                addHousePeizhiBean.setGuishuName("业主");
                                            } else if ("2".equals(mConfigList.get(i).getGuishuType())) {
                                                addHousePeizhiBean.setGuishuName("公司");
                                            }
                                            addHousePeizhiBean.setGuishuType(mConfigList.get(i).getGuishuType());
                                        }

                                        // The type, config, brand and worker pairs all follow one
                                        // rule: key and id are copied only when both are
                                        // non-empty, and otherwise both are set to "", so the
                                        // uploaded bean never carries half a pair.
                                        if (mConfigList.get(i).getZhongLeiId() != null) {
                                            if (StringUtil.isNotEmpty(mConfigList.get(i).getZhongLeiId().getKey()) && StringUtil.isNotEmpty(mConfigList.get(i).getZhongLeiId().getId())) {
                                                addHousePeizhiBean.setZhongLeiName(mConfigList.get(i).getZhongLeiId().getKey());
                                                addHousePeizhiBean.setZhongLeiId(mConfigList.get(i).getZhongLeiId().getId());
                                            } else {
                                                addHousePeizhiBean.setZhongLeiName("");
                                                addHousePeizhiBean.setZhongLeiId("");
                                            }
                                        } else {
                                            addHousePeizhiBean.setZhongLeiName("");
                                            addHousePeizhiBean.setZhongLeiId("");
                                        }

                                        if (mConfigList.get(i).getPeiZhiId() != null) {
                                            if (StringUtil.isNotEmpty(mConfigList.get(i).getPeiZhiId().getKey()) && StringUtil.isNotEmpty(mConfigList.get(i).getPeiZhiId().getId())) {
                                                addHousePeizhiBean.setPeiZhiKey(mConfigList.get(i).getPeiZhiId().getKey());
                                                addHousePeizhiBean.setPeiZhiId(mConfigList.get(i).getPeiZhiId().getId());
                                            } else {
                                                addHousePeizhiBean.setPeiZhiKey("");
                                                addHousePeizhiBean.setPeiZhiId("");
                                            }
                                        } else {
                                            addHousePeizhiBean.setPeiZhiKey("");
                                            addHousePeizhiBean.setPeiZhiId("");
                                        }

                                        if (StringUtil.isNotEmpty(mConfigList.get(i).getPrice())) {
                                            addHousePeizhiBean.setPrice(mConfigList.get(i).getPrice());
                                        } else {
                                            addHousePeizhiBean.setPrice("");
                                        }

                                        if (mConfigList.get(i).getBrandId() != null) {
                                            if (StringUtil.isNotEmpty(mConfigList.get(i).getBrandId().getKey()) && StringUtil.isNotEmpty(mConfigList.get(i).getBrandId().getId())) {
                                                addHousePeizhiBean.setBrandName(mConfigList.get(i).getBrandId().getKey());
                                                addHousePeizhiBean.setBrandId(mConfigList.get(i).getBrandId().getId());
                                            } else {
                                                addHousePeizhiBean.setBrandName("");
                                                addHousePeizhiBean.setBrandId("");
                                            }
                                        } else {
                                            addHousePeizhiBean.setBrandName("");
                                            addHousePeizhiBean.setBrandId("");
                                        }

                                        if (mConfigList.get(i).getWorkerId() != null) {
                                            // For the worker the name comes from getCustomer, not
                                            // getKey.
                                            if (StringUtil.isNotEmpty(mConfigList.get(i).getWorkerId().getCustomer()) && StringUtil.isNotEmpty(mConfigList.get(i).getWorkerId().getId())) {
                                                addHousePeizhiBean.setWorkerId(mConfigList.get(i).getWorkerId().getId());
                                                addHousePeizhiBean.setWorkerName(mConfigList.get(i).getWorkerId().getCustomer());
                                            } else {
                                                addHousePeizhiBean.setWorkerId("");
                                                addHousePeizhiBean.setWorkerName("");
                                            }
                                        } else {
                                            addHousePeizhiBean.setWorkerId("");
                                            addHousePeizhiBean.setWorkerName("");
                                        }

                                        if (StringUtil.isNotEmpty(mConfigList.get(i).getBuyTime())) {
                                            addHousePeizhiBean.setBuyTime(mConfigList.get(i).getBuyTime());
                                        } else {
                                            addHousePeizhiBean.setBuyTime("");
                                        }

                                        if (StringUtil.isNotEmpty(mConfigList.get(i).getWpbz())) {
                                            addHousePeizhiBean.setWpbz(mConfigList.get(i).getWpbz());
                                        } else {
                                            addHousePeizhiBean.setWpbz("");
                                        }
                                        // The bean is added inside the count loop, so each unit is
                                        // a separate entry that can be edited or deleted on its
                                        // own.
                                        mListAddHouseConfig.add(addHousePeizhiBean);
                                    }
                                }
                            }

                            //刷新适配器
                            mAdapter.setNewData(mListAddHouseConfig);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building the items ends here with a toast;
                    // the items added up to that point are kept.
                    Utils.showToast(getActivity(),"JOSN转换异常");
                }
            }

            // A failed request is ignored, leaving the list and the label as they were.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //添加房间配置修改完成之后的刷新监听
    public class HouseConfigEditRefreshReceiver extends BroadcastReceiver {
        /**
         * The constructor is private, so only this fragment creates the receiver. Being an inner
         * class, it reaches the fragment's list and adapter directly.
         */
        private HouseConfigEditRefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "type" extra chooses the action. "modify" swaps each entry whose isModify flag
            // is set for the bean in the extra and clears that bean's flag. "delete" removes
            // flagged entries. Any other type, or missing extras, does nothing.
            if ("houseconfigeditok".equals(intent.getAction())) {
                if (intent.getExtras() != null && StringUtil.isNotEmpty(intent.getExtras().getString("type"))) {
                    if ("modify".equals(intent.getExtras().getString("type"))) {
                        // The bean comes from the extras under the key "AddHousePeizhiBean". It is
                        // put in the list as is, so later edits to the list entry change this same
                        // object.
                        AddHousePeizhiBean peizhiBean = (AddHousePeizhiBean) intent.getExtras().get("AddHousePeizhiBean");
                        if (mListAddHouseConfig != null && mListAddHouseConfig.size() > 0) {
                            for (int i = 0; i < mListAddHouseConfig.size(); i++) {
                                if (mListAddHouseConfig.get(i).isModify()) {
                                    mListAddHouseConfig.remove(i);
                                    peizhiBean.setModify(false);
                                    mListAddHouseConfig.add(i, peizhiBean);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }else if("delete".equals(intent.getExtras().getString("type"))){
                        // Nothing in this class sets isModify, so the flag has to be set on an
                        // entry before this broadcast arrives, or no entry matches.
                        if (mListAddHouseConfig != null && mListAddHouseConfig.size() > 0) {
                            for (int i = 0; i < mListAddHouseConfig.size(); i++) {
                                if (mListAddHouseConfig.get(i).isModify()) {
                                    mListAddHouseConfig.remove(i);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //保存数据
    private void saveInfo() {
       // save() uploads only when the list has items and the network is available. With no network
       // it does nothing and shows no message, and with an empty list it asks for a template.
       houseConfingSaveListener = new HouseConfingSaveListener() {
            @Override
            public void save() {
                //将数据加入上传
                if (mListAddHouseConfig != null && mListAddHouseConfig.size() > 0) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        setSaveModleHouseConfigData();//保存数据
                    }
                } else {
                    Utils.showToast(getActivity(), "请选择模板!");
                }
            }
        };
    }

    //上传配置json
    private void setSaveModleHouseConfigData() {
        String url = NetUrl.ADDHOUSESAVECONFIGDATA;
        JSONObject params = new JSONObject();
        // The whole list is serialized by fastjson under "peiZhiList", so every field of each
        // bean, including the fixed status strings, is sent.
        params.put("peiZhiList",mListAddHouseConfig);
        AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The response holds "result" and "status" as JSON strings, and "status" holds
                    // "code" and "msg". A response that does not have this shape throws and is
                    // ignored silently.
                    JSONObject json = JSON.parseObject(result);
                    JSON.parseObject(json.getString("result"));
                    JSONObject jsonCode = JSON.parseObject(json.getString("status"));
                    String code = jsonCode.getString("code");
                    String msg = jsonCode.getString("msg");
                    if ("200".equals(code)) {
                        Utils.showToast(getActivity(), "物品添加成功");
                        // The host activity is finished first, and the "hoseconfigok" broadcast is
                        // sent afterwards through the same activity reference. That action differs
                        // from the "houseconfigeditok" action this fragment's receiver listens
                        // for.
                        getActivity().finish();
                        //发送广播 刷新配件列表
                        Intent intent = new Intent("hoseconfigok");
                        getActivity().sendBroadcast(intent);
                    } else {
                        Utils.showToast(getActivity(), msg);
                    }
                } catch (Exception e) {
                }
            }

            // Failed uploads are ignored; the list stays and save can be called again.
            @Override
            public void onFailure() {
            }
        });
    }

    //删除单条数据
    private void deleteSingleCofig() {
        // Removes by adapter position. An index out of range throws inside the try and is ignored,
        // leaving the list unchanged.
        houseConfingDeleteListener = new HouseConfingDeleteListener() {
            @Override
            public void delete(int position) {
                if (mListAddHouseConfig != null && mListAddHouseConfig.size() > 0) {
                    try{
                        mListAddHouseConfig.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                    }
                }
            }
        };
    }
}
