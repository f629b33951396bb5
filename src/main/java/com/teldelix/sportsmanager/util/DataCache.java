/*
 * Holds one lazily created, process-wide map from string keys to any values; every access is
 * synchronized, and entries live only as long as the process.
 */
package com.teldelix.sportsmanager.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的数据缓存（城市、区域、广告、运动项目等列表），各页面共用
 */
public class DataCache {

    private static DataCache instance;

    private final Map<String, Object> values = new HashMap<>();

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /** 没有时为 null */
    public synchronized Object get(String key) {
        return values.get(key);
    }
}
