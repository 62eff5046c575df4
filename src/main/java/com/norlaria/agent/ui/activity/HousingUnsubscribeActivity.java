/*
 * Shows the booking-cancellation (退定) form for one house and submits it. initData reads the house
 * id from the "td_fyid" extra and calls getTuiDingInfoData. Its reply fills the tenant fields
 * through setData and stores the booking id in fy_tuiding_id. That id drives FyTuiPic, which loads
 * the attachments the 附件 button opens, and it is sent back as "id" on submit. The 变更 button swaps
 * the default row for an editable refund panel, and the visible panel decides what getData checks
 * and what FyTuiData sends; saving waits for photo uploads, then posts and closes with result code
 * 100.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.FyTuiDingInfo;
import com.norlaria.agent.bean.HouseBean;
import com.norlaria.agent.bean.PhotoUrlData;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @描述: 房源退定
 */

public class HousingUnsubscribeActivity extends BaseActivity {

    private TextView tv_aftd_name,tv_aftd_phonenumber,tv_aftd_idcard,tv_aftd_dizhi,tv_aftd_beizhu,tv_aftd_fujian,
            tv_aftd_tuikuanmoney,tv_aftd_biangeng,tv_aftd_fanhui,tv_aftd_yuzhi,tv_aftd_shizhi,tv_aftd_selecttime,
            tv_aftd_save;

    //默认parent
    private LinearLayout ll_aftd_moren,ll_aftd_morenx;
    //变更parent
    private LinearLayout ll_aftd_biangeng;
    /**
     * onClick toggles ll_aftd_morenx with rela_aftd_biangeng, and ll_aftd_biangeng with
     * rl_aftd_biangeng, as opposite pairs. getData and FyTuiData read their visibility to tell
     * default mode from change mode.
     */
    private RelativeLayout rl_aftd_biangeng,rela_aftd_biangeng;

    /**
     * 顶部返回按钮
     */
    private ImageView iv_aftd_back;
    //退款金额
    private EditText et_aftd_tuikuanjine,mDescribe;
    //预计退款日期
    private String selecttime;
    //备注
    private String beizhu,desc;
    //退款金额
    private int money;
    /**
     * Trimmed text of the refund field, read on each save; it is parsed into money only while the
     * change panel is visible.
     */
    private String tuikuan_money;

    // 房源ID
    private String fyId = "";
    /**
     * Booking id taken from the detail reply. While it is still empty, FyTuiData leaves "id" out
     * of the request and FyTuiPic leaves "tblId" out.
     */
    private String fy_tuiding_id = "";
    /**
     * Refund amount sent in default mode; it starts at 0 and nothing in this class assigns it
     * again.
     */
    private int fy_tuiding_money=0;

    //退款方式（1=预支 2=实支）
    private String shouzhiTag = "1";
    // 获取房源详情返回的图片集合
    private ArrayList<PicUrl> photoUrlList = new ArrayList<>();
    //房源退定图片集合
    private List<PicUrl> tuidingPicList =new ArrayList<>();

    //日期选择时间转换
    private String needLiveTime = "";

    // 多张图片
    private PhotoHorizontalScrollView hsv_afy_showphoto;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext must be set before inflating, because the inflate call and the add-photo
        // listener both use it.
        mContext=this;

        View mview = View.inflate(mContext,R.layout.activity_housingunsubscribe,null);
        // The base activity's addViewToParentLayout places the inflated layout, so the
        // findViewById calls below can reach its views.
        addViewToParentLayout(mview);

