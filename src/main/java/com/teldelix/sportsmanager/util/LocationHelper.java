/*
 * Wraps one Baidu LocationClient set up for high-accuracy fixes in bd09ll coordinates with address
 * data. The registered listener copies city code, city name, latitude and longitude into a
 * CityItem and passes it to the current callback. Set the callback before start, since a fix that
 * arrives with no callback is dropped.
 */
package com.teldelix.sportsmanager.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.teldelix.sportsmanager.bean.CityItem;

/**
 * 百度定位一次，把所在城市（百度城市编码、城市名、经纬度）交给回调；定位失败时不回调
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocationResult(CityItem city);
    }

    private final LocationClient client;
    /**
     * Not final, so it can be set or replaced at any time; the listener reads whichever callback
     * is current when a fix arrives.
     */
    private LocationCallback callback;

    public LocationHelper(Context context) {
        // Uses the application context, so the client holds no reference to an activity.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Asks for address data, which the city code and name read below depend on.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // 61 GPS 定位，161 网络定位；其余为失败
                if (callback == null || (location.getLocType() != 61 && location.getLocType() != 161)) {
                    return;
                }
                CityItem city = new CityItem();
                city.code = location.getCityCode();
                city.name = location.getCity();
                city.lat = location.getLatitude();
                city.lon = location.getLongitude();
                callback.onLocationResult(city);
            }
        });
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Results come back through the listener registered in the constructor.
        client.start();
    }
}
