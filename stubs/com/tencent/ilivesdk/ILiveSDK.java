// Stands in for the Tencent iLive SDK 1.x (login on top of the in-process IM stand-in).
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();
    private Context appContext;
    private int appId;

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.appContext = context;
        this.appId = appId;
    }

    /** Null until initSdk has run. */
    public Context getAppContext() {
        return appContext;
    }

    public int getAppId() {
        return appId;
    }
}
