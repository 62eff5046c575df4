/*
 * Shows one tenant lease contract in detail and offers the actions allowed for it. initData reads
 * the contract id, the status and an entry mode from the launching Intent, sets up the page
 * fragments and calls getPactInfoData. When that request succeeds, it builds the tabbed pager,
 * fills the header and the fragments, and calls getAuthority. Both the success and the failure
 * callback of getAuthority then call setHtStatus, which picks the bottom grid buttons and the
 * green button. getQrCodeUrl runs alongside and controls the QR, signing-code and preview entries.
 * The button label strings are also the keys that the click listener and the grid adapter switch
 * on. Most actions post to a server endpoint and, on success, refresh another screen through its
 * static instance before closing this one.
 */
package com.norlaria.agent.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.ElectricContractTemplateBean;
import com.norlaria.agent.bean.FuZeRen;
import com.norlaria.agent.bean.HeZuRen;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.MySharerBean;
import com.norlaria.agent.bean.PactInfo;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickHTDialog;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.fragment.ExamineFragment;
import com.norlaria.agent.ui.fragment.IncomeAndExpenditureInfoShowFragment;
import com.norlaria.agent.ui.fragment.OutRentInfoFragment;
import com.norlaria.agent.ui.fragment.PropertyDeliveryInfoShowFragment;
import com.norlaria.agent.ui.fragment.TenantContractInfoShowFragment;
import com.norlaria.agent.ui.fragment.TenantInfoShowFragment;
import com.norlaria.agent.ui.widget.TenantContractDialog;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the BaseActivity hooks initView, initTitleBar, initData and initOnclickListenter.
 * initData relies on the views and the base tab titles that initView sets up, and most later work
 * waits for the asynchronous contract response stored in pactInfo.
 */
public class TenantContractDetailsActivity extends BaseActivity {
    /**
     * Set to the live screen in initView and set back to null in forBack. Other classes reach the
     * screen through getInstance, for example to call setBHdata or setAssgin.
     */
    public static TenantContractDetailsActivity instance;

    private TextView tv_tfour_size1;
    /**
     * Status passed in by the launching Intent. initData compares it with "16" and "13" to add a
     * fifth tab, and setHtStatus compares it again in the workflow branch for audit status "2".
     */
    private String status;
    /**
     * Starts empty but is overwritten with the "pactId" extra, which can be null. The dialog
     * listeners fall back to pactInfo.getId() when it is empty.
     */
    private String pactId = "";
    private String statusType = "";
    /**
     * Entry mode from the Intent. It equals OPENENTRY for the approval view, "0" for a read-only
     * audit view and "4" for an accounting-only view; any other value uses the default
     * contract-management branch of setHtStatus.
     */
    private String openEntry = "";
    private final String OPENENTRY = "openEntry";
    private TextView tv_mpi_address;
    private TextView tv_mpi_audit;
    private String address = "";
    /**
     * Both links are filled by getQrCodeUrl. qrCodeLink goes to ShowQRCodeActivity, and a
     * non-empty eContractLink makes the preview title-bar entry visible.
     */
    private String qrCodeLink;
    private String eContractLink;
    /**
     * Set to "0" only when the server's isReadElectronic is 0 and to "1" otherwise. Operation 3
     * combines it with isClickRead to decide whether the formal contract may be generated yet.
     */
    private String isRead = "";
    /**
     * Becomes true once the preview link opens CheckElectronicContractActivity, so an unread
     * contract ("0") can go on to createPactDialog afterwards.
     */
    private boolean isClickRead = false;
    private String green_button_name;
    /**
     * These labels are both the visible button text and the case keys in
     * gridButtonOnItemClickListener and BtButtonGridAdapter.setData. Changing a string here
     * changes which branch a tap reaches.
     */
    private final String TZ = "退租";
    private final String CANCELTZ = "取消退租";
    private final String LX = "联系";
    private final String XG = "修改";
    private final String CB = "抄表";
    private final String JZ = "记账";
    private final String ZF = "作废";
    private final String FSDX = "发送短信";
    /**
     * The grey variant has its own key so that a tap gives a toast instead of sending an SMS, even
     * though both variants display the same text.
     */
    private final String FSDX_H = "发送短信_灰";
    private final String SPJL = "审批记录";
    private int operation = -1;

    private ImageView iv_mpi_icon;
    private TextView tv_mpi_name;

    private TextView tv_mpi_phone;
    private TextView tv_mpi_time;
    private TextView tv_mpi_init;
    private TextView tv_mpi_price;
    private TextView tv_mpi_zhiFu;
    private LinearLayout ll_mpi_Code;
    private LinearLayout ll_mpi_qrCode;
    private LinearLayout ll_mpi_qzCode;
    private TextView tv_mpi_green_button;
    private TextView tv_mpi_cjfs;
    private XTabLayout mTabLayout;
    private TenantInfoShowFragment tenantInfoShowFragment;
    private TenantContractInfoShowFragment tenantContractInfoShowFragment;
    private PropertyDeliveryInfoShowFragment propertyDeliveryInfoShowFragment;
    private IncomeAndExpenditureInfoShowFragment incomeAndExpenditureInfoShowFragment;
    private OutRentInfoFragment outRentInfoFragment;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private TextView mHtType;
    private ViewPager vp_mpi_viewPager;
    /**
     * Contract loaded by getPactInfoData. It stays null until the first successful response, and
     * most click paths and setHtStatus dereference it.
     */
    private PactInfo pactInfo;
    /**
     * mBhyy holds the reason row that setBHdata shows, and mButtons is the button row that
     * setHtStatus hides in some entry modes.
     */
    private LinearLayout mBhyy, mButtons;
    private TextView mTVbhyy;
    private GridView gv_mpi_btButtons;
    /**
     * Sent as the status field of the approval request. onSuccess of passOrRejectPact compares the
     * same values, "1" and "0", to pick the toast text.
     */
    private final String PASS = "1";//通过审批
    private final String REJECT = "0";//驳回审批
    /**
     * Filled by getAuthority from the server's result array. Operation 11 opens the approval
     * dialog only when this list is not empty; entries are appended and never cleared.
     */
    private List<String> authorityList = new ArrayList<>();
    /**
     * String resource ids of the tab titles. They are kept index for index with fragmentList,
     * because the tab loop in getPactInfoData reads names.get(i) for each adapter page.
     */
    private List<Integer> names = new ArrayList<>();
    /**
     * Computed in getQrCodeUrl and passed to the preview screen. It is true only for status "20"
     * with signing status "2".
     */
    private boolean isGeneratePact = false;
    /**
     * Set in getPactInfoData from the house's isJizhong flag, its id and parent id, and its split
     * count. It stays null when no branch matches.
     */
    private String houseTypecode;

    /**
     * Last signing code returned by getQzCodeUrl; it is shown in toQzCodeDialog.
     */
    private String mQzCode = "";

    public TenantContractDetailsActivity() {
    }

    /**
     * Returns the static instance, which is null before initView runs and after forBack.
     */
    public static TenantContractDetailsActivity getInstance() {
        return instance;
    }

