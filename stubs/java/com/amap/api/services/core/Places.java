/*
 * Part of the stand-in for the AMap search SDK: the place data that replaces AMap's servers, read
 * from places.json beside this class (name, address, lat, lng, city, cityCode), and distances.
 */
package com.amap.api.services.core;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static List<PoiItem> places;

    public static synchronized List<PoiItem> all() {
        if (places == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("places.json")) {
                for (JsonNode node : new ObjectMapper().readTree(in)) {
                    list.add(new PoiItem(node.get("name").getTextValue(), node.get("address").getTextValue(),
                            new LatLonPoint(node.get("lat").getDoubleValue(), node.get("lng").getDoubleValue()),
                            node.get("city").getTextValue(), node.get("cityCode").getTextValue()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("place data unreadable", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The place nearest to the point. */
    public static PoiItem nearest(LatLonPoint point) {
        PoiItem best = null;
        for (PoiItem item : all()) {
            if (best == null || distance(point, item.getLatLonPoint()) < distance(point, best.getLatLonPoint())) {
                best = item;
            }
        }
        return best;
    }
}
