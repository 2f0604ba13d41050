/*
 * Watches connectivity broadcasts and keeps one warning dialog in step with them. Losing every
 * usable network shows a prompt whose button opens the wireless settings, and regaining Wi-Fi or
 * mobile data dismisses it. The dialog is held in a static field, so a later broadcast can dismiss
 * the one an earlier broadcast showed.
 */
package com.jalverio.partner.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.jalverio.partner.dialog.ConfirmDialog;

public class NetWorkerReceiver extends BroadcastReceiver {

    /**
     * Static so it survives between onReceive calls; a new one replaces it on each broadcast with
     * no usable network.
     */
    public static ConfirmDialog confirmDialog;
    @Override
    public void onReceive(final Context context, Intent intent) {

        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                // Only the Wi-Fi and mobile types dismiss the prompt; any other available network
                // type leaves it as it is.
                switch (networkInfo.getType())
                {
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_MOBILE:
                        //已连上网络了!
                        if(confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        break;
                }

            } else {
                // Any prompt that is showing is dismissed before a fresh one is built for this
                // context, so repeated disconnect broadcasts do not stack dialogs.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("当前没有可以使用的网络，请设置网络！");
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // An overlay window type lets the dialog appear from a receiver context that has no
                // Activity window. It is shown only while NetWorkerUtils.isBackground reports
                // false.
                confirmDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                // On API 23 and above, showing also needs overlay permission; without it the
                // dialog is built but not shown.
                if(confirmDialog != null && !confirmDialog.isShowing() && !NetWorkerUtils.isBackground(context)
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context))) {
                    confirmDialog.show();
                }
            }
        }
    }
}
