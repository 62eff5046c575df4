/*
 * Shows one owner contract. initData reads the openEntry, pactId and auditStatus extras, prepares
 * the tab fragments and calls getPactInfoData. When that request succeeds it stores the contract
 * in bean and then runs setYZHtStatus, setData and getData, in that order. getData fetches the
 * approval records and may append an approval tab; only then does it build the pager adapter and
 * tab titles and push the contract into the fragments through their static instances. The
 * openEntry value decides which buttons appear and what the bottom button does, either by
 * branching directly or, for entry "3", through the label that setYZHtStatus wrote onto that
 * button. Actions open other screens with bundled extras or post delete and approval requests,
 * after which forBack clears the static instances and finishes.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.FuZeRen;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.MyPrincipalBean;
import com.norlaria.agent.bean.OwnerPact;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.bean.RecordBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.interfaces.OnClickHTDialog;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.fragment.ExamineFragment;
import com.norlaria.agent.ui.fragment.OwnerContractInfoShowFragment;
import com.norlaria.agent.ui.fragment.OwnerIncomeAndExpenditureInfoShowFragment;
import com.norlaria.agent.ui.fragment.OwnerInfoFragment;
import com.norlaria.agent.ui.fragment.OwnerOutRentInfoShowFragment;
import com.norlaria.agent.ui.fragment.StepInfoShowFragment;
import com.norlaria.agent.ui.widget.TenantContractDialog;
import com.norlaria.agent.utils.PactUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and other screens reach this activity through the static instance field instead of
 * holding a reference. So the field must be set before any request callback runs, and cleared when
 * the screen closes.
 */
public class OwnerContractDetailsActivity extends BaseActivity {
    /**
     * Returns null before initView has run and after forBack has cleared the field.
     */
    public static OwnerContractDetailsActivity getInstance() {
        return instance;
    }

    /**
     * Assigned in initView and set back to null in forBack. getPactInfoData's callback writes the
     * fetched contract through it, and deletePact's callback reads the same kind of static field
     * on two other screens.
     */
    public static OwnerContractDetailsActivity instance;
    private ViewPager vp_oc_viewPager;
    private XTabLayout mTabLayout;
    private ImageView iv_oc_icon;
    private TextView tv_oc_address;
    private TextView tv_oc_phone;
    private TextView tv_oc_name;
    private TextView tv_oc_audit;
    private TextView tv_oc_init;
    private TextView tv_oc_time;
    private TextView tv_oc_price;
    private TextView tv_oc_zhiFu;

    private LinearLayout ll_oc_button_one;
    private LinearLayout ll_oc_button_two;
    private LinearLayout ll_oc_button_three;
    private LinearLayout ll_oc_button_four;
    private LinearLayout ll_oc_button_five;
    private LinearLayout ll_oc_button_six;
    private TextView tv_oc_next_button;
    private TextView tv_oc_type;
    private  LinearLayout mBhyy;
    private TextView mTVbhyy;
    /**
     * Pages of the view pager, kept in the same order as names. getData titles tab i with
     * names.get(i), so the two lists must grow together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * String resource ids of the tab titles. initView adds four fixed titles, initData may add a
     * fifth for the out-rent page, and getData may add the approval title last.
     */
    private List<Integer> names = new ArrayList<>();
    private List<RecordBean> mList = new ArrayList<>();
    private int position = 0;
    /**
     * Contract id from the intent. It is sent as "id" when the contract is fetched, as "bizId"
     * when the approval records are fetched, and as "id" when the contract is deleted or approved.
     */
    private String pactId = "";
    /**
     * Filled by setData from the contract's house. It is then reused in the extras of the
     * out-rent, edit and bookkeeping screens, so those clicks only carry an address after the
     * contract has loaded.
     */
    private String address = "";
    private String statusType;
    /**
     * Null until getPactInfoData succeeds. Most click handlers dereference it without a check, so
     * they rely on the fetch having finished first.
     */
    private OwnerPact bean;
    /**
     * Set to true by setYZHtStatus only when openEntry is "2" and auditStatus is "13", "16", "1"
     * or "2". While it is true, selecting page 3 does not relabel the bottom button.
     */
    private boolean addTuiZu = false;//是否添加退租
    private   OwnerContractInfoShowFragment ownerContractInfoShowFragment;
    private OwnerInfoFragment ownerInfoFragment;
    private OwnerIncomeAndExpenditureInfoShowFragment ownerIncomeAndExpenditureInfoShowFragment;
    private StepInfoShowFragment stepInfoShowFragment;
    private OwnerOutRentInfoShowFragment outRentFragment;
    private ExamineFragment examineFragment;
    /**
     * Intent extra that selects among three behaviours ("1", "2" and "3") in setYZHtStatus,
     * setData and nextOperation. Any other value leaves the buttons as the layout defines them.
     */
    private String openEntry;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // instance is assigned here, before any request is sent, because getPactInfoData's success
        // callback writes bean through instance.
        mContext = this;
        instance = this;
        // The layout is attached through addViewToParentLayout before the lookups below, because
        // findViewById searches the activity's current view hierarchy.
        View view = View.inflate(mContext, R.layout.activity_ownercontractdetails, null);
        addViewToParentLayout(view);

        vp_oc_viewPager = (ViewPager) findViewById(R.id.vp_oc_ViewPager);
        mTabLayout = (XTabLayout) gV(R.id.tl_mpi_layout);
        iv_oc_icon = (ImageView) findViewById(R.id.iv_oc_icon);
        tv_oc_address = (TextView) findViewById(R.id.tv_oc_address);
        tv_oc_phone = (TextView) findViewById(R.id.tv_oc_phone);
        tv_oc_name = (TextView) findViewById(R.id.tv_oc_name);
        tv_oc_audit = (TextView) findViewById(R.id.tv_oc_audit);
        tv_oc_init = (TextView) findViewById(R.id.tv_oc_init);
        tv_oc_time = (TextView) findViewById(R.id.tv_oc_time);
        tv_oc_price = (TextView) findViewById(R.id.tv_oc_price);
        tv_oc_zhiFu = (TextView) findViewById(R.id.tv_oc_zhiFu);

        ll_oc_button_one = (LinearLayout) findViewById(R.id.ll_oc_button_one);
        ll_oc_button_two = (LinearLayout) findViewById(R.id.ll_oc_button_two);
        ll_oc_button_three = (LinearLayout) findViewById(R.id.ll_oc_button_three);
        ll_oc_button_four = (LinearLayout) findViewById(R.id.ll_oc_button_four);
        ll_oc_button_five = (LinearLayout) findViewById(R.id.ll_oc_button_five);
        ll_oc_button_six = (LinearLayout) findViewById(R.id.ll_oc_button_six);
        tv_oc_next_button = (TextView) findViewById(R.id.tv_oc_next_button);
        tv_oc_type = (TextView) findViewById(R.id.tv_oc_type);
        mBhyy = (LinearLayout) findViewById(R.id.ll_bhyy);
        mTVbhyy = (TextView) findViewById(R.id.tv_bhyy);

