/*
 * Hub screen for editing one existing listing: it offers four sections (address, basic info,
 * photos and configuration), each opened as its own activity. initData reads the house id, the
 * parent house id and the rent type from the launch intent. It maps the type to the
 * isIntegrationRent code that is passed on to the sections. onClick records which section was
 * opened in isSelected, and onRestart uses it on return to show only that section's marker. The
 * static instance field holds the most recently created screen.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseName;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:编辑房源选择模板的单元列表
 */
public class ChoiceEditHousingModuleActivity extends BaseActivity {
    private View view;
    private String isSelected = "";
    /**
     * Assigned in initView to the current screen; nothing here clears it.
     */
    public static ChoiceEditHousingModuleActivity instance;
    /**
     * Id of the listing being edited; it is sent to the address and configuration editors and used
     * as the photo target for whole rent.
     */
    private String mHousetId="";
    /**
     * Parent listing id; the basic info editor receives this value under the HousetId key.
     */
    private String mParentHouseId = "";
    /**
     * Internal type code: empty for split rooms, "0" for shared rent or master bedroom, and "1"
     * for whole rent; it also selects how photo targets are built in onClick.
     */
    private String mHouseTypecode="";
    /**
     * Child rooms passed in as zijianlist; they are read only for the shared rent types and turned
     * into photo targets.
     */
    List<HouseType> ziJianList=new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getApplicationContext();
        instance=this;
        view = View.inflate(this, R.layout.activity_choice_edit_housingmodule, null);
        addViewToParentLayout(view);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("编辑房源");
    }

    @Override
    protected void initData() {
        // Any exception while reading the extras is swallowed, so fields not yet assigned keep
        // their defaults.
        try {
            //获取整租id
             Intent intent = getIntent();
             mHousetId = intent.getStringExtra("houseId");
             mParentHouseId = intent.getStringExtra("parentHouseId");
             //获取租房类型
            if (intent.getStringExtra("houseTypecode") != null && StringUtil.isNotEmpty(intent.getStringExtra("houseTypecode"))) {
                // Mapping example: an incoming "4" gives mHouseTypecode "0" and loads zijianlist;
                // an unlisted code leaves the type code empty, the same as split rooms.
                switch (intent.getStringExtra("houseTypecode")) {
                    case "1"://分间
                        mHouseTypecode = "";
                        break;
                    case "2"://分租
                        mHouseTypecode = "0";
                        ziJianList= (ArrayList<HouseType>) getIntent().getExtras().getSerializable("zijianlist");
                        break;
                    case "4"://主卧
                        mHouseTypecode = "0";
                        ziJianList= (ArrayList<HouseType>) getIntent().getExtras().getSerializable("zijianlist");
                        break;
                    case "3"://整租
                        mHouseTypecode = "1";
                        break;
                }
            }
        } catch (Exception e) {
        }
        // All four section markers start hidden; onRestart reveals one of them after a section has
        // been opened.
        getView(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
        getView(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
        getView(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
        getView(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        getView(R.id.ll_aceh_houseaddress).setOnClickListener(this);//地址
        getView(R.id.ll_aceh_basicinfo).setOnClickListener(this);//基本信息
        getView(R.id.ll_aceh_housepic).setOnClickListener(this);//图像
        getView(R.id.ll_aceh_houseconfig).setOnClickListener(this);//配置
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The intent and bundle are built fresh for each click, and only the branch taken fills
        // them.
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.ll_aceh_houseaddress://地址
                // Recorded before launching, so onRestart knows which marker to show when the user
                // comes back.
                isSelected = "1";
                i.setClass(mContext, AddHousingMainActivity.class);
                bundle.putString("HousetId", mHousetId);
                bundle.putString("isIntegrationRent",mHouseTypecode);
                i.putExtras(bundle);
                startActivity(i);//鼠标点击后跳转到地址编辑的界面
                break;
            case R.id.ll_aceh_basicinfo://基本信息
                isSelected = "2";
                i.setClass(mContext, AddIntegratioRentnBasicInfoActivity.class);
                // Basic info is keyed to the parent listing rather than mHousetId, and it is
                // flagged as an edit with isEditHouse "1".
                bundle.putString("HousetId",mParentHouseId);
                bundle.putString("isIntegrationRent",mHouseTypecode);
                bundle.putString("isEditHouse","1");
                i.putExtras(bundle);
                startActivity(i);//鼠标点击后跳转到基本信息编辑的界面
                break;
            case R.id.ll_aceh_housepic://图像
                isSelected = "3";
                String type="";
                List<HouseName> names=new ArrayList<>();
                // Builds the photo targets by type: shared rent gets one HouseName per child room
                // and type "2"; whole rent gets a single entry for this listing labelled 整租 with
                // type "3"; split rooms send an empty list and an empty type.
                switch (mHouseTypecode) {
                    case ""://分间
                        names = new ArrayList<>();
                        type = "";
                        break;
                    case "0"://分租
                        names = new ArrayList<>();
                        for(HouseType type1:ziJianList){
                            names.add(new HouseName(type1.getId(),type1.getFangjianName(),type1.getParentId()));
                        }
                        type = "2";
                        break;
                    case "1"://整租
                        names = new ArrayList<>();
                        names.add(new HouseName(mHousetId, "整租",mParentHouseId));
                        type="3";
                        break;
                }
                bundle.putSerializable("names", (Serializable) names);
                bundle.putString("type", type);
                // isPage is fixed at "2" for every photo launch from this screen.
                bundle.putString("isPage", "2");
                startActivity(new Intent(this, UploadHousingPhotoActivity.class).putExtras(bundle));
                break;
            case R.id.ll_aceh_houseconfig://配置
                // Configuration opens only when the permission manager exists and grants
                // index_tj_fy_fwpz_xz. Without the grant a toast appears, and with no manager the
                // click does nothing; in both cases isSelected is unchanged.
                if (PermissionManager.instance() != null) {
                    if (PermissionManager.instance().judgeHouseTypePower("index_tj_fy_fwpz_xz")) {
                        isSelected = "4";
                        i.setClass(mContext, HouseConfigEditAddActivity.class);
                        bundle.putString("HousetId", mHousetId);
                        bundle.putString("ParentHouseId",mParentHouseId);
                        bundle.putString("isIntegrationRent",mHouseTypecode);
                        bundle.putString("isEditHouse","1");
                        i.putExtras(bundle);
                        startActivity(i);//鼠标点击后跳转到配置编辑的界面
                    } else {
                        Utils.showToast(mContext, "您没有权限!");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no result from the section editors is read here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private View getView(int id) {
        // Looks up views inside the inflated content view, so it works only after initView has
        // run.
        return view.findViewById(id);
    }
    /**
     * 重新启动Activity
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Example: returning from the photo editor with isSelected "3" shows only the photo
        // marker; an empty value, before any section has been opened, leaves the markers as they
        // are.
        switch (isSelected) {
            case "1":
                getView(R.id.ll_aceh_houseaddressselected).setVisibility(View.VISIBLE);
                getView(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
                break;
            case "2":
                getView(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.VISIBLE);
                getView(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
                break;
            case "3":
                getView(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housepicselected).setVisibility(View.VISIBLE);
                getView(R.id.ll_aceh_housecofingselected).setVisibility(View.GONE);
                break;
            case "4":
                getView(R.id.ll_aceh_houseaddressselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housebasicinfoselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housepicselected).setVisibility(View.GONE);
                getView(R.id.ll_aceh_housecofingselected).setVisibility(View.VISIBLE);
                break;
        }
    }
}
