/*
 * Main screen with a four-tab bottom bar. `showTab` creates each tab's fragment once and
 * afterwards only hides and shows it. On creation it reads a "JUMP" extra and may open a detail or
 * pay screen on top. `onNewIntent` does the same, with a login check on two of the routes. It then
 * resolves the user's city: location permission is requested if missing, and the located city code
 * is matched against a "city_list" kept in `DataCache`. That list is fetched through
 * `loadCityList` when it is not cached. The match result is written to preferences, which
 * `onTitleSelected` reads back. Storage-permission results and settings returns re-run the update
 * check. `onKeyDown` makes Back exit the app only on a second press.
 */
package com.teldelix.sportsmanager.activity;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.CityItem;
import com.teldelix.sportsmanager.bean.RefreshEvent;
import com.teldelix.sportsmanager.navigation.InforFragment;
import com.teldelix.sportsmanager.navigation.MaFragment;
import com.teldelix.sportsmanager.navigation.MineFragment;
import com.teldelix.sportsmanager.navigation.VenueFragment;
import com.teldelix.sportsmanager.response.CityListResponse;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.AppUpdater;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.DataCache;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.LocationHelper;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.util.UpdateChecker;
import com.teldelix.sportsmanager.permission.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/*
 * 主页面
 */
public class MainActivity extends BaseActivity implements VenueFragment.TitleSelectedListener {
    /**
     * The four containers are the tab buttons that `onClick` routes to `showTab`. Each image and
     * text pair below is one tab's icon and label; only the icons are changed in this class.
     */
    @Bind(R.id.re_venue_layout1)
    RelativeLayout re_venue_layout1;
    @Bind(R.id.re_match_layout2)
    RelativeLayout re_match_layout2;
    @Bind(R.id.re_infor_layout3)
    RelativeLayout re_infor_layout3;
    @Bind(R.id.re_mine_layout4)
    RelativeLayout re_mine_layout4;

    @Bind(R.id.tabbar_venue_image)
    ImageView tabbar_venue_image;
    @Bind(R.id.tabbar_venue_text)
    TextView tabbar_venue_text;

    @Bind(R.id.tabbar_match_image)
    ImageView tabbar_match_image;
    @Bind(R.id.tabbar_match_text)
    TextView tabbar_match_text;

    @Bind(R.id.tabbar_infor_image)
    ImageView tabbar_infor_image;
    @Bind(R.id.tabbar_infor_text)
    TextView tabbar_infor_text;

    @Bind(R.id.tabbar_mine_image)
    ImageView tabbar_mine_image;
    @Bind(R.id.tabbar_mine_text)
    TextView tabbar_mine_text;
    /**
     * These hold only the most recent ids read from a JUMP intent before they are passed on to the
     * opened screen.
     */
    private String orderId, matchId;

    /**
     * Replaced with a new helper each time location is started, from `onCreate`, the permission
     * result or the return from settings.
     */
    private LocationHelper locationHelper;
    /**
     * The two settings codes come back through `onActivityResult` after the settings dialog.
     * `LOCATION_REQUEST_CODE` and `STORAGE_REQUEST_CODE` come back through
     * `onRequestPermissionsResult`.
     */
    private static final int LOCATION_SETTINGS_CODE = 100;
    private static final int STORAGE_SETTINGS_CODE = 101;
    private static final String LOCATION_RATIONALE = "需要定位相关的权限";
    private static final String LOCATION_DENIED_MESSAGE = "需要访问定位的权限，但此权限已被禁止，你可以到设置中更改";
    private static final int LOCATION_REQUEST_CODE = 1;
    /**
     * Starts from the "city_list Load" intent extra and becomes true after a successful
     * `loadCityList`. Only the permission-result location callback checks it.
     */
    private boolean cityListLoaded = false;
    /**
     * Holds the "city_list" entry that is shared by the three location callbacks and filled by
     * `loadCityList`.
     */
    private DataCache dataCache;

    /**
     * Each fragment stays null until its tab is first shown. After that it is kept and toggled
     * with hide and show, so its state survives tab switches.
     */
    private FragmentManager fragmentManager;
    private VenueFragment venueFragment;
    private MaFragment matchFragment;
    private InforFragment inforFragment;
    private MineFragment mineFragment;


