/*
 * Holds three lists, of PicUrl, Meter and HouseConfigure items, stored and returned by reference
 * with no copying. It is Serializable, so every list element must be Serializable for an instance
 * to be written.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.List;

public class MyWuYeBean implements Serializable {
    private List<PicUrl> deliveryPicList;
    private List<Meter> meterHousingList;
    private List<HouseConfigure> mList_ConfigurationBean;

    public List<PicUrl> getDeliveryPicList() {
        return deliveryPicList;
    }

    public void setDeliveryPicList(List<PicUrl> deliveryPicList) {
        this.deliveryPicList = deliveryPicList;
    }

    public List<Meter> getMeterHousingList() {
        return meterHousingList;
    }

    public void setMeterHousingList(List<Meter> meterHousingList) {
        this.meterHousingList = meterHousingList;
    }

    /**
     * JavaBeans naming reads this accessor pair as the property mList_ConfigurationBean, because
     * the text after "get" already begins in lowercase.
     */
    public List<HouseConfigure> getmList_ConfigurationBean() {
        return mList_ConfigurationBean;
    }

    public void setmList_ConfigurationBean(List<HouseConfigure> mList_ConfigurationBean) {
        this.mList_ConfigurationBean = mList_ConfigurationBean;
    }
}
