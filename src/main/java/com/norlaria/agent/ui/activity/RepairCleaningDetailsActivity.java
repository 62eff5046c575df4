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

/**
 * Repair and cleaning order details screen.
 */
public class RepairCleaningDetailsActivity extends BaseActivity{
    /**
     * Static, so every instance of this activity shares one value of each code.
     */
    private static String CHOOSE_ONE = "pdzjcl";
    private static String CHOOSE_TWO = "yswc";
    private static String CHOOSE_THREE = "pjtc";
    private static String CODE_FOUR = "grwc";
    /**
     * Starts empty, so it equals none of the four codes above until it is assigned.
     */
    private String choose = "";
    /**
     * 工单详情head
     */
    private RelativeLayout ll_arc_dclitem;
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
    private PhotoHorizontalScrollView rv_arc_dPhotos;
    private TextView tv_arc_bhyy;
    private TextView tv_arc_gaipai;
    private TextView tv_arc_wancheng;
    private TextView tv_arc_pingjia;
    private PhotoHorizontalScrollView rv_arc_wgPhotos;
    private RecyclerView rv_arc_progress;
    private TextView tv_arc_jindu;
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
    private TextView tv_arc_pdname;
    private TextView tv_arc_pdphone;
    private TextView tv_arc_pdtype;
    private TextView tv_arc_pdsmtime;
    private TextView tv_arc_pdcdfname;
    private TextView tv_arc_pdcdfqian;
    private TextView tv_arc_pdfankui;

    /***************************维工******************************/
    private TextView tv_arc_wgtime;
    private TextView tv_arc_wgname;
    private TextView tv_arc_wgphone;
    private TextView tv_arc_wgyytime;
    private TextView tv_arc_wgfankui;

    /***************************验收******************************/
    private TextView tv_arc_ystime;
    private TextView tv_arc_ysname;
    private TextView tv_arc_ysphone;
    private TextView tv_arc_yscdfname;
    private TextView tv_arc_yscdfqian;
    private TextView tv_arc_ysyytime;
    private TextView tv_arc_ysfankui;

    /***************************评价******************************/
    private TextView tv_arc_pjtime;
    private RatingBar rb_arc_pfxx;
    private TextView tv_arc_pjfankui;

    /***************************取消******************************/
    private TextView tv_arc_qxtime;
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
    private LinearLayout ll_ddm_assignview;
    private TextView tv_ddm_choice_personnel;
    private LinearLayout ll_ddm_yesnojj;
    private ImageView iv_ddm_yesnojj;
    private TextView tv_ddm_isjjtext;
    private ImageView iv_ddm_cloe;
    /**
     * 完成
     */
    private LinearLayout ll_ddm_pdbujutm;
    //单派维修
    private LinearLayout ll_ddm_pdclrybuju;
    private LinearLayout ll_ddm_cltime;
    private TextView tv_ddm_cltime;
    private TextView tv_ddm_pdclrenyuan;
    //自接维修
    private LinearLayout ll_ddm_ziclitem;
    private LinearLayout ll_ddm_zjclcdfang;
    private TextView tv_ddm_zjclcengdanf;
    private LinearLayout ll_ddm_zjclcdje;
    private EditText et_ddm_zjclcdje;
    private LinearLayout ll_ddm_pdcdfang;
    private TextView tv_ddm_pdcengdanf;
    private EditText et_ddm_pdcdje;
    private EditText et_ddm_pdbeizu;
    private RelativeLayout rl_ddm_pdbeizu;
    private LinearLayout ll_ddm_zjclbzbuju;
    private EditText et_ddm_ziclbeizu;
    private ImageView rl_ddm_zjclbeizu;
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
    private LinearLayout ll_dwrw_grwcbuju;
    private TextView tv_dwrw_grwccengdanf;
    private LinearLayout ll_dwrw_grwczuizongfy;
    private EditText et_dwrw_grwczuizhongfy;
    private EditText et_dwrw_grwcbeizu;
    private ImageView rl_dwrw_grwcbeizu;
    private PhotoHorizontalScrollView hsv_dwrw_grwcshowphoto;
    private LinearLayout ll_dwrw_grwczkitem;
    private ImageView iv_dwrw_pdxiala;
    /**
     * 整改
     */
    private LinearLayout ll_dwo_bohui;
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
    private LinearLayout ll_dwo_sybuju;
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
    private RatingBar rb_dwp_pfxx;
    private LinearLayout ll_dwp_pjbzbuju;
    private EditText et_dwp_pjbeizu;
    private ImageView rl_dwp_pjbeizu;

    /**
     * 派件完成 - 提交
     */
    private TextView tv_dwp_pjsubmit;





    /**
     * Created empty at construction, never null here. Code can iterate it before any people are
     * loaded.
     */
    private List<Ren> clRenList = new ArrayList<>();
    /**
     * Null until an order is assigned to it; initView does not set it. Anything reading it during
     * initView would see null.
     */
    private RepairCleaningList repairCleaningList;
    //筛选出来的层单房数据
    private String cDanfang = "";
    //公司对接自接维修人员ID
    private String wxGrId = "";
    //判断是自接还是派单
    public String isPdAndZj = "";

