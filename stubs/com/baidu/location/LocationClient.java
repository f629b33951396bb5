package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served by any registry). start() reports one fix to
 * the registered listeners on the main thread, taken from the system properties "location.lat"
 * and "location.lng" (degrees); when either is unset or not a number it reports a failed fix
 * (location type 62). A fix not yet reported when stop() is called is dropped.
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is ignored here, so no scan span repeats the fix; Baidu's client relocates every
     * span.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation locate() {
        try {
            return new BDLocation(61, Double.parseDouble(System.getProperty("location.lat")),
                    Double.parseDouble(System.getProperty("location.lng")));
        } catch (NullPointerException | NumberFormatException e) {
            return new BDLocation(62, Double.MIN_VALUE, Double.MIN_VALUE);
        }
    }
}
