/*
 * Lets the user pick the city that later screens use, saving its code and name in preferences.
 * onCreate reads the stored is_location flag and shows either the located or default city, or a
 * GPS error panel with a link to the system location settings. It then fills the city grid from
 * the cached list or from the server. Coming back from those settings runs a location lookup that
 * matches the found city against the cached list. Every selection path saves citycode and cityname
 * first, then calls loadAreas, which reads that code, and then finishes the activity.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.CityAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyGridView;
import com.teldelix.sportsmanager.bean.CityItem;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.AreaListResponse;
import com.teldelix.sportsmanager.response.CityListResponse;
import com.teldelix.sportsmanager.util.DataCache;
import com.teldelix.sportsmanager.util.LocationHelper;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {
    @Bind(R.id.city_location_txt)
    TextView city_location_txt;
    @Bind(R.id.city_grid)
    MyGridView city_grid;
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.open_setting)
    TextView openSetting;
    @Bind(R.id.gps_error)
    LinearLayout gpsError;

    /**
     * A new helper replaces this one each time the location settings screen returns.
     */
    private LocationHelper locationHelper;
    /**
     * Backing list shared with cityAdapter; it is changed in place and followed by
     * notifyDataSetChanged so the grid sees each change.
     */
    private List<CityItem> cityList = new ArrayList<>();
    private Context context = this;

    /**
     * Holds the city_list and area_list entries that this screen reads and writes.
     */
    private DataCache dataCache;
    private CityAdapter cityAdapter;
    @Bind(R.id.text_info)
    TextView textInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        dataCache = DataCache.getInstance(this);
        centerName.setText("选择城市");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setFlags replaces the paint's other flags with the underline flag alone.
        openSetting.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        openSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the value onActivityResult checks before it starts locating.
                startActivityForResult(new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS), 100);

            }
        });
        // "y" means a served city was located and "s" means locating fell back to the default
        // city. Any other value, including the "n" set by loadCities, shows the GPS error panel.
        String isLocation = PrefsUtil.getString(context,"is_location");
        final String locationCityName = PrefsUtil.getString(context,"location_cityname");
        final String locationCityCode = PrefsUtil.getString(context,"location_citycode");
        if("y".equals(isLocation)){
            city_location_txt.setVisibility(View.VISIBLE);
            city_location_txt.setText(locationCityName);
            textInfo.setText("定位城市");
            city_location_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing the shown city copies its location_ values into the current city
                    // before areas are loaded.
                    PrefsUtil.saveString(context, "citycode", locationCityCode);
                    PrefsUtil.saveString(context, "cityname", locationCityName);
                    loadAreas();
                    finish();
                }
            });
            gpsError.setVisibility(View.GONE);
        }else if("s".equals(isLocation)){
            textInfo.setText("默认城市");
            gpsError.setVisibility(View.GONE);
            city_location_txt.setVisibility(View.VISIBLE);
            city_location_txt.setText(locationCityName);
            city_location_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtil.saveString(context, "citycode", locationCityCode);
                    PrefsUtil.saveString(context, "cityname", locationCityName);
                    loadAreas();
                    finish();
                }
            });
        }else {
            city_location_txt.setVisibility(View.GONE);
            gpsError.setVisibility(View.VISIBLE);
        }
        initCityGrid();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so locating runs every time request 100 returns, whatever the
        // user did in settings.
        if (requestCode == 100) {
            locationHelper = new LocationHelper(context);
            locationHelper.setCallback(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationResult(CityItem city) {
                    List<CityItem> localcityList = new ArrayList<>();
                    // Matching uses only the cached list; if city_list was never cached, the loop
                    // below is skipped and the fallback runs.
                    ArrayList<CityItem> localList = (ArrayList)dataCache.get("city_list");

                    boolean exsit = false;
                    for(int i =0;localList!=null && i<localList.size();i++){
                        CityItem item = localList.get(i);
                        // Cities match on code alone, and the first match wins.
                        if(city.code.equals(item.code)){
                            exsit = true;
                            PrefsUtil.saveString(context, "citycode", city.code);
                            PrefsUtil.saveString(context, "cityname", city.name);

                            PrefsUtil.saveString(context, "location_citycode", city.code);
                            PrefsUtil.saveString(context, "location_cityname", city.name);
                            // Coordinates are stored as text by concatenation, e.g. 31.2 becomes
                            // "31.2".
                            PrefsUtil.saveString(context, "now_lat", city.lat + "");
                            PrefsUtil.saveString(context, "now_lon", city.lon + "");
                            // "y" makes the next onCreate show this city as the located one.
                            PrefsUtil.saveString(context, "is_location", "y");


                            city_location_txt.setVisibility(View.VISIBLE);
                            city_location_txt.setText(city.name);
                            gpsError.setVisibility(View.GONE);

                            break;
                        }
                    }
                    // Located city is not served: fall back to the default city
                    if(!exsit){
                        // The default is whatever citycode and cityname hold now, such as the
                        // server default saved by loadCities or the last city chosen.
                        final String defaultName = PrefsUtil.getString(context, "cityname");
                        final String defaultCode = PrefsUtil.getString(context, "citycode");
                        // "s" makes the next onCreate take the default-city branch and show these
                        // copied location_ values.
                        PrefsUtil.saveString(context, "is_location", "s");
                        PrefsUtil.saveString(context, "location_citycode", defaultCode);
                        PrefsUtil.saveString(context, "location_cityname", defaultName);

                        textInfo.setText("默认城市");
                        gpsError.setVisibility(View.GONE);
                        city_location_txt.setVisibility(View.VISIBLE);
                        city_location_txt.setText(defaultName);
                        // The listener captures defaultCode and defaultName as read here, so later
                        // preference changes do not alter what a tap saves.
                        city_location_txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefsUtil.saveString(context, "citycode", defaultCode);
                                PrefsUtil.saveString(context, "cityname", defaultName);
                                loadAreas();
                                finish();
                            }
                        });
                    }

                }
            });
            locationHelper.start();
        }
    }

    private void initCityGrid() {
        cityAdapter = new CityAdapter(context, cityList);
        city_grid.setAdapter(cityAdapter);

        // A transparent selector hides the default press highlight on grid cells.
        city_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cityList directly because the adapter shows that same list.
                PrefsUtil.saveString(context, "citycode", cityList.get(position).code);
                PrefsUtil.saveString(context, "cityname", cityList.get(position).name);
                loadAreas();
                finish();
            }
        });

        // The list is cleared first so cached or fetched cities are not added after older entries.
        cityList.clear();
        List<CityItem> localList = new ArrayList<>();
        // When the cache holds no list, the cities are fetched from the server and added when the
        // reply arrives.
        localList = (ArrayList)dataCache.get("city_list");
        if(localList!=null){
            cityList.addAll(localList);
            cityAdapter.notifyDataSetChanged();
        }else {
            loadCities();
        }

    }

    public void loadCities() {
        final CityListResponse response = new CityListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {

            @Override
            public void onSuccess(String result) {
                Logger.error(result);

                // A successful fetch resets the current city to the server's default and sets
                // is_location to "n". The next onCreate then shows the GPS error panel until
                // locating succeeds.
                PrefsUtil.saveString(context, "citycode", response.defaultCity.code);
                PrefsUtil.saveString(context, "cityname", response.defaultCity.name);

                PrefsUtil.saveString(context, "is_location", "n");
                // Caching the list lets later openings, and the location matcher, skip this
                // request.
                dataCache.put("city_list", response.cities);

                // cityList was cleared in initCityGrid, so the grid shows only the fetched cities.
                cityList.addAll(response.cities);
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHttpError(int statusCode) {
                // Failures are only logged; the grid stays empty and no retry is made.
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });

        request.setUrl("http://api.example:8116/sportsmapi/loadCitys");
        request.start();
    }

    /**
     * Fetches the areas of the city saved under citycode and caches them as area_list. Callers
     * must save citycode first, because the parameter is read when the request is built.
     */
    public void loadAreas() {
        final AreaListResponse areaResponse = new AreaListResponse();
        EncryptedRequest request = new EncryptedRequest(context, areaResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // Only the cache is written here, since every caller finishes the activity right
                // after starting this request.
                dataCache.put("area_list", areaResponse.areas);
            }

            @Override
            public void onHttpError(int statusCode) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });

        request.setUrl("http://api.example:8116/sportsmapi/loadAreas");
        request.addParam("city_code", PrefsUtil.getString(context, "citycode"));
        request.start();
    }


    // The settings screen is opened by the listener set in onCreate
    @OnClick(R.id.open_setting)
    public void onClick() {
    }
}
