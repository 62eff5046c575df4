/*
 * Shows one complaint work order and lets the user assign it, handle it personally, mark it
 * finished or accept it. initData reads the record and flags from the launching Intent and may
 * refetch the record by prId. initialValue then fills the history sections for the record's status
 * and, for statuses "1" to "3", slides up the matching action panel. Three bottom panels (assign,
 * complete, accept) share one dimmed backdrop, and the choose field records which one is open so
 * closeAllChooseAnim can slide it away. Each submit posts a JSON body; on status code "200" it
 * closes the panel, may send a refresh broadcast chosen by ishouseInfo and isBjWxBj, and finishes.
 */
package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.util.List;

/**
 * Fills the BaseActivity hooks for view setup, title bar, data and listeners; initData uses views
 * found in initView, so initView must already have run when initData is called.
 */
public class ComplaintDetailsActivity extends BaseActivity {

    private RelativeLayout ll_atci_dclitem;
    private TextView tv_atci_dclsqtime;//申请日期
    private TextView tv_atci_dcllogo;
    /**
     * Status badge container whose background drawable initialValue swaps per status: blue for
     * "1", orange for "2", red for "3", green for "5".
     */
    private LinearLayout ll_atci_state;
    private ImageView iv_atci_head;
    private TextView tv_atci_dclname;
    private TextView tv_atci_dclphone;
    private TextView tv_atci_dcladdress; //房屋地址
    private TextView tv_atci_dclurgency;
    private TextView tv_atci_dclfankui;
    /**
     * Read-only strip for the photos attached when the complaint was filed; initData disables
     * adding to it.
     */
    private PhotoHorizontalScrollView rl_atci_dPhoto;
    private RelativeLayout rl_atci_assignitem;
    private TextView tv_atci_assigntime;
    private TextView tv_atci_assignname;
    private TextView tv_atci_assignphone;
    private TextView tv_atci_assignfankui;

    private RelativeLayout rl_atci_wgitem;
    private TextView tv_atci_wgtime;
    private TextView tv_atci_wgyytime;
    private TextView tv_atci_wgname;
    private TextView tv_atci_wgphone;
    private TextView tv_atci_wgfankui;
    /**
     * Read-only strip for the photos attached when the work was finished; hidden when the record
     * has none.
     */
    private PhotoHorizontalScrollView psv_atci_photos;

    private RelativeLayout rl_atci_ysitem;
    private TextView tv_atci_ystime;
    private TextView tv_atci_ysname;
    private TextView tv_atci_ysphone;
    private TextView tv_atci_ysyytime;
    private TextView tv_atci_ysfankui;

    private TextView tv_atci_wancheng; //完成
    private TextView tv_atci_zhipai; //指派
    private TextView tv_atci_yanshou;
    /**
     * Shared dimmed backdrop behind whichever bottom panel is open; tapping it closes the panel
     * named by choose.
     */
    private View v_atci_choose_background;

    //完成
    private RelativeLayout rl_dwtsc_tosuall;
    private LinearLayout ll_dwtsc_tsbuju;
    private EditText et_dwtsc_clbzsr; //处理备注输入框
    private ImageView rl_dwtsc_clyuyin;
    /**
     * Editable photo strip in the completion panel; its add button starts the photo picker with
     * request code 1.
     */
    private PhotoHorizontalScrollView psv_dwtsc_photos;
    private TextView tv_dwtsc_clsubmit;

    //指派
    private RelativeLayout rl_dcah_zpbuju;
    private LinearLayout ll_dcah_tsbuju;
    private TextView tv_dcah_zhipai; //指派
    private TextView tv_dcah_mychuli;//自己处理
    private LinearLayout ll_dcah_yesnojj; //是否紧急
    private ImageView iv_dcah_yesnojj; // 紧急勾
    private ImageView iv_dcah_cloe;

    private LinearLayout ll_dcah_ziclitem;  //自己处理
    private EditText et_dcah_ziclbeizu; // 自己处理备注输入框
    private ImageView iv_dcah_ziclyy;
    /**
     * Editable photo strip in the self-handle view of the assign panel; its add button uses
     * request code 2.
     */
    private PhotoHorizontalScrollView hsv_dcah_zjclshowphoto;
    private LinearLayout ll_dcah_assignview;
    private TextView tv_dcah_choice_personnel; // 选择人员
    private EditText et_dcah_zpbz; //备注输入框
    private ImageView iv_dach_zpyy;
    private TextView tv_dach_zpsubmit;

    //验收
    private RelativeLayout rl_dcc_tosuys;
    private LinearLayout ll_dcc_tsysbuju;
    private EditText et_dcc_ysmore;
    private ImageView iv_dcc_ysclyuyin;
    private TextView tv_dcc_cancel_order;
    private TextView tv_dcc_tsyssubmit;

    /**
     * The work order being shown; comes from the Intent extra, or from the server when ishouseInfo
     * is "2" or "3".
     */
    private RepairCleaningList repairCleaningList;
    /**
     * Holds CHOOSE_ONE, CHOOSE_TWO or CHOOSE_THREE while that panel is open and "" otherwise;
     * closeAllChooseAnim and closeTranslatAnim reset it.
     */
    private String choose = "";  //选择...
    private static String CHOOSE_ONE = "tszp"; //指派
    private static String CHOOSE_TWO = "tswc"; //完成
    private static String CHOOSE_THREE = "tsys"; //验收
    /**
     * Launch flag: "2" or "3" makes initData reload the record by prId, and "3" also stops the
     * refresh broadcast after a successful submit.
     */
    private String ishouseInfo = "";
    /**
     * Launch flag: only the value "3" lets initialValue render anything, and it picks the
     * "rentComplaintInfo" broadcast when ishouseInfo is empty.
     */
    private String isBjWxBj = "";
    /**
     * Id sent to the reload request in AccordingIdGetTSInfoRequest.
     */
    private String prId = "";
    /**
     * Mode of the assign panel: "1" means assign to someone else and "2" means handle it yourself;
     * it picks both the URL and the fields of the submit.
     */
    private String isZpZj = "1";
    /**
     * Urgency toggle: true is sent as degree "1" and false as degree "2"; it starts true and only
     * the urgency row click flips it.
     */
    private boolean isjinji = true;
    /**
     * Assignee picked through SelectPersonActivity (request code 5); while null, or without an id,
     * the assign submit is refused.
     */
    private Personnel user = null;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The layout must be in the view tree before the lookups below, or each findViewById
        // returns null.
        addViewToParentLayout(R.layout.activity_complaintdetails);
        mContext = ComplaintDetailsActivity.this;

