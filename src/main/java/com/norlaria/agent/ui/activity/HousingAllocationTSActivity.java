/*
 * Lets the user add or edit one house configuration item, made of its belonging (owner or
 * company), an item picked from a server dictionary, a count, a description and photos. initData
 * reads an optional HouseConfigure extra "wuye_update": when present the screen is in edit mode,
 * the fields are prefilled and the item name cannot be re-picked. getZiDian loads the dictionary
 * asynchronously into dictionaryBeanList, which the name picker reads. On save, setData rebuilds
 * houseConfigure from the views. An edit is returned to the caller as an activity result, while a
 * new item is broadcast as a ConfigurationEvent on EventBus.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.HouseConfigure;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.eventbus.ConfigurationEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HousingAllocationTSActivity extends BaseActivity implements View.OnClickListener{

    private TextView mWy_tv_save;
    private TextView mWy_tv_name;
    private TextView mWy_tv_belong;
    /**
     * Stays null until getZiDian's response arrives; onClick re-requests it if the user taps the
     * name field first.
     */
    private List<DictionaryBean> dictionaryBeanList;  //房源配置字典
    /**
     * Belonging labels; wy_gsindex holds the parallel codes, so label i goes with code i ("业主" is
     * "1", "公司" is "2"), the same mapping initData and setData use.
     */
    private String[] wy_guiSu = {"业主", "公司"};
    private String[] wy_gsindex = {"1", "2"};
    private StateDialog mDialog;  //隶属
    private String mWy_suos = "";  //隶属
    private String mWy_name = "";  //配置项
    private String mWy_num = "";  //数量
    private EditText mWy_et_num; //数量
    private String mWy_describe = ""; //描述
    private EditText mWy_et_describe;  //描述
    private List<PicUrl> PicUrlList = new ArrayList<>();
    private HouseConfigure houseConfigure = new HouseConfigure();
    private PhotoHorizontalScrollView hsv_housing_showphoto;  //显示图片
    /**
     * Id written into the saved item. In edit mode it is the existing item's id; in add mode
     * showListDialog sets it to the picked dictionary entry's id, and it stays "" if nothing is
     * picked.
     */
    private String housingPz = "";  //房源配置id
    /**
     * Only filled from an edited item, so new items are saved with an empty status.
     */
    private String status = "";  //状态
    private MyHeTongBean mHt_bean;
    /**
     * Non-null only in edit mode; initOnclickListenter and onClick branch on it, so it must be set
     * in initData before listeners are attached.
     */
    private HouseConfigure mHouseConfigure;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_housingallocation, null));
        mDialog = StateDialog.getInstance();
        hsv_housing_showphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_housing_showphoto);
        mWy_tv_belong = (TextView) findViewById(R.id.wy_pz_tv_belong);
        mWy_tv_name = (TextView) findViewById(R.id.wy_pz_tv_name);
        mWy_et_num = (EditText) findViewById(R.id.wy_pz_et_num);
        mWy_et_describe = (EditText) findViewById(R.id.wy_pz_et_describe);
        mWy_tv_save = (TextView) findViewById(R.id.wy_pz_tv_save);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加房源配置");
    }

    @Override
    protected void initData() {
        // Starts the dictionary request early so the list is usually ready by the time the name
        // field is tapped.
        getZiDian();
        try {
            mHouseConfigure = (HouseConfigure) getIntent().getSerializableExtra("wuye_update");
            if (mHouseConfigure != null) {
                // The count cannot be focused in edit mode, so the prefilled count can't be typed
                // over.
                mWy_et_num.setFocusable(false);
                AsyncHttpClient.log.e("xxxxxx获取对象成功", "" + mHouseConfigure.getPeiZhiKey());
                // Maps the stored code to its label, e.g. "2" shows "公司"; any other code leaves
                // the label as laid out.
                if (StringUtil.isNotEmpty(mHouseConfigure.getGuishuType())) {
                    if (mHouseConfigure.getGuishuType().equals("1")) {
                        mWy_tv_belong.setText("业主");
                    } else if (mHouseConfigure.getGuishuType().equals("2")) {
                        mWy_tv_belong.setText("公司");
                    }
                }
                if (StringUtil.isNotEmpty(mHouseConfigure.getPeiZhiKey())) {
                    mWy_tv_name.setText(mHouseConfigure.getPeiZhiKey());
                }
                if (StringUtil.isNotEmpty(mHouseConfigure.getCount())) {
                    mWy_et_num.setText(mHouseConfigure.getCount());
                }
                if (StringUtil.isNotEmpty(mHouseConfigure.getWpbz())) {
                    mWy_et_describe.setText(mHouseConfigure.getWpbz());
                }
                if (StringUtil.isNotEmpty(mHouseConfigure.getId())) {
                    housingPz = mHouseConfigure.getId();
                }
                if (StringUtil.isNotEmpty(mHouseConfigure.getStatus())) {
                    status = mHouseConfigure.getStatus();
                }
            }else
            {
                // Add mode defaults to company ownership and a count of 1.
                mWy_tv_belong.setText("公司");
                mWy_et_num.setText("1");
            }
        } catch (Exception e) {
            AsyncHttpClient.log.e("xxxxxx获取对象失败",e.toString());
        }
    }

    @Override
    protected void initOnclickListenter() {
        mWy_tv_belong.setOnClickListener(this);
        // The item-name picker is only wired in add mode, so an edited item keeps its original
        // name and id.
        if (mHouseConfigure == null) {
            mWy_tv_name.setOnClickListener(this);
        }
        mWy_tv_save.setOnClickListener(this);
        iv_tfour_back.setOnClickListener(this);
        hsv_housing_showphoto.setAddPhotoListener(this);  //房源配置
    }

    /**
     * 获取图片路径集合
     *
     * @return 添加照片 每条数据
     */
    public List<PicUrl> getPicUrlList() {
        PicUrlList.clear();
        // Replaces the list with the photos from the scroll view, tagged with type "4", so the
        // clear above only empties the previous list object.
        PicUrlList = hsv_housing_showphoto.getPhotos("4", ""); //房源配置图片
        mHt_bean.setPicUrlList(PicUrlList);

        return PicUrlList;
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen without saving, posting or setting a result.
        finish();
    }

    /**
     * Builds a fresh HouseConfigure from whatever the views show now, so an edit overwrites every
     * field rather than merging with mHouseConfigure.
     */
    private void setData() {
        mWy_suos = mWy_tv_belong.getText().toString();  //隶属
        mWy_name = mWy_tv_name.getText().toString();  //配置项
        mWy_num = mWy_et_num.getText().toString().trim();  //数量
        mWy_describe = mWy_et_describe.getText().toString().trim();  //描述
        houseConfigure = new HouseConfigure();
        houseConfigure.setPeiZhiKey(mWy_name);
        houseConfigure.setId(housingPz);
        houseConfigure.setCount(mWy_num);
        houseConfigure.setWpbz(mWy_describe);
        houseConfigure.setStatus(status);
        // Reverse of the initData mapping: "业主" gives "1", "公司" gives "2"; any other text leaves
        // GuishuType unset.
        if (StringUtil.isNotEmpty(mWy_suos)) {
            if (mWy_suos.equals("业主")) {
                houseConfigure.setGuishuType("1");
            } else if (mWy_suos.equals("公司")) {
                houseConfigure.setGuishuType("2");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wy_pz_tv_belong:  //隶属
                // The dialog receives the label and code arrays and writes the chosen label into
                // mWy_tv_belong, which setData later reads back.
                StateDialog.showStateDialog(this, wy_guiSu, wy_gsindex, mWy_tv_belong);
                break;
            case R.id.wy_pz_tv_name:  //配置项
                if (dictionaryBeanList != null && dictionaryBeanList.size() != 0) {
                    if (dictionaryBeanList.size() > 0) {
                        showListDialog(dictionaryBeanList, mWy_tv_name);
                    }
                } else {
                    getZiDian();
                    // Shown while the dictionary is re-requested; the user must tap again once it
                    // has loaded.
                    Utils.showToast(this, "费用类型");
                }
                break;
            case R.id.wy_pz_tv_save:  //点击保存按钮  点击按钮进行新建
                // Edit mode hands the item back through setResult with code 1 and the extra
                // "update"; add mode posts it to EventBus subscribers instead. Both paths then
                // finish.
                if (mHouseConfigure != null) {
                    setData();
                    Intent intent =new Intent();
                    intent.putExtra("update",houseConfigure);
                    setResult(1,intent);
                } else {
                    setData();
                    EventBus.getDefault().post(new ConfigurationEvent(houseConfigure));
                }
                finish();
                break;
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.iv_phs_addPic:  //添加图片
                // The picker is only opened when the network is available; otherwise the tap does
                // nothing.
                if (Utils.isNetworkAvailable(this)) {
                    Intent intent = new Intent();
                    intent.setClass(this, PhotoSelectorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Request code 1 is what onActivityResult matches on to take the returned
                    // photos.
                    startActivityForResult(intent, 1);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 点击添加图片完后回调图片路径
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so null data or extras are skipped and the shown
        // photos stay as they are.
        if (requestCode == 1 && data != null && data.getExtras() != null) {
            List photos = (List) data.getExtras().getSerializable("photos");
            if (photos != null && !photos.isEmpty()) {
                hsv_housing_showphoto.forAddPhotoCut(photos);  //房源配置
            }
        }
    }


    /**
     * 显示列表对话框
     */
    public void showListDialog(List<DictionaryBean> dictionaryBeanList, final TextView textView) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        // Each item's listener captures its own DictionaryBean, so a tap copies that entry's key
        // as the text and its id both as the view tag and into housingPz.
        for (final DictionaryBean i : dictionaryBeanList) {
            dialog.addSheetItem(i.getKey(), ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                 @Override
                 public void onClick(int which) {
                     textView.setText(i.getKey());
                     textView.setTag(i.getId());
                     housingPz = i.getId();
                     textView.setTextColor(Color.BLACK);
                 }
            });
        }
        dialog.show();

    }

    public void getZiDian() {
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject json = new JSONObject();
        try {
            // Selects which dictionary the server returns for this screen.
            json.put("mark", "8c37aabd-7185-4467-967b-5b3cab887505");
            Log.e("TAG------","获取房源配置URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, json, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG------","获取房源配置返回："+response);
                try {
                    ResultArray<DictionaryBean> resultBean = new ResultArray<>();
                    resultBean = JSON.parseObject(response.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    // The list is only replaced when the result and its list are both present; a
                    // parse error or an empty result keeps the previous list, which can still be
                    // null.
                    if (resultBean.getResult() != null && resultBean.getResult() != null && resultBean.getResult().getList() != null) {
                        dictionaryBeanList = resultBean.getResult().getList();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void setBuju(HouseConfigure mHouseConfigure) {

    }


}