        //姓名
        tv_aftd_name = (TextView) findViewById(R.id.tv_aftd_name);
        //电话号码
        tv_aftd_phonenumber = (TextView) findViewById(R.id.tv_aftd_phonenumber);
        //身份证号
        tv_aftd_idcard = (TextView) findViewById(R.id.tv_aftd_idcard);
        //房源地址
        tv_aftd_dizhi = (TextView) findViewById(R.id.tv_aftd_dizhi);
        //备注
        tv_aftd_beizhu = (TextView) findViewById(R.id.tv_aftd_beizhu);
        //附件
        tv_aftd_fujian = (TextView) findViewById(R.id.tv_aftd_fujian);
        //退款金额
        tv_aftd_tuikuanmoney = (TextView) findViewById(R.id.tv_aftd_tuikuanmoney);
        //变更
        tv_aftd_biangeng = (TextView) findViewById(R.id.tv_aftd_biangeng);
        //保存
        tv_aftd_save = (TextView) findViewById(R.id.tv_aftd_save);

        //默认parent
        ll_aftd_moren = (LinearLayout) findViewById(R.id.ll_aftd_moren);
        //变更parent
        ll_aftd_morenx = (LinearLayout) findViewById(R.id.ll_aftd_morenx);
        ll_aftd_biangeng=(LinearLayout) findViewById(R.id.ll_aftd_biangeng);
        rl_aftd_biangeng = (RelativeLayout) findViewById(R.id.rl_aftd_biangeng);
        rela_aftd_biangeng = (RelativeLayout) findViewById(R.id.rela_aftd_biangeng);

        //返回
        tv_aftd_fanhui = (TextView) findViewById(R.id.tv_aftd_fanhui);
        /**
         * 顶部返回按钮
         */
        iv_aftd_back = (ImageView) findViewById(R.id.iv_aftd_back);

        /**
         * 退款方式
         */
        //预支
        tv_aftd_yuzhi = (TextView) findViewById(R.id.tv_aftd_yuzhi);
        //实支
        tv_aftd_shizhi = (TextView) findViewById(R.id.tv_aftd_shizhi);
        //退款金额
        et_aftd_tuikuanjine = (EditText) findViewById(R.id.et_aftd_tuikuanjine);
        //预计拔用日期
        tv_aftd_selecttime = (TextView) findViewById(R.id.tv_aftd_selecttime);
        // 退定描述
        mDescribe = (EditText) findViewById(R.id.et_ift_describe);
        // 上传图片
        hsv_afy_showphoto = (PhotoHorizontalScrollView) findViewById(R.id.hsv_afy_showphoto);

        //显示预计时间
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd");
        // The expected-date field starts filled with today's date in yyyy-MM-dd form, and
        // chooseTime later replaces it in the same form.
        String date    =   sDateFormat.format(new    java.util.Date());
        tv_aftd_selecttime.setText(date);

