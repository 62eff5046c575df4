package com.norlaria.agent.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;

/**
 * Read-only detail screen for one RepairCleaningList record. Each init method fills the views for
 * one stage: dispatch request, dispatch, completion, acceptance, rating or cancellation. The
 * isBjWxBj code picks which time field a stage shows.
 */
public class RepairCleaningDetailsActivity extends BaseActivity {

    private TextView tv_arc_qxtime;            //取消时间
    private TextView tv_arc_qxname;            //取消人名
    private TextView tv_arc_qxphone;           //取消人电话
    private TextView tv_arc_qxyy;              //取消原因
    private TextView tv_arc_pjfankui;          //评价备注
    private RatingBar rb_arc_pfxx;             //评分星星
    private RelativeLayout rl_arc_pjitem;      //评价条目
    private TextView tv_ddm_pdclrenyuan;         //选择人员
    private TextView tv_ddm_pdcengdanf;          //承担方
    /**
     * Prefilled in initPdValue from the record's total price and agent repair content, without the
     * "元" suffix used by the text views.
     */
    private EditText et_ddm_pdcdje;              //派单金额
    private EditText et_ddm_pdbeizu;             //备注
    private TextView tv_arc_pjtime;            //评价时间
    private TextView tv_arc_pdname;            //派人名字
    private TextView tv_arc_pdphone;           //派人电话
    private TextView tv_arc_pdfankui;          //派单人反馈
    private TextView tv_arc_pdsmtime;          //扫码时间
    private TextView tv_arc_pdtime;            //派单时间
    private TextView tv_arc_pdcdfname;         //派单承担方名称
    private TextView tv_arc_pdcdfqian;         //承担方金额
    private PhotoHorizontalScrollView rv_arc_dPhotos; //申请图片
    private PhotoHorizontalScrollView rv_arc_wgPhotos;//完成图片
    private TextView tv_arc_dclyytime;         //期望预约上门时间
    private TextView tv_arc_dclname;           //队长派工接单名字
    private TextView tv_arc_dclphone;          //队长派工接单电话
    private TextView tv_arc_dcladdress;        //队长派工接单地址
    private TextView tv_arc_dclfankui;         //队长派工反馈
    private TextView tv_arc_dclsqtime;         //队长派工接单申请时间
    private TextView tv_arc_dclurgency;        //队长派工接单紧急类型
    private TextView tv_arc_wgname;            //完工名字
    private TextView tv_arc_wgphone;           //完工电话
    private TextView tv_arc_wgtime;            //完工时间
    private TextView tv_arc_wgfankui;          //完工反馈信息
    private TextView tv_arc_wgyytime;          //预约时间/时效
    private TextView tv_arc_yscdfname;         //验收承担方名称
    private TextView tv_arc_yscdfqian;         //验收承担方金额
    private TextView tv_arc_ysyytime;          //验收预约时间/时效
    private TextView tv_arc_ystime;            //验收时间
    private TextView tv_arc_ysname;            //验收名字
    private TextView tv_arc_ysphone;           //验收电话
    private TextView tv_arc_ysfankui;          //验收备注
    private TextView tv_ddm_cltime;              //处理时间
    private ImageView iv_ddm_yesnojj;            //是否紧急
    private TextView tv_ddm_isjjtext;
    /**
     * Compared against "1", "2" and "4". The empty default skips every branch keyed on it, so
     * those views keep their layout text until it is assigned.
     */
    private String isBjWxBj = "";       //是报修还是报价还是维修

