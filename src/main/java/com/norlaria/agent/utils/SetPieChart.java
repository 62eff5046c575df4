/*
 * Sets up an MPAndroidChart pie chart that the caller passes in, and feeds it entries. The
 * constructor stores the chart, applies fixed appearance settings and registers this object as its
 * selection listener. setChart then calls setPieChartData, which builds a dataset with a
 * seven-colour palette, attaches it and spins the chart a full turn through operationPieChart(7).
 * After that, setChart starts a Y animation and configures the legend and labels, so every data
 * load both spins and animates the chart. operationPieChart is also public and maps integer codes
 * to toggles, animations and an image save.
 */
package com.norlaria.agent.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * 自定义饼状图
 */
public class SetPieChart implements OnChartValueSelectedListener {

	/**
	 * The caller's chart, set once in the constructor; every method in this class reads or changes
	 * this one instance.
	 */
	private PieChart mPieChart;

	/**
	 * Styling runs here, so the chart is already configured before setChart supplies data.
	 */
	public SetPieChart(PieChart mPieChart) {
		this.mPieChart = mPieChart;
		initPieChart();
	}

	/**
	 * These settings do not depend on data and are applied once; hole radius and
	 * transparent-circle radius are both percentages of the pie radius and are given the same
	 * value here.
	 */
	private void initPieChart() {
		// 不使用百分比
		mPieChart.setUsePercentValues(false);
		//设置对象描述
		mPieChart.getDescription().setEnabled(false);
		// 修改饼状图的边距等属性
		mPieChart.setExtraOffsets(5, 10, 5, 5);
		// 拖拽的缓冲值
		mPieChart.setDragDecelerationFrictionCoef(0.95f);
		//设置饼图是否使用中间空心
		mPieChart.setDrawHoleEnabled(true);
		//设置饼图空半径的颜色
		mPieChart.setHoleColor(Color.WHITE);
		//设置饼图空半径的透明颜色
		mPieChart.setTransparentCircleColor(Color.WHITE);
		// Alpha is on a 0–255 scale, so 110 is a little under half opacity.
		mPieChart.setTransparentCircleAlpha(110);
		//设置饼图中空的半径长度
		mPieChart.setTransparentCircleRadius(45f);
		mPieChart.setHoleRadius(45f);
		// Only the flag is set here; operationPieChart(6) flips it later.
		mPieChart.setDrawCenterText(true);
		//设置饼图的起始角度
		mPieChart.setRotationAngle(20);
		//设置饼图是否可以旋转
		mPieChart.setRotationEnabled(true);
		//设置点击扇形的时候是否放大点击的扇形
		mPieChart.setHighlightPerTapEnabled(true);
		// Both callbacks below are empty, so a tap only highlights and enlarges the slice by the
		// selection shift set in setPieChartData.
		mPieChart.setOnChartValueSelectedListener(this);
	}

	/**
	 * 初始化饼图数据
	 */
	public void setChart(ArrayList<PieEntry> pieEntries) {

		// Data is attached first so that the Y animation below has slices to animate; this call
		// also triggers a spin through operationPieChart(7).
		setPieChartData(pieEntries);

		//Y轴动画效果
		mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

		//设置图例
		Legend legend = mPieChart.getLegend();
		//隐藏图例
		legend.setEnabled(false);
		//设置放置图例放置高低
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		//设置legend放置mPieChart的右边
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		//设置legend方向为竖直
		legend.setOrientation(Legend.LegendOrientation.VERTICAL);
		//设置样式
		legend.setForm(Legend.LegendForm.DEFAULT);
		//设置形式大小
		legend.setFormSize(10);
		//设置图例形状与文本的间距
		legend.setFormToTextSpace(10f);
		//legend是否放置在mPieChar内部
		legend.setDrawInside(false);
		// The legend was disabled above, so this and the following legend settings only show if it
		// is re-enabled.
		legend.setWordWrapEnabled(true);
		//设置xEntry之间的距离
		legend.setXEntrySpace(10f);
		//设置yEntry之间的距离
		legend.setYEntrySpace(8f);
		//设置legend在y轴上的偏移
		legend.setYOffset(0f);
		//设置图例文本大小
		legend.setTextSize(14f);
		//设置图例文本颜色
		legend.setTextColor(Color.parseColor("#ff9933"));
		//不显示扇形上的标签
		mPieChart.setDrawEntryLabels(false);
		//设置扇形标签的文本颜色
		mPieChart.setEntryLabelColor(Color.WHITE);
		// Entry labels are turned off above, so this colour and size only apply if drawing of
		// entry labels is switched back on.
		mPieChart.setEntryLabelTextSize(10f);
	}


