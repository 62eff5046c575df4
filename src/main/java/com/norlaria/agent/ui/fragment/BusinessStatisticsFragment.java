/*
 * Shows a white tab strip over a ViewPager whose pages are operation statistics fragments, picked
 * from three permission codes checked through Utils.havePermissi. initView looks up the two views.
 * initData, which relies on those views already being assigned, fills fragmentList and the
 * matching names array, wires an adapter over the list, attaches the tabs and then labels each
 * tab. Holding none of the three codes leaves the list empty, so no pages or tabs appear.
 */
package com.norlaria.agent.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseFragment;
import com.norlaria.agent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BusinessStatisticsFragment extends BaseFragment {

    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Page selected after setup; nothing shown here changes it, so the first tab opens.
     */
    private int position = 0;
    /**
     * Pages in tab order, filled by initData and read by the adapter; its size sets the page
     * count.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * String resource ids for tab titles, indexed like fragmentList; slots beyond the page count
     * stay 0.
     */
    private int[] names = new int[3];

    @Override
    protected int inflateView() {
        return R.layout.layout_white_tab_and_viewpager;
    }

    @Override
    protected void createView() {
        // Stores the host activity in the context field inherited from BaseFragment.
        mContext = getActivity();
    }

    @Override
    protected void initView() {
        mTabLayout = (XTabLayout) gV(R.id.tl_ctl_layout);
        mViewPager = gVP(R.id.vp_ctl_viewPager);

    }

    @Override
    protected void initOnclickListenter() {

    }

    @Override
    protected void initData() {

        //先判断权限加进集合，在给id名字集合一份数据
        if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {//具有集中权限
            OperationConcentrationFragment concentrationFragment = new OperationConcentrationFragment();

            // Each branch clears before adding, so a repeated initData call rebuilds the pages
            // rather than appending duplicates.
            fragmentList.clear();
            fragmentList.add(0, concentrationFragment);
            names[0] = R.string.focus;
        } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {//具有合租权限
            OperationJointRentFragment jointRentFragment = new OperationJointRentFragment();

            fragmentList.clear();
            fragmentList.add(0, jointRentFragment);
            names[0] = R.string.flat_share;
        } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {//具有整租权限
            OperationWholeRentFragment wholeRentFragment = new OperationWholeRentFragment();

            fragmentList.clear();
            fragmentList.add(0, wholeRentFragment);
            names[0] = R.string.entire_rent;
        } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {//有集中和合租权限
            OperationConcentrationFragment concentrationFragment = new OperationConcentrationFragment();
            OperationJointRentFragment jointRentFragment = new OperationJointRentFragment();

            fragmentList.clear();
            // When joint rent is present it always comes first and concentration last; for
            // example, holding fq_ft_jz_xmlbck and fq_ft_zz_lbck but not fq_ft_hz_lbck yields
            // pages [whole rent, concentration] titled [entire_rent, focus].
            fragmentList.add(0, jointRentFragment);
            fragmentList.add(1, concentrationFragment);
            names[0] = R.string.flat_share;
            names[1] = R.string.focus;
        } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {//有集中和整租权限
            OperationConcentrationFragment concentrationFragment = new OperationConcentrationFragment();
            OperationWholeRentFragment wholeRentFragment = new OperationWholeRentFragment();

            fragmentList.clear();
            fragmentList.add(0, wholeRentFragment);
            fragmentList.add(1, concentrationFragment);
            names[0] = R.string.entire_rent;
            names[1] = R.string.focus;
        } else if (!Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {//有合和整权限
            OperationJointRentFragment jointRentFragment = new OperationJointRentFragment();
            OperationWholeRentFragment wholeRentFragment = new OperationWholeRentFragment();

            fragmentList.clear();
            fragmentList.add(0, jointRentFragment);
            fragmentList.add(1, wholeRentFragment);
            names[0] = R.string.flat_share;
            names[1] = R.string.entire_rent;
        } else if (Utils.havePermissi("fq_ft_jz_xmlbck") && Utils.havePermissi("fq_ft_hz_lbck") && Utils.havePermissi("fq_ft_zz_lbck")) {//集齐权限
            OperationJointRentFragment jointRentFragment = new OperationJointRentFragment();
            OperationWholeRentFragment wholeRentFragment = new OperationWholeRentFragment();
            OperationConcentrationFragment concentrationFragment = new OperationConcentrationFragment();

            fragmentList.clear();
            fragmentList.add(0, jointRentFragment);
            fragmentList.add(1, wholeRentFragment);
            fragmentList.add(2, concentrationFragment);
            names[0] = R.string.flat_share;
            names[1] = R.string.entire_rent;
            names[2] = R.string.focus;
        }

        // The adapter reads fragmentList live, so getItem(i) and getCount() reflect whichever
        // branch ran.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(adapter);
        // With at most three pages, a limit of 3 keeps every page alive when the user swipes away.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setxTabDisplayNum(3);
        // Tabs are created from the adapter here, so their count equals fragmentList.size().
        mTabLayout.setupWithViewPager(mViewPager);

        // Titles are set after setupWithViewPager because tabs only exist from that call on. Any
        // exception while labelling a tab is swallowed, so the remaining tabs are still labelled.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            try {
                mTabLayout.getTabAt(i).setText(names[i]);
            } catch (Exception e) {

            }

        }


        // With position at 0 this selects the first page; an empty list simply has nothing to
        // select.
        mViewPager.setCurrentItem(position);

    }


    @Override
    public void onClick(View v) {

    }
}
