/*
 * Collects a co-tenant's name, phone, ID number, gender and four proof photos, then hands the
 * entry back to the screen that opened it. initView builds the form and paints the gender toggle.
 * initData sizes and creates the four PhotoProof slots, asks the server for a flag that sets the
 * subtype of the first two slots, and fills the form from a "shareBean" extra when one is passed.
 * Save checks the fields in a fixed order and builds a fresh MySharerBean, then checkIdcard has
 * the server validate the ID number. Only a legal answer returns the entry, as result 1 when
 * editing or as an EventBus event when adding. Picked photos come back through onActivityResult,
 * routed by request codes 1 to 4.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.MySharerBean;
import com.norlaria.agent.bean.PicUrl;
import com.norlaria.agent.eventbus.QianYueEvent;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.PhotoProof;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加合住人
 */

public class AddCotenantActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_aah_name;    //姓名
    private EditText et_aah_phone;    //电话
    private EditText et_aah_idCard;    //身份证号
    private Button tv_aah_save;    //保存
    /**
     * The four slots are built with the numbers 1 to 4, the same numbers onActivityResult uses as
     * request codes to route picked photos to each slot.
     */
    private PhotoProof photoProofOne;
    private PhotoProof photoProofTwo;
    private PhotoProof photoProofThree;
    private PhotoProof photoProofFour;
    private LinearLayout ll_aah_one, ll_aah_two, ll_aah_three, ll_aah_four;
    private ImageView iv_delete;
    /**
     * Read from the intent in initData; a non-null value marks edit mode, which makes checkIdcard
     * return a result instead of posting an event.
     */
    private MySharerBean shareBean;//传递过来的数据
    /**
     * Rebuilt from the form on every press of save; both the delete and the save results send this
     * object under the "update" key.
     */
    private MySharerBean mSharer;
    private String mZk_hzr_name;  //合租人姓名
    private String mZk_hzr_phoneNumber;  //合租人电话号码
    /**
     * Set from isGender at save time, never from a text field, so it is always "男" or "女".
     */
    private String mZk_hzr_sex;      //合租人性别

    private String mZk_hzr_idCard; //合租人身份证
    private StateDialog mDialog;
    /**
     * Side length in pixels of each square photo slot, computed in initData.
     */
    private int width;
    private String[] zk_Sexs = {"女", "男"};
    private String[] zk_index = {"0", "1"};
    /**
     * True means male; it starts true so a new form opens with male selected. setGenderView is the
     * only method that changes it.
     */
    private boolean isGender = true;
    /**
     * Either "" or "1", filled in by the server response in getHtTypeDecision.
     */
    private String subType;

    TextView tv_addcotenant_sex_male;
    TextView tv_addcotenant_sex_female;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext must be set before the inflate below, which uses it.
        mContext = this;
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_addcotenant, null));
        mDialog = StateDialog.getInstance();
        et_aah_name = (EditText) findViewById(R.id.et_aah_name);
        et_aah_phone = (EditText) findViewById(R.id.et_aah_phone);
        tv_addcotenant_sex_male = (TextView) findViewById(R.id.tv_addcotenant_sex_male);
        tv_addcotenant_sex_female = (TextView) findViewById(R.id.tv_addcotenant_sex_female);

        et_aah_idCard = (EditText) findViewById(R.id.et_aah_idCard);
        tv_aah_save = (Button) findViewById(R.id.tv_aah_save);
        ll_aah_one = (LinearLayout) findViewById(R.id.ll_aah_one);
        ll_aah_two = (LinearLayout) findViewById(R.id.ll_aah_two);
        ll_aah_three = (LinearLayout) findViewById(R.id.ll_aah_three);
        ll_aah_four = (LinearLayout) findViewById(R.id.ll_aah_four);

        //设置默认性别
        if (isGender) {
            setGenderView(isGender);
        } else {
            setGenderView(isGender);
        }

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("添加同住人");
        // The title bar's right icon serves as the delete button; it stays hidden unless initData
        // loads an existing entry.
        iv_delete = (ImageView) findViewById(R.id.iv_tfour_pad11);
        iv_delete.setImageResource(R.drawable.delete_white);
        iv_delete.setPadding(getCount(R.dimen.px_60), getCount(R.dimen.px_30), getCount(R.dimen.px_30), getCount(R.dimen.px_30));
        iv_delete.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Splits the screen width, minus 60dp, into four equal slots; e.g. a 1080px screen at
        // density 3 gives (1080 - 180) / 4 = 225px per slot.
        width = (Constants.SCREEN_WIDTH - Utils.dip2px(mContext, 60)) / 4;
        getHtTypeDecision();
        photoProofOne = new PhotoProof(this, 1, width, width, ll_aah_one, R.drawable.photograph_z);
        photoProofTwo = new PhotoProof(this, 2, width, width, ll_aah_two, R.drawable.photograph_f);
        photoProofThree = new PhotoProof(this, 3, width, width, ll_aah_three, R.drawable.photograph_g);
        photoProofFour = new PhotoProof(this, 4, width, width, ll_aah_four, R.drawable.photograph_q);
        // With no "shareBean" extra, shareBean is null and setBuju throws on its first getter; the
        // exception is caught here, so the delete icon stays hidden in add mode.
        try {
            shareBean = (MySharerBean) getIntent().getSerializableExtra("shareBean");
            setBuju(shareBean);
            iv_delete.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initOnclickListenter() {
        findViewById(R.id.ll_aah_sex).setOnClickListener(this);
        tv_aah_save.setOnClickListener(this);
        iv_tfour_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_addcotenant_sex_male.setOnClickListener(this);
        tv_addcotenant_sex_female.setOnClickListener(this);

    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key event that BaseActivity routes here closes the screen without setting a result.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.iv_tfour_pad11:
                final AlertDialog isExit = new AlertDialog.Builder(this).create();
                isExit.setMessage("确定要删除这条合租人信息？");
                // Confirming sends result code 2, which differs from the code 1 that checkIdcard
                // uses for a successful edit, so the caller can tell deletion from update.
                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("update", mSharer);
                        setResult(2, intent);
                        finish();
                        isExit.dismiss();
                    }
                });
                isExit.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isExit.dismiss();
                    }
                });
                isExit.show();
                break;
            case R.id.tv_addcotenant_sex_male:
                setGenderView(true);
                break;
            case R.id.tv_addcotenant_sex_female:
                setGenderView(false);
                break;
            case R.id.tv_aah_save:
                mZk_hzr_name = et_aah_name.getText().toString().trim();
                mZk_hzr_phoneNumber = et_aah_phone.getText().toString().trim();
                // Gender comes only from the toggle flag at the moment save is pressed.
                if (isGender) {
                    mZk_hzr_sex = "男";
                } else {
                    mZk_hzr_sex = "女";
                }
                Log.e("zk", mZk_hzr_sex);
                mZk_hzr_idCard = et_aah_idCard.getText().toString().trim();
                // A new bean is built on every press, so only the fields shown on the form carry
                // over from shareBean.
                mSharer = new MySharerBean();
                // The checks run in order, and only the first failure shows a toast; e.g. with a
                // name filled and the phone blank, only "电话不能为空" appears and nothing is sent.
                if (!StringUtil.isNotEmpty(mZk_hzr_name)) {
                    Utils.showToast(this, "姓名不能为空");
                } else if (!StringUtil.isNotEmpty(mZk_hzr_phoneNumber)) {
                    Utils.showToast(this, "电话不能为空");
                } else if (!StringUtil.isNotEmpty(mZk_hzr_sex)) {
                    Utils.showToast(this, "性别不能为空");
                } else if (!StringUtil.isNotEmpty(mZk_hzr_idCard)) {
                    Utils.showToast(this, "身份证号不能为空");
                } else if (mZk_hzr_idCard.length() < 18) {
                    Utils.showToast(this, "身份证号小于18位");
                } else if (!photoProofOne.isUploadWin()) {
                    Utils.showToast(this, "正在上传身份证正面照!");
                } else if (!photoProofTwo.isUploadWin()) {
                    Utils.showToast(this, "正在上传身份证正背照!");
                } else if (!photoProofThree.isUploadWin()) {
                    Utils.showToast(this, "正在上传工作证明!");
                } else if (!photoProofFour.isUploadWin()) {
                    Utils.showToast(this, "正在上传其他证明!");
                } else {
                    mSharer.setZ_Sharer_Name(mZk_hzr_name);
                    mSharer.setNickname(mZk_hzr_name);
                    mSharer.setZ_Sharer_PhoneNumber(mZk_hzr_phoneNumber);
                    mSharer.setPhone(mZk_hzr_phoneNumber);
                    // Gender is stored twice: as the text and as a code, "1" for 男 and "0" for 女.
                    // These are the codes setBuju reads back.
                    if (mZk_hzr_sex.equals("男") || mZk_hzr_sex.equals("女")) {
                        mSharer.setZ_Sharer_Sex(mZk_hzr_sex);
                        if (mZk_hzr_sex.equals("男")) {
                            mSharer.setGender("1");
                        } else if (mZk_hzr_sex.equals("女")) {
                            mSharer.setGender("0");
                        }
                    }
                    mSharer.setZ_Sharer_IdCard(mZk_hzr_idCard);
                    mSharer.setSfzNo(mZk_hzr_idCard);

                    // The second argument runs from "0" to "3" in slot order. These are the values
                    // setBuju matches against getSubType to put each picture back in its slot.
                    List<PicUrl> temp = new ArrayList<>();
                    temp.addAll(photoProofOne.getPhoto("4", "0"));
                    temp.addAll(photoProofTwo.getPhoto("4", "1"));
                    temp.addAll(photoProofThree.getPhoto("4", "2"));
                    temp.addAll(photoProofFour.getPhoto("4", "3"));
                    mSharer.setPicList(temp);
                    // Nothing is returned yet; the entry leaves this screen only after the server
                    // accepts the ID.
                    checkIdcard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prefills the form from an existing entry. Empty fields leave the form as it is. A gender
     * other than "0" or "1" keeps the current toggle. A null picture list is skipped, and pictures
     * whose subtype is not "0" to "3" are ignored. A null bean throws, which initData relies on.
     */
    public void setBuju(MySharerBean mSharer) {
        if (StringUtil.isNotEmpty(mSharer.getZ_Sharer_Name()))
            et_aah_name.setText(mSharer.getZ_Sharer_Name());
        if (StringUtil.isNotEmpty(mSharer.getZ_Sharer_PhoneNumber()))
            et_aah_phone.setText(mSharer.getZ_Sharer_PhoneNumber());
        if (StringUtil.isNotEmpty(mSharer.getZ_Sharer_IdCard()))
            et_aah_idCard.setText(mSharer.getZ_Sharer_IdCard());
        if (StringUtil.isNotEmpty(mSharer.getGender())) {
            String gender = mSharer.getGender();
            if ("0".equals(gender)) {
                setGenderView(false);
            } else if ("1".equals(gender)) {
                setGenderView(true);
            }
        }
        if (mSharer.getPicList() != null) {
            for (PicUrl mPic : mSharer.getPicList()) {
                if ("0".equals(mPic.getSubType())) {
                    photoProofOne.setPhotoView(mPic);
                } else if ("1".equals(mPic.getSubType())) {
                    photoProofTwo.setPhotoView(mPic);
                } else if ("2".equals(mPic.getSubType())) {
                    photoProofThree.setPhotoView(mPic);
                } else if ("3".equals(mPic.getSubType())) {
                    photoProofFour.setPhotoView(mPic);
                }
            }
        }
    }

    //设置性别view
    private void setGenderView(boolean isMale) {
        // The selected side gets a filled green background with white text, and the other side an
        // outlined background with green text. isGender is updated last so that save reads the
        // shown choice.
        if (isMale) {
            tv_addcotenant_sex_male.setBackground(getResources().getDrawable(R.drawable.background_button_leftdown_green));
            tv_addcotenant_sex_male.setTextColor(getResources().getColor(R.color.white));
            tv_addcotenant_sex_female.setBackground(getResources().getDrawable(R.drawable.background_button_rightup_green));
            tv_addcotenant_sex_female.setTextColor(getResources().getColor(R.color.green_up));
        } else {
            tv_addcotenant_sex_male.setBackground(getResources().getDrawable(R.drawable.background_button_leftup_green));
            tv_addcotenant_sex_male.setTextColor(getResources().getColor(R.color.green_up));
            tv_addcotenant_sex_female.setBackground(getResources().getDrawable(R.drawable.background_button_rightdown_green));
            tv_addcotenant_sex_female.setTextColor(getResources().getColor(R.color.white));
        }
        isGender = isMale;
    }


    /**
     * 获取签约类型
     */
    private void getHtTypeDecision() {
        String url = NetUrl.GET_EARYLY;
        JSONObject data = new JSONObject();
        // The request body carries a fixed "mark" value.
        data.put("mark", "bd7737e2de524d018022f200fad3a137");
        AbHttpManager.getInstance().post(this, url, data, false, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject data = JSON.parseObject(content);
                    JSONObject status = JSON.parseObject(data.getString("status"));
                    JSONObject result = JSON.parseObject(data.getString("result"));
                    // Acts only when the status code is "200": an onOff of 0 gives subType "", and
                    // any other value gives "1". Only the first two slots receive it. On failure
                    // or a parse error subType stays unset and the slots are left unchanged.
                    if (status.getString("code").equals("200")) {
                        if (result.getIntValue("onOff") == 0) {
                            subType = "";
                        } else {
                            subType = "1";
                        }
                        photoProofOne.setSubType(subType);
                        photoProofTwo.setSubType(subType);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code maps to one photo slot. resultCode is not checked; a missing or empty
        // "photos" list returns early and changes nothing.
        switch (requestCode) {
            //正面照
            case 1:
                if (data != null && data.getExtras() != null) {
                    List tempList = (List) data.getExtras().getSerializable("photos");
                    if (tempList == null || tempList.isEmpty()) {
                        return;
                    } else {
                        photoProofOne.forAddPhotoCut(tempList);
                    }
                }
                break;
            case 2:
                if (data != null && data.getExtras() != null) {
                    List tempList = (List) data.getExtras().getSerializable("photos");
                    if (tempList == null || tempList.isEmpty()) {
                        return;
                    } else {
                        photoProofTwo.forAddPhotoCut(tempList);
                    }
                }
                break;


            case 3:
                if (data != null && data.getExtras() != null) {
                    List tempList = (List) data.getExtras().getSerializable("photos");
                    if (tempList == null || tempList.isEmpty()) {
                        return;
                    } else {
                        photoProofThree.forAddPhotoCut(tempList);
                    }
                }
                break;
            case 4:
                if (data != null && data.getExtras() != null) {
                    List tempList = (List) data.getExtras().getSerializable("photos");
                    if (tempList == null || tempList.isEmpty()) {
                        return;
                    } else {
                        photoProofFour.forAddPhotoCut(tempList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证身份证是否合法
     */
    public void checkIdcard() {
        String url = NetUrl.VALIDATE_IDCARD;
        JSONObject data = new JSONObject();
        try {
            // Sends the trimmed ID number that the save handler stored just before this call.
            data.put("idCard", mZk_hzr_idCard);
            Log.e("TAG------", "验证身份证真伪：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, data, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                Log.e("TAG------", "验证身份证真伪返回：" + content);
                try {
                    // The loading indicator is dismissed before the response is examined, so it
                    // closes whether or not the ID turns out legal.
                    Utils.cancelLoading();
                    // Goes on only when Utils.getResultCode accepts the response and it holds a
                    // "result" object.
                    if (Utils.getResultCode(mContext, content)) {
                        JSONObject data = JSON.parseObject(content);
                        JSONObject result = JSON.parseObject(data.getString("result"));
                        if (result != null) {
                            boolean isLegal = result.getBoolean("isLegal");
                            if (isLegal) {
                                // In edit mode the entry goes back as result 1 under "update". In
                                // add mode it is posted as a QianYueEvent on the default EventBus.
                                // Both paths then close the screen.
                                if (shareBean != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("update", mSharer);
                                    setResult(1, intent);
                                } else {
                                    EventBus.getDefault().post(new QianYueEvent(mSharer));
                                }
                                AddCotenantActivity.this.finish();
                            } else {
                                // An illegal ID keeps the screen open with the entered data so it
                                // can be corrected and saved again.
                                Utils.showToast(mContext, "请检查身份证号");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