        // 添加图片
        hsv_afy_showphoto.setAddPhotoListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The photo picker opens only when a network is available; request code 2 is the
                // one onActivityResult handles.
                if (isNetworkAvailable(mContext)) {
                    startActivityForResult(new Intent(mContext,
                            PhotoSelectorActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 2);
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        // tv_tfour_name is the title text inherited from the base activity.
        tv_tfour_name.setText("退定");
    }

    @Override
    protected void initData() {
        try{
            // A missing extra gives null and skips loading, which leaves the form blank; any
            // exception thrown here closes the screen instead.
            fyId = getIntent().getStringExtra("td_fyid");
            if(fyId!=null){
                getTuiDingInfoData();
            }
        }catch (Exception e){
            finish();
        }
    }

    /**
     * Fills the read-only tenant block and returns without change for a null reply. Name and phone
     * are written only when both are present, so one missing value leaves both views as laid out.
     */
    private void setData(FyTuiDingInfo fyTuiDingInfo) {
        if(fyTuiDingInfo==null){
            return;
        }
        if(fyTuiDingInfo==null){
            return;
        }
        // 姓名和电话
        if(fyTuiDingInfo.getZukeName()!=null&&fyTuiDingInfo.getZukePhone()!=null){
            tv_aftd_name.setText(fyTuiDingInfo.getZukeName());
            tv_aftd_phonenumber.setText(fyTuiDingInfo.getZukePhone());
        }
        // 身份证号
        if(fyTuiDingInfo.getZukeSfz()==null || fyTuiDingInfo.getZukeSfz().equals("")){
            tv_aftd_idcard.setText("身份证号暂无");
        }else{
            tv_aftd_idcard.setText(fyTuiDingInfo.getZukeSfz());
        }
        // 地址
        HouseBean houseBean =fyTuiDingInfo.getHouse();
        if(houseBean!=null){
            // Example: area "A区", building "3", unit "2" and room "501" give "A区3栋2单元501".
            tv_aftd_dizhi.setText(houseBean.getQuyuCName()+houseBean.getLouNo()+"栋"+houseBean.getMen()+"单元"+houseBean.getFangNo());
        }
        //退款金额、备注
        tv_aftd_tuikuanmoney.setText("0");
        tv_aftd_beizhu.setText(fyTuiDingInfo.getRemark());
    }

    @Override
    protected void initOnclickListenter() {
        // Every listener is this activity, so all clicks land in onClick, which dispatches on the
        // view id.
        iv_tfour_back.setOnClickListener(this);
        tv_aftd_biangeng.setOnClickListener(this);
        tv_aftd_fanhui.setOnClickListener(this);
        iv_aftd_back.setOnClickListener(this);
        tv_aftd_yuzhi.setOnClickListener(this);
        tv_aftd_shizhi.setOnClickListener(this);
        tv_aftd_selecttime.setOnClickListener(this);
        tv_aftd_save.setOnClickListener(this);
        tv_aftd_fujian.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key event the base activity passes here closes the screen, whatever the keyCode.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            // Enters change mode: hides the default row and shows the editable refund panel.
            case R.id.tv_aftd_biangeng:
                ll_aftd_morenx.setVisibility(View.GONE);
                rela_aftd_biangeng.setVisibility(View.GONE);
                ll_aftd_biangeng.setVisibility(View.VISIBLE);
                rl_aftd_biangeng.setVisibility(View.VISIBLE);
                break;
            // Returns to default mode; iv_aftd_back below has the same effect.
            case R.id.tv_aftd_fanhui:
                ll_aftd_morenx.setVisibility(View.VISIBLE);
                rela_aftd_biangeng.setVisibility(View.VISIBLE);
                ll_aftd_biangeng.setVisibility(View.GONE);
                rl_aftd_biangeng.setVisibility(View.GONE);
                break;
            case R.id.iv_aftd_back:
                ll_aftd_morenx.setVisibility(View.VISIBLE);
                rela_aftd_biangeng.setVisibility(View.VISIBLE);
                ll_aftd_biangeng.setVisibility(View.GONE);
                rl_aftd_biangeng.setVisibility(View.GONE);
                break;
            // Highlights 预支 and dims 实支; shouzhiTag "1" is later sent as "indentType".
            case R.id.tv_aftd_yuzhi:
                tv_aftd_yuzhi.setTextColor(getResources().getColor(R.color.white));
                tv_aftd_yuzhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                tv_aftd_shizhi.setTextColor(getResources().getColor(R.color.green_up));
                tv_aftd_shizhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                shouzhiTag = "1";
                break;
            // Mirror of the case above, setting shouzhiTag to "2".
            case R.id.tv_aftd_shizhi:
                tv_aftd_yuzhi.setTextColor(getResources().getColor(R.color.green_up));
                tv_aftd_yuzhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                tv_aftd_shizhi.setTextColor(getResources().getColor(R.color.white));
                tv_aftd_shizhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                shouzhiTag = "2";
                break;

            case R.id.tv_aftd_selecttime:
                //预计拔用日期
                chooseTime(null,tv_aftd_selecttime);
                break;
            case R.id.tv_aftd_save:
                // 若当前有图片正在加载（上传），则须等待加载完毕再执行提交表单操作，否则忽略提交
                if (!hsv_afy_showphoto.isUploadWin()) {
                    Utils.showToast(this, "正在上传凭证!");
                    return;
                }
                getData();
                break;
            case R.id.tv_aftd_fujian:
                // 房源附件（查阅）
                if(photoUrlList!=null && photoUrlList.size()>0){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("photoUrlList", photoUrlList);
                    bundle.putInt("photoIndext", 0);
                    mContext.startActivity(new Intent(mContext, HousingPhotoShowActivity.class)
                            .putExtras(bundle));
                }else{
                    Utils.showToast(mContext, "暂无附件");
                }
                break;
        }
    }

