/*
 * Sets up an MPAndroidChart LineChart as a multi-series curve chart for two kinds of data,
 * selected by the type string given to showCombinedChart. That call stores the type, then runs
 * initChart for styling, zoom, axis formatting and the tap listener. Next it runs setXAxis for the
 * labels, builds the marker view, and plots one data set per inner list. The type field is shared
 * state that the axis formatting, the entry building and the tap listener all read, so it must be
 * set first. Tapping a point attaches the marker view with a type code and the tapped entry.
 */
package com.norlaria.agent.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountBusineContrBean;
import com.norlaria.agent.bean.DataCountFinanceBillBean;
import com.norlaria.agent.ui.widget.AautoAdaptChartMarkView;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    private LineChart mLineChart;
    private XAxis xAxis;                //X轴
    private YAxis leftAxis;             //左侧Y轴
    private YAxis rightAxis;            //右侧Y轴

    /**
     * Read by initChart, getLineData and the tap listener. It must be non-null before getLineData
     * runs, because that method calls equals on it. A value other than "1" or "2" gives data sets
     * with no entries.
     */
    private  String barChartType;//1经营对比，2财务账单
    /**
     * Replaced by each showCombinedChart call, and only read when a point is tapped.
     */
    private AautoAdaptChartMarkView aautoAdaptChartMarkView;

    /**
     * Keeps the chart and its three axis objects so that later calls can style them.
     */
    public LineChartManager(LineChart mLineChart) {
        this.mLineChart = mLineChart;
        leftAxis = mLineChart.getAxisLeft();
        rightAxis = mLineChart.getAxisRight();
        xAxis = mLineChart.getXAxis();
    }

    /**
     * Applies chart-wide styling, sets the starting zoom from the label count, and installs the
     * percentage formatter and tap listener for type "1". It reads barChartType, so
     * showCombinedChart sets that field before this call.
     */
    private void initChart(Context context, List<String> names) {
        // 不显示图表的描述
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setBackgroundColor(Color.WHITE);

        mLineChart.setDrawGridBackground(true);
        mLineChart.setGridBackgroundColor(Color.WHITE);
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setDrawBorders(false);
        // 可否缩放
        mLineChart.setScaleEnabled(false);
        // 是否触摸
        mLineChart.setTouchEnabled(true);
        // 可否拖动
        mLineChart.setDragEnabled(true);

        float s = mLineChart.getViewPortHandler().getScaleX();
        mLineChart.zoom(-s, 1f,0,0);
        // The horizontal zoom grows with the label count, showing about ten labels per screen
        // width. For example, 25 names give a factor of 2.5, and 10 names give 1.0.
        float zoomX = names.size()/10f;
        mLineChart.zoom(zoomX, 1f, 0, 0);

        //设置比例图标示
        Legend mLegend = mLineChart.getLegend();
        //不显示图例
        mLegend.setEnabled(false);
        //是否换行
        mLegend.setWordWrapEnabled(true);
        //设置直行位置
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //设置横行位置 居中
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //设置显示的方向 水平
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        mLegend.setDrawInside(false);

        // The right axis is hidden. Every data set built here is bound to the left axis.
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setEnabled(false);

        //绘制左侧轴
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getResources().getColor(R.color.f1f1f1));
        leftAxis.setGridLineWidth(1f);
        leftAxis.setDrawAxisLine(false);
        // Type "1" values are percentages. The formatter truncates, so 37.8 is labelled "37%".
        // getLineData may later replace this formatter for one metric.
        if("1".equals(barChartType)){
            leftAxis.setAxisMinimum(0);
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return (int)value+"%";
                }
            });
        }else {
            // For type "2" the left axis keeps the library's default number formatting.
            if("2".equals(barChartType)){

            }
        }
        mLineChart.animateX(2000);

        // Each tap updates the same marker instance: it sets its type code, the tapped entry and
        // the chart, then installs it. The entry's data object is the bean that getLineData
        // attached.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if("1".equals(barChartType)){
                    // Child views are removed before the marker is set up again for the new point.
                    mLineChart.removeAllViews();
                    aautoAdaptChartMarkView.setBarChartType("4");
                }else {
                    mLineChart.removeAllViews();
                    aautoAdaptChartMarkView.setBarChartType("8");
                }
                aautoAdaptChartMarkView.setInitData(e);

                aautoAdaptChartMarkView.setChartView(mLineChart);
                mLineChart.setMarker(aautoAdaptChartMarkView);
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * x轴初始化
     *
     * @param names x 轴数据名称
     */
    public void setXAxis( List<String> names) {
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    //X轴显示在图表底部
        xAxis.setDrawAxisLine(false); //不画x轴的线条
        xAxis.setDrawGridLines(false); //不画网格  在图表内部的横线
        xAxis.setGranularity(1f);    // 最小间隔
        // Asks for one fewer label than there are names, without forcing the count. Together with
        // granularity 1, the axis places labels only on whole x values.
        xAxis.setLabelCount(names.size() - 1, false);
        //设置x下标名称
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));//在轴上绘制字符
        xAxis.setCenterAxisLabels(false);//绘制的字符是否居中

        mLineChart.invalidate();
    }


    /**
     * 设置曲线数据
     */
    private LineData getLineData(List<Float> values, String name, int color) {
        LineData lineData = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            float val = values.get(i);
            Entry entry = new Entry(i, val);
            entries.add(entry);
        }

        LineDataSet set1 = new LineDataSet(entries, name);

        set1.setColor(color);
        set1.setCircleColor(color);
        set1.setValueTextColor(color);
        set1.setCircleSize(1f); //圆点大小
        set1.setDrawValues(true);
        set1.setValueTextSize(10f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineData.addDataSet(set1);
        return lineData;
    }

    /**
     * 设置曲线数据
     */
    private LineData getLineData(List<? extends List<?>> list, List<Integer> mMA) {
        LineData lineData = new LineData();
        // 生成Y轴数据
        for (int j = 0; j < list.size(); j++) {
            ArrayList<Entry> entries2 = new ArrayList<Entry>();
           if(barChartType.equals("1")){
               for (int i = 0; i < list.get(j).size(); i++) {
                   DataCountBusineContrBean dataCountBusineContrBean = (DataCountBusineContrBean) list.get(j).get(i);
                   // A bean with an empty jyDuiBi gets no point. The index i still advances, so
                   // later beans keep their own x positions, and a gap appears.
                   if (StringUtil.isNotEmpty(dataCountBusineContrBean.getJyDuiBi())) {
                       // jyDuiBi chooses which metric is plotted. A value outside "1" to "6" adds
                       // no entry. Each metric's text must be numeric apart from a "%" sign, or
                       // Float.parseFloat throws.
                       switch (dataCountBusineContrBean.getJyDuiBi()) {
                           case "1":
                               if (dataCountBusineContrBean.getVacancyRate().contains("%")) {
                                   // Everything from the first "%" on is dropped. For example,
                                   // "12.5%" splits into ["12.5"], which gives 12.5f.
                                   String[] ss = dataCountBusineContrBean.getVacancyRate().split("" + "%");
                                   entries2.add(new Entry(i, Float.parseFloat(ss[0]), dataCountBusineContrBean));
                               } else {
                                   entries2.add(new Entry(i, Float.parseFloat(dataCountBusineContrBean.getVacancyRate()), dataCountBusineContrBean));
                               }
                               break;

                           case "2":
                               if (dataCountBusineContrBean.getVacantNum().contains("%")) {
                                   String[] ss = dataCountBusineContrBean.getVacantNum().split("" + "%");
                                   entries2.add(new Entry(i, Float.parseFloat(ss[0]), dataCountBusineContrBean));
                               } else {
                                   entries2.add(new Entry(i, Float.parseFloat(dataCountBusineContrBean.getVacantNum()), dataCountBusineContrBean));
                               }
                               // Metric "2" is a count rather than a rate. It replaces the "%"
                               // formatter set in initChart with plain truncated integers, so 7.9
                               // is labelled "7".
                               leftAxis.setAxisMinimum(0);
                               leftAxis.setValueFormatter(new IAxisValueFormatter() {
                                   @Override
                                   public String getFormattedValue(float value, AxisBase axis) {
                                       return (int)value+"";
                                   }
                               });
                               break;

                           case "3":
                               if (dataCountBusineContrBean.getRenewSignRate().contains("%")) {
                                   String[] ss = dataCountBusineContrBean.getRenewSignRate().split("" + "%");
                                   entries2.add(new Entry(i, Float.parseFloat(ss[0]), dataCountBusineContrBean));
                               } else {
                                   entries2.add(new Entry(i, Float.parseFloat(dataCountBusineContrBean.getRenewSignRate()), dataCountBusineContrBean));
                               }
                               break;

                           case "4":
                               if (dataCountBusineContrBean.getWithdrawalRate().contains("%")) {
                                   String[] ss = dataCountBusineContrBean.getWithdrawalRate().split("" + "%");
                                   entries2.add(new Entry(i, Float.parseFloat(ss[0]), dataCountBusineContrBean));
                               } else {
                                   entries2.add(new Entry(i, Float.parseFloat(dataCountBusineContrBean.getWithdrawalRate()), dataCountBusineContrBean));
                               }
                               break;

                           case "5":
                               if (dataCountBusineContrBean.getAbnormalRetreatRate().contains("%")) {
                                   String[] ss = dataCountBusineContrBean.getAbnormalRetreatRate().split("" + "%");
                                   entries2.add(new Entry(i, Float.parseFloat(ss[0]), dataCountBusineContrBean));
                               } else {
                                   entries2.add(new Entry(i, Float.parseFloat(dataCountBusineContrBean.getAbnormalRetreatRate()), dataCountBusineContrBean));
                               }
                               break;

                           case "6":
                               if (dataCountBusineContrBean.getFinishedRate().contains("%")) {
                                   String[] ss = dataCountBusineContrBean.getFinishedRate().split("" + "%");
                                   entries2.add(new Entry(i, Float.parseFloat(ss[0]), dataCountBusineContrBean));
                               } else {
                                   entries2.add(new Entry(i, Float.parseFloat(dataCountBusineContrBean.getFinishedRate()), dataCountBusineContrBean));
                               }
                               break;
                       }
                   }
               }
           }else if(barChartType.equals("2")){
               for (int i = 0; i < list.get(j).size(); i++) {
                   DataCountFinanceBillBean dataCountBusineContrBean = (DataCountFinanceBillBean) list.get(j).get(i);
                   // Money is parsed only when StringUtil.isNotEmpty returns true. Otherwise the
                   // point is plotted at 0.
                   if (StringUtil.isNotEmpty(dataCountBusineContrBean.getMoney())) {
                       entries2.add(new Entry(i, Float.parseFloat(dataCountBusineContrBean.getMoney()),dataCountBusineContrBean));
                   }else {
                       entries2.add(new Entry(i, 0,dataCountBusineContrBean));
                   }
               }
           }


            // Series j takes its colour from mMA.get(j). mMA needs at least list.size() colours,
            // or this throws IndexOutOfBoundsException.
            LineDataSet set2 = new LineDataSet(entries2, "");
            set2.setColor(mMA.get(j));
            set2.setCircleColor(mMA.get(j));
            set2.setValueTextColor(mMA.get(j));
            set2.setCircleSize(1f); //圆点大小
            // Value labels are turned off. Values show only through the marker when a point is
            // tapped.
            set2.setDrawValues(false);
            set2.setValueTextSize(10f);
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineData.addDataSet(set2);
        }

        return lineData;
    }

    /**
     * @param names x轴数据名称
     * @param mMA   颜色集合
     */
    public void showCombinedChart(Context context, List<String> names, List<? extends List<?>> list,List<Integer> mMA,String s) {
        barChartType=s;
        initChart(context,names);
        setXAxis(names);
        aautoAdaptChartMarkView = new AautoAdaptChartMarkView(context);

        mLineChart.setData(getLineData(list, mMA));
        // 刷新绘制
        mLineChart.invalidate();

    }
}
