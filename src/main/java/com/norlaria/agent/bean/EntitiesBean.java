/*
 * Pairs an entity_name with a nested LatestLocationBean of latitude, longitude and loc_time. Field
 * and accessor names keep the underscore form, so anything mapping data by name must use it.
 */
package com.norlaria.agent.bean;

public class EntitiesBean {

    private String entity_name;
    private LatestLocationBean latest_location;

    public String getEntity_name() {
        return entity_name;
    }

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }

    public LatestLocationBean getLatest_location() {
        return latest_location;
    }

    public void setLatest_location(LatestLocationBean latest_location) {
        this.latest_location = latest_location;
    }

    /**
     * The primitive fields default to 0.0 and 0, so a location that was never set reads as
     * latitude 0, longitude 0 and time 0 rather than null.
     */
    public static class LatestLocationBean {
        private double latitude;
        private long loc_time;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public long getLoc_time() {
            return loc_time;
        }

        public void setLoc_time(long loc_time) {
            this.loc_time = loc_time;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