    private TextView mDQTime;
    private TextView mWCTime;
    private EditText mUserName;
    private EditText mPassword;
    private LinearLayout mLlwancheng;
    private LinearLayout mLldaoqi;
    private LinearLayout mLluser;
    private LinearLayout mLlpassword;
    private MaintainProgressAdapter maintainProgressAdapter;

    private LinearLayout mLyBeiZhu;
    //派件完成 评价星星
    private int pjFen = 0;
    private String isBjWxBj = "";
    private String ishouseInfo = "";
    private String prId = "";
    /**
     * Defaults to true before any user choice.
     */
    private boolean isJinJI = true;
    /**
     * Null until a person is selected; initView does not set it.
     */
    private Personnel user = null;
    /**
     * Starts as "1" rather than empty.
     */
    private String isYB = "1";
    /**
     * Created empty at construction, so the progress list can be read before any remarks arrive.
     */
    private List<ProgressRemarksBean> progressRemarksList = new ArrayList<>();

    /**
     * Builds the screen and binds every view field once. Only the layout inflate has to come
     * first. After that the lookups do not depend on each other, so they can be reordered or
     * grouped freely. A view id missing from activity_repaircleaningdetails leaves its field null,
     * and nothing here checks for that.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set before the inflate on the next line, which reads mContext.
        mContext = this;
        // View.inflate with a null parent leaves the layout detached. findViewById on the activity
        // only searches the window's hierarchy, so every lookup below relies on
        // addViewToParentLayout attaching this layout first.
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_repaircleaningdetails, null));


        // The cast follows the layout's tag, not the field's prefix. This "ll_" field is a
        // RelativeLayout. If the tag in the layout changes, the cast throws ClassCastException
        // when the screen opens.
        ll_arc_dclitem = (RelativeLayout) findViewById(R.id.ll_arc_dclitem);
        tv_arc_dclsqtime = (TextView) findViewById(R.id.tv_arc_dclsqtime);
        // The field is bound to R.id.tv_arc_logo, an id that differs from the field name. Renaming
        // the id in the layout means changing this line.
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






        v_arc_choose_background = (View) findViewById(R.id.v_arc_choose_background);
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
        // Only the four amount inputs get setEditTextNum, each right after it is found:
        // et_ddm_zjclcdje, et_ddm_pdcdje, et_dwrw_grwczuizhongfy and et_dwo_zuizhongfy. The remark
        // inputs do not get it. A new amount field needs the same call after its own lookup,
        // because the call needs a non-null view.
        EditTextUtil.getInstance().setEditTextNum(et_ddm_zjclcdje);
        ll_ddm_pdcdfang = (LinearLayout) findViewById(R.id.ll_ddm_pdcdfang);
        tv_ddm_pdcengdanf = (TextView) findViewById(R.id.tv_ddm_pdcengdanf);
        et_ddm_pdcdje = (EditText) findViewById(R.id.et_ddm_pdcdje);
        EditTextUtil.getInstance().setEditTextNum(et_ddm_pdcdje);
        et_ddm_pdbeizu = (EditText) findViewById(R.id.et_ddm_pdbeizu);
        rl_ddm_pdbeizu = (RelativeLayout) findViewById(R.id.rl_ddm_pdbeizu);
        ll_ddm_zjclbzbuju = (LinearLayout) findViewById(R.id.ll_ddm_zjclbzbuju);
        et_ddm_ziclbeizu = (EditText) findViewById(R.id.et_ddm_ziclbeizu);
        // Cast to ImageView to match the field type, despite the "rl_" prefix. The same holds for
        // rl_dwrw_grwcbeizu, rl_dwo_ysbeizu, rl_dwp_pjbeizu and rl_dwo_bhyy.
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
        // Bound into the "dwo" completion group, although it carries the "dwp" prefix.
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





        mLyBeiZhu = (LinearLayout) findViewById(R.id.ly_beizhu);
        // These lookups have no cast. The generic findViewById infers the field type, so a type
        // mismatch with the layout still fails only at runtime, at the assignment.
        mWCTime = findViewById(R.id.tv_wanchengtime);
        mDQTime = findViewById(R.id.tv_daoqitime);
        mUserName = findViewById(R.id.et_username);
        mPassword = findViewById(R.id.et_password);
        mLlwancheng =findViewById(R.id.ll_wancheng);
        mLldaoqi = findViewById(R.id.ll_daoqi);
        mLluser = findViewById(R.id.ll_user);
        mLlpassword = findViewById(R.id.ll_password);




        // These fields are declared with the ddm and dwo groups above, but they are bound here.
        // Moving these lines is harmless as long as they stay after the inflate.
        tv_ddm_yanshou = (TextView)findViewById(R.id.tv_ddm_yanshou);
        tv_ddm_bohui = (TextView)findViewById(R.id.tv_ddm_bohui);
        ll_dwo_bohui = (LinearLayout)findViewById(R.id.ll_dwo_bohui);
        et_dwo_bhyy = (EditText) findViewById(R.id.et_dwo_bhyy);
        rl_dwo_bhyy = (ImageView) findViewById(R.id.rl_dwo_bhyy);
        ll_yanshou = (LinearLayout)findViewById(R.id.ll_yanshou);


        rv_arc_progress = (RecyclerView)findViewById(R.id.rv_arc_progress);
        tv_arc_jindu = (TextView)findViewById(R.id.tv_arc_jindu);



    }


}
