/* Stand-in for the AMap map SDK: how a new polygon looks. */
package com.amap.api.maps.model;

public class PolygonOptions {
    float strokeWidth;
    int strokeColor;
    boolean visible = true;

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
