/*
 * Shows one lease-change application, loaded by the id passed in the intent, and lets the user act
 * on it: delete it, approve or reject it through a dialog, open the tenant contract or the house,
 * or start a renewal signing. The base class drives the setup through initView, initTitleBar,
 * initData and initOnclickListenter. initData reads the extras and starts the load, and the load's
 * success callback fills afterRentBean, renders it with setData and may open the dialog. The
 * fields id, type and afterRentBean are shared by every handler. Each click path first checks a
 * per-type permission code through Utils.havePermissions before it sends a request or starts a
 * screen.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AfterRentBean;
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
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.ResetTenancyDetailsAdapter;
import com.norlaria.agent.ui.widget.ResetTenancyDetailsDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for a single lease-change record; type "1" to "4" picks the permission codes,
 * header icon, labels and approval URL used throughout.
 */
public class ResetTenancyDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView to the activity being created; no shown code clears it, so it keeps the most
     * recently created screen.
     */
    public static ResetTenancyDetailsActivity instance = null;

    private ImageView mIvIrcHead;
    private TextView mTvIrcLogo;
    private LinearLayout mLlIrcState;
    private TextView mTvIrcName;
    private TextView mTvIrcPhone;
    private TextView mTvIrcSite;
    private TextView mTvIrcYytime;
    private RecyclerView mRvArcList;
    private TextView mTvArcDelete;
    private TextView mTvArcDispose;
    private TextView mTvArcTime;
    private TextView mTvArcdId;
    private TextView mTvArcAddress;
    private TextView mTvArcResettime;
    private TextView mTvArcCause;
    private RelativeLayout mLlArcDclitem;
    /**
     * Adapter over mList, showing the loaded record as one row of item_tenancy_details.
     */
    private ResetTenancyDetailsAdapter resetTenancyDetailsAdapter;
    private LinearLayout mLinearLayout;

    /**
     * Receives the loaded bean once per successful load; initData starts only one load, so the
     * list holds at most that one record.
     */
    private List<AfterRentBean> mList = new ArrayList<AfterRentBean>();
    /**
     * Application id from the intent extras; sent as "id" by the load, delete, approve and reject
     * requests.
     */
    private String id;
    /**
     * Change type from the intent ("1" to "4"); after a successful load, getListData overwrites it
     * with the server's change type when the intent supplied a non-empty value.
     */
    private String type;
    /**
     * When true, the handling dialog opens as soon as the record has loaded.
     */
    private boolean isShow;
    /**
     * Null until getListData succeeds; every click path that reads it checks it first or sits
     * behind a check.
     */
    private AfterRentBean afterRentBean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext and instance are set before anything else so later calls and other screens can
        // use them.
        mContext = this;
        instance = this;
        // The layout is inflated and attached through addViewToParentLayout first, because the
        // findViewById calls below only find views that are already part of the activity.
        View view = View.inflate(mContext, R.layout.activity_reset_tenancy_details, null);
        addViewToParentLayout(view);

        mIvIrcHead = (ImageView) findViewById(R.id.iv_irc_head);
        mTvIrcLogo = (TextView) findViewById(R.id.tv_irc_logo);
        mLlIrcState = (LinearLayout) findViewById(R.id.ll_irc_state);
        mTvIrcName = (TextView) findViewById(R.id.tv_irc_name);
        mTvIrcPhone = (TextView) findViewById(R.id.tv_irc_phone);
        mTvIrcSite = (TextView) findViewById(R.id.tv_irc_site);
        mTvIrcYytime = (TextView) findViewById(R.id.tv_irc_yytime);
        mRvArcList = (RecyclerView) findViewById(R.id.rv_arc_list);
        mTvArcDelete = (TextView) findViewById(R.id.tv_arc_delete);
        mTvArcDispose = (TextView) findViewById(R.id.tv_arc_dispose);
        mTvArcTime = (TextView) findViewById(R.id.tv_arc_time);
        mTvArcdId = (TextView) findViewById(R.id.tv_arcd_id);
        mTvArcAddress = (TextView) findViewById(R.id.tv_arc_address);
        mTvArcResettime = (TextView) findViewById(R.id.tv_arc_resettime);
        mTvArcCause = (TextView) findViewById(R.id.tv_arc_cause);
        mLlArcDclitem = (RelativeLayout) findViewById(R.id.ll_arc_dclitem);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);

    }

    @Override
    protected void initTitleBar() {
        // tv_tfour_name and mTv belong to the base title bar; mTv gets its click handler in
        // initOnclickListenter, where it opens the tenant contract.
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("申请详情");
        mTv.setText("查看租客合同");
    }

    @Override
    protected void initData() {

        // getExtras is read without a null check, so the caller must pass a bundle containing at
        // least "id" and "type".
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        type = bundle.getString("type");
        // Defaults to false, so the dialog opens on load only when the caller asks for it.
        isShow = bundle.getBoolean("isShow", false);
        // The request starts before the adapter exists; the success callback later pushes mList
        // into the adapter through setNewData.
        getListData();
        mRvArcList.setLayoutManager(new LinearLayoutManager(this));
        resetTenancyDetailsAdapter = new ResetTenancyDetailsAdapter(R.layout.item_tenancy_details, mList);
        mRvArcList.setAdapter(resetTenancyDetailsAdapter);

    }

    @Override
    protected void initOnclickListenter() {
        mTvArcDelete.setOnClickListener(this);
        mTvArcDispose.setOnClickListener(this);
        mTvIrcSite.setOnClickListener(this);
        // The contract button needs a loaded record and a permission code matching the current
        // type, for example type "2" checks "fq_zh_zy_zz_ck"; any other type value does nothing.
        mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (afterRentBean == null) {
                    return;
                }
                if (type.equals("1")) {
                    if (Utils.havePermissions(ResetTenancyDetailsActivity.this, true, "fq_zh_zy_tz_ck")) {
                        LookContract();
                    }
                } else if (type.equals("2")) {
                    if (Utils.havePermissions(ResetTenancyDetailsActivity.this, true, "fq_zh_zy_zz_ck")) {
                        LookContract();
                    }
                } else if (type.equals("3")) {
                    if (Utils.havePermissions(ResetTenancyDetailsActivity.this, true, "fq_zh_zy_xz_ck")) {
                        LookContract();
                    }
                } else if (type.equals("4")) {
                    if (Utils.havePermissions(ResetTenancyDetailsActivity.this, true, "fq_zh_zy_hf_ck")) {
                        LookContract();
                    }
                }

            }
        });

    }

    /**
     * Opens TenantContractDetailsActivity with openEntry "0" and the record's chengzuId as pactId;
     * callers make sure afterRentBean is non-null first.
     */
    private void LookContract() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("openEntry", "0");
        bundle.putSerializable("pactId", afterRentBean.getChengzuChange().getChengzuId());
        startActivity(new Intent(ResetTenancyDetailsActivity.this, TenantContractDetailsActivity.class).putExtras(bundle));
    }

    /**
     * The dialog receives the current type; its onData path approves with the entered text, and
     * its onNoData path rejects with that text as the reason.
     */
    private void showDialog() {
        ResetTenancyDetailsDialog.getInstance().showDialog(this, type, new ResetTenancyDetailsDialog.OnResetTypeData() {
            @Override
            public void onData(String str) {
                processTenancyPass(str);

            }

            @Override
            public void onNoData(String str) {
                processTenancyBH(str);
            }
        });
    }

    /**
     * Base-class key hook; whatever key the base class forwards here closes the screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    private void getListData() {
        String url;
        // Loads the record; the JSONException catch only logs, so the request is still sent.
        url = NetUrl.GET_ZYBGDATA;
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The true flag differs from the later requests in this class, which all pass false to the
        // same post call.
        AbHttpManager.getInstance().post(this, url, param, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String resultJSON) {
                Log.e("TAG------加载成功初始化", "获取列表返回：" + resultJSON);
                // Nothing is parsed or shown unless Utils.getResultCode accepts the response.
                if (Utils.getResultCode(ResetTenancyDetailsActivity.this, resultJSON)) {
                    // fastjson parses into the generic ResultObj<AfterRentBean> type described by
                    // the Gson TypeToken.
                    ResultObj<AfterRentBean> result = JSON.parseObject(resultJSON.toString(), new TypeToken<ResultObj<AfterRentBean>>() {
                    }.getType());
                    afterRentBean = result.getResult();
                    if (afterRentBean != null) {
                        // setData runs before type is overwritten below, so the header and labels
                        // follow the intent's type while later actions use the server's change
                        // type.
                        setData(afterRentBean);
                        mList.add(afterRentBean);
                        if (StringUtil.isNotEmpty(type)) {
                            // Appending "" turns the server value into a string; for example a
                            // change type of 3 makes type "3", which then picks the renewal codes
                            // and the XZ approval URL.
                            type = afterRentBean.getChengzuChange().getChangeType() + "";
                        }
                        // The dialog is shown only after type has been updated, so it receives the
                        // server's change type.
                        if (isShow) {
                            showDialog();
                        }
                    }

                    // Runs even when the result was null, which then leaves the list as it was.
                    resetTenancyDetailsAdapter.setNewData(mList);

                }
            }

            @Override
            public void onFailure() {
                // A failed load leaves every field and the list empty, so the guarded click paths
                // do nothing.
                Utils.showToast(ResetTenancyDetailsActivity.this, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One bundle is created per click and filled only by the branch that starts an activity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_arc_delete:
                // The branches below run only when StringUtil.isNotEmpty(type) returns true. Each
                // type "1".."4" checks its own delete permission code.
                if (StringUtil.isNotEmpty(type)) {
                    if (type.equals("1")) {
                        if (Utils.havePermissions(mContext, true, "fq_zh_zy_tz_sc")) {
                            deleteData();
                        }
                    } else if (type.equals("2")) {
                        if (Utils.havePermissions(mContext, true, "fq_zh_zy_zz_sc")) {
                            deleteData();
                        }
                    } else if (type.equals("3")) {
                        if (Utils.havePermissions(mContext, true, "fq_zh_zy_xz_sc")) {
                            deleteData();
                        }
                    } else if (type.equals("4")) {
                        if (Utils.havePermissions(mContext, true, "fq_zh_zy_hf_sc")) {
                            deleteData();
                        }
                    }
                }

                break;
            // Handle button: for an approved record (status 2) it starts the follow-up step, a
            // move-out screen for type "1" or a renewal signing for type "3". Any other status
            // opens the approve/reject dialog.
            case R.id.tv_arc_dispose:
                if (afterRentBean != null && StringUtil.isNotEmpty(type)) {

                    // Approved records of types "2" and "4" fall through with no action; setData
                    // also hides this button for them.
                    if (afterRentBean.getChengzuChange().getChangeStatus() == 2) {
                        if (type.equals("1")) {
                            if (Utils.havePermissions(mContext, true, "fq_zh_zy_tz_tz")) {

                                // HousingOutRentActivity receives the rental id, house id and
                                // parent house id of the record.
                                bundle.putString("ChengZuId", afterRentBean.getChengzuChange().getChengzuId());
                                bundle.putString("houseId", afterRentBean.getChengzuChange().getHouseId());
                                bundle.putString("parentHouseId", afterRentBean.getChengzuChange().getParentHouseId());
                                mContext.startActivity(new Intent(mContext, HousingOutRentActivity.class).putExtras(bundle));

                            }
                        } else if (type.equals("3")) {

                            // Renewal is offered only when the rental status is "1", which matches
                            // the condition setData uses to keep this button visible.
                            if (afterRentBean.getChengzuChange().getChengzuStatus().equals("1")) {
                                if (Utils.havePermissions(mContext, true, "fq_zh_zy_xz_xz")) {
                                    // The "1" argument selects the renewal branch of
                                    // getZkPactInfoData, which copies only the start date and
                                    // checks the booking status before signing.
                                    getZkPactInfoData(afterRentBean.getChengzuChange().getChengzuId(), "1");
                                }
                            }
                        }
                    } else {
                        if (type.equals("1")) {
                            if (Utils.havePermissions(mContext, true, "fq_zh_zy_tz_cl")) {
                                showDialog();
                            }
                        } else if (type.equals("2")) {
                            if (Utils.havePermissions(mContext, true, "fq_zh_zy_zz_cl")) {
                                showDialog();
                            }
                        } else if (type.equals("3")) {

                            if (Utils.havePermissions(mContext, true, "fq_zh_zy_xz_cl")) {
                                showDialog();
                            }

                        } else if (type.equals("4")) {
                            if (Utils.havePermissions(mContext, true, "fq_zh_zy_hf_cl")) {
                                showDialog();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_irc_site:
                // A tap on the address before the load completes does nothing.
                if (afterRentBean == null) {
                    break;
                }
                // HousingDetailsActivity is opened with the record's house id under the "id" key.
                bundle.putSerializable("id", afterRentBean.getChengzuChange().getHouseId());
                startActivity(new Intent(mContext, HousingDetailsActivity.class).putExtras(bundle));
                break;
            default:
                break;
        }
    }

    //租约变更删除
    private void deleteData() {
        String url;
        // Deletes the application identified by id.
        url = NetUrl.DELETE_ZYBGDATA;
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, param, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String resultJSON) {
                Utils.showToast(ResetTenancyDetailsActivity.this, "删除成功");
                // Returns result code 101 with the extra "Intent" to the screen that launched this
                // one, then closes.
                setResult(101, new Intent().putExtra("Intent", "刷新"));
                finish();

            }

            @Override
            public void onFailure() {
                Utils.showToast(ResetTenancyDetailsActivity.this, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });

    }

    private void processTenancyPass(String str) {
        // Chained ternaries map type to its approval URL: "1" to TZ, "2" to ZZ, "3" to XZ, "4" to
        // HF; any other value leaves url null.
        String url = type.equals("1") ? NetUrl.TZ_ZYBGDATA_OK : type.equals("2") ? NetUrl.ZZ_ZYBGDATA_OK : type.equals("3") ? NetUrl.XZ_ZYBGDATA_OK : type.equals("4") ? NetUrl.HF_ZYBGDATA_OK : null;
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            // The dialog text goes to the server as handleReason, as in the reject request.
            param.put("handleReason", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, param, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String resultJSON) {
                Utils.showToast(ResetTenancyDetailsActivity.this, "已通过");
                // The list screen, when one exists, reloads so it shows the new status before this
                // screen closes.
                if (ResetTenancyActivity.instance != null) {
                    ResetTenancyActivity.instance.getList();
                }
                finish();
            }

            @Override
            public void onFailure() {
                Utils.showToast(ResetTenancyDetailsActivity.this, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });

    }

    private void processTenancyBH(String handleReason) {
        // Rejection uses one URL for every type; only the id and reason are sent.
        String url = NetUrl.BH_ZYBGDATA;
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("handleReason", handleReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, param, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String resultJSON) {
                Utils.showToast(ResetTenancyDetailsActivity.this, "驳回成功");
                // Same refresh-then-close order as the approval path.
                if (ResetTenancyActivity.instance != null) {
                    ResetTenancyActivity.instance.getList();
                }
                finish();
            }

            @Override
            public void onFailure() {
                Utils.showToast(ResetTenancyDetailsActivity.this, "亲，当前网络环境欠佳，请稍后重试!");
            }
        });

    }

    /**
     * Fills the header, status badge, contact lines and the type-specific labels from the record's
     * change bean.
     */
    public void setData(AfterRentBean data) {

        AfterRentBean.ChengzuChangeBean changeBean = data.getChengzuChange();
        // Status picks badge text and colour and which buttons stay: 1 pending hides delete; 2
        // approved keeps handle for types "1" and "3" only; 3 rejected and 4 cancelled hide
        // handle. Other values change neither.
        switch (changeBean.getChangeStatus()) {
            case 1:
                mTvIrcLogo.setText("待处理");
                mLlIrcState.setBackground(getResources().getDrawable(R.drawable.background_round_leftcorners_blue));
                mTvArcDelete.setVisibility(View.GONE);
                break;
            case 2:
                mTvIrcLogo.setText("已通过");
                mLlIrcState.setBackground(getResources().getDrawable(R.drawable.background_round_leftcorners_green3));
                // Approved records relabel the handle button to match the follow-up step: move-out
                // for type "1", renewal for type "3".
                if (type.equals("1")) {
                    mTvArcDispose.setText("退租");
                } else if (type.equals("3")) {
                    mTvArcDispose.setText("续租");
                }
                if (type.equals("2") || type.equals("4")) {
                    mTvArcDispose.setVisibility(View.GONE);
                } else {
                    // Reads the field afterRentBean rather than the parameter; getListData assigns
                    // the field before calling, so both are the same object. For example status 2,
                    // type "3", rental status "1" keeps the renewal button visible, while rental
                    // status "0" hides it.
                    if (!afterRentBean.getChengzuChange().getChengzuStatus().equals("1")) {
                        mTvArcDispose.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                mTvIrcLogo.setText("已驳回");
                mLlIrcState.setBackground(getResources().getDrawable(R.drawable.background_round_leftcorners_red2));
                mTvArcDispose.setVisibility(View.GONE);
                break;
            case 4:
                mTvIrcLogo.setText("已取消");
                mLlIrcState.setBackground(getResources().getDrawable(R.drawable.background_round_leftcorners_gray2));
                mTvArcDispose.setVisibility(View.GONE);
                break;
        }

        // Throughout setData, the value is shown when StringUtil.isNotEmpty returns true. Otherwise
        // the "暂无" placeholder is shown.
        if (StringUtil.isNotEmpty(changeBean.getZukeName())) {
            mTvIrcName.setText(changeBean.getZukeName());
        } else {
            mTvIrcName.setText("暂无");
        }
        if (StringUtil.isNotEmpty(changeBean.getZukePhone())) {
            mTvIrcPhone.setText(changeBean.getZukePhone());
        } else {
            mTvIrcPhone.setText("暂无");
        }
        if (StringUtil.isNotEmpty(changeBean.getHouseAddress())) {
            mTvIrcSite.setText(changeBean.getHouseAddress());
        } else {
            mTvIrcSite.setText("暂无");
        }
        // The tenant lease line needs both dates; if either is empty the whole range shows the
        // placeholder.
        if (StringUtil.isNotEmpty(changeBean.getChengzuStartDate()) && StringUtil.isNotEmpty(changeBean.getChengzuEndDate())) {
            mTvIrcYytime.setText("租客合同租期：" + changeBean.getChengzuStartDate() + " 至 " + changeBean.getChengzuEndDate());
        } else {
            mTvIrcYytime.setText("租客合同租期：暂无");
        }

        if (StringUtil.isNotEmpty(changeBean.getChangeApplyDate())) {
            mTvArcTime.setText("申请 " + changeBean.getChangeApplyDate());
        } else {
            mTvArcTime.setText("申请 暂无");
        }
        if (StringUtil.isNotEmpty(changeBean.getHouseNo())) {
            mTvArcdId.setText("房源编号：" + changeBean.getHouseNo());
        } else {
            mTvArcdId.setText("房源编号：暂无");
        }

        // Same rule for the owner contract range, which is joined without spaces around 至.
        if (StringUtil.isNotEmpty(changeBean.getQianyueStartDate()) && StringUtil.isNotEmpty(changeBean.getQianyueEndDate())) {
            mTvArcAddress.setText("业主合同租期：" + changeBean.getQianyueStartDate() + "至" + changeBean.getQianyueEndDate());
        } else {
            mTvArcAddress.setText("业主合同租期：暂无");
        }

        // Switching on type uses String.equals, so only the exact values "1" to "4" set an icon
        // and labels; anything else leaves them as laid out.
        switch (type) {
            case "1":
                mIvIrcHead.setImageDrawable(getResources().getDrawable(R.drawable.tuizu));
                if (StringUtil.isNotEmpty(changeBean.getChangeDate())) {
                    mTvArcResettime.setText("退租日期：" + changeBean.getChangeDate());
                } else {
                    mTvArcResettime.setText("退租日期：暂无");
                }
                if (StringUtil.isNotEmpty(changeBean.getChangeReason())) {
                    mTvArcCause.setText("退租原因：" + changeBean.getChangeReason());
                } else {
                    mTvArcCause.setText("退租原因：暂无");
                }
                break;
            case "2":
                mIvIrcHead.setImageDrawable(getResources().getDrawable(R.drawable.zhuanzu));
                if (StringUtil.isNotEmpty(changeBean.getChangeDate())) {
                    mTvArcResettime.setText("开始转租日期：" + changeBean.getChangeDate());
                } else {
                    mTvArcResettime.setText("开始转租日期：暂无");
                }
                if (StringUtil.isNotEmpty(changeBean.getChangeReason())) {
                    mTvArcCause.setText("转租原因：" + changeBean.getChangeReason());
                } else {
                    mTvArcCause.setText("转租原因：暂无");
                }
                break;
            case "3":
                mIvIrcHead.setImageDrawable(getResources().getDrawable(R.drawable.xuzu));
                // Renewal length is a code: "0" half a year, "1" one year, "2" two years. Any
                // other non-empty code leaves the text unchanged.
                if (StringUtil.isNotEmpty(changeBean.getXuzuTime())) {
                    if (changeBean.getXuzuTime().equals("0")) {
                        mTvArcResettime.setText("续租时长：半年");
                    } else if (changeBean.getXuzuTime().equals("1")) {
                        mTvArcResettime.setText("续租时长：一年");
                    } else if (changeBean.getXuzuTime().equals("2")) {
                        mTvArcResettime.setText("续租时长：两年");
                    }
                } else {
                    mTvArcResettime.setText("续租时长：暂无");
                }
                if (StringUtil.isNotEmpty(changeBean.getChangeReason())) {
                    mTvArcCause.setText("续租备注：" + changeBean.getChangeReason());
                } else {
                    mTvArcCause.setText("续租备注：暂无");
                }
                break;
            case "4":
                mIvIrcHead.setImageDrawable(getResources().getDrawable(R.drawable.huanfang));
                if (StringUtil.isNotEmpty(changeBean.getChangeDate())) {
                    mTvArcResettime.setText("换房开始日期：" + changeBean.getChangeDate());
                } else {
                    mTvArcResettime.setText("换房开始日期：暂无");
                }
                if (StringUtil.isNotEmpty(changeBean.getChangeReason())) {
                    mTvArcCause.setText("换房原因：" + changeBean.getChangeReason());
                } else {
                    mTvArcCause.setText("换房原因：暂无");
                }
                break;
        }

    }


    /**
     * 获取租客合同信息
     */

    private void getZkPactInfoData(String chengzuId, String isHoser) {
        // Asks for the contract with the responsible people, co-tenants, renter and house
        // included, then turns the reply into a PersonInfo and bundle for TenantSigningActivity.
        // isHoser chooses how much is copied: "0" and "2" copy the full contract, "1" copies only
        // the start date for a renewal.
        String url = NetUrl.GET_CONTRACT_INFO;
        JSONObject param = new JSONObject();
        param.put("id", chengzuId);
        param.put("isApp", 1);
        param.put("isGetFuzeren", 1);
        param.put("isGetHeZuRen", 1);
        param.put("isGetChengZuRen", 1);
        param.put("isGetHouse", 1);
        // A failed request does nothing, and any exception thrown while building the bundle is
        // caught below and only logged, so no screen opens.
        AbHttpManager.getInstance().post(mContext, url, param, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String resultJSON) {
                try {
                    ResultObj<PactInfo> result = JSON.parseObject(resultJSON.toString(), new TypeToken<ResultObj<PactInfo>>() {
                    }.getType());
                    if (result.getResult() != null) {
                        PactInfo item = result.getResult();
                        Bundle bundle = new Bundle();
                        PersonInfo info = new PersonInfo();
                        // isElectron "1" marks an electronic contract and "2" a paper one; other
                        // values leave the flag at PersonInfo's default.
                        if (StringUtil.isNotEmpty(item.getIsElectron())) {
                            if ("1".equals(item.getIsElectron())) {
                                info.setHTtype(true);
                            } else if ("2".equals(item.getIsElectron())) {
                                info.setHTtype(false);
                            }
                        }
                        if (item.getTemplate() != null) {
                            ElectricContractTemplateBean bean = new ElectricContractTemplateBean();
                            if (StringUtil.isNotEmpty(item.getTemplate().getContractTemplateName())) {
                                bean.setContractTemplateName(item.getTemplate().getContractTemplateName());
                            }
                            if (StringUtil.isNotEmpty(item.getTemplate().getId())) {
                                bean.setId(item.getTemplate().getId());
                            }
                            info.setTemplate(bean);
                        }
                        if (StringUtil.isNotEmpty(item.getZukeName())) {
                            bundle.putString("zuKeName", item.getZukeName());
                            info.setName(item.getZukeName());
                        }
                        if (StringUtil.isNotEmpty(item.getRealPhone())) {
                            bundle.putString("zuKePhone", item.getRealPhone());
                            info.setPhone(item.getRealPhone());
                        }
                        // Certificate type "1" takes the ID number from getRealShenfenzheng; every
                        // other type takes it from getZukeSfz.
                        if (StringUtil.isNotEmpty(item.getCertificateType())) {
                            bundle.putString("zuKesfType", item.getCertificateType());
                            if ("1".equals(item.getCertificateType())) {
                                if (StringUtil.isNotEmpty(item.getRealShenfenzheng())) {
                                    info.setSfzNo(item.getRealShenfenzheng());
                                }
                            } else {
                                if (StringUtil.isNotEmpty(item.getZukeSfz())) {
                                    info.setSfzNo(item.getZukeSfz());
                                }
                            }
                        }
                        if (item.getHouse() != null) {
                            if (item.getHouse().getChengzu() != null) {
                                if (StringUtil.isNotEmpty(item.getHouse().getChengzu().getId())) {
                                    info.setChengZuId(item.getHouse().getChengzu().getId());
                                }
                            }
                        }
                        if (item.getHouseUser() != null) {
                            if (StringUtil.isNotEmpty(item.getHouseUser().getGender())) {
                                info.setGender(item.getHouseUser().getGender());
                            }
                        }
                        // The contract number defaults to "" when the house or its number is
                        // missing, so the field is never left null.
                        if (item.getHouse() != null && item.getHouse().getHetongNo() != null) {
                            info.setHeTongNum(item.getHouse().getHetongNo());
                        } else {
                            info.setHeTongNum("");
                        }
                        if (item.getHouse() != null) {
                            if (item.getHouse().getId() != null) {
                                info.setHouseId(item.getHouse().getId());
                            }
                        }
                        if (item.getHouse() != null) {
                            if (item.getHouse().getParentId() != null) {
                                info.setParentId(item.getHouse().getParentId());
                            }
                        }
                        // Full copy of tenant, co-tenant, fee and responsible-person data, used
                        // when a whole contract is carried over.
                        if ("0".equals(isHoser) || "2".equals(isHoser)) {
                            if (item.getHouseUser() != null) {
                                if (item.getHouseUser().getChannelSource() != null) {
                                    info.setChannelSource(item.getHouseUser().getChannelSource());
                                }
                                if (StringUtil.isNotEmpty(item.getHouseUser().getEmergencyPeo())) {
                                    info.setEmergencyPeo(item.getHouseUser().getEmergencyPeo());
                                }
                                if (StringUtil.isNotEmpty(item.getHouseUser().getEmergencyPeoPhone())) {
                                    info.setEmergencyPeoPhone(item.getHouseUser().getEmergencyPeoPhone());
                                }
                                if (StringUtil.isNotEmpty(item.getHouseUser().getCardNo())) {
                                    info.setCardNo(item.getHouseUser().getCardNo());
                                }
                                if (StringUtil.isNotEmpty(item.getHouseUser().getCardType())) {
                                    info.setCardType(item.getHouseUser().getCardType());
                                }
                                if (StringUtil.isNotEmpty(item.getHouseUser().getCardTypeZhihang())) {
                                    info.setCardTypeZhihang(item.getHouseUser().getCardTypeZhihang());
                                }
                                if (StringUtil.isNotEmpty(item.getHouseUser().getHomeAddress())) {
                                    info.setHomeAddress(item.getHouseUser().getHomeAddress());
                                }
                                if (StringUtil.isNotEmpty(item.getHouseUser().getEmail())) {
                                    info.setEmail(item.getHouseUser().getEmail());
                                }
                            }

                            if (item.getHeZuRenList() != null && item.getHeZuRenList().size() > 0) {
                                List<MySharerBean> hzrList = new ArrayList<>();
                                // Each co-tenant is copied into a MySharerBean, with the values
                                // stored under both the plain and the Z_Sharer_ setters; gender
                                // "0" shows 女 and "1" shows 男.
                                for (HeZuRen HeZuRen : item.getHeZuRenList()) {
                                    MySharerBean bean = new MySharerBean();
                                    if (StringUtil.isNotEmpty(HeZuRen.getNickname())) {
                                        bean.setNickname(HeZuRen.getNickname());
                                        bean.setZ_Sharer_Name(HeZuRen.getNickname());
                                    }
                                    if (StringUtil.isNotEmpty(HeZuRen.getGender())) {
                                        bean.setGender(HeZuRen.getGender());
                                        if ("0".equals(HeZuRen.getGender())) {
                                            bean.setZ_Sharer_Sex("女");
                                        } else if ("1".equals(HeZuRen.getGender())) {
                                            bean.setZ_Sharer_Sex("男");
                                        }
                                    }
                                    if (StringUtil.isNotEmpty(HeZuRen.getPhone())) {
                                        bean.setPhone(HeZuRen.getPhone());
                                        bean.setZ_Sharer_PhoneNumber(HeZuRen.getPhone());
                                    }
                                    if (StringUtil.isNotEmpty(HeZuRen.getSfzNo())) {
                                        bean.setSfzNo(HeZuRen.getSfzNo());
                                        bean.setZ_Sharer_IdCard(HeZuRen.getSfzNo());
                                    }
                                    if (HeZuRen.getPicList() != null && HeZuRen.getPicList().size() > 0) {
                                        bean.setPicList(HeZuRen.getPicList());
                                    }
                                    hzrList.add(bean);
                                }
                                info.setHzrList(hzrList);
                            }
                            if (item.getPicList() != null && item.getPicList().size() > 0) {
                                info.setPicList(item.getPicList());
                            }
                            if (StringUtil.isNotEmpty(item.getNo())) {
                                info.setHeTongNo(item.getNo());
                            }
                            if (item.getChengjiaoType() != null) {
                                if (StringUtil.isNotEmpty(item.getChengjiaoType().getKey())) {
                                    info.setChengjiaoName(item.getChengjiaoType().getKey());
                                }
                                if (StringUtil.isNotEmpty(item.getChengjiaoType().getId())) {
                                    info.setChengjiaoId(item.getChengjiaoType().getId());
                                }
                            }
                            if (StringUtil.isNotEmpty(item.getStartTime())) {
                                bundle.putString("StartTime", item.getStartTime());
                                info.setStartTime(item.getStartTime());
                            }
                            if (StringUtil.isNotEmpty(item.getEndTime())) {
                                info.setEndTime(item.getEndTime());
                            }
                            if (StringUtil.isNotEmpty(item.getJiage())) {
                                info.setRent(item.getJiage());
                            }
                            if (StringUtil.isNotEmpty(item.getYaJin())) {
                                info.setPledge(item.getYaJin());
                            }
                            // Payment way and id are copied only together, when both the key and
                            // the id are non-empty.
                            if (StringUtil.isNotEmpty(item.getZhifuType().getKey()) && StringUtil.isNotEmpty(item.getZhifuType().getId())) {
                                info.setPayWay(item.getZhifuType().getKey());
                                info.setPayId(item.getZhifuType().getId());
                            }
                            // Early-notice type: empty becomes "0"; "0" and "1" are copied; any
                            // other value leaves it unset.
                            if (StringUtil.isNotEmpty(item.getTiqianType())) {
                                if ("0".equals(item.getTiqianType())) {
                                    info.setTiqianType("0");
                                } else if ("1".equals(item.getTiqianType())) {
                                    info.setTiqianType("1");
                                }
                            } else {
                                info.setTiqianType("0");
                            }
                            if (StringUtil.isNotEmpty(item.getTiqianDays())) {
                                info.setTiqianDays(item.getTiqianDays());
                            }

                            if (StringUtil.isNotEmpty(item.getTime())) {
                                info.setTime(item.getTime());
                            }
                            if (StringUtil.isNotEmpty(item.getIsYbj())) {
                                info.setIsYbj(item.getIsYbj());
                            }
                            if (StringUtil.isNotEmpty(item.getBuchongRemark())) {
                                info.setBuchongRemark(item.getBuchongRemark());
                            }
                            if (StringUtil.isNotEmpty(item.getOtherFeeData())) {
                                // Other fees arrive as a JSON array string and are parsed into
                                // MyCostBean items.
                                List<MyCostBean> expenseList = JSONObject.parseArray(item.getOtherFeeData(), MyCostBean.class);
                                info.setOtherFeeData(expenseList);
                            }
                            if (item.getFzrList() != null && item.getFzrList().size() > 0) {
                                List<MyPrincipalBean> fzrList = new ArrayList<>();
                                // Each responsible person is mapped to a MyPrincipalBean, and the
                                // type code picks the position label: "0", "1", "2", "3" and "5"
                                // each have one, other codes leave it empty; jjrUserid is always
                                // cleared to "".
                                for (FuZeRen FuZeRen : item.getFzrList()) {
                                    MyPrincipalBean bean = new MyPrincipalBean();
                                    if (StringUtil.isNotEmpty(FuZeRen.getUserid())) {
                                        bean.setUserid(FuZeRen.getUserid());
                                    }
                                    if (StringUtil.isNotEmpty(FuZeRen.getUserName())) {
                                        bean.setT_fzr_name(FuZeRen.getUserName());
                                    }
                                    if (StringUtil.isNotEmpty(FuZeRen.getType())) {
                                        bean.setType(FuZeRen.getType());
                                        if ("0".equals(FuZeRen.getType())) {
                                            bean.setT_fzr_position("签约人");
                                        } else if ("1".equals(FuZeRen.getType())) {
                                            bean.setT_fzr_position("文秘");
                                        } else if ("2".equals(FuZeRen.getType())) {
                                            bean.setT_fzr_position("呼叫中心文秘");
                                        } else if ("3".equals(FuZeRen.getType())) {
                                            bean.setT_fzr_position("管家");
                                        } else if ("5".equals(FuZeRen.getType())) {
                                            bean.setT_fzr_position("业务员");
                                        }
                                    }
                                    bean.setJjrUserid("");
                                    fzrList.add(bean);
                                }
                                info.setFzrList(fzrList);
                            }
                            if (item.getChengjiaorenBumenId() != null) {
                                if (StringUtil.isNotEmpty(item.getChengjiaorenBumenId().getName())) {
                                    info.setBuMenName(item.getChengjiaorenBumenId().getName());
                                }
                                if (StringUtil.isNotEmpty(item.getChengjiaorenBumenId().getId())) {
                                    info.setBuMenId(item.getChengjiaorenBumenId().getId());
                                }
                            }

                        } else if ("1".equals(isHoser)) {//1续签合同
                            // A renewal starts from the house's kezuTime, which is used for both
                            // the bundle's StartTime and the PersonInfo start date.
                            if (item.getHouse() != null) {
                                if (StringUtil.isNotEmpty(item.getHouse().getKezuTime())) {
                                    bundle.putString("StartTime", item.getHouse().getKezuTime());
                                    info.setStartTime(item.getHouse().getKezuTime());
                                }
                            }
                        }
                        // These values are set on every path, after the type-specific copying
                        // above.
                        info.setXinQianAndXuQian("2"); //续签新签
                        info.setIsHoser(isHoser);
                        bundle.putString("isHoser", isHoser);
                        bundle.putString("pacId", item.getId()); //租客合同ID
                        bundle.putSerializable("PersonInfo", info);
                        // For a renewal, a house whose shoudingStatus is "1" blocks signing with a
                        // toast; every other case, including a missing house or status, opens
                        // TenantSigningActivity with the bundle.
                        if ("1".equals(isHoser)) {//1续签合同
                            if (item.getHouse() != null) {
                                if (StringUtil.isNotEmpty(item.getHouse().getShoudingStatus())) {
                                    if ("1".equals(item.getHouse().getShoudingStatus())) {//1已订定
                                        Utils.showToast(mContext, "该房间已被预定到房源详情退定");
                                    } else {
                                        mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                                    }
                                } else {
                                    mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, TenantSigningActivity.class).putExtras(bundle));
                        }
                    }
                } catch (Exception e) {
                    // The exception message is logged at verbose level under "tag" and nothing
                    // else happens.
                    Log.v("tag", e.getMessage());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
