package com.norlaria.agent.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Ren;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Detail screen for a repair, cleaning or broadband order. It slides up panels to dispatch or
 * cancel the order, and on success it broadcasts a refresh and closes.
 */
public class RepairCleaningDetailsActivity extends BaseActivity {

    private TextView tv_ddm_pdclrenyuan;
    private String wxGrId = "";

    private TextView tv_ddm_cltime;
    /**
     * Order type code: "1" is repair, "2" is cleaning and "4" is broadband. It selects the
     * endpoints, the time key and the refresh broadcast.
     */
    private String isBjWxBj = "";
    private String ishouseInfo = "";

    private RepairCleaningList repairCleaningList;

    private RelativeLayout rl_ddm_sybuju, rl_dwo_allwcbuju, rl_dwp_alldpjbuju,
            rl_dwrw_allwcbuju;

    /**
     * Key of the panel that is currently slid up, one of the CHOOSE_* or CODE_FOUR values, or ""
     * when none is open.
     */
    private String choose = "";
    private View v_arc_choose_background;
    public String isPdAndZj = "";
    private static String CHOOSE_ONE = "pdzjcl";
    private static String CHOOSE_TWO = "yswc";
    private static String CHOOSE_THREE = "pjtc";
    private static String CODE_FOUR = "grwc";


    private TextView tv_ddm_pdcengdanf;
    private EditText et_ddm_pdcdje;
    private EditText et_ddm_pdbeizu;
    /**
     * Filled by getGrList and read by showRenDialog.
     */
    private List<Ren> clRenList = new ArrayList<Ren>();
    /**
     * Cost-bearer code set by showCDanFangDialog.
     */
    private String cDanfang = "";

    private TextView tv_ddm_zjclcengdanf;

    private boolean isJinJI = true;

    private void forBack() {
        finish();
    }

