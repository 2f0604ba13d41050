// Stand-in for Tencent XG push XGPushManager: no push service, so no notification was clicked, and account binding
// succeeds at once (answered on the main thread with the account as data).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        succeed(account, callback);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        succeed(account, callback);
    }

    private static void succeed(final String account, final XGIOperateCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(account, 0));
    }
}
