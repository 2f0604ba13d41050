package com.jalverio.partner;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of BaseApplication (its "Test" + name rule): the JVM host has no native
 * library folder, so Fresco's SoLoader is put in its test mode before the app's own start-up.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
