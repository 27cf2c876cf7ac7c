/*
 * Draws a delivery service area on the map, turning each CoverageRange into a filled polygon and
 * an outline polyline. Covers are reused from the CoverManager, with polygons keyed by guid and
 * polylines keyed by guid plus "polyline". The ids drawn in each pass are then handed to the
 * manager under a polygon tag and a polyline tag. refresh redraws the stored area info, or builds
 * a fixed sample when none is stored. contains finds polygons by guid, so it only works after a
 * draw has stored area info and created those covers.
 */
package com.cytavel.evehicle.business.sendarea;

import com.amap.api.maps.model.LatLng;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.coverage.ImageLoader;
import com.cytavel.evehicle.business.sendarea.model.entity.CoverageRange;
import com.cytavel.evehicle.business.sendarea.model.entity.EVehicleSendAreaInfo;
import com.cytavel.evehicle.cover.polygon.EVehicleSendAreaItem;
import com.cytavel.evehicle.cover.polyline.EVehicleSendAreaPolyline;
import com.cytavel.mapbundle.cover.CoverManager;
import com.cytavel.mapbundle.cover.data.PositionData;
import com.cytavel.mapbundle.presenter.cover.base.BaseCoverPresenter;

import java.util.ArrayList;

public class SendAreaOverlay extends BaseCoverPresenter {
    private EVehicleSendAreaInfo sendAreaInfo;
    /**
     * While true, the fill colour ignores zoom; when false, drawPolygons chooses the colour from
     * the camera zoom.
     */
    private boolean fixedStyle = true;

    public SendAreaOverlay(CoverManager coverManager) {
        super(coverManager);
    }

    private void drawServiceArea(EVehicleSendAreaInfo sendAreaInfo) {
        ArrayList<CoverageRange> serviceArea = sendAreaInfo.getServiceArea();
        // With no ranges, only covers under the polygon tag are removed and nothing is drawn.
        if (serviceArea == null || serviceArea.size() == 0) {
            coverManager.removeCovers("tag_polygon_EVehicle_ServiceArea");
        } else {
            drawPolygons(serviceArea);
            drawPolylines(serviceArea);
        }
    }

    private void drawPolygons(ArrayList<CoverageRange> serviceArea) {
        ArrayList<String> list = new ArrayList<>();
        for (CoverageRange area : serviceArea) {
            String coverageRange = area.getCoverageRange();
            String guid = area.getGuid();
            list.add(guid);
            PositionData[] itemPositions = ImageLoader.parsePositions(coverageRange);
            // Any cover stored under a range's guid must be an EVehicleSendAreaItem, or this cast
            // throws.
            EVehicleSendAreaItem ca = (EVehicleSendAreaItem) coverManager.getCover(guid);
            if (ca == null) {
                ca = new EVehicleSendAreaItem(context);
                coverManager.addCover(guid, ca);
            }
            ca.setMap(aMap);
            if (fixedStyle) {
                ca.setFillColorRes(R.color.color_f0078ff);
            } else {
                // At zoom 15 the polygon is filled with the colour; at 16 or above it becomes
                // transparent, leaving only the outline.
                boolean zoomedOut = aMap.getCameraPosition().zoom < 16;
                ca.setFillColorRes(zoomedOut ? R.color.color_f0078ff : R.color.color_transparent);
            }
            ca.setPositions(itemPositions);
            ca.setVisible(true);
            ca.draw();
        }
        // Passes the guids drawn in this pass, in input order, to the manager under the polygon
        // tag.
        coverManager.updatePolygons("tag_polygon_EVehicle_ServiceArea", list);
    }

    private void drawPolylines(ArrayList<CoverageRange> serviceArea) {
        ArrayList<String> list = new ArrayList<>();
        for (CoverageRange area : serviceArea) {
            String coverageRange = area.getCoverageRange();
            String guid = area.getGuid();
            // The suffix keeps polyline ids apart from polygon ids, e.g. guid "coverageRange1"
            // gives "coverageRange1polyline".
            String polylineId = guid + "polyline";
            list.add(polylineId);
            PositionData[] itemPositions = ImageLoader.parsePositions(coverageRange);
            EVehicleSendAreaPolyline polyline = (EVehicleSendAreaPolyline) coverManager.getCover(polylineId);
            if (polyline == null) {
                polyline = new EVehicleSendAreaPolyline(context);
                coverManager.addCover(polylineId, polyline);
            }
            polyline.setPositions(itemPositions);
            polyline.setMap(aMap);
            // init runs after positions and map are set and before draw, on every pass, including
            // for reused polylines.
            polyline.init();
            polyline.setVisible(true);
            polyline.draw();
        }
        coverManager.updatePolylines("tag_polyline_eVehicle_send_area", list);
    }

    @Override
    public void refresh() {
        // With no area info, the sample area is built, which also stores it for later refreshes.
        if (sendAreaInfo == null) {
            showSampleArea(null);
        } else {
            drawServiceArea(sendAreaInfo);
        }
    }

    // Builds a fixed sample service area and draws it
    public void showSampleArea(LatLng latLng) {
        // The area is kept in the field before drawing, so refresh and contains use this sample
        // afterwards.
        EVehicleSendAreaInfo sendAreaInfo = new EVehicleSendAreaInfo();
        sendAreaInfo.setDeliveryCoverageGuid("target");
        ArrayList<CoverageRange> serviceArea = new ArrayList<>();
        CoverageRange coverageRange = new CoverageRange();
        coverageRange.setGuid("coverageRange1");
        coverageRange.setCoverageRange("121.359095 31.129462,121.356177 31.121747,121.36536 31.11969,121.372227 31.125494");
        serviceArea.add(coverageRange);
        sendAreaInfo.setServiceArea(serviceArea);
        this.sendAreaInfo = sendAreaInfo;
        drawServiceArea(sendAreaInfo);
    }

    /**
     * Returns true as soon as one range's polygon contains the point. It needs sendAreaInfo to be
     * set and a polygon cover to exist for every guid.
     */
    public boolean contains(LatLng latLng) {
        for (CoverageRange area : sendAreaInfo.getServiceArea()) {
            String guid = area.getGuid();
            EVehicleSendAreaItem item = (EVehicleSendAreaItem) coverManager.getCover(guid);
            if (item.contains(latLng)) return true;
        }
        return false;
    }
}
