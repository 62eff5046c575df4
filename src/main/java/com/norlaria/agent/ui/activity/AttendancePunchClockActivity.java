/*
 * Hosts three tab pages (punch clock, leave application and leave statistics) in a
 * CustomViewPager, with a row of icon and label pairs acting as the tab bar. initView inflates the
 * layout and finds the views. initData reads the starting tab and a sub-page index from the intent
 * extras, puts the three fragments into fragmentList and shows the starting tab through
 * chooseViewPager. Every tab switch goes through chooseViewPager, which highlights the new icon
 * and label, greys the old ones using the shared fields position, imageView and textView, and then
 * records the new position. The two leave tabs open only once clockStyle holds a non-empty id, and
 * clockStyle is set from outside through setClockStyle.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.ClockStyle;
import com.norlaria.agent.ui.fragment.ApplyLeaveFragment;
import com.norlaria.agent.ui.fragment.LeaveStatisticsFragment;
import com.norlaria.agent.ui.fragment.PunchClockFragment;
import com.norlaria.agent.ui.widget.CustomViewPager;
import com.norlaria.agent.utils.Anim;
import com.norlaria.agent.utils.StringUtil;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AttendancePunchClockActivity extends BaseActivity {

    /**
     * Attendance style shared with the fragments; onClick and getClockStyle treat it as usable
     * only when it is non-null and its id is non-empty.
     */
    private ClockStyle clockStyle;

    private ImageView iv_cow_clock_in;  //考勤打卡ImageView
    private TextView tv_cow_clock_in;   //考勤打卡TextView
    private ImageView iv_cow_apply_for; //申请请假ImageView
    private TextView tv_cow_apply_for;  //申请请假TextView
    private ImageView iv_cow_counting;  //请假统计ImageView
    private TextView tv_cow_counting;   //请假统计TextView
    private CustomViewPager vp_cow_viewpager;//ViewPager

    private PunchClockFragment punchClockFragment; //打卡
    private ApplyLeaveFragment applyLeaveFragment;//申请请假
    private LeaveStatisticsFragment leaveStatisticsFragment;//请假统计

    private List<Fragment> fragmentList = new ArrayList<>();//Fragment的List

    /**
     * Index of the tab being shown (0, 1 or 2); modifyImageView relies on it still holding the
     * previous tab while chooseViewPager runs.
     */
    private int position=0;//记录位置

    /**
     * setTextViewColor turns this label gray before it highlights the new one.
     */
    private TextView textView;//上一个TextView

    /**
     * modifyImageView swaps this icon to its gray drawable when a different tab is chosen.
     */
    private ImageView imageView;//上一个ImageView

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext=getApplicationContext();
        View view=View.inflate(mContext, R.layout.activity_attendancepunchclock,null);
        /**
         * 隐藏标题
         */
        removeTitle();
        addViewToParentLayout(view);

        iv_cow_clock_in=(ImageView) view.findViewById(R.id.iv_cow_clock_in);
        tv_cow_clock_in=(TextView)view.findViewById(R.id.tv_cow_clock_in);
        iv_cow_apply_for=(ImageView)view.findViewById(R.id.iv_cow_apply_for);
        tv_cow_apply_for=(TextView)view.findViewById(R.id.tv_cow_apply_for);
        iv_cow_counting=(ImageView)view.findViewById(R.id.iv_cow_counting);
        tv_cow_counting=(TextView)view.findViewById(R.id.tv_cow_counting);
        vp_cow_viewpager=(CustomViewPager)findViewById(R.id.vp_cow_viewpager);
    }

    @Override
    protected void initTitleBar( ) {

    }

    @Override
    protected void initData() {
        // Sub-page index passed to applyLeaveFragment; it stays 0 when the "page" extra is
        // missing.
        int pos = 0;
        // If the intent has no extras, getExtras() returns null and the call throws; the empty
        // catch then leaves position and pos at 0, so the punch clock tab opens. A missing key
        // also makes getInt return 0.
        try {
            //获取上一页面传过来的参数
            position = getIntent().getExtras().getInt("position");
            pos = getIntent().getExtras().getInt("page");
        }catch (Exception e){
        }

        //初始化fragment
        punchClockFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_cow_viewpager, 0, new PunchClockFragment());
        // The indices 0, 1 and 2 passed to Utils.restoredPage match the order in which the
        // fragments are added to fragmentList, and so their ViewPager positions.
        applyLeaveFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_cow_viewpager, 1, new ApplyLeaveFragment());
        leaveStatisticsFragment = Utils.restoredPage(getSupportFragmentManager(), R.id.vp_cow_viewpager, 2, new LeaveStatisticsFragment());

        applyLeaveFragment.setPageIndex(pos);

        //添加fragment
        fragmentList.add(punchClockFragment);
        fragmentList.add(applyLeaveFragment);
        fragmentList.add(leaveStatisticsFragment);

        //设置ViewPager的Adapter
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                //返回Fragment对象
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                //返回Fragment个数
                return fragmentList.size();
            }
        };

        // There are only three pages, so the offscreen limit of 4 set next covers all of them and
        // the pager keeps each page loaded while tabs switch.
        vp_cow_viewpager.setAdapter(fragmentPagerAdapter);
        //设置缓存页面数
        vp_cow_viewpager.setOffscreenPageLimit(4);
        //判断显示的页面
        if (position == 0) {
            // Setting imageView and textView to the starting tab first means the following
            // chooseViewPager call finds the same views already recorded and greys nothing. Tabs 1
            // and 2 also get setInitLoading(true) on their fragment.
            imageView = iv_cow_clock_in;
            textView = tv_cow_clock_in;
        } else if (position == 1) {
            imageView = iv_cow_apply_for;
            textView = tv_cow_apply_for;
            applyLeaveFragment.setInitLoading(true);
        } else if (position == 2) {
            imageView = iv_cow_counting;
            textView = tv_cow_counting;
            leaveStatisticsFragment.setInitLoading(true);
        }

        //显示页面
        chooseViewPager(position);
    }

    @Override
    protected void initOnclickListenter() {
        findViewById(R.id.ll_cow_clock_in).setOnClickListener(this);
        findViewById(R.id.ll_cow_apply_for).setOnClickListener(this);
        findViewById(R.id.ll_cow_counting).setOnClickListener(this);
    }

    /**
     * The back key closes the leave statistics drawer if it is open, and finishes the activity
     * only when the drawer is already closed.
     */
    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        //判断抽屉是否打开
        if (leaveStatisticsFragment.isDrawerOpen()) {
            leaveStatisticsFragment.closeDrawer();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 设置考勤样式
     * @param clockStyle
     */
    public void setClockStyle(ClockStyle clockStyle){
        this.clockStyle = clockStyle;
    }

    /**
     * 获取考勤样式
     * @return
     */
    public ClockStyle getClockStyle() {
        // Returns clockStyle as it is; when it lacks a non-empty id, punchClockFragment.getStyle()
        // is called first, and the same unchanged value is still returned.
        if (clockStyle != null && StringUtil.isNotEmpty(clockStyle.getId())){
        } else {
            punchClockFragment.getStyle();
        }
        return clockStyle;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_cow_clock_in: //打卡
                chooseViewPager(0);
                break;
            case R.id.ll_cow_apply_for:  //申请请假
                // The leave tabs switch only when clockStyle has a non-empty id; otherwise
                // punchClockFragment.getStyle() is called and the current tab stays on screen.
                if (clockStyle != null && StringUtil.isNotEmpty(clockStyle.getId())){
                    chooseViewPager(1);
                }else{
                    punchClockFragment.getStyle();
                }
                break;
            case R.id.ll_cow_counting: //请假统计
                if (clockStyle != null && StringUtil.isNotEmpty(clockStyle.getId())){
                    chooseViewPager(2);
                }else{
                    punchClockFragment.getStyle();
                }
                break;
        }
    }


    /**
     * viewpager选择
     *
     * @param index 选择项
     */
    private void chooseViewPager(int index) {

        // Each branch sets the tab's green drawable, recolours its label, greys the previous icon
        // and plays Anim.jellyElastanAnim on the tab's container. position is assigned only after
        // these steps, so modifyImageView still sees the old tab. An index outside 0 to 2 skips
        // all of this but is still passed to setCurrentItem and stored in position.
        if (index == 0){ //考勤打卡
            //设置ImageView
            iv_cow_clock_in.setImageResource(R.drawable.clock_in_green);
            //设置TextView颜色
            setTextViewColor(tv_cow_clock_in);
            //更改上一个ImageView
            modifyImageView(iv_cow_clock_in);
            Anim.jellyElastanAnim(findViewById(R.id.ll_cow_clock_in));
        } else if (index == 1) { //申请请假
            iv_cow_apply_for.setImageResource(R.drawable.apply_for_green);
            setTextViewColor(tv_cow_apply_for);
            modifyImageView(iv_cow_apply_for);
            Anim.jellyElastanAnim(findViewById(R.id.ll_cow_apply_for));
        } else if (index == 2) { //请假统计
            iv_cow_counting.setImageResource(R.drawable.counting_green);
            setTextViewColor(tv_cow_counting);
            modifyImageView(iv_cow_counting);
            Anim.jellyElastanAnim(findViewById(R.id.ll_cow_counting));
        }
        //设置显示页面
        vp_cow_viewpager.setCurrentItem(index);
        //记录位置
        position = index;
    }

    /**
     * 设置颜色
     *
     * @param textView1
     */
    private void setTextViewColor(TextView textView1) {
        // textView is null only when initData saw a position outside 0 to 2. When it is the same
        // view as textView1, it is greyed and then turned green again at once.
        if (textView != null) {
            //上一个TextView设置为灰色
            textView.setTextColor(getResources().getColor(R.color.gray));
        }
        //设置当前TextView颜色
        textView1.setTextColor(getResources().getColor(R.color.green_new));
        //赋值当前TextView
        textView = textView1;
    }

    /**
     * 更改变暗前一个ImageView
     *
     * @param imageView1 当前ImageView
     */
    private void modifyImageView(ImageView imageView1) {
        // Example: showing tab 1 and tapping tab 0 gives imageView == iv_cow_apply_for with
        // position still 1, so that icon gets apply_for_gray before imageView becomes
        // iv_cow_clock_in. Choosing the current tab again leaves its icon green because the two
        // views are equal.
        if (imageView != null) {
            if (imageView1 != imageView){
                if (position == 0) {
                    imageView.setImageResource(R.drawable.clock_in_gray);
                } else if (position == 1) {
                    imageView.setImageResource(R.drawable.apply_for_gray);
                } else if (position == 2){
                    imageView.setImageResource(R.drawable.counting_gray);
                }
            }
        }
        //赋值当前ImageView
        imageView = imageView1;
    }

}
