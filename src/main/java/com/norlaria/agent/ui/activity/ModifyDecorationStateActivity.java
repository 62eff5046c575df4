/*
 * Shows one decoration work order passed in through the intent and lets the user post a new
 * decoration status for it. initView inflates the layout and fills the four labels offered in the
 * status picker. initData reads the serialized HouseDecorationList, and setView fills the header
 * card and then the completion, acceptance and settlement sections that the current status and
 * settlement flag call for. Tapping the submit view opens an action sheet after a permission
 * check, and the chosen label becomes a status code 0–3. setSubmie copies the order with that code
 * into a DecorationList and posts it, and a reply of "200" closes this screen and refreshes the
 * list through DecorationActivity's static instance.
 */
package com.norlaria.agent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.DecorationList;
import com.norlaria.agent.bean.HouseDecorationList;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改装修状态
 */
public class ModifyDecorationStateActivity extends BaseActivity {
    private  Context mContext;


    //装修状态待修改的数据
    private List<String> fitUpStateList;

    /**
     * Section containers: "one" is the header card, "two" the completion section, "three" the
     * acceptance section and "four" the settlement section; setView shows the later three only for
     * the matching status.
     */
    private RelativeLayout fit_title_one;
    private RelativeLayout rl_context_one;
    private RelativeLayout ll_irc_state;
    private TextView tv_irc_logo;
    private RelativeLayout fit_title_two;
    private RelativeLayout fit_content_two;
    private RelativeLayout fit_title_three;
    private RelativeLayout fit_context_three;
    private RelativeLayout title_fit_four;
    private RelativeLayout fit_content_four;
    private TextView tv_irc_name;
    private TextView tv_irc_phone;
    private ImageView tv_irc_pdorgp;
    private TextView tv_irc_address;
    private TextView tv_irc_urgency;
    private TextView tv_irc_fankui;
    private TextView tv_irc_beizhu;
    private TextView fit_up_one_time_tv;
    private TextView fit_two_finsh_time;
    private TextView tv_name_fit_;
    private TextView fit_two_phone;
    private TextView fit_end_time;
    private TextView fit_comment_tv;
    private TextView flage_time_three;
    private TextView tv_name_fit_one;
    private TextView check_time_phone_;
    private TextView fit_tv_four;
    private TextView tv_name_fit_fuor;
    private TextView fit_four_phone;
    /**
     * Work order read from the intent extra "houseDecorationList"; setView and setSubmie read it.
     */
    private HouseDecorationList houseDecorationList;
    private TextView tv_addr_submit;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext is set first because the inflater here, the action sheet and the HTTP call all
        // take it.
        mContext = this;
        View view = View.inflate(mContext, R.layout.activity_modifydecorationstate, null);
        addViewToParentLayout(view);
        fit_title_one = (RelativeLayout) view.findViewById(R.id.fit_title_one);
        rl_context_one = (RelativeLayout) view.findViewById(R.id.rl_context_one);
        ll_irc_state = (RelativeLayout) view.findViewById(R.id.ll_irc_state);
        tv_irc_logo = (TextView) view.findViewById(R.id.tv_irc_logo);
        fit_title_two = (RelativeLayout) view.findViewById(R.id.fit_title_two);
        fit_content_two = (RelativeLayout) view.findViewById(R.id.fit_content_two);
        fit_title_three = (RelativeLayout) view.findViewById(R.id.fit_title_three);
        fit_context_three = (RelativeLayout) view.findViewById(R.id.fit_context_three);
        title_fit_four = (RelativeLayout) view.findViewById(R.id.title_fit_four);
        fit_content_four = (RelativeLayout) view.findViewById(R.id.fit_content_four);
         tv_irc_name = (TextView) view.findViewById(R.id.tv_irc_name);
         tv_irc_phone = (TextView) view.findViewById(R.id.tv_irc_phone);
         tv_irc_pdorgp = (ImageView) view.findViewById(R.id.tv_irc_pdorgp);
        tv_irc_address = (TextView) view.findViewById(R.id.tv_irc_address);
         tv_irc_urgency= (TextView) view.findViewById(R.id.tv_irc_urgency);
        tv_irc_fankui = (TextView) view.findViewById(R.id.tv_irc_fankui);
        tv_irc_beizhu = (TextView) view.findViewById(R.id.tv_irc_beizhu);
         fit_up_one_time_tv = (TextView) view.findViewById(R.id.fit_up_one_time_tv);
         fit_two_finsh_time = (TextView) view.findViewById(R.id.fit_two_finsh_time);
         tv_name_fit_ = (TextView) view.findViewById(R.id.tv_name_fit_);
        fit_two_phone = (TextView) view.findViewById(R.id.fit_two_phone);
         fit_end_time = (TextView) view.findViewById(R.id.fit_end_time);
         fit_comment_tv = (TextView) view.findViewById(R.id.fit_comment_tv);
        flage_time_three = (TextView) view.findViewById(R.id.flage_time_three);
         tv_name_fit_one = (TextView) view.findViewById(R.id.tv_name_fit_one);
         check_time_phone_= (TextView) view.findViewById(R.id.check_time_phone_);
         fit_tv_four = (TextView) view.findViewById(R.id.fit_tv_four);
         tv_name_fit_fuor = (TextView) view.findViewById(R.id.tv_name_fit_fuor);
         fit_four_phone= (TextView) view.findViewById(R.id.fit_four_phone);
         tv_addr_submit = (TextView) view.findViewById(R.id.tv_addr_submit);

