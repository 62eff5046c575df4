/*
 * The chained setters return this, so one expression can fill any subset of the fields. For
 * example, new FragmentSwitchPageBean().switchPage(2).refreshOne(0) gives getSwitchPage() 2,
 * getRefreshOne() 0 and getRefreshTwo() still -1.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

/**
 * 跳转到带分页的界面时，要切换到的页和要刷新的页；-1 表示不切换、不刷新
 */
public class FragmentSwitchPageBean implements Serializable {

    /**
     * Every field starts at -1, and only the ones explicitly set change. Other negative values are
     * not rejected.
     */
    private int switchPage = -1;
    private int refreshOne = -1;
    private int refreshTwo = -1;

    public FragmentSwitchPageBean switchPage(int switchPage) {
        this.switchPage = switchPage;
        return this;
    }

    public FragmentSwitchPageBean refreshOne(int refreshOne) {
        this.refreshOne = refreshOne;
        return this;
    }

    public FragmentSwitchPageBean refreshTwo(int refreshTwo) {
        this.refreshTwo = refreshTwo;
        return this;
    }

    public int getSwitchPage() {
        return switchPage;
    }

    public int getRefreshOne() {
        return refreshOne;
    }

    public int getRefreshTwo() {
        return refreshTwo;
    }
}
