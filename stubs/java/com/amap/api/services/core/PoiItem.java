/* Stand-in for the AMap search SDK: one place, with its address as the snippet. */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final String cityName;
    private final String cityCode;

    /**
     * AMap's constructor takes an id, point, title and snippet; this one takes no id and adds city
     * fields.
     */
    public PoiItem(String title, String snippet, LatLonPoint latLonPoint, String cityName, String cityCode) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