    /**
     * Pages of the pager, in the same order as names. Operations 7 and 8 use its size to detect
     * the last page.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private ExamineFragment examineFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        instance = this;
        // Inflates the content layout and hands it to the base class. All the findViewById lookups
        // below depend on this step having added the layout.
        View view = View.inflate(mContext, R.layout.activity_tenantcontractdetails, null);
        addViewToParentLayout(view);

        // gV is a BaseActivity helper used here like findViewById for the tab layout.
        mTabLayout = (XTabLayout) gV(R.id.tl_mpi_layout);
        vp_mpi_viewPager = (ViewPager) findViewById(R.id.vp_mpi_ViewPager);
        gv_mpi_btButtons = (GridView) findViewById(R.id.gv_mpi_btButtons);
        iv_mpi_icon = (ImageView) findViewById(R.id.iv_mpi_icon);
        tv_mpi_address = (TextView) findViewById(R.id.tv_mpi_address);
        tv_mpi_audit = (TextView) findViewById(R.id.tv_mpi_audit);
        tv_mpi_name = (TextView) findViewById(R.id.tv_mpi_name);
        tv_mpi_phone = (TextView) findViewById(R.id.tv_mpi_phone);
        tv_mpi_init = (TextView) findViewById(R.id.tv_mpi_init);
        tv_mpi_time = (TextView) findViewById(R.id.tv_mpi_time);
        tv_mpi_price = (TextView) findViewById(R.id.tv_mpi_price);
        tv_mpi_zhiFu = (TextView) findViewById(R.id.tv_mpi_zhiFu);
        ll_mpi_Code = (LinearLayout) findViewById(R.id.ll_mpi_Code);
        ll_mpi_qrCode = (LinearLayout) findViewById(R.id.ll_mpi_qrCode);
        ll_mpi_qzCode = (LinearLayout) findViewById(R.id.ll_mpi_qzCode);
        tv_mpi_green_button = (TextView) findViewById(R.id.tv_mpi_green_button);
        tv_mpi_cjfs = (TextView) findViewById(R.id.tv_mpi_cjfs);
        mHtType = (TextView) findViewById(R.id.tv_mpi_htty);
        mBhyy = (LinearLayout) findViewById(R.id.ll_bhyy);
        mTVbhyy = (TextView) findViewById(R.id.tv_bhyy);
        mButtons = (LinearLayout) findViewById(R.id.ll_buttons);

        // The four base tab titles. initData can add a fifth (quit or breach), and getPactInfoData
        // can add an approval title after them.
        names.add(R.string.Tenant);
        names.add(R.string.contract);
        names.add(R.string.delivery);
        names.add(R.string.incomeandexpenditure);
    }

    @Override
    protected void initTitleBar() {
        // The preview entry is created hidden. getQrCodeUrl makes it visible only when the server
        // returns a non-empty eContractLink.
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("合同详情");
        tv_tfour_size1 = (TextView) findViewById(R.id.tv_tfour_size1);
        tv_tfour_size1.setVisibility(View.GONE);

        tv_tfour_size1.setTextColor(Color.WHITE);
        tv_tfour_size1.setTextSize(14);
        tv_tfour_size1.setText("预览电子合同");
    }

    @Override
    protected void initData() {
        // Any exception while reading the extras finishes the screen. getPactInfoData only starts
        // an asynchronous post, so a later failure of that request does not reach this catch.
        try {
            openEntry = getIntent().getStringExtra("openEntry");
            pactId = getIntent().getStringExtra("pactId");
            status = getIntent().getStringExtra("status");
            getPactInfoData();
        } catch (Exception e) {
            finish();
        }
        // The code area stays hidden until getQrCodeUrl confirms that qrCodeLink is a URL.
        ll_mpi_Code.setVisibility(View.GONE);
        // Each page fragment is obtained through Utils.restoredPageOf, given the fragment manager,
        // the pager id, the number 6 and a new instance. The returned object is the one the pager
        // and the later setData calls use.
        tenantInfoShowFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_mpi_ViewPager, 6, new TenantInfoShowFragment());
        tenantContractInfoShowFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_mpi_ViewPager, 6, new TenantContractInfoShowFragment());
        propertyDeliveryInfoShowFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_mpi_ViewPager, 6, new PropertyDeliveryInfoShowFragment());
        incomeAndExpenditureInfoShowFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_mpi_ViewPager, 6, new IncomeAndExpenditureInfoShowFragment());
        outRentInfoFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_mpi_ViewPager, 6, new OutRentInfoFragment());
        examineFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_mpi_ViewPager, 6, new ExamineFragment());
        // The tenant page needs the entry mode before it gets its data.
        tenantInfoShowFragment.setOpenEntry(openEntry);
        // If names already has more than four entries, the fifth is removed so the title list
        // lines up with the rebuilt fragmentList. Only one entry is removed.
        if (names.size() > 4) {
            names.remove(4);
        }

        // The list is rebuilt in the same order as the base titles in names, so index i of both
        // lists refers to the same page.
        fragmentList.clear();
        fragmentList.add(tenantInfoShowFragment);
        fragmentList.add(tenantContractInfoShowFragment);
        fragmentList.add(propertyDeliveryInfoShowFragment);
        fragmentList.add(incomeAndExpenditureInfoShowFragment);
        // Both status "16" and status "13" reuse outRentInfoFragment as the fifth page and differ
        // only in the tab title. Any other status, or an empty one, keeps four pages here.
        if (StringUtil.isNotEmpty(status)) {
            if (status.equals("16")) {
                names.add(R.string.retreat);
                fragmentList.add(outRentInfoFragment);
            } else if (status.equals("13")) {
                names.add(R.string.breach_contract);
                fragmentList.add(outRentInfoFragment);
            }
        }

        // The approval page is configured now but only joins the pager when the server reports
        // that the workflow is open.
        examineFragment.setType("tenant");
        examineFragment.setPactId(pactId);
        propertyDeliveryInfoShowFragment.setPactId(pactId);
        incomeAndExpenditureInfoShowFragment.setPactId(pactId);
    }

    /**
     * Public so other code can pass in a reason text. It acts only when the loaded contract's
     * audit status is "3", so pactInfo must already be set. For any other status the row's
     * visibility is left unchanged; an empty text hides the row.
     */
    public void setBHdata(String bhyy) {
        if (pactInfo.getContractAuditStatus().equals("3")) {
            if (!StringUtil.isNotEmpty(bhyy)) {
                mBhyy.setVisibility(View.GONE);
            } else {
                mBhyy.setVisibility(View.VISIBLE);
                mTVbhyy.setText(bhyy);
                // Scrolling movement plus horizontal scrolling lets a long single-line reason be
                // scrolled inside the fixed row.
                mTVbhyy.setMovementMethod(ScrollingMovementMethod.getInstance());
                mTVbhyy.setHorizontallyScrolling(true);
                mTVbhyy.setFocusable(true);
            }
        }
    }

    /**
     * Fills the header from pactInfo. Empty price, name or phone values leave the layout's
     * existing text in place instead of clearing it.
     */
    private void setData() {
        if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
            // For example, a price of "1500" is shown as "1500元/月".
            tv_mpi_price.setText(pactInfo.getJiage() + "元/月");
        }
        if (StringUtil.isNotEmpty(pactInfo.getZukeName())) {
            tv_mpi_name.setText(pactInfo.getZukeName());
        }
        if (StringUtil.isNotEmpty(pactInfo.getZukePhone())) {
            tv_mpi_phone.setText(pactInfo.getZukePhone());
        }
        // PactUtils joins the start and end time with "/" into one period string.
        tv_mpi_time.setText(PactUtils.splicTime(pactInfo.getStartTime(), pactInfo.getEndTime(), "/"));
        // The joined address is also kept in the address field, which the bookkeeping and
        // quit-rent screens receive in their bundles.
        address = PactUtils.splicAddress(pactInfo.getHouse());
        tv_mpi_address.setText(address);
        // Only the deal-type keys 新签 and 续签 put text into the label. Any other key, a missing key
        // or a missing deal type hides the icon instead.
        if (pactInfo.getChengjiaoType() != null && StringUtil.isNotEmpty(pactInfo.getChengjiaoType().getKey())) {
            if ("新签".equals(pactInfo.getChengjiaoType().getKey())) {
                tv_mpi_cjfs.setText("新签");
            } else if ("续签".equals(pactInfo.getChengjiaoType().getKey())) {
                tv_mpi_cjfs.setText("续签");
            } else {
                iv_mpi_icon.setVisibility(View.GONE);
            }
        } else {
            iv_mpi_icon.setVisibility(View.GONE);
        }

        // This status text is later replaced by setHtStatus, which clears the label and then sets
        // it again through PactUtils and the childreStatus checks.
        PactUtils.setInRentStatus(mContext, tv_mpi_init, pactInfo.getStatus());

