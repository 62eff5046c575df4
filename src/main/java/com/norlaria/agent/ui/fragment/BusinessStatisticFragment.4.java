package com.norlaria.agent.ui.fragment;

import android.view.View;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DictionaryBean;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.utils.BarChartManager;
import com.norlaria.agent.utils.CombinedChartManager;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.PieChartManager;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows sign, renew and violation statistics as text, bar or combined charts, and pie charts with
 * a legend. Each call creates new chart managers around the existing chart views.
 */
public class BusinessStatisticFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Palette indexed by slice position in every pie chart, and at 0 and 1 in the combined charts.
     * It must be filled before setSignRenewRepentCountData runs, with at least as many colors as
     * the largest pie: four for the rent-time charts and one per shown pay type.
     */
    List<Integer> pieChartColors = new ArrayList<>();
    /**
     * Scratch list reused by every pie chart. Its contents hold only until the next chart clears
     * it.
     */
    List<DictionaryBean> pieDataList = new ArrayList<>();

/**
 * 签约 续租 违约统计数据
 * labelType: 1签约  2续租 3违约
 */
    private void setSignRenewRepentCountData(DataCountSignRenewRepentBean dataCountSignRenewRepentBean1, String labelType, boolean typeFlag) {
        // labelType "1", "2" and "3" each fill only their own views. Any other value, including
        // null, leaves every view unchanged. dataCountSignRenewRepentBean1 is dereferenced in all
        // three branches and must not be null for them.
        if ("1".equals(labelType)) {//签约
            // The count is shown only when StringUtil.isEmpty returns true for it; otherwise the
            // text reads "暂无". Every text field in this method uses the same test.
            if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getSignCount())) {
                gTV(R.id.tv_bsf_sign_allcount).setText(dataCountSignRenewRepentBean1.getSignCount());
            } else {
                gTV(R.id.tv_bsf_sign_allcount).setText("暂无");
            }
            // The null check on ContractRentTimeVo comes first because the same condition
            // dereferences it. Either a null object or a failing check shows "暂无".
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime())) {
                gTV(R.id.tv_fbs_sign_pjqytime).setText(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime());
            } else {
                gTV(R.id.tv_fbs_sign_pjqytime).setText("暂无");
            }
            if (dataCountSignRenewRepentBean1.getMonthSignCount() != null && dataCountSignRenewRepentBean1.getMonthSignCount().size() > 0) {
                // x labels and bar entries are collected separately. A month whose time fails the
                // check adds a bar but no label, so the two lists have the same length only when
                // every month passes.
                ArrayList<String> bcXStringList = new ArrayList<>();
                // This raw List holds the month beans themselves, not chart entries.
                List lBarEntrys = new ArrayList<>();
                for (DataCountSignRenewRepentBean dataCountSignRenewRepentBean : dataCountSignRenewRepentBean1.getMonthSignCount()) {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean.getTime())) {
                        bcXStringList.add( DateUtils.getString(dataCountSignRenewRepentBean.getTime(), DateStyleUtils.MM_CN));
                    }
                    if (dataCountSignRenewRepentBean != null) {
                        lBarEntrys.add(dataCountSignRenewRepentBean);
                    }
                }
                BarChartManager barChartManager = new BarChartManager((BarChart) gV(R.id.bc_fbs_sign));
                barChartManager.showCombinedChart(mContext, bcXStringList, lBarEntrys, mContext.getResources().getColor(R.color.bule58bde3), "2");
            }
            if (dataCountSignRenewRepentBean1.getPayTypeSignCount() != null && dataCountSignRenewRepentBean1.getPayTypeSignCount().size() > 0) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                // pieDataList is a field shared by every pie chart in this method. Each chart
                // clears it first so items from the previous chart do not end up in this one. The
                // list is then filled, colored, grouped and passed to setPieChartDataList before
                // the next chart clears it again.
                pieDataList.clear();
                for (DataCountSignRenewRepentBean bean : dataCountSignRenewRepentBean1.getPayTypeSignCount()) {
                    // An item becomes a slice only when its name, rate and count all pass
                    // StringUtil.isEmpty. entries and pieDataList are appended together, so slice
                    // i and legend item i describe the same item. Float.valueOf throws
                    // NumberFormatException if the count is not a number.
                    if (StringUtil.isEmpty(bean.getName()) && StringUtil.isEmpty(bean.getRate()) && StringUtil.isEmpty(bean.getCount())) {
                        entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                        pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                    }
                }
                // If the list is non-empty but no item passes the check, entries and colors stay
                // empty and dictionaryList stays an empty list. The chart is then drawn with no
                // slices. Only a null or empty list takes the placeholder branch below.
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        // Colors go by slice position, not by category. Slice i gets
                        // pieChartColors.get(i), so pieChartColors must hold at least as many
                        // colors as there are pay-type items that pass the check; otherwise get(i)
                        // throws IndexOutOfBoundsException. Setting the same color on the
                        // DictionaryBean keeps each legend item matching its slice.
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_fktype), dictionaryList, gLL(R.id.ll_fbs_sign_fktype));
            }else{
                // Without pay-type data, a single placeholder slice "暂无数据" with count 0 and rate
                // 0% is drawn so the chart and its legend still show one item. This needs
                // pieChartColors to hold at least one color. The size check below is always true
                // in this branch.
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean bean=new DataCountSignRenewRepentBean();
                bean.setName("暂无数据");
                bean.setRate("0%");
                bean.setCount("0");
                entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_fktype), dictionaryList, gLL(R.id.ll_fbs_sign_fktype));
            }
            //租期时长(月)
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null) {
                // Without a ContractRentTimeVo this chart is not rebuilt at all and keeps whatever
                // it showed before. Unlike the pay-type chart, it has no placeholder.
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                // typeFlag selects the bucket set. true gives 租期<6, 6≤租期<12, 租期=12 and 租期>12;
                // false gives 租期≤12, 12<租期<36, 租期=36 and 租期>36. A bucket is added only when both
                // its count and its rate pass the check.
                if (typeFlag) {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期<6
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("租期<6", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 6≤租期<12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤租期<12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {//租期=12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("租期=12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 租期>12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("租期>12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                } else {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期≤12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    // In this section, with typeFlag false, 12<租期<36 is paired with getFourRate,
                    // 租期=36 with getSecondRate and 租期>36 with getThirdRate. The repent section
                    // pairs these buckets with other rate getters, so each section's pairing must
                    // be changed on its own.
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {//12<租期<36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12<租期<36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {//租期=36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {//租期>36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        // A bucket is added only when its check passes, so a skipped bucket moves
                        // every later bucket to an earlier color. With only 租期<6 and 租期=12
                        // present, 租期=12 is slice 1 and takes pieChartColors.get(1). There are at
                        // most four buckets, so four colors are enough for this chart.
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    // averageAssignMoreList runs only when there is at least one slice, and only
                    // after the colors are set, so the grouped beans already carry their colors.
                    // With no slices, dictionaryList stays an empty list.
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerZQTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_sign_zqtype));
                managerZQTYPE.showPieChart(entries, colors, "租期时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_sign_zqtype), dictionaryList, gLL(R.id.ll_fbs_sign_zqtype));
            }
        } else if ("2".equals(labelType)) {// 续租
            if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getRenewCount())) {
                gTV(R.id.tv_fbs_renew_allcount).setText(dataCountSignRenewRepentBean1.getRenewCount());
            } else {
                gTV(R.id.tv_fbs_renew_allcount).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getRenewRate())) {
                gTV(R.id.tv_fbs_renew_xqlv).setText(dataCountSignRenewRepentBean1.getRenewRate());
            } else {
                gTV(R.id.tv_fbs_renew_xqlv).setText("暂无");
            }
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime())) {
                gTV(R.id.tv_fbs_renew_pjxqzq).setText(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime());
            } else {
                gTV(R.id.tv_fbs_renew_pjxqzq).setText("暂无");
            }

            // Renew statistics read their monthly points from getMonthSignCount, as the sign and
            // repent sections do.
            if (dataCountSignRenewRepentBean1.getMonthSignCount() != null && dataCountSignRenewRepentBean1.getMonthSignCount().size() > 0) {
                List<String> bcXStringList = new ArrayList<>();
                List lBarEntrys = new ArrayList<>();
                List lBarEntrys2 = new ArrayList<>();
                for (DataCountSignRenewRepentBean dataCountSignRenewRepentBean : dataCountSignRenewRepentBean1.getMonthSignCount()) {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean.getTime())) {
                        bcXStringList.add( DateUtils.getString(dataCountSignRenewRepentBean.getTime(), DateStyleUtils.MM_CN));
                    }
                    lBarEntrys.add(dataCountSignRenewRepentBean);
                    lBarEntrys2.add(dataCountSignRenewRepentBean);
                }
                CombinedChartManager managerXZ = new CombinedChartManager((CombinedChart) gV(R.id.cc_fbs_renew_countline));
                // The combined chart takes pieChartColors.get(0) and get(1), so pieChartColors
                // needs at least two colors before a renew or repent call. The same month beans go
                // into both series lists.
                managerXZ.showCombinedChart(getActivity(), bcXStringList, lBarEntrys, lBarEntrys2, pieChartColors.get(0), pieChartColors.get(1), "1");
            }
            if (dataCountSignRenewRepentBean1.getPayTypeSignCount() != null && dataCountSignRenewRepentBean1.getPayTypeSignCount().size() > 0) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean bean : dataCountSignRenewRepentBean1.getPayTypeSignCount()) {
                    if (StringUtil.isEmpty(bean.getName()) && StringUtil.isEmpty(bean.getRate()) && StringUtil.isEmpty(bean.getCount())) {
                        // Only this pay-type chart attaches the source bean to each PieEntry as
                        // its data. The sign and repent pay-type entries carry only the value.
                        entries.add(new PieEntry(Float.valueOf(bean.getCount()),bean));
                        pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_fktype), dictionaryList, gLL(R.id.ll_fbs_renew_fktype));
            }else{
                // Same placeholder slice as in the sign section; it also needs at least one color
                // in pieChartColors.
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean bean=new DataCountSignRenewRepentBean();
                bean.setName("暂无数据");
                bean.setRate("0%");
                bean.setCount("0");
                entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_fktype), dictionaryList, gLL(R.id.ll_fbs_renew_fktype));
            }
            //租期时长(月)
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                if (typeFlag) {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {// 租期<6
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("租期<6", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 6≤租期<12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤租期<12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {// 租期=12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("租期=12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 租期>12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("租期>12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                } else {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期≤12
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {//租期=36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {//租期>36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    // This section adds the 12<租期<36 slice last, after 租期>36, so it takes the
                    // fourth color and the last legend place. The sign section adds it second. Its
                    // rate comes from getFourRate, as in the sign section.
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {//12<租期<36
                        entries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12<租期<36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerZQTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_renew_rztime));
                managerZQTYPE.showPieChart(entries, colors, "租期时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_renew_rztime), dictionaryList, gLL(R.id.ll_fbs_renew_rztype));
            }
        } else if ("3".equals(labelType)) {//违约
            if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getViolateCount())) {
                gTV(R.id.tv_fbs_repent_allcount).setText(dataCountSignRenewRepentBean1.getViolateCount());
            } else {
                gTV(R.id.tv_fbs_repent_allcount).setText("暂无");
            }
            if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getViolateRate())) {
                gTV(R.id.tv_fbs_renew_wylv).setText(dataCountSignRenewRepentBean1.getViolateRate());
            } else {
                gTV(R.id.tv_fbs_renew_wylv).setText("暂无");
            }
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime())) {
                gTV(R.id.tv_fbs_repent_pjwyzq).setText(dataCountSignRenewRepentBean1.getContractRentTimeVo().getAverageLiveTime());
            } else {
                gTV(R.id.tv_fbs_repent_pjwyzq).setText("暂无");
            }

            if (dataCountSignRenewRepentBean1.getMonthSignCount() != null && dataCountSignRenewRepentBean1.getMonthSignCount().size() > 0) {
                List<String> bcXStringList = new ArrayList<>();
                List lBarEntrys = new ArrayList<>();
                List lBarEntrys2 = new ArrayList<>();
                for (DataCountSignRenewRepentBean dataCountSignRenewRepentBean : dataCountSignRenewRepentBean1.getMonthSignCount()) {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean.getTime())) {
                        bcXStringList.add( DateUtils.getString(dataCountSignRenewRepentBean.getTime(), DateStyleUtils.MM_CN));
                    }
                    lBarEntrys.add(dataCountSignRenewRepentBean);
                    lBarEntrys2.add(dataCountSignRenewRepentBean);
                }
                CombinedChartManager managerXZ = new CombinedChartManager((CombinedChart) gV(R.id.cc_fbs_repent_countline));
                // Same call as the renew chart except for the last argument, which is "2" here and
                // "1" there.
                managerXZ.showCombinedChart(getActivity(), bcXStringList, lBarEntrys, lBarEntrys2, pieChartColors.get(0), pieChartColors.get(1), "2");
            }
            if (dataCountSignRenewRepentBean1.getPayTypeSignCount() != null && dataCountSignRenewRepentBean1.getPayTypeSignCount().size() > 0) {
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                for (DataCountSignRenewRepentBean bean : dataCountSignRenewRepentBean1.getPayTypeSignCount()) {
                    if (StringUtil.isEmpty(bean.getName()) && StringUtil.isEmpty(bean.getRate()) && StringUtil.isEmpty(bean.getCount())) {
                        entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                        pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_fktype), dictionaryList, gLL(R.id.ll_fbs_repent_fktype));
            }else{
                // Same placeholder slice as in the sign section; it also needs at least one color
                // in pieChartColors.
                List<PieEntry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();// 图标颜色
                List<List<DictionaryBean>> dictionaryList = new ArrayList<>();
                pieDataList.clear();
                DataCountSignRenewRepentBean bean=new DataCountSignRenewRepentBean();
                bean.setName("暂无数据");
                bean.setRate("0%");
                bean.setCount("0");
                entries.add(new PieEntry(Float.valueOf(bean.getCount())));
                pieDataList.add(new DictionaryBean(bean.getName(), bean.getCount(), bean.getRate()));
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        colors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    dictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerFKTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_fktype));
                managerFKTYPE.showPieChart(entries, colors, "付款方式", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_fktype), dictionaryList, gLL(R.id.ll_fbs_repent_fktype));
            }
            //入住时长(月)
            if (dataCountSignRenewRepentBean1.getContractRentTimeVo() != null) {
                List<PieEntry> typeEntries = new ArrayList<>();
                ArrayList<Integer> typeColors = new ArrayList<>();
                List<List<DictionaryBean>> typeDictionaryList = new ArrayList<>();
                pieDataList.clear();
                // With typeFlag true the labels read 入住 instead of 租期. With false this section
                // keeps the 租期 labels used by the other sections.
                if (typeFlag) {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {// 入住<6
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth())));
                        pieDataList.add(new DictionaryBean("入住<6", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessThenSixMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 6≤入住<12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth())));
                        pieDataList.add(new DictionaryBean("6≤入住<12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getSixToTwelveMonth(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {// 入住=12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear())));
                        pieDataList.add(new DictionaryBean("入住=12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 入住>12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear())));
                        pieDataList.add(new DictionaryBean("入住>12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThenOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                } else {
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate())) {//租期≤12
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear())));
                        pieDataList.add(new DictionaryBean("租期≤12", dataCountSignRenewRepentBean1.getContractRentTimeVo().getLessEquealOneYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFirstRate()));
                    }
                    // Here 12<租期<36 takes getSecondRate, 租期=36 takes getThirdRate and 租期>36 takes
                    // getFourRate. This pairing differs from the sign and renew sections.
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate())) {// 12<租期<36
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear())));
                        pieDataList.add(new DictionaryBean("12<租期<36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getTwlveMonthToThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getSecondRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate())) {// 租期=36
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear())));
                        pieDataList.add(new DictionaryBean("租期=36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getEqualThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getThirdRate()));
                    }
                    if (StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())&&StringUtil.isEmpty(dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate())) {// 租期>36
                        typeEntries.add(new PieEntry(Float.valueOf(dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear())));
                        pieDataList.add(new DictionaryBean("租期>36", dataCountSignRenewRepentBean1.getContractRentTimeVo().getMoreThanThreeYear(), dataCountSignRenewRepentBean1.getContractRentTimeVo().getFourRate()));
                    }
                }
                if (pieDataList.size() > 0) {
                    for (int i = 0; i < pieDataList.size(); i++) {
                        typeColors.add(pieChartColors.get(i));
                        if (pieDataList.get(i) != null) {
                            pieDataList.get(i).setColor(pieChartColors.get(i));
                        }
                    }
                    typeDictionaryList = Utils.averageAssignMoreList(pieDataList, 4);
                }
                PieChartManager managerZQTYPE = new PieChartManager((PieChart) gV(R.id.pc_fbs_repent_rztime));
                managerZQTYPE.showPieChart(typeEntries, typeColors, "入住时长\n(月)", getResources().getColor(R.color.color_999999));
                setPieChartDataList(gV(R.id.pc_fbs_repent_rztime), typeDictionaryList, gLL(R.id.ll_fbs_repent_rztype));
            }
        }
    }


}
