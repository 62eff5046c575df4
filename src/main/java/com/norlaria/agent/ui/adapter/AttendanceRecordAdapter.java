/*
 * Builds the 42-cell month grid for a calendar GridView and renders each cell. getCalendar uses
 * SpecialCalendar to get the month's length, the weekday of its first day and the lengths of the
 * neighbouring months, then getweek fills dayNumber with "day.lunar" strings. The grid holds
 * trailing days of the previous month, the month itself, then leading days of the next month.
 * getView turns each entry into a square cell showing the day numeral over the lunar text. For
 * in-month cells it also highlights today and picks a status dot from workMap, looked up by the
 * formatted date. The constructor fills the grid, so getView and the position getters rely on that
 * having run.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.DayData;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.LunarCalendar;
import com.norlaria.agent.utils.SpecialCalendar;
import com.norlaria.agent.utils.StringUtil;

import java.util.Map;

public class AttendanceRecordAdapter extends BaseAdapter {
	private boolean isLeapyear = false; // 是否为闰年
	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 某月第一天是星期几
	private int lastDaysOfMonth = 0; // 上一个月的总天数
	private int nextDaysOfMonth = 0; // 下一个月的总天数
	/**
	 * Six weeks of seven cells; getCount returns dayNumber.length, so the grid always has 42 cells
	 * whatever the month.
	 */
	private int dayLength = 42;
	private String[] dayNumber = new String[42]; // 一个gridview中的日期存入此数组中
	private SpecialCalendar sc = null;
	private LunarCalendar lc = null;

	private Context context;
	private Resources res = null;
	private String currentYear = "";
	private String currentMonth = "";
	private String showYear = "";
	private String showMonth = "";
	private String animalsYear = "";
	private String leapMonth = "";// 闰哪一个月
	private String cyclical = "";// 天干地支
	/**
	 * Keyed by the date string getView builds in the YYYY_MM_DD_DH style; each value's status code
	 * selects the dot drawn under the day.
	 */
	private Map<String, DayData> workMap;

	/**
	 * Year and month are kept as strings because getView concatenates them into date keys; the
	 * grid is computed before the adapter is returned.
	 */
	public AttendanceRecordAdapter(Context ctx, int month, int year, int selectPosition, Map<String, DayData> workMap) {
		context = ctx;
		this.workMap = workMap;
		sc = new SpecialCalendar();
		lc = new LunarCalendar();
		res = context.getResources();

		currentYear = String.valueOf(year); // 得到跳转到的年份
		currentMonth = String.valueOf(month); // 得到跳转到的月份
		getCalendar(year, month);
	}

	@Override
	public int getCount() {
		return dayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View inView, ViewGroup viewGroup) {
		View itemView = View.inflate(context, R.layout.item_calendar, null);
		RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl_ic_parnet);
		TextView tv = (TextView) itemView.findViewById(R.id.tv_ic_day);
		ImageView iv = (ImageView) itemView.findViewById(R.id.iv_ic_status);

		// Square cells sized from the screen width less 10, split over 7 columns, e.g. 1080 gives
		// 1070 / 7 = 152 for both width and height.
		int leng = (Constants.SCREEN_WIDTH - 10) / 7;
		ViewGroup.LayoutParams params = rl.getLayoutParams();
		params.width = leng;
		params.height = leng;
		rl.setLayoutParams(params);

		// Entries look like "5.x"; index 0 is the day, and index 1 is the lunar text up to any
		// further dot.
		String day = dayNumber[position].split("\\.")[0];//取dayNumber中日期的整型
		String dayNumShow = dayNumber[position].split("\\.")[1];//取dayNumber中日期的中文

		//使用SpannableString可以根据字符串改变单个或多个字符的式样
		SpannableString sp = new SpannableString(day + "\n" + dayNumShow);
		// The day numeral is bold at 1.2× size.
		sp.setSpan(new StyleSpan(Typeface.BOLD), 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//修改字体样式为粗体
		// The newline takes the dot's place one for one, so the spanned text has the same length
		// as the dayNumber entry, and the lunar span below can end at that entry's length.
		sp.setSpan(new RelativeSizeSpan(1.2f), 0, day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (null != dayNumShow || dayNumShow != "") {
			sp.setSpan(new RelativeSizeSpan(0.75f), day.length() + 1, dayNumber[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		tv.setText(sp);

		String date = "";
		try {
			// Every cell uses the shown year and month, including neighbour-month cells; a
			// formatting failure is swallowed and can leave date empty, so no today or dot match
			// is found.
			itemView.setTag(DateUtils.getString(currentYear + "-" + currentMonth + "-" + day, DateStyleUtils.YYYY_MM_DD_CN));
			date = DateUtils.getString(currentYear + "-" + currentMonth + "-" + day, DateStyleUtils.YYYY_MM_DD_DH);
		} catch (Exception e) {
		}

		// Only in-month positions are styled, e.g. dayOfWeek 3 with 30 days covers positions 3 to
		// 32.
		if (dayOfWeek + daysOfMonth > position && position >= dayOfWeek) {
			if (DateUtils.getThisDate().equals(date)) {
				tv.setTextColor(res.getColor(R.color.green_style));
				tv.setBackgroundDrawable(res.getDrawable(R.drawable.today));//s使用今日日期掉用drawable/today文件作为背景设置

			} else {
				tv.setTextColor(Color.WHITE);//非今日日期字体颜色为白色
			}

			// A status code selects a blue dot, a yellow dot or no image. The DayData is kept in
			// the day text view's tag.
			if (workMap != null && workMap.size() > 0) {
				DayData dayData = workMap.get(date);
				if (dayData != null && StringUtil.isNotEmpty(dayData.getCurrentTypeStatus())) {
					switch (dayData.getCurrentTypeStatus()) {
						case "1": iv.setImageResource(R.drawable.blue_dots); break;
						case "2":
						case "3":
						case "4":
						case "5":
						case "7":
						case "8": iv.setImageResource(R.drawable.yellow_dots); break;
						case "6":
						case "9":
						case "10": iv.setImageResource(0); break;
						default : iv.setImageResource(0); break;
					}
					tv.setTag(dayData);
				} else {
					iv.setImageResource(0);
				}
			}

		}

		return itemView;
	}

	/**
	 * Neighbour-month lengths reuse the shown year's leap flag; getweek must follow so dayNumber
	 * matches these values.
	 */
	public void getCalendar(int year, int month) {
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		nextDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month + 1); // 下一个月的总天数
		getweek(year, month);
	}

	// 计算gridview中显示的日历
	// 此方法计算出了gridview中每个item显示的值
	private void getweek(int year, int month) {
		// Counts the next month's leading days, starting at 1.
		int j = 1;
		String lunarDay = "";

		for (int i = 0; i < dayLength; i++) {
			// 这一天的阴历
			if (i < dayOfWeek) { // 前一个月
				// First previous-month day shown, e.g. a 31-day previous month with dayOfWeek 3
				// gives 29, so cells 0 to 2 hold 29, 30 and 31.
				int temp = lastDaysOfMonth - dayOfWeek + 1;
				lunarDay = lc.getLunarDate(year, month - 1, temp + i, false);
				dayNumber[i] = (temp + i) + "." + lunarDay;

			} else if (i < daysOfMonth + dayOfWeek) { // 本月
				// Position dayOfWeek becomes day 1.
				String day = String.valueOf(i - dayOfWeek + 1); // 得到的日期

				lunarDay = lc.getLunarDate(year, month, i - dayOfWeek + 1, false);
				dayNumber[i] = (i - dayOfWeek + 1) + "." + lunarDay;

				// 取得当前的年月
				setShowYear(String.valueOf(year));
				// Rewritten with the same values for every in-month cell, so afterwards the
				// getters report the shown year's values.
				setShowMonth(String.valueOf(month));

				setAnimalsYear(lc.animalsYear(year));
				setLeapMonth(lc.leapMonth == 0 ? "" : String.valueOf(lc.leapMonth));
				setCyclical(lc.cyclical(year));
			} else { // 下一个月
				lunarDay = lc.getLunarDate(year, month + 1, j, false);
				dayNumber[i] = (j) + "." + lunarDay;//为dayNumber[]数组赋值，此数组用于前台的日期展示
				j++;
			}
		}

		String abc = "";
		for (int i = 0; i < dayLength; i++) {
			abc = abc + dayNumber[i] + ":";
		}
	}

	/**
	 * Returns the raw "day.lunar" entry, not just the numeral.
	 */
	public String getDateByClickItem(int position) { //在前台点击日期时调用此功能用来取dayNumber[]数组中对应的日期
		return dayNumber[position];
	}

	public int getStartPositon() {
		// Shifted by 7 from grid indices, e.g. dayOfWeek 3 returns 10.
		return dayOfWeek + 7;
	}

	public int getEndPosition() {
		// With dayOfWeek 3 and 30 days: 3 + 30 + 7 - 1 = 39.
		return (dayOfWeek + daysOfMonth + 7) - 1;
	}

	public String getShowYear() {
		return showYear;
	}

	public void setShowYear(String showYear) {
		this.showYear = showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}

	public void setShowMonth(String showMonth) {
		this.showMonth = showMonth;
	}

	public String getAnimalsYear() {
		return animalsYear;
	}

	public void setAnimalsYear(String animalsYear) {
		this.animalsYear = animalsYear;
	}

	public String getLeapMonth() {
		return leapMonth;
	}

	public void setLeapMonth(String leapMonth) {
		this.leapMonth = leapMonth;
	}

	public String getCyclical() {
		return cyclical;
	}

	public void setCyclical(String cyclical) {
		this.cyclical = cyclical;
	}
}