        if (pactInfo.getZhifuType() != null && StringUtil.isNotEmpty(pactInfo.getZhifuType().getKey())) {
            tv_mpi_zhiFu.setText(pactInfo.getZhifuType().getKey());
        }
    }

    public String getPactId() {
        return pactId;
    }

    public PactInfo getPactInfo() {
        return pactInfo;
    }

    /**
     * The handlers for these views all go to onClick below. The green button and the grid get
     * their listeners in setHtStatus instead.
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_tfour_size1.setOnClickListener(this);
        tv_mpi_address.setOnClickListener(this);
        ll_mpi_qrCode.setOnClickListener(this);
        ll_mpi_qzCode.setOnClickListener(this);
    }

    /**
     * Every key event that the base class forwards here ends the screen through forBack, whatever
     * the key code.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    /**
     * Clearing the static instance before finishing stops other screens from calling methods on
     * this closing screen.
     */
    public void forBack() {
        instance = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        // This bundle is used only by the preview case. The address case builds its own bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.ll_mpi_qrCode:
                Intent intent = new Intent(mContext, ShowQRCodeActivity.class);
                intent.putExtra("qr_code_url", qrCodeLink);
                startActivity(intent);
                break;
            case R.id.ll_mpi_qzCode:
                // The signing code is requested only when the user holds the "fq_ht_zk_qzm"
                // permission; otherwise a toast is shown.
                if (Utils.havePermissions(mContext, false, "fq_ht_zk_qzm")) {
                    getQzCodeUrl();
                } else {
                    Utils.showToast(mContext, "您还没有权限!");
                }
                break;
            case R.id.tv_mpi_address:
                Bundle bundle1 = new Bundle();
                // Reads the house id from the loaded contract, so this tap needs pactInfo and its
                // house to be present.
                bundle1.putSerializable("id", pactInfo.getHouse().getId());
                startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle1));
                break;
            case R.id.tv_tfour_size1:
                // Opening the preview also reports the read to the server and sets isClickRead,
                // which unlocks generating the formal contract under operation 3 when isRead is
                // "0".
                if (StringUtil.isNotEmpty(eContractLink)) {
                    setReadElectronic();
                    isClickRead = true;
                    bundle.putString("qr_contract_link", eContractLink);
                    bundle.putString("pactId", pactId);
                    bundle.putString("signingStatus", pactInfo.getSigningStatus());
                    bundle.putBoolean("isGeneratePact", isGeneratePact);
                    startActivity(new Intent(mContext, CheckElectronicContractActivity.class).putExtras(bundle));
                } else {
                    showToast("您还没有电子合同");
                    isClickRead = false;
                }
                break;
        }
    }

    /**
     * Posts the contract id to mark the electronic contract as read. Both callbacks are empty, so
     * the result is not checked and the screen does not wait for it.
     */
    private void setReadElectronic() {
        String url = NetUrl.SETELECTROICREAD;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pactId);
        AbHttpManager.getInstance().post(mContext, url, jsonObject, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Asks the server to send the contract to the tenant by SMS with type "2". On success it shows
     * a toast and reloads the QR and preview links through getQrCodeUrl.
     */
    private void SendZkDZContract() {
        String url = NetUrl.GET_ZUKE_FSHT;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pactId);
        jsonObject.put("type", "2");
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                Utils.showToast(mContext, "短信发送成功，如未收到短信，点击二维码扫码签约!");
                getQrCodeUrl();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Confirmation before renewal. OK needs either a non-empty pactId or a loaded pactInfo with an
     * id, copies that id into pactId when pactId is empty, then opens the signing screen in mode
     * "1".
     */
    private void qianYueDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Because && binds tighter than ||, this reads as: pactId not empty, or
                        // (pactInfo loaded and its id not empty).
                        if (StringUtil.isNotEmpty(pactId) || pactInfo != null && StringUtil.isNotEmpty(pactInfo.getId())) {
                            if (!StringUtil.isNotEmpty(pactId)) {
                                pactId = pactInfo.getId();
                            }
                            qianyue("1");
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        // setButton and setButton2 attach the listener as the positive and negative button, which
        // matches the BUTTON_POSITIVE and BUTTON_NEGATIVE cases above.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setMessage("请确定操作!");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }

    /**
     * Confirmation before voiding the contract. OK calls cancelPact; cancel does nothing.
     */
    private void cancelPactDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        cancelPact();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setMessage("确认作废此合同吗？");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }

    /**
     * Confirmation for the confirm step. It uses the same id fallback as qianYueDialog and then
     * calls checkPact with the resolved id.
     */
    private void checkPactDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (StringUtil.isNotEmpty(pactId) || pactInfo != null && StringUtil.isNotEmpty(pactInfo.getId())) {
                            if (!StringUtil.isNotEmpty(pactId)) {
                                pactId = pactInfo.getId();
                            }
                            checkPact(pactId);
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setMessage("请确定操作!");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }

    /**
     * Confirmation before generating the formal contract. It uses the same id fallback and then
     * calls createPact.
     */
    private void createPactDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (StringUtil.isNotEmpty(pactId) || pactInfo != null && StringUtil.isNotEmpty(pactInfo.getId())) {
                            if (!StringUtil.isNotEmpty(pactId)) {
                                pactId = pactInfo.getId();
                            }
                            createPact(pactId);
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setMessage("请确定操作!");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }

    /**
     * Confirmation before deletion. The message warns that all income and expense records of the
     * contract go with it, and OK calls deletePact with the resolved id.
     */
    private void deletePactDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (StringUtil.isNotEmpty(pactId) || pactInfo != null && StringUtil.isNotEmpty(pactInfo.getId())) {
                            if (!StringUtil.isNotEmpty(pactId)) {
                                pactId = pactInfo.getId();
                            }
                            deletePact(pactId);
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setMessage("确定要删除此合同吗？\n删除合同将会删除合同内所有的收支");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }

    /**
     * Copies the loaded contract into a PersonInfo and a Bundle and opens TenantSigningActivity.
     * isHoser selects how much is copied: "1" (renewal and operation 13) copies the tenant
     * profile, period, price, deposit, payment and co-tenants. "0" and "2" (editing, chosen by
     * isElectron) also copy contract number, deal type, notice terms, fees, principals and
     * department. For example, XG on an electronic contract calls qianyue("0").
     */
    private void qianyue(String isHoser) {
        Bundle bundle = new Bundle();
        PersonInfo info = new PersonInfo();
        // Identity fields are read only when a tenant user is attached. The contract-type flag
        // stays unset unless isElectron is "1" (true) or "2" (false).
        if (pactInfo.getHouseUser() != null) {
            if (StringUtil.isNotEmpty(pactInfo.getIsElectron())) {
                if ("1".equals(pactInfo.getIsElectron())) {
                    info.setHTtype(true);
                } else if ("2".equals(pactInfo.getIsElectron())) {
                    info.setHTtype(false);
                }
            }
            if (pactInfo.getTemplate() != null) {
                ElectricContractTemplateBean bean = new ElectricContractTemplateBean();
                if (StringUtil.isNotEmpty(pactInfo.getTemplate().getContractTemplateName())) {
                    bean.setContractTemplateName(pactInfo.getTemplate().getContractTemplateName());
                }
                if (StringUtil.isNotEmpty(pactInfo.getTemplate().getId())) {
                    bean.setId(pactInfo.getTemplate().getId());
                }
                info.setTemplate(bean);
            }
            if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getNickname())) {
                info.setName(pactInfo.getHouseUser().getNickname());
                bundle.putString("zuKeName", pactInfo.getHouseUser().getNickname());
            }
            if (StringUtil.isNotEmpty(pactInfo.getRealPhone())) {
                bundle.putString("zuKePhone", pactInfo.getRealPhone());
                info.setPhone(pactInfo.getRealPhone());
            }
            if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getGender())) {
                info.setGender(pactInfo.getHouseUser().getGender());
            }
            if (pactInfo.getHouseUser() != null) {
                // Certificate type "1" takes the ID number from getRealShenfenzheng. Any other
                // type takes it from getZukeSfz, and the type itself goes into the bundle.
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCertificateType())) {
                    bundle.putString("zuKesfType", pactInfo.getHouseUser().getCertificateType());
                    if ("1".equals(pactInfo.getHouseUser().getCertificateType())) {
                        if (StringUtil.isNotEmpty(pactInfo.getRealShenfenzheng())) {
                            info.setSfzNo(pactInfo.getRealShenfenzheng());
                        }
                    } else {
                        if (StringUtil.isNotEmpty(pactInfo.getZukeSfz())) {
                            info.setSfzNo(pactInfo.getZukeSfz());
                        }
                    }
                }
            }
        }
        if (pactInfo.getPicList() != null) {
            info.setPicList(pactInfo.getPicList());
        }
        if (pactInfo.getHouse() != null && pactInfo.getHouse().getChengzu() != null) {
            if (StringUtil.isNotEmpty(pactInfo.getHouse().getChengzu().getId())) {
                info.setChengZuId(pactInfo.getHouse().getChengzu().getId());
            }
        }
        // Marks the signing as "1" only when the contract is not yet audited ("0") and has status
        // "20"; every other case gives "2". For example, isAudited "1" with status "20" yields
        // "2".
        if (pactInfo.getIsAudited().equals("0")) {
            if (pactInfo.getStatus().equals("20")) {
                info.setXinQianAndXuQian("1");
            } else {
                info.setXinQianAndXuQian("2");
            }
        } else {
            info.setXinQianAndXuQian("2");
        }
        // An empty contract number is sent when the house or its number is missing, so the next
        // screen never gets null here.
        if (pactInfo.getHouse() != null && pactInfo.getHouse().getHetongNo() != null) {
            info.setHeTongNum(pactInfo.getHouse().getHetongNo());
        } else {
            info.setHeTongNum("");
        }
        if (pactInfo.getHouse() != null && pactInfo.getHouse().getId() != null) {
            bundle.putString("houseId", pactInfo.getHouse().getId());
            info.setHouseId(pactInfo.getHouse().getId());
        }
        if (pactInfo.getHouse() != null && pactInfo.getHouse().getParentId() != null) {
            info.setParentId(pactInfo.getHouse().getParentId());
        }
        // The next screen reads the contract id under the key "pacId".
        bundle.putString("pacId", pactInfo.getId());
        info.setIsHoser(isHoser);
        bundle.putString("isHoser", isHoser);
        // Edit modes. This branch copies every editable term so the signing screen can start from
        // the current contract.
        if ("0".equals(isHoser) || "2".equals(isHoser)) {
            if (pactInfo.getHouseUser() != null) {
                if (pactInfo.getHouseUser().getChannelSource() != null) {
                    info.setChannelSource(pactInfo.getHouseUser().getChannelSource());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmergencyPeo())) {
                    info.setEmergencyPeo(pactInfo.getHouseUser().getEmergencyPeo());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmergencyPeoPhone())) {
                    info.setEmergencyPeoPhone(pactInfo.getHouseUser().getEmergencyPeoPhone());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardNo())) {
                    info.setCardNo(pactInfo.getHouseUser().getCardNo());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardType())) {
                    info.setCardType(pactInfo.getHouseUser().getCardType());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardTypeZhihang())) {
                    info.setCardTypeZhihang(pactInfo.getHouseUser().getCardTypeZhihang());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getHomeAddress())) {
                    info.setHomeAddress(pactInfo.getHouseUser().getHomeAddress());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmail())) {
                    info.setEmail(pactInfo.getHouseUser().getEmail());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getZukeCompany())) {
                    info.setWorkCompany(pactInfo.getHouseUser().getZukeCompany());
                }
            }
            // Each co-tenant becomes a MySharerBean. Gender "0" and "1" also set a display label,
            // and any other gender leaves that label unset. Phone and ID number come from the
            // real-value getters in this branch.
            if (pactInfo.getHeZuRenList() != null && pactInfo.getHeZuRenList().size() > 0) {
                List<MySharerBean> list = new ArrayList<>();
                for (HeZuRen hzr : pactInfo.getHeZuRenList()) {
                    MySharerBean bean = new MySharerBean();
                    if (StringUtil.isNotEmpty(hzr.getNickname())) {
                        bean.setNickname(hzr.getNickname());
                        bean.setZ_Sharer_Name(hzr.getNickname());
                    }
                    if (StringUtil.isNotEmpty(hzr.getGender())) {
                        bean.setGender(hzr.getGender());
                        if ("0".equals(hzr.getGender())) {
                            bean.setZ_Sharer_Sex("女");
                        } else if ("1".equals(hzr.getGender())) {
                            bean.setZ_Sharer_Sex("男");
                        }
                    }
                    if (StringUtil.isNotEmpty(hzr.getRealPhone())) {
                        bean.setPhone(hzr.getRealPhone());
                        bean.setZ_Sharer_PhoneNumber(hzr.getRealPhone());
                    }
                    if (StringUtil.isNotEmpty(hzr.getRealShenfenzheng())) {
                        bean.setSfzNo(hzr.getRealShenfenzheng());
                        bean.setZ_Sharer_IdCard(hzr.getRealShenfenzheng());
                    }
                    if (hzr.getPicList() != null && hzr.getPicList().size() > 0) {
                        bean.setPicList(hzr.getPicList());
                    }
                    list.add(bean);
                }
                info.setHzrList(list);
            }

            if (pactInfo.getPicList() != null && pactInfo.getPicList().size() > 0) {
                info.setPicList(pactInfo.getPicList());
            }
            if (StringUtil.isNotEmpty(pactInfo.getNo())) {
                info.setHeTongNo(pactInfo.getNo());
            }
            if (pactInfo.getChengjiaoType() != null) {
                if (StringUtil.isNotEmpty(pactInfo.getChengjiaoType().getKey())) {
                    info.setChengjiaoName(pactInfo.getChengjiaoType().getKey());
                }
                if (StringUtil.isNotEmpty(pactInfo.getChengjiaoType().getId())) {
                    info.setChengjiaoId(pactInfo.getChengjiaoType().getId());
                }
            }
            if (StringUtil.isNotEmpty(pactInfo.getStartTime())) {
                bundle.putString("StartTime", pactInfo.getStartTime());
                info.setStartTime(pactInfo.getStartTime());
            }
            if (StringUtil.isNotEmpty(pactInfo.getEndTime())) {

                info.setEndTime(pactInfo.getEndTime());
            }
            if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
                info.setRent(pactInfo.getJiage());
            }
            if (StringUtil.isNotEmpty(pactInfo.getYaJin())) {
                info.setPledge(pactInfo.getYaJin());
            }
            if (pactInfo.getZhifuType() != null && StringUtil.isNotEmpty(pactInfo.getZhifuType().getKey()) && StringUtil.isNotEmpty(pactInfo.getZhifuType().getId())) {
                info.setPayWay(pactInfo.getZhifuType().getKey());
                info.setPayId(pactInfo.getZhifuType().getId());
            }
            // An empty advance-notice type defaults to "0". Values other than "0" and "1" leave
            // the field unset.
            if (StringUtil.isNotEmpty(pactInfo.getTiqianType())) {
                if ("0".equals(pactInfo.getTiqianType())) {
                    info.setTiqianType("0");
                } else if ("1".equals(pactInfo.getTiqianType())) {
                    info.setTiqianType("1");
                }
            } else {
                info.setTiqianType("0");
            }
            if (StringUtil.isNotEmpty(pactInfo.getTiqianDays())) {
                info.setTiqianDays(pactInfo.getTiqianDays());
            }
            if (StringUtil.isNotEmpty(pactInfo.getTime())) {
                info.setTime(pactInfo.getTime());
            }
            if (StringUtil.isNotEmpty(pactInfo.getIsYbj())) {
                info.setIsYbj(pactInfo.getIsYbj());
            }
            if (StringUtil.isNotEmpty(pactInfo.getBuchongRemark())) {
                info.setBuchongRemark(pactInfo.getBuchongRemark());
            }
            // The fee data is a JSON array string that fastjson parses into MyCostBean items. A
            // malformed string throws out of qianyue before the screen opens.
            if (StringUtil.isNotEmpty(pactInfo.getOtherFeeData())) {
                info.setOtherFeeData(JSONObject.parseArray(pactInfo.getOtherFeeData(), MyCostBean.class));
            }
            // Each principal becomes a MyPrincipalBean. Type codes 0, 1, 2, 3 and 5 map to
            // position labels, and any other code leaves the position empty.
            if (pactInfo.getFzrList() != null && pactInfo.getFzrList().size() > 0) {
                List<MyPrincipalBean> list = new ArrayList<>();
                for (FuZeRen fzr : pactInfo.getFzrList()) {
                    MyPrincipalBean bean = new MyPrincipalBean();
                    if (StringUtil.isNotEmpty(fzr.getUserid())) {
                        bean.setUserid(fzr.getUserid());
                    }
                    if (StringUtil.isNotEmpty(fzr.getUserName())) {
                        bean.setT_fzr_name(fzr.getUserName());
                    }
                    if (StringUtil.isNotEmpty(fzr.getType())) {
                        bean.setType(fzr.getType());
                        if ("0".equals(fzr.getType())) {
                            bean.setT_fzr_position("签约人");
                        } else if ("1".equals(fzr.getType())) {
                            bean.setT_fzr_position("文秘");
                        } else if ("2".equals(fzr.getType())) {
                            bean.setT_fzr_position("呼叫中心文秘");
                        } else if ("3".equals(fzr.getType())) {
                            bean.setT_fzr_position("管家");
                        } else if ("5".equals(fzr.getType())) {
                            bean.setT_fzr_position("业务员");
                        }
                    }
                    // The agent user id is set to an empty string on every principal copied here.
                    bean.setJjrUserid("");
                    list.add(bean);
                }
                info.setFzrList(list);
            }
            if (pactInfo.getChengjiaorenBumenId() != null) {
                if (StringUtil.isNotEmpty(pactInfo.getChengjiaorenBumenId().getName())) {
                    info.setBuMenName(pactInfo.getChengjiaorenBumenId().getName());
                }
                if (StringUtil.isNotEmpty(pactInfo.getChengjiaorenBumenId().getId())) {
                    info.setBuMenId(pactInfo.getChengjiaorenBumenId().getId());
                }
            }
        } else if ("1".equals(isHoser)) {
            if (pactInfo.getHouseUser() != null) {
                if (pactInfo.getHouseUser().getChannelSource() != null) {
                    info.setChannelSource(pactInfo.getHouseUser().getChannelSource());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmergencyPeo())) {
                    info.setEmergencyPeo(pactInfo.getHouseUser().getEmergencyPeo());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmergencyPeoPhone())) {
                    info.setEmergencyPeoPhone(pactInfo.getHouseUser().getEmergencyPeoPhone());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardNo())) {
                    info.setCardNo(pactInfo.getHouseUser().getCardNo());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardType())) {
                    info.setCardType(pactInfo.getHouseUser().getCardType());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getCardTypeZhihang())) {
                    info.setCardTypeZhihang(pactInfo.getHouseUser().getCardTypeZhihang());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getHomeAddress())) {
                    info.setHomeAddress(pactInfo.getHouseUser().getHomeAddress());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getEmail())) {
                    info.setEmail(pactInfo.getHouseUser().getEmail());
                }
                if (StringUtil.isNotEmpty(pactInfo.getHouseUser().getZukeCompany())) {
                    info.setWorkCompany(pactInfo.getHouseUser().getZukeCompany());
                }
            }
            if (StringUtil.isNotEmpty(pactInfo.getStartTime())) {
                bundle.putString("StartTime", pactInfo.getStartTime());
                info.setStartTime(pactInfo.getStartTime());
            }
            if (StringUtil.isNotEmpty(pactInfo.getEndTime())) {
                info.setEndTime(pactInfo.getEndTime());
            }
            if (StringUtil.isNotEmpty(pactInfo.getJiage())) {
                info.setRent(pactInfo.getJiage());
            }
            if (StringUtil.isNotEmpty(pactInfo.getYaJin())) {
                info.setPledge(pactInfo.getYaJin());
            }
            if (pactInfo.getZhifuType() != null && StringUtil.isNotEmpty(pactInfo.getZhifuType().getKey()) && StringUtil.isNotEmpty(pactInfo.getZhifuType().getId())) {
                info.setPayWay(pactInfo.getZhifuType().getKey());
                info.setPayId(pactInfo.getZhifuType().getId());
            }

            if (pactInfo.getHeZuRenList() != null && pactInfo.getHeZuRenList().size() > 0) {
                List<MySharerBean> list = new ArrayList<>();
                for (HeZuRen hzr : pactInfo.getHeZuRenList()) {
                    MySharerBean bean = new MySharerBean();

                    if (StringUtil.isNotEmpty(hzr.getNickname())) {
                        bean.setNickname(hzr.getNickname());
                        bean.setZ_Sharer_Name(hzr.getNickname());
                    }
                    if (StringUtil.isNotEmpty(hzr.getGender())) {
                        bean.setGender(hzr.getGender());
                        if ("0".equals(hzr.getGender())) {
                            bean.setZ_Sharer_Sex("女");

                        } else if ("1".equals(hzr.getGender())) {
                            bean.setZ_Sharer_Sex("男");

                        }
                    }
                    if (StringUtil.isNotEmpty(hzr.getPhone())) {
                        bean.setPhone(hzr.getPhone());
                        bean.setZ_Sharer_PhoneNumber(hzr.getPhone());
                    }

                    if (StringUtil.isNotEmpty(hzr.getSfzNo())) {
                        bean.setSfzNo(hzr.getSfzNo());
                        bean.setZ_Sharer_IdCard(hzr.getSfzNo());

                    }
                    if (hzr.getPicList() != null && hzr.getPicList().size() > 0) {
                        bean.setPicList(hzr.getPicList());
                    }

                    list.add(bean);
                }
                info.setHzrList(list);
            }
        }

        // A draft, meaning status "20" with isAudited "0", adds status "6" to the bundle for the
        // next screen.
        if (StringUtil.isNotEmpty(pactInfo.getStatus())) {
            if (pactInfo.getStatus().equals("20") && StringUtil.isNotEmpty(pactInfo.getIsAudited()) && pactInfo.getIsAudited().equals("0")) {
                bundle.putString("status", "6");
            }
        }

        bundle.putSerializable("PersonInfo", info);
        // Renewal is refused with a toast when the house's shoudingStatus is "1". Every other
        // mode, and a renewal with an empty shoudingStatus, opens the signing screen.
        if ("1".equals(isHoser) && pactInfo.getHouse() != null) {
            if (StringUtil.isNotEmpty(pactInfo.getHouse().getShoudingStatus())) {
                if ("1".equals(pactInfo.getHouse().getShoudingStatus())) {
                    Utils.showToast(mContext, "该房间已被预定到房源详情退定");
                } else {
                    startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                }
            } else {
                startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
            }
        } else {
            startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
        }

    }

    /**
     * Loads page data lazily when a tab is selected. Page 2 fetches delivery data if the page has
     * none, and page 3 refreshes income and expense only while its list is empty. Other positions
     * do nothing.
     */
    private void chooseViewPager(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                if (!propertyDeliveryInfoShowFragment.haveData()) {
                    propertyDeliveryInfoShowFragment.getProperty(pactId);
                }
                break;
            case 3:
                if (incomeAndExpenditureInfoShowFragment.getList().size() < 1) {
                    incomeAndExpenditureInfoShowFragment.autoRefresh();
                }
                break;
        }
    }

    /**
     * Requests the contract with its principals, co-tenants, lessor and house included, marked as
     * an app request. The pager is built only inside the success callback, so no tab exists before
     * the first response.
     */
    private void getPactInfoData() {
        String url = NetUrl.GET_CONTRACT_INFO;
        JSONObject params = new JSONObject();
        params.put("id", pactId);
        params.put("isApp", "1");
        params.put("isGetFuzeren", 1);
        params.put("isGetHeZuRen", 1);
        params.put("isGetChengZuRen", 1);
        params.put("isGetHouse", 1);
        AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                try {
                    String response = json.toString();
                    // The Gson TypeToken supplies the generic type ResultObj<PactInfo>, which
                    // fastjson then uses to parse the body.
                    Type type = new TypeToken<ResultObj<PactInfo>>() {
                    }.getType();
                    ResultObj<PactInfo> result = JSON.parseObject(response, type);
                    // Starts the link request for every parsed response, including one whose
                    // result is null.
                    getQrCodeUrl();
                    if (result.getResult() != null) {
                        pactInfo = result.getResult();
                        // The approval title and page are appended last, so the tab count ends up
                        // at four, five or six depending on the Intent status and this flag.
                        if (pactInfo.getIsWorkflowOpened().equals("1")) {
                            names.add(R.string.shen_pi);
                            fragmentList.add(examineFragment);
                        }
                        // The adapter reads fragmentList live. It is created only after the list
                        // is final for this load, so getCount matches the titles in names.
                        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return fragmentList.get(position);
                            }

                            @Override
                            public int getCount() {
                                return fragmentList.size();
                            }
                        };
                        vp_mpi_viewPager.setAdapter(mFragmentPagerAdapter);
                        // An offscreen limit equal to the page count keeps every page created, so
                        // the fragment calls made in chooseViewPager and the setData calls below
                        // reach live pages.
                        vp_mpi_viewPager.setOffscreenPageLimit(names.size());
                        mTabLayout.setxTabDisplayNum(names.size());
                        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
                        mTabLayout.setupWithViewPager(vp_mpi_viewPager);
                        // Titles are assigned by position, which needs names to hold at least as
                        // many entries as the adapter has pages.
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            XTabLayout.Tab tab = mTabLayout.getTabAt(i);
                            tab.setText(names.get(i));
                        }

                        vp_mpi_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                chooseViewPager(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });

                        Log.e("TAG-----", "pactInfo.getIsReadElectronic()" + pactInfo.getIsReadElectronic());
                        // Only an explicit 0 counts as unread. Any other value, including 1, is
                        // stored as "1".
                        if (pactInfo.getIsReadElectronic() == 0) {
                            isRead = "0";
                        } else if (1 == pactInfo.getIsReadElectronic()) {
                            isRead = "1";
                        } else {
                            isRead = "1";
                        }
                        // A null or non-numeric splitCount leaves split null, so only the branches
                        // that do not compare split can set the house type code.
                        String splitCount = pactInfo.getHouse().getSplitCount();
                        Integer split = null;
                        try {
                            split = Integer.valueOf(splitCount);
                        } catch (NumberFormatException e) {
                        }
                        // For example, isJizhong "0", id equal to parentId and split count 3 gives
                        // "4", while split count 1 gives "3". A different parentId gives "2", and
                        // isJizhong "1" gives "1" whatever the split count.
                        if ("1".equals(pactInfo.getHouse().getIsJizhong())) {//集中式
                            houseTypecode = "1";
                        } else if ("0".equals(pactInfo.getHouse().getIsJizhong()) && pactInfo.getHouse().getId().equals(pactInfo.getHouse().getParentId()) && split != null && split >= 2) {//分散式父级房间
                            houseTypecode = "4";
                        } else if ("0".equals(pactInfo.getHouse().getIsJizhong()) && !pactInfo.getHouse().getId().equals(pactInfo.getHouse().getParentId())) {//分散式子级房间
                            houseTypecode = "2";
                        } else if ("0".equals(pactInfo.getHouse().getIsJizhong()) && pactInfo.getHouse().getId().equals(pactInfo.getHouse().getParentId()) && split != null && split < 2) {//独立式房间
                            houseTypecode = "3";
                        }


                        // getAuthority ends in setHtStatus on both success and failure, so the
                        // action buttons appear only after this second request finishes.
                        getAuthority(pactInfo.getTaskId());
                        setData();
                        // The header and the three data pages are filled from the same loaded
                        // contract object.
                        tenantInfoShowFragment.setData(pactInfo);
                        tenantContractInfoShowFragment.setData(pactInfo);
                        outRentInfoFragment.setData(pactInfo);
                    }
                } catch (Exception e) {
                    Log.v("tag", e.getMessage());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Decides the status label, the audit badge, the bottom grid labels and the green button's
     * text and operation. The choice follows the entry mode first, then contract status, audit
     * status and signing status. bt starts empty, so an unmatched case renders a grid with no
     * buttons.
     */
    private void setHtStatus() {
        tv_mpi_init.setText("");
        String[] bt = new String[]{};
        if (StringUtil.isNotEmpty(pactInfo.getIsElectron())) {
            if (pactInfo.getIsElectron().equals("1")) {
                mHtType.setText("电子合同");
            } else if (pactInfo.getIsElectron().equals("2")) {
                mHtType.setText("纸质合同");
            }
        }
        // Approval entry. It shows the real phone number and picks the buttons from the audit
        // status alone.
        if (OPENENTRY.equals(openEntry)) {
            if (StringUtil.isNotEmpty(pactInfo.getRealPhone())) {
                tv_mpi_phone.setText(pactInfo.getRealPhone());
            }
            switch (pactInfo.getContractAuditStatus()) {
                case "2":
                    tv_mpi_audit.setText("已审批");
                    tv_mpi_audit.setVisibility(View.VISIBLE);
                    tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_textview_green));
                    mButtons.setVisibility(View.GONE);
                    // Approved: only the approval-record button remains, and the green button is
                    // hidden.
                    bt = new String[]{SPJL};
                    tv_mpi_green_button.setVisibility(View.GONE);
                    break;
                case "0":
                case "1":
                    tv_mpi_audit.setText("待审批");
                    tv_mpi_audit.setVisibility(View.VISIBLE);
                    tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_lable_blue));
                    // Pending (audit "0" or "1"): void and edit buttons, with the green button
                    // wired to operation 11, the approval dialog.
                    bt = new String[]{ZF, XG};
                    tv_mpi_green_button.setText("审批");
                    tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                    tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(11));
                    break;
                case "3":
                    tv_mpi_audit.setText("已驳回");
                    tv_mpi_audit.setVisibility(View.VISIBLE);
                    tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_redtext2));
                    // Rejected: the green button starts as "next page" (operation 7). If the
                    // current user is a type "0" principal, it switches to operation 8 with a
                    // green background.
                    bt = new String[]{ZF};
                    tv_mpi_green_button.setText("下一页");
                    green_button_name = "删除";
                    tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(7));
                    if (pactInfo.getFzrList() != null && pactInfo.getFzrList().size() > 0) {
                        for (FuZeRen fzr : pactInfo.getFzrList()) {
                            if ("0".equals(fzr.getType()) && fzr.getUser() != null && StringUtil.isNotEmpty(fzr.getUser().getId()) && fzr.getUser().getId().equals(BaseApplication.getCurrentUser().getId())) {
                                tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                                tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(8));
                            }
                        }
                    }
                    break;
            }
        } else if ("0".equals(openEntry)) {
            mButtons.setVisibility(View.GONE);
            if ("1".equals(pactInfo.getIsWorkflowOpened()) && StringUtil.isNotEmpty(pactInfo.getContractAuditStatus())) {
                switch (pactInfo.getContractAuditStatus()) {
                    case "2":
                        tv_mpi_audit.setText("已审批");
                        tv_mpi_audit.setVisibility(View.VISIBLE);
                        tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_textview_green));
                        break;
                    case "0":
                    case "1":
                        tv_mpi_audit.setText("待审批");
                        tv_mpi_audit.setVisibility(View.VISIBLE);
                        tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_lable_blue));
                        break;
                    case "3":
                        tv_mpi_audit.setText("已驳回");
                        tv_mpi_audit.setVisibility(View.VISIBLE);
                        tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_redtext2));
                        break;
                }
            }
        } else {
            // Default entry. Status "20" is split by isAudited and signing status, "21" offers
            // deletion, and every other status is split by whether the workflow is open.
            if (pactInfo.getStatus() != null) {
                if ("20".equals(pactInfo.getStatus())) {
                    // isAudited "0" uses operation 13, which opens the signing screen in mode "1"
                    // after a permission check.
                    if (StringUtil.isNotEmpty(pactInfo.getIsAudited()) && pactInfo.getIsAudited().equals("0")) {
                        tv_mpi_init.setText("待确认");
                        tv_mpi_init.setTextColor(getResources().getColor(R.color.blue_0faeff));
                        bt = new String[]{ZF, LX};
                        tv_mpi_green_button.setText("确认");
                        tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(13));
                    } else {
                        switch (pactInfo.getIsAudited() == null ? "" : pactInfo.getIsAudited()) {
                            case "0":
                                bt = new String[]{ZF, LX};
                                tv_mpi_green_button.setText("确认");
                                tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(1));
                                break;
                            case "1":
                                // Signing status "1" offers void, call and SMS and hides the green
                                // button. Status "2" wires the green button to operation 3,
                                // generating the formal contract.
                                switch (pactInfo.getSigningStatus()) {
                                    case "1"://待签字
                                        tv_mpi_init.setText("待签字");
                                        tv_mpi_init.setTextColor(getResources().getColor(R.color.blue_0faeff));
                                        bt = new String[]{ZF, LX, FSDX};
                                        tv_mpi_green_button.setVisibility(View.GONE);
                                        break;
                                    case "2"://已签字
                                        tv_mpi_init.setText("已签字");
                                        tv_mpi_init.setTextColor(getResources().getColor(R.color.Gradient_right));
                                        bt = new String[]{ZF, LX};
                                        tv_mpi_green_button.setText("生成正式合同");
                                        tv_mpi_green_button.setTextSize(12);
                                        tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                                        tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(3));
                                        break;
                                }
                                break;
                        }
                    }
                } else if ("21".equals(pactInfo.getStatus())) {
                    // Status "21" leaves only the call button, and the green button deletes
                    // through operation 4.
                    bt = new String[]{LX};
                    tv_mpi_green_button.setText("删除");
                    tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                    tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(4));
                } else {
                    if ("1".equals(pactInfo.getIsWorkflowOpened())) {
                        switch (pactInfo.getContractAuditStatus()) {
                            case "2":
                                tv_mpi_audit.setText("已审批");
                                tv_mpi_audit.setVisibility(View.VISIBLE);
                                tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_textview_green));
                                // This check uses the status from the Intent, not the loaded
                                // contract's status, to choose between delete and renew.
                                if (status.equals("16") || status.equals("13")) {
                                    // The cancel-quit button is added only when the server sets
                                    // quitRentButton to "1".
                                    if (StringUtil.isNotEmpty(pactInfo.getQuitRentButton()) && pactInfo.getQuitRentButton().equals("1")) {
                                        bt = new String[]{CANCELTZ, LX, JZ};
                                    } else {
                                        bt = new String[]{LX, JZ};
                                    }
                                    tv_mpi_green_button.setText("删除");
                                    tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                                    tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(4));
                                } else {
                                    bt = new String[]{TZ, LX, JZ};
                                    tv_mpi_green_button.setText("续租");
                                    tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                                    tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(6));
                                }
                                break;
                            case "0":
                            case "1":
                                tv_mpi_audit.setText("待审批");
                                tv_mpi_audit.setVisibility(View.VISIBLE);
                                tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_lable_blue));
                                bt = new String[]{LX};
                                // Pending audit hides the green button but still wires it to
                                // operation 5, which only shows a toast.
                                tv_mpi_green_button.setVisibility(View.GONE);
                                tv_mpi_green_button.setText("续租");
                                tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
                                tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(5));
                                break;
                            case "3":
                                tv_mpi_audit.setText("已驳回");
                                tv_mpi_audit.setVisibility(View.VISIBLE);
                                tv_mpi_audit.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_redtext2));
                                bt = new String[]{LX, JZ};
                                tv_mpi_green_button.setVisibility(View.GONE);
                                // Rejected contracts show an edit button (operation 12) only when
                                // isCanEdit is "1".
                                if ("1".equals(pactInfo.getIsCanEdit())) {
                                    tv_mpi_green_button.setVisibility(View.VISIBLE);
                                    tv_mpi_green_button.setText("修改");
                                    tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                                    tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(12));
                                }
                                break;
                        }
                    } else {
                        // Without a workflow, statuses "13" and "16" get the delete action and
                        // every other status gets the renew action.
                        if ("13".equals(pactInfo.getStatus()) || "16".equals(pactInfo.getStatus())) {
                            if (StringUtil.isNotEmpty(pactInfo.getQuitRentButton()) && pactInfo.getQuitRentButton().equals("1")) {
                                bt = new String[]{CANCELTZ, LX, JZ};
                            } else {
                                bt = new String[]{LX, JZ};
                            }
                            tv_mpi_green_button.setText("删除");
                            tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_green);
                            tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(4));
                        } else {
                            bt = new String[]{TZ, LX, JZ};
                            tv_mpi_green_button.setText("续租");
                            tv_mpi_green_button.setOnClickListener(new NextButtonOnClickListener(6));
                        }
                        switch (pactInfo.getSigningStatus() == null ? "" : pactInfo.getSigningStatus()) {
                            case "1":
                                tv_mpi_init.setText("待签字");
                                tv_mpi_init.setTextColor(getResources().getColor(R.color.blue_0faeff));
                                break;
                            case "2":
                                tv_mpi_init.setText("已签字");
                                tv_mpi_init.setTextColor(getResources().getColor(R.color.Gradient_right));
                                break;
                        }
                    }
                }
            }
        }
        // Sets the status text again through PactUtils, then replaces it with a day count when
        // status is not "20". For example, childreStatus "1" with diff days "3" shows "3天后搬入", and
        // childreStatus "3" shows "超3天" in red.
        if (pactInfo != null) {
            PactUtils.setInRentStatus(mContext, tv_mpi_init, pactInfo.getStatus());
            if (!pactInfo.getStatus().equals("20") && StringUtil.isNotEmpty(pactInfo.getChildreStatus())) {
                if (pactInfo.getChildreStatus().equals("1")) {
                    if (StringUtil.isNotEmpty(pactInfo.getChildreStatusDiffDays())) {
                        tv_mpi_init.setText(pactInfo.getChildreStatusDiffDays() + "天后搬入");
                        tv_mpi_init.setTextColor(getResources().getColor(R.color.green_style));
                    }
                } else if (pactInfo.getChildreStatus().equals("2")) {
                    if (StringUtil.isNotEmpty(pactInfo.getChildreStatusDiffDays())) {
                        tv_mpi_init.setText(pactInfo.getChildreStatusDiffDays() + "天后搬出");
                        tv_mpi_init.setTextColor(getResources().getColor(R.color.green_style));
                    }
                } else if (pactInfo.getChildreStatus().equals("3")) {
                    if (StringUtil.isNotEmpty(pactInfo.getChildreStatusDiffDays())) {
                        tv_mpi_init.setText("超" + pactInfo.getChildreStatusDiffDays() + "天");
                        tv_mpi_init.setTextColor(getResources().getColor(R.color.red_fa1632));
                    }
                }
            }
        }
        // Accounting-only entry overrides everything above: only the bookkeeping button remains,
        // and the codes, preview and green button are hidden.
        if ("4".equals(openEntry)) {
            tv_mpi_init.setText("");
            bt = new String[]{JZ};
            tv_mpi_green_button.setVisibility(View.GONE);
            ll_mpi_Code.setVisibility(View.GONE);
            tv_tfour_size1.setVisibility(View.GONE);
        }

        // One column per label puts all buttons in a single row.
        gv_mpi_btButtons.setNumColumns(bt.length);
        gv_mpi_btButtons.setAdapter(new BtButtonGridAdapter(mContext, bt, pactInfo.getStatus()));
        gv_mpi_btButtons.setOnItemClickListener(gridButtonOnItemClickListener);
    }

    /**
     * Maps the tapped label back to its action. The adapter's getItem returns the label, so each
     * case here must match a constant used when building bt.
     */
    AdapterView.OnItemClickListener gridButtonOnItemClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String information = (String) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            switch (information) {
                case LX:
                    // Calls the tenant's phone and shows the given toast text when no number is
                    // available.
                    Utils.callPhone(pactInfo.getZukePhone(), "暂无客户电话!", instance);
                    break;
                case JZ:
                    // Bookkeeping needs the permission and a loaded contract with a house. A
                    // missing contract triggers a reload instead of opening the screen.
                    if (Utils.havePermissions(mContext, true, "index_tj_jz_tjjz")) {
                        if (pactInfo != null) {
                            if (pactInfo.getHouse() != null) {
                                bundle.putString("address", address);
                                bundle.putString("ChengZuId", pactId);
                                startActivity(new Intent(mContext, AddTenantIncomeAndExpenditureActivity.class).putExtras(bundle));
                            } else {
                                Utils.showToast(mContext, "房源不可用!");
                            }
                        } else {
                            Utils.showToast(mContext, "重新获取合同信息!");
                            getPactInfoData();
                        }
                    }
                    break;
                case TZ:
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_tz")) {
                        // getPactInfoBean returns null and starts a reload when the contract is
                        // not loaded yet, so a first tap can only show a toast.
                        if (getPactInfoBean() != null) {
                            if (pactInfo.getHouse() != null) {
                                // Statuses "13", "21" and "16" refuse quit-rent. Any other status
                                // passes house and status details to HousingOutRentActivity.
                                if ("13".equals(pactInfo.getStatus()) || "21".equals(pactInfo.getStatus()) || "16".equals(pactInfo.getStatus())) {
                                    Utils.showToast(mContext, "当前状态不可退租!");
                                } else {
                                    bundle.putString("ChengZuId", pactId);
                                    bundle.putString("address", address);
                                    bundle.putString("houseId", pactInfo.getHouse().getId());
                                    bundle.putString("parentHouseId", pactInfo.getHouse().getParentId());
                                    bundle.putString("houseStatus", pactInfo.getHouse().getHouseStatus());
                                    bundle.putString("shoudingStatus", pactInfo.getHouse().getShoudingStatus());
                                    startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                                }
                            } else {
                                Utils.showToast(mContext, "房源不可用!");
                            }
                        }
                    }
                    break;
                case CB:
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_cb")) {
                        Utils.showToast(mContext, "即将上线");
                    }
                    break;
                case FSDX:
                    if (pactInfo != null && "2".equals(pactInfo.getSigningStatus())) {
                        Utils.showToast(mContext, "合同已签字成功 无需通知!");
                    } else {
                        // The SMS is not sent when the contract is already signed ("2") or when no
                        // network is available.
                        if (Utils.isNetworkAvailable(mContext)) {
                            SendZkDZContract();
                        }
                    }
                    break;
                case FSDX_H:
                    Utils.showToast(mContext, "合同已签字 无需通知!");
                    break;
                // With the "fq_ht_zk_xg" house-type permission, an editable contract with status
                // "13" or "16" opens the quit-rent screen in edit mode (isSet 1). Any other
                // contract reopens signing in mode "0" when it is electronic, or "2" otherwise.
                case XG:
                    if (PermissionManager.instance() != null) {
                        if (PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_xg")) {
                            if ("1".equals(pactInfo.getIsCanEdit()) && "13".equals(pactInfo.getStatus())) {
                                bundle.putString("ChengZuId", pactId);
                                bundle.putString("address", address);
                                bundle.putString("houseId", pactInfo.getHouse().getId());
                                bundle.putString("parentHouseId", pactInfo.getHouse().getParentId());
                                bundle.putInt("isSet", 1);
                                startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                            } else if ("1".equals(pactInfo.getIsCanEdit()) && "16".equals(pactInfo.getStatus())) {
                                bundle.putString("ChengZuId", pactId);
                                bundle.putString("address", address);
                                bundle.putString("houseId", pactInfo.getHouse().getId());
                                bundle.putString("parentHouseId", pactInfo.getHouse().getParentId());
                                bundle.putInt("isSet", 1);
                                startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                            } else {
                                if ("1".equals(pactInfo.getIsElectron())) {
                                    qianyue("0");
                                } else {
                                    qianyue("2");
                                }
                            }
                        } else {
                            Utils.showToast(TenantContractDetailsActivity.this, "您没有权限!");
                        }
                    }
                    break;
                case ZF:
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_zf")) {
                        cancelPactDialog();
                    }
                    break;
                case CANCELTZ:
                    // Cancel quit uses the loaded contract's id, not pactId.
                    if (Utils.havePermissions(mContext, true, "fq_ht_zk_qxtz")) {
                        cancelQuitDialog(pactInfo.getId());
                    } else {
                        Utils.showToast(mContext, "您还没有权限");
                    }
                    break;
                case SPJL:
                    bundle.putString("type", "tenant");
                    bundle.putSerializable("PactInfo", pactInfo);
                    startActivity(new Intent(mContext, TenantOwnerContractApprovalActvity.class).putExtras(bundle));
                    break;
            }
        }
    };

    /**
     * The confirmation keeps the id it was given and refuses an empty one with a toast.
     */
    private void cancelQuitDialog(String pacTId) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (StringUtil.isNotEmpty(pacTId)) {
                            cancelQuit(pacTId);
                        } else {
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setMessage("您确定进行取消退租操作吗？取消退租后，合同及收支恢复到未退租之前的状态，请谨慎操作！");
        dialog.setButton("确定", listener);
        dialog.setButton2("取消", listener);
        dialog.show();
    }

    /**
     * Posts the contract id as chengzuId. On success it refreshes the tenant list screen if it
     * exists and finishes directly.
     */
    private void cancelQuit(String pactId) {
        String url = NetUrl.CANCEL_QUIT;
        JSONObject params = new JSONObject();
        params.put("chengzuId", pactId);
        AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                Utils.showToast(mContext, "操作成功");
                if (MyTenantActivity.instance != null) {
                    MyTenantActivity.instance.getListData();
                }
                finish();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Returns the loaded contract, or null after starting a reload and telling the user to retry.
     */
    private PactInfo getPactInfoBean() {
        if (pactInfo != null) {
            return pactInfo;
        } else {
            Utils.showToast(mContext, "重新获取合同信息!");
            getPactInfoData();
            return null;
        }
    }

    /**
     * 生成合同
     *
     * @param pactId
     */
    private void createPact(String pactId) {
        String url = NetUrl.CREATE_PACT;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pactId);
        jsonObject.put("status", 0);
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                try {
                    Utils.showToast(mContext, "生成正式合同成功!");
                    if (MyTenantActivity.instance != null) {
                        MyTenantActivity.instance.getListData();
                    }
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Posts the contract id with isAudited 1. On success it either reloads both lists of the open
     * unfinished-contract screen and switches it to list 1, or returns result 100 with a refresh
     * extra, then closes through forBack.
     */
    private void checkPact(String pactId) {
        String url = NetUrl.CHECK_PACT;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pactId);
        jsonObject.put("isAudited", 1);
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                try {
                    if (NoCompletedElectronicContractActivity.instance != null) {
                        NoCompletedElectronicContractActivity.instance.getListData(0);
                        NoCompletedElectronicContractActivity.instance.getListData(1);
                        NoCompletedElectronicContractActivity.instance.choosePager(1);
                    } else {
                        setResult(100, new Intent().putExtra("Intent", "刷新"));
                    }
                    forBack();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Uses the same endpoint as cancelPact but sends isDelete 1 instead of status 21. Result 100
     * is set only when the tenant list screen is not open.
     */
    private void deletePact(String pactId) {
        String url = NetUrl.CANCEL_PACT;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", pactId);
        jsonObject.put("isDelete", 1);
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                Utils.showToast(mContext, "操作成功");
                if (MyTenantActivity.instance != null) {
                    MyTenantActivity.instance.getListData();
                } else {
                    setResult(100, new Intent().putExtra("Intent", "刷新"));
                }
                forBack();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Loads the approval permissions for the workflow task. Each element of the JSON array in
     * "result" is stored as its string form, and a parse failure is ignored. setHtStatus runs
     * after success and after failure alike.
     */
    private void getAuthority(String taskid) {
        String url = NetUrl.ACCRADITATION_AUTHORITY;
        JSONObject params = new JSONObject();
        params.put("taskId", taskid);
        AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {//解析接口信息
                try {
                    JSONObject obj = JSON.parseObject(json);
                    String list = obj.getString("result");
                    List<Object> objects = JSON.parseArray(list);
                    for (Object object : objects) {
                        authorityList.add(object.toString());
                    }
                } catch (Exception e) {
                }
                setHtStatus();
            }

            @Override
            public void onFailure() {
                setHtStatus();
            }
        });
    }


    /**
     * Designated next approver, set through setAssgin. passOrRejectPact sends it when it is not
     * empty.
     */
    private String assginId;

    /**
     * Stores the approver id and passes the display value to the shared dialog, if one exists.
     */
    public void setAssgin(String assgin, String assginId) {
        this.assginId = assginId;
        if (TenantContractDialog.getInstance() != null) {
            TenantContractDialog.getInstance().setAssign(assgin);
        }
    }

    /**
     * Opens the shared approval dialog with the creator's nickname. Type "0" approves and "1"
     * rejects, and both require a non-empty remark, which is sent as the approval note.
     */
    public void showClosePageDialog(List<String> authority) {
        TenantContractDialog.getInstance().showDialog(this, true, pactInfo.getCreatMan().getNickName(), "该租客合同是否通过审批?", new OnClickHTDialog() {
            @Override
            public void setHTData(String htStatus, String type) {
                if (type.equals("0")) {//通过
                    if (StringUtil.isNotEmpty(htStatus)) {
                        passOrRejectPact(PASS, htStatus);
                    } else {
                        Utils.showToast(mContext, "请输入备注!");
                    }
                } else if (type.equals("1")) {
                    if (StringUtil.isNotEmpty(htStatus)) {
                        passOrRejectPact(REJECT, htStatus);
                    } else {
                        Utils.showToast(mContext, "请输入备注!");
                    }
                }
            }

            @Override
            public void setView() {
            }
        });
    }

    /**
     * Sends the approval decision for the workflow task. taskTargetType is "1" together with
     * designatedPersons when an approver was chosen, and "0" otherwise.
     */
    private void passOrRejectPact(String status, String remark) {
        String url = NetUrl.ZK_YZ_HETONGSHENPI;
        JSONObject params = new JSONObject();
        try {
            params.put("bizId", pactInfo.getId());
            params.put("taskId", pactInfo.getTaskId());
            params.put("id", pactId);
            params.put("remark", remark);
            params.put("status", status);
            if (StringUtil.isNotEmpty(assginId)) {
                params.put("designatedPersons", assginId);
                params.put("taskTargetType", "1");
            } else {
                params.put("taskTargetType", "0");
            }
            Log.e("TAG------", "获取审批权限URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {//解析接口信息
                try {
                    // Only a result code of "200" closes the screen with result 100. Any other
                    // code leaves it open.
                    if ("200".equals(Utils.jsonResult(mContext, json))) {
                        if ("1".equals(status)) {
                            Utils.showToast(mContext, "已通过审批!");
                            setResult(100, new Intent().putExtra("Intent", "刷新"));
                            forBack();
                        } else if ("0".equals(status)) {
                            Utils.showToast(mContext, "已驳回审批!");
                            setResult(100, new Intent().putExtra("Intent", "刷新"));
                            forBack();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Loads the QR and preview links, then sets the visibility of the code area and the preview
     * entry. The QR area appears only when qrCodeLink is a URL, and entry mode "4" hides
     * everything. It also recomputes isGeneratePact from the current contract.
     */
    private void getQrCodeUrl() {
        String url = NetUrl.GET_PACT_QR_CODE;
        JSONObject params = new JSONObject();
        params.put("id", pactId);
        AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {//解析接口信息
                try {
                    JSONObject obj = JSON.parseObject(json);
                    JSONObject jsonObject = JSON.parseObject(obj.getString("result"));
                    eContractLink = jsonObject.getString("eContractLink");
                    qrCodeLink = jsonObject.getString("qrCodeLink");
                    if ("4".equals(openEntry)) {
                        tv_mpi_green_button.setVisibility(View.GONE);
                        ll_mpi_Code.setVisibility(View.GONE);
                        tv_tfour_size1.setVisibility(View.GONE);
                    } else {

                        if (StringUtil.isUrl(qrCodeLink)) {
                            ll_mpi_Code.setVisibility(View.VISIBLE);
                            ll_mpi_qrCode.setVisibility(View.VISIBLE);
                            ll_mpi_qzCode.setVisibility(View.VISIBLE);
                        } else {
                            ll_mpi_Code.setVisibility(View.GONE);
                            ll_mpi_qrCode.setVisibility(View.GONE);
                            ll_mpi_qzCode.setVisibility(View.GONE);
                        }

                        if (StringUtil.isNotEmpty(eContractLink)) {
                            tv_tfour_size1.setVisibility(View.VISIBLE);
                        } else {
                            tv_tfour_size1.setVisibility(View.GONE);
                        }
                    }
                    if (pactInfo != null) {
                        if (StringUtil.isNotEmpty(pactInfo.getStatus())) {
                            // For example, status "20" with signing "2" gives true. Any other
                            // status, an empty signing status or a missing contract gives false.
                            if (pactInfo.getStatus().equals("20") && StringUtil.isNotEmpty(pactInfo.getSigningStatus())) {
                                if ("2".equals(pactInfo.getSigningStatus())) {
                                    isGeneratePact = true;
                                } else {
                                    isGeneratePact = false;
                                }
                            } else {
                                isGeneratePact = false;
                            }
                        } else {
                            isGeneratePact = false;
                        }
                    } else {
                        isGeneratePact = false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 获取签字码
     */
    private void getQzCodeUrl() {
        String url = NetUrl.GET_PACT_QZ_CODE;
        JSONObject params = new JSONObject();
        params.put("chengzuId", pactId);
        AbHttpManager.getInstance().post(mContext, url, params, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {//解析接口信息
                try {
                    JSONObject obj = JSON.parseObject(json);
                    mQzCode = obj.getString("result");
                    if (StringUtil.isNotEmpty(mQzCode)) {
                        toQzCodeDialog(mQzCode);
                    } else {
                        toQzCodeDialog(mQzCode);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Voids the contract by posting status 21, leaving out the id when pactId is empty. Only a
     * "200" result code shows the toast and closes the screen.
     */
    private void cancelPact() {
        String url = NetUrl.CANCEL_PACT;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(pactId)) {
                jsonObject.put("id", pactId);
            }
            jsonObject.put("status", 21);

            Log.e("TAG------", "合同作废URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String info) {
                Log.e("TAG------", "合同作废返回：" + info);
                try {
                    if ("200".equals(Utils.jsonResult(mContext, info))) {
                        Utils.showToast(mContext, "该合同作废成功!");
                        forBack();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * Grid adapter whose items are the action labels. The contract status passed in dims the
     * quit-rent button for statuses "13", "21" and "16".
     */
    class BtButtonGridAdapter extends BaseAdapter {
        private Context mContext;
        private String[] list;
        private String status = "";

        public BtButtonGridAdapter(Context context, String[] list, String status) {
            this.mContext = context;
            this.list = list;
            this.status = status;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated for every call, and initView rebinds the two shared view
            // fields to it. initView must therefore run before setData styles that position.
            convertView = View.inflate(mContext, R.layout.housingdetialsbottombar, null);
            initView(convertView);
            if (list[position] != null) {
                setData(list[position], position);
            }

            return convertView;

        }

        private ImageView iv_hibb_img;
        private TextView tv_hibb_name;

        private void initView(View convertView) {
            iv_hibb_img = (ImageView) convertView.findViewById(R.id.iv_hibb_img);
            tv_hibb_name = (TextView) convertView.findViewById(R.id.tv_hibb_name);
        }

        @SuppressLint("ResourceAsColor")
        private void setData(String str, int position) {
            switch (str) {
                case TZ:
                    if (!Utils.havePermissions(TenantContractDetailsActivity.this, false, "fq_ht_zk_tz")) {
                        iv_hibb_img.setAlpha((float) 0.4);
                        tv_hibb_name.setAlpha((float) 0.4);
                    } else if (StringUtil.isNotEmpty(status) && "13".equals(status) || "21".equals(status) || "16".equals(status)) {
                        iv_hibb_img.setAlpha((float) 0.4);
                        tv_hibb_name.setAlpha((float) 0.4);
                    }
                    iv_hibb_img.setImageResource(R.drawable.tui_zu_red);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.red_f91331));
                    tv_hibb_name.setText(str);
                    break;
                case JZ:
                    if (Utils.havePermissions(mContext, false, "index_tj_jz_tjjz")) {
                        iv_hibb_img.setImageResource(R.drawable.ji_zhang_orange);
                        tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.orange_fca400));
                        tv_hibb_name.setText(str);
                    } else {
                        iv_hibb_img.setImageResource(R.drawable.ji_zhang_orange);
                        tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.orange_fca400));
                        tv_hibb_name.setText(str);
                        iv_hibb_img.setAlpha((float) 0.4);
                        tv_hibb_name.setAlpha((float) 0.4);
                    }
                    break;
                case LX:
                    iv_hibb_img.setImageResource(R.drawable.pact_call_blue);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.blue_0faeff));
                    tv_hibb_name.setText(str);
                    break;
                case CB:
                    if (!Utils.havePermissions(TenantContractDetailsActivity.this, false, "fq_ht_zk_cb")) {
                        iv_hibb_img.setAlpha((float) 0.4);
                        tv_hibb_name.setAlpha((float) 0.4);
                    }
                    iv_hibb_img.setImageResource(R.drawable.copy_meter_green);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.green_new));
                    tv_hibb_name.setText(str);
                    break;
                case XG:
                    iv_hibb_img.setImageResource(R.drawable.reseticon);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.green_new));
                    tv_hibb_name.setText(str);
                    break;
                case SPJL:
                    iv_hibb_img.setImageResource(R.drawable.approval_record);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.blue_0faeff));
                    tv_hibb_name.setText(str);
                    break;
                case ZF:
                    if (!Utils.havePermissions(TenantContractDetailsActivity.this, false, "fq_ht_zk_zf")) {
                        iv_hibb_img.setAlpha((float) 0.4);
                        tv_hibb_name.setAlpha((float) 0.4);
                    }
                    iv_hibb_img.setImageResource(R.drawable.zuofei);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.deeppink));
                    tv_hibb_name.setText(str);
                    break;
                case FSDX:
                    iv_hibb_img.setImageResource(R.drawable.fasongduanxin);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.green_new));
                    tv_hibb_name.setText("发送短信");
                    break;
                case FSDX_H:
                    iv_hibb_img.setImageResource(R.drawable.fasongduanxin_h);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.hui999999));
                    tv_hibb_name.setText("发送短信");
                    break;
                case CANCELTZ:
                    iv_hibb_img.setImageResource(R.drawable.cancel_quit_data);
                    tv_hibb_name.setTextColor(mContext.getResources().getColor(R.color.red_f91331));
                    tv_hibb_name.setText(str);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Action behind the green button, chosen by the code that setHtStatus passes in. For example,
     * 3 generates the formal contract, 4 deletes, 6 renews, 7 and 8 page forward, 11 approves, 12
     * edits and 13 confirms.
     */
    class NextButtonOnClickListener implements View.OnClickListener {
        private int operation = -1;

        public NextButtonOnClickListener(int operation) {
            this.operation = operation;
        }

        @Override
        public void onClick(View v) {
            switch (operation) {
                case 1://确认
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_qr")) {
                        checkPactDialog();
                    }
                    break;
                case 2:
                    Utils.showToast(mContext, "租客还未签字!");
                    break;
                case 3://生成正式合同
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_sczsht")) {
                        if (StringUtil.isNotEmpty(isRead)) {

                            // An unread contract ("0") needs the preview to have been opened
                            // first. "1" or any other non-empty value goes straight to the
                            // confirmation dialog.
                            if ("0".equals(isRead) && isClickRead) {
                                createPactDialog();
                            } else if ("0".equals(isRead) && !isClickRead) {
                                showToast("请先预览电子合同后在生成电子合同");
                            } else if ("1".equals(isRead)) {
                                createPactDialog();
                            } else {
                                createPactDialog();
                            }

                        }
                    }
                    break;
                case 4://删除
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_sc")) {
                        deletePactDialog();
                    }
                    break;
                case 5:
                    Utils.showToast(TenantContractDetailsActivity.this, "合同待审批，不可续签!");
                    break;
                case 6://续签
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_xz")) {
                        // Statuses "13", "16" and "21" refuse renewal. Otherwise a house with
                        // shoudingStatus "1" shows a centered toast, and a null shoudingStatus
                        // does nothing.
                        if ("13".equals(pactInfo.getStatus()) || "16".equals(pactInfo.getStatus()) || "21".equals(pactInfo.getStatus())) {
                            Utils.showToast(mContext, "当前状态不可续签!");
                        } else {
                            String status = pactInfo.getHouse().getShoudingStatus();
                            if (status != null) {
                                if (status.equals("1")) {
                                    Toast toast = Toast.makeText(TenantContractDetailsActivity.this, "该房源已被预定，续租请前往房源详情", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                } else {

                                    qianYueDialog();
                                }
                            }
                        }
                    }
                    break;
                case 7://下一页
                    // Moves to the next page until the last one. For example, with six pages,
                    // moving from page 4 to page 5 reaches the last index, so the button text
                    // changes to "删除" and greys out.
                    if (vp_mpi_viewPager.getCurrentItem() != fragmentList.size() - 1) {
                        vp_mpi_viewPager.setCurrentItem(vp_mpi_viewPager.getCurrentItem() + 1);
                        if (vp_mpi_viewPager.getCurrentItem() == fragmentList.size() - 1) {
                            tv_mpi_green_button.setText("删除");
                            tv_mpi_green_button.setBackgroundResource(R.drawable.background_round_leftbutton_gray);
                        }
                    } else {
                        Utils.showToast(TenantContractDetailsActivity.this, "您没有权限!");
                    }
                    break;
                case 8:
                    if (vp_mpi_viewPager.getCurrentItem() != fragmentList.size() - 1) {
                        vp_mpi_viewPager.setCurrentItem(vp_mpi_viewPager.getCurrentItem() + 1);
                        if (vp_mpi_viewPager.getCurrentItem() == fragmentList.size() - 1) {
                            tv_mpi_green_button.setText("删除");
                        }
                    } else {
                        Utils.showToast(TenantContractDetailsActivity.this, "即将上线!");
                    }
                    break;
                case 9:
                    Utils.showToast(TenantContractDetailsActivity.this, "租客已退房!");
                    break;
                case 10:
                    Utils.showToast(TenantContractDetailsActivity.this, "租客已违约!");
                    break;
                case 11://审批
                    if (authorityList.size() > 0) {
                        showClosePageDialog(authorityList);
                    } else {
                        Utils.showToast(mContext, "暂未开启审批流程!");
                    }
                    break;
                case 12:
                    Bundle bundle = new Bundle();
                    if ("1".equals(pactInfo.getIsCanEdit()) && "13".equals(pactInfo.getStatus())) {
                        bundle.putString("ChengZuId", pactId);
                        bundle.putString("address", address);
                        bundle.putString("houseId", pactInfo.getHouse().getId());
                        bundle.putString("parentHouseId", pactInfo.getHouse().getParentId());
                        startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                    } else if ("1".equals(pactInfo.getIsCanEdit()) && "16".equals(pactInfo.getStatus())) {
                        bundle.putString("ChengZuId", pactId);
                        bundle.putString("address", address);
                        bundle.putString("houseId", pactInfo.getHouse().getId());
                        bundle.putString("parentHouseId", pactInfo.getHouse().getParentId());
                        startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));
                    } else {
                        if (pactInfo.getIsElectron().equals("1")) {
                            qianyue("0");
                        } else {
                            qianyue("2");
                        }
                    }
                    break;
                case 13://确认
                    if (Utils.havePermissions(TenantContractDetailsActivity.this, true, "fq_ht_zk_qr")) {
                        qianyue("1");
                    }
                    break;
            }
        }
    }


    /**
     * A child screen returning result 1001 closes this screen. Result 1002 is passed on to the
     * caller before closing. Nothing happens when data is null or the request code is -1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode != -1 && data != null) {
            switch (resultCode) {
                case 1001:
                    forBack();
                    break;
                case 1002:
                    setResult(1002);
                    forBack();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 签名提示框
     *
     * @param qzCode
     */
    private void toQzCodeDialog(String qzCode) {
        AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setMessage("若租客通过短信链接签完字，无法收到签约确认短信的验证码，您可使用下方的签字码，提供给租客，以便租客完成签约。（有效期为15分钟，再次进入此页面可重新获取）\n\n签字码：" + qzCode);
        isExit.setButton("我知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isExit.dismiss();
            }
        });
        isExit.show();
    }

}
