/*
 * Wraps an AMap and forwards its camera-change events, passing the map itself along with each
 * event.
 */
package com.cytavel.mapbundle;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * Passes the map's camera moves on to a CameraChangeCallback.
 */
public class MapViewController {
    private final Context context;
    private final AMap aMap;

    public MapViewController(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    /**
     * The map's listener is set through a setter, so a later call replaces this one. The callback
     * must be non-null, since both events call it without a check.
     */
    public void setCameraChangeCallback(final CameraChangeCallback callback) {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                callback.onCameraChange(aMap, position);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                callback.onCameraChangeFinished(aMap, position);
            }
        });
    }
}
