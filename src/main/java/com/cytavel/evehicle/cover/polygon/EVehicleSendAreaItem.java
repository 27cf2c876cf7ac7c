/*
 * Draws the delivery service-area polygon on the map. buildPolygonOptions supplies only the
 * initial stroke width, stroke colour and visibility. refresh then pushes the current points and
 * both colours onto the existing polygon and passes the same points to the points listener if one
 * is set. Colours are kept as resource IDs and looked up through the stored Context each time they
 * are used.
 */
package com.cytavel.evehicle.cover.polygon;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.cytavel.evehicle.R;
import com.cytavel.mapbundle.cover.polygon.BasePolygonItem;

import java.util.List;

/**
 * Polygon cover for the e-vehicle delivery service area.
 */

public class EVehicleSendAreaItem extends BasePolygonItem {
    private Context context;
    private int fillColorRes;
    private int strokeColorRes;

    /**
     * Read only in buildPolygonOptions; refresh does not reapply it, so a change affects only
     * options built afterwards.
     */
    protected int strokeWidth = 0;

    public EVehicleSendAreaItem(Context context) {
        this.context = context;
        this.tag = "tag_polygon_EVehicle_ServiceArea";
        this.fillColorRes = R.color.color_f0078ff;
        this.strokeColorRes = R.color.color_cc0078ff;
    }

    public PolygonOptions buildPolygonOptions() {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.strokeWidth(strokeWidth);
        polygonOptions.strokeColor(context.getResources().getColor(strokeColorRes));
        polygonOptions.visible(this.visible);
        return polygonOptions;
    }

    /**
     * Only stores the ID; the new colour reaches the map on the next refresh.
     */
    public void setFillColorRes(int colorRes) {
        this.fillColorRes = colorRes;
    }

    @Override
    public void refresh() {
        super.refresh();
        List<LatLng> list = this.getPoints();
        this.polygon.setFillColor(context.getResources().getColor(fillColorRes));
        this.polygon.setStrokeColor(context.getResources().getColor(strokeColorRes));
        this.polygon.setPoints(list);
        if (this.pointsListener != null) {
            this.pointsListener.onPointsUpdated(list);
        }
    }
}
