/*
 * Shows a monthly attendance calendar in a ViewFlipper and, below it, the clock-in records for the
 * day the user taps. Every month change (fling, tap on a spill-over cell, month picker, "this
 * month" button) follows the same path: the static jumpYear/jumpMonth are updated, a new GridView
 * and AttendanceRecordAdapter are built, and srl_wd_refresh.autoRefresh() runs onRefresh.
 * onRefresh requests that month's data, refills the shared workMap and rebinds the current grid.
 * Taps on day cells read the DayData stored in the cell's tag and rebuild ll_wd_item_view with
 * either a hint or one row per Clock entry.
 */
package com.norlaria.agent.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.Clock;
import com.norlaria.agent.bean.DayData;
import com.norlaria.agent.bean.ResultArray;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.global.Constants;
import com.norlaria.agent.global.NetUrl;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.manager.AbHttpManager;
import com.norlaria.agent.ui.adapter.AttendanceRecordAdapter;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打卡记录
 */
public class AttendanceRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Created once in setMonthData and shared by every GridView's touch listener, so it must exist
     * before the first grid receives touches.
     */
    private GestureDetector gestureDetector = null;

    private SmartRefreshLayout srl_wd_refresh;
    private ViewFlipper vf_wd_flipper;
    private TextView tv_wd_calendar;
    private LinearLayout ll_wd_item_view;

    /**
     * Always the adapter of the grid currently on screen; onRefresh and the item click handler
     * read the shown year, month and cell positions from it.
     */
    private AttendanceRecordAdapter attendanceRecordAdapter = null;
    /**
     * Replaced by addGridView on every month change; the network callback binds its new adapter to
     * whatever grid this holds at that moment.
     */
    private GridView gridView = null;
    /**
     * Today's year, month and day, captured at construction and used to reset the calendar in
     * backThisMonth and finish.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day = 0;
    private String currentDate = "";
    /**
     * Static, so the displayed month is shared by all instances of this activity; the constructor
     * and finish both reset it to the current month.
     */
    private static int jumpMonth = 0;      //当前显示的月份
    private static int jumpYear = 0;       //当前显示的年份
    /**
     * Passed as gvFlag to the month-change methods, which insert the new grid at index gvFlag + 1;
     * backThisMonth and finish set it back to 0.
     */
    private int gvFlag = 0;         //每次添加gridview到viewflipper中时给的标记
    /**
     * Holds the raw list from the last successful response; the map below holds the same entries
     * keyed by their day string.
     */
    private List<DayData> workList = new ArrayList<>();
    /**
     * The same map instance is handed to every adapter, so clearing and refilling it in onSuccess
     * changes what existing adapters see as well.
     */
    private Map<String, DayData> workMap = new HashMap<String, DayData>();
    /**
     * The day cell last highlighted, so the next tap can clear its background.
     */
    private TextView lastTextView;

    /**
     * True when lastTextView is today's cell, so the next tap restores its today styling instead
     * of leaving it blank.
     */
    private Boolean lastIsTadaView = false;

    /**
     * Grid position of the selected cell; set to -1 on month change so the first tap in a new
     * month is never treated as a repeat tap.
     */
    private int num = 0;

    /**
     * Year-month text picked in the month picker, read by the dismiss listener and
     * chooseTimeJumpMonth.
     */
    private String chooseTime = "";

    public AttendanceRecordActivity() {
        //以当前日期初始化年月日
        Date date = new Date();
        // The "yyyy-M-d" pattern has no zero padding, and each of the three dash-separated parts
        // is parsed as an int.
        currentDate = new SimpleDateFormat("yyyy-M-d").format(date);
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day = Integer.parseInt(currentDate.split("-")[2]);
        // Starting the calendar at the current month overrides any value left in the static fields
        // by an earlier instance.
        jumpYear = year_c;
        jumpMonth = month_c;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application context is kept in mContext and used for inflation and for building
        // adapters and grids.
        mContext = this.getApplicationContext();
        View view = View.inflate(mContext, R.layout.activity_attendancerecord, null);
        removeTitle();
        addViewToParentLayout(view);

        // These lookups work only because the inflated layout was attached to the activity by
        // addViewToParentLayout just above.
        srl_wd_refresh = (SmartRefreshLayout)findViewById(R.id.srl_wd_refresh);
        vf_wd_flipper = (ViewFlipper)findViewById(R.id.vf_wd_flipper);
        tv_wd_calendar = (TextView)findViewById(R.id.tv_wd_calendar);
        ll_wd_item_view = (LinearLayout)findViewById(R.id.ll_wd_item_view);

    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_wd_status_bar));
    }

    @Override
    protected void initData() {
        // Pull-to-refresh reloads the shown month; load-more is off since a month is fetched in
        // one request.
        srl_wd_refresh.setEnableRefresh(true);
        srl_wd_refresh.setEnableLoadmore(false);
        srl_wd_refresh.setOnRefreshListener(this);

        int screenW = Constants.SCREEN_WIDTH;
        ViewGroup.LayoutParams linearParams = vf_wd_flipper.getLayoutParams();
        linearParams.width = screenW;
        // Sized for six rows of seven cells; for example a 1080 px screen gives ((1080 - 10) / 7 +
        // 2) * 6 = (152 + 2) * 6 = 924 px, with integer division.
        linearParams.height = ((screenW - 10) / 7 + 2 )* 6;
        vf_wd_flipper.setLayoutParams(linearParams);

        ViewGroup.LayoutParams weekParams = findViewById(R.id.ll_wd_weekNames).getLayoutParams();
        weekParams.width = screenW;
        findViewById(R.id.ll_wd_weekNames).setLayoutParams(weekParams);

        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < 7 * 6; i++) {
            dateList.add("");
        }
        // Binds the starting month with the still-empty workMap; setMonthData below replaces this
        // adapter on a fresh grid.
        attendanceRecordAdapter = new AttendanceRecordAdapter(mContext, AttendanceRecordActivity.jumpMonth, AttendanceRecordActivity.jumpYear, day, workMap);
        // Builds the first grid and triggers the first refresh, which loads the month's records.
        setMonthData();
    }

    @Override
    protected void initOnclickListenter() {
        findViewById(R.id.iv_wd_back).setOnClickListener(this);
        findViewById(R.id.tv_wd_thisMonth).setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Whatever key BaseActivity forwards here closes the screen, going through the overridden
        // finish below.
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without a network the refresh spinner is stopped right away and the calendar keeps its
        // current data.
        if(isNetworkAvailable(mContext)) {
            StringBuffer sbf = new StringBuffer();
            sbf.append(attendanceRecordAdapter.getShowYear())
                    .append("-")
                    .append(attendanceRecordAdapter.getShowMonth());
            // The heading is built from the adapter's shown year and month joined with a dash and
            // reformatted to the year-month style.
            tv_wd_calendar.setText(DateUtils.getString(sbf.toString(),DateStyleUtils.YYYY_MM));
            setTextView("点击日期，查看当天打卡记录！");
            if (attendanceRecordAdapter != null) {
                if (StringUtil.isNotEmpty(attendanceRecordAdapter.getShowYear()) && StringUtil.isNotEmpty(attendanceRecordAdapter.getShowMonth())) {
                    // A request is sent only when the adapter reports a non-empty year and month.
                    getRequestMonthData(attendanceRecordAdapter.getShowYear(), attendanceRecordAdapter.getShowMonth());
                }
            }
        } else{
            // finishRefresh is required on every path, otherwise the refresh header stays
            // spinning.
            srl_wd_refresh.finishRefresh();
        }
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            // A horizontal fling of more than 120 px decides the direction; for example a drag
            // from x=500 to x=300 gives 200 > 120 and shows the next month, while vertical
            // velocity is ignored.
            if (e1.getX() - e2.getX() > 120) {
                //像左滑动
                enterNextMonth(0);
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                //向右滑动
                enterPrevMonth(0);
                return true;
            } else {
                return false;
            }

        }

    }

    /**
     * 把月历添加到viewfipper中
     * @param gvFlag
     */
    private void enterNextMonth(int gvFlag) {

        // The new grid is created before the month changes, and the adapter below is built for the
        // updated month.
        addGridView();      //添加一层gridView

        // December rolls over to January of the next year; any other month just increments.
        if (AttendanceRecordActivity.jumpMonth==12) {
            jumpMonth = 1;
            jumpYear++;
        } else{
            jumpMonth++;
        }
        // Reset so a tap at the same position in the new month still counts as a new selection.
        num=-1;
        attendanceRecordAdapter = new AttendanceRecordAdapter(mContext,AttendanceRecordActivity.jumpMonth, AttendanceRecordActivity.jumpYear, day,workMap);
        gridView.setAdapter(attendanceRecordAdapter);
        //添加一个gridview
        vf_wd_flipper.addView(gridView, gvFlag + 1);

        //设置切换动画
        vf_wd_flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
        vf_wd_flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));

        // With gvFlag 0 the flipper holds the old grid at index 0 and the new one at index 1;
        // showNext animates to index 1 and removing index 0 leaves only the new grid.
        this.vf_wd_flipper.showNext();
        vf_wd_flipper.removeViewAt(0);
        // autoRefresh invokes onRefresh, which updates the heading and fetches the new month's
        // records.
        srl_wd_refresh.autoRefresh();
    }

    /**
     * 把月历添加到viewfipper中
     * @param gvFlag
     */
    private void jumpAfterMonth(int gvFlag	) {
        // Unlike enterNextMonth it leaves jumpYear/jumpMonth alone and uses the values the caller
        // has already set, with the same left-push animation.
        addGridView();      //添加一层gridView
        attendanceRecordAdapter = new AttendanceRecordAdapter(mContext,AttendanceRecordActivity.jumpMonth, AttendanceRecordActivity.jumpYear, day,workMap);
        gridView.setAdapter(attendanceRecordAdapter);
        //添加一个gridview
        vf_wd_flipper.addView(gridView, gvFlag + 1);

        //设置切换动画
        vf_wd_flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
        vf_wd_flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_left_out));

        this.vf_wd_flipper.showNext();
        vf_wd_flipper.removeViewAt(0);
        srl_wd_refresh.autoRefresh();
    }

    /**
     * 把月历添加到viewfipper中
     * @param gvFlag
     */
    private void enterPrevMonth(int gvFlag) {
        addGridView();      //添加一层gridView
        // January rolls back to December of the previous year.
        if (AttendanceRecordActivity.jumpMonth==1) {
            jumpMonth = 12;
            jumpYear--;
        } else {
            jumpMonth--;
        }
        num=-1;
        attendanceRecordAdapter = new AttendanceRecordAdapter(mContext, AttendanceRecordActivity.jumpMonth, AttendanceRecordActivity.jumpYear, day,workMap);
        gridView.setAdapter(attendanceRecordAdapter);
        //添加一个gridview
        vf_wd_flipper.addView(gridView, gvFlag + 1);

        //设置切换动画
        vf_wd_flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
        vf_wd_flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));

        // Showing previous from index 0 wraps to the last child, the new grid at index 1, before
        // the old grid at index 0 is removed.
        this.vf_wd_flipper.showPrevious();

        vf_wd_flipper.removeViewAt(0);
        srl_wd_refresh.autoRefresh();
    }

    /**
     * 把月历添加到viewfipper中
     * @param gvFlag
     */
    private void jumpAheadMonth(int gvFlag) {
        addGridView();      //添加一层gridView

        // Uses the month already set by chooseTimeJumpMonth and the right-push animation of
        // enterPrevMonth, without changing jumpYear/jumpMonth.
        attendanceRecordAdapter = new AttendanceRecordAdapter(mContext, AttendanceRecordActivity.jumpMonth, AttendanceRecordActivity.jumpYear, day,workMap);
        gridView.setAdapter(attendanceRecordAdapter);
        //添加一个gridview
        vf_wd_flipper.addView(gridView, gvFlag + 1);

        //设置切换动画
        vf_wd_flipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
        vf_wd_flipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));

        this.vf_wd_flipper.showPrevious();

        vf_wd_flipper.removeViewAt(0);
        srl_wd_refresh.autoRefresh();
    }

    private void chooseTime () {
        //隐藏软键盘
        Utils.closeInPut(AttendanceRecordActivity.this);
        //时间选择器

        TimePickerView pvTime = new TimePickerView.Builder(AttendanceRecordActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted as year-month; a result containing "1900" is not
                // shown or stored.
                String dateTime = DateUtils.toFormatTime(date, "yyyy-MM");
                if (!dateTime.contains("1900")) {
                    tv_wd_calendar.setText(dateTime);
                    chooseTime = dateTime;
                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择月份")//标题文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(getResources().getColor(R.color.green_style))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.green_style))//取消按钮文字颜色
                .build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
        // The jump happens only after the picker closes, and only when a non-empty value without
        // "1900" was picked.
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (!chooseTime.contains("1900")) {
                    if (StringUtil.isNotEmpty(chooseTime)) {
                        chooseTimeJumpMonth();
                    }
                }
            }
        });

    }

    /**
     * 月份选择器事件回调
     */
    public void chooseTimeJumpMonth() {
        // The picked year-month text is reformatted and its year and month are read back as ints.
        int y = DateUtils.getYear(DateUtils.getString(chooseTime, DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        int m  = DateUtils.getMonth(DateUtils.getString(chooseTime, DateStyleUtils.YYYY_MM_DD_HH_MM_SS));
        // Nothing reloads when the picked month is the one already shown; a result of 0 for year
        // or month also skips the jump.
        if(!(jumpYear == y && jumpMonth ==m)) { //不是同一个年月份才加载
            if (y != 0 && m != 0) {
                attendanceRecordAdapter = null;
                num = -1;
                // A later month animates forward; for example showing month 5 and picking month 8
                // of the same year calls jumpAfterMonth.
                if (jumpYear < y || (jumpYear == y && jumpMonth < m)) {
                    jumpYear = y;
                    jumpMonth = m;
                    jumpAfterMonth(0);
                } else {
                    // An earlier year, or the same year with an earlier month, animates backward
                    // through jumpAheadMonth.
                    if (jumpYear > y) {
                        jumpYear = y;
                        jumpMonth = m;
                        jumpAheadMonth(0);
                    } else if (jumpYear == y && jumpMonth > m) {
                        jumpYear = y;
                        jumpMonth = m;
                        jumpAheadMonth(0);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wd_back: //返回
                finish();
                break;
            case R.id.tv_wd_thisMonth: //返回本月
                backThisMonth();
                break;
        }
    }

    /**
     * 返回最新月份数据
     */
    public void backThisMonth(){
        // Unlike the single-step moves this rebuilds the flipper from scratch via setMonthData,
        // with no slide animation.
        attendanceRecordAdapter = null;
        num = -1;
        jumpYear = year_c;
        jumpMonth = month_c;
        gvFlag = 0; //当前展示的日历的位置

        setMonthData();
    }

    @Override
    public void finish() {
        // The static month fields outlive the activity, so they are reset here before closing.
        attendanceRecordAdapter = null;
        num = 0;
        jumpYear = year_c;
        jumpMonth = month_c;
        gvFlag = 0; //当前展示的日历的位置
        super.finish();
    }

    /**
     * 请求日历数据
     *
     * @param year
     * @param month
     */
    private void getRequestMonthData(String year, String month) {

        // Posts a JSON body holding the year and month strings to the calendar list URL.
        String url = NetUrl.GET_CALENDAR_LIST;
        JSONObject object = new JSONObject();
        try {
            object.put("year", year);
            object.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks end by calling finishRefresh on the refresh layout.
        AbHttpManager.getInstance().post(mContext, url, object, true, new AbHttpResponseListenerInterface() {

            @Override
            public void onSuccess(String content) {
                try {
                    ResultArray<DayData> result = JSON.parseObject(content.toString(),
                            new TypeToken<ResultArray<DayData>>() {
                            }.getType());

                    // Cleared before the result is checked, so a response without a result or list
                    // leaves the calendar with no records.
                    workList.clear();
                    workMap.clear();
                    if (result.getResult() != null) {
                        if (result.getResult().getList() != null) {
                            workList = result.getResult().getList();

                            // Entries with an empty day are skipped; when two entries share a day,
                            // the later one replaces the earlier in the map.
                            for (DayData work : workList) {
                                if (StringUtil.isNotEmpty(work.getDay())) {
                                    workMap.put(work.getDay(), work);

                                }
                            }
                            // Rebinding the current grid with a new adapter is what makes the
                            // loaded records appear in the cells.
                            attendanceRecordAdapter = new AttendanceRecordAdapter(mContext, AttendanceRecordActivity.jumpMonth, AttendanceRecordActivity.jumpYear, day, workMap);
                            gridView.setAdapter(attendanceRecordAdapter);
                        }
                    }
                } catch (Exception e) {
                }
                // Placed after the try/catch so the spinner stops even when parsing throws.
                srl_wd_refresh.finishRefresh();


            }

            @Override
            public void onFailure() {
                // A failed request only stops the spinner; the earlier map contents stay in place.
                srl_wd_refresh.finishRefresh();
            }
        });
    }

    /**
     * 刷新月数据
     */
    public void setMonthData() {
        // Created once and reused for every later grid.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(mContext, new MyGestureListener());
        }
        // Drops any grids left from earlier navigation so the flipper holds only the new grid at
        // index 0.
        vf_wd_flipper.removeAllViews();
        addGridView();
        attendanceRecordAdapter = new AttendanceRecordAdapter(mContext, AttendanceRecordActivity.jumpMonth, jumpYear, day,workMap);
        gridView.setAdapter(attendanceRecordAdapter);
        vf_wd_flipper.addView(gridView, 0);
        srl_wd_refresh.autoRefresh();
    }

    /**
     * 创建日历的列表
     */
    private void addGridView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every call builds a new seven-column grid and stores it in gridView; the caller attaches
        // it to the flipper and binds an adapter.
        gridView = new GridView(mContext);

        //设置展示的列数量
        gridView.setNumColumns(7);
        //设置每列的宽度
        gridView.setColumnWidth(40);
        //设置GridView的重心
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        //设置选中的背景透明
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //设置垂直内间距
        gridView.setVerticalSpacing(1);
        //设置水平内间距
        gridView.setHorizontalSpacing(1);

        // Forwarding touches lets a horizontal fling on the calendar change the month.
        gridView.setOnTouchListener(new View.OnTouchListener() {

            //将gridview中的触摸事件回传给gestureDetector

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView dateData = (TextView) view.findViewById(R.id.tv_ic_day);//取数据
                DayData work = null;
                // The adapter may tag the day text with its DayData; without a tag the cell shows
                // the "no records" hint.
                if (dateData.getTag() != null) {
                    work = (DayData) dateData.getTag();
                }
                int startPosition = attendanceRecordAdapter.getStartPositon();
                int endPosition =  attendanceRecordAdapter.getEndPosition();
                // Cell positions are compared with the adapter's start and end positions, both
                // offset by 7. For example with start 3 and end 33, position 20 passes both tests
                // (3 <= 27, 20 <= 26) and selects the day. Position 30 fails the second test, so
                // the later branch with position >= end - 7 moves to the next month. A position
                // with start >= position + 7 moves to the previous month.
                if (startPosition <= position + 7 && position <= endPosition - 7) {
                    // The first ten characters of "yyyy-MM-dd HH:mm:ss" are the date part, which
                    // is compared with the tapped cell's formatted tag.
                    String today=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())).substring(0, 10);

                    // Tapping the already selected cell again does nothing.
                    if(num != position) {

                        if(lastTextView != null){
                            lastTextView.setBackgroundResource(0);
                        }

                        // The previous selection was today's cell, so its green text and today
                        // background are put back.
                        if(lastIsTadaView){
                            lastTextView.setTextColor(mContext.getResources().getColor(R.color.green_style));
                            lastTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.today));
                            lastIsTadaView=false;
                        }

                        // The tapped cell's date comes from the view's own tag, reformatted so it
                        // can be compared as a string with today.
                        String thisDate =  DateUtils.getString(view.getTag().toString(), DateStyleUtils.YYYY_MM_DD_DH);
                        if(thisDate.equals(today)){
                            dateData.setTextColor(mContext.getResources().getColor(R.color.white));
                            lastIsTadaView = true;
                        }
                        // Every selected cell gets the selection background; today's cell also
                        // switches to white text.
                        dateData.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar_other_day));

                        lastTextView = dateData;
                        num=position;

                        // A day with a DayData holding one or more Clock entries lists them;
                        // otherwise the hint is shown.
                        if(work!=null){
                            if(work.getList().size() >0) {

                                setItemMsg(work.getList());
                            } else {
                                setTextView("暂无当前天打卡记录");
                            }
                        }else{
                            setTextView("暂无当前天打卡记录");
                        }
                    }
                    String thisDate = (String) view.getTag();
                } else if (startPosition >= position + 7 && position <= endPosition - 7) {
                    //点击左侧月向后退
                    enterPrevMonth(gvFlag);
                } else if (startPosition <= position + 7 && position >= endPosition - 7) {
                    //点击右侧多于月出现在前进
                    enterNextMonth(gvFlag);
                }
            }
        });
        // Full width and wrap-content height.
        gridView.setLayoutParams(params);

    }

    private void setTextView(String text) {
        // Replaces whatever the detail area held with one centered hint line.
        ll_wd_item_view.removeAllViews();
        TextView tvTitle = new TextView(mContext);

        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setTextSize(13.0f);
        // Top padding comes from the px_100 dimension through getCount.
        tvTitle.setPadding(20, getCount(R.dimen.px_100), 20, 10);
        tvTitle.setText(text);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        ll_wd_item_view.addView(tvTitle);
    }

    private void setItemMsg (List<Clock> msgList) {
        // One inflated row per Clock, added in list order after the old rows are removed.
        ll_wd_item_view.removeAllViews();
        for (Clock clock:msgList) {
            View view = View.inflate(mContext, R.layout.punchclock_item, null);
            TextView tv_si_qiandao_time = (TextView) view.findViewById(R.id.tv_si_qiandao_time);
            TextView tv_si_state = (TextView) view.findViewById(R.id.tv_si_state);
            TextView tv_si_dizhi = (TextView) view.findViewById(R.id.tv_si_dizhi);
            // An empty address is shown with the "none" placeholder text.
            if (StringUtil.isNotEmpty(clock.getAddress())) {
                tv_si_dizhi.setText("位置: " + clock.getAddress().toString());
            } else {
                tv_si_dizhi.setText("位置: " + "暂无");
            }
            String str = "";
            // Type "1" is regular work, "2" field work, "3" leave and "5" a correction punch;
            // status "1" means on-duty and "2" off-duty.
            if ("1".equals(clock.getType())) {// 上班
                // For regular work, "1" is normal (green), "2" missing punch, "3" late and "4"
                // early leave (orange); an unmatched code leaves the text empty and the background
                // as in the layout.
                switch (clock.getCurrentTypeStatus()) {
                    case "1": // 正常
                        if ("1".equals(clock.getStatus())) {  //上班状态
                            str = "正常上班";
                        } else if ("2".equals(clock.getStatus())) { // 下班状态
                            str = "正常下班";
                        }
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_green);
                        break;
                    case "2": // 缺卡
                        if ("1".equals(clock.getStatus())) {  //上班状态
                            str = "上班缺卡";
                        } else if ("2".equals(clock.getStatus())) { // 下班状态
                            str = "下班缺卡";
                        }
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                    case "3": // 迟到
                        str = "上班迟到";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);

                        break;
                    case "4": // 早退
                        str = "下班早退";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                }

            } else if ("2".equals(clock.getType())) { // 外勤
                // Field work has no missing-punch case; normal is blue and late or early leave is
                // orange.
                switch (clock.getCurrentTypeStatus()) {
                    case "1": // 正常
                        if ("1".equals(clock.getStatus())) {  //上班状态
                            str = "外勤上班";
                        } else if ("2".equals(clock.getStatus())) { // 下班状态
                            str = "外勤下班";
                        }
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_blue);

                        break;
                    case "3": // 迟到
                        str = "外勤迟到";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);

                        break;
                    case "4": // 早退
                        str = "外勤早退";
                        tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
                        break;
                }
            } else if ("3".equals(clock.getType())) { // 请假
                // Leave punches are labelled as leave start or end by status and are always
                // orange.
                if ("1".equals(clock.getStatus())) {  //上班状态
                    str = "请假开始";
                } else if ("2".equals(clock.getStatus())) { // 下班状态
                    str = "请假结束";
                }
                tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
            } else if ("5".equals(clock.getType())) { // 补卡
                // Correction punches are labelled on-duty or off-duty by status and are always
                // orange.
                if ("1".equals(clock.getStatus())) {  //上班状态
                    str = "上班补卡";
                } else if ("2".equals(clock.getStatus())) { // 下班状态
                    str = "下班补卡";
                }
                tv_si_state.setBackgroundResource(R.drawable.background_workstate_orange);
            }
            // str stays empty when neither the type nor the status matched any case above.
            tv_si_state.setText(str);

            // The punch time is shown as hours and minutes, or the "none" placeholder when no
            // apply date is set.
            if (StringUtil.isNotEmpty(clock.getApplyDate())) {
                tv_si_qiandao_time.setText(DateUtils.getString(clock.getApplyDate(), DateStyleUtils.HH_MM));
            } else {
                tv_si_qiandao_time.setText("暂无" );
            }

            ll_wd_item_view.addView(view);
        }
    }

}
