package com.norlaria.agent.ui.activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.TimePickerView;
import com.hedgehog.ratingbar.RatingBar;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.Calendar;
import java.util.Date;

/**
 * Detail screen for a repair or cleaning order. Its bottom panels handle dispatch, completion,
 * acceptance and rating, and the field choose records which panel is open.
 */
public class RepairCleaningDetailsActivity extends BaseActivity {

    private PhotoHorizontalScrollView rv_arc_dPhotos;   // 报修报事 详情页头部图片
    private TextView tv_arc_dclsqtime;          // 详情页头部 时间
    private TextView tv_arc_dclurgency;         // 详情页头部 紧急度
    private TextView tv_arc_dclname;            // 详情页头部 姓名
    private TextView tv_arc_dclphone;           // 详情页头部 打电话
    private TextView tv_arc_dcladdress;         // 详情页头部 房号地址
    private TextView tv_arc_dclyytime;          // 详情页头部 预约时间
    private TextView tv_arc_dclfankui;          // 详情页头部 反馈
    private ImageView rl_ddm_zjclbeizu;           // 处理 备注
    private LinearLayout ll_ddm_zjclcdfang;       // 处理 常见地方
    private TextView tv_ddm_assign;          // 处理 重新分配
    private TextView tv_arc_gaipai;             // 详情页底部 直接改派
    private TextView tv_arc_quxiaodd;           // 详情页底部 取消订单
    private TextView tv_arc_paidan;             // 详情页底部 派单
    private TextView tv_arc_wancheng;           // 详情页底部 完成情况
    private TextView tv_arc_jindu;              // 详情页底部 进度情况
    private TextView tv_arc_pingjia;            // 详情页底部 评价
    private TextView tv_ddm_zjchuli;           // 处理 直接处理
    private TextView tv_ddm_paidan;           //  派单
    private TextView tv_dwrw_grwccengdanf;    // 拒单 -取消订单
    private TextView tv_dwrw_wcyssubmit;      // 完成情况-确认工单
    private TextView tv_ddm_yanshou;           //  验收
    private TextView tv_ddm_bohui;             // 驳回
    private TextView tv_dwp_pjsubmit;           // 评价提交
    private View v_arc_choose_background;  // 灰色背景 点击关闭
    private LinearLayout ll_dwrw_grwczkitem;   // 处理 折叠项
    private RatingBar rb_dwp_pfxx;              // 评价星星控件
    private PhotoHorizontalScrollView hsv_ddm_zjclshowphoto; // 处理 上传图片和显示图片
    private PhotoHorizontalScrollView hsv_dwrw_grwcshowphoto; // 完成情况 上传图片和显示图片
    private RelativeLayout rl_ddm_pdbeizu;        //  派单 添加备注
    private LinearLayout ll_ddm_assignview;     // 分配 使用
    private LinearLayout ll_ddm_yesnojj;     // 分配
    private RelativeLayout rl_ddm_sybuju;       // 处理 隐藏布局
    private LinearLayout ll_ddm_cltime;       // 处理 或抢单 选择预计到达时间
    private TextView mDQTime;       // 处理 预计到达时间
    private TextView mWCTime;       // 处理 完成时间
    private TextView tv_ddm_pdsubmit;       // 派单的确认派单
    private LinearLayout ll_ddm_pdclrybuju;       // 派单 处理人员布局
    private ImageView iv_ddm_pdxiala;               // 详情页 点击下啦
    private ImageView iv_dwrw_pdxiala;               // 详情页 点击下啦
    private LinearLayout ll_ddm_pdcdfang;       // 派单 常见地方
    private RelativeLayout rl_dwrw_allwcbuju;   // 完成布局
    private RelativeLayout rl_dwp_alldpjbuju;   // 评价布局
    private RelativeLayout rl_dwo_allwcbuju;   // 完成布局
    private ImageView rl_dwrw_grwcbeizu;   // 完成情况 备注
    private TextView tv_dwo_wcyssubmit;         // 验收情况
    private LinearLayout ll_dwp_wccdfang;       // 评价完成常见地方
    private ImageView rl_dwp_pjbeizu;      // 评价情况备注
    private ImageView rl_dwo_ysbeizu;     // 验收情况备注
    private TextView tv_arc_pdphone;            // 派单电话
    private TextView tv_arc_wgphone;            // 完工专线
    private TextView tv_arc_ysphone;            // 验收
    /**
     * These four strings are the only values OnKeyDown checks choose against. Any other value,
     * including the initial empty string, makes the key press leave the screen.
     */
    private static String CHOOSE_ONE = "pdzjcl";//派单直接处理
    private static String CHOOSE_TWO = "yswc"; //验收完成
    private static String CHOOSE_THREE = "pjtc"; //评价情况
    private static String CODE_FOUR = "grwc"; //直接完成
    private String choose = "";
    private int pjFen = 0;  // 评价几分


