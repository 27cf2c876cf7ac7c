/*
 * One point as latitude and longitude, which covers turn into a LatLng.
 */
package com.cytavel.mapbundle.cover.data;

public class PositionData {
    public double lat;
    public double lng;
}
