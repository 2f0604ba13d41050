// Stand-in for Hawk 1.x: Storage, kept in the app's SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hawk's Storage is an interface; here, one concrete class.
 */
public class Storage {
    private final SharedPreferences prefs;

    Storage(Context context) {
        prefs = context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
    }

    boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    String get(String key) {
        return prefs.getString(key, null);
    }

    boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }
}
