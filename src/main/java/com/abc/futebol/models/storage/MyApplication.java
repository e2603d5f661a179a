package com.abc.futebol.models.storage;

import android.app.Application;

import java.util.HashMap;

/**
 * The app's Application and its process-wide store of shared objects (downloaded data, screen
 * metrics, fonts, flags), read and written by key.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private final HashMap<String, Object> map = new HashMap<>();

    public MyApplication() {
        instance = this;
        // Flags that screens unbox before anything has set them.
        map.put(SingletoneMapKeys.webSocialBool, false);
        map.put(SingletoneMapKeys.clickedCommercial, false);
        map.put("redownloadData", false);
        map.put("gameShowed", false);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public void set(String key, Object value) {
        map.put(key, value);
    }
}
