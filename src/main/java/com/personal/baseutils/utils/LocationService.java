/*
 * Creates the location client and sets its options once, in the constructor. The constructor
 * configures the client but does not start it.
 */
package com.personal.baseutils.utils;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：持有一个百度 LocationClient（单次定位、百度经纬度、带地址）
 */
public class LocationService {
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }
}
