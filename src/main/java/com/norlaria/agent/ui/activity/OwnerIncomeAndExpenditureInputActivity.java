/*
 * Presents a form for one income or expense record and hands the filled record back to the screen
 * that started it. initData starts an async request for the list of cost types and reads the
 * record bean and mode from the intent; in "modify" mode it fills the form from the bean and shows
 * a delete icon. Save and delete both run setSzIfo, which checks the required fields, writes them
 * into the same bean and returns it with result code 213 and a flag naming the action. State
 * shared between the handlers is the type field, the cost type id kept as the tag of
 * tv_asz_fyType, and costTypeList.
 */
package com.norlaria.agent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.AddIncomeAndExpenditureBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import com.norlaria.agent.utils.XunFeiSoundDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 收支录入
 */
public class OwnerIncomeAndExpenditureInputActivity extends BaseActivity {

    /**
     * Received under the AddIncomeAndExpenditureBean extra; setViewData reads it and setSzIfo
     * writes into it, so that extra must be present before save or delete.
     */
    private AddIncomeAndExpenditureBean addSZ;//收支对象
    /**
     * Filled only by a successful getZiDian response; null until then, and the cost type click
     * handler checks for that.
     */
    private List<DictionaryBean> costTypeList;

    private TextView tv_asz_bOne;//按钮1
    private TextView tv_asz_bTwo;//按钮2
    private LinearLayout ll_asz_fyType;//费用类型
    private TextView tv_asz_fyType;//费用类型
    private EditText et_asz_money;//金额
    private TextView tv_asz_startTime;//开始时间
    private TextView tv_asz_skTime;//收款时间
    private TextView tv_asz_endTime;//结束时间
    private EditText et_asz_note;//备注
    private LinearLayout mLy_detail;
    private LinearLayout ll_asz_photo;
    private TextView tv_asz_save;
    private ImageView iv_addr_yuyin;

    /**
     * "1" when the first button is selected and "2" for the second; it starts as "1", so a record
     * saved without tapping either button gets "1".
     */
    private String type="1";//类型
    /**
     * Delete icon in the title bar, hidden in initTitleBar and shown only in modify mode.
     */
    private ImageView imageFresh;
    /**
     * The value "modify" turns on prefilling; it is returned to the caller as the isModify extra
     * and is null when the extra is absent.
     */
    private String isModify;//是否修改

