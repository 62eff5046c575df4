/*
 * Groups three Count records (focusObject, fullObject, partPartObject), each holding three string
 * counts. The outer fields start null, so reading a count through them needs a null check at each
 * level.
 */
package com.norlaria.agent.bean;

public class EmptyCount {

    /**
     * All three share the nested Count type; setting one never creates or changes the others.
     */
    private Count focusObject;
    private Count fullObject;
    private Count partPartObject;

    public Count getFocusObject() {
        return focusObject;
    }

    public void setFocusObject(Count focusObject) {
        this.focusObject = focusObject;
    }

    public Count getFullObject() {
        return fullObject;
    }

    public void setFullObject(Count fullObject) {
        this.fullObject = fullObject;
    }

    public Count getPartPartObject() {
        return partPartObject;
    }

    public void setPartPartObject(Count partPartObject) {
        this.partPartObject = partPartObject;
    }

    /** Houses to let, vacant and reserved for one house type. */
    public static class Count {
        /**
         * daiZuCount, kongZhi and yuDingCount are stored as text exactly as set; nothing adds them
         * up or compares them.
         */
        private String daiZuCount;
        private String kongZhi;
        private String yuDingCount;

        public String getDaiZuCount() {
            return daiZuCount;
        }

        public void setDaiZuCount(String daiZuCount) {
            this.daiZuCount = daiZuCount;
        }

        public String getKongZhi() {
            return kongZhi;
        }

        public void setKongZhi(String kongZhi) {
            this.kongZhi = kongZhi;
        }

        public String getYuDingCount() {
            return yuDingCount;
        }

        public void setYuDingCount(String yuDingCount) {
            this.yuDingCount = yuDingCount;
        }

    }
}
