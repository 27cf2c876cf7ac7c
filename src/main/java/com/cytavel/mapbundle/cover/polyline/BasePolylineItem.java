/*
 * Keeps at most one map polyline per item. draw() adds it through init() from the subclass's
 * options, then refresh() applies visibility. remove() clears the field, so a later draw() adds a
 * fresh line.
 */
package com.cytavel.mapbundle.cover.polyline;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cytavel.mapbundle.cover.CoverItem;

/**
 * A polyline cover: init() adds it to the map once, draw() refreshes it.
 */
public abstract class BasePolylineItem extends CoverItem {
    protected Polyline polyline;
    protected BitmapDescriptor customTexture;

    public abstract PolylineOptions buildPolylineOptions();

    public void init() {
        // Without a map nothing is added, so draw() skips refresh() until aMap is set.
        if (polyline == null && aMap != null) {
            polyline = aMap.addPolyline(buildPolylineOptions());
        }
    }

    @Override
    public void draw() {
        init();
        if (polyline != null) {
            refresh();
        }
    }

    public void refresh() {
        polyline.setVisible(visible);
    }

    @Override
    public void remove() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
