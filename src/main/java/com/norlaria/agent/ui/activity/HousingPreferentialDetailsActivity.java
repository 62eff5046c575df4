/*
 * Displays the details of one discount activity. A caller starts it with jumpAct, which puts a
 * DiscountBean into the intent as a Serializable extra. initData reads the bean back and fills the
 * TextViews that ButterKnife bound in initView. It turns the bean's string codes into labels:
 * discount kind, monthly scope, simultaneous use, contract term, and a joined list of house types.
 * Views must be bound before initData writes to them, because the fields stay null until
 * ButterKnife.bind runs.
 */
package com.norlaria.agent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.DiscountBean;

public class HousingPreferentialDetailsActivity extends BaseActivity {
    /**
     * Intent extra key that both jumpAct and initData use, so the bean written by one is found by
     * the other.
     */
    private static final String JUMP_TAG = "discount_info";
    @BindView(R.id.tv_preferential1)
    TextView tvPreferential1;
    @BindView(R.id.tv_preferential2)
    TextView tvPreferential2;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_type1)
    TextView tvActivityType1;
    @BindView(R.id.tv_activity_type2)
    TextView tvActivityType2;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_is_lower_price)
    TextView tvIsLowerPrice;
    @BindView(R.id.tv_is_meanwhile_use)
    TextView tvIsMeanwhileUse;
    @BindView(R.id.tv_contract_term)
    TextView tvContractTerm;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_vacancy_period)
    TextView tvVacancyPeriod;
    /**
     * Set from the launch intent in initData; it stays null if the screen was started without the
     * extra.
     */
    private DiscountBean mDiscountBean;

    /**
     * @describe 带优惠信息的跳转方法
     */
    public static void jumpAct(DiscountBean mDiscountBean, Activity context) {
        // The bean travels as a Serializable extra, which is why initData reads it back with
        // getSerializableExtra and a cast.
        Intent intent = new Intent(context, HousingPreferentialDetailsActivity.class);
        intent.putExtra(JUMP_TAG, mDiscountBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be added before ButterKnife.bind, because binding looks these views up
        // inside it.
        addViewToParentLayout(R.layout.activity_housing_preferential_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("有优惠活动详情");
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    protected void initData() {
        mDiscountBean = (DiscountBean) getIntent().getSerializableExtra(JUMP_TAG);
        // With no bean, every view keeps the text it has in the layout.
        if (mDiscountBean == null) {
            return;
        }
        Log.i("test", mDiscountBean.toString());
        String bType = mDiscountBean.getTypeName();
        // Type "1" is a fixed amount off, shown with a ¥ prefix, so an amount of 200 shows "¥200".
        // Type "2" shows the ratio description, and any other value leaves these three labels
        // unchanged.
        if (bType.equals("1")) {
            tvPreferential1.setText(getString(R.string.preferential_money));
            tvPreferential2.setText(new StringBuffer("¥").append(mDiscountBean.getAmountReduced()));
            tvActivityType1.setText(getString(R.string.subtraction));
        } else if (bType.equals("2")) {
            tvPreferential1.setText(getString(R.string.discount_proportion));
            tvPreferential2.setText(mDiscountBean.getRatioDes());
            tvActivityType1.setText(getString(R.string.discount));
        }
        // A type of "1" selects the first-month label; any other value selects the every-month
        // label.
        tvActivityType2.setText(getString(mDiscountBean.getType().equals("1") ? R.string.first_month : R.string.every_month));
        tvActivityName.setText(mDiscountBean.getActiveName());
        // Start and end are joined by a hyphen into one period string.
        tvActivityTime.setText(new StringBuffer(mDiscountBean.getStart()).append("-").append(mDiscountBean.getEnd()));
        if (!TextUtils.isEmpty(mDiscountBean.getSimultaneousUse())) {
            // A value of "1" shows 否 and any other non-empty value shows 是; an empty value leaves
            // the layout text.
            tvIsMeanwhileUse.setText(mDiscountBean.getSimultaneousUse().equals("1") ? "否" : "是");
        }
        // The vacancy range is shown only when both bounds are present; for example, 10 and 30
        // give "10-30天".
        if (!TextUtils.isEmpty(mDiscountBean.getMinKongzhi()) && !TextUtils.isEmpty(mDiscountBean.getMaxKongzhi())) {
            tvVacancyPeriod.setText(mDiscountBean.getMinKongzhi() + "-" + mDiscountBean.getMaxKongzhi() + "天");
        }
        final String cType = mDiscountBean.getContractPeriod();
        // Starting at -1 sends any code outside "1" to "6" to the default branch, which shows 无限制.
        int num = -1;
        // Codes "1" to "6" map to indexes 0 to 5 for the switch below; for example, "4" gives 3,
        // which selects the one-year-and-above label.
        switch (cType) {
            case "1":
                num = 0;
                break;
            case "2":
                num = 1;
                break;
            case "3":
                num = 2;
                break;
            case "4":
                num = 3;
                break;
            case "5":
                num = 4;
                break;
            case "6":
                num = 5;
                break;
        }
        String contractTerm;
        switch (num) {
            case 0:
                contractTerm = "一月合同期及以上";
                break;
            case 1:
                contractTerm = "一季合同期及以上";
                break;
            case 2:
                contractTerm = "半年合同期及以上";
                break;
            case 3:
                contractTerm = "一年合同期及以上";
                break;
            case 4:
                contractTerm = "二年合同期及以上";
                break;
            case 5:
                contractTerm = "三年合同期及以上";
                break;
            default:
                contractTerm = "无限制";
                break;
        }

        tvContractTerm.setText(contractTerm);
        // Keys are joined with 、 between them and nothing after the last one, so [A, B, C] gives
        // "A、B、C". A null or empty list leaves the string empty, and 无限制 is shown instead.
        String houseType = "";
        if (mDiscountBean.getHuXingBean() != null) {
            for (int i = 0; i < mDiscountBean.getHuXingBean().size(); i++) {
                if (mDiscountBean.getHuXingBean().size() == 1 || i == mDiscountBean.getHuXingBean().size() - 1) {
                    houseType += mDiscountBean.getHuXingBean().get(i).getKey();
                } else {
                    houseType += mDiscountBean.getHuXingBean().get(i).getKey() + "、";
                }
            }
        }
        tvHouseType.setText(!TextUtils.isEmpty(houseType) ? houseType : "无限制");
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key event passed to this hook closes the screen.
        finish();
    }

    @Override
    public void onClick(View v) {

    }


}