	/**
	 * 设置饼图数据
	 *
	 * @param pieEntries pieEntries
	 */
	private void setPieChartData(ArrayList<PieEntry> pieEntries) {

		// The dataset cycles through these seven colours by entry index modulo 7. For example, the
		// eighth entry (index 7) gets the first green again.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.parseColor("#25c379"));
		colors.add(Color.parseColor("#0faeff"));
		colors.add(Color.parseColor("#b42eed"));
		colors.add(Color.parseColor("#ffa401"));
		colors.add(Color.parseColor("#f86201"));
		colors.add(Color.parseColor("#f33c3e"));
		colors.add(Color.parseColor("#bdbdbd"));

		// A null label gives the dataset no legend text.
		PieDataSet pieDataSet = new PieDataSet(pieEntries, null);
		//设置扇形之间的间距
		pieDataSet.setSliceSpace(0f);
		// 设置偏移宽度
		pieDataSet.setSelectionShift(5f);
		// 添加饼的颜色
		pieDataSet.setColors(colors);

		// The data object wraps this single dataset, so operationPieChart(0) loops over exactly
		// one set.
		PieData pieData = new PieData(pieDataSet);
		//不显示扇形上的数值
		pieData.setDrawValues(false);
		// Text colour, size and the percent formatter only take effect once values are drawn
		// again, which operationPieChart(0) can toggle.
		pieData.setValueTextColor(Color.WHITE);
		pieData.setValueTextSize(10f);
		//饼图使用百分比显示
		pieData.setValueFormatter(new PercentFormatter());

		// Replacing the data clears any highlight index that may no longer exist, and invalidate
		// redraws.
		mPieChart.setData(pieData);

		//取消所有的扇形的高亮
		mPieChart.highlightValues(null);
		//更新所有的数据
		mPieChart.invalidate();

		// Code 7 spins the chart 360° from its current angle each time data is set.
		operationPieChart(7);
	}


	/**
	 * 生成饼图中心的文字样式
	 */
	private SpannableString generateCenterSpannableText(String s) {

		// The string is split into three styled parts: characters 0–14 are enlarged 1.7x, the span
		// from 14 to length−15 is grey, normal and shrunk to 0.8x, and the last 14 characters are
		// italic holo blue. For example, with length 40 the parts are 0–14, 14–25 and 26–40, so
		// index 25 gets none of these styles. Because setSpan rejects an end before the start, s
		// must be at least 29 characters long.
		SpannableString sSpannableString = new SpannableString(s);
		sSpannableString.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
		sSpannableString.setSpan(new StyleSpan(Typeface.NORMAL), 14, sSpannableString.length() - 15, 0);
		sSpannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 14, sSpannableString.length() - 15, 0);
		sSpannableString.setSpan(new RelativeSizeSpan(.8f), 14, sSpannableString.length() - 15, 0);
		sSpannableString.setSpan(new StyleSpan(Typeface.ITALIC), sSpannableString.length() - 14, sSpannableString.length(), 0);
		sSpannableString.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), sSpannableString.length() - 14, sSpannableString.length(), 0);
		return sSpannableString;
	}

	/**
	 * Code meanings: 0 toggles drawing values on every dataset, 1 toggles the hole, 2–4 animate X,
	 * Y or both over 1400 ms, 5 saves an image, 6 toggles centre text, 7 spins the chart and 8
	 * runs an eased Y animation; any other value does nothing. Code 0 reads getData(), so call
	 * setChart first.
	 */
	public void operationPieChart(int option) {
		switch (option) {
			case 0:
				for (IDataSet<?> set : (mPieChart.getData()).getDataSets())
					set.setDrawValues(!set.isDrawValuesEnabled());
				mPieChart.invalidate();
				break;
			case 1:
				if (mPieChart.isDrawHoleEnabled())
					mPieChart.setDrawHoleEnabled(false);
				else

					mPieChart.setDrawHoleEnabled(true);
				mPieChart.invalidate();
				break;
			case 2:
				mPieChart.animateX(1400);
				break;
			case 3:
				mPieChart.animateY(1400);
				break;
			case 4:
				mPieChart.animateXY(1400, 1400);
				break;
			case 5:
				// The file name carries the current time in milliseconds, so saves made at
				// different moments get distinct names.
				mPieChart.saveToPath("title" + System.currentTimeMillis(), "");
				break;
			case 6:
				if (mPieChart.isDrawCenterTextEnabled())
					mPieChart.setDrawCenterText(false);
				else
					mPieChart.setDrawCenterText(true);
				mPieChart.invalidate();
				break;
			case 7:
				// The spin runs from the current angle to that angle plus 360, so the chart ends
				// where it started; for example, from 20° it turns to 380° over 1000 ms.
				mPieChart.spin(1000, mPieChart.getRotationAngle(), mPieChart.getRotationAngle() + 360, Easing.EasingOption.EaseInCubic);
				break;
			case 8:
				mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
				break;
		}
	}

	/**
	 * Both selection callbacks are intentionally empty; registering the listener has no further
	 * effect.
	 */
	@Override
	public void onValueSelected(Entry e, Highlight h) {
	}

	@Override
	public void onNothingSelected() {
	}
}
