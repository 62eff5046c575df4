/*
 * Shows the details of one leave request and the actions allowed on it. initData reads the code,
 * id and checkStatus extras, then auto-refreshes. The refresh posts for the request info, fills a
 * header view, then fetches the approval records into the list below it. The two bottom buttons
 * get their labels from code ("1" or "2") and the request status, and the click handlers switch on
 * the same pair to open approve/reject, revoke or delete dialogs, start the urge call, or open the
 * modify screen. The getList flag keeps loads from overlapping, and results 100/101 or broadcasts
 * tell other screens to refresh.
 */
package com.norlaria.agent.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Apply;
import com.norlaria.agent.bean.ApplyForInfo;
import com.norlaria.agent.bean.RecordBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.ApplyLeaveStateDetailsAdapter;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.DecimalCount;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假状态详情
 */

public class ApplyLeaveStateDetailsActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Read once in initData. setViewData and both button handlers switch on it, and any value
     * other than "1" or "2" leaves the buttons as the layout defines them and makes their clicks
     * do nothing.
     */
    private String code;//审批为1，我的申请为2

    private SmartRefreshLayout srl_rlv_refresh;
    private RecyclerView rv_rlv_recycler;

    private ApplyLeaveStateDetailsAdapter mAdapter;

    /**
     * Backing list handed to the adapter. getListData clears and refills it on every record load,
     * so the adapter always sees the latest records.
     */
    private List<RecordBean> mList = new ArrayList<RecordBean>();

    /**
     * Sent unchanged as checkStatus with the info request. It keeps "" when the intent has no such
     * extra.
     */
    private String checkStatus = "";     //当前审批流程节点标识

    private ApplyForInfo info;

    /**
     * Header view inflated in initView and attached to the adapter in initData. Its children must
     * be looked up through getView, not findViewById.
     */
    private View view;

    /**
     * Business id of the leave request from the intent. It is sent as id or bizId in every request
     * this screen makes.
     */
    private String id = "";

    /**
     * True while no info load is running. onRefresh clears it before loading, and finishRefresh
     * sets it back at the end of every load path.
     */
    private boolean getList = true;

    /**
     * The same strings are sent as status in toAskLeave and compared again in its success callback
     * to choose the toast.
     */
    private final String PASS = "1";  //请假审批同意
    private final String REJECT = "2";  //请假审批驳回

    /**
     * First Apply of the loaded info, set by setViewData. It stays null until a load succeeds, and
     * the click handlers read taskId and status from it.
     */
    private Apply apply;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is what inflates the layouts and is passed to the adapter and
        // HTTP calls.
        mContext = getApplicationContext();
        // The content is added into the parent layout supplied by BaseActivity, not set with
        // setContentView.
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_applyleavestatedetails, null));

        srl_rlv_refresh = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        rv_rlv_recycler = (RecyclerView) findViewById(R.id.rv_rlv_recycler);

        // The header is only inflated here. initData attaches it to the adapter as the list
        // header.
        view = View.inflate(mContext, R.layout.layout_applyleave_head, null);
    }

    /**
     * Looks inside the header view only. The bottom buttons bt_avx_left and bt_avx_right are found
     * with findViewById on the activity instead.
     */
    private View getView(int id) {
        return view.findViewById(id);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("请假申请");
    }

    @Override
    protected void initData() {
        ((TextView) getView(R.id.tv_avx_seeDetail)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The extras must exist, because every read goes through getExtras.
        code = getIntent().getExtras().getString("code");
        id = getIntent().getExtras().getString("id");

        // checkStatus is replaced only when the extra is present, so the "" default survives
        // otherwise.
        if (getIntent().getExtras().getString("checkStatus") != null) {
            checkStatus = getIntent().getExtras().getString("checkStatus");
        }

        rv_rlv_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ApplyLeaveStateDetailsAdapter(mContext, R.layout.item_applyleavestatedetails, mList);
        mAdapter.setHeaderView(view);
        rv_rlv_recycler.setAdapter(mAdapter);

        srl_rlv_refresh.setEnableRefresh(true);
        // Load-more is turned off, which leaves onLoadmore with nothing to do.
        srl_rlv_refresh.setEnableLoadmore(false);
        srl_rlv_refresh.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, which starts the first load. The header and list are filled
        // asynchronously after initData returns.
        srl_rlv_refresh.autoRefresh();

        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 设置顶部view数据
     */
    private void setViewData(ApplyForInfo info) {

        // The response must hold at least one Apply. Only the first is shown, and it is kept in
        // apply for the button handlers.
        List<Apply> al = info.getData();

        apply = al.get(0);

        //请假开始时间
        if (StringUtil.isNotEmpty(apply.getStartDate())) {
            ((TextView) getView(R.id.tv_start_time_day)).setText(DateUtils.getString(apply.getStartDate(), DateStyleUtils.YYYY_MM_DD_HH_MM));
        } else {
            ((TextView) getView(R.id.tv_start_time_day)).setText("暂无");
        }

        //请假结束时间
        if (StringUtil.isNotEmpty(apply.getEndDate())) {
            ((TextView) getView(R.id.tv_end_time_day)).setText(DateUtils.getString(apply.getEndDate(), DateStyleUtils.YYYY_MM_DD_HH_MM));
        } else {
            ((TextView) getView(R.id.tv_end_time_day)).setText("暂无");
        }

        //请假原因
        if (StringUtil.isNotEmpty(apply.getReason())) {
            ((TextView) getView(R.id.tv_vacation_reason)).setText(apply.getReason());
        } else {
            ((TextView) getView(R.id.tv_vacation_reason)).setText("暂无");
        }

        //请假类型
        String type = "未知原由";
        // Maps the type codes "1" to "8" to their names. Any other code keeps the "未知原由" default.
        switch (apply.getLeaveType()) {
            case "1":
                type = "事假";
                break;
            case "2":
                type = "病假";
                break;
            case "3":
                type = "婚假";
                break;
            case "4":
                type = "产假";
                break;
            case "5":
                type = "年假";
                break;
            case "6":
                type = "调休";
                break;
            case "7":
                type = "丧假";
                break;
            case "8":
                type = "陪产假";
                break;
        }
        ((TextView) getView(R.id.tv_vacation_type)).setText(type);

        //请假总时长
        int h, m;
        // Empty hour or minute strings count as 0. Non-numeric text makes parseInt throw
        // NumberFormatException.
        h = StringUtil.isNotEmpty(info.getTotalhour()) ? Integer.parseInt(info.getTotalhour()) : 0;
        // The float cast keeps fractions of an hour: hours "7" and minutes "30" give 7 + 30/60 =
        // 7.5. That sum goes to DecimalCount.round with 1, and "小时" is appended. Integer division
        // would drop any minutes under 60.
        m = StringUtil.isNotEmpty(info.getTotalminute()) ? Integer.parseInt(info.getTotalminute()) : 0;
        ((TextView) getView(R.id.tv_time_long)).setText(DecimalCount.round((h + ((float) m / 60)), 1) + "小时");

        //申请人所在部门
        if (StringUtil.isNotEmpty(apply.getDpetName())) {
            ((TextView) getView(R.id.tv_bumen)).setText(apply.getDpetName());
        } else {
            ((TextView) getView(R.id.tv_bumen)).setText("暂无");
        }

        //审批编号
        if (StringUtil.isNotEmpty(apply.getApplyNo())) {
            ((TextView) getView(R.id.tv_sp_bianhao)).setText(apply.getApplyNo());
        } else {
            ((TextView) getView(R.id.tv_sp_bianhao)).setText("暂无");
        }

        //申请人姓名
        if (StringUtil.isNotEmpty(apply.getApplyUserName())) {
            ((TextView) getView(R.id.tv_name)).setText(apply.getApplyUserName());
            // With a name present, the title becomes that name plus "的请假". Otherwise it falls back
            // to the default title.
            tv_tfour_name.setText(apply.getApplyUserName() + "的请假");
        } else {
            ((TextView) getView(R.id.tv_name)).setText("暂无");
            tv_tfour_name.setText("请假申请");
        }

        // Defaults for the status text and icon. Resource 0 clears the ImageView, so "等待审批" shows
        // no icon.
        String resultState = "";
        int resultImg = 0;

        //待办、可处理
        switch (code) {
            // In approver mode, the buttons read 拒绝/通过 only when the record carries a taskId.
            // Without one both stay hidden, so nothing can be approved.
            case "1":
                if (StringUtil.isNotEmpty(apply.getTaskId())) {
                    if (apply.getTaskId().length() == 0) {
                        findViewById(R.id.bt_avx_left).setVisibility(View.GONE);
                        findViewById(R.id.bt_avx_right).setVisibility(View.GONE);
                    } else if (apply.getTaskId().length() > 0) {
                        findViewById(R.id.bt_avx_left).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_left)).setText("拒绝");
                        findViewById(R.id.bt_avx_right).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_right)).setText("通过");
                    }
                } else {
                    findViewById(R.id.bt_avx_left).setVisibility(View.GONE);
                    findViewById(R.id.bt_avx_right).setVisibility(View.GONE);
                }

                //加载审核进度
                switch (apply.getStatus()) {
                    case "1":
                    case "2":
                        resultState = "等待审批";
                        resultImg = 0;
                        break;
                    case "3"://审批通过
                        resultState = "审批已通过";
                        resultImg = R.drawable.approve_pass;
                        break;
                    case "5"://已撤销
                        resultState = "审批已撤销";
                        resultImg = R.drawable.approve_revocation;
                        break;
                    case "4"://审批被拒
                        resultState = "审批被拒绝";
                        resultImg = R.drawable.approve_reject;
                        break;
                }
                ((TextView) getView(R.id.tv_lvh_state)).setText(resultState);
                ((ImageView) getView(R.id.iv_lvh_state)).setImageResource(resultImg);
                break;
            // In own-request mode, status picks the buttons. "1" and "2" show revoke/urge, "3"
            // hides both, "5" shows delete/modify, "4" shows revoke/modify, and anything else
            // hides both. The handlers below act on the same statuses.
            case "2":
                resultState = "等待审批";
                resultImg = 0;
                //加载审核进度
                switch (apply.getStatus()) {
                    case "1":
                        findViewById(R.id.bt_avx_left).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_left)).setText("撤销");
                        findViewById(R.id.bt_avx_right).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_right)).setText("催办");
                        resultImg = 0;
                        break;
                    // The revoke button is shown for status "2" too, but onClickLeftButton only
                    // answers it with a toast.
                    case "2":
                        findViewById(R.id.bt_avx_left).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_left)).setText("撤销");
                        findViewById(R.id.bt_avx_right).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_right)).setText("催办");
                        resultImg = 0;
                        resultState = "等待审批";
                        break;
                    case "3":  //审批通过
                        findViewById(R.id.bt_avx_left).setVisibility(View.GONE);
                        findViewById(R.id.bt_avx_right).setVisibility(View.GONE);
                        resultState = "审批已通过";
                        resultImg = R.drawable.approve_pass;
                        break;
                    case "5"://已撤销
                        resultState = "审批已撤销";
                        resultImg = R.drawable.approve_revocation;
                        findViewById(R.id.bt_avx_left).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_left)).setText("删除");
                        findViewById(R.id.bt_avx_right).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_right)).setText("修改");
                        break;
                    case "4"://审批被拒
                        resultState = "审批被拒绝";
                        resultImg = R.drawable.approve_reject;
                        findViewById(R.id.bt_avx_left).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_left)).setText("撤销");
                        findViewById(R.id.bt_avx_right).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_right)).setText("修改");
                        break;
                    default:
                        resultState = "";
                        resultImg = 0;
                        findViewById(R.id.bt_avx_left).setVisibility(View.GONE);
                        findViewById(R.id.bt_avx_right).setVisibility(View.GONE);
                        break;
                }
                ((TextView) getView(R.id.tv_lvh_state)).setText(resultState);
                ((ImageView) getView(R.id.iv_lvh_state)).setImageResource(resultImg);
                break;
        }
    }

    /**
     * The activity is the click listener for the back icon, the header link and both buttons.
     * onClick routes them by view id.
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        getView(R.id.tv_avx_seeDetail).setOnClickListener(this);

        findViewById(R.id.bt_avx_left).setOnClickListener(this);
        findViewById(R.id.bt_avx_right).setOnClickListener(this);
    }

    /**
     * Any key event that BaseActivity forwards here closes the screen.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            // The link does nothing until a load has set apply. It then passes id and the start
            // and end dates to the calculation details screen.
            case R.id.tv_avx_seeDetail:
                if (apply == null) {
                    break;
                }
                Bundle b = new Bundle();

                b.putString("id", id);
                b.putString("startTime", apply.getStartDate());
                b.putString("endTime", apply.getEndDate());

                startActivity(new Intent(mContext, ApplyLeaveCalculateDetailsActivity.class).putExtras(b));
                break;
            case R.id.bt_avx_left:
                onClickLeftButton();
                break;
            case R.id.bt_avx_right:
                onClickRightButton();
                break;
        }
    }

    /**
     * 右边按钮点击事件
     */
    private void onClickRightButton() {

        //待办、可处理
        switch (code) {
            // Approver pass works only with a taskId, matching the rule that hides the buttons
            // without one.
            case "1":   //审批
                if (StringUtil.isNotEmpty(apply.getTaskId())) {
                    showAskLeaveDialog(PASS);
                }
                break;
            case "2":   //我的
                // Status "1" or "2" urges the approver, and "4" or "5" opens the modify screen.
                // Status "3" has no action because its buttons are hidden.
                switch (apply.getStatus()) {
                    case "1":
                    case "2":
                        urgedLeaveApprove();
                        break;
                    case "5"://已撤销
                    case "4"://审批被拒
                        Bundle b = new Bundle();
                        b.putString("id", apply.getId());
                        b.putSerializable("bean", apply);

                        // Opens the modify screen with request code 2, passing apply as a
                        // Serializable. onActivityResult handles what it returns.
                        startActivityForResult(new Intent(mContext, ApplyLeaveModifyActivity.class).putExtras(b), 2);
                        break;
                }
                break;
        }
    }

    /**
     * 左边按钮点击事件
     */
    private void onClickLeftButton() {

        //待办、可处理
        switch (code) {
            case "1":   //审批
                if (StringUtil.isNotEmpty(apply.getTaskId())) {
                    showAskLeaveDialog(REJECT);
                }
                break;
            case "2":   //我的
                // Revoke is offered for status "1" and "4". Status "2" is refused with a toast,
                // and "5" asks to delete instead.
                switch (apply.getStatus()) {
                    case "1":
                    case "4"://审批被拒
                        showLeaveRevocationDialog();
                        break;
                    case "2":
                        Utils.showToast(this, "正在审批，无法撤销!");
                        break;
                    case "5"://已撤销
                        showLeaveDeleteDialog();
                        break;
                }
                break;
        }
    }

    /**
     * 请假处理(审核)
     */
    private void toAskLeave(final String remark, final String operation, final AlertDialog dialog) {
        // Posts the approve or reject decision. bizId is the request id and taskId comes from the
        // loaded apply.
        String url = NetUrl.TO_OPERATION_ASK_LEAVE;
        JSONObject jo = new JSONObject();
        try {
            jo.put("bizId", id);
            jo.put("taskId", apply.getTaskId());
            jo.put("remark", remark);
            jo.put("status", operation); //1：通过 2：拒绝
            Log.e("TAG------", "获取请假审批URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success it sets result 101 for the caller, dismisses the remark dialog and closes the
        // screen. On failure nothing happens and the dialog stays open for another try.
        AbHttpManager.getInstance().post(mContext, url, jo, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                if (PASS.equals(operation)) {
                    Utils.showToast(mContext, "已通过请假申请!");
                    setResult(101, new Intent());
                } else if (REJECT.equals(operation)) {
                    Utils.showToast(mContext, "已拒绝请假申请!");
                    setResult(101, new Intent());
                }
                dialog.dismiss();

                finish();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 请假删除
     */
    private void showLeaveDeleteDialog() {
        // Confirm calls toLeaveDelete. Cancel does nothing extra, because AlertDialog buttons
        // dismiss the dialog by themselves.
        android.content.DialogInterface.OnClickListener buttonListener = new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        toLeaveDelete();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("是否确定删除当前请假申请？");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", buttonListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", buttonListener);
        dialog.show();
    }

    /**
     * 请假处理（审核）
     */
    private void showAskLeaveDialog(final String operation) {
        // The dialog is shown before its views are looked up. findViewById on an AlertDialog finds
        // the custom layout only once it has been created by show.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);//自定义AlertDialog.
        builder.setView(R.layout.dialog_agreeorrefuse);
        final AlertDialog dialog = builder.show();

        ((TextView) dialog.findViewById(R.id.tv_dre_cancel)).setText("取消");
        ((TextView) dialog.findViewById(R.id.tv_dre_submit)).setText("确定");

        final EditText et_dre_remark = (EditText) dialog.findViewById(R.id.et_dre_remark);

        // The title and hint depend on the decision, telling the user the remark is optional for
        // pass and required for reject.
        if (PASS.equals(operation)) {
            ((TextView) dialog.findViewById(R.id.tv_dre_title)).setText("确定同意该请假吗？");
            et_dre_remark.setHint("请填写同意理由（选填）");
        } else if (REJECT.equals(operation)) {
            ((TextView) dialog.findViewById(R.id.tv_dre_title)).setText("确定拒绝该请假吗？");
            et_dre_remark.setHint("请填写拒绝理由（必填）");
        }

        dialog.findViewById(R.id.tv_dre_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String remark = et_dre_remark.getText().toString();
                // A pass submits with any remark. A reject is sent only with a non-empty remark;
                // otherwise a toast asks for one and the dialog stays open.
                if (PASS.equals(operation)) {//处理,1：通过 2：拒绝
                    toAskLeave(remark, operation, dialog);
                } else if (REJECT.equals(operation)) {
                    if (StringUtil.isNotEmpty(remark)) {
                        toAskLeave(remark, operation, dialog);
                    } else {
                        Utils.showToast(mContext, "请填写拒绝理由!");
                    }
                }
            }
        });

        // Cancel only closes the dialog and sends nothing.
        dialog.findViewById(R.id.tv_dre_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 请假撤销
     */
    private void showLeaveRevocationDialog() {
        // Uses the same dialog layout as the approve dialog, with revoke wording. The remark is
        // optional here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);//自定义AlertDialog.
        builder.setView(R.layout.dialog_agreeorrefuse);
        final AlertDialog dialog = builder.show();

        ((TextView) dialog.findViewById(R.id.tv_dre_title)).setText("确定要撤销该请假单吗？");
        ((TextView) dialog.findViewById(R.id.tv_dre_cancel)).setText("取消");
        ((TextView) dialog.findViewById(R.id.tv_dre_submit)).setText("提交");

        final EditText et_dre_remark = (EditText) dialog.findViewById(R.id.et_dre_remark);
        et_dre_remark.setHint("请填写撤销理由（选填）");

        dialog.findViewById(R.id.tv_dre_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String remark = et_dre_remark.getText().toString();
                // The dialog is passed along so the success callback can close it. On failure it
                // stays open.
                toLeaveRevocation(remark, dialog);
            }
        });

        dialog.findViewById(R.id.tv_dre_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 请假撤销
     */
    private void toLeaveRevocation(final String remark, final AlertDialog dialog) {
        String url = NetUrl.TO_LEAVE_REVOCATION;
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", id);
            // The server expects the revoke remark under the key "note_".
            jo.put("note_", remark);
            Log.e("TAG------", "获取撤销请假URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jo, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // Success closes the dialog and broadcasts the ApplyForFragment action with the
                // RefreshSix message so the request list reloads, then closes this screen. No
                // activity result is set on this path.
                dialog.dismiss();

                //刷新通知我的申请列表
                sendBroadcast(new Intent(getString(R.string.ApplyForFragment)).putExtra("msg", getString(R.string.RefreshSix)));
                finish();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 请假删除
     */
    private void toLeaveDelete() {
        String url = NetUrl.TO_LEAVE_DELETE;
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", id);
            Log.e("TAG------", "获取删除请假URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(mContext, url, jo, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                //判断是否请求成功，是则返回并通知刷新
                if (Utils.getResultCode(mContext, response)) {
                    setResult(100, new Intent());
                    finish();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 请假审批催办
     */
    private void urgedLeaveApprove() {
        // Posts the id to remind the approver. The only feedback is a toast when the result check
        // passes.
        String url = NetUrl.URGED_LEAVE_APPROVE;
        JSONObject jo = new JSONObject();
        jo.put("id", id);

        AbHttpManager.getInstance().post(mContext, url, jo, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                //判断是否请求成功
                if (Utils.getResultCode(mContext, response)) {
                    Utils.showToast(mContext, "操作成功!");
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 获取请假审批详情数据
     */
    private void getLeaveApproveInfo() {
        // First step of a refresh. It sends id and checkStatus, and its success leads to
        // getListData.
        String url = NetUrl.GET_LEAVE_APPROVE_INFO;
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        jo.put("checkStatus", checkStatus);

        AbHttpManager.getInstance().post(mContext, url, jo, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // fastjson parses the generic result using the Type built by a Gson TypeToken,
                // which keeps the ApplyForInfo type argument.
                ResultObj<ApplyForInfo> resultObj = JSON.parseObject(response.toString(), new TypeToken<ResultObj<ApplyForInfo>>() {
                }.getType());

                // With a result, the header is filled and the records are fetched, and the refresh
                // ends only when that second call returns. Without a result the refresh ends here.
                if (resultObj.getResult() != null) {
                    info = resultObj.getResult();
                    setViewData(info);
                    getListData(info);
                } else {
                    finishRefresh();
                }
            }

            @Override
            public void onFailure() {
                finishRefresh();
            }
        });
    }

    /**
     * 获取刷新数据
     */
    private void getListData(ApplyForInfo info) {
        String url = NetUrl.GET_LEAVE_APPROVE_RECORD;
        JSONObject jo = new JSONObject();
        jo.put("bizId", id);//业务id
        // Asks for the approval records in ascending order, so the list shows the approval steps
        // in order.
        jo.put("sortType", "asc");//排序规则

        AbHttpManager.getInstance().post(mContext, url, jo, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                try {
                    ResultArray<RecordBean> resultObj = JSON.parseObject(response.toString(), new TypeToken<ResultArray<RecordBean>>() {
                    }.getType());

                    // Clearing first makes each refresh replace the list. A response without a
                    // list leaves it empty.
                    mList.clear();

                    if (resultObj.getResult() != null && resultObj.getResult().getList() != null) {
                        mList.addAll(resultObj.getResult().getList());
                    }
                    // Hands the adapter the same list object it already holds, then notifies it to
                    // redraw.
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                // Runs after both a good and a failed parse, because the catch swallows parse
                // errors. The spinner always stops and getList is reset.
                finishRefresh();
            }

            @Override
            public void onFailure() {
                finishRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a child that returns result 100 with a non-null Intent triggers anything. The
        // request code is not checked beyond -1.
        if (requestCode != -1) {
            if (data != null) {
                switch (resultCode) {
                    // Broadcasts the RefreshTwo message to the request list, then closes this
                    // screen.
                    case 100:
                        //刷新通知我的申请列表
                        sendBroadcast(new Intent(getString(R.string.ApplyForFragment)).putExtra("msg", getString(R.string.RefreshTwo)));
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * Ends any load. It sets getList back so the next pull can load, stops the refresh spinner and
     * resets the load-more finished state.
     */
    public void finishRefresh() {
        getList = true;
        srl_rlv_refresh.finishRefresh();
        srl_rlv_refresh.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A load starts only with a network and no load in flight. Otherwise the refresh ends at
        // once so the spinner does not hang.
        if (Utils.isNetworkAvailable(mContext) && getList) {
            getList = false;
            getLeaveApproveInfo();
        } else {
            finishRefresh();
        }
    }

    /**
     * Empty because initData disables load-more.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    /**
     * Record rows have no click action; the listener is registered but ignores every position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
