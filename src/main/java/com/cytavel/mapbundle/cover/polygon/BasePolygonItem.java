package com.cytavel.mapbundle.cover.polygon;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.cytavel.mapbundle.cover.CoverItem;

import java.util.List;

/**
 * A polygon cover: draw() adds it to the map once and refreshes it.
 */
public abstract class BasePolygonItem extends CoverItem {
    protected Polygon polygon;
    protected PointsListener pointsListener;

    public abstract PolygonOptions buildPolygonOptions();

    @Override
    public void draw() {
        if (aMap == null) {
            return;
        }
        if (polygon == null) {
            polygon = aMap.addPolygon(buildPolygonOptions());
        }
        refresh();
    }

    public void refresh() {
        polygon.setVisible(visible);
    }

    @Override
    public void remove() {
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
    }

    /**
     * Point in polygon by ray casting: a ray from the point crosses the outline an odd number of
     * times exactly when the point is inside.
     */
    public boolean contains(LatLng latLng) {
        List<LatLng> points = getPoints();
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > latLng.latitude) != (b.latitude > latLng.latitude)
                    && latLng.longitude < (b.longitude - a.longitude) * (latLng.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public interface PointsListener {
        void onPointsUpdated(List<LatLng> points);
    }
}
