/*
 * Pairs a list of HouseType records with a single louCheng string; both start null and are
 * replaced whole by their setters.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class HouseTypeData {

    private List<HouseType> list;
    private String louCheng;

    public List<HouseType> getList() {
        return list;
    }

    public void setList(List<HouseType> list) {
        this.list = list;
    }

    public String getLouCheng() {
        return louCheng;
    }

    public void setLouCheng(String louCheng) {
        this.louCheng = louCheng;
    }
}
