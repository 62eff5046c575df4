/*
 * Shows one repair, cleaning or type-"4" work order and runs its workflow actions from a single
 * activity. initData reads the order and its type flag from the Intent extras, or fetches the
 * order again by id. It parks four bottom panels below the screen, and initialValue then chooses,
 * by the order's status, which detail cards, action buttons and auto-opened panel appear. Button
 * taps go through onClick, which checks a PermissionManager key for the order type, validates the
 * open panel's inputs and calls one of the set…Request methods. Each of those posts JSON through
 * AbHttpManager and, on a "200" status code, closes the panels, may broadcast a refresh action and
 * finishes. The choose field records which panel is up and is shared by the slide helpers, the
 * back key and the toggle buttons.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hedgehog.ratingbar.RatingBar;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.ProgressRemarksBean;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.ui.adapter.MaintainProgressAdapter;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.EditTextUtil;
import java.util.ArrayList;
import java.util.List;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.BHBean;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.manager.PermissionManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Repair and cleaning order details screen.
 */
public class RepairCleaningDetailsActivity extends BaseActivity{
    /**
     * The four tags are only compared with equals against choose, so their texts need only be
     * distinct. Each names one bottom panel, with the same mapping in closeAllChooseAnim and
     * OnKeyDown: CHOOSE_ONE is the dispatch panel rl_ddm_sybuju, CHOOSE_TWO the acceptance panel
     * rl_dwo_allwcbuju, CHOOSE_THREE the rating panel rl_dwp_alldpjbuju and CODE_FOUR the
     * worker-completion panel rl_dwrw_allwcbuju.
     */
    private static String CHOOSE_ONE = "pdzjcl";
    private static String CHOOSE_TWO = "yswc";
    private static String CHOOSE_THREE = "pjtc";
    private static String CODE_FOUR = "grwc";
    /**
     * Tag of the panel that is currently slid up, or "" when none is. Openers assign it, often
     * inside a Runnable delayed by 350 ms, and closeTranslatAnim and closeAllChooseAnim reset it
     * to "". The back key, the background tap and the toggle buttons all read it to decide what to
     * close.
     */
    private String choose = "";
    /**
     * 工单详情head
     */
    private RelativeLayout ll_arc_dclitem;
    /**
     * Request card fields, filled by initDclValue; tv_arc_dclphone dials on tap and
     * tv_arc_dcladdress opens the house details.
     */
    private TextView tv_arc_dclsqtime;
    private TextView tv_arc_dcllogo;
    private ImageView iv_arc_head;
    private TextView tv_arc_dclname;
    private TextView tv_arc_dclphone;
    private TextView tv_arcd_laiyuan;
    private TextView tv_arc_dcladdress;
    private TextView tv_arc_dclurgency;
    private TextView tv_arc_dclfankui;
    private TextView tv_arc_dclyytime;
    /**
     * Display-only photo strips for the applicant's pictures and the finish pictures; initData
     * turns off adding on both, so they only show the lists passed to setPhotoView.
     */
    private PhotoHorizontalScrollView rv_arc_dPhotos;
    private TextView tv_arc_bhyy;
    private TextView tv_arc_gaipai;
    private TextView tv_arc_wancheng;
    private TextView tv_arc_pingjia;
    private PhotoHorizontalScrollView rv_arc_wgPhotos;
    /**
     * Progress remark list backed by progressRemarksList through maintainProgressAdapter;
     * getProgressRemarksList hides it when the server returns no entries.
     */
    private RecyclerView rv_arc_progress;
    /**
     * Progress button. initialValue shows it for statuses "2" and "3". A tap opens
     * RentAfterProgressRemarkActivity with request code 112, and onActivityResult then reloads the
     * remarks.
     */
    private TextView tv_arc_jindu;
    /**
     * Container behind the status badge tv_arc_dcllogo; initialValue swaps its background drawable
     * for each status.
     */
    private LinearLayout ll_arc_state;

    /**
     * 派单item
     */
    private RelativeLayout rl_arc_pditem;

    /**
     * 维工item
     */
    private RelativeLayout rl_arc_wgitem;
    /**
     * 验收item
     */
    private RelativeLayout rl_arc_ysitem;
    /**
     * 派件item
     */
    private RelativeLayout rl_arc_pjitem;
    /**
     * 取消item
     */
    private RelativeLayout rl_arc_qxitem;

    /**
     * 指派
     */
    private TextView tv_arc_paidan;
    /**
     * 取消订单
     */
    private TextView tv_arc_quxiaodd;


    /***************************派单******************************/
    private TextView tv_arc_pdtime;
    /**
     * Dispatch card fields, filled by initPdValue. Name and phone come from the assigned person or
     * from the worker, depending on processType. getBHData sets tv_arc_pdtype to a rejected or
     * dispatched label, and tv_arc_pdphone dials on tap.
     */
    private TextView tv_arc_pdname;
    private TextView tv_arc_pdphone;
    private TextView tv_arc_pdtype;
    private TextView tv_arc_pdsmtime;
    private TextView tv_arc_pdcdfname;
    private TextView tv_arc_pdcdfqian;
    private TextView tv_arc_pdfankui;

    /***************************维工******************************/
    private TextView tv_arc_wgtime;
    /**
     * Worker card fields, filled by initWgValue; tv_arc_wgphone dials on tap unless it shows the
     * "暂无" placeholder.
     */
    private TextView tv_arc_wgname;
    private TextView tv_arc_wgphone;
    private TextView tv_arc_wgyytime;
    private TextView tv_arc_wgfankui;

    /***************************验收******************************/
    private TextView tv_arc_ystime;
    /**
     * Acceptance card fields, filled by initYsValue; tv_arc_ysphone dials on tap like the other
     * phone views.
     */
    private TextView tv_arc_ysname;
    private TextView tv_arc_ysphone;
    private TextView tv_arc_yscdfname;
    private TextView tv_arc_yscdfqian;
    private TextView tv_arc_ysyytime;
    private TextView tv_arc_ysfankui;

    /***************************评价******************************/
    private TextView tv_arc_pjtime;
    /**
     * Read-only star bar on the rating card; initpfValue sets one to five whole stars from the
     * order's grade string.
     */
    private RatingBar rb_arc_pfxx;
    private TextView tv_arc_pjfankui;

    /***************************取消******************************/
    private TextView tv_arc_qxtime;
    /**
     * Cancel card fields, filled by initQxValue for status "4".
     */
    private TextView tv_arc_qxname;
    private TextView tv_arc_qxphone;
    private TextView tv_arc_qxyy;

    /**
     * 背景view
     */
    private View v_arc_choose_background;

    /**
     * 派单、自接处理布局
     */
    private RelativeLayout rl_ddm_sybuju;
    /**
     * Dispatch panel content. The three tabs tv_ddm_paidan, tv_ddm_zjchuli and tv_ddm_assign
     * switch isPdAndZj between "1", "2" and "3" and show the matching rows. tv_ddm_yanshou and
     * tv_ddm_bohui, bound alongside them, switch the acceptance panel between pass and reject.
     */
    private LinearLayout ll_ddm_sybuju;
    private TextView tv_ddm_paidan;
    private TextView tv_ddm_zjchuli;
    private TextView tv_ddm_yanshou;
    private TextView tv_ddm_bohui;
    private LinearLayout ll_yanshou;
    /**
     * 派单 - 指派
     */
    private TextView tv_ddm_assign;
    /**
     * Row that opens SelectPersonActivity; only the assign tab makes it visible.
     */
    private LinearLayout ll_ddm_assignview;
    /**
     * Shows the nickname of the Personnel returned from SelectPersonActivity under request code 5.
     */
    private TextView tv_ddm_choice_personnel;
    private LinearLayout ll_ddm_yesnojj;
    /**
     * Urgency icon. Taps on ll_ddm_yesnojj set it to match isJinJI, and initPdValue also sets it
     * from the order's degree without changing isJinJI.
     */
    private ImageView iv_ddm_yesnojj;
    private TextView tv_ddm_isjjtext;
    private ImageView iv_ddm_cloe;
    /**
     * 完成
     */
    private LinearLayout ll_ddm_pdbujutm;
    //单派维修
    private LinearLayout ll_ddm_pdclrybuju;
    /**
     * Tapping this row opens setChuLiTime. tv_ddm_cltime then holds the chosen "yyyy-MM-dd HH:mm"
     * text, which the submit checks for content before setPaiDanRequest sends it.
     */
    private LinearLayout ll_ddm_cltime;
    private TextView tv_ddm_cltime;
    /**
     * Shows the name of the worker picked in showRenDialog; the worker's id goes to wxGrId.
     */
    private TextView tv_ddm_pdclrenyuan;
    //自接维修
    private LinearLayout ll_ddm_ziclitem;
    /**
     * Bearer row for self-handle mode. A tap sets isPdAndZj to "2" and opens showCDanFangDialog,
     * so the label lands in tv_ddm_zjclcengdanf.
     */
    private LinearLayout ll_ddm_zjclcdfang;
    private TextView tv_ddm_zjclcengdanf;
    private LinearLayout ll_ddm_zjclcdje;
    /**
     * Amount for self-handling, restricted by EditTextUtil.setEditTextNum in initView and sent as
     * totalPrice by setZJClRequest.
     */
    private EditText et_ddm_zjclcdje;
    private LinearLayout ll_ddm_pdcdfang;
    private TextView tv_ddm_pdcengdanf;
    /**
     * Dispatch amount. initPdValue prefills it from the order's totalPrice, and setPaiDanRequest
     * sends its text as totalPrice.
     */
    private EditText et_ddm_pdcdje;
    private EditText et_ddm_pdbeizu;
    private RelativeLayout rl_ddm_pdbeizu;
    private LinearLayout ll_ddm_zjclbzbuju;
    private EditText et_ddm_ziclbeizu;
    /**
     * Voice button for et_ddm_ziclbeizu, whose text setZJClRequest sends as repairDetail.
     */
    private ImageView rl_ddm_zjclbeizu;
    /**
     * Upload strip for self-handle photos. Its add button starts the photo selector with request
     * code 0, the submit waits until isUploadWin is true, and getPhotos supplies picList.
     */
    private PhotoHorizontalScrollView hsv_ddm_zjclshowphoto;
    private ImageView iv_ddm_pdxiala;
    /**
     *提交
     */
    private TextView tv_ddm_pdsubmit;





    /**
     * 个人完成布局
     */
    private RelativeLayout rl_dwrw_allwcbuju;
    /**
     * Worker-completion panel content, submitted by setDtGrRequest. tv_dwrw_grwccengdanf opens
     * showGrwcCDFDialog, and hsv_dwrw_grwcshowphoto receives photos through request code 1.
     */
    private LinearLayout ll_dwrw_grwcbuju;
    private TextView tv_dwrw_grwccengdanf;
    private LinearLayout ll_dwrw_grwczuizongfy;
    private EditText et_dwrw_grwczuizhongfy;
    private EditText et_dwrw_grwcbeizu;
    private ImageView rl_dwrw_grwcbeizu;
    private PhotoHorizontalScrollView hsv_dwrw_grwcshowphoto;
    /**
     * Collapsible part of the worker-completion panel, toggled by iv_dwrw_pdxiala together with
     * its arrow image.
     */
    private LinearLayout ll_dwrw_grwczkitem;
    private ImageView iv_dwrw_pdxiala;
    /**
     * 整改
     */
    private LinearLayout ll_dwo_bohui;
    /**
     * Reject reason. It must have text before setWanCBHRequest runs, and it is sent as rejectMark.
     */
    private EditText et_dwo_bhyy;
    private ImageView rl_dwo_bhyy;
    /**
     * 个人完成 - 提交
     */
    private TextView tv_dwrw_wcyssubmit;




    /**
     * 维工完成布局
     */
    private RelativeLayout rl_dwo_allwcbuju;
    /**
     * Acceptance panel content. In pass mode setWanCYsRequest sends cDanfang, et_dwo_zuizhongfy
     * and et_dwo_ysbeizu.
     */
    private LinearLayout ll_dwo_sybuju;
    /**
     * Bearer row of the acceptance panel; a tap opens showYsCDFDialog, which writes
     * tv_dwo_wccengdanf.
     */
    private LinearLayout ll_dwp_wccdfang;
    private TextView tv_dwo_wccengdanf;
    private LinearLayout ll_dwo_zuizongfy;
    private EditText et_dwo_zuizhongfy;
    private LinearLayout ll_dwo_wczkitem;
    private LinearLayout ll_dwo_ysbzbuju;
    private EditText et_dwo_ysbeizu;
    private ImageView rl_dwo_ysbeizu;
    /**
     * 维工完成 - 提交
     */
    private TextView tv_dwo_wcyssubmit;




    /**
     * 派件完成布局
     */
    private RelativeLayout rl_dwp_alldpjbuju;
    private LinearLayout ll_dwp_dpjbuju;
    private LinearLayout ll_dwp_pf;
    /**
     * Input star bar of the rating panel; its listener in initOnclickListenter stores the integer
     * part of the rating in pjFen.
     */
    private RatingBar rb_dwp_pfxx;
    private LinearLayout ll_dwp_pjbzbuju;
    /**
     * Rating remark, sent as gradeContent only when it has text.
     */
    private EditText et_dwp_pjbeizu;
    private ImageView rl_dwp_pjbeizu;

    /**
     * 派件完成 - 提交
     */
    private TextView tv_dwp_pjsubmit;





    /**
     * Workers available for dispatch. getGrList replaces the list when the server returns a
     * non-empty one, and showRenDialog builds one item per entry. While the list is empty, a tap
     * on the worker row starts a new fetch instead of opening the picker.
     */
    private List<Ren> clRenList = new ArrayList<>();
    /**
     * The order being shown. It comes from the Intent, or from AccordingIdGetWXBJInfoRequest when
     * ishouseInfo is "2" or "3". The init methods and every request builder read its id, status,
     * house and chengdanType.
     */
    private RepairCleaningList repairCleaningList;
    //筛选出来的层单房数据
    private String cDanfang = "";
    //公司对接自接维修人员ID
    private String wxGrId = "";
    //判断是自接还是派单
    public String isPdAndZj = "";

    /**
     * Rows used only by type "4". initialValue shows the completion date, expiry date, user name
     * and password rows for status "2". setDtGrRequest sends them as wancheng, maturityTime,
     * nickName and password, and the two dates are picked with chooseTime.
     */
    private TextView mDQTime;
    private TextView mWCTime;
    private EditText mUserName;
    private EditText mPassword;
    private LinearLayout mLlwancheng;
    private LinearLayout mLldaoqi;
    private LinearLayout mLluser;
    private LinearLayout mLlpassword;
    /**
     * Built at the end of initData, after initialValue may already have started
     * getProgressRemarksList; new data reaches it through setNewData.
     */
    private MaintainProgressAdapter maintainProgressAdapter;

    /**
     * Remarks row, hidden for type "4" in statuses "1", "2" and "4".
     */
    private LinearLayout mLyBeiZhu;
    //派件完成 评价星星
    private int pjFen = 0;
    /**
     * Order type read from the Intent. The values "1", "2" and "4" each select header drawables,
     * endpoints, permission keys and refresh broadcast actions throughout the class; the inline
     * comments label them 报修/维修, 保洁 and 报装/宽带.
     */
    private String isBjWxBj = "";
    /**
     * Origin flag from the Intent; it stays "" when the extra is absent. "2" or "3" makes initData
     * fetch the order again by prId. After a successful submit, a non-empty value other than "3"
     * broadcasts "houseRepaicCleaningDetailsInfo", "3" broadcasts nothing, and "" broadcasts the
     * action for the order type.
     */
    private String ishouseInfo = "";
    /**
     * Id posted as "id" by AccordingIdGetWXBJInfoRequest; nothing else reads it.
     */
    private String prId = "";
    /**
     * Urgency flag for dispatch, starting as true. setPaiDanRequest sends degree "1" when it is
     * true and "2" when it is false, and only taps on ll_ddm_yesnojj change it.
     */
    private boolean isJinJI = true;
    /**
     * Person chosen in SelectPersonActivity. Assign mode ("3") refuses to submit while it is null,
     * and setAssignRequest sends its id as personsInvolvedId.
     */
    private Personnel user = null;
    /**
     * Acceptance mode: "1" passes through setWanCYsRequest and "2" rejects through
     * setWanCBHRequest. Taps on tv_ddm_yanshou and tv_ddm_bohui switch it, and it starts in pass
     * mode.
     */
    private String isYB = "1";
    /**
     * Backing list of the progress adapter. getProgressRemarksList clears it and then points the
     * field at the list the server returned.
     */
    private List<ProgressRemarksBean> progressRemarksList = new ArrayList<>();

