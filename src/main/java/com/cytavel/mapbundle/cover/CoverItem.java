package com.cytavel.mapbundle.cover;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.cytavel.mapbundle.cover.data.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Something drawn on the map from a list of positions, kept by CoverManager under a key and a tag.
 */
public abstract class CoverItem {
    public String tag;
    protected boolean visible;
    protected AMap aMap;
    private PositionData[] positions;

    public void setMap(AMap aMap) {
        this.aMap = aMap;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPositions(PositionData[] positions) {
        this.positions = positions;
    }

    /**
     * A new list of the positions as map points; missing positions are left out.
     */
    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        if (positions != null) {
            for (PositionData position : positions) {
                if (position != null) {
                    points.add(new LatLng(position.lat, position.lng));
                }
            }
        }
        return points;
    }

    public abstract void draw();

    public abstract void remove();
}
