/*
 * Shows a Baidu map centred on a venue whose coordinates arrive as intent extras, while also
 * tracking the device's own position. onCreate initialises the SDK, inflates the layout, reads the
 * coordinates, configures the map and starts a LocationClient. Each fix delivered to the inner
 * LocationReceiver updates the my-location layer, places a marker at the venue and pans the map to
 * it. The lifecycle methods forward to the MapView, and onDestroy detaches the listener and stops
 * the client.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.bean.ReportWrapper;

public class VenueAddressActivity extends Activity {

    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    private LocationClient locationClient;
    private LocationReceiver locationListener;
    private ReportWrapper.ReportData locationStore;
    /**
     * Venue coordinates from the intent; they stay fixed for the activity's life, unlike the
     * device fix.
     */
    private double latitude, longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView because the layout contains the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.venue_address);
        locationStore = new ReportWrapper.ReportData();
        // getDoubleExtra returns these fallback values only when the "lat" or "lon" extra is
        // absent.
        latitude = getIntent().getDoubleExtra("lat", 45.713218);
        longitude = getIntent().getDoubleExtra("lon", 126.584664);

        Log.e("opopopop", latitude + ":" + longitude);
        mapView = (MapView) findViewById(R.id.baidumap);
        baiduMap = mapView.getMap();

        locationClient = new LocationClient(getApplicationContext());
        baiduMap.setTrafficEnabled(true);
        // Enables the my-location layer so the data set in onReceiveLocation is drawn.
        baiduMap.setMyLocationEnabled(true);


        // Zooms in three levels relative to the current level, not to an absolute level.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomBy(3);
        baiduMap.animateMapStatus(u);

        // The listener must exist before startLocation registers it with the client.
        locationListener = new LocationReceiver();
        startLocation();
    }

    private void startLocation() {

        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setOpenGps(true);
        // Requests fixes in Baidu's bd09ll coordinate system, which the map uses.
        locationClientOption.setCoorType("bd09ll");
        // The scan span and the timeout below are both in milliseconds, so a fix is requested
        // every 100 ms.
        locationClientOption.setScanSpan(100);
        locationClientOption.setTimeOut(5000);
        locationClientOption.setNeedDeviceDirect(true);
        locationClientOption.setIsNeedAddress(true);

        locationClient.registerLocationListener(locationListener);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // 停止接收定位更新
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The fix's position, heading and accuracy radius feed only the my-location layer; the
            // marker below uses the intent coordinates.
            MyLocationData data = new MyLocationData.Builder()
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .accuracy(location.getRadius()).build();
            baiduMap.setMyLocationData(data);
            LatLng latLng = new LatLng(latitude, longitude);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
            MarkerOptions option = new MarkerOptions().position(latLng).icon(descriptor);
            baiduMap.addOverlay(option);
            // Recentres on the venue on every fix, so the camera follows the venue rather than the
            // device.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            baiduMap.animateMapStatus(u);
        }
    }

}
