package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.BHBean;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.bean.ProgressRemarksBean;
import com.norlaria.agent.bean.RepairCleaningList;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.MaintainProgressAdapter;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;

public class RepairCleaningDetailsActivity extends BaseActivity {

    private TextView tv_ddm_choice_personnel;
    private PhotoHorizontalScrollView hsv_ddm_zjclshowphoto, hsv_dwrw_grwcshowphoto;
    private EditText et_dwp_pjbeizu;
    private TextView tv_arc_pdtype;
    private TextView tv_arc_bhyy;
    private RepairCleaningList repairCleaningList;
    /**
     * 1维修 2保洁 4宽带
     */
    private String isBjWxBj = "";
    /**
     * Zero means no rating has been chosen yet, and the evaluation submit stops with a toast until
     * it changes.
     */
    private int pjFen = 0;
    /***
     * 是否有房屋信息
     */
    private String ishouseInfo = "";

    /**
     * 员工信息
     */
    private Personnel user = null;
    /**
     * 进度备注
     */
    private RecyclerView rv_arc_progress;
    private MaintainProgressAdapter maintainProgressAdapter;
    private List<ProgressRemarksBean> progressRemarksList = new ArrayList<>();

    /***
     * 提交评价数据接口
     */
    private void setSubmitEvaluate() {
        String path = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // The type-to-endpoint branches run only when StringUtil.isEmpty returns true. If the
            // type is not 1, 2 or 4, path stays empty and the request is still posted with it.
            if (StringUtil.isEmpty(isBjWxBj)) {
                if (isBjWxBj.equals("1")) {
                    path = NetUrl.WX_TIJIAOPINGJIA;
                } else if (isBjWxBj.equals("2")) {
                    path = NetUrl.BJ_TIJIAOPINGJIA;
                } else if (isBjWxBj.equals("4")) {
                    path = NetUrl.KD_TIJIAOPINGJIA;
                }
            }

            if (null != repairCleaningList) {
                if (StringUtil.isEmpty(repairCleaningList.getId())) {
                    jsonObject.put("id", repairCleaningList.getId());
                }
                // The return sits inside the try, so a missing rating skips the post entirely.
                if (pjFen == 0) {
                    showToast("请您为服务人员评分!");
                    return;
                }
                jsonObject.put("grade", String.valueOf(pjFen));
                if (null != et_dwp_pjbeizu && StringUtil.isEmpty(et_dwp_pjbeizu.getText().toString())) {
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
                        // The response is read as an object holding a "status" object. Only code
                        // "200" counts as success, and any other code shows the server's msg.
                        JSONObject jResults = JSON.parseObject(JSON.parseObject(res)
                                .getString("status"));
                        String code = jResults.getString("code");
                        if (StringUtil.isEmpty(code)) {
                            if (code.equals("200")) {
                                showToast("提交成功!");
                                closeAllChooseAnim();
                                Intent intent = null;
                                // Orders opened with a house marker other than "3" notify the
                                // house details screen. Otherwise the broadcast is picked by
                                // service type. With marker "3", no broadcast is sent, but the
                                // screen still closes.
                                if (StringUtil.isEmpty(ishouseInfo)) {
                                    if (!"3".equals(ishouseInfo)) {
                                        intent = new Intent("houseRepaicCleaningDetailsInfo");
                                        mContext.sendBroadcast(intent);
                                    }
                                } else {
                                    if (StringUtil.isEmpty(isBjWxBj)) {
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request codes: 0 and 1 feed picked photos into the two photo strips, 5 returns a chosen
        // staff member, and 112 reloads the progress remarks.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null) {
                if (null != data.getExtras()) {
                    List photos = (List) data.getExtras().getSerializable(
                            "photos");
                    // A cancelled or empty pick leaves the photo strip unchanged.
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
            try {
                // The staff member comes back as an extra "staffInfo" inside a bundle named
                // "bundle". A wrong type there is caught by the broad catch and reported with a
                // toast.
                if (null != data && null != data.getBundleExtra("bundle")) {
                    if (null != data.getBundleExtra("bundle").get("staffInfo")) {
                        user = (Personnel) data.getBundleExtra("bundle").get("staffInfo");
                        if (StringUtil.isEmpty(user.getNickName())) {
                            tv_ddm_choice_personnel.setText(user.getNickName());
                        }
                    }
                }
            } catch (Exception e) {
                showToast("未获取到指派人信息");
            }
        } else if (requestCode == 112) {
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
        String path = "";
        JSONObject jsonObject = new JSONObject();
        try {

            if (StringUtil.isEmpty(isBjWxBj)) {
                if (isBjWxBj.equals("1")) {
                    path = NetUrl.WX_GETBH;
                } else if (isBjWxBj.equals("2")) {
                    path = NetUrl.BJ_GETBH;
                } else if (isBjWxBj.equals("4")) {
                    path = NetUrl.KD_GETBH;
                }
            }

            if (null != repairCleaningList) {
                if (StringUtil.isEmpty(repairCleaningList.getId())) {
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
                            if (StringUtil.isEmpty(bhBean.getStatus().getCode())) {
                                if (bhBean.getStatus().getCode().equals("200")) {
                                    if (null != results) {
                                        if (null != results.getList()) {
                                            List<BHBean.ResultBean.ListBeanX.ListBean> listBeans = results.getList().getList();
                                            if (null != listBeans && listBeans.size() > 0) {
                                                // Only the first record's message is used.
                                                String rejectMsg = listBeans.get(0).getRejectMsg();
                                                if (repairCleaningList.getStatus().equals("2")) {
                                                    // The rejected label and reason row appear only when
                                                    // StringUtil.isEmpty returns true for this message.
                                                    // Otherwise the order shows as dispatched and the
                                                    // reason row is hidden.
                                                    if (StringUtil.isEmpty(rejectMsg)) {
                                                        tv_arc_pdtype.setText("驳回");
                                                        tv_arc_pdtype.setTextColor(getResources().getColor(R.color.red));
                                                        tv_arc_bhyy.setVisibility(View.VISIBLE);
                                                        String str = "原因 ：" + rejectMsg;
                                                        tv_arc_bhyy.setText(str);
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

        JSONObject jsonObject = new JSONObject();
        String path = "";
        try {
            path = NetUrl.JINDUBEIZHULIST;
            if (null != repairCleaningList) {
                if (StringUtil.isEmpty(repairCleaningList.getId())) {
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
                        // Gson's TypeToken only supplies the generic type here. The parsing itself
                        // is done by fastjson.
                        ResultArray<ProgressRemarksBean> results = JSON.parseObject(res.toString(), new TypeToken<ResultArray<ProgressRemarksBean>>() {
                        }.getType());
                        if (null != results.getResult() && null != results.getResult().getList()) {
                            if (results.getResult().getList().size() > 0) {
                                // The field is pointed at the server's list right after, and the
                                // adapter is handed that same list.
                                progressRemarksList.clear();
                                gRV(R.id.rv_arc_progress).setVisibility(View.VISIBLE);
                                progressRemarksList = results.getResult().getList();
                                maintainProgressAdapter.setNewData(progressRemarksList);
                            } else {
                                // An empty or missing list hides the RecyclerView, and the
                                // previous remarks stay in the adapter.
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
