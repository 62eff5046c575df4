/*
 * Shows a pager with a personal and a team fragment under tabs, and a help dialog that opens on
 * the first visit and from a title-bar icon. initView inflates the pager layout into the base
 * screen and sets mContext, which initTitleBar then uses to build the help icon. initData replaces
 * the backgrounds, checks a saved flag to decide whether to show the help dialog, builds the
 * adapter over mFragmentList and wires the tabs. It also refreshes each fragment when its page is
 * selected. initOnclickListenter uses the help icon, so it relies on initTitleBar having run
 * first.
 */
package com.norlaria.agent.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.ui.fragment.PkRingPersonalfragment;
import com.norlaria.agent.ui.fragment.PkRingTeamfragment;

import java.util.ArrayList;

public class PkRingActivity extends BaseActivity{
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab labels by position; the order must match mFragmentList, personal first and team second.
     */
    private int[] names={R.string.personal,R.string.team};
    private ImageView help;
    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext=this;
        View view = View.inflate(this, R.layout.layout_viewpager, null);
        chooseTitle(3);
        addViewToParentLayout(view);

        mViewPager = (ViewPager) gV(R.id.vp_lvp_viewpager);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        help=new ImageView(mContext);
        addTitleRightImagerButton(R.id.ll_ttl_rParent,help, R.drawable.question_mark_white);
    }

    @Override
    protected void initData() {

        gV(R.id.activityMain_mRootView).setBackgroundResource(R.drawable.background_pkring);
        // A resource id of 0 removes the title bar's own background, so the background_pkring
        // image set on the root shows through it.
        gV(R.id.rl_ttl_background).setBackgroundResource(0);

        SharedPreferences sp = mContext.getSharedPreferences("config", MODE_PRIVATE);

        // show the help dialog only the first time this screen is opened
        boolean flag = sp.getBoolean("is_first_open_PK_Ring", true);
        // The default is true, so a missing key counts as the first visit; commit writes the false
        // flag at once, and the dialog will not show again on later visits.
        if(flag){
            showDialog();
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("is_first_open_PK_Ring", false);
            edit.commit();
        }

        final PkRingPersonalfragment pkRingPersonalfragment = new PkRingPersonalfragment();
        final PkRingTeamfragment pkRingTeamfragment=new PkRingTeamfragment();
        mFragmentList.add(pkRingPersonalfragment);
        mFragmentList.add(pkRingTeamfragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
            @Override
            public int getCount() {
                return mFragmentList.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the fragment manager can hand back a restored
                // fragment instead of the one from getItem. Writing it back keeps mFragmentList
                // pointing at the instance actually on screen, so autoRefresh below reaches the
                // visible fragment.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentList.set(position, fragment);
                return fragment;
            }
        };
        mViewPager.setAdapter(adapter);
        mTabLayout.setxTabDisplayNum(2);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per page, and their text is then set from names; with
        // two fragments and two names the indexes line up.
        for (int i=0;i<mTabLayout.getTabCount();i++){
            mTabLayout.getTabAt(i).setText(names[i]);
        }
        // The casts rely on index 0 holding the personal fragment and index 1 the team fragment.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    ((PkRingPersonalfragment) mFragmentList.get(0)).autoRefresh();
                }else if (position==1){
                    ((PkRingTeamfragment) mFragmentList.get(1)).autoRefresh();
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back. setOnClickListener(this);
        help. setOnClickListener(helpOnClickListener);
    }

    /**
     * Lets the user reopen the same help dialog at any time, apart from the first-visit check.
     */
    View.OnClickListener helpOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialog();
        }
    };

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Finishes the activity for whatever key code is passed in.
        finish();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();//获取点击事件的id
        switch (id){
            case R.id.iv_ttl_back:
                finish();
                break;

        }
    }
    /**
     * builder.show() creates and shows the dialog before the lookups, because findViewById on the
     * dialog can only find tvSure and guanbi once its layout has been inflated by showing it; both
     * buttons just dismiss the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog);
        builder.setView(R.layout.dialog_help_pkring);
        AlertDialog dialog = builder.show();
        dialog.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
