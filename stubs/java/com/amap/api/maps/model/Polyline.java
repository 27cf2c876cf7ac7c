/* Stand-in for the AMap map SDK: a line on the map; it holds its points and colour. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private List<LatLng> points = new ArrayList<>();
    private float width;
    private int color;
    private boolean visible = true;
    private boolean removed;
    private BitmapDescriptor customTexture;

    public Polyline(PolylineOptions options) {
        width = options.width;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * The texture is only stored and never used; the SDK draws the line with it.
     */
    public void setCustomTexture(BitmapDescriptor texture) {
        customTexture = texture;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void remove() {
        removed = true;
    }
}
