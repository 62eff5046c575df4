/*
 * Wraps one List of PicUrl entries, stored and returned by reference; unlike PicUrl itself it is
 * not Serializable.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class PhotoUrlData {
    private List<PicUrl> list;

    public List<PicUrl> getList() {
        return list;
    }

    public void setList(List<PicUrl> list) {
        this.list = list;
    }
}
