/*
 * Runs the delivery step of a tenant-signing flow hosted by TenantSigningActivity. The screen
 * shows meter-reading fields for five meter type codes, a list of house-configuration rows and a
 * strip of delivery photos, and it checks the tenant and contract beans that the host sets through
 * the setters. When it starts, it loads meters and configuration from the server, and it listens
 * on the default EventBus for ConfigurationEvent to append rows. Edits to a row come back through
 * onActivityResult and depend on the shared position field. The create button copies typed
 * readings into meterHousingList, keeps only checked rows in save_list and packs both into
 * wy_bean. It then submits a modified contract when isSet is "0" or "2", or otherwise opens
 * CheckIncomeAndExpenditureActivity, with an ID-card check first when the certificate type is "1".
 */
package com.norlaria.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.HouseConfigure;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MySouZiHeTongBean;
import com.norlaria.agent.bean.MyWuTJBen;
import com.norlaria.agent.bean.MyWuYeBean;
import com.norlaria.agent.bean.MyZuKeBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.Sign;
import com.norlaria.agent.eventbus.ConfigurationEvent;
import com.norlaria.agent.eventbus.RefreshDateEventBus;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.activity.CheckIncomeAndExpenditureActivity;
import com.norlaria.agent.ui.activity.HousingAllocationTSActivity;
import com.norlaria.agent.ui.activity.TenantContractDetailsActivity;
import com.norlaria.agent.ui.activity.TenantSigningActivity;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交付
 */
public class PropertyDeliveryFragment extends Fragment implements View.OnClickListener {
    /**
     * Shows delivery photos and is also where they are read from: getContent pulls the list
     * through getPhotos. Its add-photo listener is this fragment, and onClick has an
     * R.id.iv_phs_addPic case that opens the photo picker.
     */
    private PhotoHorizontalScrollView hsv_fw_wyshowphoto;
    /**
     * Root view inflated in onCreateView. Every findViewById in this class goes through it, so
     * nothing that looks up views may run before onCreateView.
     */
    private View wy_fg;
    private Button bt_hetong_three_back;
    /**
     * Submit button. initView relabels it for the modify path, and modifySubmitSign makes it
     * unclickable until its request returns.
     */
    private Button mWuYeOne;
    /**
     * Not read here; it is only forwarded under the "PersonInfo" key when opening
     * CheckIncomeAndExpenditureActivity.
     */
    private PersonInfo personInfo;
    private TextView mWy_add;
    /**
     * Second choice for the house id in getMeterList, used only when Constants.HOUSEID is empty.
     */
    private Sign sign;

    /**
     * "0" and "2" select the modify path in onClick and checkIdcard. "0" also makes
     * modifySubmitSign mark pacId invalid. Any other value, including null, takes the path to
     * CheckIncomeAndExpenditureActivity.
     */
    private String isSet;//是否修改
    /**
     * Id of the contract being modified; sent as bizId (and invalidId when isSet is "0") and
     * forwarded in bundles.
     */
    private String pacId;


    /**
     * Holds the row most recently inflated by initWY; each call overwrites it.
     */
    private View mWY_peizhi;
    /**
     * Container for configuration rows. It is looked up inside initWY, so it stays null until the
     * first row is added, and onActivityResult case 2 relies on that having happened.
     */
    private LinearLayout ll_wy_pz;
    /**
     * Parallel to the children of ll_wy_pz: entry i backs row i. Every add, remove and insert
     * touches both together so the click handlers can map a row index to its bean.
     */
    private List<HouseConfigure> mList_configuration;
    /**
     * Rebuilt on each create click from the rows whose status is "1", and handed to wy_bean by
     * getContent.
     */
    private List<HouseConfigure> save_list;
    /**
     * Contract data set by the host. The create button refuses to proceed while it is null, and
     * modifySubmitSign reads its fields directly.
     */
    private MyHeTongBean myHeTongBean;
    /**
     * Tenant data set by the host. It is checked in the same validation chain and is the source of
     * the tenant part of the modify request.
     */
    private MyZuKeBean mZuKeBean;





    //水电气物业
    private TextView tv_fw_sbtype;
    private EditText mCbxx_water;
    private Button b_fw_wysbbb;
    private EditText wy_cbxx_zs;
    private TextView tv_fw_zsbtype;
    private TextView tv_fw_rsbtype;
    private Button b_fw_wyrsbbb;
    private Button b_fw_wydbbb;
    private TextView tv_fw_dbtype;
    private EditText mCbxx_ranqi;
    private Button b_fw_wtrqbb;
    private TextView tv_fw_rqtype;
    private EditText mCbxx_dian;
    private Button b_fw_wyzsbbb;
    private EditText wy_cbxx_rsb;
    /**
     * Meter list from the server. getMeterList replaces the whole object, and setGenerateMeterList
     * writes the typed readings into each entry's price before submitting.
     */
    public List<Meter> meterHousingList = new ArrayList<>();
    /**
     * Created in initData and filled by getContent. Any getContent or getWy_bean call before
     * onActivityCreated has run would find it null.
     */
    private MyWuYeBean wy_bean;

    /**
     * Reused buffer: getContent clears it and refills it from the photo strip each time.
     */
    private List<PicUrl> deliveryPicList = new ArrayList<>();

    /**
     * isSet is read by initView for the button label, so it must be set before onActivityCreated
     * for the label to change. Later calls still steer the submit branches.
     */
    public void setContract(String isSet, String pacId) {
        this.isSet = isSet;
        this.pacId = pacId;
    }