    public static final int STORAGE_REQUEST_CODE = 2;
    /**
     * The array has a single entry, so `grantResults[0]` in the permission result covers the whole
     * request.
     */
    private final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised with the application context before the layout is inflated.
        // Map views in the layout or its fragments rely on that.
        SDKInitializer.initialize(this.getApplicationContext());
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        fragmentManager = getFragmentManager();
        // Calls `getBoolean` on the launching intent's extras with no null check, so those extras
        // must be present when this activity starts.
        cityListLoaded = getIntent().getExtras().getBoolean("city_listLoad");
        dataCache = DataCache.getInstance(this);
        /**
         * 消息跳转详情
         *
         * 1.jump==jump to VenueOrderInfoActivity:跳转到场馆订单详情(order_id)
         *
         *2.jump==jump to SignupdetailsActivity:跳转到赛事报名详情(order_id,match_id)
         */
        String message = getIntent().getStringExtra("JUMP");
        Logger.log("jump");
        // A null or empty JUMP value means a normal launch: no extra screen is opened.
        if (message == null || "".equals(message)) {
        } else {
            // Each known JUMP string opens one screen on top of this one and forwards its ids.
            // This activity still goes on to build its tabs below.
            if (message.equals("jump to VenueOrderInfoActivity")) {
                orderId = getIntent().getStringExtra("order_id");
                Intent intent = new Intent(this, VenueOrderInfoActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            } else if (message.equals("jump to SignupdetailsActivity")) {
                orderId = getIntent().getStringExtra("order_id");
                matchId = getIntent().getStringExtra("match_id");
                Intent intent = new Intent(this, SignupdetailsActivity.class);
                intent.putExtra("order_id", orderId)
                        .putExtra("match_id", matchId);
                startActivity(intent);
            } else if (message.equals("jump to one")) {
                orderId = getIntent().getStringExtra("order_id");
                Logger.log(orderId + "ooooooo");
                Intent intent = new Intent(this, ODetailsActivity.class);
                intent.putExtra("oneorderid", orderId);
                startActivity(intent);
            } else if (message.equals("jump to one activity")) {
                Intent intent = new Intent(this, OnePayActivity.class);
                startActivity(intent);
            } else {
                // Any other non-empty JUMP value is treated as a plain notice, and the "tip5"
                // extra is shown as a message.
                String oldMessage = getIntent().getStringExtra("tip5");
                AppUtils.showMessage(MainActivity.this, oldMessage);
            }
        }
        // With permission, location starts at once. Without it, the request's answer arrives in
        // `onRequestPermissionsResult` under `LOCATION_REQUEST_CODE`.
        if (PermissionUtils.hasPermissions(this, LOCATION_PERMISSIONS)) {
            locationHelper = new LocationHelper(this);
            locationHelper.setCallback(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationResult(CityItem cityItem) {
                    // If the list is cached, the located city is matched locally against a copy of
                    // it. Otherwise `loadCityList` fetches the list and does the match itself.
                    if ((ArrayList<CityItem>) dataCache.get("city_list") != null) {//有城市列表
                        ArrayList<CityItem> cityList = new ArrayList<>();
                        cityList.addAll((ArrayList<CityItem>) dataCache.get("city_list"));
                        boolean findCity = false;
                        // The first entry with an equal code wins. For example, a located code
                        // found at index 3 saves the city as both the chosen and the located city,
                        // plus its coordinates, with is_location "y", and the loop stops.
                        for (int i = 0; i < cityList.size(); i++) {
                            if (cityItem.code.equals(cityList.get(i).code)) {
                                findCity = true;
                                PrefsUtil.saveString(MainActivity.this, "citycode", cityItem.code);
                                PrefsUtil.saveString(MainActivity.this, "cityname", cityItem.name);
                                PrefsUtil.saveString(MainActivity.this, "location_citycode", cityItem.code);
                                PrefsUtil.saveString(MainActivity.this, "location_cityname", cityItem.name);
                                PrefsUtil.saveString(MainActivity.this, "now_lat", cityItem.lat + "");
                                PrefsUtil.saveString(MainActivity.this, "now_lon", cityItem.lon + "");
                                PrefsUtil.saveString(MainActivity.this, "is_location", "y");
                                break;
                            }
                        }
                        // A city with no matching code leaves the saved city unchanged, marks
                        // is_location as "s" and tells the user the default city is used.
                        if (!findCity) {
                            PrefsUtil.saveString(MainActivity.this, "is_location", "s");
                            ToastUtil.showShort("您所在的城市暂无服务，已为您切换至默认城市");
                        }
                    } else {//没有城市列表
                        loadCityList(cityItem);
                    }
                }
            });
            locationHelper.start();
        } else {
            PermissionUtils.requestPermissions(this, LOCATION_RATIONALE, LOCATION_REQUEST_CODE, LOCATION_PERMISSIONS);
        }
        // Tab 0 is shown on every creation, whether or not a JUMP screen was launched above.
        showDefaultTab();
        // The update check runs on each creation. A storage-permission request it makes comes back
        // with `STORAGE_REQUEST_CODE`.
        new UpdateChecker(this, "ydxgj", "SELL0001").check();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String message = intent.getStringExtra("JUMP");
        Logger.log("jump");
        if (message == null || "".equals(message)) {
        } else {
            if (message.equals("jump to VenueOrderInfoActivity")) {
                orderId = intent.getStringExtra("order_id");
                // The order screens open only when the user id is non-empty. With no logged-in
                // user, the message is ignored.
                if (!MyApplication.userManager.getUserId().isEmpty()) {
                    startActivity(new Intent(this, VenueOrderInfoActivity.class)
                            .putExtra("order_id", orderId));
                }
            } else if (message.equals("jump to SignupdetailsActivity")) {
                orderId = intent.getStringExtra("order_id");
                matchId = intent.getStringExtra("match_id");
                if (!MyApplication.userManager.getUserId().isEmpty()) {
                    startActivity(new Intent(this, SignupdetailsActivity.class)
                            .putExtra("order_id", orderId)
                            .putExtra("match_id", matchId));
                }
            } else if (message.equals("jump to one")) {
                orderId = intent.getStringExtra("order_id");
                Intent intent2 = new Intent(this, ODetailsActivity.class);
                intent2.putExtra("oneorderid", orderId);
                startActivity(intent2);
            } else if (message.equals("jump to one activity")) {
                Intent payIntent = new Intent(this, OnePayActivity.class);
                startActivity(payIntent);
            } else {
                String oldMessage = intent.getStringExtra("tip5");
                // An empty "tip5" shows nothing here, while `onCreate` passes it on unchecked.
                if (!CommonUtils.isNullOrEmpty(oldMessage))
                    AppUtils.showMessage(MainActivity.this, oldMessage);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // An empty `grantResults` means the request was interrupted, so it counts as not
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationHelper = new LocationHelper(this);
                    locationHelper.setCallback(new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocationResult(CityItem cityItem) {
                            // This callback matches only when the list is already loaded. If
                            // `cityListLoaded` is false, the location result is dropped instead of
                            // triggering a fetch.
                            if (cityListLoaded) {
                                ArrayList<CityItem> cityList = new ArrayList<>();
                                cityList = (ArrayList<CityItem>) dataCache.get("city_list");
                                boolean findCity = false;
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (cityItem.code.equals(cityList.get(i).code)) {
                                        findCity = true;
                                        PrefsUtil.saveString(MainActivity.this, "citycode", cityItem.code);
                                        PrefsUtil.saveString(MainActivity.this, "cityname", cityItem.name);
                                        PrefsUtil.saveString(MainActivity.this, "location_citycode", cityItem.code);
                                        PrefsUtil.saveString(MainActivity.this, "location_cityname", cityItem.name);
                                        PrefsUtil.saveString(MainActivity.this, "now_lat", cityItem.lat + "");
                                        PrefsUtil.saveString(MainActivity.this, "now_lon", cityItem.lon + "");
                                        PrefsUtil.saveString(MainActivity.this, "is_location", "y");
                                        break;
                                    }
                                }
                                if (!findCity) {
                                    PrefsUtil.saveString(MainActivity.this, "is_location", "s");
                                    ToastUtil.showShort("您所在的城市暂无服务，已为您切换至默认城市");
                                }
                            }
                        }
                    });
                    locationHelper.start();
                } else {
                    // Only a permanent denial leads to the settings dialog. Its return is handled
                    // in `onActivityResult` with `LOCATION_SETTINGS_CODE`.
                    if (PermissionUtils.isPermanentlyDenied(this, LOCATION_PERMISSIONS)) {
                        PermissionUtils.showSettingsDialog(this, LOCATION_DENIED_MESSAGE, "去设置", LOCATION_SETTINGS_CODE);
                    }
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once storage is granted, the update check runs again so it can continue.
                    new UpdateChecker(this, "ydxgj", "SELL0001").check();
                } else {
                    if (PermissionUtils.isPermanentlyDenied(this, AppUpdater.storagePermissions)) {
                        // If the update is forced, the check is repeated after a notice. Otherwise
                        // the user is sent to settings and the return arrives as
                        // `STORAGE_SETTINGS_CODE`.
                        if (AppUpdater.forceUpdate) {
                            Snackbar.make(findViewById(android.R.id.content), "需要访问存储的权限，但此权限已被禁止，你可以到设置中更改", 0).show();
                            new UpdateChecker(this,"ydxgj", "SELL0001").check();
                        } else {
                            PermissionUtils.showSettingsDialog(this, "需要访问存储的权限，但此权限已被禁止，你可以到设置中更改", "去设置", STORAGE_SETTINGS_CODE);
                        }
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from settings, the permission is checked again. If it is still missing,
        // the runtime request is repeated.
        if (requestCode == LOCATION_SETTINGS_CODE) {
            if (PermissionUtils.hasPermissions(this, LOCATION_PERMISSIONS)) {
                // A location found after returning from settings is matched through loadCityList.
                locationHelper = new LocationHelper(this);
                locationHelper.setCallback(new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationResult(CityItem cityItem) {
                        loadCityList(cityItem);
                    }
                });
                locationHelper.start();
            } else {
                PermissionUtils.requestPermissions(this, LOCATION_RATIONALE, LOCATION_REQUEST_CODE, LOCATION_PERMISSIONS);
            }
        } else if (requestCode == STORAGE_SETTINGS_CODE) {
            if (PermissionUtils.hasPermissions(this, AppUpdater.storagePermissions)) {
                new UpdateChecker(this, "ydxgj", "SELL0001").check();
            } else {
                // Still no storage permission: a forced update re-runs the check, and an optional
                // one asks for the permission again.
                if (AppUpdater.forceUpdate) {
                    Snackbar.make(findViewById(android.R.id.content), "需要访问存储的权限，但此权限已被禁止，你可以到设置中更改", 0).show();
                    new UpdateChecker(this, "ydxgj", "SELL0001").check();
                } else {
                    PermissionUtils.requestPermissions(this, "需要存储相关的权限", STORAGE_REQUEST_CODE, AppUpdater.storagePermissions);
                }
            }
        }
    }

    private void showDefaultTab() {
        // Tab 0 is the venue tab.
        showTab(0);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The stored flag maps to a tab: "0" to 0, "2" to 1, "3" to 2. For example, "2" shows the
        // match tab on every resume until the flag changes.
        if (MyApplication.userManager.getTabFlag().equals("0")) {
            showTab(0);
        } else if (MyApplication.userManager.getTabFlag().equals("2")) {
            showTab(1);
        } else if (MyApplication.userManager.getTabFlag().equals("3")) {
            showTab(2);
        } else {
            // Any other flag, "1" included, is reset to "1" and the current tab stays as it is.
            MyApplication.userManager.setTabFlag("1");
        }
    }

    @OnClick({R.id.re_venue_layout1, R.id.re_match_layout2, R.id.re_infor_layout3, R.id.re_mine_layout4})
    public void onClick(View view) {
        // Container ids map in bar order to tabs 0 through 3. Unknown ids do nothing.
        switch (view.getId()) {
            case R.id.re_venue_layout1:
                showTab(0);
                break;
            case R.id.re_match_layout2:
                showTab(1);
                break;
            case R.id.re_infor_layout3:
                showTab(2);
                break;
            case R.id.re_mine_layout4:
                showTab(3);
                break;
            default:
                break;
        }
    }

    public void showTab(int idx) {
        // Resetting every icon and hiding every created fragment first, in one transaction, leaves
        // exactly the chosen tab highlighted and visible. An index outside 0 to 3 leaves all tabs
        // hidden and unhighlighted.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetTabIcons();
        hideAllFragments(transaction);//隐藏所有Fragment
        switch (idx) {
            case 0:
                tabbar_venue_image.setImageResource(R.mipmap.one_venue_ok);
                // The first visit adds the fragment to the content container. Later visits only
                // show it, so a tab's fragment is never added twice.
                if (venueFragment == null) {
                    venueFragment = new VenueFragment();
                    transaction.add(R.id.content, venueFragment);
                } else {
                    transaction.show(venueFragment);
                }
                break;

            case 1:
                // A refresh event is posted every time tab 1 is selected, including the first
                // time, before its fragment is added.
                EventBus.getDefault().post(new RefreshEvent(""));
                tabbar_match_image.setImageResource(R.mipmap.two_match_ok);
                if (matchFragment == null) {
                    matchFragment = new MaFragment();
                    transaction.add(R.id.content, matchFragment);
                } else {
                    transaction.show(matchFragment);
                }
                break;
            case 2:
                tabbar_infor_image.setImageResource(R.mipmap.three_new_yes);
                if (inforFragment == null) {
                    inforFragment = new InforFragment();
                    transaction.add(R.id.content, inforFragment);
                } else {
                    transaction.show(inforFragment);
                }
                break;
            case 3:
                tabbar_mine_image.setImageResource(R.mipmap.four_mine_ok);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // Hides, the add or show, and the icon changes apply together when this commit runs.
        transaction.commit();
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments already created can be hidden. The null checks skip tabs never visited.
        if (venueFragment != null) {
            transaction.hide(venueFragment);
        }
        if (matchFragment != null) {
            transaction.hide(matchFragment);
        }
        if (inforFragment != null) {
            transaction.hide(inforFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Sets every tab icon to its unselected image. The text labels are not touched.
     */
    public void resetTabIcons() {
        tabbar_venue_image.setImageResource(R.mipmap.one_venue_no);
        tabbar_match_image.setImageResource(R.mipmap.two_match_no);
        tabbar_infor_image.setImageResource(R.mipmap.three_new_no);
        tabbar_mine_image.setImageResource(R.mipmap.four_mine_no);
    }

    /**
     * Time of the last Back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the hint shows it again and restarts the window. For
            // example, a hint at t=10000 and a press at 11500 (1500 ms later) exits; a press at
            // 12500 shows the hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showShort("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
                result = true;
            } else {
                // The second press inside the window closes the app through the activity stack
                // rather than only finishing this screen.
                ActivityStack.getInstance().exit((Context) this);
                result = true;
            }
        } else {
            // Only Back is consumed. All other keys go to the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onTitleSelected(TextView title) {
        // Shows the saved chosen city. An empty saved name falls back to a fixed default city
        // name.
        String name = PrefsUtil.getString(this, "cityname");
        if ("".equals(name)) {
            title.setText("哈尔滨市");
        } else {
            title.setText(name);
        }
    }

    public void loadCityList(final CityItem cityItem) {
        // The request fills this response object, and `onSuccess` reads `cities` from it rather
        // than parsing `responesStr`.
        final CityListResponse cityListResponse = new CityListResponse();

        EncryptedRequest request = new EncryptedRequest(this, cityListResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String responesStr) {
                Logger.log(responesStr);
                cityListLoaded = true;
                // The list is cached before matching, so a later `onCreate` callback finds it and
                // matches without a new request.
                dataCache.put("city_list", cityListResponse.cities);
                boolean findCity = false;
                // Same matching as in the other callbacks: the first equal code saves the located
                // city with is_location "y". No match sets "s" and shows the default-city notice.
                for (int i = 0; i < cityListResponse.cities.size(); i++) {
                    if (cityItem.code.equals(cityListResponse.cities.get(i).code)) {
                        findCity = true;
                        PrefsUtil.saveString(MainActivity.this, "citycode", cityItem.code);
                        PrefsUtil.saveString(MainActivity.this, "cityname", cityItem.name);
                        PrefsUtil.saveString(MainActivity.this, "location_citycode", cityItem.code);
                        PrefsUtil.saveString(MainActivity.this, "location_cityname", cityItem.name);
                        PrefsUtil.saveString(MainActivity.this, "now_lat", cityItem.lat + "");
                        PrefsUtil.saveString(MainActivity.this, "now_lon", cityItem.lon + "");
                        PrefsUtil.saveString(MainActivity.this, "is_location", "y");
                        break;
                    }
                }
                if (!findCity) {
                    PrefsUtil.saveString(MainActivity.this, "is_location", "s");
                    ToastUtil.showShort("您所在的城市暂无服务，已为您切换至默认城市");
                }
            }

            @Override
            public void onHttpError(int httpError) {
                // Failures are only logged. `cityListLoaded` stays as it was, nothing is cached,
                // and no city preference is written.
                Logger.log("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.log("onErrNet");
            }

            @Override
            public void onParseError() {
                Logger.log("onErrJsonCreate");
            }
            @Override
            public void onHandleError() {
                Logger.log("onErrJsonParser");
            }
        });

        // The URL has to be set before `start` sends the request.
        request.setUrl("http://city.example:8116/sportsmapi/loadCitys");
        request.start();
    }
}