        // The picker labels are built here in initView, before initData runs.
        fitUpStateList = new ArrayList<>();
        addFitUp();
    }

    /**
     * Adds the picker labels in code order, from index 0 "未开始" to index 3 "已验收". showListDialog
     * maps each label back to its code by exact text, so a change here needs the same change
     * there. The header badge shows "待装修" for code 0 instead.
     */
    private void addFitUp() {
        fitUpStateList.add("未开始");
        fitUpStateList.add("装修中");
        fitUpStateList.add("已完成");
        fitUpStateList.add("已验收");
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("工单详情");

    }

    @Override
    protected void initData() {
        // Only a missing extra is guarded; without it no section is filled and the layout's
        // defaults stay.
        houseDecorationList = (HouseDecorationList) getIntent().getSerializableExtra("houseDecorationList");
        if (houseDecorationList == null) {
            return;
        }
        setView();

    }

    private void setView() {
        fit_title_one.setVisibility(View.VISIBLE);
        rl_context_one.setVisibility(View.VISIBLE);
        // The header shows "申请：" followed by the begin time; an empty time leaves the layout's
        // default text.
        if (StringUtil.isNotEmpty(houseDecorationList.getBeginTime())) {
            fit_up_one_time_tv.setText("申请："+houseDecorationList.getBeginTime());
        }
        // Codes "0" to "3" choose the header badge background and text; any other non-empty value
        // leaves the badge as the layout set it.
        if (StringUtil.isNotEmpty(houseDecorationList.getDecorationStatus())) {
            switch (houseDecorationList.getDecorationStatus()) {
                case "0":
                    ll_irc_state.setBackgroundResource(R.drawable.fir_up_one);
                    tv_irc_logo.setText("待装修");
                    break;
                case "1":
                    ll_irc_state.setBackgroundResource(R.drawable.fir_up_two);
                    tv_irc_logo.setText("装修中");
                    break;
                case "2":
                    ll_irc_state.setBackgroundResource(R.drawable.fit_up_three);
                    tv_irc_logo.setText("已完成");
                    break;
                case "3":
                    ll_irc_state.setBackgroundResource(R.drawable.fit_up_four);
                    tv_irc_logo.setText("已验收");

                    break;
            }
        }
        // Worker name and phone are written only when non-empty, so an empty value keeps whatever
        // the layout holds.
        if (StringUtil.isNotEmpty(houseDecorationList.getWorker().getCustomer())) {
            tv_irc_name.setText(houseDecorationList.getWorker().getCustomer());// 维修人员姓名
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getWorker().getCustomerCalls())) {
            tv_irc_phone.setText(houseDecorationList.getWorker().getCustomerCalls());//维修人员电话

        }
        // The settlement icon is hidden for "0" and shown for "1"; any other value leaves its
        // visibility unchanged.
        if ("0".equals(houseDecorationList.getIsSettlement())) {//判断是否结算
            tv_irc_pdorgp.setVisibility(View.GONE);
        } else if ("1".equals(houseDecorationList.getIsSettlement())) {//判断是否结算
            tv_irc_pdorgp.setVisibility(View.VISIBLE);

        }

        if (StringUtil.isNotEmpty(houseDecorationList.getName())) {
            tv_irc_address.setText("装修项目："+houseDecorationList.getName()); //项目
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getPredictMoney())) {
            tv_irc_urgency.setText("预计费用："+houseDecorationList.getPredictMoney());//费用
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getBeginTime()) && StringUtil.isNotEmpty(houseDecorationList.getEndTime())) {

            // Dots in both times become dashes, and the two times are appended straight after the
            // prefix; begin "a.b" and end "c.d" give "装修时间：a-bc-d".
            tv_irc_fankui.setText("装修时间：" + houseDecorationList.getBeginTime().replace(".", "-") + houseDecorationList.getEndTime().replace(".", "-"));//维修时间
        }
        // An empty comment shows "备注：无" rather than a blank label, as the completion section does
        // too.
        if (StringUtil.isNotEmpty(houseDecorationList.getComment())) {

            tv_irc_beizhu.setText("备注："+houseDecorationList.getComment());//备注
        } else {
            tv_irc_beizhu.setText("备注：无");//备注
        }

        // A null status matches no case here, so no section below is filled.
        // Status "3" also fills the completion section, because acceptance comes after completion.
        switch (String.valueOf(houseDecorationList.getDecorationStatus())) {
            case "2":
                baseSetView();
                break;
            case "3":
                baseSetView();
                checkView();

                break;
        }
        // The settlement section needs both status "3" and settlement flag "1". It shows the end
        // time as the settlement time and repeats the worker's name and phone.
        if ("3".equals(houseDecorationList.getDecorationStatus()) && ("1".equals(houseDecorationList.getIsSettlement()))) {
            title_fit_four.setVisibility(View.VISIBLE);
            fit_content_four.setVisibility(View.VISIBLE);
            fit_tv_four.setText("结算："+houseDecorationList.getEndTime());
            tv_name_fit_fuor.setText(houseDecorationList.getWorker().getCustomer());
            fit_four_phone.setText(houseDecorationList.getWorker().getCustomerCalls());
        }
    }

    /**
     * Fills the acceptance section; when the check time is empty the label shows "验收" alone, with
     * no colon.
     */
    private void checkView() {
        fit_title_three.setVisibility(View.VISIBLE);
        fit_context_three.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(houseDecorationList.getCheckTime())) {
            flage_time_three.setText("验收："+houseDecorationList.getCheckTime());

        }else{
            flage_time_three.setText("验收");
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getWorker().getCustomer())) {
            tv_name_fit_one.setText(houseDecorationList.getWorker().getCustomer());
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getWorker().getCustomerCalls())) {
            check_time_phone_.setText(houseDecorationList.getWorker().getCustomerCalls());
        }


    }

    /**
     * Fills the completion section for statuses "2" and "3". The finish time is shown twice:
     * fit_two_finsh_time gets "完成：" plus the time, and fit_end_time gets the bare time, or "完工时间："
     * when the time is empty.
     */
    private void baseSetView() {
        fit_title_two.setVisibility(View.VISIBLE);
        fit_content_two.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(houseDecorationList.getFinishTime())) {
            fit_two_finsh_time.setText("完成："+houseDecorationList.getFinishTime());
        }else{
            fit_two_finsh_time.setText("完成");
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getWorker().getCustomer())) {

            tv_name_fit_.setText(houseDecorationList.getWorker().getCustomer());//装修人
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getWorker().getCustomerCalls())) {
            fit_two_phone.setText(houseDecorationList.getWorker().getCustomerCalls());//装修人电话
        }
        if (StringUtil.isNotEmpty(houseDecorationList.getFinishTime())) {
            fit_end_time.setText(houseDecorationList.getFinishTime());

        } else {
            fit_end_time.setText("完工时间：");
        }

        if (StringUtil.isNotEmpty(houseDecorationList.getComment())) {
            fit_comment_tv.setText("备注："+houseDecorationList.getComment());

        } else {
            fit_comment_tv.setText("备注：无");
        }
    }

    /**
     * Both listeners route to onClick below.
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_addr_submit.setOnClickListener(this);

    }

    /**
     * Any key-down the base class forwards here closes the screen without posting.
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
            // These four ids post codes 0 to 3 directly, the same codes the picker yields.
            case R.id.tv_iws_sxall:
                setSubmie(0);
                break;
            case R.id.tv_iws_sxpaidz:
                setSubmie(1);
                break;
            case R.id.tv_iws_sxdaipingj:
                setSubmie(2);
                break;
            case R.id.tv_iws_sxd_five:
                setSubmie(3);
                break;
            case R.id.tv_addr_submit:
                // The picker opens only when Utils.havePermissions passes for this permission key;
                // otherwise the tap does nothing.
                if (Utils.havePermissions(mContext, true, "fq_zh_zx_zt")) {
                    showListDialog(fitUpStateList, tv_addr_submit);
                }
                break;

        }
    }

    /**
     * Builds a cancellable action sheet with one green item per label. Each item's listener
     * captures its own label, which is why state is final, and ignores the index which. It then
     * posts the code that matches the label.
     */
    public void showListDialog(List<String> list, TextView tv) {
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final String state : list) {
            dialog.addSheetItem(
                    state,
                    ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {

                                if ("未开始".equals(state)) {
                                    setSubmie(0);
                                }
                                if ("装修中".equals(state)) {
                                    setSubmie(1);
                                }
                                if ("已完成".equals(state)) {
                                    setSubmie(2);
                                }
                                if ("已验收".equals(state)) {
                                    setSubmie(3);
                                }
                        }
                    });
        }
        dialog.show();

    }


    /*****上传转态数据*****/
    private void setSubmie(int state) {
        // Copies the work order into a fresh DecorationList, so only the status and at most one
        // date differ from the stored values.
        DecorationList decorationList=new DecorationList();
        decorationList.setId(houseDecorationList.getId());
        decorationList.setName(houseDecorationList.getName());

        // Code 0 stamps today's date as the begin time and code 1 stamps it as the end time; every
        // other code keeps both stored times. For example, code 2 posts both original times with
        // status "2".
        if (state==0){
            //设置开始时间
            decorationList.setBeginTime(Utils.getTodayDate());
        }else{
            decorationList.setBeginTime(houseDecorationList.getBeginTime());
        }
        if (state==1){
            //结束时间
            decorationList.setEndTime(Utils.getTodayDate());
        }else{
            decorationList.setEndTime(houseDecorationList.getEndTime());
        }

        decorationList.setPredictMoney(houseDecorationList.getPredictMoney());
        decorationList.setWorkerId(houseDecorationList.getWorker().getId());
        decorationList.setComment(houseDecorationList.getComment());

        // Each code maps to the status string of the same digit; a value outside 0 to 3 leaves the
        // status unset.
        if (state==0) {
            decorationList.setDecorationStatus("0");
        } else if(state==1){
            decorationList.setDecorationStatus("1");
        }else if(state==2){
            decorationList.setDecorationStatus("2");
        }else if(state==3){
            decorationList.setDecorationStatus("3");
        }

        decorationList.setIsSettlement(houseDecorationList.getIsSettlement());
        decorationList.setGcid(houseDecorationList.getGcid());

        // The record is wrapped in a one-element list because the request key decorationList
        // carries a list.
        List<DecorationList> decorationLists =new ArrayList<>();
        decorationLists.add(decorationList);
        //接口
        String url = NetUrl.CHANGE_FITUP_STATE;
        JSONObject object = new JSONObject();
        try {
            // Both keys are added only when a current user exists; otherwise an empty object is
            // posted. houseId is skipped when its id is empty.
            if (BaseApplication.getCurrentUser() != null) {
              //房源id
                if(StringUtil.isNotEmpty(houseDecorationList.getHouseId().getId())){
                    object.put("houseId", houseDecorationList.getHouseId().getId());
                }
              //装修列表（修改后内容）
                object.put("decorationList",decorationLists );

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, object, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "获取未做维修数量返回：" + content);
                try {
                    // Utils.jsonResult reduces the reply to a result code; only "200" closes the
                    // screen and refreshes the list, and any other code returns with the screen
                    // left open.
                    String result = Utils.jsonResult(mContext, content);
                    if ("200".equals(result)) {
                        finish();
                        // finish() only schedules the close, so the list refresh on
                        // DecorationActivity's static instance still runs after it.
                        DecorationActivity.instance.autoRefresh();
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure() {

            }
        });

    }
}
