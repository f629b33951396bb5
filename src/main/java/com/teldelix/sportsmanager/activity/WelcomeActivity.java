/*
 * Shows a splash screen while it prefetches home-screen data, then opens MainActivity once enough
 * of it has arrived. onCreate logs the saved user in when a user id is stored, then starts
 * requests for cities, mini banners, sport items and top banners; the city request chains into the
 * area request. Results go into the shared DataCache under string keys, and city data also goes
 * into preferences. The mini-banner, sport-item and top-banner callbacks raise completedRequests
 * on success and on every error, while a once-per-second timer posts to the handler, which checks
 * that count and leaves for MainActivity when it reaches three.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.app.ParamKeys;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.Advertisement;
import com.teldelix.sportsmanager.bean.BannerAd;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.bean.ContactBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.AdBannerResponse;
import com.teldelix.sportsmanager.response.AdListResponse;
import com.teldelix.sportsmanager.response.AreaListResponse;
import com.teldelix.sportsmanager.response.CityListResponse;
import com.teldelix.sportsmanager.response.NearbyVenueListResponse;
import com.teldelix.sportsmanager.response.SportItemsResponse;
import com.teldelix.sportsmanager.response.UserInfoResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.DataCache;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;

public class WelcomeActivity extends BaseActivity {

    /**
     * Refers to the activity itself; the request callbacks and the handler use it for preferences,
     * the cache and starting MainActivity.
     */
    public Context context = this;

    private DataCache dataCache;

    /**
     * Set only in the city success callback and passed to MainActivity as an extra; it stays false
     * if that request fails or has not answered by the time the handler navigates, because city
     * loading is not counted in completedRequests.
     */
    public boolean cityListLoaded = false;//城市列表是否已加载
    public boolean areaListLoaded = false;//城市区域信息列表是否已加载
    public ArrayList<BannerItem> bannerList = new ArrayList<>();
    public Advertisement leftMinBanner = new Advertisement();
    public Advertisement topMinBanner = new Advertisement();
    public Advertisement bottomMinBanner = new Advertisement();
    public ArrayList<ContactBean> sportItems = new ArrayList<>();//运动类型列表
    public ArrayList<BannerAd> topBanners = new ArrayList<>();
    /**
     * Raised by the mini-banner, sport-item and top-banner callbacks on success and on every
     * failure, and by loadRecommend only on success; the handler compares it with 3.
     */
    private int completedRequests = 0;//已完成的请求数
    /**
     * Incremented once per timer tick, and the first tick comes one second after onCreate, so it
     * approximates elapsed seconds.
     */
    private int tickCount = 0;//计时器已触发的秒数
    /**
     * Used both as the client timeout of the three counted requests and as the tick on which the
     * network error is shown, so a request that runs into its 30-second timeout lines up with the
     * message.
     */
    private int timeoutSeconds = 30;

    private TimerTask timerTask;
    /**
     * java.util.Timer runs its tasks on its own background thread, so the task only posts a
     * message and leaves all UI work to the handler.
     */
    private final Timer timer = new Timer();

    /**
     * Created during field initialization on the thread that builds the activity, so handleMessage
     * runs on that thread's looper, where starting activities and showing errors is allowed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            tickCount++;
            // Equality means the error is shown only once, on the 30th tick, even if ticks
            // continue afterward.
            if (tickCount == timeoutSeconds) {
                AppUtils.showNetworkError(context);
            }

            // Navigation waits for mini banners, sport items and top banners. Example: if the last
            // of those reports at 2.4 seconds, the tick at about 3 seconds sees 3 and starts
            // MainActivity.
            if (completedRequests == 3) {
                //三个首页请求都完成后跳转到主页面，并传递列表的加载状态
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("city_listLoad", cityListLoaded);
                i.putExtra("area_listLoad", areaListLoaded);
                context.startActivity(i);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                // Finishing removes the splash from the back stack, and cancelling the timer stops
                // further ticks so the handler does not start MainActivity a second time.
                finish();
                timer.cancel();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the app is already running and was only brought to the front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips the layout, all requests and the timer scheduling; onDestroy
            // then cancels a timer that never received a task.
            finish();
            return;
        }

        setContentView(R.layout.activity_welcome);

        dataCache = DataCache.getInstance(context);
        JPushInterface.getRegistrationID(context);
        try {
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.action);
            gifFromResource.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        MobclickAgent.setDebugMode(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.enableEncrypt(false);

        // Auto-login is not counted in completedRequests, so navigation does not wait for its
        // answer.
        if (!CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) login();

        // These requests run independently; only loadAreas depends on another one and is started
        // from the city success callback instead of here.
        loadCities();
        loadMinBanners();
        loadSportItems();
        loadTopBanners();

        // The task must exist before scheduling; it first fires after 1000 ms and then every 1000
        // ms until cancelled.
        createTimerTask();
        timer.schedule(timerTask, 1000, 1000);

    }

    public void loadCities() {
        final CityListResponse cityList = new CityListResponse();
        EncryptedRequest request = new EncryptedRequest(context, cityList, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // The server's default city becomes both the selected city and the location city,
                // with is_location marked "n".
                PrefsUtil.saveString(context, "citycode", cityList.defaultCity.code);
                PrefsUtil.saveString(context, "cityname", cityList.defaultCity.name);
                PrefsUtil.saveString(context, "location_citycode", cityList.defaultCity.code);
                PrefsUtil.saveString(context, "location_cityname", cityList.defaultCity.name);
                PrefsUtil.saveString(context, "is_location", "n");
                dataCache.put("city_list", cityList.cities);
                cityListLoaded = true;
                // Called only after "citycode" has been written above, because loadAreas reads
                // that preference for its city_code parameter; if the city request fails, the area
                // request is never sent.
                loadAreas();
            }

            @Override
            public void onHttpError(int errorNo) {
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
        request.setUrl("http://app-server.example:8116/sportsmapi/loadCitys");
        request.start();
    }

    public void loadAreas() {
        final AreaListResponse areaList = new AreaListResponse();
        EncryptedRequest request = new EncryptedRequest(context, areaList, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // The only place areaListLoaded becomes true; area failures below just log,
                // leaving it false for MainActivity.
                areaListLoaded = true;
                dataCache.put("area_list", areaList.areas);
            }

            @Override
            public void onHttpError(int errorNo) {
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
        request.setUrl("http://app-server.example:8116/sportsmapi/loadAreas");
        request.addParam("city_code", PrefsUtil.getString(context, "citycode"));
        request.start();
    }

    public void login() {
        final UserInfoResponse userInfo = new UserInfoResponse();
        EncryptedRequest request = new EncryptedRequest(context, userInfo, false, new RequestListener() {

            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // Only errorCode 0 copies the profile into the user manager and marks auto-login
                // as succeeded; channel is set to the fixed value "0".
                if (userInfo.errorCode == 0) {
                    MyApplication.userManager.setSignState(userInfo.isSign);
                    MyApplication.userManager.setNewMessage(userInfo.newMessage);
                    MyApplication.userManager.setIntegral(userInfo.integral);
                    MyApplication.userManager.setUserId(userInfo.userId);
                    MobclickAgent.onProfileSignIn(userInfo.userId);

                    MyApplication.userManager.setMobile(userInfo.mobile);
                    MyApplication.userManager.setSeriesSignDays(userInfo.seriesSignDays);
                    MyApplication.userManager.setChannel("0");
                    ParamKeys.autoLoginSucceeded = true;
                } else {
                    // Clearing the user id removes the value onCreate tests before calling login,
                    // and the mobile is cleared along with it.
                    ParamKeys.autoLoginSucceeded = false;
                    MyApplication.userManager.setUserId(null);
                    MyApplication.userManager.setMobile(null);
                }

            }

            // Transport and parsing failures only log, leaving ParamKeys.autoLoginSucceeded and
            // the stored user data as they were.
            @Override
            public void onHttpError(int errorNo) {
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
        // The push registration id is read at send time and sent as equipment_code, alongside the
        // stored user name and password and the fixed os value "1".
        String jPushRegid = JPushInterface.getRegistrationID(context);
        request.setUrl("http://app-server.example:8116/sportsmapi/tm_loginService");
        request.addParam("user_name", MyApplication.userManager.getUserName());
        request.addParam("password", MyApplication.userManager.getPassword());
        request.addParam("os", "1");
        request.addParam("equipment_code", jPushRegid);
        request.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks once the activity is gone so no message reaches a finished activity; calling
        // cancel after the handler already did has no further effect.
        timer.cancel();
    }

    public void loadRecommend() {
        // Coordinates default to 0 when no saved position exists; a stored value that is not a
        // number makes parseDouble throw NumberFormatException.
        double latitude = 0;
        double longitude = 0;
        if (!CommonUtils.isNullOrEmpty(PrefsUtil.getString(context, "now_lat")))
            latitude = Double.parseDouble(PrefsUtil.getString(context, "now_lat"));
        if (!CommonUtils.isNullOrEmpty(PrefsUtil.getString(context, "now_lon")))
            longitude = Double.parseDouble(PrefsUtil.getString(context, "now_lon"));
        final NearbyVenueListResponse venueList = new NearbyVenueListResponse(latitude, longitude);
        EncryptedRequest request = new EncryptedRequest(context, venueList, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                dataCache.put("area_list", venueList.venues);
                // Only success counts here; the failure callbacks below leave completedRequests
                // unchanged.
                completedRequests++;
            }

            @Override
            public void onHttpError(int errorNo) {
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
        request.setUrl("http://app-server.example:8116/sportsmapi/loadRecommend");
        // "48" is sent when no city code is stored; a stored code replaces it.
        String citycode1 = "48";
        if (!CommonUtils.isNullOrEmpty(PrefsUtil.getString(context, "citycode")))
            citycode1 = PrefsUtil.getString(context, "citycode");
        request.addParam("city_code", citycode1);
        request.start();
    }

    public void loadMinBanners() {
        final AdBannerResponse adBanner = new AdBannerResponse();
        EncryptedRequest request = new EncryptedRequest(context, adBanner, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // The response's first, second and third ads fill the left, top and bottom slots
                // and are cached under three separate keys.
                leftMinBanner = adBanner.firstAd;
                topMinBanner = adBanner.secondAd;
                bottomMinBanner = adBanner.thirdAd;
                dataCache.put("left_min_banner", leftMinBanner);
                dataCache.put("top_min_banner", topMinBanner);
                dataCache.put("bottom_min_banner", bottomMinBanner);
                // Every outcome of this request raises the counter once, so a failed banner
                // request cannot hold the splash screen until the timeout.
                completedRequests++;
            }

            @Override
            public void onHttpError(int errorNo) {
                Logger.error("onErrInterface");
                completedRequests++;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                completedRequests++;
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                completedRequests++;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                completedRequests++;
            }
        });
        request.setUrl("http://app-server.example:8116/sportsmapi/adMiddleWebService");
        // Uses the same 30 seconds as the handler's error tick.
        request.getClient().setTimeout(timeoutSeconds, TimeUnit.SECONDS);
        request.addParam("ad_middle_req", "0");
        request.start();
    }

    public void loadSportItems() {
        final SportItemsResponse sportItemsResponse = new SportItemsResponse();
        EncryptedRequest request = new EncryptedRequest(context, sportItemsResponse, false, new RequestListener() {

            @Override
            public void onSuccess(String result) {
                // Replaces the field with the response's list instead of merging, then caches it
                // under "sport_items".
                sportItems = sportItemsResponse.items;
                Logger.error(result);
                dataCache.put("sport_items", sportItems);
                completedRequests++;
            }

            @Override
            public void onHttpError(int errorNo) {
                Logger.error("onErrInterface");
                // Failures count too, so a failing sport-item request still lets the handler reach
                // 3.
                completedRequests++;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                completedRequests++;
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                completedRequests++;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                completedRequests++;
            }
        });
        request.setUrl("http://app-server.example:8116/sportsmapi/loadSportItems");
        request.getClient().setTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // isshow is sent as the fixed value "1".
        request.addParam("isshow", "1");
        request.start();
    }

    public void loadTopBanners() {
        final AdListResponse adList = new AdListResponse();
        EncryptedRequest request = new EncryptedRequest(context, adList, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // Replaces the field with the response's list and caches it under "top_banner".
                topBanners = adList.ads;
                dataCache.put("top_banner", topBanners);
                completedRequests++;
            }

            @Override
            public void onHttpError(int errorNo) {
                Logger.error("onErrInterface");
                // As with the other counted requests, each failure callback raises the counter
                // once so navigation still happens.
                completedRequests++;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                completedRequests++;
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                completedRequests++;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                completedRequests++;
            }
        });
        request.setUrl("http://app-server.example:8116/sportsmapi/adWebService");
        request.getClient().setTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // ad_type is sent as the fixed value "1".
        request.addParam("ad_type", "1");
        request.start();
    }

    private void createTimerTask() {
        // A fresh task is built per call because a TimerTask can be scheduled only once; msg.what
        // is set to 1 but the handler never reads it, so each message counts as one tick.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
    }

}
