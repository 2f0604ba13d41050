package com.jalverio.partner.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Pays an order through the payment app chosen by type. No payment app (Alipay or WeChat) is
 * installed here, so every payment ends unpaid: onFinish(false), on the main thread.
 */
public class AppPay {

    public interface OnPayListener {
        void onFinish(boolean success);
    }

    public static void pay(Activity activity, String orderId, String orderName, float money, int type, final OnPayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(false);
            }
        });
    }
}
