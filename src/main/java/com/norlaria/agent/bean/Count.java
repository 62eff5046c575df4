/*
 * Pairs a name and title with one Detail, which in turn holds a detailtitle and a list of
 * DetailData entries.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class Count {

    private Detail detail;
    private String name;
    private String title;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so a Detail can be built without a Count. Reaching the list goes through
     * getDetail().getDetaillist(), and either step can return null.
     */
    public static class Detail {
        private List<DetailData> detaillist;
        private String detailtitle;

        public List<DetailData> getDetaillist() {
            return detaillist;
        }

        public void setDetaillist(List<DetailData> detaillist) {
            this.detaillist = detaillist;
        }

        public String getDetailtitle() {
            return detailtitle;
        }

        public void setDetailtitle(String detailtitle) {
            this.detailtitle = detailtitle;
        }
    }
}
