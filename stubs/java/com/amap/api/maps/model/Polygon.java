/* Stand-in for the AMap map SDK: a filled polygon on the map; it holds its points and colours. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible;
    private boolean removed;

    public Polygon(PolygonOptions options) {
        strokeWidth = options.strokeWidth;
        strokeColor = options.strokeColor;
        visible = options.visible;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    /**
     * This only marks the polygon, which stays in AMap's list; the SDK takes it off the map.
     */
    public void remove() {
        removed = true;
    }
}
