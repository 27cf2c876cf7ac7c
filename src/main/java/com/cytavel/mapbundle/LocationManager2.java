package com.cytavel.mapbundle;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Reverse geocoding: reverseGeocode keeps the address it finds for getFormatAddress2, and
 * getLastLocation is the device position's address (with its city).
 */
public class LocationManager2 {
    private static final LocationManager2 INSTANCE = new LocationManager2();
    private String formatAddress;

    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    public void reverseGeocode(Context context, LatLonPoint point, final RegeocodeCallback callback) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                formatAddress = result.getFormatAddress();
                callback.onRegeocodeSearched(result);
            }
        });
        search.getFromLocationAsyn(point);
    }

    public String getFormatAddress2() {
        return formatAddress;
    }

    public RegeocodeResult getLastLocation() {
        return LocationManager.getInstance().geocodeCurrent();
    }
}
