/*
 * Lets the user enter a unit price for one meter and sends it to the server. The meter kind code
 * and the meter arrive as intent extras in initData. That code sets the title and unit label, and
 * later picks the request. On save, onClick uses the meter's type ("1", "2" or "3") to choose one
 * of three request builders. Each builder posts JSON with its own field names. On a "200" result,
 * each one refreshes the page shown in CopyMeterActivity through its static instance, marks it
 * modified and closes this screen.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Meter;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

public class SetPriceActivity extends BaseActivity {
    private EditText et_setP_price; //输入单价
    private TextView tv_setP_unit; //单位
    private TextView tv_setP_save; //保存
    /**
     * Kind code read from the "type" extra; the first builder uses it to choose its URL, and the
     * second sends it in the body.
     */
    private String type;//设置类型
    /**
     * Deserialized from the "meter" extra; getMeterType selects the request builder and getMeterNo
     * supplies the meter identifier.
     */
    private Meter meter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = SetPriceActivity.this;
        // The inflated layout must be added to the base parent before the findViewById calls
        // below, because the views exist only after that.
        View view = View.inflate(mContext, R.layout.activity_setprice, null);
        addViewToParentLayout(view);
        et_setP_price = (EditText) findViewById(R.id.et_setP_price);
        tv_setP_unit = (TextView) findViewById(R.id.tv_setP_unit);
        tv_setP_save = (TextView) findViewById(R.id.tv_setP_save);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        // Placeholder title; initData replaces it once the kind code is known.
        tv_tfour_name.setText("设置价格");

    }

    @Override
    protected void initData() {
        try{
            // Defaults: the kind name starts empty and the unit per ton; only "30" and "40" change
            // the unit, and an unknown code clears it. For example, "20" gives the title 设置热水表价格
            // with unit 元/吨, while "99" gives 设置价格 with no unit.
            String t = "";
            String unit = "元/吨";
            Bundle bundle = getIntent().getExtras();
            // Without an extras bundle this throws, and the empty catch keeps the title from
            // initTitleBar and the layout's unit text.
            type = bundle.getString("type");
            meter = (Meter) getIntent().getSerializableExtra("meter");
            if("10".equals(type)) {
                t = "水表";
            } else if("20".equals(type)) {
                t = "热水表";
            } else if("30".equals(type)) {
                t = "燃气表";
                unit = "元/m³";
            } else if("40".equals(type)) {
                t = "电表";
                unit = "元/度";
            } else if("50".equals(type)) {
                t = "中水表";
            } else {
                unit = "";
            }
            tv_tfour_name.setText("设置" + t + "价格");
            tv_setP_unit.setText(unit + "");
        }catch (Exception e){

        }
    }

    @Override
    protected void initOnclickListenter() {

        iv_tfour_back.setOnClickListener(this);
        tv_setP_save.setOnClickListener(this);
    }

    /**
     * Each key event the base class forwards here closes the screen without saving.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {

        forBack();
    }

    private void forBack() {
        this.finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_tfour_back:

                forBack();

                break;
            case R.id.tv_setP_save://保存价格
                // With a non-empty price, a meter type other than "1", "2" or "3" sends nothing
                // and leaves the screen open.
                if(!StringUtil.isNotEmpty(et_setP_price.getText().toString())) {
                    Utils.showToast(mContext, "请填写价格!");
                }else {
                    if("1".equals(meter.getMeterType())) { //丁盯
                        setDingDingMeterPrice(et_setP_price.getText().toString().trim());
                    }else if("2".equals(meter.getMeterType())) { //超亿
                        setChaoYiMeterPrice(et_setP_price.getText().toString().trim());
                    }else if("3".equals(meter.getMeterType())) { //丰电
                        setFengDianMeterPrice(et_setP_price.getText().toString().trim());
                    }
                }



                break;

            default:
                break;
        }

    }

    /**
     * 设置丁盯表价格
     *
     * @param price
     */
    private void setDingDingMeterPrice(String price) {
        // The URL is set only for kind "10" or "40"; any other kind leaves it as the empty string.
        String url = "";
        JSONObject jsonObject = new JSONObject();
        try {
            //{"eleid":"表号","eleprice":"金额"}
            if("10".equals(type)){ //水表
                url = NetUrl.SET_DING_DING_WATER_PRICE;
            }else if("40".equals(type)){ //电表
                url = NetUrl.SET_DING_DING_ELECTRIC_PRICE;
            }
            // The meter id is left out of the body when the meter number is empty, but the price
            // is always sent.
            if(StringUtil.isNotEmpty(meter.getMeterNo())) {
                jsonObject.put("eleid", meter.getMeterNo());
            }
            jsonObject.put("eleprice", price);
            Log.e("TAG------", "设置丁盯单价URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String context) {
                Log.e("TAG------", "设置丁盯单价返回：" + context);
                try {
                    // Utils.jsonResult reduces the response to a status string, and only "200"
                    // counts as success; any other status keeps this screen open.
                    String result = Utils.jsonResult(mContext, context);
                    if("200".equals(result)) {
                        // The parent list is reloaded for its current pager index and flagged
                        // modified before finishing, so it shows the new price when it returns.
                        CopyMeterActivity.instance.getMeterData(CopyMeterActivity.instance.getViewPagerIndex());
                        CopyMeterActivity.instance.setModify(true);
                        SetPriceActivity.this.finish();
                    }
                } catch (Exception e) {
                }
            }
            // A failed request does nothing here, and the screen stays open for another try.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 设置超亿表价格
     *
     * @param price
     */
    private void setChaoYiMeterPrice(final String price) {
        String url = NetUrl.SET_CHAO_YI_METER_PRICE;
        JSONObject jsonObject = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(meter.getMeterNo())) {
                jsonObject.put("eleid", meter.getMeterNo());
            }
            jsonObject.put("eleprice", price);
            // This request also carries the kind code, because one URL serves every kind of this
            // meter type.
            jsonObject.put("type", type);
            Log.e("TAG------", "设置超义单价URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String context) {
                Log.e("TAG------", "设置超义单价返回：" + context);
                try {
                    String result = Utils.jsonResult(mContext, context);
                    if("200".equals(result)) {
                        CopyMeterActivity.instance.getMeterData(CopyMeterActivity.instance.getViewPagerIndex());
                        CopyMeterActivity.instance.setModify(true);
                        SetPriceActivity.this.finish();
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 设置丰电表价格
     *
     * @param price
     */
    private void setFengDianMeterPrice(final String price) {
        String url = NetUrl.SET_FENG_DIAN_METER_PRICE;
        JSONObject jsonObject = new JSONObject();
        try {
            if(StringUtil.isNotEmpty(meter.getMeterNo())) {
                // This meter type expects "meterno" and "price" instead of the "eleid"/"eleprice"
                // keys used by the other two.
                jsonObject.put("meterno", meter.getMeterNo());
            }
            jsonObject.put("price", price);
            Log.e("TAG------", "设置超义单价URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(mContext, url, jsonObject, true, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String context) {
                Log.e("TAG------", "设置超义单价返回：" + context);
                try {
                    String result = Utils.jsonResult(mContext, context);
                    if("200".equals(result)) {
                        CopyMeterActivity.instance.getMeterData(CopyMeterActivity.instance.getViewPagerIndex());
                        CopyMeterActivity.instance.setModify(true);
                        SetPriceActivity.this.finish();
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