        // The four fixed tab titles, in the same order as the first four fragments that initData
        // adds to fragmentList.
        names.add(R.string.Owner);
        names.add(R.string.contract);
        names.add(R.string.step);
        names.add(R.string.incomeandexpenditure);
    }

    /**
     * 设置被拒原因
     *
     * @param bhyy
     */
    public void setBHdata(String bhyy) {
        // Acts only when the loaded contract's audit status is "3"; for any other status the
        // reason panel is left as it is. bean must already be loaded when this is called, or the
        // status lookup fails.
        if(bean.getContractAuditStatus().equals("3")) {
            // A null or empty reason hides the panel, so stale text from an earlier call is not
            // shown.
            if (!StringUtil.isNotEmpty(bhyy)) {
                mBhyy.setVisibility(View.GONE);
            } else {
                mBhyy.setVisibility(View.VISIBLE);
                mTVbhyy.setText(bhyy);
                // The scrolling movement method together with horizontal scrolling keeps a long
                // reason on one line that the user can scroll, instead of wrapping it.
                mTVbhyy.setMovementMethod(ScrollingMovementMethod.getInstance());//滚动条
                mTVbhyy.setHorizontallyScrolling(true);
                mTVbhyy.setFocusable(true);
            }
        }
    }

    /**
     * Adds the status bar spacer and sets the fixed title text of the shared title bar.
     */
    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("合同详情");
    }

    /**
     * Runs after initView. It reads the intent extras and starts the contract fetch, then builds
     * the tab fragments. The adapter is not created here but in getData, once both network
     * requests have returned.
     */
    @Override
    protected void initData() {
        // Button three stays hidden for the whole life of the screen. It still gets a click
        // listener, but onClick has no case for it.
        ll_oc_button_three.setVisibility(View.GONE);
        openEntry = getIntent().getStringExtra("openEntry");
        pactId = getIntent().getStringExtra("pactId");
        //获取审核状态
        auditStatus = getIntent().getStringExtra("auditStatus");
        // Without a contract id the activity finishes. The code below still runs in this call, so
        // the fragment fields are set either way.
        if (StringUtil.isNotEmpty(pactId)) {
            getPactInfoData();
        } else {
            finish();
        }
        // All six fragment fields are filled, even for pages that may end up without a tab,
        // because later code calls outRentFragment.setData and examineFragment.setType
        // unconditionally.
        ownerInfoFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_oc_ViewPager, 6, new OwnerInfoFragment());
        ownerContractInfoShowFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_oc_ViewPager, 6, new OwnerContractInfoShowFragment());
        stepInfoShowFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_oc_ViewPager, 6, new StepInfoShowFragment());
        ownerIncomeAndExpenditureInfoShowFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_oc_ViewPager, 6, new OwnerIncomeAndExpenditureInfoShowFragment());
        outRentFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_oc_ViewPager, 6, new OwnerOutRentInfoShowFragment());
        examineFragment = Utils.restoredPageOf(getSupportFragmentManager(), R.id.vp_oc_ViewPager, 6, new ExamineFragment());
        ownerInfoFragment.setOpenEntry(openEntry);
        // Removes a title at index 4 if one is already there and clears fragmentList, so the
        // optional fifth tab and the base pages are not added twice.
        if (names.size() > 4) {
            names.remove(4);
        }
        fragmentList.clear();

        fragmentList.add(ownerInfoFragment);
        fragmentList.add(ownerContractInfoShowFragment);
        fragmentList.add(stepInfoShowFragment);
        fragmentList.add(ownerIncomeAndExpenditureInfoShowFragment);
        // The fifth tab depends on auditStatus. "1" adds the retreat title and "2" adds the breach
        // title, and both are backed by outRentFragment. Any other non-empty value adds no tab but
        // still hands pactId to examineFragment.
        if (StringUtil.isNotEmpty(auditStatus)) {
            if (auditStatus.equals("1")) {
                names.add(R.string.retreat);
                fragmentList.add(outRentFragment);
            } else if (auditStatus.equals("2")) {
                names.add(R.string.breach_contract);
                fragmentList.add(outRentFragment);
            }
            examineFragment.setPactId(pactId);

        }
        // The examine page is told it serves an owner contract whether or not its tab is shown.
        examineFragment.setType("owner");
    }

    /**
     * Fills the header from bean. It is called only from getPactInfoData's success path, after
     * setYZHtStatus, so bean is non-null here.
     */
    private void setData() {
        if (StringUtil.isNotEmpty(String.valueOf(bean.getZuJin()))) {
            tv_oc_price.setText(bean.getZuJin() + "元/月");
        }
        if (StringUtil.isNotEmpty(bean.getFangZhuName())) {
            tv_oc_name.setText(bean.getFangZhuName());
        }

        // Entry "2" shows the contract's real phone number. Every other entry shows the house
        // user's phone, and nothing when there is no house user or no phone.
        if (StringUtil.isNotEmpty(openEntry) && openEntry.equals("2")) {
            if (StringUtil.isNotEmpty(bean.getRealPhone())) {
                tv_oc_phone.setText(bean.getRealPhone());
            }


        } else {

            if (bean.getHouseUser() != null && StringUtil.isNotEmpty(bean.getHouseUser().getPhone())) {
                tv_oc_phone.setText(bean.getHouseUser().getPhone());
            }
        }
        // The lease start and due times are joined with "/" by PactUtils into one line.
        tv_oc_time.setText(PactUtils.splicTime(bean.getQizuTime(), bean.getDaoQiTime(), "/"));
        if(bean.getFangZhu() != null) {

            // The type label is set only for the two keys 新签 and 续签; any other key leaves the
            // label's layout text in place.
            if (StringUtil.isNotEmpty(bean.getFangZhu().getKey())) {
                if ("新签".equals(bean.getFangZhu().getKey())) {
                    tv_oc_type.setText(bean.getFangZhu().getKey());
                } else if ("续签".equals(bean.getFangZhu().getKey())) {
                    tv_oc_type.setText(bean.getFangZhu().getKey());
                }
            }
        }

        // The audit label depends on both the audit status code and the workflow flag, so the same
        // status can be shown differently depending on whether the workflow is enabled.
        PactUtils.setAuditStatus(mContext, tv_oc_audit, bean.getContractAuditStatus(), bean.getIsWorkflowOpened());
        // Stored in the field as well as shown, because several click handlers pass this address
        // to other screens.
        address = PactUtils.splicAddress(bean.getHouse());
        tv_oc_address.setText(address);
        PactUtils.setInRentStatus(mContext, tv_oc_init, bean.getStatus());
        // The payment type is normally present, because getPactInfoData puts an object with an
        // empty key in place of a missing zhifuType. The empty key is then skipped by the
        // emptiness check.
        if(bean.getZhifuType() != null) {
            if (StringUtil.isNotEmpty(bean.getZhifuType().getKey())) {
                tv_oc_zhiFu.setText(bean.getZhifuType().getKey());
            }
        }
    }

    public String getPactId() {
        return pactId;
    }
    /**
     * Returns null until the contract fetch has succeeded.
     */
    public OwnerPact getBean() {
        return bean;
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        ll_oc_button_one.setOnClickListener(this);
        ll_oc_button_two.setOnClickListener(this);
        ll_oc_button_three.setOnClickListener(this);
        ll_oc_button_four.setOnClickListener(this);
        ll_oc_button_five.setOnClickListener(this);
        ll_oc_button_six.setOnClickListener(this);
        tv_oc_next_button.setOnClickListener(this);
        tv_oc_address.setOnClickListener(this);
    }

    /**
     * Every key event passed here goes to forBack, whatever the keyCode is.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    /**
     * Clears the static instances of the owner info, contract info and income fragments and of
     * this activity before finishing, so later code that checks those fields sees null instead of
     * a closed screen. The step, out-rent and examine fragments are not cleared here.
     */
    public void forBack() {
        if (OwnerInfoFragment.getInstance() != null) {
            OwnerInfoFragment.setInstanceNull();
        }
        if (OwnerContractInfoShowFragment.getInstance() != null) {
            OwnerContractInfoShowFragment.setInstanceNull();
        }
        if (OwnerIncomeAndExpenditureInfoShowFragment.getInstance() != null) {
            OwnerIncomeAndExpenditureInfoShowFragment.setInstanceNull();
        }
        instance = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.ll_oc_button_one:
                // Opens the out-rent screen for this contract, with YZ "1" and the house and
                // parent house ids. Without the permission code only a toast is shown.
                if (Utils.havePermissions(mContext, true, "fq_ht_yz_tz")) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("ChengZuId", bean.getId());
                    bundle2.putString("address",address);
                    bundle2.putString("houseId",bean.getHouse().getId());
                    bundle2.putString("parentHouseId",bean.getHouse().getParentId());
                    bundle2.putString("YZ", "1");
                    startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle2));
                } else {
                    Utils.showToast(mContext, "您还没有权限!");
                }
                break;
            case R.id.ll_oc_button_two:
                // Calls the house user's phone through Utils.callPhone, with the message to show
                // when there is no number. With no house user at all, the same message is shown as
                // a toast.
                if (bean.getHouseUser() != null) {
                    Utils.callPhone(bean.getHouseUser().getPhone(), "暂无客户电话!", instance);
                } else {
                    Utils.showToast(mContext, "暂无客户电话!");
                }
                break;
            case R.id.ll_oc_button_five:
                // When PermissionManager has no instance, the click does nothing at all and shows
                // no toast.
                if (PermissionManager.instance() != null) {
                    if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_sc")) {
                        deletePactDialog();
                    } else {
                        Utils.showToast(this, "您没有权限!");
                    }
                }
                break;
            case R.id.ll_oc_button_six:
                //修改合同
                if (PermissionManager.instance() != null) {
                    if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_xg")) {
                        Bundle editbundle = new Bundle();

                        // An editable contract in status "1" or "2" opens the out-rent screen in
                        // edit mode, marked with isSet 1. Every other case goes to the owner
                        // signing screen pre-filled with the full contract through yzQianYue("1").
                        if ("1".equals(bean.getIsCanEdit()) && "1".equals(bean.getStatus())) {
                            editbundle.putString("ChengZuId", bean.getId());
                            editbundle.putString("address",address);
                            editbundle.putString("houseId",bean.getHouse().getId());
                            editbundle.putString("parentHouseId",bean.getHouse().getParentId());
                            editbundle.putString("YZ", "1");
                            editbundle.putInt("isSet", 1);
                            startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(editbundle));
                        } else if ("1".equals(bean.getIsCanEdit()) && "2".equals(bean.getStatus())) {
                            editbundle.putString("ChengZuId", bean.getId());
                            editbundle.putString("address",address);
                            editbundle.putString("houseId",bean.getHouse().getId());
                            editbundle.putString("parentHouseId",bean.getHouse().getParentId());
                            editbundle.putString("YZ", "1");
                            editbundle.putInt("isSet", 1);
                            startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(editbundle));

                        } else {
                            yzQianYue("1");
                        }

                    } else {
                        Utils.showToast(this, "您没有权限!");
                    }
                }
                break;
            case R.id.ll_oc_button_four: {
                // Opens the owner bookkeeping screen with the address and the contract id as
                // HetongNo. A missing permission dims the button to 0.4 alpha instead of opening
                // it. A contract that has not loaded yet is fetched again.
                if (Utils.havePermissions(mContext, true, "index_tj_jz_tjjz")) {//合同添加记账
                    if (bean != null) {
                        if (bean.getHouse() != null) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("address", address);
                            bundle3.putString("HetongNo", pactId);
                            startActivity(new Intent(mContext, AddOwnerIncomeAndExpenditureActivity.class).putExtras(bundle3));
                        } else {
                            Utils.showToast(mContext, "房源不可用!");
                        }
                    } else {
                        Utils.showToast(mContext, "重新获取合同信息!");
                        getPactInfoData();
                    }
                } else {
                    ll_oc_button_four.setAlpha((float) 0.4);
                }
            }

            break;

            // The bottom button's action depends on openEntry and, for entry "3", on the label
            // that setYZHtStatus wrote.
            case R.id.tv_oc_next_button: //下一步操作 根据合同状态设置
                nextOperation();
                break;
            case R.id.tv_oc_address:
                //查看房源详情
                Bundle bundle = new Bundle();
                // Opens the house details screen by house id. The id is read from bean without a
                // check, so this needs a loaded contract with a house.
                bundle.putSerializable("id", bean.getHouse().getId());
                startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * Entry "1" branches on statusType: only "9" starts an action, renewal through yzQianYue("2"),
     * and the other branches only show a toast when the permission is missing. Entry "2" asks the
     * server for approval actions on the contract's task. Entry "3" compares the button's current
     * text, so those labels must match the ones setYZHtStatus sets exactly.
     */
    private void nextOperation() {
        if("1".equals(openEntry)) {
            if("6".equals(statusType)) {
                if (PermissionManager.instance() != null
                        && !PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_qr")) {
                    Utils.showToast(this, "您没有权限!");
                }
            }else if("7".equals(statusType)) {
                if (PermissionManager.instance() != null
                        && !PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_sczsht")) {
                    Utils.showToast(this, "您没有权限!");
                }
            }else if("9".equals(statusType)){//续租
                if (PermissionManager.instance() != null) {
                    if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_xz")) {
                        yzQianYue("2");
                    } else {
                        Utils.showToast(this, "您没有权限!");
                    }
                }
            }else if("8".equals(statusType)){//删除合同
                if (PermissionManager.instance() != null
                        && !PermissionManager.instance().judgeHouseTypePower("fq_ht_zk_sc")) {
                    Utils.showToast(this, "您没有权限!");
                }
            }
        }else if("2".equals(openEntry)) {
            getAuthority(bean.getTaskId());
        } else if ("3".equals(openEntry)) {
            // For example, entry "3" with label 续租 and the renewal permission opens the signing
            // screen with reset "2", where only the new start time is pre-filled.
            if (tv_oc_next_button.getText().toString().equals("续租")) {
                if (PermissionManager.instance() != null) {
                    if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_xz")) {
                        yzQianYue("2");
                    } else {
                        Utils.showToast(this, "您没有权限!");
                    }
                }
            } else if (tv_oc_next_button.getText().toString().equals("删除")) {//删除合同
                if (PermissionManager.instance() != null) {
                    if (PermissionManager.instance().judgeHouseTypePower("fq_ht_yz_sc")) {
                        deletePactDialog();
                    } else {
                        Utils.showToast(this, "您没有权限!");
                    }
                }
            } else if (tv_oc_next_button.getText().toString().equals("修改")) {//修改合同
                Bundle editbundle = new Bundle();
                // Unlike button six, this edit path is used for statuses "13" and "16" and puts no
                // isSet flag into the extras. Anything else falls back to re-signing with the full
                // contract copied.
                if ("1".equals(bean.getIsCanEdit()) &&"13".equals(bean.getStatus())) {
                    editbundle.putString("ChengZuId", bean.getId());
                    editbundle.putString("address",address);
                    editbundle.putString("houseId",bean.getHouse().getId());
                    editbundle.putString("parentHouseId",bean.getHouse().getParentId());
                    editbundle.putString("YZ", "1");
                    startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(editbundle));
                } else if ("1".equals(bean.getIsCanEdit()) &&"16".equals(bean.getStatus())) {
                    editbundle.putString("ChengZuId", bean.getId());
                    editbundle.putString("address",address);
                    editbundle.putString("houseId",bean.getHouse().getId());
                    editbundle.putString("parentHouseId",bean.getHouse().getParentId());
                    editbundle.putString("YZ", "1");
                    startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(editbundle));

                }else {

                    yzQianYue("1");
                }
            }
        }
    }
    /**
     * 删除合同
     */
    private void deletePactDialog() {
        // One listener serves both dialog buttons and tells them apart by the button id it
        // receives. The negative button only closes the dialog.
        DialogInterface.OnClickListener OnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                switch (arg1) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        // Deleting needs either pactId or a loaded contract id. When pactId is
                        // empty, the contract's own id is copied into it before the request is
                        // sent.
                        if (!StringUtil.isNotEmpty(pactId) && (bean == null || !StringUtil.isNotEmpty(bean.getId()))){
                            Utils.showToast(mContext, "没有获取到有效的合同标识!");
                        }else {
                            if (!StringUtil.isNotEmpty(pactId)) {
                                pactId = bean.getId();
                            }

                            deletePact(pactId);
                        }
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog alertDialog = builder.create();
        alertDialog.setMessage("确定要删除此合同吗？\n删除合同将会删除合同内所有的收支");
        // With this older API, setButton registers the positive button and setButton2 the negative
        // one, which matches the two cases of the listener above.
        alertDialog.setButton("确定", OnClickListener);
        alertDialog.setButton2("取消", OnClickListener);
        alertDialog.show();
    }

    /**
     * Posts the contract id with isDelete 1. The message in deletePactDialog says that deleting
     * the contract also deletes all its income and expenditure records.
     */
    private void deletePact(String pactId) {

        String pacturl = NetUrl.DELETE_PACT;
        JSONObject ja = new JSONObject();
        ja.put("id", pactId);
        ja.put("isDelete", 1);
        // onFailure does nothing, so a failed delete leaves the screen open without any message.
        AbHttpManager.getInstance().post(mContext, pacturl, ja, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onFailure() {

            }
            @Override
            public void onSuccess(String response) {
                Utils.showToast(mContext, "操作成功");
                // Refreshes the first list screen that is still open, trying MyTenantActivity
                // first. If neither is open, it returns result code 100 with the extra "刷新" to the
                // caller, and in every case the screen then closes.
                if(MyTenantActivity.instance != null){
                    MyTenantActivity.instance.getListData();
                }else if(ContractApprovalActvity.instance != null){
                    ContractApprovalActvity.instance.getListData();
                } else {
                    setResult(100,new Intent().putExtra("Intent","刷新"));
                }
                forBack();
            }
        });
    }
    /**
     * 业主签约
     * @param reset
     */
    private void yzQianYue(String reset) {
        // Builds a PersonInfo from the contract and opens the owner signing screen. reset "1"
        // copies the whole contract for re-signing, while reset "2" (renewal) copies only the
        // identity fields plus a start time. A null bean returns before anything is opened.
        Bundle bundle = new Bundle();
        PersonInfo personInfo = new PersonInfo();

        if(bean == null) {
            return;
        }

        //房源地址
        if(StringUtil.isNotEmpty(bean.getHouseAddr())) {
            personInfo.setHouseAddress(PactUtils.splicAddress(bean.getHouseId()));
        }
        //房源id
        if (bean.getHouseId() != null && StringUtil.isNotEmpty(bean.getHouseId().getId())) {
            personInfo.setHouseId(bean.getHouseId().getId());
        }
        if (StringUtil.isNotEmpty(bean.getIsDaili())) {
            personInfo.setIsDaili(bean.getIsDaili());
        }
        //业主姓名
        if (StringUtil.isNotEmpty(bean.getFangZhuName())) {
            personInfo.setName(bean.getFangZhuName());
        }
        //业主手机号
        if (StringUtil.isNotEmpty(bean.getRealPhone())) {
            personInfo.setPhone(bean.getRealPhone());
        }
        //证件类型
        if (bean.getHouseUser() != null && StringUtil.isNotEmpty(bean.getHouseUser().getCertificateType())) {
            personInfo.setCertificateType(bean.getHouseUser().getCertificateType());
            // Certificate type "1" takes the ID number from the contract's real ID field. Every
            // other type takes it from the house user's record.
            if ("1".equals(bean.getHouseUser().getCertificateType())) {
                if (StringUtil.isNotEmpty(bean.getRealShenfenzheng())) {
                    personInfo.setSfzNo(bean.getRealShenfenzheng());
                }
            } else {
                if (StringUtil.isNotEmpty(bean.getHouseUser().getSfzNo())) {
                    personInfo.setSfzNo(bean.getHouseUser().getSfzNo());
                }
            }
        }
        //代理合同编号
        if (StringUtil.isNotEmpty(bean.getDailiHetongNo())) {
            personInfo.setDailiHetongNo(bean.getDailiHetongNo());
        }
        // Only the full re-sign copies the emergency contact, bank card, agent, term, money, time,
        // picture, fee, staff and store fields.
        if ("1".equals(reset)) {
            if (bean.getHouseUser() != null) {

                //紧急联系人
                if (StringUtil.isNotEmpty(bean.getHouseUser().getEmergencyPeo())) {
                    personInfo.setEmergencyPeo(bean.getHouseUser().getEmergencyPeo());
                }
                //紧急联系人电话
                if (StringUtil.isNotEmpty(bean.getHouseUser().getEmergencyPeoPhone())) {

                    personInfo.setEmergencyPeoPhone(bean.getHouseUser().getEmergencyPeoPhone());
                }
                //房东 开户行银行卡姓名
                if (StringUtil.isNotEmpty(bean.getHouseUser().getCardName())) {
                    personInfo.setCardName(bean.getHouseUser().getCardName());
                }
                //房东 开户行银行卡号
                if (StringUtil.isNotEmpty(bean.getHouseUser().getCardNo())) {
                    personInfo.setCardNo(bean.getHouseUser().getCardNo());
                }

                //房东 开户行银行卡类型
                if (StringUtil.isNotEmpty(bean.getHouseUser().getCardType())) {
                    personInfo.setCardType(bean.getHouseUser().getCardType());
                }

                //房东 开户行银行卡支行
                if (StringUtil.isNotEmpty(bean.getHouseUser().getCardTypeZhihang())) {
                    personInfo.setCardTypeZhihang(bean.getHouseUser().getCardTypeZhihang());
                }
            }
            //代理人姓名
            if (StringUtil.isNotEmpty(bean.getDailirenName())) {
                personInfo.setDailirenName(bean.getDailirenName());
            }
            //代理人手机号
            if (StringUtil.isNotEmpty(bean.getDailirenPhone())) {
                personInfo.setDailirenPhonen(bean.getDailirenPhone());
            }
            //代理人身份证
            if (StringUtil.isNotEmpty(bean.getDailirenSfz())) {
                personInfo.setDailirenSfz(bean.getDailirenSfz());
            }
            //代理人身份证类型
            if (StringUtil.isNotEmpty(bean.getDailirenSfzType())) {
                personInfo.setDailirenSfzType(bean.getDailirenSfzType());
            }
            if (bean.getFangZhu() != null) {
                personInfo.setFangzhu(bean.getFangZhu());
            }
            //开始时间
            if (StringUtil.isNotEmpty(bean.getQizuTime())){
                personInfo.setStartTime(bean.getQizuTime());
            }

            //截止时间
            if (StringUtil.isNotEmpty(bean.getDaoQiTime())) {
                personInfo.setEndTime(bean.getDaoQiTime());
            }
            //租金
            personInfo.setRent(bean.getZuJin());
            //押金
            personInfo.setPledge(bean.getYajin());
            //免租期
            if (StringUtil.isNotEmpty(bean.getMianzuDay())) {
                personInfo.setMianzuDay(bean.getMianzuDay());
            }
            //支付方式
            personInfo.setPayWay(bean.getZhifuType().getKey());
            personInfo.setPayId(bean.getZhifuType().getId());
            //签订时间
            if (StringUtil.isNotEmpty(bean.getQiandingTime())){
                personInfo.setQiandingTime(bean.getQiandingTime());
            }
            //交房时间
            if (StringUtil.isNotEmpty(bean.getDeliverTime())) {
                personInfo.setDeliverTime(bean.getDeliverTime());
            }
            //装修开始时间
            if (StringUtil.isNotEmpty(bean.getDecorationBeginTime())) {
                personInfo.setDecorationBeginTime(bean.getDecorationBeginTime());
            }
            //装修结束时间
            if (StringUtil.isNotEmpty(bean.getDecorationEndTime())) {
                personInfo.setDecorationEndTime(bean.getDecorationEndTime());
            }
            //备注
            if (StringUtil.isNotEmpty(bean.getRemark())) {
                personInfo.setRemark(bean.getRemark());
            }
            //图片
            if (bean.getPicList() != null && bean.getPicList().size() > 0) {
                personInfo.setPicList(bean.getPicList());
            }
            //其他费用
            if (StringUtil.isNotEmpty(bean.getOtherFeeData())) {
                // Other fees are stored on the contract as a JSON array string and parsed here
                // into a MyCostBean list.
                personInfo.setOtherFeeData(JSONObject.parseArray(bean.getOtherFeeData(), MyCostBean.class));
            }
            //负责人
            if (bean.getFzrList() != null && bean.getFzrList().size() > 0) {
                // Each responsible person becomes a MyPrincipalBean carrying the user's id and
                // nickname. Type codes "0", "1", "2", "3" and "5" get a position label, while any
                // other code keeps the type but leaves the position unset.
                List<MyPrincipalBean> fzrList = new ArrayList<>();
                for (FuZeRen fuZeRen : bean.getFzrList()) {
                    MyPrincipalBean fzrBean = new MyPrincipalBean();
                    if(fuZeRen.getJjrUser() != null) {

                        if (StringUtil.isNotEmpty(fuZeRen.getJjrUser().getId()) ) {
                            //用户id
                            fzrBean.setUserid(fuZeRen.getJjrUser().getId());
                        }
                        //用户名称
                        if (StringUtil.isNotEmpty(fuZeRen.getJjrUser().getNickName())) {
                            fzrBean.setT_fzr_name(fuZeRen.getJjrUser().getNickName());
                        }
                    }
                    if (StringUtil.isNotEmpty(fuZeRen.getType()) ) {
                        //类型
                        fzrBean.setType(fuZeRen.getType());
                        if ("0".equals(fuZeRen.getType())) {
                            fzrBean.setT_fzr_position("签约人");
                        } else if ("1".equals(fuZeRen.getType())) {
                            fzrBean.setT_fzr_position("文秘");
                        } else if ("2".equals(fuZeRen.getType())) {
                            fzrBean.setT_fzr_position("呼叫中心文秘");
                        } else if ("3".equals(fuZeRen.getType())) {
                            fzrBean.setT_fzr_position("管家");
                        } else if ("5".equals(fuZeRen.getType())) {
                            fzrBean.setT_fzr_position("业务员");
                        }
                    }
                    // jjrUserid is always cleared, whatever the source record held.
                    fzrBean.setJjrUserid("");
                    fzrList.add(fzrBean);
                }
                personInfo.setFzrList(fzrList);
            }

            //所属门店信息
            if (bean.getBuMenId() != null) {
                if (StringUtil.isNotEmpty(bean.getBuMenId().getName())) {
                    personInfo.setBuMenName(bean.getBuMenId().getName());
                }
                if (StringUtil.isNotEmpty(bean.getBuMenId().getId())) {
                    personInfo.setBuMenId(bean.getBuMenId().getId());
                }
            }


        } else if ("2".equals(reset)) {
            // For renewal the new term starts at the old contract's due time. Without a due time,
            // no start time is set.
            if (StringUtil.isNotEmpty(bean.getDaoQiTime())){
                personInfo.setStartTime(bean.getDaoQiTime());
            }
        }
        // Both modes send XinQianAndXuQian "2" and also pass reset as its own extra, besides
        // storing it in PersonInfo. The contract id goes as bizid.
        personInfo.setXinQianAndXuQian("2");
        personInfo.setReset(reset);
        bundle.putSerializable("PersonInfo", personInfo);
        bundle.putString("reset", reset);
        bundle.putString("bizid", bean.getId());
        startActivity(new Intent(mContext, OwnerSigningActivity.class).putExtras(bundle));
    }

    /**
     * The text view most recently highlighted by setTextViewColor, or null before its first call.
     */
    private TextView textView;

    //布局颜色变化
    private void setTextViewColor(TextView tv) {
        // Turns the previous highlighted text back to black and the new one green, so at most one
        // text view is highlighted at a time.
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.black));
        }
        tv.setTextColor(getResources().getColor(R.color.green_style));
        textView = tv;
    }

    /**
     * Called from onPageSelected with the page index. Page 3 is the income tab. Page 4 is the
     * out-rent tab when auditStatus is "1" or "2"; otherwise it is the approval tab, if that tab
     * exists, and nothing happens. Page 5 exists only when both optional tabs were added.
     */
    private void chooseViewPager(int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                // In approval entry the label becomes 审批, unless setYZHtStatus set addTuiZu, in
                // which case the label is left as it was.
                if ("2".equals(openEntry)) {
                    if (!addTuiZu) {
                        tv_oc_next_button.setText("审批");
                    }
                }
                // Loads the income list only when it is still empty, so going back to this tab
                // does not fetch it again.
                if (OwnerIncomeAndExpenditureInfoShowFragment.instance != null && OwnerIncomeAndExpenditureInfoShowFragment.instance.getList().size() < 1) {
                    OwnerIncomeAndExpenditureInfoShowFragment.instance.autoRefresh();

                }
                break;
            case 4:
                if ("1".equals(auditStatus) || "2".equals(auditStatus)) {

                    if ("2".equals(openEntry)) {
                        tv_oc_next_button.setText("审批");
                    }
                    // The out-rent list is likewise loaded only while it is empty.
                    if (outRentFragment != null && outRentFragment.getList().size() < 1) {
                        outRentFragment.getData();
                    }

                }

                break;
            case 5:
                if ("2".equals(openEntry)) {
                    tv_oc_next_button.setText("审批");
                }
                break;

        }

    }

    /**
     * 获取业主合同信息
     */
    public void getPactInfoData() {
        // Requests the contract by pactId with isApp 1 and the flags that ask for the responsible
        // people, the owner and the house. onFailure does nothing, so a failed request leaves the
        // screen empty.
        String url = NetUrl.GET_CONTRACT_OWNER;
        JSONObject ja = new JSONObject();
        try {
            ja.put("id", pactId);
            //是否app 添加这个字段传1
            ja.put("isApp", 1);
            ja.put("isGetFuzeren", 1);
            ja.put("isGetYeZu", 1);
            ja.put("isGetHouse", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, ja, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onFailure() {

            }
            @Override
            public void onSuccess(String response) {
                try {

                    ResultObj result = new ResultObj<OwnerPact>();

                    JSONObject jb = JSONObject.parseObject(response);
                        // When result.zhifuType is missing or an empty string, it is replaced by
                        // {"id":"","key":""}. Code that calls getZhifuType().getKey() then gets an
                        // empty string instead of a null object. If result itself is missing, the
                        // exception is caught and printed, and nothing is shown.
                        Object zhifuType =jb.getJSONObject("result").get("zhifuType");

                        if (zhifuType ==null || zhifuType.toString().length()==0) {
                            JSONObject obj = new JSONObject(2);
                            obj.put("id","");
                            obj.put("key","");
                            jb.getJSONObject("result").put("zhifuType",obj);
                        }

                    response = jb.toString();
                    // The Gson TypeToken only supplies the generic type ResultObj<OwnerPact>;
                    // fastjson does the parsing.
                    Type listType = new TypeToken<ResultObj<OwnerPact>>() {
                    }.getType();


                    result = JSON.parseObject(response, listType);
                    if (result.getResult() != null) {

                        // The order matters. setYZHtStatus and setData read bean, and getData
                        // needs the contract's workflow flag to decide on the approval tab. A
                        // result without a contract shows a toast and closes the screen.
                        bean = (OwnerPact) result.getResult();
                        instance.bean = bean;
                        setYZHtStatus();
                        setData();
                        getData(bean);
                    } else {
                        Utils.showToast(mContext, "当前无业主合同");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the first page of up to 10 approval records for pactId, then finishes the pager
     * setup. Because the adapter is created only here, the pager stays empty until both requests
     * have succeeded.
     */
    private void getData(OwnerPact ownerPact) {
        String url = NetUrl.OWNER_ACCRADITATION_RECORD;
        JSONObject ja = new JSONObject();
        try {
            ja.put("bizId", pactId);
            ja.put("pageNo", 1);
            ja.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, ja, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    String result = Utils.jsonResult(mContext, response);
                    if ("200".equals(result)) {//请求成功
                        //审批记录
                        Type listType = new TypeToken<ResultArray<RecordBean>>() {
                        }.getType();
                        ResultArray<RecordBean> resultArray = JSON.parseObject(response.toString(), listType);
                        if (resultArray.getResult() != null) {
                            if (resultArray.getResult().getList() != null) {
                                mList = resultArray.getResult().getList();
                            }
                        }
                        // The approval tab is added when the workflow is enabled ("1") or when any
                        // approval record exists. It is always the last tab.
                        if (ownerPact.getIsWorkflowOpened().equals("1")) {
                            names.add(R.string.shen_pi);
                            fragmentList.add(examineFragment);
                        } else if (mList.size() != 0) {
                            names.add(R.string.shen_pi);
                            fragmentList.add(examineFragment);
                        }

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
                        vp_oc_viewPager.setAdapter(mFragmentPagerAdapter);
                        // The offscreen limit equals the number of titles, which is always at
                        // least the pages minus one, so every page stays alive. For example, 6
                        // tabs give a limit of 6 for 5 neighbours, which keeps the static fragment
                        // instances set while tabs are switched.
                        vp_oc_viewPager.setOffscreenPageLimit(names.size());
                        mTabLayout.setxTabDisplayNum(names.size());
                        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
                        mTabLayout.setupWithViewPager(vp_oc_viewPager);
                        // Tab titles are assigned by index from names, which relies on names and
                        // fragmentList having the same length.
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            mTabLayout.getTabAt(i).setText(names.get(i));
                        }
                        vp_oc_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                        // Pushes the loaded contract into the fragments, two of them through their
                        // static instances. An exception here, including a null instance, is
                        // caught by the empty catch below, and nothing after it runs.
                        OwnerInfoFragment.instance.setData();
                        OwnerContractInfoShowFragment.instance.setData();
                        stepInfoShowFragment.setData();
                        outRentFragment.setData();
                    }
                } catch (Exception e) {


                }
            }
        });
    }

    /**
     * Sets the buttons' visibility and the bottom button's label from openEntry, the workflow
     * flag, the audit status and the contract status. nextOperation later reads that label for
     * entry "3". A missing house user or phone dims the call button to 0.4 alpha.
     */
    private void setYZHtStatus() {
        if (bean.getHouseUser() != null) {
            if (!StringUtil.isNotEmpty(bean.getHouseUser().getPhone())) {
                ll_oc_button_two.setAlpha((float) 0.4);
            }
        } else {
            ll_oc_button_two.setAlpha((float) 0.4);
        }

        if ("3".equals(openEntry)) {
            //是否启用流程审批 0 不启用 1启用
            if (StringUtil.isNotEmpty(bean.getIsWorkflowOpened())) {
                //启用流程审批1
                if ("1".equals(bean.getIsWorkflowOpened())) {
                    // With the workflow enabled, audit status "3" shows 修改 when the contract is
                    // editable, and hides the bottom button otherwise. Audit status "2" picks the
                    // action from the contract status. Audit status "0" or "1", or an empty one,
                    // hides both the bottom button and button five.
                    if (StringUtil.isNotEmpty(bean.getContractAuditStatus())) {
                        if ("3".equals(bean.getContractAuditStatus())) {
                            //被拒
                            ll_oc_button_two.setVisibility(View.VISIBLE);
                            ll_oc_button_four.setVisibility(View.VISIBLE);
                            if (bean.getIsCanEdit().equals("1")) {
                                tv_oc_next_button.setText("修改");
                            } else {
                                tv_oc_next_button.setVisibility(View.GONE);
                            }
                        } else if ("2".equals(bean.getContractAuditStatus())) {
                            if (bean != null && StringUtil.isNotEmpty(bean.getStatus())) {
                                // For example, with audit status "2" and contract status "17", the
                                // label becomes 续租, and buttons one, two and four show while five
                                // hides. Statuses "1", "16", "2" and "21" show 删除 instead and hide
                                // button one.
                                if ("0".equals(bean.getStatus()) || "17".equals(bean.getStatus())) {
                                    tv_oc_next_button.setText("续租");
                                    ll_oc_button_one.setVisibility(View.VISIBLE);
                                    ll_oc_button_two.setVisibility(View.VISIBLE);
                                    ll_oc_button_four.setVisibility(View.VISIBLE);
                                    ll_oc_button_five.setVisibility(View.GONE);
                                } else if ("1".equals(bean.getStatus()) || "16".equals(bean.getStatus())) {
                                    tv_oc_next_button.setText("删除");
                                    tv_oc_next_button.setVisibility(View.VISIBLE);
                                    ll_oc_button_one.setVisibility(View.GONE);
                                    ll_oc_button_two.setVisibility(View.VISIBLE);
                                    ll_oc_button_four.setVisibility(View.VISIBLE);
                                    ll_oc_button_five.setVisibility(View.GONE);
                                } else if ("2".equals(bean.getStatus()) || "21".equals(bean.getStatus())) {
                                    tv_oc_next_button.setText("删除");
                                    tv_oc_next_button.setVisibility(View.VISIBLE);
                                    ll_oc_button_one.setVisibility(View.GONE);
                                    ll_oc_button_two.setVisibility(View.VISIBLE);
                                    ll_oc_button_four.setVisibility(View.VISIBLE);
                                    ll_oc_button_five.setVisibility(View.GONE);
                                }
                            }

                        } else if ("0".equals(bean.getContractAuditStatus())||"1".equals(bean.getContractAuditStatus())) {
                            ll_oc_button_five.setVisibility(View.GONE);
                            tv_oc_next_button.setVisibility(View.GONE);
                            ll_oc_button_two.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_oc_button_five.setVisibility(View.GONE);
                        tv_oc_next_button.setVisibility(View.GONE);
                        ll_oc_button_two.setVisibility(View.VISIBLE);
                    }
                } else if ("0".equals(bean.getIsWorkflowOpened())) {

                    //不启用流程审批0
                    if (bean != null && StringUtil.isNotEmpty(bean.getStatus())) {
                        // Without the workflow, the contract status alone decides. It follows the
                        // same groups as above, except that status "13" joins the delete group.
                        if ("0".equals(bean.getStatus()) || "17".equals(bean.getStatus())) {
                            tv_oc_next_button.setText("续租");
                            ll_oc_button_one.setVisibility(View.VISIBLE);
                            ll_oc_button_two.setVisibility(View.VISIBLE);
                            ll_oc_button_four.setVisibility(View.VISIBLE);
                            ll_oc_button_five.setVisibility(View.GONE);
                        } else if ("1".equals(bean.getStatus()) || "16".equals(bean.getStatus())) {
                            tv_oc_next_button.setVisibility(View.VISIBLE);
                            tv_oc_next_button.setText("删除");
                            ll_oc_button_one.setVisibility(View.GONE);
                            ll_oc_button_two.setVisibility(View.VISIBLE);
                            ll_oc_button_four.setVisibility(View.VISIBLE);
                            ll_oc_button_five.setVisibility(View.GONE);
                        } else if ("13".equals(bean.getStatus())||"21".equals(bean.getStatus())||"2".equals(bean.getStatus())) {
                            tv_oc_next_button.setVisibility(View.VISIBLE);
                            tv_oc_next_button.setText("删除");
                            ll_oc_button_one.setVisibility(View.GONE);
                            ll_oc_button_two.setVisibility(View.VISIBLE);
                            ll_oc_button_four.setVisibility(View.VISIBLE);
                            ll_oc_button_five.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if ("2".equals(openEntry)) {
            // Entry "2" reads auditStatus from the intent again. A contract with a task id gets
            // the 审批 label and shows button six, while one without a task id hides the bottom
            // button. Button five is shown in both cases.
            auditStatus = getIntent().getStringExtra("auditStatus");
            if (bean != null && bean.getTaskId() != null && StringUtil.isNotEmpty(bean.getTaskId())) {
                //设置审核
                tv_oc_next_button.setText("审批");
                ll_oc_button_six.setVisibility(View.VISIBLE);
            } else {
                tv_oc_next_button.setVisibility(View.GONE); //没有待办的情况下下一步隐藏
            }
            ll_oc_button_five.setVisibility(View.VISIBLE);

            // addTuiZu stops chooseViewPager from relabelling the bottom button when the income
            // tab is selected.
            if ("13".equals(auditStatus) || "16".equals(auditStatus) || "1".equals(auditStatus) || "2".equals(auditStatus)) {
                addTuiZu = true;
            }
        }
    }

    /**
     * 审核状态权限
     *
     * @param taskId
     */
    private void getAuthority(String taskId) {
        // Asks the server which approval actions the current user has for this task. The
        // response's result is read as a JSON array, and each element is collected as a string.
        String url = NetUrl.ACCRADITATION_AUTHORITY;
        JSONObject ja = new JSONObject();
        try {
            ja.put("taskId", taskId);
            Log.e("TAG------", "获取审批权限URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, ja, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取审批权限返回：" + response);
                try {
                    String result = Utils.jsonResult(mContext, response);
                    if ("200".equals(result)) {
                        List<String> list = new ArrayList<>();
                        JSONObject parseObject = JSON.parseObject(response);
                        List<Object> parseArray = JSON.parseArray(parseObject.getString("result"));
                        for (Object object : parseArray) {
                            list.add(object.toString());
                        }
                        // At least one action opens the approval dialog. An empty array only shows
                        // a toast, and a non-200 response does nothing.
                        if (list.size() > 0) {
                            showAuthDialog(list);
                        } else {
                            Utils.showToast(mContext, "您暂无操作权限!");
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        });

    }
    //被指派人id
    private String assginId;

    //--指派
    public void setAssgin(String name, String assignId) {
        // Stores the chosen assignee's id and shows the name in the shared dialog.
        // passOrRejectPact then sends taskTargetType "1" with designatedPersons when an id is
        // present, and taskTargetType "0" otherwise.
        assginId = assignId;
        TenantContractDialog.getInstance().setAssign(name);
    }

    /**
     * Intent extra. initData uses it to choose the fifth tab, and setYZHtStatus reads it again for
     * entry "2".
     */
    private String auditStatus;
    /**
     * 驳回
     */
    private static final String REJECT ="0";
    /**
     * 通过
     */
    private static final String PASS = "1";

    /**
     * Opens the shared contract dialog with the creator's nickname, so the contract's creator must
     * be present. The list argument only decides, in getAuthority, whether the dialog opens at
     * all.
     */
    private void showAuthDialog(final List<String> list) {
        TenantContractDialog.getInstance().showDialog(this,true,bean.getCreatMan().getNickName(), "该业主合同是否通过审批?", new OnClickHTDialog() {
           @Override
           public void setHTData(String yuanYi, String status) {
               // Both choices require a non-empty remark. With an empty remark a toast is shown
               // and no request is sent.
               if (status.equals(REJECT)) {
                   if (StringUtil.isNotEmpty(yuanYi)) {
                       passOrRejectPact(PASS, yuanYi);
                   } else {
                       Utils.showToast(mContext, "请输入备注!");
                   }
               } else if (status.equals(PASS)) {
                   if (StringUtil.isNotEmpty(yuanYi)) {
                       passOrRejectPact(REJECT, yuanYi);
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

    //通过或拒绝审批（审核）
    private void passOrRejectPact(final String flag ,String yuanYi) {
        // Posts the contract and task ids, the remark and the status flag. On a 200 response it
        // shows a toast for the flag, returns result code 100 with the extra "刷新", and closes.
        // onFailure does nothing.
        String url = NetUrl.ZK_YZ_HETONGSHENPI;
        JSONObject ja = new JSONObject();
        try {
            ja.put("bizId", bean.getId());
            ja.put("taskId", bean.getTaskId());
            ja.put("id", pactId);
            ja.put("remark", yuanYi);
            ja.put("status", flag);
            // An assignee chosen through setAssgin routes the next task to that person with
            // taskTargetType "1"; otherwise "0" is sent.
            if (StringUtil.isNotEmpty(assginId)) {
                ja.put("designatedPersons", assginId);
                ja.put("taskTargetType", "1");
            } else {
                ja.put("taskTargetType", "0");
            }
            Log.e("TAG------", "获取审批权限URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, ja, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String response) {
                Log.e("TAG------", "获取审批权限返回：" + response);
                try {
                    String result = Utils.jsonResult(mContext, response);
                    if ("200".equals(result)) {
                        // Each known flag shows its own toast, then both return the same refresh
                        // result and close the screen.
                        if (PASS.equals(flag)) {
                            Utils.showToast(mContext, "已通过审批!");
                            setResult(100,new Intent().putExtra("Intent","刷新"));
                            forBack();
                        } else if (REJECT.equals(flag)) {
                            Utils.showToast(mContext, "已驳回审批!");
                            setResult(100,new Intent().putExtra("Intent","刷新"));
                            forBack();
                        }
                    }
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Only delegates to the superclass; no result from a started screen is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