    public void setSign(Sign sign) {
        this.sign = sign;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public void setZuKeBean(MyZuKeBean mZuKeBean) {
        this.mZuKeBean = mZuKeBean;
    }

    public void setHeTongBean(MyHeTongBean myHeTongBean) {
        this.myHeTongBean = myHeTongBean;
    }

    /**
     * Registers for EventBus delivery (ConfigurationEvent) when the view is built; onDestroy
     * removes the registration. The layout is inflated without a parent, and the fragment
     * framework attaches the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        wy_fg = View.inflate(getActivity(), R.layout.fragment_propertydelivery, null);

        return wy_fg;
    }

    /**
     * Order matters: initView finds and configures the views, initData hides or shows them and
     * starts requests that fill them, and initOnClickListener needs the same views to exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        initView();
        initData();
        initOnClickListener();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Finds each meter's input field, its placeholder button and its count-type label, grouped
        // by meter. It also creates the two configuration lists before any request can add rows.
        mWuYeOne = (Button) wy_fg.findViewById(R.id.bt_wuye_create);
        bt_hetong_three_back = (Button) wy_fg.findViewById(R.id.bt_hetong_three_back);

        //燃气
        mCbxx_ranqi = (EditText) wy_fg.findViewById(R.id.wy_cbxx_ranqi);
        // Numeric input with a decimal point allowed, so a reading such as 123.5 can be typed. The
        // same input type is set on all five meter fields.
        mCbxx_ranqi.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        b_fw_wtrqbb = (Button) wy_fg.findViewById(R.id.b_fw_wtrqbb);
        tv_fw_rqtype = (TextView) wy_fg.findViewById(R.id.tv_fw_rqtype);

        //水
        mCbxx_water = (EditText) wy_fg.findViewById(R.id.wy_cbxx_water);
        mCbxx_water.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        b_fw_wysbbb = (Button) wy_fg.findViewById(R.id.b_fw_wysbbb);
        tv_fw_sbtype = (TextView) wy_fg.findViewById(R.id.tv_fw_sbtype);

        //电
        mCbxx_dian = (EditText) wy_fg.findViewById(R.id.wy_cbxx_dian);
        mCbxx_dian.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        b_fw_wydbbb = (Button) wy_fg.findViewById(R.id.b_fw_wydbbb);
        tv_fw_dbtype = (TextView) wy_fg.findViewById(R.id.tv_fw_dbtype);

        // Field for meter type code "50"; setGenerateMeterList and getMeterList both map that code
        // to this field, this button and tv_fw_zsbtype.
        wy_cbxx_zs = (EditText) wy_fg.findViewById(R.id.wy_cbxx_zs);
        wy_cbxx_zs.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        b_fw_wyzsbbb = (Button) wy_fg.findViewById(R.id.b_fw_wyzsbbb);
        tv_fw_zsbtype = (TextView) wy_fg.findViewById(R.id.tv_fw_zsbtype);


        // Field for meter type code "20", paired with b_fw_wyrsbbb and tv_fw_rsbtype in the same
        // two methods.
        wy_cbxx_rsb = (EditText) wy_fg.findViewById(R.id.wy_cbxx_rsb);
        wy_cbxx_rsb.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        b_fw_wyrsbbb = (Button) wy_fg.findViewById(R.id.b_fw_wyrsbbb);
        tv_fw_rsbtype = (TextView) wy_fg.findViewById(R.id.tv_fw_rsbtype);

        hsv_fw_wyshowphoto = (PhotoHorizontalScrollView) wy_fg.findViewById(R.id.hsv_fw_wyshowphoto);//显示图片

        // Created before initData sends getHouseConfigure, whose success calls initWY, which
        // appends to mList_configuration.
        mList_configuration = new ArrayList<HouseConfigure>();
        save_list = new ArrayList<HouseConfigure>();

        initAddOrDel();
        //判断提交按钮显示
        if ("0".equals(isSet) || "2".equals(isSet)){
            // Only the label changes here; the branch actually taken on click is decided again
            // from isSet in onClick.
            mWuYeOne.setText("确认修改");
        }
    }

    /**
     * 交付-水电初始化数据
     */
    private void initData() {
        // Starts with every meter field hidden and every placeholder button shown. A successful
        // getMeterList then swaps field and button only for the meter types the server returns.
        // When no network is available, no request is sent and this state stays.
        mCbxx_ranqi.setVisibility(View.GONE);
        mCbxx_water.setVisibility(View.GONE);
        mCbxx_dian.setVisibility(View.GONE);
        wy_cbxx_zs.setVisibility(View.GONE);
        wy_cbxx_rsb.setVisibility(View.GONE);

        b_fw_wtrqbb.setVisibility(View.VISIBLE);
        b_fw_wysbbb.setVisibility(View.VISIBLE);
        b_fw_wydbbb.setVisibility(View.VISIBLE);
        b_fw_wyzsbbb.setVisibility(View.VISIBLE);
        b_fw_wyrsbbb.setVisibility(View.VISIBLE);
        // Both loads are skipped offline. The fragment then shows no meter fields and no
        // configuration rows until request code 2013 triggers a reload.
        if(Utils.isNetworkAvailable(getContext())){
            getMeterList();//获取水电表信息
        }



        //查询房屋配置
        if(Utils.isNetworkAvailable(getContext())){
            getHouseConfigure();
        }


        // Must exist before getContent runs; getContent only sets fields on it and never creates
        // it.
        wy_bean = new MyWuYeBean();
    }


    /**
     * 初始化点击事件
     */
    private void initOnClickListener() {
        // All five meter placeholder buttons, the submit button, the back button and the photo
        // strip's add action share this fragment's onClick.
        mWuYeOne.setOnClickListener(this);
        b_fw_wtrqbb.setOnClickListener(this);
        b_fw_wysbbb.setOnClickListener(this);
        b_fw_wydbbb.setOnClickListener(this);
        b_fw_wyzsbbb.setOnClickListener(this);
        b_fw_wyrsbbb.setOnClickListener(this);

        bt_hetong_three_back.setOnClickListener(this);

        hsv_fw_wyshowphoto.setAddPhotoListener(this);//点击添加图片
    }

    /**
     * Dispatches by view id. The create branch validates, collects the delivery data and then
     * either submits a modification or opens the next screen; the other branches are navigation, a
     * coming-soon toast or the photo picker.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        // This bundle is replaced before use in every branch that starts an activity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            // Checks run in a fixed order, and the first missing field shows a toast and returns
            // before anything is collected. For example, a tenant with name "" stops at the name
            // check even if the contract is also incomplete. Placeholder texts count as missing:
            // the sex prompt, and the start and end time prompts.
            case R.id.bt_wuye_create://创建
                if (mZuKeBean == null) {
                    Utils.showToast(getActivity(), "租客信息不全!");
                    return;
                }
                if (myHeTongBean == null) {
                    Utils.showToast(getActivity(), "合同信息不全");
                    return;
                }
                if (mZuKeBean.getZ_Name() == null || mZuKeBean.getZ_Name().equals("")) {
                    Utils.showToast(getActivity(), "租客信息不全!");
                    return;
                }
                if (mZuKeBean.getZ_PhoneNumber() == null || mZuKeBean.getZ_PhoneNumber().equals("")) {
                    Utils.showToast(getActivity(), "租客信息不全!");
                    return;
                }
                if (mZuKeBean.getZ_Sex() == null || mZuKeBean.getZ_Sex().equals("选择性别") || mZuKeBean.getZ_Sex().equals("")) {
                    Utils.showToast(getActivity(), "租客信息不全!");
                    return;
                }

                if (mZuKeBean.getZ_IdCard() == null || mZuKeBean.getZ_IdCard().equals("")) {
                    Utils.showToast(getActivity(), "租客信息不全!");
                    return;
                }
                if (myHeTongBean.getH_start_time() == null || myHeTongBean.getH_start_time().equals("起始时间")) {
                    Utils.showToast(getActivity(), "合同信息不全!");
                    return;
                }

                if (myHeTongBean.getH_end_time() == null || myHeTongBean.getH_end_time().equals("截止时间")) {
                    Utils.showToast(getActivity(), "合同信息不全!");
                    return;
                }
                if (myHeTongBean.getH_zujin() == null || myHeTongBean.getH_zujin().equals("")) {
                    Utils.showToast(getActivity(), "合同信息不全!");
                    return;
                }
                if (myHeTongBean.getH_yajin() == null || myHeTongBean.getH_yajin().equals("")) {
                    Utils.showToast(getActivity(), "合同信息不全!");
                    return;
                }
                //签约时间
                if (myHeTongBean.getQianyue_time() == null || myHeTongBean.getQianyue_time().equals("")) {
                    Utils.showToast(getActivity(), "合同信息不全!");
                    return;
                }

                //成交人部门
                if (myHeTongBean.getChengjiaorenbumen() == null || myHeTongBean.getChengjiaorenbumen().equals("")){
                    Utils.showToast(getActivity(), "合同信息不全!");
                    return;
                }

                // Must come before getContent, so that wy_bean carries the readings currently
                // typed rather than the values last loaded from the server.
                setGenerateMeterList();//将切换的值覆盖到上次的值中

                // Rebuilds the checked subset. For example, rows with statuses "1", "2", "1" give
                // a save_list holding the first and third beans.
                if (save_list != null && save_list.size() > 0) {
                    save_list.clear();
                }
                for (int i = 0; i < mList_configuration.size(); i++) {
                    if (mList_configuration.get(i).getStatus().equals("1")) {
                        save_list.add(mList_configuration.get(i));
                    }

                }
                // Fills wy_bean now. The later getWy_bean calls run getContent again, so the
                // bundle always gets current photos.
                getContent();
                // Modify path. An ID card (certificate type "1") goes through checkIdcard first,
                // which calls modifySubmitSign on a legal result. Any other or missing certificate
                // type submits at once.
                if ("0".equals(isSet) || "2".equals(isSet)){
                    if (mZuKeBean != null && StringUtil.isNotEmpty(mZuKeBean.getZ_zjType())){
                        if ("1".equals(mZuKeBean.getZ_zjType())){         //判断是否是身份证找做个校验
                            checkIdcard(mZuKeBean);
                        }else{
                            modifySubmitSign();
                        }
                    }else{
                        modifySubmitSign();
                    }

                }else{
                    if (mZuKeBean != null && StringUtil.isNotEmpty(mZuKeBean.getZ_zjType())){
                        if ("1".equals(mZuKeBean.getZ_zjType())){         //判断是否是身份证找做个校验
                            checkIdcard(mZuKeBean);
                        }else{
                            // Collects the contract, tenant, delivery list, house id and person
                            // info under fixed keys, plus isSet and pacId, and starts
                            // CheckIncomeAndExpenditureActivity.
                            intent = new Intent();
                            bundle = new Bundle();
                            bundle.putSerializable("bean", myHeTongBean);
                            bundle.putSerializable("ZuKeBean", mZuKeBean);
                            bundle.putSerializable("Wy_bean", getWy_bean());//物业清单
                            // The casts require the host to be TenantSigningActivity; any other
                            // host throws ClassCastException here.
                            bundle.putString("houseId", ((TenantSigningActivity) getActivity()).getHouseId());//房源id
                            bundle.putSerializable("PersonInfo", personInfo);

                            bundle.putString("isSet",isSet);
                            bundle.putString("pacId",pacId);

                            if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getStatus())) {
                                bundle.putString("status", ((TenantSigningActivity) getActivity()).getStatus());
                            }

                            // The "0" defaults are always overwritten by the host's fields, so the
                            // bundle carries whatever those fields hold, null included.
                            String hasShoudingStatus = "0";
                            String hasHouseStatus = "0";
                            TenantSigningActivity tenantSigningActivity = (TenantSigningActivity) getActivity();
                            hasHouseStatus = tenantSigningActivity.houseStatus;
                            hasShoudingStatus = tenantSigningActivity.shoudingStatus;

                            bundle.putString("shoudingStatus", hasShoudingStatus);
                            bundle.putString("houseStatus", hasHouseStatus);


                            intent.setClass(getContext(), CheckIncomeAndExpenditureActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }else{
                        // Same bundle as the branch above, used when the tenant has no certificate
                        // type set.
                        intent = new Intent();
                        bundle = new Bundle();
                        bundle.putSerializable("bean", myHeTongBean);
                        bundle.putSerializable("ZuKeBean", mZuKeBean);
                        bundle.putSerializable("Wy_bean", getWy_bean());//物业清单
                        bundle.putString("houseId", ((TenantSigningActivity) getActivity()).getHouseId());//房源id
                        bundle.putSerializable("PersonInfo", personInfo);

                        String hasShoudingStatus = "0";
                        String hasHouseStatus = "0";
                        TenantSigningActivity tenantSigningActivity = (TenantSigningActivity) getActivity();
                        hasHouseStatus = tenantSigningActivity.houseStatus;
                        hasShoudingStatus = tenantSigningActivity.shoudingStatus;

                        bundle.putString("houseStatus", hasHouseStatus);
                        bundle.putString("shoudingStatus", hasShoudingStatus);

                        bundle.putString("isSet",isSet);
                        bundle.putString("pacId",pacId);

                        if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getStatus())) {
                            bundle.putString("status", ((TenantSigningActivity) getActivity()).getStatus());
                        }
                        intent.setClass(getContext(), CheckIncomeAndExpenditureActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                break;
            // Returns the host's ViewPager to page index 1.
            case R.id.bt_hetong_three_back:
                ((TenantSigningActivity) getActivity()).chooseViewPager(1);
                break;
            // The five placeholder buttons are only visible for meter types the server did not
            // return, and here they just show a coming-soon toast.
            case R.id.b_fw_wtrqbb://燃气
                Utils.showToast(getActivity(), "即将上线");

                break;
            case R.id.b_fw_wysbbb://水表
                Utils.showToast(getActivity(), "即将上线");

                break;
            case R.id.b_fw_wyrsbbb:
                Utils.showToast(getActivity(), "即将上线");

                break;
            case R.id.b_fw_wydbbb://电表
                Utils.showToast(getActivity(), "即将上线");

                break;
            case R.id.b_fw_wyzsbbb:
                Utils.showToast(getActivity(), "即将上线");

                break;
            // Uses request code 1, which onActivityResult case 1 handles by adding the chosen
            // photos to the strip. Offline, the click does nothing.
            case R.id.iv_phs_addPic://选择图片

                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), PhotoSelectorActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(mIntent, 1);
                }
                break;
        }
    }


    //在提交预览之前,将修改的值放到上次的值中.
    private void setGenerateMeterList() {
        // Copies each field's text into the price of the meter with the matching type code. For
        // example, a meter of type "40" with "56.2" typed in mCbxx_dian gets price "56.2". An
        // empty field gives price "". Meters with other or empty codes keep their price.
        if (meterHousingList != null && meterHousingList.size() > 0) {
            for (int i = 0; i < meterHousingList.size(); i++) {
                // The null and empty checks keep the string switch from throwing on a missing
                // type.
                if (meterHousingList.get(i) != null&& StringUtil.isNotEmpty(meterHousingList.get(i).getType())) {
                    switch (meterHousingList.get(i).getType()) {
                        //水
                        case "10":
                            if (mCbxx_water.getText() != null ){
                                meterHousingList.get(i).setPrice(mCbxx_water.getText().toString());
                            }
                            break;
                        case "20":
                            if (wy_cbxx_rsb.getText() != null ){
                                meterHousingList.get(i).setPrice(wy_cbxx_rsb.getText().toString());
                            }
                            break;
                        //燃气
                        case "30":
                            if (mCbxx_ranqi.getText() != null ){
                                meterHousingList.get(i).setPrice(mCbxx_ranqi.getText().toString());
                            }
                            break;
                        //电
                        case "40":
                            if (mCbxx_dian.getText() != null ){
                                meterHousingList.get(i).setPrice(mCbxx_dian.getText().toString());
                            }
                            break;
                        case "50":
                            if (wy_cbxx_zs.getText() != null ){
                                meterHousingList.get(i).setPrice(wy_cbxx_zs.getText().toString());
                            }
                            break;
                    }
                }

            }
        }
    }

    /**
     * 家具家电-添加
     */
    private void initAddOrDel() {
        // Opens HousingAllocationTSActivity without asking for a result. This fragment adds rows
        // only in onConfigurationEvent and getHouseConfigure.
        mWy_add = (TextView) wy_fg.findViewById(R.id.tv_wy_add);
        mWy_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HousingAllocationTSActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Makes a row editable. On click it finds the clicked row's current index by comparing v with
     * each child's qy_itemfwpz_ll, stores it in position, and opens the editor with that bean
     * under "wuye_update" and request code 2.
     */
    private void wuyeOnClick(LinearLayout mView, final LinearLayout ll_fwpzRongqi, final List mList_configuration) {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Searching at click time, rather than keeping the index from creation, keeps the
                // index right after earlier rows are removed or reinserted. For example, clicking
                // the third row sets position to 2.
                for (int i = 0; i < ll_fwpzRongqi.getChildCount(); i++) {
                    if (ll_fwpzRongqi.getChildAt(i) != null) {
                        if (v == ll_fwpzRongqi.getChildAt(i).findViewById(R.id.qy_itemfwpz_ll)) {
                            position = i;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("wuye_update", (HouseConfigure) mList_configuration.get(position));

                            Intent intent = new Intent(getActivity(), HousingAllocationTSActivity.class).putExtras(bundle);
                            startActivityForResult(intent, 2);
                        }
                    }
                }


            }
        });

    }


    /**
     * Toggles a row in or out of the submission. Status "2" becomes "1" with the checked image,
     * and "1" becomes "2" with the unchecked image. Any other non-empty status is set to "1"
     * without changing the image. Only rows with status "1" reach save_list.
     */
    private void imageOnClick(ImageView view, final LinearLayout ll_fwpzItem, final List mList_configuration) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finds the row by comparing v with each child's select image and reads the bean
                // at the same index, which relies on mList_configuration staying parallel to the
                // rows.
                for (int i = 0; i < ll_fwpzItem.getChildCount(); i++) {
                    if (ll_fwpzItem.getChildAt(i) != null && ll_fwpzItem.getChildAt(i).findViewById(R.id.qy_itemfwpz_select) != null && v == ll_fwpzItem.getChildAt(i).findViewById(R.id.qy_itemfwpz_select)) {
                        HouseConfigure houseConfigure = (HouseConfigure) mList_configuration.get(i);
                        if (houseConfigure != null && StringUtil.isNotEmpty(houseConfigure.getStatus())) {
                            if (houseConfigure.getStatus().equals("2")) {
                                houseConfigure.setStatus("1");
                                view.setImageResource(R.drawable.cb_yeschecked);
                            } else if (houseConfigure.getStatus().equals("1")) {
                                houseConfigure.setStatus("2");
                                view.setImageResource(R.drawable.cb_nochecked);
                            } else {
                                houseConfigure.setStatus("1");

                            }
                        }

                    }

                }


            }

        });
    }

    /**
     * 删出
     */
    private void removeView(Button view, final LinearLayout ll_fwpz, final List mList_configuration) {
        // Deletes the row whose delete button was clicked, removing child i and list entry i
        // together so the two stay aligned.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < ll_fwpz.getChildCount(); i++) {
                    if (ll_fwpz.getChildAt(i) != null) {
                        if (ll_fwpz.getChildAt(i).findViewById(R.id.butn_qif_delete_fwpz) != null && v == ll_fwpz.getChildAt(i).findViewById(R.id.butn_qif_delete_fwpz)) {
                            ll_fwpz.removeViewAt(i);
                            mList_configuration.remove(i);
                        }
                    }
                }

            }
        });
    }

    /**
     * 房屋配置
     *
     * @param bean
     */
    private void initWY(HouseConfigure bean, int type) {
        // Every row added here starts with status "1" and the checked image, so loaded and newly
        // added items are included by default. Only type 1 adds a row; for any other type the bean
        // is only marked and the inflated view is dropped.
        bean.setStatus("1");
        // Looked up on every call. This is what sets ll_wy_pz before onActivityResult uses it.
        ll_wy_pz = (LinearLayout) wy_fg.findViewById(R.id.ll_wy_fangwupeizhi);
        mWY_peizhi = View.inflate(getActivity(), R.layout.item_houseconfig, null);//房屋配置item
        LinearLayout mll = (LinearLayout) mWY_peizhi.findViewById(R.id.qy_itemfwpz_ll);
        ImageView qy_itemfwpz_select = (ImageView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_select);
        TextView qy_itemfwpz_furniture = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_furniture);
        TextView qy_itemfwpz_number = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_number);
        TextView qy_itemfwpz_belonger = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_belonger);
        TextView qy_itemfwpz_describe = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_describe);
        Button butnDelete = (Button) mWY_peizhi.findViewById(R.id.butn_qif_delete_fwpz);
        // The delete button is hidden on every row built here and in onActivityResult.
        butnDelete.setVisibility(View.GONE);
        qy_itemfwpz_select.setImageResource(R.drawable.cb_yeschecked);
        if (type == 1) {
            // The bean is appended to the list and the view is appended to the container, so both
            // get the same index.
            mList_configuration.add(bean);
            qy_itemfwpz_furniture.setText(bean.getPeiZhiKey());
            qy_itemfwpz_number.setText("数量 : " + bean.getCount());
            // Owner type "1" and "2" each get their own label. Any other value leaves the layout's
            // default text.
            if (StringUtil.isNotEmpty(bean.getGuishuType())) {
                if (bean.getGuishuType().equals("1")) {
                    qy_itemfwpz_belonger.setText("属于 : 房主");
                } else if (bean.getGuishuType().equals("2")) {
                    qy_itemfwpz_belonger.setText("属于 : 公司");
                }
            }

            // The description is cut to 10 characters plus "...". For example, a 14-character text
            // shows its first 10 characters followed by "...", and a null text shows as empty.
            String wpbz = bean.getWpbz() == null ? "" : bean.getWpbz();
            if (wpbz.length() > 10) {

                qy_itemfwpz_describe.setText("描述 : " + wpbz.substring(0, 10) + "...");
            } else {

                qy_itemfwpz_describe.setText("描述 : " + wpbz);
            }


            ll_wy_pz.addView(mWY_peizhi);   //ll_wy_peizhi    房屋配置item

            // The handlers get the container and the shared list rather than an index, because
            // they look up the row's index at click time.
            imageOnClick(qy_itemfwpz_select, ll_wy_pz, mList_configuration);
            wuyeOnClick(mll, ll_wy_pz, mList_configuration);

            removeView(butnDelete, ll_wy_pz, mList_configuration);
        }
    }

    /**
     * Case 1 adds picked photos. Case 2 handles the row editor, where result 1 replaces and result
     * 2 deletes the row at position. Case 2013 reloads the meters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (data != null && data.getExtras() != null) {
                    // The picker returns its paths as a serializable list under "photos". A null
                    // or empty list adds nothing.
                    List<String> stringList = (List<String>) data.getExtras().getSerializable("photos");
                    if (stringList != null && !stringList.isEmpty()) {
                        hsv_fw_wyshowphoto.forAddPhotoCut(stringList);
                    }

                }
                break;
            case 2:
                // Replaces the edited row in place. The old view and bean at position are removed,
                // and a new row built from the "update" bean is inserted at the same index. For
                // example, editing row 1 of 3 keeps it second.
                if (resultCode == 1) {
                    AsyncHttpClient.log.e("xxxxxxxxxxxxxxxxxxxxNo.3", "case2+resultCode1");
                    if (data != null && data.getExtras() != null) {
                        ll_wy_pz.removeViewAt(position);
                        mList_configuration.remove(position);
                        AsyncHttpClient.log.e("xxxxxxxxxPosition", position + "");
                        HouseConfigure wyjg_bean = (HouseConfigure) data.getSerializableExtra("update");
                        AsyncHttpClient.log.e("xxxxxxxxxxxxxxxwyjg_bean", wyjg_bean.getPeiZhiKey() + "==" + wyjg_bean.getCount() + "==" + wyjg_bean.getWpbz());
                        View mWY_peizhi = View.inflate(getActivity(), R.layout.item_houseconfig, null);//房屋配置item
                        LinearLayout mll = (LinearLayout) mWY_peizhi.findViewById(R.id.qy_itemfwpz_ll);
                        ImageView qy_itemfwpz_select = (ImageView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_select);
                        TextView qy_itemfwpz_furniture = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_furniture);
                        TextView qy_itemfwpz_number = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_number);
                        TextView qy_itemfwpz_belonger = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_belonger);
                        TextView qy_itemfwpz_describe = (TextView) mWY_peizhi.findViewById(R.id.qy_itemfwpz_describe);
                        Button butnDelete = (Button) mWY_peizhi.findViewById(R.id.butn_qif_delete_fwpz);
                        butnDelete.setVisibility(View.GONE);

                        // A missing key or count leaves the new row's texts empty, but the row and
                        // bean are still inserted so the indexes stay aligned.
                        if (wyjg_bean.getPeiZhiKey() != null && wyjg_bean.getCount() != null) {
                            qy_itemfwpz_furniture.setText(wyjg_bean.getPeiZhiKey());
                            qy_itemfwpz_number.setText("数量 : " + wyjg_bean.getCount());
                            if (StringUtil.isNotEmpty(wyjg_bean.getGuishuType())) {
                                if (wyjg_bean.getGuishuType().equals("1")) {
                                    qy_itemfwpz_belonger.setText("属于 : 房主");
                                } else if (wyjg_bean.getGuishuType().equals("2")) {
                                    qy_itemfwpz_belonger.setText("属于 : 公司");
                                }
                            }

                            // Unlike initWY, this keeps the status the editor returned, so an
                            // edited row can come back unchecked.
                            if (wyjg_bean.getStatus().equals("2")) {
                                qy_itemfwpz_select.setImageResource(R.drawable.cb_nochecked);
                            } else if (wyjg_bean.getStatus().equals("1")) {
                                qy_itemfwpz_select.setImageResource(R.drawable.cb_yeschecked);
                            }


                            String wpbz = wyjg_bean.getWpbz() == null ? "" : wyjg_bean.getWpbz();
                            if (wpbz.length() > 10) {

                                qy_itemfwpz_describe.setText("描述 : " + wpbz.substring(0, 10) + "...");
                            } else {

                                qy_itemfwpz_describe.setText("描述 : " + wpbz);
                            }
                        }
                        ll_wy_pz.addView(mWY_peizhi, position);   //ll_wy_peizhi    房屋配置item
                        mList_configuration.add(position, wyjg_bean);
                        // The new row view needs its own listeners, because the old ones belonged
                        // to the removed view.
                        imageOnClick(qy_itemfwpz_select, ll_wy_pz, mList_configuration);
                        wuyeOnClick(mll, ll_wy_pz, mList_configuration);
                        removeView(butnDelete, ll_wy_pz, mList_configuration);
                    }

                }
                // Deletes the row at position and its bean, leaving the remaining rows shifted
                // down by one.
                if (resultCode == 2) {
                    AsyncHttpClient.log.e("xxxxxxxxxxxxxxxxxxxxNo.3", "case2+resultCode1");
                    if (data != null && data.getExtras() != null) {
                        ll_wy_pz.removeViewAt(position);
                        mList_configuration.remove(position);
                    }

                }
                break;
            // getMeterList replaces meterHousingList and decides again which meter fields are
            // shown.
            case 2013://修改水电表完毕
                if(Utils.isNetworkAvailable(getContext())){
                    getMeterList();
                }
                break;
        }
    }
    /**
     * Index of the row last opened by wuyeOnClick, and the row onActivityResult case 2 replaces or
     * removes. It starts at 0.
     */
    private int position = 0;


    /**
     * 房屋配置集合 添加
     * 每个都有EventBus
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationEvent(ConfigurationEvent event) {
        // Runs on the main thread because initWY inflates and adds views. The add request's
        // response is ignored, so the row appears whether or not the server call succeeds.
        HouseConfigure bean = event.getBean();
        //添加网络请求上传
        setHouseConfigure(bean);
        //初始化房屋配置
        initWY(bean, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreateView, so no ConfigurationEvent reaches
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void getContent() {
        // Passes save_list and meterHousingList to wy_bean as they are now. It does not rebuild
        // save_list or copy readings, which the create click does before this.
        wy_bean.setmList_ConfigurationBean(save_list);
        wy_bean.setMeterHousingList(meterHousingList);//水电表读数

        //交付图片
        deliveryPicList.clear();
        // Refills the delivery photos from the strip on each call, so repeated calls don't pile up
        // duplicates.
        deliveryPicList.addAll(hsv_fw_wyshowphoto.getPhotos("4",""));
        wy_bean.setDeliveryPicList(deliveryPicList);
    }

    /**
     * 获取房间提卡信息
     */
    public void getMeterList() {
        // Loads the house's meters and shows a field for each type present. The house id comes
        // from Constants.HOUSEID first, then from sign. With neither, the request goes without a
        // houseId.
        String mUrl = NetUrl.WYJG_GETMETER;
        JSONObject mObject = new JSONObject();
        if (StringUtil.isNotEmpty(Constants.HOUSEID)) {
            mObject.put("houseId", Constants.HOUSEID);
        } else {
            if(sign !=null){
                if(StringUtil.isNotEmpty(sign.getHouseId())){
                    mObject.put("houseId", sign.getHouseId());
                }
            }
        }

        // On failure nothing changes, so the visibility set by initData stays.
        AbHttpManager.getInstance().post(getActivity(), mUrl, mObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                String houConfigure = response.toString();
                Type type = new TypeToken<ResultArray<Meter>>() {
                }.getType();
                ResultArray<Meter> resultArray = JSON.parseObject(houConfigure, type);

                // Clears the old list object before the field is pointed at the server's list. An
                // empty or missing result leaves the field as that cleared list and hides every
                // meter field.
                meterHousingList.clear();
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {

                    meterHousingList = resultArray.getResult().getList();
                    // typeStr is not reset for each meter, so a meter with an empty or unknown
                    // countType shows the previous meter's suffix. For example, countTypes "2"
                    // then none label both with "(底)".
                    String typeStr = "";
                    for (int i = 0; i < meterHousingList.size(); i++) {
                        if (meterHousingList.get(i) != null) {
                            if (StringUtil.isNotEmpty(meterHousingList.get(i).getCountType())) {
                                if (meterHousingList.get(i).getCountType().equals("1")) {
                                    typeStr = "(余)";
                                } else if (meterHousingList.get(i).getCountType().equals("2")) {
                                    typeStr = "(底)";
                                } else if (meterHousingList.get(i).getCountType().equals("3")) {
                                    typeStr = "(金额)";
                                }

                            }

                            if (StringUtil.isNotEmpty(meterHousingList.get(i).getType())) {
                                // Each known code shows its field, hides its placeholder button
                                // and sets its suffix. Unknown codes change nothing.
                                switch (meterHousingList.get(i).getType()) {
                                    //水
                                    case "10":
                                        mCbxx_water.setVisibility(View.VISIBLE);
                                        b_fw_wysbbb.setVisibility(View.GONE);

                                        tv_fw_sbtype.setText(typeStr);
                                        break;
                                    case "20":
                                        wy_cbxx_rsb.setVisibility(View.VISIBLE);
                                        b_fw_wyrsbbb.setVisibility(View.GONE);
                                        tv_fw_rsbtype.setText(typeStr);

                                        break;
                                    //燃气
                                    case "30":
                                        mCbxx_ranqi.setVisibility(View.VISIBLE);
                                        b_fw_wtrqbb.setVisibility(View.GONE);

                                        tv_fw_rqtype.setText(typeStr);

                                        break;
                                    //电
                                    case "40":
                                        mCbxx_dian.setVisibility(View.VISIBLE);
                                        b_fw_wydbbb.setVisibility(View.GONE);
                                        tv_fw_dbtype.setText(typeStr);
                                        break;
                                    case "50":
                                        wy_cbxx_zs.setVisibility(View.VISIBLE);
                                        b_fw_wyzsbbb.setVisibility(View.GONE);
                                        tv_fw_zsbtype.setText(typeStr);
                                        break;

                                }
                            }


                        }
                    }


                } else {
                    // No meters: back to the initial state of initData, with all fields hidden and
                    // all placeholders shown.
                    mCbxx_ranqi.setVisibility(View.GONE);
                    mCbxx_water.setVisibility(View.GONE);
                    mCbxx_dian.setVisibility(View.GONE);
                    wy_cbxx_zs.setVisibility(View.GONE);
                    wy_cbxx_rsb.setVisibility(View.GONE);

                    b_fw_wtrqbb.setVisibility(View.VISIBLE);
                    b_fw_wysbbb.setVisibility(View.VISIBLE);
                    b_fw_wydbbb.setVisibility(View.VISIBLE);
                    b_fw_wyzsbbb.setVisibility(View.VISIBLE);
                    b_fw_wyrsbbb.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 查询房间的配置信息
     */
    private void getHouseConfigure() {
        // Loads the house's configuration items and appends a row for each non-null item through
        // initWY. Rows are added, never replaced, so each successful call adds to whatever is
        // already shown.
        String hcUrl = NetUrl.GET_HOUSE_PEIZHI;
        JSONObject object = new JSONObject();
        //先取页面的房源id，没有再取Constants.HOUSEID
        //parentHouseId
        if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getHouseId())) {
            // houseId comes from the host first, then from Constants.HOUSEID. parentHouseId comes
            // from Constants.PARENTID first, then from the host's PersonInfo. Either key is left
            // out when both of its sources are empty.
            object.put("houseId", ((TenantSigningActivity) getActivity()).getHouseId());
        } else {
            if (StringUtil.isNotEmpty(Constants.HOUSEID)) {
                object.put("houseId", Constants.HOUSEID);
            }
        }

        if (StringUtil.isNotEmpty(Constants.PARENTID)) {
            object.put("parentHouseId", Constants.PARENTID);
        } else {
            if (((TenantSigningActivity) getActivity()).getPersonInfo() != null) {
                if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getPersonInfo().getParentId())) {
                    object.put("parentHouseId", ((TenantSigningActivity) getActivity()).getPersonInfo().getParentId());
                }
            }
        }

        // Asks only for items with status "1".
        object.put("status", "1");
        AbHttpManager.getInstance().post(getActivity(), hcUrl, object, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                String houConfigure = response.toString();
                Type type = new TypeToken<ResultArray<HouseConfigure>>() {
                }.getType();
                ResultArray<HouseConfigure> resultArray = JSON.parseObject(houConfigure, type);
                if (resultArray.getResult() != null && resultArray.getResult().getList() != null && resultArray.getResult().getList().size() > 0) {
                    for (int i = 0; i < resultArray.getResult().getList().size(); i++) {
                        if (resultArray.getResult().getList().get(i) != null) {
                            initWY(resultArray.getResult().getList().get(i), 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 添加房屋配置
     */
    private void setHouseConfigure(final HouseConfigure bean) {
        // Sends a newly added item to the server, using the same id choice as getHouseConfigure.
        // Only the bean's non-null fields are sent, and its id goes as peiZhiId. Success and
        // failure are both ignored.
        String setHcUrl = NetUrl.ADD_HOUSE_PEI_ZHI;
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getHouseId())) {
            jsonObject.put("houseId", ((TenantSigningActivity) getActivity()).getHouseId());
        } else {
            if (StringUtil.isNotEmpty(Constants.HOUSEID)) {
                jsonObject.put("houseId", Constants.HOUSEID);
            }
        }
        if (StringUtil.isNotEmpty(Constants.PARENTID)) {
            jsonObject.put("parentHouseId", Constants.PARENTID);
        } else {
            if (((TenantSigningActivity) getActivity()).getPersonInfo() != null) {
                if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getPersonInfo().getParentId())) {
                    jsonObject.put("parentHouseId", ((TenantSigningActivity) getActivity()).getPersonInfo().getParentId());
                }
            }
        }

        if (bean != null) {
            if (bean.getCount() != null) {
                jsonObject.put("count", bean.getCount());
            }
            if (bean.getGuishuType() != null) {
                jsonObject.put("guishuType", bean.getGuishuType());
            }
            if (bean.getId() != null) {
                jsonObject.put("peiZhiId", bean.getId());
            }
            if (bean.getPeiZhiKey() != null) {
                jsonObject.put("peiZhiKey", bean.getPeiZhiKey());
            }
            if (bean.getStatus() != null) {
                jsonObject.put("status", bean.getStatus());
            }
            if (bean.getWpbz() != null) {
                jsonObject.put("wpbz", bean.getWpbz());
            }
        }

        AbHttpManager.getInstance().post(getActivity(), setHcUrl, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {


            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Runs getContent first, so every caller gets current photos and the current save_list. It
     * does not run setGenerateMeterList or rebuild save_list.
     */
    public MyWuYeBean getWy_bean() {
        getContent();
        return wy_bean;
    }


    /**
     *  校验身份证
     */
    public void checkIdcard(final MyZuKeBean mZuKeBean) {
        // An empty ID number shows a toast and sends no request. On success, the "result" object's
        // isLegal decides: true continues the same path as onClick for isSet, and false shows a
        // toast. A response without "result" does nothing.
        String mUrl = NetUrl.VALIDATE_IDCARD;
        JSONObject mObject = new JSONObject();
        if(mZuKeBean != null && StringUtil.isNotEmpty(mZuKeBean.getZ_IdCard())){
            mObject.put("idCard",mZuKeBean.getZ_IdCard());
        }else{
            Utils.showToast(getActivity(), "请检查身份证号！");
            return;
        }

        AbHttpManager.getInstance().post(getActivity(), mUrl, mObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject resultAll = JSON.parseObject(response);
                JSONObject result = JSON.parseObject(resultAll.getString("result"));
                if(result!=null){
                    boolean isLegal = result.getBoolean("isLegal");
                    if (isLegal){
                        if ("0".equals(isSet) || "2".equals(isSet)){
                            modifySubmitSign();
                        }else{
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", myHeTongBean);
                            // The outer field is named explicitly because the parameter mZuKeBean
                            // hides it.
                            bundle.putSerializable("ZuKeBean", PropertyDeliveryFragment.this.mZuKeBean);
                            bundle.putSerializable("Wy_bean", getWy_bean());//物业清单
                            bundle.putString("houseId", ((TenantSigningActivity) getActivity()).getHouseId());//房源id
                            bundle.putSerializable("PersonInfo", personInfo);
                            String hasShoudingStatus = "0";
                            String hasHouseStatus = "0";
                            TenantSigningActivity tenantSigningActivity = (TenantSigningActivity) getActivity();
                            hasHouseStatus = tenantSigningActivity.houseStatus;
                            hasShoudingStatus = tenantSigningActivity.shoudingStatus;

                            bundle.putString("houseStatus", hasHouseStatus);
                            bundle.putString("pacId",pacId);
                            bundle.putString("shoudingStatus", hasShoudingStatus);

                            if (StringUtil.isNotEmpty(((TenantSigningActivity) getActivity()).getStatus())) {
                                bundle.putString("status", ((TenantSigningActivity) getActivity()).getStatus());
                            }

                            intent.setClass(getContext(), CheckIncomeAndExpenditureActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }else{
                        Utils.showToast(getActivity(), "请检查身份证号");
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /*
     * 提交修改后的合同
     */
    private void modifySubmitSign(){

        // Blocks repeat submissions while the request runs; both callbacks make the button
        // clickable again.
        mWuYeOne.setClickable(false);
        mWuYeOne.setFocusable(false);
        mWuYeOne.setFocusableInTouchMode(false);

        List<PicUrl> picUrlList = new ArrayList<>();
        MyWuTJBen mywuTJben = new MyWuTJBen();
        MyWuYeBean myWuYeBeen = new MyWuYeBean();
        // Pictures are the tenant's, then the contract's, in that order. For example, 2 tenant and
        // 3 contract pictures give 5 entries. Contract pictures are added only when the tenant's
        // list is non-null.
        if (mZuKeBean != null && myHeTongBean != null) {
            if (mZuKeBean.getPicList() != null) {
                picUrlList.clear();
                picUrlList.addAll(mZuKeBean.getPicList());
                if (myHeTongBean != null) {
                    if (myHeTongBean.getPicUrlList() != null && myHeTongBean.getPicUrlList().size() > 0) {
                        List<PicUrl> list = myHeTongBean.getPicUrlList();
                        for (int i = 0; i < list.size(); i++) {
                            picUrlList.add(list.get(i));
                        }
                    }
                }
            }
            // Each getWy_bean call runs getContent again. The delivery list takes the checked rows
            // and the meter readings from it.
            if (getWy_bean() != null) {

                myWuYeBeen = getWy_bean();
                if (myWuYeBeen.getmList_ConfigurationBean() != null) {
                    mywuTJben.setArticlesDetaile(myWuYeBeen.getmList_ConfigurationBean());
                }

                if (myWuYeBeen.getMeterHousingList() != null) {
                    mywuTJben.setMeterDetaile(myWuYeBeen.getMeterHousingList());
                }
            }
        }

        // A single payment term built from rent, deposit, payment type and dates, sent as
        // heTongList.
        List<MySouZiHeTongBean> heTongBeanList = new ArrayList<>();
        MySouZiHeTongBean contractBean = new MySouZiHeTongBean();
        contractBean.setMonthMoney(myHeTongBean.getH_zujin());
        contractBean.setPayTypeId(myHeTongBean.getH_fukuanfangshiId());
        // The rent-day mode picks the payment-days source: the days-ahead text gives type "0" with
        // H_qiqian, and the fixed-date text gives type "1" with H_guding. Any other value leaves
        // both unset. The same rule fills tiqianType and tiqianDays further down.
        if (myHeTongBean.getH_shouzuri().equals("提前付款天数")) {
            contractBean.setPrepaymentDays(myHeTongBean.getH_qiqian());
            contractBean.setPrepaymentDaysType("0");
        } else if (myHeTongBean.getH_shouzuri().equals("固定付款日期")) {
            contractBean.setPrepaymentDaysType("1");
            contractBean.setPrepaymentDays(myHeTongBean.getH_guding());
        }
        contractBean.setBeginDate(myHeTongBean.getH_start_time());
        contractBean.setEndDate(myHeTongBean.getH_end_time());

        contractBean.setYaJin(myHeTongBean.getH_yajin());
        contractBean.setFeiYongTypeId("");
        heTongBeanList.add(contractBean);
        TenantSigningActivity tenantSigningActivity = (TenantSigningActivity) getActivity();
        String houseStatus = tenantSigningActivity.houseStatus;
        String shoudingStatus = tenantSigningActivity.shoudingStatus;


        String mUrl = NetUrl.MODIFY_CONTRACT_EX;
        JSONObject mObject = new JSONObject();
        // Any exception while filling mObject stops the remaining keys from being put, but the
        // request below is still sent with what was put so far.
        try{

            // "0" marks pacId as invalidated and also names it as bizId. "2" only sets bizId.
            if (StringUtil.isNotEmpty(isSet)) {
                if (isSet.equals("0")) {
                    mObject.put("isInvalid", "1");
                    mObject.put("invalidId", pacId);
                    mObject.put("bizId", pacId);
                } else if (isSet.equals("2")) {
                    mObject.put("bizId", pacId);
                }
            }
            mObject.put("createAuditRecord", "1");
            mObject.put("beginDate", myHeTongBean.getH_start_time());
            mObject.put("endDate", myHeTongBean.getH_end_time());
            mObject.put("houseId", ((TenantSigningActivity) getActivity()).getHouseId());
            mObject.put("renterId", mZuKeBean.getRenterId());
            mObject.put("guId", mZuKeBean.getGuId());
            mObject.put("channelSourceId", mZuKeBean.getZ_qudao_laiyuanId());
            Log.e("xxx渠道来源channelSourceId:", "" + mZuKeBean.getZ_qudao_laiyuanId());

            //电子合同
            mObject.put("isElectron",mZuKeBean.getIsElectron());
            // The template id is sent only when the contract is electronic ("1").
            if(StringUtil.isNotEmpty(mZuKeBean.getIsElectron()) && mZuKeBean.getIsElectron().equals("1")){
                mObject.put("electronicTemplateId",mZuKeBean.getElectronicTemplateId());
            }
            mObject.put("nickname", mZuKeBean.getZ_Name());
            // Gender text maps female to "0" and male to "1"; other text sends no gender.
            if (mZuKeBean.getZ_Sex().equals("女")) {
                mObject.put("gender", "0");
            } else if (mZuKeBean.getZ_Sex().equals("男")) {
                mObject.put("gender", "1");
            }

            mObject.put("phone", mZuKeBean.getZ_PhoneNumber());
            mObject.put("certificateType", mZuKeBean.getZ_zjType());
            mObject.put("sfzNo", mZuKeBean.getZ_IdCard());
            mObject.put("cardNo", mZuKeBean.getZ_credit_Card_Numbers());
            mObject.put("cardType", mZuKeBean.getZ_to_The_Bank());
            mObject.put("cardTypeZhihang", mZuKeBean.getZ_subbranch_Bank());
            mObject.put("emergencyPeo", mZuKeBean.getZ_emergency_Name());
            mObject.put("emergencyPeoPhone", mZuKeBean.getZ_emergency_PhoneNumber());
            mObject.put("zukeCompany", mZuKeBean.getWorkCompany());
            mObject.put("shouZhiList", myHeTongBean.getSzList());
            mObject.put("no", myHeTongBean.getH_bianhao());//合同编号
            mObject.put("startTime", myHeTongBean.getH_start_time());
            mObject.put("endTime", myHeTongBean.getH_end_time());
            mObject.put("jiage", myHeTongBean.getH_zujin());
            mObject.put("yaJin", myHeTongBean.getH_yajin());
            mObject.put("chengjiaoTypeId", myHeTongBean.getH_chengjiao());
            mObject.put("chengjiaoTypeName", myHeTongBean.getH_chengjiaoname());
            mObject.put("zhifuTypeId", myHeTongBean.getH_fukuanfangshiId());
            mObject.put("chengjiaorenBumenId",myHeTongBean.getChengjiaobumenid());
            mObject.put("time", myHeTongBean.getQianyue_time());
            mObject.put("fuZeRenList",myHeTongBean.getList_PrincipalBeen());  // 负责人列表

            //添加是不是押包间 是否押包间字段
            if(StringUtil.isNotEmpty(myHeTongBean.getIsYbj())){
                mObject.put("isYbj", myHeTongBean.getIsYbj());
            }

            //添加补充说明
            mObject.put("buchongRemark", myHeTongBean.getBuchongRemark());

            //添加成交类型
            if(StringUtil.isNotEmpty(myHeTongBean.getAchievementDealTypeId())){
                mObject.put("chengJiaoGenreId", myHeTongBean.getAchievementDealTypeId());
            }

            // 共租人列表
            mObject.put("cotenantList", mZuKeBean.getList_SharerBean());
            // 影像
            mObject.put("picList", picUrlList);
            // 配置清单
            mObject.put("houseDelivery", mywuTJben);
            // 交付图片
            if (myWuYeBeen != null && myWuYeBeen.getDeliveryPicList() != null) {
                mObject.put("deliveryPicList", myWuYeBeen.getDeliveryPicList());
            }
            // 优惠信息
            mObject.put("dids", myHeTongBean.getDiscountBeanList());
            // 提钱信息
            if (myHeTongBean.getH_shouzuri().equals("提前付款天数")) {
                mObject.put("tiqianType", "0");
                mObject.put("tiqianDays", myHeTongBean.getH_qiqian());
            } else if (myHeTongBean.getH_shouzuri().equals("固定付款日期")) {
                mObject.put("tiqianType", "1");
                mObject.put("tiqianDays", myHeTongBean.getH_guding());
            }

            //费用清单
            mObject.put("qitaList", myHeTongBean.getList_CostBeen());
            mObject.put("heTongList", heTongBeanList);
            // shoudingStatus "1" is sent only when both host fields are "1"; otherwise the key is
            // left out.
            if (houseStatus != null) {
                if (houseStatus.equals("1") && shoudingStatus != null && shoudingStatus.equals("1")) {
                    mObject.put("shoudingStatus", "1");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.v("tag","合同信息："+mObject.toString());
        // On success it posts RefreshDateEventBus, then finishes the open
        // TenantContractDetailsActivity instance if there is one, and finally finishes the host.
        // On failure it only re-enables the button, so the user stays on this screen.
        AbHttpManager.getInstance().post(getActivity(), mUrl, mObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Log.e("Tag----", "预览合同:" + response);
                mWuYeOne.setClickable(true);
                mWuYeOne.setFocusable(true);
                mWuYeOne.setFocusableInTouchMode(true);
                EventBus.getDefault().post(new RefreshDateEventBus());
                if (TenantContractDetailsActivity.instance != null) {
                    TenantContractDetailsActivity.instance.finish();
                }
                getActivity().finish();
            }

            @Override
            public void onFailure() {
                mWuYeOne.setClickable(true);
                mWuYeOne.setFocusable(true);
                mWuYeOne.setFocusableInTouchMode(true);
            }
        });
    }

}
