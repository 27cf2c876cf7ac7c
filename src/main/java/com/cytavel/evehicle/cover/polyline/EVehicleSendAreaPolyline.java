/*
 * Draws the service-area outline as a dashed, gradient polyline whose width is fixed at 2 dp.
 * refresh pushes the current points, any custom texture, the width and the colour onto the
 * existing polyline. While closeLoop is set, refresh first closes the ring by appending the first
 * point when it differs from the last.
 */
package com.cytavel.evehicle.cover.polyline;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.cytavel.common.utils.DisplayUtils;
import com.cytavel.evehicle.R;
import com.cytavel.mapbundle.cover.polyline.BasePolylineItem;

import java.util.List;

/**
 * Polyline outlining the e-vehicle delivery service area.
 */
public class EVehicleSendAreaPolyline extends BasePolylineItem {
    protected boolean dottedLine = true;

    private Context context;
    private final int width;
    private int colorRes;

    private boolean closeLoop = true;

    public EVehicleSendAreaPolyline(Context context) {
        this.context = context;
        // Converted once from dp to pixels at construction and reused by both buildPolylineOptions
        // and refresh.
        width = DisplayUtils.dp2px(context, 2.0F);
        colorRes = R.color.color_cc0078ff;
    }

    public void enableDottedLine() {
        this.dottedLine = true;
    }

    public PolylineOptions buildPolylineOptions() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setDottedLine(dottedLine);
        polylineOptions.useGradient(true);
        polylineOptions.width(width);
        return polylineOptions;
    }

    @Override
    public void refresh() {
        super.refresh();
        List<LatLng> list = this.getPoints();
        //闭环逻辑
        if (closeLoop) {
            // Example: points A,B,C become A,B,C,A, while A,B,C,A is left as is. An empty list
            // makes get(0) throw; the catch logs it and the list is set unchanged.
            try {
                LatLng first = list.get(0);
                LatLng last = list.get(list.size() - 1);
                // Uses exact double equality, so a last point that differs only slightly from the
                // first still gets the first point appended.
                if (first.longitude != last.longitude || first.latitude != last.latitude) {
                    list.add(first);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (customTexture != null) {
            polyline.setCustomTexture(customTexture);
        }
        polyline.setPoints(list);
        polyline.setWidth(width);
        polyline.setColor(context.getResources().getColor(colorRes));
    }
}
