/*
 * Shows vacancy statistics for three groups of listings, hz, zz and jz, and first makes each
 * group's section visible according to which of three permissions the user holds. It then sends
 * two independent POST requests. The count request writes three counts per group into text views.
 * The pie request unwraps nested JSON and turns six percentage strings into floats for
 * SetPieChart, then writes the room counts and percentages beside the chart. Either request may
 * finish first, and a failed one leaves its views as they were.
 */
package com.norlaria.agent.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.EmptyCount;
import com.norlaria.agent.bean.EmptyCountPieBean;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.utils.SetBarChart;
import com.norlaria.agent.utils.SetPieChart;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;

/**
 * 空置率统计
 */
public class VacantStatisticsFragment extends BaseFragment {

    private PieChart mPieChart;

    /**
     * Created in initData and null until then, which is why operationPieChart checks it before
     * use.
     */
    private SetPieChart setPieChart;

    @Override
    protected void createView() {
        mContext = getActivity();
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_vacantstatistics;
    }

    @Override
    protected void initView() {
        mPieChart = (PieChart) gV(R.id.pc_lec_PieChart);
    }

    @Override
    protected void initData() {
        //饼图
        setPieChart = new SetPieChart(mPieChart);

        // Across the seven branches each section is visible exactly when its own permission is
        // held: jz with fq_ft_jz_xmlbck, hz with fq_ft_hz_lbck, zz with fq_ft_zz_lbck. When none
        // of the three is held, no branch matches and the three layouts keep whatever visibility
        // they already have.
        if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
            gLL(R.id.ll_fvs_hz).setVisibility(View.GONE);
            gLL(R.id.ll_fvs_zz).setVisibility(View.GONE);
            gLL(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
            gLL(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_zz).setVisibility(View.GONE);
            gLL(R.id.ll_fvs_jz).setVisibility(View.GONE);
        } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
            gLL(R.id.ll_fvs_hz).setVisibility(View.GONE);
            gLL(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_jz).setVisibility(View.GONE);
        } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
            gLL(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_zz).setVisibility(View.GONE);
            gLL(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
            gLL(R.id.ll_fvs_hz).setVisibility(View.GONE);
            gLL(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
            gLL(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_jz).setVisibility(View.GONE);
        } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {
            gLL(R.id.ll_fvs_hz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_zz).setVisibility(View.VISIBLE);
            gLL(R.id.ll_fvs_jz).setVisibility(View.VISIBLE);
        }

        // Both requests are sent without waiting for each other. The pie callback uses
        // setPieChart, so these calls must stay after it is created above.
        getAllCount();
        getAllCountPie();
    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 设置条形图数据源
     */
    private void setBarChartData(SetBarChart barChart) {
        // Six fixed entries at x positions 2 through 7, one per step, each with a set y value,
        // handed whole to SetBarChart.setData.
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(2f, 5f));
        entries.add(new BarEntry(3f, 4f));
        entries.add(new BarEntry(4f, 3f));
        entries.add(new BarEntry(5f, 2f));
        entries.add(new BarEntry(6f, 4f));
        entries.add(new BarEntry(7f, 5f));

        barChart.setData(entries);
    }

