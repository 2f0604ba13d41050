package com.jalverio.partner.utils;

import android.content.Context;

/**
 * Network helpers.
 */
public class NetWorkerUtils {

    /**
     * True when this app's own process is running but not in the foreground.
     */
    public static boolean isBackground(Context context) {
        return CommonUtils.isBackground(context, context.getPackageName());
    }
}
