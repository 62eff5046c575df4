/*
 * Screen for adding or editing one income/expense record (a FyTuizuSZInfo) with a direction flag,
 * fee type, amount, description, start and end dates and photos. initData picks the mode: when the
 * launching Intent carries a "tuizu_update" record, the form is prefilled from it; otherwise the
 * form starts empty. In both modes a fee-type dictionary is requested from the server to fill
 * otherChargesList. Tapping save copies every field into addshouzhi through setAddShouzhiInfo and
 * validates it. It then hands the record back as an Activity result when editing, or posts it on
 * EventBus when adding, and closes.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.photoselector.ui.PhotoSelectorActivity;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.FyTuizuSZInfo;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.eventbus.FyAddShouzhiEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.listener.TextChangeListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.PhotoHorizontalScrollView;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddIncomeAndExpenditureHORActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_afas_shou;
    private TextView tv_afas_zhi;
    private TextView tv_afas_feiyongtype;
    private EditText et_afas_money;
    private EditText et_afas_describe;
    private PhotoHorizontalScrollView hsv_afas_scroll;
    private Button tv_afas_save;

    //选择开始时间
    private TextView mTvAftSelectstarttime;
    private String needLiveTime;
    //选择结束时间
    private TextView mTvAftSelectstoptime;

    /**
     * Holds "1" or "2" for the two toggle views; defaults to "1" and is copied into the record's
     * type on save.
     */
    private String shouZhiTag = "1" ;

    /**
     * Record filled on each save; created in initData as a new object, so edit mode returns a
     * fresh instance rather than infobean itself.
     */
    private FyTuizuSZInfo addshouzhi ;
    /**
     * Non-null means edit mode; it decides the title, the prefilled values and how save delivers
     * the record.
     */
    private FyTuizuSZInfo infobean;


    private String tv_feiyongtype;
    private String et_money;
    private String et_desc;
    private String starttime;
    private String stoptime;
    /**
     * Stays empty until an edit prefill or a pick in showListDialog; written into the record on
     * every save.
     */
    private String feiYongTypeId = "";


    /**
     * Empty until getZiDian succeeds; a non-empty list is what lets the fee-type tap open the
     * picker.
     */
    private List<DictionaryBean> otherChargesList = new ArrayList(); // 其他费用类型


    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_addincomeandexpenditurehor);
        mContext = this;
        tv_afas_shou = (TextView) findViewById(R.id.tv_afas_shou);
        tv_afas_zhi = (TextView) findViewById(R.id.tv_afas_zhi);
        tv_afas_feiyongtype = (TextView) findViewById(R.id.tv_afas_feiyongtype);

        et_afas_money = (EditText) findViewById(R.id.et_afas_money);
        et_afas_describe = (EditText) findViewById(R.id.et_afas_describe);

        tv_afas_save = (Button) findViewById(R.id.tv_afas_save);
        hsv_afas_scroll = (PhotoHorizontalScrollView) findViewById(R.id.hsv_afas_scroll);


        this.mTvAftSelectstarttime = (TextView) this.findViewById(R.id.tv_aft_selectstarttime);
        this.mTvAftSelectstarttime.setOnClickListener(this);
        this.mTvAftSelectstoptime = (TextView) this.findViewById(R.id.tv_aft_selectstoptime);
        this.mTvAftSelectstoptime.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        View v_tfour_status_bar = findViewById(R.id.v_tfour_status_bar);
        addStatusBar(v_tfour_status_bar);
    }

    @Override
    protected void initData() {

        // An absent extra yields null here, which selects add mode below.
        infobean = (FyTuizuSZInfo) getIntent().getSerializableExtra("tuizu_update");
        addshouzhi = new FyTuizuSZInfo();
        // The request runs asynchronously, so its response arrives after the prefill below has
        // finished.
        getZiDian();

        if(infobean != null){
            tv_tfour_name.setText("修改收支");

            // A type other than "1" or "2" leaves shouZhiTag at "1" and the toggle colours as the
            // layout sets them.
            if(infobean.getType().equals("1")){
                shouZhiTag = "1";
                setColor(1);
            }
            else if(infobean.getType().equals("2")){
                shouZhiTag = "2";
                setColor(2);
            }


            // A null type id keeps feiYongTypeId as the empty string.
            if(infobean.getTypeId() != null)
                feiYongTypeId = infobean.getTypeId();

            mTvAftSelectstarttime.setText(infobean.getBeginTime());
            mTvAftSelectstoptime.setText(infobean.getEndTime());
            et_afas_money.setText(infobean.getMoney());
            et_afas_describe.setText(infobean.getDesc());
            // setAddShouzhiInfo later overwrites this with feiYongTypeId, which holds the same id
            // unless the user picks another type.
            addshouzhi.setTypeId(infobean.getTypeId());


            if(infobean.getPicList() != null)
                hsv_afas_scroll.setPhotoView(infobean.getPicList()); //获取图片显示到控件上
        }else{
            tv_tfour_name.setText("添加收支");
        }


    }

    @Override
    protected void initOnclickListenter() {
        tv_afas_shou.setOnClickListener(this);
        tv_afas_zhi.setOnClickListener(this);

        tv_afas_feiyongtype.setOnClickListener(this);

        tv_afas_save.setOnClickListener(this);

        et_afas_describe.addTextChangedListener(new TextChangeListener(et_afas_describe));

        hsv_afas_scroll.setAddPhotoListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without network the tap is ignored with no message.
                if (isNetworkAvailable(mContext)) {
                    Intent intent = new Intent(mContext, PhotoSelectorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Request code 1 is the one onActivityResult checks before reading the chosen
                    // photos.
                    startActivityForResult(intent, 1);
                }
            }
        });

    }


    /**
     * Hides the keyboard and shows a picker with only year, month and day columns, opened at
     * today's date; the chosen date is written to the given view as yyyy-MM-dd in black and also
     * stored in needLiveTime.
     */
    private void chooseTime(final String accountType, final TextView view) {
        Utils.closeInPut(this);
        TimePickerView.Builder pickerBuilder = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        String time = DateUtils.toFormatTime(date, "yyyy-MM-dd");
                        // Formatted dates containing "1900" are dropped, so the view keeps its
                        // previous text, which may still be the placeholder that save rejects.
                        if (!time.contains("1900")) {
                            view.setText(time);
                            view.setTextColor(Color.BLACK);

                            needLiveTime = time;
                        }
                    }
                });

        TimePickerView pvTime = pickerBuilder.setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显隐
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(this.getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(this.getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }


    /**
     * 1 marks the first toggle as selected (white text on a filled background) and the second as
     * unselected; 2 does the reverse; any other value changes nothing.
     */
    private void setColor(int i) {

        if(i == 1){
            tv_afas_shou.setTextColor(getResources().getColor(R.color.white));
            tv_afas_shou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));

            tv_afas_zhi.setTextColor(getResources().getColor(R.color.green_up));
            tv_afas_zhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));

        }else if (i == 2){
            tv_afas_shou.setTextColor(getResources().getColor(R.color.green_up));
            tv_afas_shou.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));

            tv_afas_zhi.setTextColor(getResources().getColor(R.color.white));
            tv_afas_zhi.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));

        }

    }



    /**
     * Any key routed here closes the screen without setting a result or posting an event.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
            finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()){

            case R.id.tv_afas_shou:
                setColor(1);
                shouZhiTag = "1" ;
                break;
            case R.id.tv_afas_zhi:
                setColor(2);
                shouZhiTag = "2";
                break;

            case R.id.tv_afas_feiyongtype:
                // An empty list means the dictionary has not loaded, so the tap starts a new
                // request and tells the user to retry.
                if (otherChargesList != null && otherChargesList.size() != 0) {
                    if (otherChargesList.size() > 0)
                        this.showListDialog(otherChargesList, tv_afas_feiyongtype);
                } else {
                    getZiDian();
                    Utils.showToast(this, "正在获取费用类型!");
                }
                break;

            case R.id.tv_afas_save:
                // Fields are copied before any check, so addshouzhi holds the form values even
                // when validation then returns.
                setAddShouzhiInfo();
                if(addshouzhi == null)
                    return ;


                // The label is compared with its placeholder, so in edit mode save passes only
                // after code or a pick replaces that label.
                if (tv_feiyongtype.equals("请选择")) {
                    Utils.showToast(this, "费用类型不能为空");
                    return;
                }

                // The amount was trimmed in setAddShouzhiInfo, so a whitespace-only entry counts
                // as empty.
                if (addshouzhi.getMoney().equals("")) {
                    Utils.showToast(this, "金额不能为空");
                    return;
                }

                // Save is rejected when either date still shows the placeholder.
                if (!mTvAftSelectstarttime.getText().toString().equals("请选择") &&
                        !mTvAftSelectstoptime.getText().toString().equals("请选择")) {
                } else {
                    Utils.showToast(this, "费用周期不能为空");
                    return;
                }

                // Edit mode returns the record under "update" with result code 1; add mode
                // broadcasts it instead, and no Activity result is set.
                if(infobean != null){
                    Intent mIntent = new Intent();
                    mIntent.putExtra("update", addshouzhi);
                    // 设置结果，并进行传送
                    this.setResult(1, mIntent);
                }else{
                    EventBus.getDefault().post(new FyAddShouzhiEvent(addshouzhi));
                }
                finish();

                break;

            case R.id.tv_aft_selectstarttime:
                this.chooseTime("", this.mTvAftSelectstarttime);
                break;
            case R.id.tv_aft_selectstoptime:
                this.chooseTime("", this.mTvAftSelectstoptime);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current widget texts and writes them, the direction flag, the selected type id and
     * the photo list into addshouzhi; amount and description are trimmed, dates and type label are
     * not.
     */
    private void setAddShouzhiInfo() {

        tv_feiyongtype = tv_afas_feiyongtype.getText().toString();
        starttime = mTvAftSelectstarttime.getText().toString();
        stoptime = mTvAftSelectstoptime.getText().toString();
        et_money = et_afas_money.getText().toString().trim(); // 金额
        et_desc = et_afas_describe.getText().toString().trim(); // 备注

        // Only "1" and "2" are written; any other tag leaves the record's previous type.
        if(shouZhiTag.equals("1"))
            addshouzhi.setType("1");
        else if(shouZhiTag.equals("2"))
            addshouzhi.setType("2");

        addshouzhi.setBeginTime(starttime);
        addshouzhi.setEndTime(stoptime);
        addshouzhi.setTypeId(feiYongTypeId);
        addshouzhi.setMoney(et_money);
        addshouzhi.setDesc(et_desc);

        // Takes the photos currently held by the scroll view, including ones prefilled from
        // infobean and ones added through the selector.
        addshouzhi.setPicList(hsv_afas_scroll.getPhotos("4", "")); //获取图片
    }


    /**
     * 下方向底部弹出大菜单
     */
    public void showListDialog(List<DictionaryBean> list, final TextView textView) {

        // Each dictionary entry becomes one sheet item showing its key; tapping it stores the
        // entry's id as both the view tag and feiYongTypeId, so the id sent on save follows the
        // label shown.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : list) {
            dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                            feiYongTypeId = dictionaryBean.getId();
                            textView.setTextColor(Color.BLACK);
                        }
                    });

        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the photo selector request are handled; a missing Intent or extras is
        // ignored.
        if (requestCode == 1 && data != null && data.getExtras() != null) {
            List photoModelList = (List) data.getExtras().getSerializable("photos");
            // A null or empty selection leaves the current photos untouched.
            if (photoModelList == null || photoModelList.isEmpty())
                return;
            hsv_afas_scroll.forAddPhotoCut(photoModelList);
        }

    }


    /**
     * Posts the dictionary mark to NetUrl.GET_ZI_DIAN and, on success, replaces otherChargesList
     * with the returned entries; it is called from initData and again whenever the fee-type field
     * is tapped while the list is still empty.
     */
    public void getZiDian() {
        final String url = NetUrl.GET_ZI_DIAN;

        JSONObject param = new JSONObject();
        try {
            // mark: 其他费用类型
            param.put("mark", "93e9ae54-12b6-47ad-9419-11514d8c1712");
            Log.e("TAG------", "获取其他费用URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The false flag is passed to AbHttpManager as is; both callbacks run on whatever thread
        // that manager uses.
        AbHttpManager.getInstance().post(mContext, url, param, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String response) {

                Log.e("TAG------", "获取其他费用返回：" + response);

                // Any exception thrown in this block is swallowed with no message; if it happens
                // before the assignment below, otherChargesList keeps its previous contents.
                try {
                    String doc = response.toString();
                    // The Gson TypeToken only supplies the generic Type
                    // ResultArray<DictionaryBean>, which fastjson then uses for parsing.
                    Type type = new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType();
                    ResultArray<DictionaryBean> resultT = JSON.parseObject(doc, type);

                    // A response without a result or list leaves otherChargesList as it was, so
                    // the next fee-type tap sends the request again.
                    if (resultT.getResult() != null && resultT.getResult().getList() != null) {
                        otherChargesList = resultT.getResult().getList();

                        for (int i = 0; i < otherChargesList.size(); i++) {
                            if (!StringUtil.isNotEmpty(infobean.getTypeId()) &&
                                    otherChargesList.get(i) != null && !StringUtil.isNotEmpty(otherChargesList.get(i).getId())) {
                                if (infobean.getTypeId().equals(otherChargesList.get(i).getId())) {
                                    tv_afas_feiyongtype.setText(otherChargesList.get(i).getKey());
                                }
                            }
                        }

                    }
                } catch (Exception e) {

                }
            }

            // A failed request leaves otherChargesList unchanged and shows nothing; an empty list
            // is fetched again on the next fee-type tap.
            @Override
            public void onFailure() {

            }
        });


    }


}
