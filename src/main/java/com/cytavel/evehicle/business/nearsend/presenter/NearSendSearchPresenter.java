/*
 * Runs a place search on an AMap map, limited to the area drawn by SendAreaOverlay. initSendArea
 * builds that overlay and must run before searchPois, which rejects points outside the area and
 * otherwise starts an asynchronous POI search around the point. PoiSearch then calls
 * onPoiSearched, which turns the hits that also lie inside the area into SearchHisInfo entries for
 * the SearchCallback; each failure path reports null instead. The camera helpers move or animate
 * the map to a given point or to the last known device location.
 */
package com.cytavel.evehicle.business.nearsend.presenter;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cytavel.bundlelibrary.business.presenter.impl.AbstractPresenter;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;
import com.cytavel.evehicle.business.sendarea.SendAreaOverlay;
import com.cytavel.mapbundle.LocationManager;
import com.cytavel.mapbundle.cover.CoverManager;

import java.util.ArrayList;
import java.util.List;

public class NearSendSearchPresenter extends AbstractPresenter implements PoiSearch.OnPoiSearchListener, SearchContract {
    /**
     * Set only by initSendArea; searchPois and onPoiSearched both call contains on it, so they
     * throw if it is still null.
     */
    private SendAreaOverlay sendAreaChecker;
    private SearchContract.SearchCallback callback;
    private Context context;

    public NearSendSearchPresenter(Context context, SearchContract.SearchCallback listener) {
        super(context, listener);
        this.callback = listener;
        this.context = context;
    }

    public static void setZoom(final AMap amap, final float zoom) {
        amap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    public void animateToLocation(double lat, double lng, final float zoom, final AMap map) {
        final LatLng latLng = new LatLng(lat, lng);
        if (map != null) {
            // Animates over 800 ms. If the animation is cancelled, onCancel jumps straight to the
            // point at zoom 18 and then applies the requested zoom, so the camera still ends on
            // the target.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 800L, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 18);
                    map.moveCamera(update);
                    setZoom(map, zoom);
                }
            });
        }
    }

    public void moveToCurrentLocation(float zoom, AMap map) {
        // Does nothing while no location is known yet.
        if (LocationManager.getInstance().getCurrentLocation() != null) {
            animateToLocation(LocationManager.getInstance().getCurrentLocation().getLatitude(),
                    LocationManager.getInstance().getCurrentLocation().getLongitude(), zoom, map);
        }
    }

    public void initSendArea(AMap map) {
        CoverManager cover = new CoverManager();
        sendAreaChecker = new SendAreaOverlay(cover);
        sendAreaChecker.init(context, map);
        sendAreaChecker.showSampleArea(null);
    }

    public void searchPois(String keyword, double lat, double lng, String city) {
        // A non-positive latitude or longitude counts as no location: 0,0 reports null at once and
        // starts no search.
        if (lat <= 0 || lng <= 0) {
            callback.onResult(null);
            return;
        }
        if (!sendAreaChecker.contains(new LatLng(lat, lng))) {
            callback.onResult(null);
            return;
        }
        // Empty type string, 20 results on the first page (page 0), hits kept to the given city,
        // and a circular bound of 1000 metres around the point.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (callback != null) {
            // Only result code 1000 is handled as success; any other code, a null result or a
            // result without its query reports null.
            if (rCode == 1000) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    List<PoiItem> pois = result.getPois();
                    ArrayList<SearchHisInfo> infos = new ArrayList<>();
                    if (pois != null && pois.size() > 0) {
                        for (PoiItem item : pois) {
                            // Hits outside the area are dropped, so the list sent on can be empty
                            // even when the search found places; guid and evBikePark are left at
                            // their defaults.
                            if (!sendAreaChecker.contains(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()))) {
                                continue;
                            }
                            SearchHisInfo searchHisInfo = new SearchHisInfo();
                            searchHisInfo.setName(item.getTitle());
                            searchHisInfo.setAddress(item.getSnippet());
                            searchHisInfo.setLat(item.getLatLonPoint().getLatitude());
                            searchHisInfo.setLng(item.getLatLonPoint().getLongitude());
                            infos.add(searchHisInfo);
                        }
                    }
                    callback.onResult(infos);
                } else {
                    callback.onResult(null);
                }
            } else {
                callback.onResult(null);
            }
        }
    }
}
