package com.cytavel.mapbundle;

import android.content.Context;
import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * The device position from Android's location service (the newest last known fix of any provider),
 * its address, city and city code through the reverse geocoder, and reverse geocoding of any point:
 * reverseGeocode keeps the address it finds for getFormatAddress.
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    private Context context;
    private String formatAddress;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null while no provider has a fix.
     */
    public Location getCurrentLocation() {
        android.location.LocationManager service =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : service.getProviders(false)) {
            try {
                Location location = service.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return newest;
    }

    /**
     * The device position, or 0,0 while there is none.
     */
    public LatLng getCurrentLatLng() {
        Location location = getCurrentLocation();
        return location == null ? new LatLng(0, 0) : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * The device position's address (with its city).
     */
    public RegeocodeResult getLastLocation() {
        LatLng latLng = getCurrentLatLng();
        return new GeocodeSearch(context).getFromLocation(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    public String getCity() {
        return getLastLocation().getCity();
    }

    public String getCityCode() {
        return getLastLocation().getCityCode();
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

    public String getFormatAddress() {
        return formatAddress;
    }
}
