/*
 * Runs a three-page signing flow in a pager: tenant details, contract details and property
 * delivery. initData reads the intent extras into one PersonInfo and one Sign, picks the title,
 * and resolves the house id. It then hands those objects, plus one shared MyZuKeBean and one
 * shared MyHeTongBean, to all three fragments, so each page reads and writes the same data. Tab
 * clicks reach page 0 directly; moving forward instead calls a fragment check (isZukeData or
 * isHeTongFull). A house-info request fills in the floor price later, and both back paths ask for
 * confirmation before the activity finishes.
 */
package com.norlaria.agent.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.IncomeDeposit;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MyZuKeBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.Sign;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.fragment.PropertyDeliveryFragment;
import com.norlaria.agent.ui.fragment.TenantContractInfoInputFragment;
import com.norlaria.agent.ui.fragment.TenantInfoInputFragment;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.ui.widget.PromptDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约
 */
public class TenantSigningActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private LinearLayout ll_as_zkButton;
    private LinearLayout ll_as_htButton;
    private LinearLayout ll_as_wyButton;
    private ImageView iv_as_zkButton;
    private TextView tv_as_zkInfo;
    private ImageView tv_as_htButton;
    private TextView tv_as_htInfo;
    private ImageView tv_as_wyButton;
    private TextView tv_as_wyjg;
    private CustomViewPager vp_sig_view_pager;
    /**
     * The pages in pager order: tenant, contract, delivery. A page's index here is its pager
     * position and the case number in chooseViewPager.
     */
    private List<Fragment> fragmentList = new ArrayList<>(2);
    /**
     * The page last chosen through chooseViewPager. modifyView reads it before it is updated, so
     * during a switch it still names the old page.
     */
    private int vpPosition = 0;
    private TenantInfoInputFragment tenantInfoInputFragment;
    private TenantContractInfoInputFragment tenantContractInfoInputFragment;
    private PropertyDeliveryFragment propertyDeliveryFragment;
    private String status;
    public String houseStatus = "";
    public String shoudingStatus = "";//首访状态
    private String isHoser;
    private String pacId;
    private PersonInfo personInfo;
    private String zuKeName;
    private String zuKePhone;
    /**
     * Set in initView so other code can reach the running activity; nothing in this class clears
     * it.
     */
    public static TenantSigningActivity instance = null;
    private String startTime;
    private String daoQiTime;
    private String houseId;
    private String zuKesfType;
    /**
     * One Sign built in initData and passed to all three fragments, carrying the house id, parent
     * id, address, deposit and person info.
     */
    private Sign sign;

    public String getStatus() {
        return status;
    }
    public String getZuKesfType() {
        return zuKesfType;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public String getZuKeName() {
        return zuKeName;
    }

    public String getZuPhone() {
        return zuKePhone;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = TenantSigningActivity.this;
        instance = TenantSigningActivity.this;

        // The layout must be added to the base parent before the findViewById calls below, or they
        // find no views.
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_tenantsigning, null));
        ll_as_zkButton = (LinearLayout) findViewById(R.id.ll_as_zkButton);
        ll_as_htButton = (LinearLayout) findViewById(R.id.ll_as_htButton);
        ll_as_wyButton = (LinearLayout) findViewById(R.id.ll_as_wyButton);
        iv_as_zkButton = (ImageView) findViewById(R.id.iv_as_zkButton);
        tv_as_zkInfo = (TextView) findViewById(R.id.tv_as_zkInfo);
        tv_as_htButton = (ImageView) findViewById(R.id.tv_as_htButton);
        tv_as_htInfo = (TextView) findViewById(R.id.tv_as_htInfo);
        tv_as_wyButton = (ImageView) findViewById(R.id.tv_as_wyButton);
        tv_as_wyjg = (TextView) findViewById(R.id.tv_as_wyjg);
        vp_sig_view_pager = (CustomViewPager) findViewById(R.id.vp_sig_view_pager);

    }

    @Override
    protected void initTitleBar() {


        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("签约");
    }

    @Override
    protected void initData() {
        // The Sign needs the activity set before the fragments receive it in the page setup below.
        sign = new Sign(mContext);
        sign.setActivity(this);
        // If getExtras() returns null, the first read throws and the catch falls back to a new
        // PersonInfo marked "1", so personInfo is never null after this block.
        try {
            houseStatus = getIntent().getExtras().getString("houseStatus");//房源状态
            shoudingStatus = getIntent().getExtras().getString("shoudingStatus");//首访状态
            isHoser = getIntent().getExtras().getString("isHoser");//续约新签标识
            status = getIntent().getExtras().getString("status");
            pacId = getIntent().getExtras().getString("pacId");
            personInfo = (PersonInfo) getIntent().getExtras().getSerializable("PersonInfo");
            if (personInfo != null) {
                // The title changes only for a value of "2": isHoser "0" or "2" gives "修改合同" and
                // "1" gives "续签". Any other combination keeps "签约".
                if (StringUtil.isNotEmpty(personInfo.getXinQianAndXuQian())) {
                    if ("2".equals(personInfo.getXinQianAndXuQian())) {
                        if (StringUtil.isNotEmpty(isHoser)) {
                            if (isHoser.equals("0") || isHoser.equals("2")) {
                                tv_tfour_name.setText("修改合同");
                            } else if ("1".equals(isHoser)) {
                                tv_tfour_name.setText("续签");
                            }
                        }
                    }
                } else {
                    // An empty marker on a passed PersonInfo is treated like a new one, "1".
                    personInfo.setXinQianAndXuQian("1");
                }
            } else {
                personInfo = new PersonInfo();
                personInfo.setXinQianAndXuQian("1");
            }
        } catch (Exception e) {
            personInfo = new PersonInfo();
            personInfo.setXinQianAndXuQian("1");
        }
        sign.setPersonInfo(personInfo);
        if (StringUtil.isNotEmpty(status)) {
            // Only status "6" relabels the right-hand text; the status is also passed to the first
            // two fragments below.
            if (status.equals("6")) {
                mTv.setText("联系客户");
            }
        }
        // Each extra is read in its own try, so a failure skips only that field and leaves the
        // rest of the setup running.
        try {
            zuKeName = getIntent().getExtras().getString("zuKeName");//租客姓名
            personInfo.setName(zuKeName);
        } catch (Exception e) {
        }
        try {
            zuKePhone = getIntent().getExtras().getString("zuKePhone");//租客电话
            personInfo.setPhone(zuKePhone);
        } catch (Exception e) {
        }
        try {
            startTime = getIntent().getExtras().getString("StartTime");//租客开始时间
            personInfo.setStartTime(startTime);
        } catch (Exception e) {
        }
        try {
            zuKesfType = getIntent().getExtras().getString("zuKesfType");//租房类型
        } catch (Exception e) {
        }
        try {
            daoQiTime = getIntent().getExtras().getString("daoQiTime");//租客到期时间
            personInfo.setDaoqiTime(daoQiTime);
        } catch (Exception e) {
        }
        try {
            String housewy = getIntent().getExtras().getString("houseAddress");//房源地址
            sign.setHouseAddress(housewy);
        } catch (Exception e) {
        }
        try {
            houseId = getIntent().getExtras().getString("houseId");//房源id
            // parentHouseId is passed to the Sign as read, with no fallback.
            String parentHouseId = getIntent().getExtras().getString("parentHouseId");
            // Fallback order for the house id: the extra, then personInfo.getHouseId(), then
            // Constants.HOUSEID. For example, an empty extra and a PersonInfo holding "H1" give
            // "H1".
            if (!StringUtil.isNotEmpty(houseId)) {
                if (personInfo != null && StringUtil.isNotEmpty(personInfo.getHouseId())) {
                    houseId = personInfo.getHouseId();
                } else {
                    houseId = Constants.HOUSEID;
                }
            }

            AsyncHttpClient.log.e("xxxxxxxxxxxx房源id", houseId + "");
            sign.setHouseId(houseId);
            sign.setParentHouseId(parentHouseId);
            // The request is asynchronous; the floor price lands on personInfo later, after the
            // fragments already hold it.
            getHouseInFo(houseId);
        } catch (Exception e) {
            AsyncHttpClient.log.e("xxxxxxxxxxxx房源id异常:", e.toString());
        }
        try {
            IncomeDeposit incomedeposit = (IncomeDeposit) getIntent().getExtras().getSerializable("IncomeDeposit");
            sign.setIncomedeposit(incomedeposit);
        } catch (Exception e) {
        }

        // With no contract number, the confirm dialog runs first and only its positive button
        // leads on to getBookPopupTips. With a contract number, the booking check runs at once.
        if (personInfo != null) {
            if (!StringUtil.isNotEmpty(personInfo.getHeTongNum())) {
                showTiShiDialog();
            } else {
                getBookPopupTips();
            }
        }
        // Fresh beans shared by reference between the pages, so data entered on one page is
        // visible to the later pages.
        MyZuKeBean myZuKeBean = new MyZuKeBean();
        MyHeTongBean myHeTongBean = new MyHeTongBean();
        fragmentList.clear();
        // The indexes 0 to 2 given to restoredPage must match the order these pages are added to
        // fragmentList below.
        tenantInfoInputFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_sig_view_pager, 0, new TenantInfoInputFragment());
        tenantContractInfoInputFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_sig_view_pager, 1, new TenantContractInfoInputFragment());
        propertyDeliveryFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_sig_view_pager, 2, new PropertyDeliveryFragment());

        tenantInfoInputFragment.setStatus(status);
        tenantContractInfoInputFragment.setStatus(status);

        tenantInfoInputFragment.setPersonInfo(personInfo);
        tenantContractInfoInputFragment.setPersonInfo(personInfo);
        propertyDeliveryFragment.setPersonInfo(personInfo);
        // Only the delivery page receives isHoser and pacId. It is also the only page that does
        // not get the status.
        propertyDeliveryFragment.setContract(isHoser, pacId);

        tenantInfoInputFragment.setZuKeBean(myZuKeBean);
        tenantContractInfoInputFragment.setZuKeBean(myZuKeBean);
        propertyDeliveryFragment.setZuKeBean(myZuKeBean);

        tenantContractInfoInputFragment.setHeTongBean(myHeTongBean);
        propertyDeliveryFragment.setHeTongBean(myHeTongBean);

        tenantInfoInputFragment.setSign(sign);
        tenantContractInfoInputFragment.setSign(sign);
        propertyDeliveryFragment.setSign(sign);

        fragmentList.add(tenantInfoInputFragment);
        fragmentList.add(tenantContractInfoInputFragment);
        fragmentList.add(propertyDeliveryFragment);
        // getItem returns the instances above; after a recreation they are the restored pages.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        vp_sig_view_pager.setAdapter(adapter);
        // A limit of 5 is above the three pages, so every page stays attached and the fragment
        // check calls in onClick always reach live views.
        vp_sig_view_pager.setOffscreenPageLimit(5);
        chooseViewPager(0);
    }

    private void showTiShiDialog() {

        // Touching outside cannot dismiss this dialog, so the user has to choose to go on or to
        // leave.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("当前房源没有业主合同,确定签约?");
        dialog.setButton("确定", yZHTListener);
        dialog.setButton2("取消", yZHTListener);
        dialog.show();
    }

    DialogInterface.OnClickListener yZHTListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE://确定 取值-1
                    // Going on still passes through the booking check, which can show a second
                    // prompt.
                    getBookPopupTips();
                    break;
                case AlertDialog.BUTTON_NEGATIVE://取消 取值-2
                    finish();
                    break;
                case AlertDialog.BUTTON_NEUTRAL://中立 取值-3
                    break;
            }
        }
    };

    /**
     * The order matters: the new tab is highlighted, modifyView dims the old tab through the
     * imageView and textView fields, and only then are those fields pointed at the new tab. A
     * value outside 0 to 2 changes no tab but is still sent to the pager and stored in vpPosition.
     */
    public void chooseViewPager(int CurrentItem) {
        switch (CurrentItem) {
            case 0:
                iv_as_zkButton.setImageResource(R.drawable.qy_yi_xuan);
                tv_as_zkInfo.setTextColor(getResources().getColor(R.color.white));
                modifyView(iv_as_zkButton, tv_as_zkInfo);
                imageView = iv_as_zkButton;
                textView = tv_as_zkInfo;
                break;
            case 1:
                tv_as_htButton.setImageResource(R.drawable.qy_yi_xuan);
                tv_as_htInfo.setTextColor(getResources().getColor(R.color.white));
                modifyView(tv_as_htButton, tv_as_htInfo);
                imageView = tv_as_htButton;
                textView = tv_as_htInfo;
                break;
            case 2:
                tv_as_wyButton.setImageResource(R.drawable.qy_yi_xuan);
                tv_as_wyjg.setTextColor(getResources().getColor(R.color.white));
                modifyView(tv_as_wyButton, tv_as_wyjg);
                imageView = tv_as_wyButton;
                textView = tv_as_wyjg;
                break;
        }
        // false switches the page without a scroll animation.
        vp_sig_view_pager.setCurrentItem(CurrentItem, false);
        vpPosition = CurrentItem;
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(TenantSigningActivity.this);
        ll_as_zkButton.setOnClickListener(TenantSigningActivity.this);
        ll_as_htButton.setOnClickListener(TenantSigningActivity.this);
        ll_as_wyButton.setOnClickListener(TenantSigningActivity.this);
        mTv.setOnClickListener(TenantSigningActivity.this);

    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back://返回
                forBack();
                break;
            case R.id.tv3:
                // Dials the phone number stored on personInfo, which initData filled from the
                // "zuKePhone" extra.
                Utils.callPhone(personInfo.getPhone(), "号码为空", (Activity) mContext);
                break;
            // The first tab is always reachable directly and needs no check.
            case R.id.ll_as_zkButton:
                Utils.closeInPut(this);
                chooseViewPager(0);
                break;
            case R.id.ll_as_htButton:
                Utils.closeInPut(this);
                // The contract tab is never opened from here; the tenant page's isZukeData is
                // asked instead.
                tenantInfoInputFragment.isZukeData();
                break;
            case R.id.ll_as_wyButton:
                Utils.closeInPut(this);
                // What happens depends on the current page: from page 1 the contract check runs,
                // from page 0 the tenant check runs, and from page 2 nothing happens.
                if (vpPosition == 1) {
                    tenantContractInfoInputFragment.isHeTongFull();
                } else if (vpPosition == 0) {
                    tenantInfoInputFragment.isZukeData();
                }
                break;

        }
    }

    /**
     * The tab drawn as selected, kept so modifyView can dim it when another tab is chosen.
     */
    private ImageView imageView;
    private TextView textView;

    /**
     * Confirming finishes the activity. Cancel and neutral do nothing here, and AlertDialog
     * buttons dismiss the dialog by default.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE://确定 取值-1
                    finish();
                    break;
                case AlertDialog.BUTTON_NEGATIVE://取消 取值-2
                    break;
                case AlertDialog.BUTTON_NEUTRAL://中立 取值-3
                    break;
            }
        }
    };

    public void forBack() {
        // Unlike showTiShiDialog, this dialog keeps the default touch-outside setting.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("是否放弃签约？");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    private void modifyView(ImageView imageView, TextView textView) {
        // Nothing is reset on the first call, while the fields are still null, or when the tab
        // chosen is the one already selected. For example, moving from page 0 to page 1 dims
        // iv_as_zkButton and tv_as_zkInfo.
        if (this.imageView != null && this.textView != null && imageView != this.imageView && textView != this.textView) {
            // All three branches do the same reset, so vpPosition only decides whether anything
            // happens: a value outside 0 to 2 leaves the old tab highlighted.
            if (vpPosition == 0) {
                this.imageView.setImageResource(R.drawable.qy_wei_xuan);
                this.textView.setTextColor(getResources().getColor(R.color.green_aae2c4));
            } else if (vpPosition == 1) {
                this.imageView.setImageResource(R.drawable.qy_wei_xuan);
                this.textView.setTextColor(getResources().getColor(R.color.green_aae2c4));
            } else if (vpPosition == 2) {
                this.imageView.setImageResource(R.drawable.qy_wei_xuan);
                this.textView.setTextColor(getResources().getColor(R.color.green_aae2c4));
            }
        }
    }

    public void getBookPopupTips() {
        // Runs only for house status "30". For any other status the method does nothing and
        // signing goes ahead.
        if (StringUtil.isNotEmpty(houseStatus) && "30".equals(houseStatus)) {
            // Missing names or phones become "" so the message never shows null. An empty phone
            // gives "…租客<name>-预定…".
            if (!StringUtil.isNotEmpty(zuKeName)) {
                zuKeName = "";
            }
            if (!StringUtil.isNotEmpty(zuKePhone)) {
                zuKePhone = "";
            }
            String tips = "此房源已被租客" + zuKeName + "-" + zuKePhone + "预定,确认对该租客进行签约么？";
            PromptDialog.getInstance().showDialog(this, false, tips, "确认", new PromptDialog.OnClickListenerInterface2() {
                @Override
                public void onFinishClick(View view) {
                    // onFinishClick closes the signing screen. onClick does nothing, which leaves
                    // the user on the form to sign the booked tenant.
                    finish();
                }

                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getHouseInFo(String id) {
        JSONObject params = new JSONObject();
        // The request sends the house id and isApp set to 1.
        params.put("id", id);
        params.put("isApp", 1);
        AbHttpManager.getInstance().post(this, NetUrl.HEZUHONGHOUSE_INFO, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String showTextView) {
                // 获取数据成功会调用这里
                if (Utils.getResultCode(mContext, showTextView)) {
                    // A Gson TypeToken supplies the generic type ResultObj<HouseType> to fastjson,
                    // so getResult() can be cast to HouseType.
                    ResultObj result = JSON.parseObject(showTextView.toString(), new TypeToken<ResultObj<HouseType>>() {
                    }.getType());
                    if (result.getResult() != null) {
                        // Only a non-empty floor price overwrites personInfo; an empty one keeps
                        // whatever value was already there.
                        if (StringUtil.isNotEmpty(((HouseType) result.getResult()).getDijia())) {
                            if (personInfo != null) {
                                personInfo.setDijia(((HouseType) result.getResult()).getDijia());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                // 获取数据失败会调用这里
            }
        });
    }

}