    /**
     * 初始化队长派工接单界面
     */
    private void initDclValue(RepairCleaningList alb) {
        //队长派工接单时间
        if (StringUtil.isEmpty(alb.getExpectCompletionTime())) {
            // Throughout this class, the value is shown in the branch taken when
            // StringUtil.isEmpty returns true. The other branch writes the "暂无" placeholder. Both
            // time views here come from the same expected completion time.
            tv_arc_dclsqtime.setText("申请: " + DateUtils.getString(alb.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
            tv_arc_dclyytime.setText(DateUtils.getString(alb.getExpectCompletionTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_dclsqtime.setText("申请: " + "暂无");
            tv_arc_dclyytime.setText("暂无");
        }

        if (StringUtil.isEmpty(alb.getCustomer())) {
            tv_arc_dclname.setText(alb.getCustomer());
        } else {
            tv_arc_dclname.setText("暂无");
        }
        if (StringUtil.isEmpty(alb.getCustomerCalls())) {
            tv_arc_dclphone.setText(alb.getCustomerCalls());
        } else {
            tv_arc_dclphone.setText("暂无");
        }
        // Without a House the address view is left untouched rather than set to a placeholder.
        if (alb.getHouse() != null) {
            String quyu = "";
            String floor = "";
            String unit = "";
            String house = "";
            String model = "";
            if (StringUtil.isEmpty(alb.getHouse().getQuyuCName())) {
                quyu = alb.getHouse().getQuyuCName();
            }
            if (StringUtil.isEmpty(alb.getHouse().getLouNo())) {
                floor = alb.getHouse().getLouNo();
            }
            if (StringUtil.isEmpty(alb.getHouse().getMen())) {
                unit = alb.getHouse().getMen();
            }
            if (StringUtil.isEmpty(alb.getHouse().getFangNo())) {
                house = alb.getHouse().getFangNo();
            }
            if (StringUtil.isEmpty(alb.getHouse().getFangjianName())) {
                model = alb.getHouse().getFangjianName();
            }
            // Missing parts become empty strings but the separators stay. For example, "A", "3",
            // "2", "101", "B" gives "A3栋2单元101-B", and an all-empty house gives "栋单元-".
            tv_arc_dcladdress.setText(quyu + floor + "栋" + unit + "单元" + house + "-" + model);
        }
        if (StringUtil.isEmpty(isBjWxBj)) {
            // Types "2" and "4" carry no urgency level, so the badge is hidden instead of
            // defaulting to "一般".
            if (isBjWxBj.equals("2") || isBjWxBj.equals("4")) {
                tv_arc_dclurgency.setVisibility(View.GONE);
            } else {
                if (StringUtil.isEmpty(alb.getDegree())) {
                    // Only degree "1" shows "紧急" with the red drawable. "2", any other value and a
                    // missing degree all show "一般" with the same drawable.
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
        if (StringUtil.isEmpty(alb.getRepairServiceContent())) {
            tv_arc_dclfankui.setText(alb.getRepairServiceContent());
        } else {
            tv_arc_dclfankui.setText("没有任何描述哦!");
        }
        // The photo strip is hidden for a null or empty list so no blank row takes space.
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
        if (null != alb) {
            // The contact and remark sources depend on the process type. "2" reads the involved
            // person and the repair detail; "1" reads the worker and the agent repair content. Any
            // other type leaves these views as they were.
            if (StringUtil.isEmpty(alb.getProcessType())) {
                if (alb.getProcessType().equals("2")) {
                    //联系人
                    if (alb.getPersonsInvolvedId() != null) {
                        // Name and phone are written only when nickname, phone and id all pass the
                        // check. Otherwise both views keep their previous text.
                        if (StringUtil.isEmpty(alb.getPersonsInvolvedId().getNickName()) && StringUtil.isEmpty(alb.getPersonsInvolvedId().getPhone()) && StringUtil.isEmpty(alb.getPersonsInvolvedId().getId())) {
                            if (StringUtil.isEmpty(alb.getPersonsInvolvedId().getNickName())) {
                                tv_arc_pdname.setText(alb.getPersonsInvolvedId().getNickName());
                            } else {
                                tv_arc_pdname.setText("暂无");
                            }
                            if (StringUtil.isEmpty(alb.getPersonsInvolvedId().getPhone())) {
                                tv_arc_pdphone.setText(alb.getPersonsInvolvedId().getPhone());
                            } else {
                                tv_arc_pdphone.setText("暂无");
                            }
                        }
                    }
                    //维修详情
                    if (StringUtil.isEmpty(alb.getRepairDetail())) {
                        tv_arc_pdfankui.setText("备注：" + alb.getRepairDetail());
                    } else {
                        tv_arc_pdfankui.setText("备注：没有任何描述哦!");
                    }
                } else if (alb.getProcessType().equals("1")) {
                    //联系人
                    if (StringUtil.isEmpty(alb.getWorkerId().getCustomer())) {
                        tv_arc_pdname.setText(alb.getWorkerId().getCustomer());
                    } else {
                        tv_arc_pdname.setText("暂无");
                    }
                    if (StringUtil.isEmpty(alb.getWorkerId().getCustomerCalls())) {
                        tv_arc_pdphone.setText(alb.getWorkerId().getCustomerCalls());
                    } else {
                        tv_arc_pdphone.setText("暂无");
                    }
                    //维修详情
                    if (StringUtil.isEmpty(alb.getRepairContentJjr())) {
                        tv_arc_pdfankui.setText("备注：" + alb.getRepairContentJjr());
                    } else {
                        tv_arc_pdfankui.setText("备注：没有任何描述哦!");
                    }
                }
            }
        }
        if (StringUtil.isEmpty(isBjWxBj)) {
            // The dispatch time source depends on the type: "1" uses the repair time, "2" the
            // cleaning time, "4" the plan time. Other codes leave both time views unchanged.
            if (isBjWxBj.equals("1")) {
                if (StringUtil.isEmpty(alb.getWeixiuTime())) {
                    tv_arc_pdtime.setText("派单: " + DateUtils.getString(alb.getWeixiuTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                    tv_arc_pdsmtime.setText(DateUtils.getString(alb.getWeixiuTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_pdtime.setText("派单: " + "暂无");
                    tv_arc_pdsmtime.setText("暂无");
                }
            } else if (isBjWxBj.equals("2")) {
                if (StringUtil.isEmpty(alb.getBaojieTime())) {
                    tv_arc_pdtime.setText("派单: " + DateUtils.getString(alb.getBaojieTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                    tv_arc_pdsmtime.setText(DateUtils.getString(alb.getBaojieTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_pdtime.setText("派单: " + "暂无");
                    tv_arc_pdsmtime.setText("暂无");
                }
            } else if (isBjWxBj.equals("4")) {
                if (StringUtil.isEmpty(alb.getPlanTime())) {
                    tv_arc_pdtime.setText("派单: " + DateUtils.getString(alb.getPlanTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                    tv_arc_pdsmtime.setText(DateUtils.getString(alb.getPlanTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_pdtime.setText("派单: " + "暂无");
                    tv_arc_pdsmtime.setText("暂无");
                }
            }
        }
        //承担方
        if (StringUtil.isEmpty(alb.getChengdanType())) {
            // Bearer code 1 maps to company, 2 to tenant and 3 to owner. Any other code leaves the
            // previous text in place.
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
        if (StringUtil.isEmpty(alb.getTotalPrice())) {
            // The amount is shown with a unit suffix, so "120" becomes "120元".
            tv_arc_pdcdfqian.setText(alb.getTotalPrice() + "元");
        }
        //紧急状态
        if (StringUtil.isEmpty(alb.getDegree())) {
            // Degree "1" shows the selected icon and "2" the unselected one. Other values keep the
            // current icon, and only a missing degree hides both the icon and its label.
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
        if (StringUtil.isEmpty(alb.getWeixiuTime())) {
            // Only the hint is set, so a view that already holds text keeps showing that text.
            tv_ddm_cltime.setHint("选择时间");
        }
        if (StringUtil.isEmpty(alb.getWorkerId().getCustomer())) {
            tv_ddm_pdclrenyuan.setHint("选择工人");
        }
        // Same bearer mapping as above, written to the dispatch form's bearer field.
        if (StringUtil.isEmpty(alb.getChengdanType())) {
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
        if (StringUtil.isEmpty(alb.getTotalPrice())) {
            // The bare amount with no "元", so the edit field holds only the number.
            et_ddm_pdcdje.setText(alb.getTotalPrice());
        }
        if (StringUtil.isEmpty(alb.getRepairContentJjr())) {
            et_ddm_pdbeizu.setText(alb.getRepairContentJjr());
        }
    }

    /**
     * 初始化完工界面
     */
    private void initWgValue(RepairCleaningList alb) {
        if (StringUtil.isEmpty(alb.getEt())) {
            tv_arc_wgtime.setText("完成: " + DateUtils.getString(alb.getEt().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_wgtime.setText("完成: " + "暂无");
        }
        if (alb.getWorkerId() != null) {
            // Worker name and phone are filled only when both pass the check. A worker with just
            // one of them leaves both views unchanged.
            if (StringUtil.isEmpty(alb.getWorkerId().getCustomer()) && StringUtil.isEmpty(alb.getWorkerId().getCustomerCalls())) {
                if (StringUtil.isEmpty(alb.getWorkerId().getCustomer())) {
                    tv_arc_wgname.setText(alb.getWorkerId().getCustomer());
                } else {
                    tv_arc_wgname.setText("暂无");
                }
                if (StringUtil.isEmpty(alb.getWorkerId().getCustomerCalls())) {
                    tv_arc_wgphone.setText(alb.getWorkerId().getCustomerCalls());
                } else {
                    tv_arc_wgphone.setText("暂无");
                }
            }
        }
        if (StringUtil.isEmpty(alb.getRepairDetail())) {
            tv_arc_wgfankui.setText("处理结果：" + alb.getRepairDetail());
        } else {
            tv_arc_wgfankui.setText("处理结果：没有任何留言哦!");
        }
        if (StringUtil.isEmpty(isBjWxBj)) {
            // Types "1" and "4" both read the completion time, while "2" reads the cleaning time.
            // Other codes leave the view unchanged.
            if (isBjWxBj.equals("1")) {
                if (StringUtil.isEmpty(alb.getWancheng())) {
                    tv_arc_wgyytime.setText(DateUtils.getString(alb.getWancheng(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_wgyytime.setText("暂无");
                }
            } else if (isBjWxBj.equals("2")) {
                if (StringUtil.isEmpty(alb.getBaojieTime())) {
                    tv_arc_wgyytime.setText(DateUtils.getString(alb.getBaojieTime(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_wgyytime.setText("暂无");
                }
            } else if (isBjWxBj.equals("4")) {
                if (StringUtil.isEmpty(alb.getWancheng())) {
                    tv_arc_wgyytime.setText(DateUtils.getString(alb.getWancheng(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
                } else {
                    tv_arc_wgyytime.setText("暂无");
                }
            }
        }
        // Same rule as the request photos: a null or empty list hides the strip.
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
        // The acceptance time view and the 时效 view further down are both built from the check
        // date.
        if (StringUtil.isEmpty(alb.getCheckDate())) {
            tv_arc_ystime.setText("验收: " + DateUtils.getString(alb.getCheckDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_ystime.setText("验收: " + "暂无");
        }
        // Without a check user, the name and phone views are left untouched.
        if (alb.getCheckUser() != null) {
            if (StringUtil.isEmpty(alb.getCheckUser().getNickName())) {
                tv_arc_ysname.setText(alb.getCheckUser().getNickName());
            } else {
                tv_arc_ysname.setText("暂无");
            }
            if (StringUtil.isEmpty(alb.getCheckUser().getPhone())) {
                tv_arc_ysphone.setText(alb.getCheckUser().getPhone());
            } else {
                tv_arc_ysphone.setText("暂无");
            }
        }
        //承担方
        if (StringUtil.isEmpty(alb.getChengdanType())) {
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
        if (StringUtil.isEmpty(alb.getTotalPrice())) {
            tv_arc_yscdfqian.setText(alb.getTotalPrice() + "元");
        }
        //时效
        if (StringUtil.isEmpty(alb.getCheckDate())) {
            tv_arc_ysyytime.setText(DateUtils.getString(alb.getCheckDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_ysyytime.setText("暂无");
        }
        //反馈
        if (StringUtil.isEmpty(alb.getCheckRemark())) {
            tv_arc_ysfankui.setText("备注：" + alb.getCheckRemark());
        } else {
            tv_arc_ysfankui.setText("没有任何备注哦!");
        }
    }

    /**
     * 评分界面初始化
     */
    private void initpfValue(RepairCleaningList alb) {
        // These four views are looked up here before use, so this method needs only the layout to
        // contain those ids.
        rl_arc_pjitem = (RelativeLayout) findViewById(R.id.rl_arc_pjitem);
        tv_arc_pjtime = (TextView) findViewById(R.id.tv_arc_pjtime);
        rb_arc_pfxx = (RatingBar) findViewById(R.id.rb_arc_pfxx);
        tv_arc_pjfankui = (TextView) findViewById(R.id.tv_arc_pjfankui);
        //评价时间
        if (StringUtil.isEmpty(alb.getGradeDate())) {
            tv_arc_pjtime.setText("评价: " + DateUtils.getString(alb.getGradeDate().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_pjtime.setText("评价: " + "暂无");
        }
        //评分多少星
        if (StringUtil.isEmpty(alb.getGrade())) {
            // Grades "1" to "5" give the same number of stars and make the rating row and bar
            // visible. Any other non-empty grade leaves the row's visibility as it was, and only a
            // missing grade hides the row.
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
        if (StringUtil.isEmpty(alb.getGradeContent())) {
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
        if (StringUtil.isEmpty(alb.getCancelTime())) {
            tv_arc_qxtime.setText("取消: " + DateUtils.getString(alb.getCancelTime().toString(), DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        } else {
            tv_arc_qxtime.setText("取消: " + "暂无");
        }
        //取消人名称
        if (StringUtil.isEmpty(alb.getCancelName())) {
            tv_arc_qxname.setText(alb.getCustomer());
        } else {
            tv_arc_qxname.setText("暂无");
        }
        //取消人电话
        if (StringUtil.isEmpty(alb.getCancelPhone())) {
            tv_arc_qxphone.setText(alb.getCancelPhone());
        } else {
            tv_arc_qxphone.setText("暂无");
        }
        //取消原因
        if (StringUtil.isEmpty(alb.getCancelReason())) {
            // The "取消原因: " prefix is kept in both branches, so only the text after it changes.
            tv_arc_qxyy.setText("取消原因: " + alb.getCancelReason());
        } else {
            tv_arc_qxyy.setText("取消原因: " + "没有任何描述哦!");
        }
    }

}