    /**
     * Reads the form and starts the submit. In change mode the amount must be non-empty and the
     * date must not be the placeholder "请选择"; the amount is then parsed, e.g. "1500" becomes 1500.
     * In default mode money is not read from the field.
     */
    private void getData() {
        beizhu = tv_aftd_beizhu.getText().toString();
        tuikuan_money = et_aftd_tuikuanjine.getText().toString().trim();
        selecttime = tv_aftd_selecttime.getText().toString();
        desc = mDescribe.getText().toString();
        if(ll_aftd_biangeng.getVisibility() == View.VISIBLE){
            if(tuikuan_money.equals("")){
                Utils.showToast(HousingUnsubscribeActivity.this, "请输入退款金额");
                return;
            } else if (selecttime.equals("请选择")){
                Utils.showToast(HousingUnsubscribeActivity.this, "请选择预计退款日期");
                return;
            } else {
                if(tuikuan_money!=null){
                    money = Integer.parseInt(tuikuan_money);
                }
            }
        }

        // 凭证图片
        tuidingPicList.clear();
        // The list returned by the photo strip replaces the field and goes to FyTuiData as
        // picList.
        tuidingPicList = hsv_afy_showphoto.getPhotos("4","");

        FyTuiData(money,selecttime,desc,tuidingPicList);
    }

    /*
    根据ID获取房源预定详情
     */
    private void getTuiDingInfoData() {
        String url = NetUrl.Fy_GET_YDMSG;

        JSONObject content = new JSONObject();
        try {
            // With an empty fyId the request body is an empty object.
            if (StringUtil.isNotEmpty(fyId)) {
                content.put("houseId", fyId);
            }
            Log.e("TAG------", "根据ID获取房源预定详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, content, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        Log.e("TAG------", "根据ID获取房源预定详情返回：" + content);
                        try{
                            // fastjson parses with the generic Type from Gson's TypeToken, so the
                            // result is typed FyTuiDingInfo. Parse errors are swallowed and
                            // onFailure is empty, so a failed load leaves the form blank with no
                            // message.
                            ResultObj<FyTuiDingInfo> obj = JSON.parseObject(content.toString(),new TypeToken<ResultObj<FyTuiDingInfo>>(){
                            }.getType());
                            if(obj.getResult()!=null){
                                setData(obj.getResult());
                                // The picture request needs the booking id, so it starts only
                                // after this reply arrives.
                                fy_tuiding_id = obj.getResult().getId();
                                FyTuiPic(fy_tuiding_id);
                            }
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }


    /**
     * 退定提交
     */
    private void FyTuiData(int money, String needTime, String note, List<PicUrl> picList) {
        String url = NetUrl.FY_ZK_TUIDING;
        JSONObject content = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(fy_tuiding_id)) {
                content.put("id", fy_tuiding_id);
            }
            // The value for "note" is read from desc, which getData sets to the same description
            // text it passes in as note.
            content.put("note", desc);
            content.put("picList", picList);
            content.put("indentType", shouzhiTag);

            // Change mode sends the typed amount, the chosen date and the remark.
            if(ll_aftd_biangeng.getVisibility() == View.VISIBLE){
                content.put("money",money);
                content.put("predictTime", needTime);
                content.put("remark", beizhu);
            }
            // Default mode (the row that 变更 hides) sends the default refund and today's date.
            if(ll_aftd_morenx.getVisibility() == View.VISIBLE){
                // Default mode sends fy_tuiding_money and today's date from DateUtils. If getting
                // the date throws, "predictTime" is left out and the remark is still added.
                content.put("money", fy_tuiding_money);
                try {
                    content.put("predictTime", DateUtils.getCurrentDate());
                } catch (Exception e) {

                }
                content.put("remark", beizhu);
            }
            Intent intent = getIntent();
            String houseStatus = intent.getExtras().getString("houseStatus");
            String shoudingStatus = intent.getExtras().getString("shoudingStatus");
            // Without a houseStatus extra, "0" is sent. houseStatus "1" with shoudingStatus "1"
            // sends "1". Any other pair, e.g. houseStatus "2", leaves the field out.
            if (houseStatus != null) {
                if (houseStatus.equals("1") && shoudingStatus.equals("1")) {
                    content.put("shoudingStatus", "1");
                }
            } else {
                content.put("shoudingStatus", "0");
            }
            Log.e("TAG------", "获取房源退定详情URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, content, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        Log.e("TAG------", "获取房源退定详情返回：" + content);
                        // The screen closes with result 100 only if the network check passes when
                        // the reply arrives; otherwise it stays open with no message.
                        if(isNetworkAvailable(mContext)){
                            setResult(100, new Intent());
                            finish();
                            Utils.showToast(mContext, "退定成功");
                        }
                    }
                    @Override
                    public void onFailure() {
                    }
                });
    }


