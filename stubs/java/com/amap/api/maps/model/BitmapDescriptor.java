/* Stand-in for the AMap map SDK: an image for a map overlay. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
