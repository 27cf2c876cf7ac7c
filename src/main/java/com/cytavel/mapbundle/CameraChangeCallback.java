/*
 * Receives the map's camera moves as they happen and when they finish.
 */
package com.cytavel.mapbundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

public interface CameraChangeCallback {
    void onCameraChange(AMap aMap, CameraPosition cameraPosition);

    void onCameraChangeFinished(AMap aMap, CameraPosition cameraPosition);
}
