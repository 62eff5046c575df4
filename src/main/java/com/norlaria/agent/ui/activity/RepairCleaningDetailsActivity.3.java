package com.norlaria.agent.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.utils.StringUtil;

/**
 * Detail screen for one work order. Which sections and action buttons are visible depends on the
 * order status, and the kind in isBjWxBj picks the icon and some rows.
 */
public class RepairCleaningDetailsActivity extends BaseActivity {

    /**
     * Tags stored in choose when a delayed panel opens. CHOOSE_ONE goes with rl_ddm_sybuju for
     * statuses "1" and "2", CHOOSE_TWO with rl_dwo_allwcbuju for "3", and CHOOSE_THREE with
     * rl_dwp_alldpjbuju for "5".
     */
    private static String CHOOSE_ONE = "pdzjcl";
    private static String CHOOSE_TWO = "yswc";
    private static String CHOOSE_THREE = "pjtc";
    private RepairCleaningList repairCleaningList;//工单实体
    private RelativeLayout ll_arc_dclitem, rl_arc_pditem;
    private RelativeLayout rl_arc_wgitem, rl_arc_ysitem, rl_arc_pjitem, rl_arc_qxitem;
    private TextView tv_arc_quxiaodd, tv_arc_gaipai, tv_arc_wancheng, tv_arc_jindu, tv_arc_paidan;
    private TextView tv_arcd_laiyuan, tv_arc_pingjia;
    private ImageView iv_ddm_pdxiala;
    private String choose = "";
    private TextView tv_arc_dcllogo;
    private LinearLayout ll_arc_state;
    private ImageView iv_arc_head;
    private LinearLayout ll_ddm_cltime, ll_ddm_pdclrybuju, ll_ddm_zjclcdfang, ll_ddm_ziclitem;
    private LinearLayout ll_ddm_zjclcdje, ll_ddm_pdbujutm;
    private RelativeLayout rl_dwo_allwcbuju, rl_ddm_sybuju, rl_dwp_alldpjbuju;
    private TextView tv_ddm_assign, tv_ddm_isjjtext, tv_ddm_zjchuli;
    private ImageView iv_ddm_yesnojj;
    private LinearLayout mLyBeiZhu, mLluser, mLlpassword, mLldaoqi, mLlwancheng;
    /**
     * Set to "1" together with CHOOSE_ONE whenever the rl_ddm_sybuju panel opens.
     */
    public String isPdAndZj = "";
    /**
     * Work order kind: "1" 报修, "2" 保洁, "4" 报装. Any other value leaves the header icon and the
     * kind-specific rows unchanged.
     */
    private String isBjWxBj = "";