    /**
     * A key press closes whichever panel choose names instead of leaving the screen. forBack runs
     * only when no panel value matches. choose must not be null, because equals is called on it.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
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
        // Each value below is shown when StringUtil.isEmpty returns true, and the "暂无" placeholder
        // is shown otherwise. Both time views read getExpectCompletionTime.
        if (StringUtil.isEmpty(mTslist.getExpectCompletionTime())) {
            tv_arc_dclsqtime.setText("申请: " + DateUtils.getString(mTslist.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            tv_arc_dclyytime.setText(DateUtils.getString(mTslist.getExpectCompletionTime().toString(),DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_dclsqtime.setText("申请: 暂无");
            tv_arc_dclyytime.setText("暂无");
        }
        if (StringUtil.isEmpty(mTslist.getCustomer())) {
            tv_arc_dclname.setText(mTslist.getCustomer());
        } else {
            tv_arc_dclname.setText("暂无");
        }
        if (StringUtil.isEmpty(mTslist.getCustomerCalls())) {
            tv_arc_dclphone.setText(mTslist.getCustomerCalls());
        } else {
            tv_arc_dclphone.setText("暂无");
        }
        // Without a house, the address view keeps whatever text it already had.
        if(mTslist.getHouse() != null){
            String quyu = "";
            String lou = "";
            String men = "";
            String fang = "";
            String fangjian = "";
            if(StringUtil.isEmpty(mTslist.getHouse().getQuyuCName())){
                quyu = mTslist.getHouse().getQuyuCName();
            }
            if(StringUtil.isEmpty(mTslist.getHouse().getLouNo())){
                lou = mTslist.getHouse().getLouNo();
            }
            if(StringUtil.isEmpty(mTslist.getHouse().getMen())){
                men = mTslist.getHouse().getMen();
            }
            if(StringUtil.isEmpty(mTslist.getHouse().getFangNo())){
                fang = mTslist.getHouse().getFangNo();
            }
            if(StringUtil.isEmpty(mTslist.getHouse().getFangjianName())){
                fangjian = mTslist.getHouse().getFangjianName();
            }
            // Parts left empty still keep their separators. For example, quyu "A", lou "3", men
            // "2", fang "501" and an empty fangjian give "A3栋2单元501-".
            tv_arc_dcladdress.setText(quyu+lou+"栋"+men+"单元"+fang+"-" + fangjian);
        }
        // Only degree "1" shows the red "紧急" badge. Degree "2", any other value and the else
        // branch all show "一般" with the same background.
        if (StringUtil.isEmpty(mTslist.getDegree())) {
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

        if (StringUtil.isEmpty(mTslist.getRepairServiceContent())) {
            tv_arc_dclfankui.setText(mTslist.getRepairServiceContent());
        } else {
            tv_arc_dclfankui.setText("没有任何描述哦!");
        }
        // A null or empty picture list hides the header strip rather than showing an empty one.
        if (mTslist.getApplyPicList() != null && mTslist.getApplyPicList().size() > 0) {
            rv_arc_dPhotos.setVisibility(View.VISIBLE);
            rv_arc_dPhotos.setPhotoView(mTslist.getApplyPicList(), false);
        } else {
            rv_arc_dPhotos.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initOnclickListenter() {
        // The picker opens only when isNetworkAvailable is true; otherwise the add-photo tap does
        // nothing. Request code 0 belongs to the handling panel's photo strip.
        hsv_ddm_zjclshowphoto.setAddPhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable(mContext)) {
                    CommonUtils.launchActivityForResult(RepairCleaningDetailsActivity.this, PhotoSelectorActivity.class, 0);
                }
            }
        });
        // This is the completion panel's photo strip, launched with request code 1 so its result
        // differs from the handling strip's 0.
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

        // The rating is cut down to a whole number of points. For example, 3.5 stars stores pjFen
        // as 3.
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
        Utils.closeInPut(RepairCleaningDetailsActivity.this);
        // The selected date is formatted as yyyy-MM-dd and written into tv, and its text color is
        // set to opaque black.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A date whose formatted text contains "1900" is ignored, and tv keeps its
                // previous text and color.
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
        // The picker always opens at the current date, whatever tv currently shows.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }
}
