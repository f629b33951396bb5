package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK (not served by any registry): a change of centre or zoom. */
public class MapStatusUpdate {

    final LatLng center;
    final float zoomBy;

    MapStatusUpdate(LatLng center, float zoomBy) {
        this.center = center;
        this.zoomBy = zoomBy;
    }
}
