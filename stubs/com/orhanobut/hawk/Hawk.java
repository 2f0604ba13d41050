// Stand-in for Hawk 1.x: Hawk, key-value store; each value is kept as its class name plus Gson JSON.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;

public class Hawk {
    private static final Gson GSON = new Gson();
    static Storage storage;

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static <T> boolean put(String key, T value) {
        if (value == null) return remove(key);
        return storage.put(key, value.getClass().getName() + "##" + GSON.toJson(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = storage.get(key);
        if (stored == null) return null;
        int split = stored.indexOf("##");
        try {
            // Only the outer class is kept, so the elements of a list or map come back as Gson's
            // own types, unlike the library, which records element types as well.
            return (T) GSON.fromJson(stored.substring(split + 2), Class.forName(stored.substring(0, split)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static boolean remove(String key) {
        return storage.remove(key);
    }
}