        ll_atci_dclitem = (RelativeLayout) findViewById(R.id.ll_atci_dclitem);
        tv_atci_dclsqtime = (TextView) findViewById(R.id.tv_atci_dclsqtime);
        tv_atci_dcllogo = (TextView) findViewById(R.id.tv_atci_logo);
        ll_atci_state = (LinearLayout) findViewById(R.id.ll_atci_state);
        iv_atci_head = (ImageView) findViewById(R.id.iv_atci_head);
        tv_atci_dclname = (TextView) findViewById(R.id.tv_atci_dclname);
        tv_atci_dclphone = (TextView) findViewById(R.id.tv_atci_dclphone);
        tv_atci_dcladdress = (TextView) findViewById(R.id.tv_atci_dcladdress);
        tv_atci_dclurgency = (TextView) findViewById(R.id.tv_atci_dclurgency);
        tv_atci_dclfankui = (TextView) findViewById(R.id.tv_atci_dclfankui);
        rl_atci_dPhoto = (PhotoHorizontalScrollView) findViewById(R.id.rl_atci_dPhoto);

        rl_atci_assignitem = (RelativeLayout) findViewById(R.id.rl_atci_assignitem);
        tv_atci_assigntime = (TextView) findViewById(R.id.tv_atci_assigntime);
        tv_atci_assignname = (TextView) findViewById(R.id.tv_atci_assignname);
        tv_atci_assignphone = (TextView) findViewById(R.id.tv_atci_assignphone);
        tv_atci_assignfankui = (TextView) findViewById(R.id.tv_atci_assignfankui);

        rl_atci_wgitem = (RelativeLayout) findViewById(R.id.rl_atci_wgitem);
        tv_atci_wgtime = (TextView) findViewById(R.id.tv_atci_wgtime);
        tv_atci_wgyytime = (TextView) findViewById(R.id.tv_atci_wgyytime);
        tv_atci_wgname = (TextView) findViewById(R.id.tv_atci_wgname);
        tv_atci_wgphone = (TextView) findViewById(R.id.tv_atci_wgphone);
        tv_atci_wgfankui = (TextView) findViewById(R.id.tv_atci_wgfankui);
        psv_atci_photos = (PhotoHorizontalScrollView) findViewById(R.id.psv_atci_photos);

        rl_atci_ysitem = (RelativeLayout) findViewById(R.id.rl_atci_ysitem);
        tv_atci_ystime = (TextView) findViewById(R.id.tv_atci_ystime);
        tv_atci_ysname = (TextView) findViewById(R.id.tv_atci_ysname);
        tv_atci_ysphone = (TextView) findViewById(R.id.tv_atci_ysphone);
        tv_atci_ysyytime = (TextView) findViewById(R.id.tv_atci_ysyytime);
        tv_atci_ysfankui = (TextView) findViewById(R.id.tv_atci_ysfankui);

        tv_atci_wancheng = (TextView) findViewById(R.id.tv_atci_wancheng);
        tv_atci_zhipai = (TextView) findViewById(R.id.tv_atci_zhipai);
        tv_atci_yanshou = (TextView) findViewById(R.id.tv_atci_yanshou);
        v_atci_choose_background = findViewById(R.id.v_atci_choose_background);

        rl_dwtsc_tosuall = (RelativeLayout) findViewById(R.id.rl_dwtsc_tosuall);
        ll_dwtsc_tsbuju = (LinearLayout) findViewById(R.id.ll_dwtsc_tsbuju);
        et_dwtsc_clbzsr = (EditText) findViewById(R.id.et_dwtsc_clbzsr);
        rl_dwtsc_clyuyin = (ImageView) findViewById(R.id.rl_dwtsc_clyuyin);
        psv_dwtsc_photos = (PhotoHorizontalScrollView) findViewById(R.id.psv_dwtsc_photos);
        tv_dwtsc_clsubmit = (TextView) findViewById(R.id.tv_dwtsc_clsubmit);

        rl_dcah_zpbuju = (RelativeLayout) findViewById(R.id.rl_dcah_zpbuju);
        ll_dcah_tsbuju = (LinearLayout) findViewById(R.id.ll_dcah_tsbuju);
        tv_dcah_zhipai = (TextView) findViewById(R.id.tv_dcah_zhipai);
        tv_dcah_mychuli = (TextView) findViewById(R.id.tv_dcah_mychuli);
        ll_dcah_yesnojj = (LinearLayout) findViewById(R.id.ll_dcah_yesnojj);
        iv_dcah_yesnojj = (ImageView) findViewById(R.id.iv_dcah_yesnojj);
        iv_dcah_cloe = (ImageView) findViewById(R.id.iv_dcah_cloe);

