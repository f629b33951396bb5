package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served by any registry): the map's state as set by the app
 * (centre, zoom level, markers, the device's location dot, traffic layer); nothing is drawn.
 */
public class BaiduMap {

    final List<MarkerOptions> overlays = new ArrayList<>();
    LatLng center;
    float zoom = 12;
    boolean trafficEnabled, myLocationEnabled;
    MyLocationData myLocationData;

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    /**
     * The change applies at once here; Baidu's map animates it.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.center != null) center = update.center;
        zoom += update.zoomBy;
    }
}