    private void closeAllChooseAnim() {
        // The keyboard is hidden before the panel slides down.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                .getWindowToken(), 0);
        // Only the panel whose key is held in choose is slid away. An empty or unknown key only
        // hides the keyboard and resets choose, so callers must set choose when they open a panel.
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
     * Slides the panel up from Constants.SCREEN_HEIGHT to 0 over 350 ms and fades the overlay in
     * to half opacity. It does not set choose itself.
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

    public void closeTranslatAnim(final View buju) {
        // Clearing choose here as well means that a panel closed directly is not closed a second
        // time by closeAllChooseAnim.
        choose = "";
        ObjectAnimator animator = ObjectAnimator.ofFloat(buju, "translationY",
                0, Constants.SCREEN_HEIGHT);
        animator.setDuration(350);
        animator.start();
        endAlphaAnim(v_arc_choose_background);

    }

    public void endAlphaAnim(final View buju) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(buju, "alpha", 0.5f,
                0.0f);
        animator.setDuration(350);
        animator.start();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hide always targets v_arc_choose_background, whatever view was passed in.
                // Its delay of 345 ms is just under the 350 ms fade, so the overlay is removed as
                // the fade finishes.
                v_arc_choose_background.setVisibility(View.GONE);
            }
        }, 345);
    }

    public void startAlphaAnim(View buju) {
        buju.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(buju, "alpha", 0.0f,
                0.5f);
        animator.setDuration(350);
        animator.start();
    }

    private void setChuLiTime() {
        Utils.closeInPut(this);
        TimePickerView pvTime;
        pvTime = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted text can only contain "1900" when the year is 1900. Such a
                        // pick is ignored and the previous time text is kept.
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

    private String getTime(Date date) {// 可根据需要自行截取数据显示
        // The pattern has minute precision and uses the device's default time zone. The result is
        // 16 characters, for example with a year, "-MM-dd", a space and "HH:mm".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * 取消订单对话框
     */
    public void showQuXiaoDDDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_after_rent_cancel_order, null);
        final LinearLayout quxiaobuju = (LinearLayout) view.findViewById(R.id.ll_darco_quxiaobuju);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final EditText et_text = (EditText) view.findViewById(R.id.lv_darco_text);
        TextView tv_darco_quxiao = (TextView) view.findViewById(R.id.tv_darco_quxiao);
        TextView tv_darco_ok = (TextView) view.findViewById(R.id.tv_darco_ok);


        final Dialog dialog = new Dialog(mContext, R.style.ShareDialog);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) quxiaobuju.getLayoutParams();
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getMetrics(dm);
            // The card is the screen width minus 100 px. If the metrics cannot be read, the
            // layout's own width is kept, and the 20 px side margins are applied either way.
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
                // The request is sent only when StringUtil.isEmpty returns true for the reason
                // text and the network is available. Otherwise a prompt for a reason is shown.
                if (StringUtil.isEmpty(et_text.getText().toString())) {
                    if (isNetworkAvailable(mContext)) {
                        setQuXiaoDd(et_text.getText().toString());
                    }
                } else {
                    Utils.showToast(mContext, "请输入取消原因！");
                }
                // The dialog closes in every case, including after the prompt for a reason.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    private void setQuXiaoDd(String text) {

        String url = "";
        JSONObject js = new JSONObject();
        try {
            if (StringUtil.isEmpty(isBjWxBj)) {
                // Only "1", "2" and "4" choose an endpoint. Any other value leaves url as "". Only
                // "4" also sends houseId and status "4".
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
                if (StringUtil.isEmpty(repairCleaningList.getId())) {
                    js.put("id", repairCleaningList.getId());
                }
                js.put("remark", text);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this.mContext, url, js, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String res) {
                JSONObject resObject = JSON.parseObject(res);
                // The "status" field is read as text and parsed again as its own JSON object. A
                // code of "200" means success, and any other code shows the server's "msg".
                JSONObject statusObject = JSON.parseObject(resObject.getString("status"));
                String code = statusObject.getString("code");
                if (StringUtil.isEmpty(code)) {
                    if (code.equals("200")) {
                        RepairCleaningDetailsActivity.this.showToast("提交成功!");
                        closeAllChooseAnim();
                        //房源界面

                        if (StringUtil.isEmpty(ishouseInfo)) {
                            if (!"3".equals(ishouseInfo)) {
                                // These action strings must match the receivers' filters exactly,
                                // including their spelling, or nothing refreshes.
                                Intent intent = new Intent("houseRepaicCleaningDetailsInfo");
                                mContext.sendBroadcast(intent);
                            }
                        } else {
                            //租前租后
                            if (StringUtil.isEmpty(isBjWxBj)) {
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


    public void getGrList() {
        JSONObject js = new JSONObject();
        AbHttpManager.getInstance().post(this.mContext,
                NetUrl.GET_WORKERS_LIST, js, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String res) {
                        // The Gson TypeToken only supplies the generic type, so fastjson builds
                        // Ren elements for the list.
                        ResultArray result = JSON.parseObject(res.toString(),
                                new TypeToken<ResultArray<Ren>>() {
                                }.getType());
                        if (result.getResult() != null && result.getResult().getList() != null) {
                            // An empty or missing list leaves clRenList as it was, so the worker
                            // sheet shows the previous workers or none.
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
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        // Each sheet item captures its own final ren, so the clicked row's id becomes workerId.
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
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.addSheetItem("公司", ActionSheetDialog.SheetItemColor.Green_up,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Bearer codes are "1" for company, "2" for tenant and "3" for owner. The
                        // label goes to the dispatch field when isPdAndZj is "1" and to the
                        // direct-handling field when it is "2". Any other value only stores the
                        // code.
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
        String url = "";
        JSONObject js = new JSONObject();

        try {
            if (StringUtil.isEmpty(isBjWxBj)) {

                // Each order type sends its time under a different key: weixiuTime, baojieTime or
                // planTime.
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

            if (repairCleaningList != null && StringUtil.isEmpty(repairCleaningList.getStatus())) {
                // When the order status is "2", the bearer already recorded on the order is sent.
                // Otherwise the bearer picked in the sheet is sent, which is "" if none was
                // chosen.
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

            // This is "" until a worker is picked from the sheet.
            js.put("workerId", wxGrId);

            if (StringUtil.isEmpty(repairCleaningList.getId())) {
                js.put("id", repairCleaningList.getId());
            }
            if (et_ddm_pdbeizu != null) {
                js.put("repairContentJjr", et_ddm_pdbeizu.getText().toString());
            }

            // isJinJI starts as true, so degree is "1" unless it has been changed.
            if (isJinJI) {
                js.put("degree", "1");

            } else {
                js.put("degree", "2");
            }
            if (StringUtil.isEmpty(repairCleaningList.getRepairServiceContent())) {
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
                if (StringUtil.isEmpty(code)) {
                    if (code.equals("200")) {
                        RepairCleaningDetailsActivity.this.showToast("提交成功!");
                        closeAllChooseAnim();
                        //房源界面

                        if (StringUtil.isEmpty(ishouseInfo)) {
                            if (!"3".equals(ishouseInfo)) {
                                Intent intent = new Intent("houseRepaicCleaningDetailsInfo");
                                mContext.sendBroadcast(intent);
                            }
                        } else {
                            //租前租后
                            if (StringUtil.isEmpty(isBjWxBj)) {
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

}
