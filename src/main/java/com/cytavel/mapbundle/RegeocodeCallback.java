/*
 * Receives the result of an asynchronous reverse geocoding search.
 */
package com.cytavel.mapbundle;

import com.amap.api.services.geocoder.RegeocodeResult;

public interface RegeocodeCallback {
    void onRegeocodeSearched(RegeocodeResult regeocodeResult);
}