    /**
     * Binds every view field. The other methods dereference these fields without null checks, so
     * they rely on this having run first.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        // Inflates the detail layout and hands it to addViewToParentLayout. The findViewById calls
        // below search the activity's window, so they depend on that layout having been added.
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_repaircleaningdetails, null));


        ll_arc_dclitem = (RelativeLayout) findViewById(R.id.ll_arc_dclitem);
        tv_arc_dclsqtime = (TextView) findViewById(R.id.tv_arc_dclsqtime);
        // The field tv_arc_dcllogo is bound to the id R.id.tv_arc_logo; the two names differ.
        tv_arc_dcllogo = (TextView) findViewById(R.id.tv_arc_logo);
        ll_arc_state = (LinearLayout) findViewById(R.id.ll_arc_state);
        iv_arc_head = (ImageView) findViewById(R.id.iv_arc_head);
        tv_arc_dclname = (TextView) findViewById(R.id.tv_arc_dclname);
        tv_arc_dclphone = (TextView) findViewById(R.id.tv_arc_dclphone);
        tv_arcd_laiyuan = (TextView) findViewById(R.id.tv_arcd_laiyuan);
        tv_arc_dcladdress = (TextView) findViewById(R.id.tv_arc_dcladdress);
        tv_arc_dclurgency = (TextView) findViewById(R.id.tv_arc_dclurgency);
        tv_arc_dclfankui = (TextView) findViewById(R.id.tv_arc_dclfankui);
        tv_arc_dclyytime = (TextView) findViewById(R.id.tv_arc_dclyytime);
        rv_arc_dPhotos = (PhotoHorizontalScrollView) findViewById(R.id.rv_arc_dPhotos);
        rv_arc_wgPhotos = (PhotoHorizontalScrollView) findViewById(R.id.rv_arc_wgPhotos);

        rl_arc_pditem = (RelativeLayout) findViewById(R.id.rl_arc_pditem);
        tv_arc_pdtime = (TextView) findViewById(R.id.tv_arc_pdtime);
        tv_arc_pdname = (TextView) findViewById(R.id.tv_arc_pdname);
        tv_arc_pdphone = (TextView) findViewById(R.id.tv_arc_pdphone);
        tv_arc_pdtype = (TextView) findViewById(R.id.tv_arc_pdtype);
        tv_arc_pdsmtime = (TextView) findViewById(R.id.tv_arc_pdsmtime);
        tv_arc_pdcdfname = (TextView) findViewById(R.id.tv_arc_pdcdfname);
        tv_arc_pdcdfqian = (TextView) findViewById(R.id.tv_arc_pdcdfqian);
        tv_arc_pdfankui = (TextView) findViewById(R.id.tv_arc_pdfankui);
        tv_arc_bhyy = (TextView) findViewById(R.id.tv_arc_bhyy);





        rl_arc_wgitem = (RelativeLayout) findViewById(R.id.rl_arc_wgitem);
        tv_arc_wgtime = (TextView) findViewById(R.id.tv_arc_wgtime);
        tv_arc_wgname = (TextView) findViewById(R.id.tv_arc_wgname);
        tv_arc_wgphone = (TextView) findViewById(R.id.tv_arc_wgphone);
        tv_arc_wgyytime = (TextView) findViewById(R.id.tv_arc_wgyytime);
        tv_arc_wgfankui = (TextView) findViewById(R.id.tv_arc_wgfankui);


        rl_arc_ysitem = (RelativeLayout) findViewById(R.id.rl_arc_ysitem);
        tv_arc_ystime = (TextView) findViewById(R.id.tv_arc_ystime);
        tv_arc_ysname = (TextView) findViewById(R.id.tv_arc_ysname);
        tv_arc_ysphone = (TextView) findViewById(R.id.tv_arc_ysphone);
        tv_arc_yscdfname = (TextView) findViewById(R.id.tv_arc_yscdfname);
        tv_arc_yscdfqian = (TextView) findViewById(R.id.tv_arc_yscdfqian);
        tv_arc_ysyytime = (TextView) findViewById(R.id.tv_arc_ysyytime);
        tv_arc_ysfankui = (TextView) findViewById(R.id.tv_arc_ysfankui);



        rl_arc_pjitem = (RelativeLayout) findViewById(R.id.rl_arc_pjitem);
        tv_arc_pjtime = (TextView) findViewById(R.id.tv_arc_pjtime);
        rb_arc_pfxx = (RatingBar) findViewById(R.id.rb_arc_pfxx);
        tv_arc_pjfankui = (TextView) findViewById(R.id.tv_arc_pjfankui);



        rl_arc_qxitem = (RelativeLayout) findViewById(R.id.rl_arc_qxitem);
        tv_arc_qxtime = (TextView) findViewById(R.id.tv_arc_qxtime);
        tv_arc_qxname = (TextView) findViewById(R.id.tv_arc_qxname);
        tv_arc_qxphone = (TextView) findViewById(R.id.tv_arc_qxphone);
        tv_arc_qxyy = (TextView) findViewById(R.id.tv_arc_qxyy);
        tv_arc_quxiaodd = (TextView) findViewById(R.id.tv_arc_quxiaodd);




        tv_arc_paidan  = (TextView) findViewById(R.id.tv_arc_paidan);
        tv_arc_gaipai = (TextView) findViewById(R.id.tv_arc_gaipai);
        tv_arc_wancheng = (TextView) findViewById(R.id.tv_arc_wancheng);
        tv_arc_pingjia = (TextView) findViewById(R.id.tv_arc_pingjia);






        // Dim background and the four bottom panels, which initData parks below the screen before
        // anything opens them.
        v_arc_choose_background = findViewById(R.id.v_arc_choose_background);
        rl_ddm_sybuju = (RelativeLayout) findViewById(R.id.rl_ddm_sybuju);
        ll_ddm_sybuju = (LinearLayout) findViewById(R.id.ll_ddm_sybuju);
        tv_ddm_paidan = (TextView) findViewById(R.id.tv_ddm_paidan);
        tv_ddm_zjchuli = (TextView) findViewById(R.id.tv_ddm_zjchuli);

        tv_ddm_assign = (TextView) findViewById(R.id.tv_ddm_assign);
        ll_ddm_assignview = (LinearLayout) findViewById(R.id.ll_ddm_assignview);
        tv_ddm_choice_personnel = (TextView) findViewById(R.id.tv_ddm_choice_personnel);
        ll_ddm_yesnojj = (LinearLayout) findViewById(R.id.ll_ddm_yesnojj);
        iv_ddm_yesnojj = (ImageView) findViewById(R.id.iv_ddm_yesnojj);
        tv_ddm_isjjtext = (TextView) findViewById(R.id.tv_ddm_isjjtext);
        iv_ddm_cloe = (ImageView) findViewById(R.id.iv_ddm_cloe);
        ll_ddm_pdbujutm = (LinearLayout) findViewById(R.id.ll_ddm_pdbujutm);

        ll_ddm_pdclrybuju = (LinearLayout) findViewById(R.id.ll_ddm_pdclrybuju);
        ll_ddm_cltime = (LinearLayout) findViewById(R.id.ll_ddm_cltime);
        tv_ddm_cltime = (TextView) findViewById(R.id.tv_ddm_cltime);
        tv_ddm_pdclrenyuan = (TextView) findViewById(R.id.tv_ddm_pdclrenyuan);
        ll_ddm_ziclitem = (LinearLayout) findViewById(R.id.ll_ddm_ziclitem);
        ll_ddm_zjclcdfang = (LinearLayout) findViewById(R.id.ll_ddm_zjclcdfang);
        tv_ddm_zjclcengdanf = (TextView) findViewById(R.id.tv_ddm_zjclcengdanf);
        ll_ddm_zjclcdje = (LinearLayout) findViewById(R.id.ll_ddm_zjclcdje);
        et_ddm_zjclcdje = (EditText) findViewById(R.id.et_ddm_zjclcdje);
        // Four amount inputs go through EditTextUtil.setEditTextNum right after binding:
        // et_ddm_zjclcdje, et_ddm_pdcdje, et_dwrw_grwczuizhongfy and et_dwo_zuizhongfy.
        EditTextUtil.getInstance().setEditTextNum(et_ddm_zjclcdje);
        ll_ddm_pdcdfang = (LinearLayout) findViewById(R.id.ll_ddm_pdcdfang);
        tv_ddm_pdcengdanf = (TextView) findViewById(R.id.tv_ddm_pdcengdanf);
        et_ddm_pdcdje = (EditText) findViewById(R.id.et_ddm_pdcdje);
        EditTextUtil.getInstance().setEditTextNum(et_ddm_pdcdje);
        et_ddm_pdbeizu = (EditText) findViewById(R.id.et_ddm_pdbeizu);
        rl_ddm_pdbeizu = (RelativeLayout) findViewById(R.id.rl_ddm_pdbeizu);
        ll_ddm_zjclbzbuju = (LinearLayout) findViewById(R.id.ll_ddm_zjclbzbuju);
        et_ddm_ziclbeizu = (EditText) findViewById(R.id.et_ddm_ziclbeizu);
        rl_ddm_zjclbeizu = (ImageView) findViewById(R.id.rl_ddm_zjclbeizu);
        hsv_ddm_zjclshowphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_ddm_zjclshowphoto);
        iv_ddm_pdxiala = (ImageView) findViewById(R.id.iv_ddm_pdxiala);
        tv_ddm_pdsubmit = (TextView) findViewById(R.id.tv_ddm_pdsubmit);



        rl_dwrw_allwcbuju = (RelativeLayout) findViewById(R.id.rl_dwrw_allwcbuju);
        ll_dwrw_grwcbuju = (LinearLayout) findViewById(R.id.ll_dwrw_grwcbuju);
        tv_dwrw_grwccengdanf = (TextView) findViewById(R.id.tv_dwrw_grwccengdanf);
        ll_dwrw_grwczuizongfy = (LinearLayout) findViewById(R.id.ll_dwrw_grwczuizongfy);
        et_dwrw_grwczuizhongfy = (EditText) findViewById(R.id.et_dwrw_grwczuizhongfy);
        EditTextUtil.getInstance().setEditTextNum(et_dwrw_grwczuizhongfy);
        et_dwrw_grwcbeizu = (EditText) findViewById(R.id.et_dwrw_grwcbeizu);
        rl_dwrw_grwcbeizu = (ImageView) findViewById(R.id.rl_dwrw_grwcbeizu);
        hsv_dwrw_grwcshowphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_dwrw_grwcshowphoto);
        ll_dwrw_grwczkitem = (LinearLayout) findViewById(R.id.ll_dwrw_grwczkitem);
        iv_dwrw_pdxiala = (ImageView) findViewById(R.id.iv_dwrw_pdxiala);
        tv_dwrw_wcyssubmit = (TextView) findViewById(R.id.tv_dwrw_wcyssubmit);


        rl_dwo_allwcbuju = (RelativeLayout) findViewById(R.id.rl_dwo_allwcbuju);
        ll_dwo_sybuju = (LinearLayout) findViewById(R.id.ll_dwo_sybuju);
        ll_dwp_wccdfang = (LinearLayout) findViewById(R.id.ll_dwp_wccdfang);
        tv_dwo_wccengdanf = (TextView) findViewById(R.id.tv_dwo_wccengdanf);
        ll_dwo_zuizongfy = (LinearLayout) findViewById(R.id.ll_dwo_zuizongfy);
        et_dwo_zuizhongfy = (EditText) findViewById(R.id.et_dwo_zuizhongfy);
        EditTextUtil.getInstance().setEditTextNum(et_dwo_zuizhongfy);
        ll_dwo_wczkitem = (LinearLayout) findViewById(R.id.ll_dwo_wczkitem);
        ll_dwo_ysbzbuju = (LinearLayout) findViewById(R.id.ll_dwo_ysbzbuju);
        et_dwo_ysbeizu = (EditText) findViewById(R.id.et_dwo_ysbeizu);
        rl_dwo_ysbeizu = (ImageView) findViewById(R.id.rl_dwo_ysbeizu);
        tv_dwo_wcyssubmit = (TextView) findViewById(R.id.tv_dwo_wcyssubmit);



        rl_dwp_alldpjbuju = (RelativeLayout) findViewById(R.id.rl_dwp_alldpjbuju);
        ll_dwp_dpjbuju = (LinearLayout) findViewById(R.id.ll_dwp_dpjbuju);
        ll_dwp_pf = (LinearLayout) findViewById(R.id.ll_dwp_pf);
        rb_dwp_pfxx = (RatingBar) findViewById(R.id.rb_dwp_pfxx);
        ll_dwp_pjbzbuju = (LinearLayout) findViewById(R.id.ll_dwp_pjbzbuju);
        et_dwp_pjbeizu = (EditText) findViewById(R.id.et_dwp_pjbeizu);
        rl_dwp_pjbeizu = (ImageView) findViewById(R.id.rl_dwp_pjbeizu);
        tv_dwp_pjsubmit = (TextView) findViewById(R.id.tv_dwp_pjsubmit);





        // These lookups have no casts; they rely on the generic return type of findViewById
        // matching each field's declared type.
        mLyBeiZhu = (LinearLayout) findViewById(R.id.ly_beizhu);
        mWCTime = findViewById(R.id.tv_wanchengtime);
        mDQTime = findViewById(R.id.tv_daoqitime);
        mUserName = findViewById(R.id.et_username);
        mPassword = findViewById(R.id.et_password);
        mLlwancheng =findViewById(R.id.ll_wancheng);
        mLldaoqi = findViewById(R.id.ll_daoqi);
        mLluser = findViewById(R.id.ll_user);
        mLlpassword = findViewById(R.id.ll_password);




        // Pass and reject tabs and the reject box of the acceptance panel, bound here after the
        // other groups.
        tv_ddm_yanshou = (TextView)findViewById(R.id.tv_ddm_yanshou);
        tv_ddm_bohui = (TextView)findViewById(R.id.tv_ddm_bohui);
        ll_dwo_bohui = (LinearLayout)findViewById(R.id.ll_dwo_bohui);
        et_dwo_bhyy = (EditText) findViewById(R.id.et_dwo_bhyy);
        rl_dwo_bhyy = (ImageView) findViewById(R.id.rl_dwo_bhyy);
        ll_yanshou = (LinearLayout)findViewById(R.id.ll_yanshou);


        rv_arc_progress = (RecyclerView)findViewById(R.id.rv_arc_progress);
        tv_arc_jindu = (TextView)findViewById(R.id.tv_arc_jindu);



    }



    @Override
    protected void initTitleBar() {
        // Sets the title text to "工单详情" and the text of mTv to "支出清单".
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("工单详情");
        mTv.setText("支出清单");

    }

    @Override
    protected void initData() {
        // Both photo strips here only display pictures and cannot add new ones.
        rv_arc_dPhotos.setIsCanAdd(false);
        rv_arc_wgPhotos.setIsCanAdd(false);
        try {
            // The return of getExtras is discarded. The try block guards the casts, so a
            // ClassCastException or any other failure leaves the remaining fields as they were.
            // getSerializableExtra returns null for a missing key, so repairCleaningList, isBjWxBj
            // and prId become null then, while ishouseInfo keeps "" because it is only written
            // when present.
            getIntent().getExtras();
            repairCleaningList = (RepairCleaningList) getIntent().getSerializableExtra("repairCleaningList");
            isBjWxBj = (String) getIntent().getSerializableExtra("isBjWxBj");
            prId = (String) getIntent().getSerializableExtra("prId");
            if (getIntent().getSerializableExtra("ishouseInfo") != null) {
                ishouseInfo = (String) getIntent().getSerializableExtra("ishouseInfo");

            }
        } catch (Exception e) {
        }

        // Hide the background and park every bottom panel below the screen
        v_arc_choose_background.setVisibility(View.GONE);
        // The panels stay VISIBLE but are shifted down by Constants.SCREEN_HEIGHT.
        // openTranslatAnim and closeTranslatAnim then only need to animate translationY between
        // that height and 0. The repeated background hides have the same effect as one.
        rl_ddm_sybuju.setVisibility(View.VISIBLE);
        rl_ddm_sybuju.setTranslationY(Constants.SCREEN_HEIGHT);
        v_arc_choose_background.setVisibility(View.GONE);
        rl_dwrw_allwcbuju.setVisibility(View.VISIBLE);
        rl_dwrw_allwcbuju.setTranslationY(Constants.SCREEN_HEIGHT);
        v_arc_choose_background.setVisibility(View.GONE);
        rl_dwo_allwcbuju.setVisibility(View.VISIBLE);
        rl_dwo_allwcbuju.setTranslationY(Constants.SCREEN_HEIGHT);
        v_arc_choose_background.setVisibility(View.GONE);
        rl_dwp_alldpjbuju.setVisibility(View.VISIBLE);
        rl_dwp_alldpjbuju.setTranslationY(Constants.SCREEN_HEIGHT);
        // Chooses the data source. "2" or "3" start the fetch by id and let its callback call
        // initialValue; any other value, or "", fills the screen at once from the Intent's order.
        if (StringUtil.isNotEmpty(ishouseInfo)) {
            if ("2".equals(ishouseInfo) || "3".equals(ishouseInfo)) {
                AccordingIdGetWXBJInfoRequest();
            } else {
                initialValue();
            }
        } else {
            initialValue();
        }
        // Called right after the branch above, so in the fetch-by-id case it posts with the order
        // held before the fetch returns.
        getBHData();
        // The adapter is set up last; progress data reaches the list only through setNewData in
        // getProgressRemarksList.
        rv_arc_progress.setLayoutManager(new LinearLayoutManager(mContext));
        maintainProgressAdapter = new MaintainProgressAdapter(mContext, R.layout.item_progress_remark, progressRemarksList);
        rv_arc_progress.setAdapter(maintainProgressAdapter);
    }

    /**
     * Fetches the order again by prId and redraws the screen. An empty isBjWxBj or "1" uses
     * GETIDGEWXINFO, "2" uses GETIDGETBJXNFO and "4" uses GETIDGETKDXNFO; any other non-empty
     * value leaves url as "".
     */
    private void AccordingIdGetWXBJInfoRequest() {
        // Pick the detail endpoint by work order type
        String url = "";
        if (StringUtil.isNotEmpty(isBjWxBj)) {
            if ("1".equals(isBjWxBj)) {
                url = NetUrl.GETIDGEWXINFO;
            } else if ("2".equals(isBjWxBj)) {
                url = NetUrl.GETIDGETBJXNFO;
            } else if ("4".equals(isBjWxBj)) {
                url = NetUrl.GETIDGETKDXNFO;
            }
        } else {
            url = NetUrl.GETIDGEWXINFO;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", prId);
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String object) {
                // fastjson parses the reply into ResultObj<RepairCleaningList>, using the Gson
                // TypeToken only for its Type. Only a non-null result replaces repairCleaningList
                // and calls initialValue; a null result or onFailure leaves the screen unfilled.
                ResultObj resultObj = (ResultObj) JSON.parseObject(object.toString(), new TypeToken<ResultObj<RepairCleaningList>>() {
                }.getType());
                if (resultObj.getResult() != null) {
                    repairCleaningList = (RepairCleaningList) resultObj.getResult();
                    initialValue();
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    //根据工单状态显示对应的视图和按钮并填充数据
    private void initialValue() {
        // Builds the screen for the current order. A null order does nothing, and an empty status
        // fills only the source label. Each status case picks the visible cards, the action
        // buttons and the badge, and some also schedule a panel to open 350 ms later.
        if (repairCleaningList != null) {
            if (StringUtil.isNotEmpty(repairCleaningList.getType())) {
                // Source label: type "1" shows "公司", "2" shows "租户", and anything else leaves the
                // layout text.
                if ("1".equals(repairCleaningList.getType())) {
                    tv_arcd_laiyuan.setText("公司");
                } else if ("2".equals(repairCleaningList.getType())) {
                    tv_arcd_laiyuan.setText("租户");
                }
            }

            if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                String sts = repairCleaningList.getStatus();

                // String switch on status. "1", "2", "3", "4" and "5" have cases, and any other
                // non-empty status falls to default.
                switch (sts) {
                    // Status "1": loads progress remarks, shows only the request card with the
                    // cancel and dispatch buttons, fetches workers and opens the dispatch panel in
                    // plain-dispatch mode. The progress button stays hidden in this state.
                    case "1"://待处理
                        getProgressRemarksList();//获取工单进度
                        tv_arc_dcllogo.setText("待处理");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_blue));
                        if (StringUtil.isNotEmpty(isBjWxBj)) {
                            // Header icon and dispatch-panel options for each type. Type "1" shows
                            // the urgency toggle and "2" hides it. "4" also hides the self-handle
                            // and assign tabs and the remarks row, which leaves plain dispatch
                            // only.
                            if (isBjWxBj.equals("1")) {//报修
                                iv_arc_head.setImageResource(R.drawable.little_wrench);
                                iv_ddm_yesnojj.setVisibility(View.VISIBLE);//是否经济赔偿show
                                tv_ddm_isjjtext.setVisibility(View.VISIBLE);
                            } else if (isBjWxBj.equals("2")) {//保洁
                                iv_arc_head.setImageResource(R.drawable.little_broom);
                                iv_ddm_yesnojj.setVisibility(View.GONE);
                                tv_ddm_isjjtext.setVisibility(View.GONE);
                            } else if (isBjWxBj.equals("4")) {//报装
                                iv_arc_head.setImageResource(R.drawable.item_broadband);
                                iv_ddm_yesnojj.setVisibility(View.GONE);
                                tv_ddm_isjjtext.setVisibility(View.GONE);
                                tv_ddm_zjchuli.setVisibility(View.GONE);
                                tv_ddm_assign.setVisibility(View.GONE);
                                mLyBeiZhu.setVisibility(View.GONE);//备注不显示
                            }
                        }
                        // Only the request card and the cancel and dispatch buttons show. The
                        // dispatch panel starts in plain-dispatch layout, with the time, worker
                        // and detail rows shown and the self-handle rows hidden.
                        ll_arc_dclitem.setVisibility(View.VISIBLE);
                        rl_arc_pditem.setVisibility(View.GONE);
                        rl_arc_wgitem.setVisibility(View.GONE);
                        rl_arc_ysitem.setVisibility(View.GONE);
                        rl_arc_pjitem.setVisibility(View.GONE);
                        rl_arc_qxitem.setVisibility(View.GONE);
                        tv_arc_quxiaodd.setVisibility(View.VISIBLE);
                        tv_arc_gaipai.setVisibility(View.GONE);
                        tv_arc_wancheng.setVisibility(View.GONE);
                        tv_arc_pingjia.setVisibility(View.GONE);
                        tv_arc_paidan.setVisibility(View.VISIBLE);
                        ll_ddm_cltime.setVisibility(View.VISIBLE);
                        gV(R.id.v_dds_b).setVisibility(View.VISIBLE);
                        ll_ddm_pdclrybuju.setVisibility(View.VISIBLE);
                        gV(R.id.v_dds_c).setVisibility(View.VISIBLE);
                        ll_ddm_pdbujutm.setVisibility(View.VISIBLE);
                        ll_ddm_zjclcdfang.setVisibility(View.GONE);
                        gV(R.id.v_dds_d).setVisibility(View.GONE);
                        ll_ddm_zjclcdje.setVisibility(View.GONE);
                        gV(R.id.v_dds_e).setVisibility(View.GONE);
                        ll_ddm_ziclitem.setVisibility(View.GONE);
                        iv_ddm_pdxiala.setVisibility(View.VISIBLE);
                        tv_arc_jindu.setVisibility(View.GONE);

                        // Without network the worker list stays empty, and a later tap on the
                        // worker row retries the fetch.
                        if (isNetworkAvailable(mContext))
                            getGrList(); //加载派单人
                        // Opens the dispatch panel 350 ms later, the same length as the slide
                        // animations, in plain-dispatch mode. choose is only set inside the
                        // Runnable, so a back press before then finds "" and finishes the
                        // activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                choose = CHOOSE_ONE;
                                isPdAndZj = "1";
                                openTranslatAnim(rl_ddm_sybuju);
                            }
                        }, 350);
                        initDclValue(repairCleaningList);
                        break;
                    // Status "3": shows the request, dispatch and worker cards and relabels
                    // tv_arc_wancheng to "验收", so a tap opens the acceptance panel. That panel
                    // also slides up on its own after 350 ms.
                    case "3"://待验收
                        tv_arc_dcllogo.setText("待验收");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_red2));
                        getProgressRemarksList();//获取工单进度
                        if (StringUtil.isNotEmpty(isBjWxBj)) {
                            if (isBjWxBj.equals("1")) {//报修
                                iv_arc_head.setImageResource(R.drawable.little_wrench);
                            } else if (isBjWxBj.equals("2")) {//保洁
                                iv_arc_head.setImageResource(R.drawable.little_broom);
                            } else if (isBjWxBj.equals("4")) {//报装
                                iv_arc_head.setImageResource(R.drawable.item_broadband);
                            }
                        }
                        ll_arc_dclitem.setVisibility(View.VISIBLE);
                        rl_arc_pditem.setVisibility(View.VISIBLE);
                        rl_arc_wgitem.setVisibility(View.VISIBLE);
                        rl_arc_ysitem.setVisibility(View.GONE);
                        rl_arc_qxitem.setVisibility(View.GONE);
                        tv_arc_quxiaodd.setVisibility(View.GONE);
                        tv_arc_gaipai.setVisibility(View.GONE);
                        tv_arc_wancheng.setVisibility(View.VISIBLE);
                        tv_arc_wancheng.setText("验收");
                        tv_arc_paidan.setVisibility(View.GONE);
                        tv_arc_jindu.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                choose = CHOOSE_TWO;
                                openTranslatAnim(rl_dwo_allwcbuju);
                            }
                        }, 350);
                        initDclValue(repairCleaningList);
                        initPdValue(repairCleaningList);
                        initWgValue(repairCleaningList);
                        // A non-empty grade shows the rating card and hides the rating button.
                        // Otherwise the rating button appears only when the order's customer phone
                        // and customer name equal the current user's phone and nickname; every
                        // other case hides both.
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            rl_arc_pjitem.setVisibility(View.VISIBLE);
                            tv_arc_pingjia.setVisibility(View.GONE);
                            initpfValue(repairCleaningList);
                        } else {
                            if (repairCleaningList != null && BaseApplication.getCurrentUser() != null) {
                                if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isNotEmpty(repairCleaningList.getCustomer()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone())
                                        && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                    if (repairCleaningList.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) && repairCleaningList.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                        rl_arc_pjitem.setVisibility(View.GONE);
                                        tv_arc_pingjia.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_arc_pjitem.setVisibility(View.GONE);
                                        tv_arc_pingjia.setVisibility(View.GONE);
                                        closeAllChooseAnim();
                                    }
                                } else {
                                    rl_arc_pjitem.setVisibility(View.GONE);
                                    tv_arc_pingjia.setVisibility(View.GONE);
                                    closeAllChooseAnim();
                                }
                            } else {
                                rl_arc_pjitem.setVisibility(View.GONE);
                                tv_arc_pingjia.setVisibility(View.GONE);
                                closeAllChooseAnim();
                            }
                        }
                        break;
                    // Status "4": the order is cancelled. Every action button and mTv are hidden,
                    // and the cancel card shows.
                    case "4"://已取消
                        tv_arc_dcllogo.setText("已取消");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_gray2));

                        if (StringUtil.isNotEmpty(isBjWxBj)) {
                            if (isBjWxBj.equals("1")) {//报修
                                iv_arc_head.setImageResource(R.drawable.little_wrench);
                                iv_ddm_yesnojj.setVisibility(View.VISIBLE);//是否经济赔偿show
                                tv_ddm_isjjtext.setVisibility(View.VISIBLE);
                            } else if (isBjWxBj.equals("2")) {//保洁
                                iv_arc_head.setImageResource(R.drawable.little_broom);
                                iv_ddm_yesnojj.setVisibility(View.GONE);
                                tv_ddm_isjjtext.setVisibility(View.GONE);
                            } else if (isBjWxBj.equals("4")) {//报装
                                iv_arc_head.setImageResource(R.drawable.item_broadband);
                                iv_ddm_yesnojj.setVisibility(View.GONE);
                                tv_ddm_isjjtext.setVisibility(View.GONE);
                                tv_ddm_zjchuli.setVisibility(View.GONE);
                                tv_ddm_assign.setVisibility(View.GONE);
                                mLyBeiZhu.setVisibility(View.GONE);//备注不显示
                            }
                        }
                        rl_arc_wgitem.setVisibility(View.GONE);
                        rl_arc_ysitem.setVisibility(View.GONE);
                        rl_arc_pjitem.setVisibility(View.GONE);
                        rl_arc_qxitem.setVisibility(View.VISIBLE);
                        tv_arc_quxiaodd.setVisibility(View.GONE);
                        tv_arc_gaipai.setVisibility(View.GONE);
                        tv_arc_wancheng.setVisibility(View.GONE);
                        tv_arc_pingjia.setVisibility(View.GONE);
                        tv_arc_paidan.setVisibility(View.GONE);
                        tv_arc_jindu.setVisibility(View.GONE);
                        mTv.setVisibility(View.GONE);
                        // oldStatus decides which earlier cards appear: "2" shows the request and
                        // dispatch cards, while "1" or any other value shows only the request
                        // card. When oldStatus is empty, this block sets neither card's visibility
                        // nor its text.
                        if (StringUtil.isNotEmpty(repairCleaningList.getOldStatus())) {
                            if ("1".equals(repairCleaningList.getOldStatus())) {//待处理
                                ll_arc_dclitem.setVisibility(View.VISIBLE);
                                rl_arc_pditem.setVisibility(View.GONE);
                                initDclValue(repairCleaningList);
                            } else if ("2".equals(repairCleaningList.getOldStatus())) {//派单中
                                initDclValue(repairCleaningList);
                                ll_arc_dclitem.setVisibility(View.VISIBLE);
                                rl_arc_pditem.setVisibility(View.VISIBLE);
                                initPdValue(repairCleaningList);
                            } else {
                                ll_arc_dclitem.setVisibility(View.VISIBLE);
                                rl_arc_pditem.setVisibility(View.GONE);
                                initDclValue(repairCleaningList);
                            }
                        }

                        // initQxValue runs whatever oldStatus holds.
                        initQxValue(repairCleaningList);
                        break;
                    // Status "2": shows the request and dispatch cards and the cancel, reassign
                    // and complete buttons, then opens the dispatch panel after 350 ms in
                    // plain-dispatch mode. For type "4" the completion-date, expiry-date, user and
                    // password rows are also shown.
                    case "2"://派单中
                        tv_arc_dcllogo.setText("派单中");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_orange2));
                        getProgressRemarksList();//获取工单进度
                        if (StringUtil.isNotEmpty(isBjWxBj)) {
                            if (isBjWxBj.equals("1")) {//报修
                                iv_arc_head.setImageResource(R.drawable.little_wrench);
                            } else if (isBjWxBj.equals("2")) {//保洁
                                iv_arc_head.setImageResource(R.drawable.little_broom);
                            } else if (isBjWxBj.equals("4")) {//报装
                                iv_arc_head.setImageResource(R.drawable.item_broadband);
                                tv_ddm_zjchuli.setVisibility(View.GONE);
                                tv_ddm_assign.setVisibility(View.GONE);
                                mLyBeiZhu.setVisibility(View.GONE);//备注不显示
                                mLldaoqi.setVisibility(View.VISIBLE);
                                mLlwancheng.setVisibility(View.VISIBLE);
                                mLluser.setVisibility(View.VISIBLE);
                                mLlpassword.setVisibility(View.VISIBLE);
                            }
                        }
                        ll_arc_dclitem.setVisibility(View.VISIBLE);
                        rl_arc_pditem.setVisibility(View.VISIBLE);
                        ll_ddm_pdbujutm.setVisibility(View.VISIBLE);
                        rl_arc_wgitem.setVisibility(View.GONE);
                        rl_arc_ysitem.setVisibility(View.GONE);
                        rl_arc_pjitem.setVisibility(View.GONE);
                        rl_arc_qxitem.setVisibility(View.GONE);
                        if (StringUtil.isNotEmpty(isBjWxBj)) {
                            if (isBjWxBj.equals("1")) {//报修
                                iv_arc_head.setImageResource(R.drawable.little_wrench);
                            } else if (isBjWxBj.equals("2")) {//保洁
                                iv_arc_head.setImageResource(R.drawable.little_broom);
                            } else if (isBjWxBj.equals("4")) {//报装
                                iv_arc_head.setImageResource(R.drawable.item_broadband);
                            }
                        }
                        tv_arc_quxiaodd.setVisibility(View.VISIBLE);
                        tv_arc_gaipai.setVisibility(View.VISIBLE);
                        tv_arc_wancheng.setVisibility(View.VISIBLE);
                        tv_arc_pingjia.setVisibility(View.GONE);
                        tv_arc_paidan.setVisibility(View.GONE);
                        tv_arc_jindu.setVisibility(View.VISIBLE);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                choose = CHOOSE_ONE;
                                isPdAndZj = "1";
                                openTranslatAnim(rl_ddm_sybuju);
                            }
                        }, 350);
                        // As for status "1", the worker list is fetched only when the network is
                        // available.
                        if (isNetworkAvailable(mContext))
                            getGrList(); //加载派单人

                        initDclValue(repairCleaningList);
                        // initPdValue also prefills the dispatch panel from the order, so a
                        // reassignment starts with the current bearer label, amount and remark.
                        initPdValue(repairCleaningList);
                        break;
                    // Status "5": every card except the cancel card shows, and the rating button
                    // is the only action button shown before the grade check below.
                    case "5"://已验收
                        tv_arc_dcllogo.setText("已验收");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_green3));
                        getProgressRemarksList();//获取工单进度
                        if (StringUtil.isNotEmpty(isBjWxBj)) {
                            if (isBjWxBj.equals("1")) {//报修
                                iv_arc_head.setImageResource(R.drawable.little_wrench);
                            } else if (isBjWxBj.equals("2")) {//保洁
                                iv_arc_head.setImageResource(R.drawable.little_broom);
                            } else if (isBjWxBj.equals("4")) {//报装
                                iv_arc_head.setImageResource(R.drawable.item_broadband);
                            }
                        }
                        ll_arc_dclitem.setVisibility(View.VISIBLE);
                        rl_arc_pditem.setVisibility(View.VISIBLE);
                        rl_arc_wgitem.setVisibility(View.VISIBLE);
                        rl_arc_ysitem.setVisibility(View.VISIBLE);
                        rl_arc_qxitem.setVisibility(View.GONE);
                        tv_arc_quxiaodd.setVisibility(View.GONE);
                        tv_arc_gaipai.setVisibility(View.GONE);
                        tv_arc_wancheng.setVisibility(View.GONE);
                        tv_arc_pingjia.setVisibility(View.VISIBLE);
                        tv_arc_paidan.setVisibility(View.GONE);
                        tv_arc_jindu.setVisibility(View.GONE);

                        initDclValue(repairCleaningList);
                        initPdValue(repairCleaningList);
                        initWgValue(repairCleaningList);
                        initYsValue(repairCleaningList);
                        // With a grade, the rating card is filled and the button is hidden.
                        // Without one, when the order's customer phone equals the current user's
                        // phone, the rating panel slides up after 350 ms; unlike status "3", only
                        // the phone is compared here.
                        if (StringUtil.isNotEmpty(repairCleaningList.getGrade())) {
                            initpfValue(repairCleaningList);
                            tv_arc_pingjia.setVisibility(View.GONE);
                        } else {
                            if (StringUtil.isNotEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isNotEmpty(BaseApplication.getCurrentUser().getPhone())) {
                                if (repairCleaningList.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone())) {
                                    rl_arc_pjitem.setVisibility(View.GONE);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            choose = CHOOSE_THREE;
                                            openTranslatAnim(rl_dwp_alldpjbuju);
                                        }
                                    }, 350);
                                } else {
                                    rl_arc_pjitem.setVisibility(View.GONE);
                                    tv_arc_pingjia.setVisibility(View.GONE);
                                    closeAllChooseAnim();
                                }
                            } else {
                                rl_arc_pjitem.setVisibility(View.GONE);
                                tv_arc_pingjia.setVisibility(View.GONE);
                                closeAllChooseAnim();
                            }
                        }
                        break;
                    // Any other status shows every card, fills them all and hides every action
                    // button.
                    default:
                        ll_arc_dclitem.setVisibility(View.VISIBLE);
                        rl_arc_pditem.setVisibility(View.VISIBLE);
                        rl_arc_wgitem.setVisibility(View.VISIBLE);
                        rl_arc_ysitem.setVisibility(View.VISIBLE);
                        rl_arc_pjitem.setVisibility(View.VISIBLE);
                        tv_arc_quxiaodd.setVisibility(View.GONE);
                        tv_arc_gaipai.setVisibility(View.GONE);
                        tv_arc_wancheng.setVisibility(View.GONE);
                        tv_arc_pingjia.setVisibility(View.GONE);
                        tv_arc_paidan.setVisibility(View.GONE);
                        tv_arc_jindu.setVisibility(View.GONE);
                        initDclValue(repairCleaningList);
                        initPdValue(repairCleaningList);
                        initWgValue(repairCleaningList);
                        initYsValue(repairCleaningList);
                        initpfValue(repairCleaningList);
                        break;
                }
            }
        }
    }

    /**
     * 初始化队长派工接单界面
     */
    private void initDclValue(RepairCleaningList alb) {
        //队长派工接单时间
        if (StringUtil.isNotEmpty(alb.getExpectCompletionTime())) {
            // Throughout this class, the value is shown in the branch taken when
            // StringUtil.isNotEmpty returns true. The other branch writes the "暂无" placeholder. Both
            // time views here come from the same expected completion time.
            tv_arc_dclsqtime.setText("申请: " + DateUtils.getString(alb.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            tv_arc_dclyytime.setText(DateUtils.getString(alb.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_dclsqtime.setText("申请: " + "暂无");
            tv_arc_dclyytime.setText("暂无");
        }

        // Name and phone fall back to "暂无", and the dial handlers compare against that exact text
        // to skip calling.
        if (StringUtil.isNotEmpty(alb.getCustomer())) {
            tv_arc_dclname.setText(alb.getCustomer());
        } else {
            tv_arc_dclname.setText("暂无");
        }
        if (StringUtil.isNotEmpty(alb.getCustomerCalls())) {
            tv_arc_dclphone.setText(alb.getCustomerCalls());
        } else {
            tv_arc_dclphone.setText("暂无");
        }
        // The address joins five house parts around the fixed texts "栋", "单元" and "-". For
        // example, the parts "A", "3", "2", "301" and "B" give "A3栋2单元301-B". Empty parts become
        // "" but the fixed texts stay, so an all-empty house gives "栋单元-". A null house leaves the
        // address view untouched.
        if (alb.getHouse() != null) {
            String quyu = "";
            String floor = "";
            String unit = "";
            String house = "";
            String model = "";
            if (StringUtil.isNotEmpty(alb.getHouse().getQuyuCName())) {
                quyu = alb.getHouse().getQuyuCName();
            }
            if (StringUtil.isNotEmpty(alb.getHouse().getLouNo())) {
                floor = alb.getHouse().getLouNo();
            }
            if (StringUtil.isNotEmpty(alb.getHouse().getMen())) {
                unit = alb.getHouse().getMen();
            }
            if (StringUtil.isNotEmpty(alb.getHouse().getFangNo())) {
                house = alb.getHouse().getFangNo();
            }
            if (StringUtil.isNotEmpty(alb.getHouse().getFangjianName())) {
                model = alb.getHouse().getFangjianName();
            }
            tv_arc_dcladdress.setText(quyu + floor + "栋" + unit + "单元" + house + "-" + model);
        }
        // Urgency badge. Types "2" and "4" hide it. For other types, degree "1" shows "紧急" on a
        // red background, and "2", any other value or an empty degree show "一般". An empty isBjWxBj
        // leaves the badge as the layout has it.
        if (StringUtil.isNotEmpty(isBjWxBj)) {
            if (isBjWxBj.equals("2") || isBjWxBj.equals("4")) {
                tv_arc_dclurgency.setVisibility(View.GONE);
            } else {
                if (StringUtil.isNotEmpty(alb.getDegree())) {
                    if (alb.getDegree().equals("1")) {
                        tv_arc_dclurgency.setText("紧急");
                        tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_red1));
                    } else {
                        if (alb.getDegree().equals("2")) {
                            tv_arc_dclurgency.setText("一般");
                            tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
                        } else {
                            tv_arc_dclurgency.setText("一般");
                            tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
                        }
                    }
                } else {
                    tv_arc_dclurgency.setText("一般");
                    tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
                }
            }
        }
        //反馈内容
        if (StringUtil.isNotEmpty(alb.getRepairServiceContent())) {
            tv_arc_dclfankui.setText(alb.getRepairServiceContent());
        } else {
            tv_arc_dclfankui.setText("没有任何描述哦!");
        }
        // Applicant photos show only when the list is non-empty; otherwise the strip is hidden.
        if (alb.getApplyPicList() != null && alb.getApplyPicList().size() > 0) {
            rv_arc_dPhotos.setVisibility(View.VISIBLE);
            rv_arc_dPhotos.setPhotoView(alb.getApplyPicList(), false);
        } else {
            rv_arc_dPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化派单界面
     */
    private void initPdValue(RepairCleaningList alb) {
        // Fills the dispatch card. processType "2" reads the assigned person from
        // getPersonsInvolvedId, and "1" reads the worker from getWorkerId; any other value leaves
        // name, phone and remark untouched.
        if (null != alb) {
            if (StringUtil.isNotEmpty(alb.getProcessType())) {
                if (alb.getProcessType().equals("2")) {
                    //联系人
                    if (alb.getPersonsInvolvedId() != null) {
                        // Name and phone are written only when nickname, phone and id are all
                        // non-empty. If any one is empty, both views keep their earlier text.
                        if (StringUtil.isNotEmpty(alb.getPersonsInvolvedId().getNickName()) && StringUtil.isNotEmpty(alb.getPersonsInvolvedId().getPhone()) && StringUtil.isNotEmpty(alb.getPersonsInvolvedId().getId())) {
                            if (StringUtil.isNotEmpty(alb.getPersonsInvolvedId().getNickName())) {
                                tv_arc_pdname.setText(alb.getPersonsInvolvedId().getNickName());
                            } else {
                                tv_arc_pdname.setText("暂无");
                            }
                            if (StringUtil.isNotEmpty(alb.getPersonsInvolvedId().getPhone())) {
                                tv_arc_pdphone.setText(alb.getPersonsInvolvedId().getPhone());
                            } else {
                                tv_arc_pdphone.setText("暂无");
                            }
                        }
                    }
                    //维修详情
                    if (StringUtil.isNotEmpty(alb.getRepairDetail())) {
                        tv_arc_pdfankui.setText("备注：" + alb.getRepairDetail());
                    } else {
                        tv_arc_pdfankui.setText("备注：没有任何描述哦!");
                    }
                } else if (alb.getProcessType().equals("1")) {
                    //联系人
                    if (StringUtil.isNotEmpty(alb.getWorkerId().getCustomer())) {
                        tv_arc_pdname.setText(alb.getWorkerId().getCustomer());
                    } else {
                        tv_arc_pdname.setText("暂无");
                    }
                    if (StringUtil.isNotEmpty(alb.getWorkerId().getCustomerCalls())) {
                        tv_arc_pdphone.setText(alb.getWorkerId().getCustomerCalls());
                    } else {
                        tv_arc_pdphone.setText("暂无");
                    }
                    //维修详情
                    if (StringUtil.isNotEmpty(alb.getRepairContentJjr())) {
                        tv_arc_pdfankui.setText("备注：" + alb.getRepairContentJjr());
                    } else {
                        tv_arc_pdfankui.setText("备注：没有任何描述哦!");
                    }
                }
            }
        }
        // Dispatch time by type: "1" uses weixiuTime, "2" uses baojieTime and "4" uses planTime.
        // Each is shown in tv_arc_pdtime after "派单: " and again in tv_arc_pdsmtime.
        if (StringUtil.isNotEmpty(isBjWxBj)) {
            if (isBjWxBj.equals("1")) {
                if (StringUtil.isNotEmpty(alb.getWeixiuTime())) {
                    tv_arc_pdtime.setText("派单: " + DateUtils.getString(alb.getWeixiuTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                    tv_arc_pdsmtime.setText(DateUtils.getString(alb.getWeixiuTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_pdtime.setText("派单: " + "暂无");
                    tv_arc_pdsmtime.setText("暂无");
                }
            } else if (isBjWxBj.equals("2")) {
                if (StringUtil.isNotEmpty(alb.getBaojieTime())) {
                    tv_arc_pdtime.setText("派单: " + DateUtils.getString(alb.getBaojieTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                    tv_arc_pdsmtime.setText(DateUtils.getString(alb.getBaojieTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_pdtime.setText("派单: " + "暂无");
                    tv_arc_pdsmtime.setText("暂无");
                }
            } else if (isBjWxBj.equals("4")) {
                if (StringUtil.isNotEmpty(alb.getPlanTime())) {
                    tv_arc_pdtime.setText("派单: " + DateUtils.getString(alb.getPlanTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                    tv_arc_pdsmtime.setText(DateUtils.getString(alb.getPlanTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_pdtime.setText("派单: " + "暂无");
                    tv_arc_pdsmtime.setText("暂无");
                }
            }
        }
        //承担方
        if (StringUtil.isNotEmpty(alb.getChengdanType())) {
            // Bearer codes map "1" to "公司", "2" to "租户" and "3" to "业主". The three bearer dialogs
            // write these same codes into cDanfang, and an unknown code leaves the text as it was.
            if (alb.getChengdanType().equals("1")) {
                tv_arc_pdcdfname.setText("公司");
            } else {
                if (alb.getChengdanType().equals("2")) {
                    tv_arc_pdcdfname.setText("租户");
                } else {
                    if (alb.getChengdanType().equals("3")) {
                        tv_arc_pdcdfname.setText("业主");
                    }
                }
            }
        }
        //金额
        if (StringUtil.isNotEmpty(alb.getTotalPrice())) {
            // The amount is shown with "元" appended, and only when it is non-empty.
            tv_arc_pdcdfqian.setText(alb.getTotalPrice() + "元");
        }
        //紧急状态
        if (StringUtil.isNotEmpty(alb.getDegree())) {
            // Degree "1" checks the urgency icon, "2" unchecks it and other values leave it alone.
            // An empty degree hides both the toggle and its label.
            if (alb.getDegree().equals("1")) {
                iv_ddm_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
            } else {
                if (alb.getDegree().equals("2")) {
                    iv_ddm_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
                }
            }
        } else {
            iv_ddm_yesnojj.setVisibility(View.GONE);
            tv_ddm_isjjtext.setVisibility(View.GONE);
        }
        // These are hints only, so tv_ddm_cltime and tv_ddm_pdclrenyuan stay empty until the user
        // picks values.
        if (StringUtil.isNotEmpty(alb.getWeixiuTime())) {
            tv_ddm_cltime.setHint("选择时间");
        }
        if (alb.getWorkerId() != null && StringUtil.isNotEmpty(alb.getWorkerId().getCustomer())) {
            tv_ddm_pdclrenyuan.setHint("选择工人");
        }
        // Prefills the dispatch panel's bearer, amount and remark from the order.
        // tv_ddm_pdcengdanf shows the bearer but cDanfang is not set here; for status "2",
        // setPaiDanRequest sends the order's own chengdanType instead.
        if (StringUtil.isNotEmpty(alb.getChengdanType())) {
            if (alb.getChengdanType().equals("1")) {
                tv_ddm_pdcengdanf.setText("公司");
            } else {
                if (alb.getChengdanType().equals("2")) {
                    tv_ddm_pdcengdanf.setText("租户");
                } else {
                    if (alb.getChengdanType().equals("3")) {
                        tv_ddm_pdcengdanf.setText("业主");
                    }
                }
            }
        }
        if (StringUtil.isNotEmpty(alb.getTotalPrice())) {
            et_ddm_pdcdje.setText(alb.getTotalPrice());
        }
        if (StringUtil.isNotEmpty(alb.getRepairContentJjr())) {
            et_ddm_pdbeizu.setText(alb.getRepairContentJjr());
        }
    }

    /**
     * 初始化完工界面
     */
    private void initWgValue(RepairCleaningList alb) {
        // Worker card: the completion time comes from getEt.
        if (StringUtil.isNotEmpty(alb.getEt())) {
            tv_arc_wgtime.setText("完成: " + DateUtils.getString(alb.getEt().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_wgtime.setText("完成: " + "暂无");
        }
        if (alb.getWorkerId() != null) {
            // As on the dispatch card, name and phone are written only when both are non-empty.
            if (StringUtil.isNotEmpty(alb.getWorkerId().getCustomer()) && StringUtil.isNotEmpty(alb.getWorkerId().getCustomerCalls())) {
                if (StringUtil.isNotEmpty(alb.getWorkerId().getCustomer())) {
                    tv_arc_wgname.setText(alb.getWorkerId().getCustomer());
                } else {
                    tv_arc_wgname.setText("暂无");
                }
                if (StringUtil.isNotEmpty(alb.getWorkerId().getCustomerCalls())) {
                    tv_arc_wgphone.setText(alb.getWorkerId().getCustomerCalls());
                } else {
                    tv_arc_wgphone.setText("暂无");
                }
            }
        }
        if (StringUtil.isNotEmpty(alb.getRepairDetail())) {
            tv_arc_wgfankui.setText("处理结果：" + alb.getRepairDetail());
        } else {
            tv_arc_wgfankui.setText("处理结果：没有任何留言哦!");
        }
        // Work time row by type: "1" and "4" use getWancheng and "2" uses getBaojieTime. These are
        // passed to DateUtils.getString without toString.
        if (StringUtil.isNotEmpty(isBjWxBj)) {
            if (isBjWxBj.equals("1")) {
                if (StringUtil.isNotEmpty(alb.getWancheng())) {
                    tv_arc_wgyytime.setText(DateUtils.getString(alb.getWancheng(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_wgyytime.setText("暂无");
                }
            } else if (isBjWxBj.equals("2")) {
                if (StringUtil.isNotEmpty(alb.getBaojieTime())) {
                    tv_arc_wgyytime.setText(DateUtils.getString(alb.getBaojieTime(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_wgyytime.setText("暂无");
                }
            } else if (isBjWxBj.equals("4")) {
                if (StringUtil.isNotEmpty(alb.getWancheng())) {
                    tv_arc_wgyytime.setText(DateUtils.getString(alb.getWancheng(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_wgyytime.setText("暂无");
                }
            }
        }
        // Finish photos show only for a non-empty list.
        if (alb.getFinishPicList() != null && alb.getFinishPicList().size() > 0) {
            rv_arc_wgPhotos.setVisibility(View.VISIBLE);
            rv_arc_wgPhotos.setPhotoView(alb.getFinishPicList(), false);
        } else {
            rv_arc_wgPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * 验收界面
     */
    private void initYsValue(RepairCleaningList alb) {
        // Acceptance card: getCheckDate fills both the header time and the time row further down.
        if (StringUtil.isNotEmpty(alb.getCheckDate())) {
            tv_arc_ystime.setText("验收: " + DateUtils.getString(alb.getCheckDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_ystime.setText("验收: " + "暂无");
        }
        // A null check user leaves name and phone untouched; otherwise each empty field falls back
        // to "暂无".
        if (alb.getCheckUser() != null) {
            if (StringUtil.isNotEmpty(alb.getCheckUser().getNickName())) {
                tv_arc_ysname.setText(alb.getCheckUser().getNickName());
            } else {
                tv_arc_ysname.setText("暂无");
            }
            if (StringUtil.isNotEmpty(alb.getCheckUser().getPhone())) {
                tv_arc_ysphone.setText(alb.getCheckUser().getPhone());
            } else {
                tv_arc_ysphone.setText("暂无");
            }
        }
        //承担方
        if (StringUtil.isNotEmpty(alb.getChengdanType())) {
            if (alb.getChengdanType().equals("1")) {
                tv_arc_yscdfname.setText("公司");
            } else {
                if (alb.getChengdanType().equals("2")) {
                    tv_arc_yscdfname.setText("租户");
                } else {
                    if (alb.getChengdanType().equals("3")) {
                        tv_arc_yscdfname.setText("业主");
                    }
                }
            }
        }
        //金额
        if (StringUtil.isNotEmpty(alb.getTotalPrice())) {
            tv_arc_yscdfqian.setText(alb.getTotalPrice() + "元");
        }
        //时效
        if (StringUtil.isNotEmpty(alb.getCheckDate())) {
            tv_arc_ysyytime.setText(DateUtils.getString(alb.getCheckDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_ysyytime.setText("暂无");
        }
        //反馈
        if (StringUtil.isNotEmpty(alb.getCheckRemark())) {
            tv_arc_ysfankui.setText("备注：" + alb.getCheckRemark());
        } else {
            tv_arc_ysfankui.setText("没有任何备注哦!");
        }
    }

    /**
     * 评分界面初始化
     */
    private void initpfValue(RepairCleaningList alb) {
        // Looks up the four rating-card views again by the same ids initView used, so the fields
        // keep pointing at the same views.
        rl_arc_pjitem = (RelativeLayout) findViewById(R.id.rl_arc_pjitem);
        tv_arc_pjtime = (TextView) findViewById(R.id.tv_arc_pjtime);
        rb_arc_pfxx = (RatingBar) findViewById(R.id.rb_arc_pfxx);
        tv_arc_pjfankui = (TextView) findViewById(R.id.tv_arc_pjfankui);
        //评价时间
        if (StringUtil.isNotEmpty(alb.getGradeDate())) {
            tv_arc_pjtime.setText("评价: " + DateUtils.getString(alb.getGradeDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_pjtime.setText("评价: " + "暂无");
        }
        //评分多少星
        if (StringUtil.isNotEmpty(alb.getGrade())) {
            // Grades "1" to "5" show the card and set that many whole stars; for example "4" gives
            // 4.0f. Any other non-empty grade leaves the card's visibility and the stars
            // unchanged, and an empty grade hides the card.
            if (alb.getGrade().equals("1")) {
                rl_arc_pjitem.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setStar(1.0f);
            } else if (alb.getGrade().equals("2")) {
                rl_arc_pjitem.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setStar(2.0f);
            } else if (alb.getGrade().equals("3")) {
                rl_arc_pjitem.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setStar(3.0f);
            } else if (alb.getGrade().equals("4")) {
                rl_arc_pjitem.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setStar(4.0f);
            } else if (alb.getGrade().equals("5")) {
                rl_arc_pjitem.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setVisibility(View.VISIBLE);
                rb_arc_pfxx.setStar(5.0f);
            }
        } else {
            rl_arc_pjitem.setVisibility(View.GONE);
        }
        //反馈
        if (StringUtil.isNotEmpty(alb.getGradeContent())) {
            tv_arc_pjfankui.setText(alb.getGradeContent());
        } else {
            tv_arc_pjfankui.setText("没有评价备注哦!");
        }
    }

    /**
     * 取消界面初始化
     */
    private void initQxValue(RepairCleaningList alb) {
        //取消时间
        if (StringUtil.isNotEmpty(alb.getCancelTime())) {
            // Cancel card: the time, name, phone and reason each fall back to "暂无" or a stock text
            // when empty.
            tv_arc_qxtime.setText("取消: " + DateUtils.getString(alb.getCancelTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_qxtime.setText("取消: " + "暂无");
        }
        //取消人名称
        if (StringUtil.isNotEmpty(alb.getCancelName())) {
            tv_arc_qxname.setText(alb.getCustomer());
        } else {
            tv_arc_qxname.setText("暂无");
        }
        //取消人电话
        if (StringUtil.isNotEmpty(alb.getCancelPhone())) {
            tv_arc_qxphone.setText(alb.getCancelPhone());
        } else {
            tv_arc_qxphone.setText("暂无");
        }
        //取消原因
        if (StringUtil.isNotEmpty(alb.getCancelReason())) {
            tv_arc_qxyy.setText("取消原因: " + alb.getCancelReason());
        } else {
            tv_arc_qxyy.setText("取消原因: " + "没有任何描述哦!");
        }
    }


    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Back key handling; keyCode is not inspected. It closes the panel named by choose, and
        // closeTranslatAnim resets choose, so the next press with no panel open finishes through
        // forBack. Unlike closeAllChooseAnim, it does not hide the keyboard.
        if (choose.equals(CHOOSE_ONE)) {
            closeTranslatAnim(rl_ddm_sybuju);
        } else if (choose.equals(CHOOSE_TWO)) {
            closeTranslatAnim(rl_dwo_allwcbuju);
        } else if (choose.equals(CHOOSE_THREE)) {
            closeTranslatAnim(rl_dwp_alldpjbuju);
        } else if (choose.equals(CODE_FOUR)) {
            closeTranslatAnim(rl_dwrw_allwcbuju);
        } else {
            forBack();
        }
    }

    /**
     * 初始化投诉建议的数据
     */
    private void initTSClValue(RepairCleaningList mTslist) {
        // Each value below is shown when StringUtil.isNotEmpty returns true, and the "暂无" placeholder
        // is shown otherwise. Both time views read getExpectCompletionTime.
        if (StringUtil.isNotEmpty(mTslist.getExpectCompletionTime())) {
            tv_arc_dclsqtime.setText("申请: " + DateUtils.getString(mTslist.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            tv_arc_dclyytime.setText(DateUtils.getString(mTslist.getExpectCompletionTime().toString(),DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_dclsqtime.setText("申请: 暂无");
            tv_arc_dclyytime.setText("暂无");
        }
        if (StringUtil.isNotEmpty(mTslist.getCustomer())) {
            tv_arc_dclname.setText(mTslist.getCustomer());
        } else {
            tv_arc_dclname.setText("暂无");
        }
        if (StringUtil.isNotEmpty(mTslist.getCustomerCalls())) {
            tv_arc_dclphone.setText(mTslist.getCustomerCalls());
        } else {
            tv_arc_dclphone.setText("暂无");
        }
        // Same address format as initDclValue: five parts joined around "栋", "单元" and "-".
        if(mTslist.getHouse() != null){
            String quyu = "";
            String lou = "";
            String men = "";
            String fang = "";
            String fangjian = "";
            if(StringUtil.isNotEmpty(mTslist.getHouse().getQuyuCName())){
                quyu = mTslist.getHouse().getQuyuCName();
            }
            if(StringUtil.isNotEmpty(mTslist.getHouse().getLouNo())){
                lou = mTslist.getHouse().getLouNo();
            }
            if(StringUtil.isNotEmpty(mTslist.getHouse().getMen())){
                men = mTslist.getHouse().getMen();
            }
            if(StringUtil.isNotEmpty(mTslist.getHouse().getFangNo())){
                fang = mTslist.getHouse().getFangNo();
            }
            if(StringUtil.isNotEmpty(mTslist.getHouse().getFangjianName())){
                fangjian = mTslist.getHouse().getFangjianName();
            }
            tv_arc_dcladdress.setText(quyu+lou+"栋"+men+"单元"+fang+"-" + fangjian);
        }
        // Unlike initDclValue, this badge is not gated by order type: degree "1" shows "紧急" and
        // everything else shows "一般".
        if (StringUtil.isNotEmpty(mTslist.getDegree())) {
            if (mTslist.getDegree().equals("1")) {
                tv_arc_dclurgency.setText("紧急");
                tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_red1));
            } else if (mTslist.getDegree().equals("2")) {
                tv_arc_dclurgency.setText("一般");
                tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
            } else {
                tv_arc_dclurgency.setText("一般");
                tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
            }
        } else {
            tv_arc_dclurgency.setText("一般");
            tv_arc_dclurgency.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_button_submitup));
        }

        if (StringUtil.isNotEmpty(mTslist.getRepairServiceContent())) {
            tv_arc_dclfankui.setText(mTslist.getRepairServiceContent());
        } else {
            tv_arc_dclfankui.setText("没有任何描述哦!");
        }
        if (mTslist.getApplyPicList() != null && mTslist.getApplyPicList().size() > 0) {
            rv_arc_dPhotos.setVisibility(View.VISIBLE);
            rv_arc_dPhotos.setPhotoView(mTslist.getApplyPicList(), false);
        } else {
            rv_arc_dPhotos.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initOnclickListenter() {
        // The add-photo buttons start PhotoSelectorActivity with request code 0 for the
        // self-handle strip and 1 for the worker-completion strip, and onActivityResult routes the
        // picked photos back by that code. Without network a tap does nothing here.
        hsv_ddm_zjclshowphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable(mContext)) {
                    CommonUtils.launchActivityForResult(RepairCleaningDetailsActivity.this, PhotoSelectorActivity.class, 0);
                }
            }
        });
        hsv_dwrw_grwcshowphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable(mContext)) {
                    CommonUtils.launchActivityForResult(RepairCleaningDetailsActivity.this, PhotoSelectorActivity.class, 1);
                }
            }
        });
        // 返回
        iv_tfour_back.setOnClickListener(this);
        // The remaining views share this activity as their click listener, and onClick routes by
        // view id. A view registered here needs a case there, or its taps fall to default and do
        // nothing.
        tv_arc_quxiaodd.setOnClickListener(this);
        tv_dwrw_grwccengdanf.setOnClickListener(this);
        tv_arc_gaipai.setOnClickListener(this);
        tv_arc_wancheng.setOnClickListener(this);
        tv_dwrw_wcyssubmit.setOnClickListener(this);
        rl_dwrw_grwcbeizu.setOnClickListener(this);
        tv_arc_pingjia.setOnClickListener(this);
        v_arc_choose_background.setOnClickListener(this);
        ll_dwrw_grwczkitem.setOnClickListener(this);
        ll_ddm_assignview.setOnClickListener(this);
        ll_ddm_yesnojj.setOnClickListener(this);
        mTv.setOnClickListener(this);   // 直接点去处理备注
        tv_arc_dclphone.setOnClickListener(this);  // 用户电话
        tv_arc_wgphone.setOnClickListener(this);  // 完工电话
        tv_arc_ysphone.setOnClickListener(this);  // 验收电话
        tv_arc_pdphone.setOnClickListener(this);  // 派单电话
        tv_ddm_yanshou.setOnClickListener(this);// 验收
        tv_ddm_bohui.setOnClickListener(this);// 驳回
        ll_ddm_cltime.setOnClickListener(this);
        iv_ddm_pdxiala.setOnClickListener(this);// 点击下啦查看详细信息
        iv_dwrw_pdxiala.setOnClickListener(this);// 点击下啦查看详细信息
        ll_ddm_pdclrybuju.setOnClickListener(this);// 派单内容
        tv_ddm_pdsubmit.setOnClickListener(this);// 派单
        ll_ddm_zjclcdfang.setOnClickListener(this);// 常见地方
        rl_ddm_zjclbeizu.setOnClickListener(this);// 处理 备注
        tv_arc_paidan.setOnClickListener(this);// 派单
        ll_dwp_wccdfang.setOnClickListener(this);// 评价常见的
        tv_arc_dcladdress.setOnClickListener(this);// 房号地址
        rl_dwp_pjbeizu.setOnClickListener(this);// 评价备注
        rl_dwo_ysbeizu.setOnClickListener(this);// 验收备注的
        tv_dwo_wcyssubmit.setOnClickListener(this);// 验收情况
        tv_ddm_paidan.setOnClickListener(this);// 派单
        tv_ddm_zjchuli.setOnClickListener(this);// 处理
        tv_ddm_assign.setOnClickListener(this);// 指派
        ll_ddm_pdcdfang.setOnClickListener(this);//派单常见地方

        rl_ddm_pdbeizu.setOnClickListener(this);//派单备注

        mWCTime.setOnClickListener(this);//完成时间
        mDQTime.setOnClickListener(this);//预计到达时间
        tv_arc_jindu.setOnClickListener(this);  // 进度情况
        tv_dwp_pjsubmit.setOnClickListener(this); //评价提交

        // Stores the integer part of the rating; for example 3.5 becomes 3. setSubmitEvaluate
        // refuses to post while pjFen is 0.
        rb_dwp_pfxx.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                pjFen = (int)ratingCount;
            }
        });
    }

    /**
     * 时间选择器
     */
    private void chooseTime(final String today, final TextView tv) {
        // Date-only picker (year, month, day) starting at the current date. A pick is written as
        // "yyyy-MM-dd" in black unless the formatted text contains "1900", in which case tv keeps
        // its text. It is used for the two type-"4" date fields.
        Utils.closeInPut(RepairCleaningDetailsActivity.this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                if (!time.contains("1900")) {
                    tv.setText(time);
                    tv.setTextColor(0xff000000);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style)).build();
        pvTime.returnData();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

	@Override 
	public void onClick(View view) {

		// Routes every click registered in initOnclickListenter by view id.
		switch (view.getId()) {

		// Switches the acceptance panel to reject mode: isYB becomes "2", the submit text becomes
		// "驳回到派单中", the reason box shows and the pass fields are hidden. The two tabs swap text
		// colours and backgrounds.
		case R.id.tv_ddm_bohui://驳回
			tv_ddm_bohui.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_bohui.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
			tv_ddm_yanshou.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_yanshou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
			isYB = "2";
			tv_dwo_wcyssubmit.setText("驳回到派单中");
			ll_dwo_bohui.setVisibility(View.VISIBLE);
			ll_yanshou.setVisibility(View.GONE);
			break;
		// Switches back to pass mode: isYB becomes "1", the submit text becomes "通过" and the pass
		// fields show again.
		case R.id.tv_ddm_yanshou://验收
			tv_ddm_yanshou.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_yanshou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
			tv_ddm_bohui.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_bohui.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
			isYB = "1";
			tv_dwo_wcyssubmit.setText("通过");
			ll_dwo_bohui.setVisibility(View.GONE);
			ll_yanshou.setVisibility(View.VISIBLE);
			break;

		case R.id.iv_tfour_back://返回
			forBack();
			break;
		// Both type-"4" date rows use chooseTime with an empty first argument.
		case R.id.tv_daoqitime://到期
			chooseTime("", mDQTime);
			break;
		case R.id.tv_wanchengtime://完成
			chooseTime("", mWCTime);
			break;
		// Opens RCExpenditureListActivity with the order id and type when the type's permission
		// key passes; otherwise it toasts "您还没有权限". A null PermissionManager instance, or a type
		// other than "1", "2" or "4", does nothing.
		case R.id.tv3://查看费用
			Intent intent;
			if(isBjWxBj.equals("1")){
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_zcqd");
					if(isPower){
						intent = new Intent(this, RCExpenditureListActivity.class);
						intent.putExtra("prId", repairCleaningList.getId());
						intent.putExtra("isBjWxBj", isBjWxBj);
						startActivity(intent);
					}else {
						Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
					}
				}
			}else if(isBjWxBj.equals("2")){
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_zcqd");
					if(isPower){
						intent = new Intent(this, RCExpenditureListActivity.class);
						intent.putExtra("prId", repairCleaningList.getId());
						intent.putExtra("isBjWxBj", isBjWxBj);
						startActivity(intent);
					}else {
						Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
					}
				}
			}
			else if(isBjWxBj.equals("4")){
				if(PermissionManager.instance()!=null){
				boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_zcqd");
				if(isPower){
					intent = new Intent(this, RCExpenditureListActivity.class);
					intent.putExtra("prId", repairCleaningList.getId());
					intent.putExtra("isBjWxBj", isBjWxBj);
					startActivity(intent);
				}else {
					Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
				}
   			  }
			}
			break;

	    //取消订单
		case R.id.tv_arc_quxiaodd:
			//弹出是否取消订单的提示框
			if (isBjWxBj.equals("1")) {
				// Cancelling needs the type's key ("fq_zh_wx_qx", "fq_zh_bj_qx" or
				// "fq_zh_kddd_qxdd") before showQuXiaoDDDialog opens. Without the permission a
				// toast appears, and a null PermissionManager does nothing.
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_qx");
					if(isPower){
						showQuXiaoDDDialog();
					}else {
						Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
					}
				}
			}else if(isBjWxBj.equals("2")){
				if(PermissionManager.instance()!=null){
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_qx");
					if(isPower){
						showQuXiaoDDDialog();
					}else {
						Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
			else if(isBjWxBj.equals("4")){
				if(PermissionManager.instance()!=null){
				boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_qxdd");
				if(isPower){
					showQuXiaoDDDialog();
				}else {
					Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
				}
		    	}
		    }
			

			break;
			//点击背景关闭弹单
		case R.id.v_arc_choose_background:

			// Tapping the dim background hides the keyboard and closes whatever panel is open.
			closeAllChooseAnim();

			break;
			//改派
		case R.id.tv_arc_gaipai:
			// Toggle for the dispatch panel. If it is already open it closes. If another panel is
			// open, that one closes and the dispatch panel opens 350 ms later, once the slide-down
			// has run. With nothing open it opens at once. tv_arc_paidan and tv_arc_pingjia follow
			// the same pattern.
			if(choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
			}else if(StringUtil.isNotEmpty(choose) && !choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						choose = CHOOSE_ONE;
						openTranslatAnim(rl_ddm_sybuju);
					}
				}, 350);
			}else {
				choose = CHOOSE_ONE;
				openTranslatAnim(rl_ddm_sybuju);
			}
			break;
			//拨打电话
		case R.id.tv_arc_wgphone:
			// Dials only when the text is not the "暂无" placeholder that the init methods write.
			if(! tv_arc_wgphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_wgphone, tv_arc_wgphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
			//拨打电话
		case R.id.tv_arc_ysphone:
			if(! tv_arc_ysphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_ysphone, tv_arc_ysphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
			//拨打电话
		case R.id.tv_arc_dclphone:
			if(! tv_arc_dclphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_dclphone, tv_arc_dclphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
			//拨打派单处理电话
		case R.id.tv_arc_pdphone:
			if(! tv_arc_pdphone.getText().toString().equals("暂无")){
				Utils.callPhone(tv_arc_pdphone, tv_arc_pdphone.getText().toString(), "暂无客户电话!", RepairCleaningDetailsActivity.this);
			}
			break;
		// Dispatch button shown in status "1"; it toggles the dispatch panel exactly like
		// tv_arc_gaipai.
		case R.id.tv_arc_paidan://弹 派单处理的订单
			if(choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
			}else if(StringUtil.isNotEmpty(choose) && !choose.equals(CHOOSE_ONE)){
				closeAllChooseAnim();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						choose = CHOOSE_ONE;
						openTranslatAnim(rl_ddm_sybuju);
					}
				}, 350);
			}else {
				choose = CHOOSE_ONE;
				openTranslatAnim(rl_ddm_sybuju);
			}
			break;
		// Complete button. If the acceptance or worker-completion panel is open, it closes.
		// Otherwise status "2" opens the worker-completion panel (CODE_FOUR) and status "3" the
		// acceptance panel (CHOOSE_TWO), after any other open panel has slid down for 350 ms;
		// other statuses do nothing. For example, with status "2" and the dispatch panel open,
		// that panel slides down and then the worker panel slides up.
		case R.id.tv_arc_wancheng:
			if(choose.equals(CHOOSE_TWO) || choose.equals(CODE_FOUR)){
				closeAllChooseAnim();
			}else if (StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
				if(repairCleaningList.getStatus().equals("2")){
					if (StringUtil.isNotEmpty(choose) && !choose.equals(CODE_FOUR)) {
						closeAllChooseAnim();
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								choose = CODE_FOUR;
								openTranslatAnim(rl_dwrw_allwcbuju);
							}
						}, 350);
					}else {
						choose = CODE_FOUR;
						openTranslatAnim(rl_dwrw_allwcbuju);
					}
				}else if(repairCleaningList.getStatus().equals("3")){
					if (StringUtil.isNotEmpty(choose) && !choose.equals(CHOOSE_TWO)) {
						closeAllChooseAnim();
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								choose = CHOOSE_TWO;
								openTranslatAnim(rl_dwo_allwcbuju);
							}
						}, 350);
					}else {
						choose = CHOOSE_TWO;
						openTranslatAnim(rl_dwo_allwcbuju);
					}
				}
			}
			break;
		// Toggle for the rating panel, using the same pattern as reassign.
		case R.id.tv_arc_pingjia:
			if(choose.equals(CHOOSE_THREE)){
				closeAllChooseAnim();
			}else if(StringUtil.isNotEmpty(choose) && !choose.equals(CHOOSE_THREE)){
				closeAllChooseAnim();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						choose = CHOOSE_THREE;
						openTranslatAnim(rl_dwp_alldpjbuju);
					}
				}, 350);
			}else {
				choose = CHOOSE_THREE;
				openTranslatAnim(rl_dwp_alldpjbuju);
			}
			break;
		case R.id.tv_arc_jindu:
			// Request code 112 makes onActivityResult reload the progress remarks on return.
			Intent icr = new Intent(this,RentAfterProgressRemarkActivity.class); 
			icr.putExtra("relevanceId", repairCleaningList.getId());
			startActivityForResult(icr,112);
			break;
			//地址
		case R.id.tv_arc_dcladdress:
			// Opens HousingDetailsActivity for the order's house with "code" set to "1" when
			// isJizhong is "1", otherwise "2" when isShared is "1", otherwise "3"; isJizhong is
			// checked first. Nothing happens without a house or a house id.
			if (repairCleaningList.getHouse() != null) {
				if (StringUtil.isNotEmpty(repairCleaningList.getHouse().getId())) {	
				if (StringUtil.isNotEmpty(repairCleaningList.getHouse().getIsJizhong()) && repairCleaningList.getHouse().getIsJizhong().equals("1")) {
					startActivity(new Intent(mContext,HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "1").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				} else if (StringUtil.isNotEmpty(repairCleaningList.getHouse().getIsShared()) && repairCleaningList.getHouse().getIsShared().equals("1")) {
					startActivity(new Intent(mContext,HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "2").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					startActivity(new Intent(mContext,HousingDetailsActivity.class).putExtra("id", repairCleaningList.getHouse().getId()).putExtra("code", "3").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				}
				}
			}
			break;
			//派单框展开收起
		case R.id.iv_ddm_pdxiala:
			// Expand/collapse arrow. Mode "1" toggles the ll_ddm_pdbujutm block and keeps the time
			// and worker rows visible; mode "2" toggles ll_ddm_ziclitem and keeps the bearer and
			// amount rows visible; mode "3" does nothing. The arrow shows suangshangla when
			// expanded and suangxiala when collapsed.
			if ("1".equals(isPdAndZj)) {
				if (ll_ddm_pdbujutm.getVisibility() == View.VISIBLE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
					ll_ddm_cltime.setVisibility(View.VISIBLE);
					ll_ddm_pdclrybuju.setVisibility(View.VISIBLE);
					ll_ddm_pdbujutm.setVisibility(View.GONE);
					ll_ddm_zjclcdfang.setVisibility(View.GONE);
					ll_ddm_zjclcdje.setVisibility(View.GONE);
					ll_ddm_ziclitem.setVisibility(View.GONE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}else if (ll_ddm_pdbujutm.getVisibility() == View.GONE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangshangla);
					ll_ddm_cltime.setVisibility(View.VISIBLE);
					ll_ddm_pdclrybuju.setVisibility(View.VISIBLE);
					ll_ddm_pdbujutm.setVisibility(View.VISIBLE);
					ll_ddm_zjclcdfang.setVisibility(View.GONE);
					ll_ddm_zjclcdje.setVisibility(View.GONE);
					ll_ddm_ziclitem.setVisibility(View.GONE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}
			}else if("2".equals(isPdAndZj)){
				if (ll_ddm_ziclitem.getVisibility() == View.VISIBLE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
					ll_ddm_cltime.setVisibility(View.GONE);
					ll_ddm_pdclrybuju.setVisibility(View.GONE);
					ll_ddm_pdbujutm.setVisibility(View.GONE);
					ll_ddm_zjclcdfang.setVisibility(View.VISIBLE);
					ll_ddm_zjclcdje.setVisibility(View.VISIBLE);
					ll_ddm_ziclitem.setVisibility(View.GONE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}else if (ll_ddm_ziclitem.getVisibility() == View.GONE) {
					iv_ddm_pdxiala.setImageResource(R.drawable.suangshangla);
					ll_ddm_cltime.setVisibility(View.GONE);
					ll_ddm_pdclrybuju.setVisibility(View.GONE);
					ll_ddm_pdbujutm.setVisibility(View.GONE);
					ll_ddm_zjclcdfang.setVisibility(View.VISIBLE);
					ll_ddm_zjclcdje.setVisibility(View.VISIBLE);
					ll_ddm_ziclitem.setVisibility(View.VISIBLE);
					iv_ddm_pdxiala.setVisibility(View.VISIBLE);
				}
			}
			break;
			//派单订单
		case R.id.tv_ddm_paidan:
			// Plain-dispatch tab: highlights itself, shows the time, worker and detail rows, hides
			// the self-handle and assign rows, shows the urgency toggle only for type "1", and
			// sets isPdAndZj to "1".
			tv_ddm_paidan.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_paidan.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
			tv_ddm_zjchuli.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_zjchuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn_center_up));
			tv_ddm_assign.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_assign.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
			if (StringUtil.isNotEmpty(isBjWxBj)) {
				if (isBjWxBj.equals("1")) {
					iv_ddm_yesnojj.setVisibility(View.VISIBLE);
					tv_ddm_isjjtext.setVisibility(View.VISIBLE);
				} else if (isBjWxBj.equals("2")) {
					iv_ddm_yesnojj.setVisibility(View.GONE);
					tv_ddm_isjjtext.setVisibility(View.GONE);
				}
				else if (isBjWxBj.equals("4")) {
					iv_ddm_yesnojj.setVisibility(View.GONE);
					tv_ddm_isjjtext.setVisibility(View.GONE);
				}
			}
			ll_ddm_cltime.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_b).setVisibility(View.VISIBLE);
			ll_ddm_pdclrybuju.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_c).setVisibility(View.VISIBLE);
			ll_ddm_pdbujutm.setVisibility(View.VISIBLE);
			ll_ddm_zjclcdfang.setVisibility(View.GONE);
			gV(R.id.v_dds_d).setVisibility(View.GONE);
			ll_ddm_zjclcdje.setVisibility(View.GONE);
			gV(R.id.v_dds_e).setVisibility(View.GONE);
			ll_ddm_ziclitem.setVisibility(View.GONE);
			ll_ddm_assignview.setVisibility(View.GONE);
			iv_ddm_pdxiala.setVisibility(View.VISIBLE);
			iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
			isPdAndZj = "1";
			break;
			//自己处理订单
		case R.id.tv_ddm_zjchuli:
			// Self-handle tab: shows the bearer, amount and self-handle rows, hides the dispatch
			// and assign rows and the urgency toggle, and sets isPdAndZj to "2".
			tv_ddm_paidan.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_paidan.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
			tv_ddm_zjchuli.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_zjchuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn_center_down));
			tv_ddm_assign.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_assign.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
			ll_ddm_cltime.setVisibility(View.GONE);
			gV(R.id.v_dds_b).setVisibility(View.GONE);
			ll_ddm_pdclrybuju.setVisibility(View.GONE);
			gV(R.id.v_dds_c).setVisibility(View.GONE);
			ll_ddm_pdbujutm.setVisibility(View.GONE);
			ll_ddm_zjclcdfang.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_d).setVisibility(View.VISIBLE);
			ll_ddm_zjclcdje.setVisibility(View.VISIBLE);
			gV(R.id.v_dds_e).setVisibility(View.VISIBLE);
			ll_ddm_ziclitem.setVisibility(View.VISIBLE);
			ll_ddm_assignview.setVisibility(View.GONE);
			iv_ddm_pdxiala.setVisibility(View.VISIBLE);
			iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
			iv_ddm_yesnojj.setVisibility(View.GONE);
			tv_ddm_isjjtext.setVisibility(View.GONE);
			isPdAndZj = "2";
			break;
			//指派人员订单
		case R.id.tv_ddm_assign:
			// Assign tab: hides every other row and the arrow, shows the person picker and sets
			// isPdAndZj to "3".
			tv_ddm_paidan.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_paidan.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
			tv_ddm_zjchuli.setTextColor(getResources().getColor(R.color.green_up));
			tv_ddm_zjchuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_btn_center_up));
			tv_ddm_assign.setTextColor(getResources().getColor(R.color.white));
			tv_ddm_assign.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
			ll_ddm_cltime.setVisibility(View.GONE);
			gV(R.id.v_dds_b).setVisibility(View.GONE);
			ll_ddm_pdclrybuju.setVisibility(View.GONE);
			gV(R.id.v_dds_c).setVisibility(View.GONE);
			ll_ddm_pdbujutm.setVisibility(View.GONE);
			ll_ddm_zjclcdfang.setVisibility(View.GONE);
			gV(R.id.v_dds_d).setVisibility(View.GONE);
			ll_ddm_zjclcdje.setVisibility(View.GONE);
			gV(R.id.v_dds_e).setVisibility(View.GONE);
			ll_ddm_ziclitem.setVisibility(View.GONE);
			ll_ddm_assignview.setVisibility(View.VISIBLE);
			iv_ddm_pdxiala.setVisibility(View.GONE);
			iv_ddm_pdxiala.setImageResource(R.drawable.suangxiala);
			iv_ddm_yesnojj.setVisibility(View.GONE);
			tv_ddm_isjjtext.setVisibility(View.GONE);
			isPdAndZj = "3";
			break;

			//选择指派人员
		case R.id.ll_ddm_assignview:
			// The result comes back under request code 5 and sets user.
			Intent acp = new Intent(mContext,SelectPersonActivity.class); 
			startActivityForResult(acp, 5); 
			break;
			//选择修理时间
		case R.id.ll_ddm_cltime:

			setChuLiTime();
			break;
			//语音转换成文字
		case R.id.rl_ddm_pdbeizu:
			// Builds a XunFeiSoundDialog aimed at the dispatch remark input; the other voice
			// buttons do the same for their own EditText.
			new XunFeiSoundDialog(this, et_ddm_pdbeizu);
			break;
			//选择维修人员
		case R.id.ll_ddm_pdclrybuju:

			// With workers loaded the picker opens. Otherwise the list is fetched, and since
			// getGrList does not open the picker, the user has to tap again after it arrives.
			if (clRenList.size() > 0) {
				showRenDialog();
			}else {

				if(isNetworkAvailable(mContext)){
					getGrList();
				}
			}
			break;
			//语音转成文字
		case R.id.rl_ddm_zjclbeizu:
			
			new XunFeiSoundDialog(this, et_ddm_ziclbeizu);
			break;

			//派单承担方

		case R.id.ll_ddm_pdcdfang:
			// Sets isPdAndZj before opening the dialog, so the chosen bearer label goes to the
			// dispatch field; the self-handle row below sets "2" for its own field.
			isPdAndZj = "1";
			showCDanFangDialog();
			break;
			//自己处理承担方
		case R.id.ll_ddm_zjclcdfang://自己维修
			isPdAndZj = "2";  
			showCDanFangDialog();
			break;
			//点击提交按钮 （派单操作）
		case R.id.tv_ddm_pdsubmit:
			// StringUtil.isNotEmpty is used throughout this handler as a has-content test: a true
			// result lets the flow go on, and a false one leads to the 请选择… prompts or skips the
			// branch.
			if(PermissionManager.instance()!=null&&repairCleaningList!=null&&StringUtil.isNotEmpty(repairCleaningList.getStatus())){
				// Status "1" checks the type's "_pd" key and status "2" the "_gp" key; other
				// statuses do nothing. Mode "1" then needs a time and a worker id before
				// setPaiDanRequest, mode "2" needs finished uploads before setZJClRequest, and
				// mode "3" needs a chosen person before setAssignRequest. For example, status "1",
				// type "2" and mode "1" with a time but no worker gives "请选择工人". Missing
				// permission toasts, and without network nothing is posted.
				if ("1".equals(repairCleaningList.getStatus())) {
					if (StringUtil.isNotEmpty(isBjWxBj)) {
						// 维修
						if ("1".equals(isBjWxBj)) {
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_pd");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isNotEmpty(tv_ddm_cltime.getText().toString())) {
											if (!StringUtil.isNotEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											// Only this branch (type "1", status "1") words the
											// missing-time toast as "请选择预计时间"; the others say
											// "请选择处理时间".
											showToast("请选择预计时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											// A false isUploadWin stops the submit with this toast
											// and nothing is posted.
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}

								}
							}else {
								Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
							}
						} else if ("2".equals(isBjWxBj)) {
							// 保洁
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_pd");
							if(isPower){
							if (isNetworkAvailable(mContext)) {
								// 派单类型
								if ("1".equals(isPdAndZj)) {
									// 派单
									if (tv_ddm_cltime.getText() != null && StringUtil.isNotEmpty(tv_ddm_cltime.getText().toString())) {
										if (!StringUtil.isNotEmpty(wxGrId)) {
											showToast("请选择工人");
										} else {
											setPaiDanRequest();
										}
									} else {
										showToast("请选择处理时间");
									}
								} else if ("2".equals(isPdAndZj)) {
									// 等于2为自己维修
									if (hsv_ddm_zjclshowphoto.isUploadWin()) {
										setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
									} else {
										showToast("图片正在上传");
									}
								} else if ("3".equals(isPdAndZj)) {
									// 指派人员
									if (user != null) {
										setAssignRequest();
									} else {
										showToast("请选择指派人员");
									}
								}

							}
							}else {
								Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
							}

						} else if ("4".equals(isBjWxBj)) {
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_pd");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isNotEmpty(tv_ddm_cltime.getText().toString())) {
											if (!StringUtil.isNotEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											showToast("请选择处理时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}
								}
							} else {
								Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}else if("2".equals(repairCleaningList.getStatus())){
					
					if (StringUtil.isNotEmpty(isBjWxBj)) {
						// 维修
						if ("1".equals(isBjWxBj)) {
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_gp");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isNotEmpty(tv_ddm_cltime.getText().toString())) {
											if (!StringUtil.isNotEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											showToast("请选择处理时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}

								}
							}else {
								Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
							}
						} else if ("2".equals(isBjWxBj)) {
							// 保洁
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_gp");
							if(isPower){
							if (isNetworkAvailable(mContext)) {
								// 派单类型
								if ("1".equals(isPdAndZj)) {
									// 派单
									if (tv_ddm_cltime.getText() != null && StringUtil.isNotEmpty(tv_ddm_cltime.getText().toString())) {
										if (!StringUtil.isNotEmpty(wxGrId)) {
											showToast("请选择工人");
										} else {
											setPaiDanRequest();
										}
									} else {
										showToast("请选择处理时间");
									}
								} else if ("2".equals(isPdAndZj)) {
									// 等于2为自己维修
									if (hsv_ddm_zjclshowphoto.isUploadWin()) {
										setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
									} else {
										showToast("图片正在上传");
									}
								} else if ("3".equals(isPdAndZj)) {
									// 指派人员
									if (user != null) {
										setAssignRequest();
									} else {
										showToast("请选择指派人员");
									}
								}

							}
							}else {
								Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
							}
						}else if ("4".equals(isBjWxBj)) {
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_gp");
							if (isPower) {
								if (isNetworkAvailable(mContext)) {
									// 派单类型
									if ("1".equals(isPdAndZj)) {
										// 派单
										if (tv_ddm_cltime.getText() != null && StringUtil.isNotEmpty(tv_ddm_cltime.getText().toString())) {
											if (!StringUtil.isNotEmpty(wxGrId)) {
												showToast("请选择工人");
											} else {
												setPaiDanRequest();
											}
										} else {
											showToast("请选择处理时间");
										}
									} else if ("2".equals(isPdAndZj)) {
										// 等于2为自己维修
										if (hsv_ddm_zjclshowphoto.isUploadWin()) {
											setZJClRequest(hsv_ddm_zjclshowphoto.getPhotos());
										} else {
											showToast("图片正在上传");
										}
									} else if ("3".equals(isPdAndZj)) {
										// 指派人员
										if (user != null) {
											setAssignRequest();
										} else {
											showToast("请选择指派人员");
										}
									}

								}
							}else {
								Toast.makeText(mContext, "您还没有权限", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}

			break;
			//验收承担方
		case R.id.ll_dwp_wccdfang:
			// Bearer choice for the acceptance panel, written to tv_dwo_wccengdanf and cDanfang.
			showYsCDFDialog();
			break;
			//验收备注语音转成文字
		case R.id.rl_dwo_ysbeizu:
			
			new XunFeiSoundDialog(this, et_dwo_ysbeizu);
			break;
			//驳回原因语音转成文字
		case R.id.rl_dwo_bhyy:
			new XunFeiSoundDialog(this, et_dwo_bhyy);
			break;
			//提交验收或驳回
		case R.id.tv_dwo_wcyssubmit:
			
			// Pass mode ("1") checks the type's "_ys" key, and type "4" also needs a bearer label
			// and a final fee before setWanCYsRequest. Reject mode ("2") needs only a non-empty
			// reason, with no permission check, before setWanCBHRequest. A null PermissionManager
			// or an empty type does nothing.
			if(PermissionManager.instance()!=null&&StringUtil.isNotEmpty(isBjWxBj)){
				if ("1".equals(isBjWxBj)) {
					if(isYB.equals("1")){
						boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_ys");
						if(isPower){
							if (isNetworkAvailable(mContext)) {
								setWanCYsRequest();
							}
						}else {
							Utils.showToast(mContext, "您没有权限!");
						}

					}else if(isYB.equals("2")) {
						if(StringUtil.isNotEmpty(et_dwo_bhyy.getText().toString())){
							setWanCBHRequest();
						}else {
							Toast.makeText(mContext, "请输入驳回原因", Toast.LENGTH_SHORT).show();
						}
					}

				} else if ("2".equals(isBjWxBj)) {
					if(isYB.equals("1")){
						boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_ys");
						if(isPower){
							if(isNetworkAvailable(mContext)){
								setWanCYsRequest();
							}
						}else {
							Utils.showToast(mContext, "您没有权限!");
						}
					}else if(isYB.equals("2")){
						if(StringUtil.isNotEmpty(et_dwo_bhyy.getText().toString())){
							setWanCBHRequest();
						}else {
							Toast.makeText(mContext, "请输入驳回原因", Toast.LENGTH_SHORT).show();
						}
					}
					
				}
					else if ("4".equals(isBjWxBj)) {
						if(isYB.equals("1")){
							boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_ys");
							if(isPower){
								// For type "4" the texts of the bearer label and the fee input are
								// checked, not cDanfang itself.
								if(!StringUtil.isNotEmpty(tv_dwo_wccengdanf.getText().toString())){
									Utils.showToast(mContext, "请选择承担方");
								}else
									if(!StringUtil.isNotEmpty(et_dwo_zuizhongfy.getText().toString())){
										Utils.showToast(mContext, "请选择最终费用");
									}else
									if(isNetworkAvailable(mContext)){
									setWanCYsRequest();
									}
								
							}else {
								Utils.showToast(mContext, "您没有权限!");
							}
						}else if(isYB.equals("2")){
							if(StringUtil.isNotEmpty(et_dwo_bhyy.getText().toString())){
								setWanCBHRequest();
							}else {
								Toast.makeText(mContext, "请输入驳回原因", Toast.LENGTH_SHORT).show();
							}
						}
						
					
				}
			}
			
			
			
			break;
			//评价备注语音转成文字
		case R.id.rl_dwp_pjbeizu:
			
			new XunFeiSoundDialog(this, et_dwp_pjbeizu);
			break;
			//提交评价
		case R.id.tv_dwp_pjsubmit:
			// The rating submit checks the type's "_pj" key and the network; setSubmitEvaluate
			// then checks pjFen itself.
			if(PermissionManager.instance()!=null&&StringUtil.isNotEmpty(isBjWxBj)){
				if ("1".equals(isBjWxBj)) {
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_wx_pj");
					if(isPower){
						if(isNetworkAvailable(mContext)){
							setSubmitEvaluate();
						}
					}else {
						Utils.showToast(mContext, "您没有权限!");
					}
				} else if ("2".equals(isBjWxBj)) {
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_bj_pj");
					if(isPower){
						if(isNetworkAvailable(mContext)){
							setSubmitEvaluate();
						}
					}else {
						Utils.showToast(mContext, "您没有权限!");
					}
				}
				else if ("4".equals(isBjWxBj)) {
					boolean isPower = PermissionManager.instance().judgeHouseTypePower("fq_zh_kddd_pj");
					if(isPower){
						if(isNetworkAvailable(mContext)){
							setSubmitEvaluate();
						}
					}else {
						Utils.showToast(mContext, "您没有权限!");
					}
				}
				
			}
			
			
			break;
			//工人完成项展开收起
		case R.id.iv_dwrw_pdxiala:
			// Shows or hides the collapsible part of the worker panel and swaps the arrow image to
			// match.
			if (ll_dwrw_grwczkitem.getVisibility() == View.VISIBLE) {
				iv_dwrw_pdxiala.setImageResource(R.drawable.suangxiala);
				ll_dwrw_grwczkitem.setVisibility(View.GONE);
			}else if (ll_dwrw_grwczkitem.getVisibility() == View.GONE) {
				iv_dwrw_pdxiala.setImageResource(R.drawable.suangshangla);
				ll_dwrw_grwczkitem.setVisibility(View.VISIBLE);
			}
			break;
			//选择工人完成承担方
		case R.id.tv_dwrw_grwccengdanf:
			showGrwcCDFDialog();
			break;
			//工人完成备注语音转成文字
		case R.id.rl_dwrw_grwcbeizu:
			
			new XunFeiSoundDialog(this, et_dwrw_grwcbeizu);
			break;
			//提交工人完成
		case R.id.tv_dwrw_wcyssubmit:
			// Checks run in order: uploads finished, network, bearer label, final fee, and for
			// type "4" the completion and expiry dates. The first check that fails toasts and
			// stops. Only when all pass does setDtGrRequest post the uploaded photos.
			if(!hsv_dwrw_grwcshowphoto.isUploadWin()){
				showToast("图片正在上传");
			}else 
				if(isNetworkAvailable(mContext)){
					if(!StringUtil.isNotEmpty(tv_dwrw_grwccengdanf.getText().toString())){
						Utils.showToast(this, "请选择承担方");
					}else
					if(!StringUtil.isNotEmpty(et_dwrw_grwczuizhongfy.getText().toString())){
						Utils.showToast(this, "请选择最终费用");
					}else
						if(!StringUtil.isNotEmpty(mWCTime.getText().toString())&&isBjWxBj.equals("4")){
							Utils.showToast(this, "请选择完成时间");
						}else
							if(!StringUtil.isNotEmpty(mDQTime.getText().toString())&&isBjWxBj.equals("4")){
								Utils.showToast(this, "请选择到期时间");
							}else
					setDtGrRequest(hsv_dwrw_grwcshowphoto.getPhotos());
			}
			break;
			// 是否急件
		case R.id.ll_ddm_yesnojj:
			// Flips isJinJI and its icon. Starting from true, the first tap makes it false, so the
			// next dispatch sends degree "2".
			if (isJinJI) {
				isJinJI = false;
				iv_ddm_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.noxuanzhong));
			} else {
				isJinJI = true;
				iv_ddm_yesnojj.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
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
     * Hides the soft keyboard using the decor view's window token, then slides down the panel
     * named by choose. With choose at "" only the keyboard is hidden, and choose ends as "" either
     * way.
     */
    private void closeAllChooseAnim() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                .getWindowToken(), 0);
        if (choose.equals(CHOOSE_ONE)) {
            closeTranslatAnim(rl_ddm_sybuju);
        } else if (choose.equals(CHOOSE_TWO)) {
            closeTranslatAnim(rl_dwo_allwcbuju);
        } else if (choose.equals(CHOOSE_THREE)) {
            closeTranslatAnim(rl_dwp_alldpjbuju);
        } else if (choose.equals(CODE_FOUR)) {
            closeTranslatAnim(rl_dwrw_allwcbuju);
        }
        choose = "";
    }

    /**
     * Shows the dim background, slides the panel from Constants.SCREEN_HEIGHT to 0 over 350 ms
     * with a decelerating curve, and fades the background in to 0.5. It does not set choose; every
     * caller sets it.
     */
    public void openTranslatAnim(final View buju) {
        v_arc_choose_background.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(buju, "translationY",
                Constants.SCREEN_HEIGHT, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(350);
        animator.start();
        startAlphaAnim(v_arc_choose_background);
    }

    /**
     * Clears choose first, then slides the panel back to Constants.SCREEN_HEIGHT over 350 ms with
     * no interpolator set, and fades the background out.
     */
    public void closeTranslatAnim(final View buju) {
        choose = "";
        ObjectAnimator animator = ObjectAnimator.ofFloat(buju, "translationY",
                0, Constants.SCREEN_HEIGHT);
        animator.setDuration(350);
        animator.start();
        endAlphaAnim(v_arc_choose_background);

    }

    /**
     * Fades from 0.5 to 0 over 350 ms, then sets v_arc_choose_background to GONE after 345 ms so
     * it stops taking taps. The hide always targets that field, which is also the only view passed
     * in by the callers here.
     */
    public void endAlphaAnim(final View buju) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(buju, "alpha", 0.5f,
                0.0f);
        animator.setDuration(350);
        animator.start();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_arc_choose_background.setVisibility(View.GONE);
            }
        }, 345);
    }

    /**
     * Makes the view visible before fading it from 0 to 0.5, because a GONE view would not show
     * the fade.
     */
    public void startAlphaAnim(View buju) {
        buju.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(buju, "alpha", 0.0f,
                0.5f);
        animator.setDuration(350);
        animator.start();
    }

    /**
     * Closes the keyboard and opens a date, hour and minute picker starting at the current time. A
     * pick is formatted by getTime and written to tv_ddm_cltime unless the text contains "1900".
     */
    private void setChuLiTime() {
        Utils.closeInPut(this);
        TimePickerView pvTime;
        pvTime = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (!getTime(date).contains("1900")) {
                            tv_ddm_cltime.setText(getTime(date));
                        }
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleSize(20).setTitleText("预约时间").isCenterLabel(false)
                .build();

        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm" with a new SimpleDateFormat on each call, using the default
     * locale and time zone.
     */
    private String getTime(Date date) {// 可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * 取消订单对话框
     */
    public void showQuXiaoDDDialog() {
        // Cancel-reason dialog. Its width is the screen width minus 100 px with 20 px side
        // margins, and touches outside it do not close it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_after_rent_cancel_order, null);
        final LinearLayout quxiaobuju = (LinearLayout) view.findViewById(R.id.ll_darco_quxiaobuju);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final EditText et_text = (EditText) view.findViewById(R.id.lv_darco_text);
        TextView tv_darco_quxiao = (TextView) view.findViewById(R.id.tv_darco_quxiao);
        TextView tv_darco_ok = (TextView) view.findViewById(R.id.tv_darco_ok);


        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) quxiaobuju.getLayoutParams();
        // If reading the display metrics throws, the width from the layout stays.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels - 100;
        } catch (Exception e) {

        }
        params.setMargins(20, 0, 20, 0);
        quxiaobuju.setLayoutParams(params);

        dialog.setContentView(view);
        dialog.show();


        view.findViewById(R.id.iv_darco_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        tv_darco_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tv_darco_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when StringUtil.isNotEmpty returns true for the reason
                // text and the network is available. Otherwise a prompt for a reason is shown.
                if (StringUtil.isNotEmpty(et_text.getText().toString())) {
                    if (isNetworkAvailable(mContext)) {
                        setQuXiaoDd(et_text.getText().toString());
                    }
                } else {
                    Utils.showToast(mContext, "请输入取消原因！");
                }
                // The dialog closes whether or not a request was sent, so after the empty-reason
                // toast the user must open it again.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Cancels the order. The endpoint depends on the type, and type "4" also sends the house id
     * and "status" "4". id and remark are added when the order is non-null.
     */
    private void setQuXiaoDd(String text) {

        String url = "";
        JSONObject js = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(isBjWxBj)) {
                if (isBjWxBj.equals("1")) {
                    url = NetUrl.WX_QUXIAODINGDAN;
                } else if (isBjWxBj.equals("2")) {
                    url = NetUrl.BJ_QUXIAODINGDAN;
                } else if (isBjWxBj.equals("4")) {
                    url = NetUrl.KD_QUXIAODINGDAN;
                    js.put("houseId", repairCleaningList.getHouse().getId());
                    js.put("status", "4");
                }
            }

            if (repairCleaningList != null) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    js.put("id", repairCleaningList.getId());
                }
                js.put("remark", text);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply handling is shared with the other submit requests. The "status" field is
        // parsed again as an object, code "200" means success, any other non-empty code shows its
        // "msg", an empty code does nothing, and onFailure is empty. On success the screen toasts,
        // closes panels, broadcasts and finishes.
        AbHttpManager.getInstance().post(this.mContext, url, js, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String res) {
                JSONObject resObject = JSON.parseObject(res);
                JSONObject statusObject = JSON.parseObject(resObject.getString("status"));
                String code = statusObject.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        RepairCleaningDetailsActivity.this.showToast("提交成功!");
                        closeAllChooseAnim();
                        //房源界面

                        if (StringUtil.isNotEmpty(ishouseInfo)) {
                            // Inside the non-empty-ishouseInfo branch, any value except "3"
                            // broadcasts "houseRepaicCleaningDetailsInfo". The else branch below
                            // broadcasts "rentRepaiInfo", "rentCleaningInfo" or
                            // "rentbroadbandInfo" for types "1", "2" and "4".
                            if (!"3".equals(ishouseInfo)) {
                                Intent intent = new Intent("houseRepaicCleaningDetailsInfo");
                                mContext.sendBroadcast(intent);
                            }
                        } else {
                            //租前租后
                            if (StringUtil.isNotEmpty(isBjWxBj)) {
                                if (isBjWxBj.equals("1")) {
                                    //维修
                                    Intent intent = new Intent("rentRepaiInfo");
                                    mContext.sendBroadcast(intent);
                                } else if (isBjWxBj.equals("2")) {
                                    //保洁
                                    Intent intent = new Intent("rentCleaningInfo");
                                    mContext.sendBroadcast(intent);
                                } else if (isBjWxBj.equals("4")) {
                                    //宽带
                                    Intent intent = new Intent("rentbroadbandInfo");
                                    mContext.sendBroadcast(intent);
                                }
                            }
                        }
                        forBack();

                    } else {
                        Utils.showToast(RepairCleaningDetailsActivity.this, statusObject.getString("msg"));
                    }
                }

            }

            @Override
            public void onFailure() {
            }
        });

    }


    /**
     * Loads the workers for dispatch by posting an empty body to GET_WORKERS_LIST.
     */
    public void getGrList() {
        JSONObject js = new JSONObject();
        AbHttpManager.getInstance().post(this.mContext,
                NetUrl.GET_WORKERS_LIST, js, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String res) {
                        ResultArray result = JSON.parseObject(res.toString(),
                                new TypeToken<ResultArray<Ren>>() {
                                }.getType());
                        // A non-empty list replaces clRenList. An empty list toasts "贵公司还没有工人！"
                        // and a missing result or list toasts "正在获取工人列表!"; in those two cases
                        // clRenList keeps its earlier contents.
                        if (result.getResult() != null && result.getResult().getList() != null) {
                            if (result.getResult().getList().size() > 0) {
                                clRenList = result.getResult().getList();
                            } else {
                                showToast("贵公司还没有工人！");
                            }

                        } else {
                            showToast("正在获取工人列表!");
                        }

                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * 显示选派工人的会话列表
     */

    public void showRenDialog() {
        // One item per worker, labelled with getCustomer. Picking one stores its id in wxGrId and
        // shows the name. Workers with the same name appear as separate items.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final Ren ren : clRenList) {
            dialog.addSheetItem(ren.getCustomer(),
                    ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            wxGrId = ren.getId();
                            tv_ddm_pdclrenyuan.setText(ren.getCustomer());
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 显示选派承担方的会话列表
     */
    private void showCDanFangDialog() {
        // Writes the code "1", "2" or "3" into cDanfang and the label into the dispatch or
        // self-handle field, chosen by isPdAndZj; in mode "3" only cDanfang changes. cDanfang is
        // shared with the other two bearer dialogs, so the latest pick from any panel is what the
        // next request sends.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.addSheetItem("公司", ActionSheetDialog.SheetItemColor.Green_up,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        cDanfang = "1";
                        if ("1".equals(isPdAndZj)) {
                            tv_ddm_pdcengdanf.setText("公司");
                        } else if ("2".equals(isPdAndZj)) {
                            tv_ddm_zjclcengdanf.setText("公司");
                        }

                    }
                });
        dialog.addSheetItem("租户", ActionSheetDialog.SheetItemColor.Green_up,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        cDanfang = "2";
                        if ("1".equals(isPdAndZj)) {
                            tv_ddm_pdcengdanf.setText("租户");
                        } else if ("2".equals(isPdAndZj)) {
                            tv_ddm_zjclcengdanf.setText("租户");
                        }
                    }
                });
        dialog.addSheetItem("业主", ActionSheetDialog.SheetItemColor.Green_up,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        cDanfang = "3";
                        if ("1".equals(isPdAndZj)) {
                            tv_ddm_pdcengdanf.setText("业主");
                        } else if ("2".equals(isPdAndZj)) {

                            tv_ddm_zjclcengdanf.setText("业主");
                        }
                    }
                });

        dialog.show();
    }

    /**
     * 排单的请求
     */

    private void setPaiDanRequest() {
        // Dispatch or reassign request. The time from tv_ddm_cltime is sent as weixiuTime,
        // baojieTime or planTime for types "1", "2" and "4".
        String url = "";
        JSONObject js = new JSONObject();

        try {
            if (StringUtil.isNotEmpty(isBjWxBj)) {

                if (isBjWxBj.equals("1")) {//维修
                    url = NetUrl.WX_TIJIAOPD;
                    if (tv_ddm_cltime.getText() != null) {
                        js.put("weixiuTime", tv_ddm_cltime.getText().toString());
                    }

                } else if (isBjWxBj.equals("2")) {//保洁
                    url = NetUrl.BJ_TIJIAOPD;
                    if (tv_ddm_cltime.getText() != null) {
                        js.put("baojieTime", tv_ddm_cltime.getText().toString());
                    }
                } else if (isBjWxBj.equals("4")) {//宽带
                    url = NetUrl.KD_TIJIAOPD;
                    if (tv_ddm_cltime.getText() != null) {
                        js.put("planTime", tv_ddm_cltime.getText().toString());
                    }
                }
            }

            // Bearer: a status other than "2" sends cDanfang ("" if nothing was picked), while
            // status "2" sends the order's own chengdanType, because the prefilled label does not
            // set cDanfang. For example, status "1" after picking "租户" sends "2".
            if (repairCleaningList != null && StringUtil.isNotEmpty(repairCleaningList.getStatus())) {
                if (!repairCleaningList.getStatus().equals("2")) {
                    js.put("chengdanType", cDanfang);
                    if (et_ddm_pdcdje != null) {
                        js.put("totalPrice", et_ddm_pdcdje.getText().toString());
                    }

                } else {
                    js.put("chengdanType", repairCleaningList.getChengdanType());
                    if (et_ddm_pdcdje != null) {
                        js.put("totalPrice", et_ddm_pdcdje.getText().toString());
                    }
                }
            }

            // workerId is wxGrId; the submit reaches this point only once it is non-empty.
            js.put("workerId", wxGrId);

            if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                js.put("id", repairCleaningList.getId());
            }
            if (et_ddm_pdbeizu != null) {
                js.put("repairContentJjr", et_ddm_pdbeizu.getText().toString());
            }

            // degree follows isJinJI: true sends "1" and false sends "2".
            if (isJinJI) {
                js.put("degree", "1");

            } else {
                js.put("degree", "2");
            }
            // Sends the order's service content again, as repairContent.
            if (StringUtil.isNotEmpty(repairCleaningList.getRepairServiceContent())) {
                js.put("repairContent", repairCleaningList.getRepairServiceContent());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this.mContext, url, js, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String res) {
                JSONObject resObject = JSON.parseObject(res);
                JSONObject statusObject = JSON.parseObject(resObject.getString("status"));
                String code = statusObject.getString("code");
                if (StringUtil.isNotEmpty(code)) {
                    if (code.equals("200")) {
                        RepairCleaningDetailsActivity.this.showToast("提交成功!");
                        closeAllChooseAnim();
                        //房源界面

                        if (StringUtil.isNotEmpty(ishouseInfo)) {
                            if (!"3".equals(ishouseInfo)) {
                                Intent intent = new Intent("houseRepaicCleaningDetailsInfo");
                                mContext.sendBroadcast(intent);
                            }
                        } else {
                            //租前租后
                            if (StringUtil.isNotEmpty(isBjWxBj)) {
                                if (isBjWxBj.equals("1")) {
                                    //维修
                                    Intent intent = new Intent("rentRepaiInfo");
                                    mContext.sendBroadcast(intent);
                                } else if (isBjWxBj.equals("2")) {
                                    //保洁
                                    Intent intent = new Intent("rentCleaningInfo");
                                    mContext.sendBroadcast(intent);
                                } else if (isBjWxBj.equals("4")) {
                                    //宽带
                                    Intent intent = new Intent("rentbroadbandInfo");
                                    mContext.sendBroadcast(intent);
                                }
                            }
                        }
                        forBack();

                    } else {
                        Utils.showToast(RepairCleaningDetailsActivity.this, statusObject.getString("msg"));
                    }

                }

            }

            @Override
            public void onFailure() {
            }
        });
    }

	  /**
	   * Self-handle request. Only types "1" and "2" set an endpoint, and the current time in
	   * "yyyy-MM-dd HH:mm" is sent as weixiuTime or baojieTime.
	   */
	  private void setZJClRequest(List<PicUrl> picUrls) {
		  String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isNotEmpty(isBjWxBj)){
					//   完成################################################
					if(isBjWxBj.equals("1")){
						//维修
						url = NetUrl.WX_ZJCL;
						jsonP.put("weixiuTime",getTime(new Date(System.currentTimeMillis())) );
					}else if(isBjWxBj.equals("2")){						
						url = NetUrl.BJ_ZJCL;
						jsonP.put("baojieTime", getTime(new Date(System.currentTimeMillis())));
					}
				}
				if(et_ddm_zjclcdje != null){
					jsonP.put("totalPrice", et_ddm_zjclcdje.getText().toString());
				}
				if(et_ddm_ziclbeizu != null){
					jsonP.put("repairDetail", et_ddm_ziclbeizu.getText().toString());
				}
				if(StringUtil.isNotEmpty(repairCleaningList.getId())){
					jsonP.put("id", repairCleaningList.getId());
				}
				// The bearer comes from cDanfang, and picList carries the uploaded photos from
				// hsv_ddm_zjclshowphoto.
				jsonP.put("chengdanType", cDanfang);
				jsonP.put("picList", picUrls);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isNotEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									// Broadcast rules as in setQuXiaoDd, except that no type-"4"
									// action is sent here.
									if(StringUtil.isNotEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isNotEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }
	 
	
	  /**
	   * Assign request. Types "1" and "2" have endpoints, and any other type leaves url as "".
	   */
	  private void setAssignRequest() {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isNotEmpty(isBjWxBj)){
					//   指派################################################
				if(isBjWxBj.equals("1")){
						//维修
						url = NetUrl.SETZUHOUWXZHIPAI;
					}else if(isBjWxBj.equals("2")){						
						url = NetUrl.SETZUHOUBJZHIPAI;
					}else{
						url = "";
					};
				}
				// gcid is read from the app cache under "login_companyCode", with "" as the
				// default.
				jsonP.put("gcid", BaseApplication.mCache.getString("login_companyCode", "").toString());
				if(repairCleaningList != null){
					if(StringUtil.isNotEmpty(repairCleaningList.getId())){
						jsonP.put("id", repairCleaningList.getId());
					}
						
				}
				if(user != null){
					if(StringUtil.isNotEmpty(user.getId())){
						jsonP.put("personsInvolvedId", user.getId());//人员id
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isNotEmpty(code)){
								if (code.equals("200")) {
									// Success toasts "指派成功!" and then follows the same close,
									// broadcast and finish steps as the other requests, with
									// broadcasts for types "1" and "2" only.
									RepairCleaningDetailsActivity.this.showToast("指派成功!");
									closeAllChooseAnim();
									if(StringUtil.isNotEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isNotEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }

	  /**
	   * Worker-completion request for the current order, with endpoints for types "1", "2" and
	   * "4".
	   */
	  private void setDtGrRequest(List<PicUrl> picUrls) {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isNotEmpty(isBjWxBj)){
				if(isBjWxBj.equals("1")){
						//维修
						url = NetUrl.WX_DATGRSCWX;
					}else if(isBjWxBj.equals("2")){						
						url = NetUrl.BJ_DATGRSCWX;
					}else if(isBjWxBj.equals("4")){						
						// Type "4" adds the two picked dates and the user name and password typed
						// into the panel.
						url = NetUrl.KD_DATGRSCWX;
						jsonP.put("wancheng", mWCTime.getText().toString());
						jsonP.put("maturityTime", mDQTime.getText().toString());
						jsonP.put("nickName", mUserName.getText().toString());
						jsonP.put("password", mPassword.getText().toString());
					};
				}
				
				
				if(et_dwrw_grwczuizhongfy != null){
					jsonP.put("totalPrice", et_dwrw_grwczuizhongfy.getText().toString());
				}
				if(et_dwrw_grwcbeizu != null){
					jsonP.put("repairDetail", et_dwrw_grwcbeizu.getText().toString());
				}
				if(StringUtil.isNotEmpty(repairCleaningList.getId())){
					jsonP.put("id", repairCleaningList.getId());
				}
				// cDanfang here normally comes from showGrwcCDFDialog, whose label the submit
				// checked for content.
				jsonP.put("chengdanType", cDanfang);
				jsonP.put("picList", picUrls);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isNotEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									if(StringUtil.isNotEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isNotEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("4")){							
												Intent intent2 = new Intent("rentbroadbandInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }
	  
	  /**
	   * Bearer dialog for the acceptance panel. It uses the same codes as showCDanFangDialog and
	   * writes the label to tv_dwo_wccengdanf.
	   */
	  private void showYsCDFDialog() {
			ActionSheetDialog dialog = new ActionSheetDialog(RepairCleaningDetailsActivity.this);
			dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
			dialog.addSheetItem("公司", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "1";
					tv_dwo_wccengdanf.setText("公司");
				}
			});
			dialog.addSheetItem("租户", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "2";
					tv_dwo_wccengdanf.setText("租户");
				}
			});
			dialog.addSheetItem("业主", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "3";
					tv_dwo_wccengdanf.setText("业主");
				}
			});
			dialog.show();
	}
	  
	  /**
	   * Bearer dialog for the worker-completion panel. It uses the same codes and writes the label
	   * to tv_dwrw_grwccengdanf.
	   */
	  private void showGrwcCDFDialog() {
			ActionSheetDialog dialog = new ActionSheetDialog(RepairCleaningDetailsActivity.this);
			dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
			dialog.addSheetItem("公司", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "1";
					tv_dwrw_grwccengdanf.setText("公司");
				}
			});
			dialog.addSheetItem("租户", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "2";
					tv_dwrw_grwccengdanf.setText("租户");
				}
			});
			dialog.addSheetItem("业主", ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					cDanfang = "3";
					tv_dwrw_grwccengdanf.setText("业主");
				}
			});
			dialog.show();
	}
	  
	  /**
	   * Acceptance pass request. The endpoint depends on the type, and id, bearer, final fee and
	   * remark are added only when the order is non-null.
	   */
	  private void setWanCYsRequest() {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isNotEmpty(isBjWxBj)){
					//   验收通过  ################################################
					if(isBjWxBj.equals("1")){
						//维修
					url = NetUrl.WX_OKYS;
					}else if(isBjWxBj.equals("2")){
						//保洁
					url = NetUrl.BJ_OKYS;
					}else if(isBjWxBj.equals("4")){
						//宽带
						url = NetUrl.KD_OKYS;
					};
				}
				if(repairCleaningList != null){
					if(StringUtil.isNotEmpty(repairCleaningList.getId())){
						jsonP.put("id", repairCleaningList.getId());
					}
					// cDanfang is whatever the last bearer dialog set, or "" if none was used.
					jsonP.put("chengdanType", cDanfang);
					if(et_dwo_zuizhongfy!= null){
						jsonP.put("totalPrice", et_dwo_zuizhongfy.getText().toString());
					}
					if(et_dwo_ysbeizu != null){
						jsonP.put("checkRemark", et_dwo_ysbeizu.getText().toString());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isNotEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									if(StringUtil.isNotEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isNotEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("4")){							
												Intent intent2 = new Intent("rentbroadbandInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }
	  
	  /**
	   * Acceptance reject request. The endpoint depends on the type, and the body carries the id
	   * and the reason.
	   */
	  private void setWanCBHRequest() {
		 	String url = "";
			JSONObject jsonP = new JSONObject();
			try {
				if(StringUtil.isNotEmpty(isBjWxBj)){
					// 验收不通过  ################################################
					if(isBjWxBj.equals("1")){
						//维修
					url = NetUrl.WX_OKBH;
					}else if(isBjWxBj.equals("2")){
						//保洁
					url = NetUrl.BJ_OKBH;
					}else if(isBjWxBj.equals("4")){
						//宽带
						url = NetUrl.KD_OKBH;
					};
				}
				if(repairCleaningList != null){
					if(StringUtil.isNotEmpty(repairCleaningList.getId())){
						jsonP.put("id", repairCleaningList.getId());
					}
					if(et_dwo_bhyy != null){
						// The submit only gets here with a non-empty reason in this field.
						jsonP.put("rejectMark", et_dwo_bhyy.getText().toString());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AbHttpManager.getInstance().post(mContext, url, jsonP, true,
					new AbHttpResponseListenerInterface() {

						@Override
						public void onSuccess(String resultJson) {
							JSONObject jsonobject = JSON.parseObject(resultJson);
							JSONObject jsonobjecst = JSON.parseObject(jsonobject.getString("status"));
							String code = jsonobjecst.getString("code");
							if(StringUtil.isNotEmpty(code)){
								if (code.equals("200")) {
									RepairCleaningDetailsActivity.this.showToast("提交成功!");
									closeAllChooseAnim();
									if(StringUtil.isNotEmpty(ishouseInfo)){
										if("3".equals(ishouseInfo)){
											
										}else{
											Intent intent2 = new Intent("houseRepaicCleaningDetailsInfo");
											mContext.sendBroadcast(intent2);
										}
									}else{
										if(StringUtil.isNotEmpty(isBjWxBj)){
											if(isBjWxBj.equals("1")){
												Intent intent2 = new Intent("rentRepaiInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("2")){							
												Intent intent2 = new Intent("rentCleaningInfo");
												mContext.sendBroadcast(intent2);
											}else if(isBjWxBj.equals("4")){							
												Intent intent2 = new Intent("rentbroadbandInfo");
												mContext.sendBroadcast(intent2);
											};
										}
									}
									forBack();
								} else {
									Utils.showToast(RepairCleaningDetailsActivity.this, jsonobjecst.getString("msg"));
								}
							}
						}

						@Override
						public void onFailure() {

						}
					});
	  }

    /***
     * 提交评价数据接口
     */
    private void setSubmitEvaluate() {
        String path = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // The type-to-endpoint branches run only when StringUtil.isNotEmpty returns true. If the
            // type is not 1, 2 or 4, path stays empty and the request is still posted with it.
            if (StringUtil.isNotEmpty(isBjWxBj)) {
                if (isBjWxBj.equals("1")) {
                    path = NetUrl.WX_TIJIAOPINGJIA;
                } else if (isBjWxBj.equals("2")) {
                    path = NetUrl.BJ_TIJIAOPINGJIA;
                } else if (isBjWxBj.equals("4")) {
                    path = NetUrl.KD_TIJIAOPINGJIA;
                }
            }

            if (null != repairCleaningList) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    jsonObject.put("id", repairCleaningList.getId());
                }
                // When pjFen is 0 the method toasts and returns before posting; this check runs
                // only when the order is non-null.
                if (pjFen == 0) {
                    showToast("请您为服务人员评分!");
                    return;
                }
                // The grade is sent as decimal text; for example, 4 stars gives "4". gradeContent
                // is added only when the remark has text.
                jsonObject.put("grade", String.valueOf(pjFen));
                if (null != et_dwp_pjbeizu && StringUtil.isNotEmpty(et_dwp_pjbeizu.getText().toString())) {
                    jsonObject.put("gradeContent", et_dwp_pjbeizu.getText()
                            .toString());
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, path, jsonObject, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String res) {
                        JSONObject jResults = JSON.parseObject(JSON.parseObject(res)
                                .getString("status"));
                        String code = jResults.getString("code");
                        if (StringUtil.isNotEmpty(code)) {
                            if (code.equals("200")) {
                                showToast("提交成功!");
                                closeAllChooseAnim();
                                Intent intent = null;
                                if (StringUtil.isNotEmpty(ishouseInfo)) {
                                    if (!"3".equals(ishouseInfo)) {
                                        intent = new Intent("houseRepaicCleaningDetailsInfo");
                                        mContext.sendBroadcast(intent);
                                    }
                                } else {
                                    if (StringUtil.isNotEmpty(isBjWxBj)) {
                                        if (isBjWxBj.equals("1")) {
                                            intent = new Intent("rentRepaiInfo");
                                            mContext.sendBroadcast(intent);
                                        } else if (isBjWxBj.equals("2")) {
                                            intent = new Intent("rentCleaningInfo");
                                            mContext.sendBroadcast(intent);
                                        } else if (isBjWxBj.equals("4")) {
                                            intent = new Intent("rentbroadbandInfo");
                                            mContext.sendBroadcast(intent);
                                        }
                                    }
                                }
                                forBack();
                            } else {
                                Utils.showToast(RepairCleaningDetailsActivity.this, jResults.getString("msg"));
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }

                });

    }


    /**
     * Routes results by requestCode. resultCode is not checked, so a cancelled child is handled
     * through its null or empty data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 add the picked photos to the self-handle and worker-completion strips;
        // missing extras or an empty list change nothing.
        if (requestCode == 0) {
            if (data != null) {
                if (null != data.getExtras()) {
                    List photos = (List) data.getExtras().getSerializable(
                            "photos");
                    if (photos == null || photos.isEmpty()) {
                        return;
                    }
                    hsv_ddm_zjclshowphoto.forAddPhotoCut(photos);
                }
            }
        } else if (requestCode == 1) {
            if (data != null) {
                if (null != data.getExtras()) {
                    List photos = (List) data.getExtras().getSerializable(
                            "photos");
                    if (photos == null || photos.isEmpty()) {
                        return;
                    }
                    hsv_dwrw_grwcshowphoto.forAddPhotoCut(photos);
                }
            }
        } else if (requestCode == 5) {
            // Code 5 reads a Personnel under "staffInfo" in the "bundle" extra and shows its
            // nickname. Any exception on the way toasts "未获取到指派人信息".
            try {
                if (null != data && null != data.getBundleExtra("bundle")) {
                    if (null != data.getBundleExtra("bundle").get("staffInfo")) {
                        user = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                        if (StringUtil.isNotEmpty(user.getNickName())) {
                            tv_ddm_choice_personnel.setText(user.getNickName());
                        }
                    }
                }
            } catch (Exception e) {
                showToast("未获取到指派人信息");
            }
        } else if (requestCode == 112) {
            // Code 112 reloads the progress remarks after the remark screen returns.
            try {
                getProgressRemarksList();
            } catch (Exception e) {
                showToast("未获取到指派人信息");
            }
        }


    }

    /**
     * 获取驳回数据接口
     */
    public void getBHData() {
        // Loads the rejection info for the order, with the endpoint chosen by type.
        String path = "";
        JSONObject jsonObject = new JSONObject();
        try {

            if (StringUtil.isNotEmpty(isBjWxBj)) {
                if (isBjWxBj.equals("1")) {
                    path = NetUrl.WX_GETBH;
                } else if (isBjWxBj.equals("2")) {
                    path = NetUrl.BJ_GETBH;
                } else if (isBjWxBj.equals("4")) {
                    path = NetUrl.KD_GETBH;
                }
            }

            if (null != repairCleaningList) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    jsonObject.put("id", repairCleaningList.getId());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, path, jsonObject, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String res) {
                        BHBean bhBean = JSON.parseObject(res, BHBean.class);
                        if (null != bhBean) {
                            BHBean.ResultBean results = bhBean.getResult();
                            if (StringUtil.isNotEmpty(bhBean.getStatus().getCode())) {
                                if (bhBean.getStatus().getCode().equals("200")) {
                                    if (null != results) {
                                        if (null != results.getList()) {
                                            // Only the first entry's rejectMsg is used, and only
                                            // while the order's status is "2".
                                            List<BHBean.ResultBean.ListBeanX.ListBean> listBeans = results.getList().getList();
                                            if (null != listBeans && listBeans.size() > 0) {
                                                String rejectMsg = listBeans.get(0).getRejectMsg();
                                                if (repairCleaningList.getStatus().equals("2")) {
                                                    // The rejected label and reason row appear only when
                                                    // StringUtil.isNotEmpty returns true for this message.
                                                    // Otherwise the order shows as dispatched and the
                                                    // reason row is hidden.
                                                    if (StringUtil.isNotEmpty(rejectMsg)) {
                                                        tv_arc_pdtype.setText("驳回");
                                                        tv_arc_pdtype.setTextColor(getResources().getColor(R.color.red));
                                                        tv_arc_bhyy.setVisibility(View.VISIBLE);
                                                        tv_arc_bhyy.setText("原因 ：" + rejectMsg);
                                                    } else {
                                                        tv_arc_pdtype.setText("派单");
                                                        tv_arc_pdtype.setTextColor(getResources().getColor(R.color.green_style));
                                                        tv_arc_bhyy.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    Utils.showToast(RepairCleaningDetailsActivity.this, bhBean.getStatus().getMsg());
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
     * 进度备注列表
     */
    private void getProgressRemarksList() {

        // Loads the progress remarks for the order, newest first, with "sortType" set to "desc".
        JSONObject jsonObject = new JSONObject();
        String path = "";
        try {
            path = NetUrl.JINDUBEIZHULIST;
            if (null != repairCleaningList) {
                if (StringUtil.isNotEmpty(repairCleaningList.getId())) {
                    jsonObject.put("relevanceId", repairCleaningList.getId());
                }
                jsonObject.put("sortType", "desc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, path, jsonObject, true,
                new AbHttpResponseListenerInterface() {

                    @Override
                    public void onSuccess(String res) {
                        ResultArray<ProgressRemarksBean> results = JSON.parseObject(res.toString(), new TypeToken<ResultArray<ProgressRemarksBean>>() {
                        }.getType());
                        if (null != results.getResult() && null != results.getResult().getList()) {
                            if (results.getResult().getList().size() > 0) {
                                // clear empties the list the adapter was built with, then the
                                // field is pointed at the server's list and setNewData hands that
                                // list over. An empty or missing list hides the view and keeps the
                                // old entries.
                                progressRemarksList.clear();
                                gRV(R.id.rv_arc_progress).setVisibility(View.VISIBLE);
                                progressRemarksList = results.getResult().getList();
                                maintainProgressAdapter.setNewData(progressRemarksList);
                            } else {
                                gRV(R.id.rv_arc_progress).setVisibility(View.GONE);
                            }
                        } else {
                            gRV(R.id.rv_arc_progress).setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure() {
                    }

                });
    }
}
