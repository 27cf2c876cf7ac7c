/*
 * Stand-in for the AMap search SDK's reverse geocoder, over the place data of Places: a position
 * gets the nearest place's address, city and city code. The asynchronous answer comes later on the
 * main thread with result code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeResult getFromLocation(LatLonPoint point) {
        PoiItem nearest = Places.nearest(point);
        return new RegeocodeResult(point, nearest.getSnippet(), nearest.getCityName(), nearest.getCityCode());
    }

    public void getFromLocationAsyn(LatLonPoint point) {
        final RegeocodeResult result = getFromLocation(point);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