    //根据工单状态显示对应的视图和按钮并填充数据
    private void initialValue() {
        if (repairCleaningList != null) {
            // The source label is set only for "1" and "2". Other values leave tv_arcd_laiyuan as
            // laid out.
            if (StringUtil.isEmpty(repairCleaningList.getType())) {
                if ("1".equals(repairCleaningList.getType())) {
                    tv_arcd_laiyuan.setText("公司");
                } else if ("2".equals(repairCleaningList.getType())) {
                    tv_arcd_laiyuan.setText("租户");
                }
            }

            if (StringUtil.isEmpty(repairCleaningList.getStatus())) {
                String sts = repairCleaningList.getStatus();

                // Each case sets the complete visibility of every section it uses. Views a case
                // does not touch keep whatever an earlier call left.
                switch (sts) {
                    case "1"://待处理
                        getProgressRemarksList();//获取工单进度
                        tv_arc_dcllogo.setText("待处理");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_blue));
                        if (StringUtil.isEmpty(isBjWxBj)) {
                            // For 报修 the 是否经济赔偿 row is shown. For 保洁 and 报装 it is hidden, and 报装
                            // also hides the assign, 直接处理 and remark rows.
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

                        // Without a network connection the dispatcher list is not loaded, but the
                        // dispatch panel below still opens.
                        if (isNetworkAvailable(mContext))
                            getGrList(); //加载派单人
                        // The panel opens 350 ms later, after this method has finished setting
                        // visibility and filling the sections below. Each call to initialValue
                        // posts another runnable, and nothing here cancels it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                choose = CHOOSE_ONE;
                                isPdAndZj = "1";
                                openTranslatAnim(rl_ddm_sybuju);
                            }
                        }, 350);
                        // The pending section is filled synchronously, so its values are in place
                        // before the delayed panel opens.
                        initDclValue(repairCleaningList);
                        break;
                    case "3"://待验收
                        tv_arc_dcllogo.setText("待验收");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_red2));
                        getProgressRemarksList();//获取工单进度
                        if (StringUtil.isEmpty(isBjWxBj)) {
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
                        // rl_arc_pjitem is not set here; the grade check below decides it.
                        rl_arc_ysitem.setVisibility(View.GONE);
                        rl_arc_qxitem.setVisibility(View.GONE);
                        tv_arc_quxiaodd.setVisibility(View.GONE);
                        tv_arc_gaipai.setVisibility(View.GONE);
                        // The same button is used for completing and, in this status, relabelled
                        // as 验收.
                        tv_arc_wancheng.setVisibility(View.VISIBLE);
                        tv_arc_wancheng.setText("验收");
                        tv_arc_paidan.setVisibility(View.GONE);
                        tv_arc_jindu.setVisibility(View.VISIBLE);
                        // A waiting-for-acceptance order opens the completion panel tagged
                        // CHOOSE_TWO. isPdAndZj is left as it was.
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
                        // Whether a grade exists decides the rating section. That branch fills and
                        // shows the rating section. The other branch decides whether this user may
                        // still evaluate.
                        if (StringUtil.isEmpty(repairCleaningList.getGrade())) {
                            rl_arc_pjitem.setVisibility(View.VISIBLE);
                            tv_arc_pingjia.setVisibility(View.GONE);
                            initpfValue(repairCleaningList);
                        } else {
                            // The evaluate button is shown only when both the customer phone and
                            // the customer name match the current user. Every other outcome hides
                            // the rating section and the button.
                            if (repairCleaningList != null && BaseApplication.getCurrentUser() != null) {
                                if (StringUtil.isEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isEmpty(repairCleaningList.getCustomer()) && StringUtil.isEmpty(BaseApplication.getCurrentUser().getPhone())
                                        && StringUtil.isEmpty(BaseApplication.getCurrentUser().getNickName())) {
                                    if (repairCleaningList.getCustomerCalls().equals(BaseApplication.getCurrentUser().getPhone()) && repairCleaningList.getCustomer().equals(BaseApplication.getCurrentUser().getNickName())) {
                                        rl_arc_pjitem.setVisibility(View.GONE);
                                        tv_arc_pingjia.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_arc_pjitem.setVisibility(View.GONE);
                                        tv_arc_pingjia.setVisibility(View.GONE);
                                        // closeAllChooseAnim runs now, before the panel scheduled
                                        // above opens. So rl_dwo_allwcbuju still opens after 350
                                        // ms when the user is not the customer.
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
                    // A cancelled order loads no progress list and opens no panel. Only the cancel
                    // section is shown, and every action button is hidden.
                    case "4"://已取消
                        tv_arc_dcllogo.setText("已取消");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_gray2));

                        if (StringUtil.isEmpty(isBjWxBj)) {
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
                        // For a cancelled order the earlier sections come from the status it had
                        // before cancelling. "2" adds the dispatch section, and any other value
                        // shows only the pending section. If this check fails, ll_arc_dclitem and
                        // rl_arc_pditem keep their previous visibility.
                        if (StringUtil.isEmpty(repairCleaningList.getOldStatus())) {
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

                        initQxValue(repairCleaningList);
                        break;
                    case "2"://派单中
                        tv_arc_dcllogo.setText("派单中");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_orange2));
                        getProgressRemarksList();//获取工单进度
                        if (StringUtil.isEmpty(isBjWxBj)) {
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
                        // This repeats only the icon choice from above and does not undo the rows
                        // toggled for 报装.
                        if (StringUtil.isEmpty(isBjWxBj)) {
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
                        // The dispatch panel is scheduled before the dispatcher list request, so
                        // the panel opens whether or not the list has arrived.
                        if (isNetworkAvailable(mContext))
                            getGrList(); //加载派单人

                        initDclValue(repairCleaningList);
                        initPdValue(repairCleaningList);
                        break;
                    case "5"://已验收
                        tv_arc_dcllogo.setText("已验收");
                        ll_arc_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round_leftcorners_green3));
                        getProgressRemarksList();//获取工单进度
                        if (StringUtil.isEmpty(isBjWxBj)) {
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
                        // In the accepted state the evaluate button starts visible. The grade
                        // check below may hide it again.
                        tv_arc_pingjia.setVisibility(View.VISIBLE);
                        tv_arc_paidan.setVisibility(View.GONE);
                        tv_arc_jindu.setVisibility(View.GONE);

                        initDclValue(repairCleaningList);
                        initPdValue(repairCleaningList);
                        initWgValue(repairCleaningList);
                        initYsValue(repairCleaningList);
                        // That branch fills the rating values and hides the evaluate button.
                        // rl_arc_pjitem keeps the visibility it had before this method ran.
                        if (StringUtil.isEmpty(repairCleaningList.getGrade())) {
                            initpfValue(repairCleaningList);
                            tv_arc_pingjia.setVisibility(View.GONE);
                        } else {
                            // Only the phone is compared here, not the name as in status "3". The
                            // current user is read without the null guard that status "3" uses.
                            if (StringUtil.isEmpty(repairCleaningList.getCustomerCalls()) && StringUtil.isEmpty(BaseApplication.getCurrentUser().getPhone())) {
                                // When the phone matches, the rating panel opens after 350 ms
                                // tagged CHOOSE_THREE, and tv_arc_pingjia keeps the VISIBLE set
                                // above.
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
                    // For any other status every section except cancel is shown and filled, and
                    // all buttons are hidden. The status label, its background and the icon are
                    // left unchanged.
                    default:
                        ll_arc_dclitem.setVisibility(View.VISIBLE);
                        rl_arc_pditem.setVisibility(View.VISIBLE);
                        rl_arc_wgitem.setVisibility(View.VISIBLE);
                        rl_arc_ysitem.setVisibility(View.VISIBLE);
                        // rl_arc_qxitem is not touched, so the cancel section keeps its previous
                        // visibility.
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
}
