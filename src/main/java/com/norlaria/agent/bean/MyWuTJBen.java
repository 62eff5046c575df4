/*
 * Pairs a list of HouseConfigure items with a list of Meter items behind plain accessors; both
 * lists start null and are stored and returned by reference, not copied.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class MyWuTJBen {
    private List<HouseConfigure> articlesDetaile;
    private List<Meter> meterDetaile;

    public List<HouseConfigure> getArticlesDetaile() {
        return articlesDetaile;
    }

    public void setArticlesDetaile(List<HouseConfigure> articlesDetaile) {
        this.articlesDetaile = articlesDetaile;
    }

    public List<Meter> getMeterDetaile() {
        return meterDetaile;
    }

    public void setMeterDetaile(List<Meter> meterDetaile) {
        this.meterDetaile = meterDetaile;
    }
}
