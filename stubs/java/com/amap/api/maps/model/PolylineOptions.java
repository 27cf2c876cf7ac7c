/* Stand-in for the AMap map SDK: how a new polyline looks. */
package com.amap.api.maps.model;

public class PolylineOptions {
    boolean dottedLine;
    boolean gradient;
    float width;

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions useGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }
}
