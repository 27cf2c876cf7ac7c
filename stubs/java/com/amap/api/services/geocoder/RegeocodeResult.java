/* Stand-in for the AMap search SDK: the address found for a position. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * The SDK keeps these in a RegeocodeAddress reached through getRegeocodeAddress; here they sit on
 * the result itself.
 */
public class RegeocodeResult {
    private final LatLonPoint point;
    private final String formatAddress;
    private final String city;
    private final String cityCode;

    RegeocodeResult(LatLonPoint point, String formatAddress, String city, String cityCode) {
        this.point = point;
        this.formatAddress = formatAddress;
        this.city = city;
        this.cityCode = cityCode;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