    /**
     * 退定图片
     */
    private void FyTuiPic(String fy_tuiding_id) {
        String url = NetUrl.HOUSE_TUPIAN;
        JSONObject content = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(fy_tuiding_id)) {
                content.put("tblId", fy_tuiding_id);
            }
            Log.e("TAG------", "获取房源退定图片URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, content, true,
                new AbHttpResponseListenerInterface() {
                    @Override
                    public void onSuccess(String content) {
                        Log.e("TAG------", "获取房源图片返回：" + content);
                        ResultObj<PhotoUrlData> obj = JSON.parseObject(content.toString(),new TypeToken<ResultObj<PhotoUrlData>>(){}.getType());
                        // The list is replaced only when the reply has entries; an empty reply
                        // keeps whatever photoUrlList already held.
                        if(obj.getResult()!=null && obj.getResult().getList()!=null && obj.getResult().getList().size()>0){
                            photoUrlList.clear();
                            photoUrlList.addAll(obj.getResult().getList());
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }


    /**
     * Hides the keyboard and opens a date-only picker set to today; a picked date is written to tv
     * as yyyy-MM-dd in black and kept in needLiveTime.
     */
    private void chooseTime(String formatTime, final TextView tv) {
        Utils.closeInPut(HousingUnsubscribeActivity.this);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A picked date whose formatted text contains "1900" is ignored and the text stays
                // unchanged.
                if (!time.contains("1900")) {
                    tv.setText(time);
                    tv.setTextColor(Color.BLACK);
                    needLiveTime = time;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.green_style))
                .setCancelColor(getResources().getColor(R.color.green_style))
                .build();

        pvTime.returnData();
        // The picker always starts on the current date, not on the date already shown.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /***
     * 图片选择回调
     ***/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 多张图片
        if (requestCode == 2) {
            // The "photos" list comes from PhotoSelectorActivity; a missing or empty list is
            // ignored, and otherwise the strip adds the photos itself.
            if (data != null && data.getExtras() != null) {
                @SuppressWarnings("unchecked")
                List photos = (List) data.getExtras()
                        .getSerializable("photos");
                if (photos != null && !photos.isEmpty()) {
                    hsv_afy_showphoto.forAddPhotoCut(photos);
                }
            }
        }
    }
}