    /**
     * 设置饼图数据源
     */
    private void settPieChartData(float sevenPercent, float fifteenPercent, float twentyPercent, float thirtyPercent, float fiftyPercent, float othersPercent) {
        // Entries are added without labels in the fixed order seven, fifteen, twenty, thirty,
        // fifty, others. That order is the only link between a slice and the matching text view
        // filled in getAllCountPie.
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(sevenPercent));
        entries.add(new PieEntry(fifteenPercent));
        entries.add(new PieEntry(twentyPercent));
        entries.add(new PieEntry(thirtyPercent));
        entries.add(new PieEntry(fiftyPercent));
        entries.add(new PieEntry(othersPercent));
        setPieChart.setChart(entries);
    }

    public void operationPieChart() {
        // Because setPieChart is only created in initData, a call made before then does nothing
        // instead of failing.
        if (setPieChart != null) {
            setPieChart.operationPieChart(8);
        }
    }


    /**
     * 获取空置房源数量
     */
    public void getAllCount() {
        // Posts with no parameters. fastjson parses the response with the generic type taken from
        // a Gson TypeToken, so the nested result is built as an EmptyCount.
        AbHttpManager.getInstance().post(getActivity(), NetUrl.OVER_ALL_SITUATION_COUNT, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                ResultObj<EmptyCount> emptyCountResultObj = JSON.parseObject(content.toString(), new TypeToken<ResultObj<EmptyCount>>() {
                }.getType());

                // When result is null nothing is written, and the views keep their current text.
                if (emptyCountResultObj.getResult() != null) {

                    // Each group's three text views take DaiZuCount, KongZhi and YuDingCount in
                    // that order: hz from getPartPartObject, zz from getFullObject, jz from
                    // getFocusObject. The "" + prefix turns each value into a String, so setText
                    // gets text rather than an int it would treat as a resource id.
                    EmptyCount emptyCountBean = emptyCountResultObj.getResult();

                    //合租
                    gTV(R.id.tv_lec_hz_all).setText("" + emptyCountBean.getPartPartObject().getDaiZuCount());
                    gTV(R.id.tv_lec_hz_NotRent).setText("" + emptyCountBean.getPartPartObject().getKongZhi());
                    gTV(R.id.tv_lec_hz_reserve).setText("" + emptyCountBean.getPartPartObject().getYuDingCount());
                    //整租
                    gTV(R.id.tv_lec_zz_all).setText("" + emptyCountBean.getFullObject().getDaiZuCount());
                    gTV(R.id.tv_lec_zz_NotRent).setText("" + emptyCountBean.getFullObject().getKongZhi());
                    gTV(R.id.tv_lec_zz_reserve).setText("" + emptyCountBean.getFullObject().getYuDingCount());
                    //集中
                    gTV(R.id.tv_lec_jz_all).setText("" + emptyCountBean.getFocusObject().getDaiZuCount());
                    gTV(R.id.tv_lec_jz_NotRent).setText("" + emptyCountBean.getFocusObject().getKongZhi());
                    gTV(R.id.tv_lec_jz_reserve).setText("" + emptyCountBean.getFocusObject().getYuDingCount());
                }
            }

            // Failures are ignored: nothing is shown and the counts keep what they showed before.
            @Override
            public void onFailure() {
            }
        });
    }


    /**
     * 获取饼状图数据
     */
    public void getAllCountPie() {
        AbHttpManager.getInstance().post(getActivity(), NetUrl.OVER_ALL_SITUATION_PIE, null, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String content) {
                // The response is unwrapped in three passes. First the outer object is parsed,
                // then its result field is read as a string and parsed again, and finally that
                // object's vacant field is parsed into EmptyCountPieBean.
                JSONObject jsonObject = JSON.parseObject(content);
                JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("result"));
                EmptyCountPieBean emptyCountPieBean = JSON.parseObject(jsonObject1.getString("vacant"), new TypeReference<EmptyCountPieBean>() {
                });


                // A null bean, for example when vacant is absent, skips both the chart and the
                // labels.
                if (emptyCountPieBean != null) {

                    String sevenPercent = emptyCountPieBean.getSevenVacant();
                    String fifteenPercent = emptyCountPieBean.getFifteenVacant();
                    String twentyPercent = emptyCountPieBean.getTwentyVacant();
                    String thirtyPercent = emptyCountPieBean.getThirfyVacant();
                    String fiftyPercent = emptyCountPieBean.getFiftyVacant();
                    String othersPercent = emptyCountPieBean.getOthersVacant();

                    // Each percentage string must contain a % sign, and only the text before the
                    // first one is kept. For example, "12.5%" becomes "12.5" and then 12.5f. The
                    // untrimmed strings are still used for the labels below.
                    sevenPercent = sevenPercent.substring(0, sevenPercent.indexOf("%"));
                    fifteenPercent = fifteenPercent.substring(0, fifteenPercent.indexOf("%"));
                    twentyPercent = twentyPercent.substring(0, twentyPercent.indexOf("%"));
                    thirtyPercent = thirtyPercent.substring(0, thirtyPercent.indexOf("%"));
                    fiftyPercent = fiftyPercent.substring(0, fiftyPercent.indexOf("%"));
                    othersPercent = othersPercent.substring(0, othersPercent.indexOf("%"));

                    settPieChartData(Float.parseFloat(sevenPercent), Float.parseFloat(fifteenPercent), Float.parseFloat(twentyPercent)
                            , Float.parseFloat(thirtyPercent), Float.parseFloat(fiftyPercent), Float.parseFloat(othersPercent));

                    // Each label joins the matching room count, the word 间 and the original
                    // percentage with its % sign. For example, a count of 3 with "12.5%" reads "3间
                    // 12.5%".
                    gTV(R.id.tv_lec_SevenDays).setText(emptyCountPieBean.getSeven() + "间  " + emptyCountPieBean.getSevenVacant());
                    gTV(R.id.tv_lec_FifteenDays).setText(emptyCountPieBean.getFifteen() + "间   " + emptyCountPieBean.getFifteenVacant());
                    gTV(R.id.tv_lec_TwentyDays).setText(emptyCountPieBean.getTwenty() + "间   " + emptyCountPieBean.getTwentyVacant());
                    gTV(R.id.tv_lec_ThirtyDays).setText(emptyCountPieBean.getThirfy() + "间   " + emptyCountPieBean.getThirfyVacant());
                    gTV(R.id.tv_lec_FiftyDays).setText(emptyCountPieBean.getFifty() + "间   " + emptyCountPieBean.getFiftyVacant());
                    gTV(R.id.tv_lec_others).setText(emptyCountPieBean.getOthers() + "间   " + emptyCountPieBean.getOthersVacant());
                }
            }

            // As in getAllCount, a failure leaves the chart and labels untouched.
            @Override
            public void onFailure() {
            }
        });
    }
}