    /**
     * 初始化界面
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;
        View view=View.inflate(mContext, R.layout.activity_ownerincomeandexpenditureinput,null);
        addViewToParentLayout(view);
        tv_asz_bOne = (TextView) findViewById(R.id.tv_asz_bOne);
        tv_asz_bTwo = (TextView) findViewById(R.id.tv_asz_bTwo);

        ll_asz_fyType=(LinearLayout) findViewById(R.id.ll_asz_fyType);
        tv_asz_fyType = (TextView) findViewById(R.id.tv_asz_fyType);
        et_asz_money = (EditText) findViewById(R.id.et_asz_money);
        tv_asz_startTime = (TextView) findViewById(R.id.tv_asz_startTime);
        tv_asz_skTime = (TextView) findViewById(R.id.tv_asz_skTime);
        tv_asz_endTime = (TextView) findViewById(R.id.tv_asz_endTime);
        et_asz_note = (EditText) findViewById(R.id.et_asz_note);
        tv_asz_save = (TextView) findViewById(R.id.tv_asz_save);
        iv_addr_yuyin = (ImageView) findViewById(R.id.iv_addr_yuyin);

        /**设置时间为当前时间*/
        SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd");
        // All three date fields start as today in yyyy-MM-dd form, e.g. "2024-03-05" style text;
        // setViewData may replace them with the bean's dates.
        String date    =    sDateFormat.format(new java.util.Date());
        tv_asz_startTime.setText(date);
        tv_asz_endTime.setText(date);
        tv_asz_skTime.setText(date);

    }

    @Override
    protected void initTitleBar() {
        View v_tfour_status_bar = findViewById(R.id.v_tfour_status_bar);
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("添加收支");
        imageFresh = (ImageView) findViewById(R.id.iv_tfour_pad11);
        imageFresh.setPadding(getCount(R.dimen.px_26), getCount(R.dimen.px_26), getCount(R.dimen.px_26), getCount(R.dimen.px_26));
        imageFresh.setImageDrawable(getResources().getDrawable(R.drawable.delete_white));
        imageFresh.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // An empty tag means no cost type is chosen; setSzIfo calls toString on this tag, so it
        // must never be null, and "" fails the first check.
        tv_asz_fyType.setTag("");
        // The request runs before the intent is read; the list arrives later in the callback.
        getZiDian();

        // Any exception while reading extras or filling the form is dropped, leaving the form as
        // far as it got.
        try {
            Intent i=getIntent();
            String types=i.getStringExtra("type");
            isModify=i.getStringExtra("isModify");
            addSZ=(AddIncomeAndExpenditureBean)getIntent().getSerializableExtra("AddIncomeAndExpenditureBean");
            // Both "1" and "2" set the same labels; any other value keeps the labels from the
            // layout.
            if ("1".equals(types)) {
                tv_asz_bOne.setText("收入");
                tv_asz_bTwo.setText("支出");
            } else if ("2".equals(types)) {
                tv_asz_bOne.setText("收入");
                tv_asz_bTwo.setText("支出");
            }
            // Only "modify" prefills from the bean and shows the delete icon; any other value
            // leaves a blank form dated today.
            if ("modify".equals(isModify)) {
                setViewData(addSZ);
                imageFresh.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        tv_asz_bOne.setOnClickListener(this);
        tv_asz_bTwo.setOnClickListener(this);

        ll_asz_fyType.setOnClickListener(this);
        tv_asz_startTime.setOnClickListener(this);
        tv_asz_skTime.setOnClickListener(this);
        tv_asz_endTime.setOnClickListener(this);
        tv_asz_save.setOnClickListener(this);
        iv_addr_yuyin.setOnClickListener(this);
        imageFresh.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // A key event forwarded here closes the screen through forBack, so no result is set.
        forBack();
    }

    // 重写点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addr_yuyin:
                // The voice dialog is given the note field as its target.
                new XunFeiSoundDialog(mContext,et_asz_note);
                break;
            case R.id.iv_tfour_back:
                forBack();
                break;

            case R.id.tv_asz_bOne:
                // The selected button gets white text and a "down" background while the other gets
                // green text and an "up" background; setViewData repeats this same pairing.
                tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));

                tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                type="1";
                break;

            case R.id.tv_asz_bTwo:
                tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));

                tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                type="2";
                break;

            case R.id.ll_asz_fyType:
                // When the list has not loaded yet, a toast is shown and the request is repeated
                // instead of opening an empty dialog; the user must tap again after it arrives.
                if (costTypeList==null || costTypeList.size()==0){
                    Utils.showToast(mContext,"正在获取费用类型!");
                    getZiDian();
                    break;
                }
                showListDialog(costTypeList,tv_asz_fyType);
                break;

            case R.id.tv_asz_startTime:
                chooseTime(tv_asz_startTime.getText().toString(),tv_asz_startTime);
                break;

            case R.id.tv_asz_skTime:
                chooseTime(tv_asz_skTime.getText().toString(),tv_asz_skTime);
                break;

            case R.id.tv_asz_endTime:
                chooseTime(tv_asz_endTime.getText().toString(),tv_asz_endTime);
                break;

            case R.id.tv_asz_save:
                // The opera value is sent back under the isDelete key, so "isModify" here and
                // "isDelete" below tell the caller whether to save or delete.
                setSzIfo("isModify");
                break;

            case R.id.iv_tfour_pad11:
                // Delete goes through the same field checks as save, so it only proceeds when
                // every required field is filled.
                setSzIfo("isDelete");
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void chooseTime(String time,final TextView textView) {

        Utils.closeInPut(this);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String dateString= DateUtils.toFormatTime(date, "yyyy-MM-dd");
                // A picked date whose text contains "1900" is ignored and the field keeps its old
                // text.
                if(!dateString.contains("1900")) {
                    String dataStr= DateUtils.getString(dateString,"yyyy-MM-dd");
                    textView.setText(dataStr);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();

        // The picker opens on today's date whatever text the field holds.
        Calendar c = Calendar.getInstance();
        pvTime.setDate(c);// 弹出时重新设置为当前时间
        pvTime.show();
    }

    /**
     * 给控件赋值
     */
    private void setViewData(AddIncomeAndExpenditureBean bean) {
        /**
         * 第一个按钮1选择类型
         */
        if (StringUtil.isNotEmpty(bean.getType())) {
            // Only "1" or "2" change the buttons; any other value keeps the default type "1".
            if ("1".equals(bean.getType())) {
                tv_asz_bOne.setTextColor(getResources().getColor(R.color.white));
                tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));

                tv_asz_bTwo.setTextColor(getResources().getColor(R.color.green_up));
                tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                type="1";

            } else if ("2".equals(bean.getType())) {
                tv_asz_bOne.setTextColor(getResources().getColor(R.color.green_up));
                tv_asz_bOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));

                tv_asz_bTwo.setTextColor(getResources().getColor(R.color.white));
                tv_asz_bTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                type="2";
            }
        }

        /**费用类型*/
        if (StringUtil.isNotEmpty(bean.getTypeId()) && StringUtil.isNotEmpty(bean.getTypeName())) {
            tv_asz_fyType.setTag(bean.getTypeId());
            tv_asz_fyType.setText(bean.getTypeName());
        }

        /**金额*/
        if (StringUtil.isNotEmpty(bean.getMoney())) {
            et_asz_money.setText(bean.getMoney());
        }

        /**开始时间*/
        if (StringUtil.isNotEmpty(bean.getBeginTime())) {
            tv_asz_startTime.setText(bean.getBeginTime());
        }

        /**收款时间*/
        if (StringUtil.isNotEmpty(bean.getSkTime())) {
            tv_asz_skTime.setText(bean.getSkTime());
        }

        /**结束时间*/
        if (StringUtil.isNotEmpty(bean.getEndTime())) {
            tv_asz_endTime.setText(bean.getEndTime());
        }

        /**备注*/
        if (StringUtil.isNotEmpty(bean.getDesc())) {
            et_asz_note.setText(bean.getDesc());
        }
    }

    private void setSzIfo(String opera){

        // Money is trimmed, so whitespace alone fails its check; the note is read untrimmed and
        // may be empty.
        String skTime     = tv_asz_skTime.getText().toString();
        String money      = et_asz_money.getText().toString().trim();
        String startTime  = tv_asz_startTime.getText().toString();
        String endTime    = tv_asz_endTime.getText().toString();
        String note       = et_asz_note.getText().toString();
        // The tag holds the dictionary id written by showListDialog or setViewData, and the text
        // holds its key.
        String typeId     = tv_asz_fyType.getTag().toString();
        String typeName   = tv_asz_fyType.getText().toString();

        // A false result from StringUtil.isNotEmpty stops the action with the matching prompt. Only
        // the first missing field is reported, and nothing is returned to the caller.
        if (!StringUtil.isNotEmpty(typeId)) {
            Utils.showToast(mContext, "请选择费用类型!");
            return;
        }
        if (!StringUtil.isNotEmpty(money)) {
            Utils.showToast(mContext, "请输入收支金额!");
            return;
        }
        if (!StringUtil.isNotEmpty(startTime)) {
            Utils.showToast(mContext, "请选择开始时间!");
            return;
        }
        if (!StringUtil.isNotEmpty(skTime)) {
            Utils.showToast(mContext, "请选择收款时间!");
            return;
        }
        if (!StringUtil.isNotEmpty(endTime)) {
            Utils.showToast(mContext, "请选择结束时间!");
            return;
        }

        // Indent type is always "1" here, and the predicted time is a copy of the collection time.
        addSZ.setIndentType("1");
        addSZ.setType(type);
        addSZ.setMoney(money);
        addSZ.setBeginTime(startTime);
        addSZ.setEndTime(endTime);
        addSZ.setDesc(note);
        addSZ.setTypeId(typeId);
        addSZ.setTypeName(typeName);
        addSZ.setSkTime(skTime);
        addSZ.setPredictTime(skTime);

        // isModify is null in the bundle when the screen was not opened in modify mode.
        Bundle bundle = new Bundle();
        bundle.putSerializable("addSZ", addSZ);
        bundle.putSerializable("isModify", isModify);
        bundle.putSerializable("isDelete", opera);//是修改保存还是删除

        // putExtras adds these keys to the intent that started this screen, so the caller gets its
        // own extras back together with addSZ, isModify and isDelete under result code 213.
        setResult(213,getIntent().putExtras(bundle));
        finish();
    }

    /**
     * 字典数据
     */
    public void getZiDian(){
        // The request body is a JSON object whose fixed mark value selects which dictionary the
        // server returns.
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("mark", "93e9ae54-12b6-47ad-9419-11514d8c1712");
            Log.e("TAG------","获取费用类型URL："+url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback replaces costTypeList only when both result and its list are non-null; a
        // parse error or a failed request changes nothing, so the old list, or null, remains.
        AbHttpManager.getInstance().post(mContext, url, jObj, false,new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String obj) {
                Log.e("TAG------","获取费用类型返回："+obj);
                try {
                    // Gson's TypeToken only supplies the generic type ResultArray<DictionaryBean>;
                    // fastjson does the parsing.
                    ResultArray<DictionaryBean> resultArray = JSON.parseObject(obj.toString(),
                            new TypeToken<ResultArray<DictionaryBean>>() {}.getType());

                    if (resultArray.getResult()!=null && resultArray.getResult().getList()!=null){
                        costTypeList = resultArray.getResult().getList();
                    }
                } catch (Exception e) {}
            }
            @Override
            public void onFailure() {}
        });
    }

    /**
     * Finishing without setResult gives the caller Activity.RESULT_CANCELED and no data.
     */
    private void forBack() {
        finish();
    }

    /**
     * Adds one sheet item per dictionary entry, labelled with its key; choosing one puts the key
     * in the view's text and the id in its tag, which setSzIfo later reads as typeName and typeId.
     */
    public  void showListDialog(final List<DictionaryBean> mDictionaryBeanList, final TextView textView){
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final DictionaryBean dictionaryBean : mDictionaryBeanList) {
            dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                        }}); } dialog.show(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
