/*
 * Detects which of two known map apps are installed and starts navigation to a coordinate.
 * detectMapApps checks each app's package and hands the matching display names to the callback on
 * the calling thread. navigateTo first reverse-geocodes the point, then cleans the resulting
 * address. It then either builds an app-specific route URI for the chosen name or falls back to a
 * generic geo: URI. Each launch checks that some activity resolves the intent and shows a toast
 * otherwise.
 */
package com.cytavel.evehicle.business.navi.apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cytavel.util.DeviceUtils;
import com.cytavel.evehicle.R;
import com.cytavel.mapbundle.LocationManager;
import com.cytavel.mapbundle.RegeocodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationLauncher implements NavigationContract {

    /**
     * Display names; launchMapApp compares its app argument against these entries, so callers must
     * pass back a name exactly as detectMapApps reported it.
     */
    private static final String[] mapNames = {"高德地图","百度地图"};
    private final Context context;
    private NavigationContract.NavigationCallback callback;

    public NavigationLauncher(Context context, NavigationContract.NavigationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // Strips bracketed parts such as (...), [...] and {...}
    private String cleanAddress(String address) {
        // Each group is lazy and optional, so bracketed parts are removed one at a time: "Gate 3
        // (North)[B]" becomes "Gate 3 " with its trailing space kept. A null or empty input gives
        // an empty string.
        return !TextUtils.isEmpty(address) ? address.replaceAll("(\\(.*?\\))?(\\[.*?\\])?(\\{.*?\\})?", "") : "";
    }

    private void launchGeoIntent(LatLonPoint point, String address) {
        // The address is percent-encoded so spaces or '&' cannot break the q parameter.
        Uri uri = Uri.parse("geo:" + point.getLatitude() + "," + point.getLongitude() + "?q=" + Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Checking resolveActivity first keeps startActivity from throwing when no handler is
        // installed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.evehicle_navigate_no_map), Toast.LENGTH_SHORT).show();
        }
    }

    private void launchMapApp(LatLonPoint point, String address, String app) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "";
        // A name matching neither entry leaves url empty.
        if (app.equals(mapNames[0])) {
            url = "amapuri://route/plan/?" + "dlat=" + point.getLatitude() +
                    "&dlon=" + point.getLongitude() +
                    "&dname=" + Uri.encode(address) +
                    "&dev=0&t=0";
        } else if (app.equals(mapNames[1])) {
            // The name and the coordinates go into one destination parameter separated by '|';
            // only the name is encoded.
            url = "baidumap://map/direction?mode=driving&destination=name:" + Uri.encode(address) + "|latlng:" + point
                    .getLatitude()
                    + "," + point.getLongitude() + "&src=YOUR_BAIDU_SRC";
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.evehicle_navigate_no_map), Toast.LENGTH_SHORT).show();
        }
    }

    public void detectMapApps() {
        List<String> names = new ArrayList<>();
        // HashMap iteration order, not insertion order, decides the order of names and so the
        // order of the rows in the dialog.
        Map<String, String> mapApps = new HashMap<>();
        mapApps.put(mapNames[0], "com.autonavi.minimap");
        mapApps.put(mapNames[1], "com.baidu.BaiduMap");

        for (Map.Entry<String, String> entry : mapApps.entrySet()) {
            if (DeviceUtils.isPackageInstalled(context, entry.getValue())) {
                names.add(entry.getKey());
            }
        }
        // Called before detectMapApps returns, so the callback has its list as soon as this call
        // ends; an empty list is passed when nothing is installed.
        callback.onMapAppsLoaded(names);
    }

    /**
     * A null or empty app selects the geo: intent. Launching waits for the reverse-geocode
     * callback. The address comes from LocationManager, not from regeocodeResult.
     */
    public void navigateTo(final double lat, final double lng, final String app) {
        // Captured by the anonymous callback, so the same point is used for the launch after the
        // asynchronous lookup.
        final LatLonPoint point = new LatLonPoint(lat, lng);
        LocationManager.getInstance().reverseGeocode(context, point, new RegeocodeCallback() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult) {
                String address = cleanAddress(LocationManager.getInstance().getFormatAddress());
                if (!TextUtils.isEmpty(app)) {
                    launchMapApp(point, address, app);
                } else {
                    launchGeoIntent(point, address);
                }
            }
        });
    }
}