        ll_dcah_ziclitem = (LinearLayout) findViewById(R.id.ll_dcah_ziclitem);
        et_dcah_ziclbeizu = (EditText) findViewById(R.id.et_dcah_ziclbeizu);
        iv_dcah_ziclyy = (ImageView) findViewById(R.id.iv_dcah_ziclyy);
        hsv_dcah_zjclshowphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_dcah_zjclshowphoto);
        ll_dcah_assignview = (LinearLayout) findViewById(R.id.ll_dcah_assignview);
        tv_dcah_choice_personnel = (TextView) findViewById(R.id.tv_dcah_choice_personnel);
        et_dcah_zpbz = (EditText) findViewById(R.id.et_dcah_zpbz);
        iv_dach_zpyy = (ImageView) findViewById(R.id.iv_dach_zpyy);
        tv_dach_zpsubmit = (TextView) findViewById(R.id.tv_dach_zpsubmit);

        rl_dcc_tosuys = (RelativeLayout) findViewById(R.id.rl_dcc_tosuys);
        ll_dcc_tsysbuju = (LinearLayout) findViewById(R.id.ll_dcc_tsysbuju);
        et_dcc_ysmore = (EditText) findViewById(R.id.et_dcc_ysmore);
        iv_dcc_ysclyuyin = (ImageView) findViewById(R.id.iv_dcc_ysclyuyin);
        tv_dcc_cancel_order = (TextView) findViewById(R.id.tv_dcc_cancel_order);
        tv_dcc_tsyssubmit = (TextView) findViewById(R.id.tv_dcc_tsyssubmit);
    }

    @Override
    protected void initTitleBar() {
        // Sizes the status bar spacer and sets the title text on the shared title bar view.
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("工单详情");
    }

    @Override
    protected void initData() {
        // Both history strips only display stored pictures, so their add buttons are turned off.
        psv_atci_photos.setIsCanAdd(false);
        rl_atci_dPhoto.setIsCanAdd(false);
        // A missing extra gives null for repairCleaningList, isBjWxBj and prId, while ishouseInfo
        // is guarded and keeps "". A cast failure is swallowed, and every field after it keeps its
        // default.
        try {
            getIntent().getExtras();
            repairCleaningList = (RepairCleaningList) getIntent().getSerializableExtra("repairCleaningList");
            isBjWxBj = (String) getIntent().getSerializableExtra("isBjWxBj");
            prId = (String) getIntent().getSerializableExtra("prId");
            if (getIntent().getSerializableExtra("ishouseInfo") != null) {
                ishouseInfo = (String) getIntent().getSerializableExtra("ishouseInfo");
            }
        } catch (Exception e) {
        }
        // Each panel is made VISIBLE but pushed down by the full screen height, so it waits
        // off-screen until openTranslatAnim moves its translationY to 0. The backdrop stays hidden
        // until then.
        v_atci_choose_background.setVisibility(View.GONE);
        rl_dcah_zpbuju.setVisibility(View.VISIBLE);
        rl_dcah_zpbuju.setTranslationY(Constants.SCREEN_HEIGHT);

        v_atci_choose_background.setVisibility(View.GONE);
        rl_dwtsc_tosuall.setVisibility(View.VISIBLE);
        rl_dwtsc_tosuall.setTranslationY(Constants.SCREEN_HEIGHT);

        v_atci_choose_background.setVisibility(View.GONE);
        rl_dcc_tosuys.setVisibility(View.VISIBLE);
        rl_dcc_tosuys.setTranslationY(Constants.SCREEN_HEIGHT);
        // With ishouseInfo "2" or "3" the passed record is replaced by a fresh fetch and rendering
        // waits for that callback. Every other case, including an empty ishouseInfo, renders the
        // Intent's record at once.
        if (StringUtil.isNotEmpty(ishouseInfo)) {
            if ("2".equals(ishouseInfo)||"3".equals(ishouseInfo)) {
                AccordingIdGetTSInfoRequest();
            } else {
                initialValue();
            }
        } else {
            initialValue();
        }
    }

    /**
     * 根据投诉id获取投诉处理信息
     */
    private void AccordingIdGetTSInfoRequest() {
        // Posts a body of only {"id": prId} to the lookup endpoint.
        String url = NetUrl.GETIDGETTSXNFO;
        JSONObject param = new JSONObject();
        param.put("id",prId);
        AbHttpManager.getInstance().post(mContext, url, param, true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String json) {
                // Parses only when Utils.getResultCode accepts the response; a rejected response
                // or a network failure leaves the screen at its layout defaults.
                if (Utils.getResultCode(mContext, json)) {
                    // Gson's TypeToken only supplies the generic type
                    // ResultObj<RepairCleaningList>; fastjson does the actual parsing into that
                    // type.
                    ResultObj resultObj = JSON.parseObject(json.toString(), new TypeToken<ResultObj<RepairCleaningList>>(){}.getType());
                    // A null result keeps the earlier record and skips rendering; a non-null one
                    // replaces repairCleaningList before initialValue runs.
                    if(resultObj.getResult()!=null){
                        repairCleaningList = (RepairCleaningList) resultObj.getResult();
                        initialValue();
                    }
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Renders only when a record is loaded, it has a status, and isBjWxBj is "3"; otherwise the
     * screen keeps its layout defaults. In this class the true result of StringUtil.isNotEmpty always
     * leads to the branch that uses the value, and false to the placeholder or skip branch. Status
     * "1" to "5" picks which history sections and action buttons show; any other status changes
     * nothing.
     */
    private void initialValue() {
        if (repairCleaningList != null && StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
            if (StringUtil.isNotEmpty(isBjWxBj) && isBjWxBj.equals("3")) {
                String payStatus = repairCleaningList.getStatus();
                // The status string picks the layout: for "2" the assignment section is added to
                // "1", "3" adds completion, and "5" adds acceptance.
                switch (payStatus) {
                    // Pending: only the complaint section shows, with the assign button labelled
                    // for assigning, and the assign panel opens in assign mode.
                    case "1": //待处理
                        tv_atci_dcllogo.setText("待处理");
                        ll_atci_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_blue));
                        iv_atci_head.setImageResource(R.drawable.little_head);
                        ll_atci_dclitem.setVisibility(View.VISIBLE);
                        rl_atci_assignitem.setVisibility(View.GONE);
                        rl_atci_wgitem.setVisibility(View.GONE);
                        rl_atci_ysitem.setVisibility(View.GONE);
                        tv_atci_zhipai.setVisibility(View.VISIBLE);
                        tv_atci_yanshou.setVisibility(View.GONE);
                        tv_atci_wancheng.setVisibility(View.GONE);
                        tv_atci_zhipai.setText("指派");
                        ll_dcah_ziclitem.setVisibility(View.GONE);
                        ll_dcah_assignview.setVisibility(View.VISIBLE);
                        // The assign panel slides up 350 ms later. choose is set in the same
                        // runnable, right as the panel opens, so closeAllChooseAnim can find it.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                choose = CHOOSE_ONE;
                                openTranslatAnim(rl_dcah_zpbuju);
                            }
                        }, 350);
                        initTSClValue(repairCleaningList);
                        break;
                    // Assigned: shows the complaint and assignment sections and offers both
                    // reassigning and finishing; the assign panel again opens by itself.
                    case "2"://已指派
                        tv_atci_dcllogo.setText("已指派");
                        ll_atci_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_orange2));
                        iv_atci_head.setImageResource(R.drawable.little_head);
                        ll_atci_dclitem.setVisibility(View.VISIBLE);
                        rl_atci_assignitem.setVisibility(View.VISIBLE);
                        rl_atci_wgitem.setVisibility(View.GONE);
                        rl_atci_ysitem.setVisibility(View.GONE);
                        tv_atci_zhipai.setVisibility(View.VISIBLE);
                        tv_atci_yanshou.setVisibility(View.GONE);
                        tv_atci_wancheng.setVisibility(View.VISIBLE);
                        tv_atci_zhipai.setText("改派");
                        ll_dcah_ziclitem.setVisibility(View.GONE);
                        ll_dcah_assignview.setVisibility(View.VISIBLE);
                        Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                choose = CHOOSE_ONE;
                                openTranslatAnim(rl_dcah_zpbuju);
                            }
                        }, 350);
                        initTSClValue(repairCleaningList);
                        initYZPValue(repairCleaningList);
                        break;
                    // Awaiting acceptance: three sections are filled, only the accept button
                    // shows, and the accept panel opens after 350 ms with choose set to
                    // CHOOSE_THREE.
                    case "3": //待验收
                        tv_atci_dcllogo.setText("待验收");
                        ll_atci_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_red2));
                        iv_atci_head.setImageResource(R.drawable.little_head);
                        ll_atci_dclitem.setVisibility(View.VISIBLE);
                        rl_atci_assignitem.setVisibility(View.VISIBLE);
                        rl_atci_wgitem.setVisibility(View.VISIBLE);
                        rl_atci_ysitem.setVisibility(View.GONE);
                        tv_atci_zhipai.setVisibility(View.GONE);
                        tv_atci_wancheng.setVisibility(View.GONE);
                        tv_atci_yanshou.setVisibility(View.VISIBLE);
                        Handler handler2 = new Handler();
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                choose = CHOOSE_THREE;
                                openTranslatAnim(rl_dcc_tosuys);
                            }
                        }, 350);
                        initTSClValue(repairCleaningList);
                        initYZPValue(repairCleaningList);
                        initTSWcValue(repairCleaningList);
                        break;
                    // Status "4" shows three sections and hides every action button but calls no
                    // fill method and leaves the badge untouched, so those views keep whatever
                    // text they had.
                    case "4":
                        ll_atci_dclitem.setVisibility(View.VISIBLE);
                        rl_atci_assignitem.setVisibility(View.VISIBLE);
                        rl_atci_wgitem.setVisibility(View.VISIBLE);
                        rl_atci_ysitem.setVisibility(View.GONE);
                        tv_atci_zhipai.setVisibility(View.GONE);
                        tv_atci_wancheng.setVisibility(View.GONE);
                        tv_atci_yanshou.setVisibility(View.GONE);
                        break;
                    // Accepted: all four sections are filled and no action button shows, so no
                    // panel can be opened from this screen.
                    case "5": //已验收
                        tv_atci_dcllogo.setText("已验收");
                        ll_atci_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_green3));
                        iv_atci_head.setImageResource(R.drawable.little_head);
                        ll_atci_dclitem.setVisibility(View.VISIBLE);
                        rl_atci_assignitem.setVisibility(View.VISIBLE);
                        rl_atci_wgitem.setVisibility(View.VISIBLE);
                        rl_atci_ysitem.setVisibility(View.VISIBLE);
                        tv_atci_zhipai.setVisibility(View.GONE);
                        tv_atci_wancheng.setVisibility(View.GONE);
                        tv_atci_yanshou.setVisibility(View.GONE);
                        initTSClValue(repairCleaningList);
                        initYZPValue(repairCleaningList);
                        initTSWcValue(repairCleaningList);
                        initTSYYsValue(repairCleaningList);
                        break;
                }
            }
        }
    }

    private void initTSClValue(RepairCleaningList resRepairCleaningList) {
        // The creation time is reformatted by DateUtils into the YYYY_MM_DD_HH_MM_SS style; when
        // it is empty the placeholder "暂无" is shown instead.
        if (StringUtil.isNotEmpty(resRepairCleaningList.getCt())) {
            tv_atci_dclsqtime.setText("申请: " + DateUtils.getString(resRepairCleaningList.getCt(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_atci_dclsqtime.setText("申请: " + "暂无");
        }
        if (StringUtil.isNotEmpty(resRepairCleaningList.getCustomer())) {
            tv_atci_dclname.setText(resRepairCleaningList.getCustomer());
        } else {
            tv_atci_dclname.setText("暂无");
        }

        if (StringUtil.isNotEmpty(resRepairCleaningList.getCustomerCalls())) {
            tv_atci_dclphone.setText(resRepairCleaningList.getCustomerCalls());
        } else {
            tv_atci_dclphone.setText("暂无");
        }
        // The address view is written only when the record has a house; otherwise it keeps its
        // layout text.
        String text = "";
        if(resRepairCleaningList.getHouse()!=null){
            String quyuCName="",lou="",men="",roomNm="",room="";
            if(StringUtil.isNotEmpty(resRepairCleaningList.getHouse().getQuyuCName())){
                quyuCName = resRepairCleaningList.getHouse().getQuyuCName();
            }
            if(StringUtil.isNotEmpty(resRepairCleaningList.getHouse().getLouNo())){
                lou = resRepairCleaningList.getHouse().getLouNo();
            }
            if(StringUtil.isNotEmpty(resRepairCleaningList.getHouse().getMen())){
                men = resRepairCleaningList.getHouse().getMen();
            }
            if(StringUtil.isNotEmpty(resRepairCleaningList.getHouse().getFangNo())){
                roomNm = resRepairCleaningList.getHouse().getFangNo();
            }
            if(StringUtil.isNotEmpty(resRepairCleaningList.getHouse().getFangjianName())){
                room = resRepairCleaningList.getHouse().getFangjianName();
            }
            // Missing parts become "" but the separators stay. Area "A", building "3", unit "2",
            // room number "501" and room name "B" give "A3栋2单元501-B", and all parts empty give
            // "栋单元-".
            text = quyuCName+lou + "栋"+men+"单元" + roomNm + "-"+room;
            tv_atci_dcladdress.setText(text);
        }
        // Only degree "1" shows the red urgent style; "2", any other value and an empty degree all
        // show the general style.
        if (StringUtil.isNotEmpty(resRepairCleaningList.getDegree())) {
            if (resRepairCleaningList.getDegree().equals("1")) {
                tv_atci_dclurgency.setText("紧急");
                tv_atci_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_red1));
            } else if (resRepairCleaningList.getDegree().equals("2")) {
                tv_atci_dclurgency.setText("一般");
                tv_atci_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
            } else {
                tv_atci_dclurgency.setText("一般");
                tv_atci_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
            }
        } else {
            tv_atci_dclurgency.setText("一般");
            tv_atci_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
        }

        if(StringUtil.isNotEmpty(resRepairCleaningList.getRepairServiceContent())){
            tv_atci_dclfankui.setText("租户反馈:" + resRepairCleaningList.getRepairServiceContent());
        }else{
            tv_atci_dclfankui.setText("没有任何描述哦!");
        }

        // The photo strip shows only when the list is non-null and has at least one entry;
        // otherwise it is removed from the layout.
        if (resRepairCleaningList.getApplyPicList() != null && resRepairCleaningList.getApplyPicList().size() > 0) {
            rl_atci_dPhoto.setVisibility(View.VISIBLE);
            rl_atci_dPhoto.setPhotoView(resRepairCleaningList.getApplyPicList(), false);
        } else {
            rl_atci_dPhoto.setVisibility(View.GONE);
        }

    }

    private void initYZPValue(RepairCleaningList resRepairCleaningList) {
        // The dispatch time is shown as received, without the DateUtils reformatting that the
        // other sections use.
        if (StringUtil.isNotEmpty(resRepairCleaningList.getDispatchTime())) {
            tv_atci_assigntime.setText("指派: " + resRepairCleaningList.getDispatchTime());
        } else {
            tv_atci_assigntime.setText("指派: " + "暂无");
        }
        // Name and phone each fall back to "暂无" when the involved person is null or the field is
        // empty.
        if (resRepairCleaningList.getPersonsInvolved()!=null && StringUtil.isNotEmpty(resRepairCleaningList.getPersonsInvolved().getNickName())) {
            tv_atci_assignname.setText(resRepairCleaningList.getPersonsInvolved().getNickName());
        } else {
            tv_atci_assignname.setText("暂无");
        }

        if (resRepairCleaningList.getPersonsInvolved()!=null && StringUtil.isNotEmpty(resRepairCleaningList.getPersonsInvolved().getPhone())) {
            tv_atci_assignphone.setText(resRepairCleaningList.getPersonsInvolved().getPhone());
        } else {
            tv_atci_assignphone.setText("暂无");
        }

        if(StringUtil.isNotEmpty(resRepairCleaningList.getRepairContentJjr())){
            tv_atci_assignfankui.setText("备注: " +resRepairCleaningList.getRepairContentJjr());
        }else{
            tv_atci_assignfankui.setText("备注: "+"没有任何描述哦!");
        }

    }

    private void initTSWcValue(RepairCleaningList resRepairCleaningList) {
        // The finish time fills two views, the prefixed header and a bare copy, both formatted the
        // same way.
        if (StringUtil.isNotEmpty(resRepairCleaningList.getWancheng())) {
            tv_atci_wgtime.setText("完成: " + DateUtils.getString(resRepairCleaningList.getWancheng().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            tv_atci_wgyytime.setText(DateUtils.getString(resRepairCleaningList.getWancheng().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_atci_wgtime.setText("完成: " + "暂无");
            tv_atci_wgyytime.setText("暂无");
        }
        // The completion section reuses the assigned person. When that person is null, name and
        // phone are left as they were and get no placeholder, unlike the assignment section.
        if (resRepairCleaningList.getPersonsInvolved() != null) {
            if (StringUtil.isNotEmpty(resRepairCleaningList.getPersonsInvolved().getNickName())) {
                tv_atci_wgname.setText(resRepairCleaningList.getPersonsInvolved().getNickName());
            } else {
                tv_atci_wgname.setText("暂无");
            }
            if (StringUtil.isNotEmpty(resRepairCleaningList.getPersonsInvolved().getPhone())) {
                tv_atci_wgphone.setText(resRepairCleaningList.getPersonsInvolved().getPhone());
            } else {
                tv_atci_wgphone.setText("暂无");
            }
        }

        // An empty repair detail still shows its label, followed by the no-description text.
        if(StringUtil.isNotEmpty(resRepairCleaningList.getRepairDetail())){
            tv_atci_wgfankui.setText("处理结果: " + resRepairCleaningList.getRepairDetail());
        }else{
            tv_atci_wgfankui.setText("处理结果: "+"没有任何描述哦!");
        }

        // Same rule as the applicant photos: hidden unless the finish list has at least one entry.
        if (resRepairCleaningList.getFinishPicList() != null && resRepairCleaningList.getFinishPicList().size() > 0) {
            psv_atci_photos.setVisibility(View.VISIBLE);
            psv_atci_photos.setPhotoView(resRepairCleaningList.getFinishPicList(), false);
        } else {
            psv_atci_photos.setVisibility(View.GONE);
        }
    }

    private void initTSYYsValue(RepairCleaningList resRepairCleaningList) {
        // Acceptance date goes through the same two-view formatting as the finish time.
        if (StringUtil.isNotEmpty(resRepairCleaningList.getCheckDate())) {
            tv_atci_ystime.setText("验收: " + DateUtils.getString(resRepairCleaningList.getCheckDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            tv_atci_ysyytime.setText(DateUtils.getString(resRepairCleaningList.getCheckDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_atci_ystime.setText("验收: " + "暂无");
            tv_atci_ysyytime.setText("暂无");
        }
        // The checking user is shown only when present; a null user leaves both views untouched.
        if (resRepairCleaningList.getCheckUser() != null) {
            if (StringUtil.isNotEmpty(resRepairCleaningList.getCheckUser().getNickName())) {
                tv_atci_ysname.setText(resRepairCleaningList.getCheckUser().getNickName());
            } else {
                tv_atci_ysname.setText("暂无");
            }
            if (StringUtil.isNotEmpty(resRepairCleaningList.getCheckUser().getPhone())) {
                tv_atci_ysphone.setText(resRepairCleaningList.getCheckUser().getPhone());
            } else {
                tv_atci_ysphone.setText("暂无");
            }
        }

        // An empty remark still shows the acceptance label with the no-description text.
        if(StringUtil.isNotEmpty(resRepairCleaningList.getCheckRemark())){
            tv_atci_ysfankui.setText("验收备注: " + resRepairCleaningList.getCheckRemark());
        }else{
            tv_atci_ysfankui.setText("验收备注: "+"没有任何描述哦!");
        }
    }

    @Override
    protected void initOnclickListenter() {
        // All these views route to onClick, which tells them apart by view id.
        iv_tfour_back.setOnClickListener(this);
        tv_atci_wancheng.setOnClickListener(this);
        v_atci_choose_background.setOnClickListener(this);
        tv_dwtsc_clsubmit.setOnClickListener(this);
        rl_dwtsc_clyuyin.setOnClickListener(this);
        tv_atci_dcladdress.setOnClickListener(this);
        tv_atci_zhipai.setOnClickListener(this);
        tv_atci_yanshou.setOnClickListener(this);
        tv_dcah_zhipai.setOnClickListener(this);
        tv_dcah_mychuli.setOnClickListener(this);
        ll_dcah_yesnojj.setOnClickListener(this);
        tv_dcah_choice_personnel.setOnClickListener(this);
        iv_dach_zpyy.setOnClickListener(this);
        iv_dcah_ziclyy.setOnClickListener(this);
        iv_dcc_ysclyuyin.setOnClickListener(this);
        tv_dach_zpsubmit.setOnClickListener(this);
        tv_dcc_cancel_order.setOnClickListener(this);
        tv_dcc_tsyssubmit.setOnClickListener(this);
        // The add button of the completion strip opens the photo picker only when a network is
        // available; its result comes back to onActivityResult with request code 1.
        psv_dwtsc_photos.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    CommonUtils.launchActivityForResult(ComplaintDetailsActivity.this, PhotoSelectorActivity.class, 1);
                }
            }
        });
        // Same as above for the self-handle strip, with request code 2.
        hsv_dcah_zjclshowphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(mContext)) {
                    CommonUtils.launchActivityForResult(ComplaintDetailsActivity.this, PhotoSelectorActivity.class, 2);
                }
            }
        });
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        forBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each voice button opens a dictation dialog bound to its own panel's text field; the
            // four cases differ only in that field.
            case R.id.rl_dwtsc_clyuyin: //完成 录音
                new XunFeiSoundDialog(ComplaintDetailsActivity.this, et_dwtsc_clbzsr);
                break;
            case R.id.iv_dach_zpyy: // 指派备注 录音
                new XunFeiSoundDialog(ComplaintDetailsActivity.this, et_dcah_zpbz);
                break;
            case R.id.iv_dcah_ziclyy: // 自己处理 备注 录音
                new XunFeiSoundDialog(ComplaintDetailsActivity.this, et_dcah_ziclbeizu);
                break;
            case R.id.iv_dcc_ysclyuyin: // 验收 备注 录音
                new XunFeiSoundDialog(ComplaintDetailsActivity.this, et_dcc_ysmore);
                break;
            case R.id.iv_tfour_back:
                forBack();
                break;
            // Opens the completion panel after 350 ms and records CHOOSE_TWO so a backdrop tap can
            // close it.
            case R.id.tv_atci_wancheng: //处理
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choose = CHOOSE_TWO;
                        openTranslatAnim(rl_dwtsc_tosuall);
                    }
                }, 350);
                break;
            // Closes whichever panel choose names; with choose empty nothing animates.
            case R.id.v_atci_choose_background:
                closeAllChooseAnim();
                break;
            case R.id.tv_dwtsc_clsubmit: //处理提交
                // Submitting is blocked while the strip reports its uploads unfinished. The check
                // runs before the network and permission checks, so the toast shows even when
                // offline.
                if(!psv_dwtsc_photos.isUploadWin()){
                    showToast("图片正在上传");
                    return;
                }
                // Requires a network and the "fq_zh_ts_wc" permission key; the strip's photo list
                // becomes picList in setDtGrRequest.
                if (isNetworkAvailable(mContext) && Utils.havePermissions(mContext, true, "fq_zh_ts_wc")) {
                    setDtGrRequest(psv_dwtsc_photos.getPhotos());
                }
                break;
            case R.id.tv_dcc_tsyssubmit: //验收提交
                // Acceptance needs a network and the "fq_zh_ts_hy" permission key; the remark is
                // validated inside setCheckAdoptRequest.
                if (isNetworkAvailable(mContext) && Utils.havePermissions(mContext, true, "fq_zh_ts_hy")) {
                    setCheckAdoptRequest();
                }
                break;
            case R.id.tv_atci_zhipai: //指派
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choose = CHOOSE_ONE;
                        openTranslatAnim(rl_dcah_zpbuju);
                    }
                }, 350);
                break;
            // Switches the assign panel to assign mode: the urgency row shows, isZpZj becomes "1",
            // the two tabs swap colours and the assignee view replaces the self-handle view.
            case R.id.tv_dcah_zhipai: //指派
                ll_dcah_yesnojj.setVisibility(View.VISIBLE);
                isZpZj = "1";
                tv_dcah_zhipai.setTextColor(getResources().getColor(R.color.white));
                tv_dcah_zhipai.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_dcah_mychuli.setTextColor(getResources().getColor(R.color.green_up));
                tv_dcah_mychuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                ll_dcah_ziclitem.setVisibility(View.GONE);
                ll_dcah_assignview.setVisibility(View.VISIBLE);
                break;
            // Switches to self-handle mode. The urgency row hides, but isjinji keeps its value and
            // is still sent as degree on submit.
            case R.id.tv_dcah_mychuli: //自己处理
                ll_dcah_yesnojj.setVisibility(View.GONE);
                isZpZj = "2";
                tv_dcah_zhipai.setTextColor(getResources().getColor(R.color.green_up));
                tv_dcah_zhipai.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_dcah_mychuli.setTextColor(getResources().getColor(R.color.white));
                tv_dcah_mychuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                ll_dcah_ziclitem.setVisibility(View.VISIBLE);
                ll_dcah_assignview.setVisibility(View.GONE);
                break;
            case R.id.tv_atci_yanshou: // 验收
                Handler handler2= new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choose = CHOOSE_THREE;
                        openTranslatAnim(rl_dcc_tosuys);
                    }
                }, 350);
                break;
            // Sends no request. It closes the accept panel and, after 350 ms, resets the assign
            // panel to assign mode and slides it up, so the user can hand the order out again.
            case R.id.tv_dcc_cancel_order: //取消订单
                closeAllChooseAnim();
                Handler handler3= new Handler();
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choose = CHOOSE_ONE;
                        ll_dcah_ziclitem.setVisibility(View.GONE);
                        ll_dcah_assignview.setVisibility(View.VISIBLE);
                        ll_dcah_yesnojj.setVisibility(View.VISIBLE);
                        isZpZj = "1";
                        tv_dcah_zhipai.setTextColor(getResources().getColor(R.color.white));
                        tv_dcah_zhipai.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                        tv_dcah_mychuli.setTextColor(getResources().getColor(R.color.green_up));
                        tv_dcah_mychuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                        ll_dcah_ziclitem.setVisibility(View.GONE);
                        ll_dcah_assignview.setVisibility(View.VISIBLE);
                        openTranslatAnim(rl_dcah_zpbuju);
                    }
                }, 350);
                break;
            // Flips isjinji and swaps the check icon; the new value is read only when the assign
            // or self-handle submit builds its body.
            case R.id.ll_dcah_yesnojj: //是否紧急
                if (isjinji) {
                    isjinji = false;
                    iv_dcah_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
                } else {
                    isjinji = true;
                    iv_dcah_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                }
                break;
            // The picked person returns through onActivityResult with request code 5 and is stored
            // in user.
            case R.id.tv_dcah_choice_personnel://选择人员
                startActivityForResult(new Intent(mContext, SelectPersonActivity.class),5);
            break;
            // Mode "1" needs the "fq_zh_ts_zp" permission key and sends no photos. Mode "2" first
            // requires the photo uploads to be finished, then the "fq_zh_ts_wc" key, and sends the
            // strip's photos.
            case R.id.tv_dach_zpsubmit://指派或自己处理提交
                if("1".equals(isZpZj)){
                    if (isNetworkAvailable(mContext) && Utils.havePermissions(mContext, true, "fq_zh_ts_zp")) {
                        setAssignMyHandleRequest(null);
                    }
                }else if("2".equals(isZpZj)){
                    if(!hsv_dcah_zjclshowphoto.isUploadWin()){
                        showToast("图片正在上传");
                        return;
                    }
                    if (isNetworkAvailable(mContext) && Utils.havePermissions(mContext, true, "fq_zh_ts_wc")) {
                        setAssignMyHandleRequest(hsv_dcah_zjclshowphoto.getPhotos("125", "2"));
                    }
                }
                break;
            // Opens house details only when the house has a non-empty id. The code is "1" if
            // isJizhong is "1", otherwise "2" if isShared is "1", otherwise "3"; a house with both
            // flags "1" gets "1" because isJizhong is checked first.
            case R.id.tv_atci_dcladdress:
                if (repairCleaningList != null && repairCleaningList.getHouse()!= null && StringUtil.isNotEmpty(repairCleaningList.getHouse().getId())) {
                    if (StringUtil.isNotEmpty(repairCleaningList.getHouse().getIsJizhong()) && repairCleaningList.getHouse().getIsJizhong().equals("1")) {
                        Intent intent = new Intent(mContext, HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "1").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (StringUtil.isNotEmpty(repairCleaningList.getHouse().getIsShared()) && repairCleaningList.getHouse().getIsShared().equals("1")) {
                        Intent intent = new Intent(mContext, HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "2").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "3").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void forBack() {
        finish();
    }

    /**
     * Picks the panel from choose and slides it down; choose is also cleared inside
     * closeTranslatAnim, so it is "" afterwards either way.
     */
    private void closeAllChooseAnim() {
        if (choose.equals(CHOOSE_ONE)) {
            closeTranslatAnim(rl_dcah_zpbuju);
        } else if (choose.equals(CHOOSE_TWO)) {
            closeTranslatAnim(rl_dwtsc_tosuall);
        } else if (choose.equals(CHOOSE_THREE)) {
            closeTranslatAnim(rl_dcc_tosuys);
        }
        choose = "";
    }

    /**
     * Does not set choose, so each caller sets it first or the panel cannot be closed by a
     * backdrop tap. It slides the view from one screen height below to 0 over 350 ms, slowing at
     * the end, while the backdrop fades in.
     */
    public void openTranslatAnim(View animView) {
        v_atci_choose_background.setVisibility(View.VISIBLE);
        ObjectAnimator showTranslationY = ObjectAnimator.ofFloat(animView, "translationY", Constants.SCREEN_HEIGHT, 0);
        showTranslationY.setInterpolator(new DecelerateInterpolator());
        showTranslationY.setDuration(350);
        showTranslationY.start();

        startAlphaAnim(v_atci_choose_background);
    }

    /**
     * Reverse of openTranslatAnim: slides the panel back to one screen height below over 350 ms
     * and fades the backdrop out.
     */
    public void closeTranslatAnim(View animView) {
        choose = "";
        ObjectAnimator showTranslationY = ObjectAnimator.ofFloat(animView, "translationY", 0, Constants.SCREEN_HEIGHT);
        showTranslationY.setDuration(350);
        showTranslationY.start();

        endAlphaAnim(v_atci_choose_background);
    }

    /**
     * Fades from 0.5 to 0 over 350 ms. The backdrop is set GONE after 345 ms, just before the fade
     * ends, so it stops catching taps. The hidden view is always v_atci_choose_background,
     * whatever animView is passed.
     */
    public void endAlphaAnim(View animView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "alpha", 0.5f, 0f);
        animator.setDuration(350);
        animator.start();
        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_atci_choose_background.setVisibility(View.GONE);
            }
        }, 345);
    }

    /**
     * Visibility is set before the fade so the 0 to 0.5 alpha change can be seen; 0.5 is also the
     * start value endAlphaAnim expects.
     */
    public void startAlphaAnim(View animView) {
        animView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "alpha", 0f, 0.5f);
        animator.setDuration(350);
        animator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 carry the picker's "photos" list of paths. A missing, null or
        // empty list is ignored; any other list is handed to the strip that started the picker.
        if (requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                @SuppressWarnings("unchecked")
                List<String> result = (List<String>) data.getExtras()
                        .getSerializable("photos");
                if (result == null || result.isEmpty()){
                    return;
                }
                psv_dwtsc_photos.forAddPhotoCut(result);
            }
        }else if(requestCode==2){
            if (data != null && data.getExtras() != null) {
                @SuppressWarnings("unchecked")
                List<String> resul = (List<String>) data.getExtras().getSerializable("photos");
                if (resul == null || resul.isEmpty()){
                    return;
                }
                hsv_dcah_zjclshowphoto.forAddPhotoCut(resul);
            }
        }else{
            // Any other code reaches this block, but only 5 is handled. An exception here, such as
            // the staffInfo extra not being a Personnel, is caught and shows the no-assignee
            // toast.
            try {
                if (requestCode == 5) {
                    if (data != null && data.getBundleExtra("bundle")!=null && data.getBundleExtra("bundle").get("staffInfo")!=null) {
                        // user is stored even when the nickname is empty, in which case the label
                        // keeps its previous text while the submit still uses this user.
                        user = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                        if(StringUtil.isNotEmpty(user.getNickName())){
                            tv_dcah_choice_personnel.setText(user.getNickName());
                        }
                    }
                }
            }catch(Exception e){
                showToast("未获取到指派人信息");
            }
        }
    }

    /**
     * 完成
     */
    private void setDtGrRequest(List<PicUrl> list) {
        // A return inside the try below leaves the method before the post, so failed validation
        // sends nothing.
        String url="";
        JSONObject param = new JSONObject();
        try {
            url = NetUrl.TS_CLWC;
            // The completion text is required: a null field or empty text shows the toast and
            // sends nothing.
            if (et_dwtsc_clbzsr== null) {
                showToast("请输入投诉内容");
                return;
            }
            if (!StringUtil.isNotEmpty(et_dwtsc_clbzsr.getText().toString())) {
                showToast("请输入投诉内容");
                return;
            }
            param.put("repairDetail", et_dwtsc_clbzsr.getText().toString());

            // The id is added only when non-empty; a record without an id still sends the request,
            // just without an id field.
            if(StringUtil.isNotEmpty(repairCleaningList.getId())){
                param.put("id", repairCleaningList.getId());
            }
            // picList is the list taken from the completion strip, serialized by fastjson as part
            // of the body.
            param.put("picList", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, param, true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                // The response's "status" field is read as a string and parsed again into an
                // object holding "code" and "msg"; an empty code does nothing at all.
                JSONObject jsonObj = JSONObject.parseObject(response);
                String status = jsonObj.getString("status");
                JSONObject jsonStatus = JSON.parseObject(status);
                String code = jsonStatus.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if(code.equals("200")){
                        showToast("提交成功!");
                        closeAllChooseAnim();
                        // Broadcast choice: ishouseInfo "2" sends
                        // "houseRepaicCleaningDetailsInfo", ishouseInfo "3" sends nothing, and an
                        // empty ishouseInfo sends "rentComplaintInfo" only when isBjWxBj is "3".
                        if (StringUtil.isNotEmpty(ishouseInfo)) {
                            if(!ishouseInfo.equals("3")){
                                Intent intent = new Intent("houseRepaicCleaningDetailsInfo");
                                mContext.sendBroadcast(intent);
                            }
                       } else {
                            if (StringUtil.isNotEmpty(isBjWxBj) && isBjWxBj.equals("3")) {
                                Intent intent = new Intent("rentComplaintInfo");
                                mContext.sendBroadcast(intent);
                            }
                        }
                        // The screen finishes only on code "200"; any other code shows the
                        // server's msg and keeps the panel open.
                        forBack();
                    }else{
                        Utils.showToast(ComplaintDetailsActivity.this,jsonStatus.getString("msg"));
                    }
                }
            }
            // A network failure here shows nothing and leaves the panel open.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 自己处理或指派
     */
    private void setAssignMyHandleRequest(List<PicUrl> list) {
        String url="";
        JSONObject param = new JSONObject();
        try {
            // Assign mode needs a chosen user with a non-empty id and sends that id, the remark
            // (empty allowed) and the urgency degree.
            if("1".equals(isZpZj)){
                url = NetUrl.TS_ZPWC;
                if(user==null||!StringUtil.isNotEmpty(user.getId())){
                    Utils.showToast(this,"请选择指派人员");
                    return;
                }
                param.put("personsInvolvedId", user.getId());
                if(et_dcah_zpbz.getText()!=null){
                    param.put("repairContentJjr", et_dcah_zpbz.getText().toString());
                }
                if(isjinji){
                    param.put("degree", "1");
                }else{
                    param.put("degree", "2");
                }
            }else if("2".equals(isZpZj)){
                // Self-handle mode does not require the detail text, unlike the completion panel;
                // it sends the detail, the degree and the photo list passed in.
                url = NetUrl.TS_ZJCLWC; //自己处理
                if(et_dcah_ziclbeizu.getText()!=null){
                    param.put("repairDetail", et_dcah_ziclbeizu.getText().toString());
                }
                if(isjinji){
                    param.put("degree", "1");
                }else{
                    param.put("degree", "2");
                }
                param.put("picList", list);
            }
            // The order id is checked after the mode fields, so a missing record or id refuses the
            // submit with a toast in either mode.
            if(repairCleaningList == null || !StringUtil.isNotEmpty(repairCleaningList.getId())){
                Utils.showToast(this,"未获取到当前订单");
                return;
            }
            param.put("id", repairCleaningList.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success handling matches setDtGrRequest: toast, close the panel, choose the broadcast,
        // finish.
        AbHttpManager.getInstance().post(mContext, url, param, true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObj = JSONObject.parseObject(response);
                String status = jsonObj.getString("status");
                JSONObject jsonStatus = JSON.parseObject(status);
                String code = jsonStatus.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if(code.equals("200")){
                        showToast("提交成功!");
                        closeAllChooseAnim();
                        if (StringUtil.isNotEmpty(ishouseInfo)) {
                            if (!ishouseInfo.equals("3")) {
                                Intent intent = new Intent("houseRepaicCleaningDetailsInfo");
                                mContext.sendBroadcast(intent);
                            }
                        } else {
                            if (StringUtil.isNotEmpty(isBjWxBj) && isBjWxBj.equals("3")) {
                                Intent intent = new Intent("rentComplaintInfo");
                                mContext.sendBroadcast(intent);
                            }
                        }
                        forBack();
                    }else{
                        Utils.showToast(ComplaintDetailsActivity.this,jsonStatus.getString("msg"));
                    }
                }
            }
            // Unlike the other two submits, a network failure here shows the shared network error
            // message.
            @Override
            public void onFailure() {
                Utils.showToast(mContext, mContext.getString(R.string.MSG_NET_ERROR));
            }
        });
    }
    /**
     * 验收
     *
     */
    private void setCheckAdoptRequest() {
        // The acceptance remark is required; a null field or empty text shows the toast and sends
        // nothing.
        JSONObject param = new JSONObject();
        String url="";
        try {
            url = NetUrl.TS_YSTG;
            if (et_dcc_ysmore == null) {
                showToast("请输入通过内容");
                return;
            }
            if (!StringUtil.isNotEmpty(et_dcc_ysmore.getText().toString())) {
                showToast("请输入通过内容");
                return;
            }
            // The body holds only checkRemark and, when non-empty, the order id.
            param.put("checkRemark", et_dcc_ysmore.getText().toString());
            if(StringUtil.isNotEmpty(repairCleaningList.getId())){
                param.put("id", repairCleaningList.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is handled like the other submits: code "200" closes the panel, chooses the
        // broadcast and finishes, any other code shows msg, and a failure shows nothing.
        AbHttpManager.getInstance().post(mContext, url, param, true,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObj = JSONObject.parseObject(response);
                String status = jsonObj.getString("status");
                JSONObject jsonStatus = JSON.parseObject(status);
                String code = jsonStatus.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if(code.equals("200")){
                        showToast("提交成功!");
                        closeAllChooseAnim();
                        if (StringUtil.isNotEmpty(ishouseInfo)) {
                            if (!ishouseInfo.equals("3")) {
                                Intent intent = new Intent("houseRepaicCleaningDetailsInfo");
                                mContext.sendBroadcast(intent);
                            }
                        } else {
                            if (StringUtil.isNotEmpty(isBjWxBj) && isBjWxBj.equals("3")) {
                                Intent intent = new Intent("rentComplaintInfo");
                                mContext.sendBroadcast(intent);
                            }
                        }
                        forBack();
                    }else{
                        Utils.showToast(ComplaintDetailsActivity.this,jsonStatus.getString("msg"));
                    }
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }
}
