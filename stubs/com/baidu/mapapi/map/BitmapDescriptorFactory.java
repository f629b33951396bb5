package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (not served by any registry): makes BitmapDescriptors. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
