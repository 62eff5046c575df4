/*
 * Lets the user enter or edit one "other cost" entry and hands the finished entry back to the
 * caller. The entry holds a type picked from a server dictionary, a payment method, an amount, a
 * description and an income/expense direction. initData reads an optional MyCostBean extra
 * "yuding_update": when it is present the screen is in edit mode, prefills its views through
 * setBuju and shows a delete icon. getZiDian loads the type list asynchronously into
 * dictionaryBeanList, and the type picker in onClick cannot open until that list exists. Save
 * validates the views, builds a fresh MyCostBean and either returns it with result code 1 (edit)
 * or posts a CostEvent (add), while delete returns one with result code 2.
 */
package com.norlaria.agent.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.bean.MyCostBean;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.eventbus.CostEvent;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.listener.TextChangeListener;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.widget.ActionSheetDialog;
import com.norlaria.agent.ui.widget.StateDialog;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddOtherCostsActivity extends BaseActivity {


    /**
     * Title-bar delete icon; initData makes it visible only when an edit bean was passed in.
     */
    private ImageView ig_delete;

    private TextView mHt_tv_fyType;//费用-类型
    private TextView mHt_tv_fyPayment;//费用-付款方式
    private TextView mHt_fy_tv_income;
    private TextView mHt_fy_tv_expenditure;

    private EditText mHt_et_fyMoney;//费用-费用金额
    private EditText mHt_et_fyDescribe;//费用-费用说明

    private MyCostBean mCost;

    /**
     * Id of the chosen cost type, set by the type picker or copied by setBuju. Save refuses while
     * it is empty, whatever text the type label shows.
     */
    private String feiYongTypeId = "";

    /**
     * Snapshots of the view text, re-read from the views each time initData, save or delete builds
     * a bean.
     */
    private String mHt_qtfy_type;
    private String mHt_qtfy_payment;
    private String mHt_qtfy_money;
    private String mHt_qtfy_describe;
    private StateDialog mDialog;
    /**
     * Parallel to ht_index: the label at position i pairs with the value at position i when both
     * are handed to StateDialog. The fuKuanType codes written on save come from a separate label
     * comparison, so 季付 pairs with "3" here and is saved as "3", while 月付 pairs with "2" here but
     * is saved as "1".
     */
    private String[] ht_payment = {"一次付清", "当期付", "随房租付", "月付", "季付", "半年付", "年付"};
    private String[] ht_index = {"0", "-2", "1", "2", "3", "4", "5"};
    /**
     * Stays null until getZiDian succeeds and returns a non-null list; a failed request or a parse
     * error leaves it null.
     */
    private List<DictionaryBean> dictionaryBeanList;
    /**
     * Non-null only in edit mode, and it decides both the screen title and whether save returns a
     * result or posts an event.
     */
    private MyCostBean update;
    /**
     * Direction code: "1" for income, "2" for expense. It defaults to income until a toggle or
     * setBuju changes it.
     */
    private String souRuTag = "1";

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        ig_delete = (ImageView) findViewById(R.id.iv_tfour_pad11);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(R.layout.activity_addothercosts);
        mContext = this;
        mHt_tv_fyType = (TextView) findViewById(R.id.ht_fy_tv_type);
        mHt_tv_fyPayment = (TextView) findViewById(R.id.ht_fy_tv_payment);
        mHt_fy_tv_income = (TextView) findViewById(R.id.ht_fy_tv_income);
        mHt_fy_tv_expenditure = (TextView) findViewById(R.id.ht_fy_tv_expenditure);
        mHt_et_fyMoney = (EditText) findViewById(R.id.ht_fy_et_money);//费用-费用金额
        // Numeric keyboard with a decimal point, so amounts such as 12.5 can be entered.
        mHt_et_fyMoney.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mHt_et_fyDescribe = (EditText) findViewById(R.id.ht_fy_et_describe);//费用-费用说明
    }

    @Override
    protected void initData() {
        // getSerializableExtra yields null when the extra is absent, which puts the screen in add
        // mode.
        update = (MyCostBean) getIntent().getSerializableExtra("yuding_update");
        //字典
        getZiDian();

        mDialog = StateDialog.getInstance();
        if (update != null) {//修改
            tv_tfour_name.setText("修改费用");
            ig_delete.setVisibility(View.VISIBLE);//删除
            // Must run before the snapshot below, so the bean built here carries the prefilled
            // values and the stored feiYongTypeId.
            setBuju(update);
        } else {
            tv_tfour_name.setText("添加其他费用");
        }
        // In add mode these read whatever the layout shows initially. The save and delete handlers
        // build their own beans and do not reuse this one.
        mHt_qtfy_type = mHt_tv_fyType.getText().toString();
        mHt_qtfy_payment = mHt_tv_fyPayment.getText().toString();
        mHt_qtfy_money = mHt_et_fyMoney.getText().toString().trim();
        mHt_qtfy_describe = mHt_et_fyDescribe.getText().toString().trim();

        mCost = new MyCostBean();
        mCost.setFeiYongTypeId(feiYongTypeId);
        mCost.setT_fy_type(mHt_qtfy_type);
        mCost.setT_fy_payment(mHt_qtfy_payment);
        // Label-to-code mapping, for example 半年付 gives "6" and 随房租付 gives "-1". A label outside
        // the seven listed leaves fuKuanType unset.
        if (StringUtil.isNotEmpty(mHt_qtfy_payment)) {
            if (mHt_qtfy_payment.equals("一次付清")) {
                mCost.setFuKuanType("0");
            } else if (mHt_qtfy_payment.equals("当期付")) {
                mCost.setFuKuanType("-2");
            } else if (mHt_qtfy_payment.equals("随房租付")) {
                mCost.setFuKuanType("-1");
            } else if (mHt_qtfy_payment.equals("月付")) {
                mCost.setFuKuanType("1");
            } else if (mHt_qtfy_payment.equals("季付")) {
                mCost.setFuKuanType("3");
            } else if (mHt_qtfy_payment.equals("半年付")) {
                mCost.setFuKuanType("6");
            } else if (mHt_qtfy_payment.equals("年付")) {
                mCost.setFuKuanType("12");
            }
        }
        mCost.setT_fy_money(mHt_qtfy_money);
        mCost.setFeiYongMoney(mHt_qtfy_money);
        mCost.setT_fy_describe(mHt_qtfy_describe);
        mCost.setFeiYongDesc(mHt_qtfy_describe);
    }

    @Override/*监听*/
    protected void initOnclickListenter() {
        // The activity itself handles every click and dispatches on the view id in onClick.
        findViewById(R.id.ht_fy_tv_save).setOnClickListener(this);
        mHt_tv_fyType.setOnClickListener(this);
        mHt_tv_fyPayment.setOnClickListener(this);
        ig_delete.setOnClickListener(this);
        mHt_fy_tv_income.setOnClickListener(this);
        mHt_fy_tv_expenditure.setOnClickListener(this);
        mHt_et_fyDescribe.addTextChangedListener(new TextChangeListener(mHt_et_fyDescribe));
    }


    @Override
    protected void OnKeyDown(int KeyCode, KeyEvent event) {
        // Closes the screen without calling setResult or posting a CostEvent, so the caller
        // receives no entry.
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ht_fy_tv_type://费用-类型
                // A null list means the dictionary has not loaded, so the tap is ignored without
                // any message.
                if (dictionaryBeanList == null) {
                    return;
                } else if (dictionaryBeanList.size() == 0) {
                    getZiDian();
                    Utils.showToast(this, "费用类型");
                } else if (dictionaryBeanList.size() > 0) {
                    showListDialog(dictionaryBeanList, mHt_tv_fyType);
                }
                break;
            case R.id.ht_fy_tv_payment://付款方式
                // Shows the payment choices. Save later reads the label that ends up in
                // mHt_tv_fyPayment.
                StateDialog.showStateDialog(this, ht_payment, ht_index, mHt_tv_fyPayment);
                break;
            // Income and expense act as a two-button toggle: the selected side gets white text and
            // a filled background, and the other side gets green text.
            case R.id.ht_fy_tv_income:
                mHt_fy_tv_income.setTextColor(getResources().getColor(R.color.white));
                mHt_fy_tv_income.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                mHt_fy_tv_expenditure.setTextColor(getResources().getColor(R.color.green_up));
                mHt_fy_tv_expenditure.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
                break;
            case R.id.ht_fy_tv_expenditure:
                mHt_fy_tv_income.setTextColor(getResources().getColor(R.color.green_up));
                mHt_fy_tv_income.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                mHt_fy_tv_expenditure.setTextColor(getResources().getColor(R.color.white));
                mHt_fy_tv_expenditure.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
                break;
            case R.id.ht_fy_tv_save://保存了费用
                // Reads the current views, then checks in this order: type id, payment, amount.
                // The description may be empty, and the first failing check shows its toast and
                // stops the save.
                mHt_qtfy_type = mHt_tv_fyType.getText().toString();
                mHt_qtfy_payment = mHt_tv_fyPayment.getText().toString();
                mHt_qtfy_money = mHt_et_fyMoney.getText().toString().trim();
                mHt_qtfy_describe = mHt_et_fyDescribe.getText().toString().trim();
                // StringUtil.isNotEmpty 在有内容时返回 true
                if (!StringUtil.isNotEmpty(feiYongTypeId)) {
                    Utils.showToast(this, "请选择费用类型");
                    return;
                }
                if (!StringUtil.isNotEmpty(mHt_qtfy_payment)) {
                    Utils.showToast(this, "付款方式不能为空");
                    return;
                }
                if (!StringUtil.isNotEmpty(mHt_qtfy_money)) {
                    Utils.showToast(this, "金额不能为空");
                    return;
                }

                // A new bean is built on each save, so nothing carries over from the one made in
                // initData.
                mCost = new MyCostBean();
                mCost.setFeiYongTypeId(feiYongTypeId);
                mCost.setT_fy_type(mHt_qtfy_type);
                mCost.setT_fy_payment(mHt_qtfy_payment);
                if (StringUtil.isNotEmpty(mHt_qtfy_payment)) {
                    if (mHt_qtfy_payment.equals("一次付清")) {
                        mCost.setFuKuanType("0");
                    } else if (mHt_qtfy_payment.equals("当期付")) {
                        mCost.setFuKuanType("-2");
                    } else if (mHt_qtfy_payment.equals("随房租付")) {
                        mCost.setFuKuanType("-1");
                    } else if (mHt_qtfy_payment.equals("月付")) {
                        mCost.setFuKuanType("1");
                    } else if (mHt_qtfy_payment.equals("季付")) {
                        mCost.setFuKuanType("3");
                    } else if (mHt_qtfy_payment.equals("半年付")) {
                        mCost.setFuKuanType("6");
                    } else if (mHt_qtfy_payment.equals("年付")) {
                        mCost.setFuKuanType("12");
                    }
                }
                mCost.setT_fy_money(mHt_qtfy_money);
                mCost.setFeiYongMoney(mHt_qtfy_money);
                mCost.setT_fy_describe(mHt_qtfy_describe);
                mCost.setFeiYongDesc(mHt_qtfy_describe);
                // Only the save path sets the direction. The initData bean and the delete bean
                // leave inOut unset.
                mCost.setInOut(souRuTag);
                // In edit mode the entry goes back through the activity result with code 1 under
                // the key "update". In add mode no result is set and subscribers receive it as a
                // CostEvent on the default EventBus.
                if (update != null) {
                    Intent intent = new Intent();
                    intent.putExtra("update", mCost);
                    setResult(1, intent);
                } else {
                    EventBus.getDefault().post(new CostEvent(mCost));
                }
                finish();

                break;
            case R.id.iv_tfour_pad11://删除
                // Asks for confirmation before deleting. setButton and setButton2 are the older
                // AlertDialog calls for the positive and negative buttons.
                AlertDialog isExit = new AlertDialog.Builder(this).create();
                isExit.setMessage("确定要删除这条费用信息？");
                isExit.setButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The deleted entry is rebuilt from the views as they are now, so any
                        // edits made before pressing delete are included. It is returned with
                        // result code 2 under the same "update" key.
                        mHt_qtfy_type = mHt_tv_fyType.getText().toString();
                        mHt_qtfy_payment = mHt_tv_fyPayment.getText().toString();
                        mHt_qtfy_money = mHt_et_fyMoney.getText().toString().trim();
                        mHt_qtfy_describe = mHt_et_fyDescribe.getText().toString().trim();

                        mCost = new MyCostBean();
                        mCost.setFeiYongTypeId(feiYongTypeId);
                        mCost.setT_fy_type(mHt_qtfy_type);
                        mCost.setT_fy_payment(mHt_qtfy_payment);
                        // Uses the same label-to-code mapping as the save path, for example 年付
                        // gives "12".
                        if (StringUtil.isNotEmpty(mHt_qtfy_payment)) {
                            if (mHt_qtfy_payment.equals("一次付清")) {
                                mCost.setFuKuanType("0");
                            } else if (mHt_qtfy_payment.equals("当期付")) {
                                mCost.setFuKuanType("-2");
                            } else if (mHt_qtfy_payment.equals("随房租付")) {
                                mCost.setFuKuanType("-1");
                            } else if (mHt_qtfy_payment.equals("月付")) {
                                mCost.setFuKuanType("1");
                            } else if (mHt_qtfy_payment.equals("季付")) {
                                mCost.setFuKuanType("3");
                            } else if (mHt_qtfy_payment.equals("半年付")) {
                                mCost.setFuKuanType("6");
                            } else if (mHt_qtfy_payment.equals("年付")) {
                                mCost.setFuKuanType("12");
                            }
                        }
                        mCost.setT_fy_money(mHt_qtfy_money);
                        mCost.setFeiYongMoney(mHt_qtfy_money);
                        mCost.setT_fy_describe(mHt_qtfy_describe);
                        mCost.setFeiYongDesc(mHt_qtfy_describe);

                        Intent intent = new Intent();
                        intent.putExtra("update", mCost);
                        setResult(2, intent);
                        finish();
                        // Dismissed after finish() so the dialog does not stay attached to a
                        // closing activity.
                        isExit.dismiss();
                    }
                });
                isExit.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Cancel only closes the dialog and leaves the entry unchanged.
                        isExit.dismiss();
                    }
                });
                isExit.show();
                break;
        }
    }

    /**
     * 用 ActionSheetDialog 选择费用类型
     */
    public void showListDialog(List<DictionaryBean> list, final TextView textView) {
        // Builds one green sheet item per dictionary entry, in list order. Tapping outside the
        // sheet or cancelling closes it without changing the current selection.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (DictionaryBean dictionaryBean : list) {
            dialog.addSheetItem(dictionaryBean.getKey(), ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Shows the chosen label, keeps its id both as the view tag and in
                            // feiYongTypeId, and turns the text black to mark that a value was
                            // picked.
                            textView.setText(dictionaryBean.getKey());
                            textView.setTag(dictionaryBean.getId());
                            feiYongTypeId = dictionaryBean.getId();
                            textView.setTextColor(Color.BLACK);
                        }
                    });
        }
        dialog.show();
    }


    //获取字典
    public void getZiDian() {
        // Runs asynchronously: the method returns at once and dictionaryBeanList is filled later
        // inside onSuccess.
        String url = NetUrl.GET_ZI_DIAN;
        JSONObject params = new JSONObject();
        // Fixed mark that selects the cost-type dictionary on the server.
        params.put("mark", "93e9ae54-12b6-47ad-9419-11514d8c1712");//费用类型
        AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                try {
                    ResultArray<DictionaryBean> ra = new ResultArray<DictionaryBean>();
                    // fastjson parses the response, and the Gson TypeToken supplies the generic
                    // Type so list elements come back as DictionaryBean.
                    ra = JSON.parseObject(content.toString(), new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    // The list is replaced only when the response contains one. Otherwise the
                    // previous value, possibly null, is kept, and parse errors are swallowed by
                    // the catch below.
                    if (ra.getResult() != null && ra.getResult() != null && ra.getResult().getList() != null) {
                        dictionaryBeanList = ra.getResult().getList();
                    }
                } catch (Exception ex) {

                }

            }

            // A failed request does nothing, so a list that was never loaded stays null and the
            // type picker keeps ignoring taps.
            @Override
            public void onFailure() {
            }
        });
    }

    //控件的设置
    public void setBuju(MyCostBean noteDetail) {
        // Each field is copied only when present, which is the inverted sense of
        // StringUtil.isNotEmpty. Empty fields keep what the layout shows.
        if (StringUtil.isNotEmpty(noteDetail.getT_fy_type())) {
            // Fills the form from an existing entry, copying each value only when
            // StringUtil.isNotEmpty accepts it.
            mHt_tv_fyType.setText(noteDetail.getT_fy_type());
        }
        // If the entry has no type id, feiYongTypeId stays "". Save is then rejected until a type
        // is picked again, even though the label shows a type.
        if (StringUtil.isNotEmpty(noteDetail.getFeiYongTypeId())) {
            feiYongTypeId = noteDetail.getFeiYongTypeId();
        }
        if (StringUtil.isNotEmpty(noteDetail.getT_fy_payment())) {
            mHt_tv_fyPayment.setText(noteDetail.getT_fy_payment());
        }

        // The amount and description are taken from FeiYongMoney and FeiYongDesc, not from the
        // T_fy_ fields that save also fills.
        if (StringUtil.isNotEmpty(noteDetail.getFeiYongMoney())) {
            mHt_et_fyMoney.setText(noteDetail.getFeiYongMoney());
        }
        if (StringUtil.isNotEmpty(noteDetail.getFeiYongDesc())) {
            mHt_et_fyDescribe.setText(noteDetail.getFeiYongDesc());
        }
        if (StringUtil.isNotEmpty(noteDetail.getInOut())) {
            // The direction is accepted either as a label (收入/支出) or as a code ("1"/"2"). Any
            // other value keeps the default income state.
            if ("收入".equals(noteDetail.getInOut())||"1".equals(noteDetail.getInOut())) {
                mHt_fy_tv_income.setTextColor(getResources().getColor(R.color.white));
                mHt_fy_tv_income.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftdown_green));
                mHt_fy_tv_expenditure.setTextColor(getResources().getColor(R.color.green_up));
                mHt_fy_tv_expenditure.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightup_green));
                souRuTag = "1";
            } else if ("支出".equals(noteDetail.getInOut())||"2".equals(noteDetail.getInOut())) {
                mHt_fy_tv_income.setTextColor(getResources().getColor(R.color.green_up));
                mHt_fy_tv_income.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_leftup_green));
                mHt_fy_tv_expenditure.setTextColor(getResources().getColor(R.color.white));
                mHt_fy_tv_expenditure.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_button_rightdown_green));
                souRuTag = "2";
            }
        }
    }
}
