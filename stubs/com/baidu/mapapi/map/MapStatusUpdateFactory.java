package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK (not served by any registry): makes MapStatusUpdates. */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng center) {
        return new MapStatusUpdate(center, 0);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(null, amount);
    }
}
