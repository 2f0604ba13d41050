/*
 * Collects the permissions not yet held and either reports success at once or starts the system
 * request, whose answer goes to the activity's onRequestPermissionsResult. The shared code 100
 * lets the activity match that answer to this request; it can then pass grantResults to
 * verifyPermissions and, on refusal, open showToAppSettingDialog.
 */
package com.jalverio.partner.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions asked together under request code 100.
 */
public class PermissionUtils {

    public static final int CODE_MULTI_PERMISSION = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * All granted already: grant.onPermissionGranted(100) at once. Otherwise the missing ones are
     * requested and the answer comes to the activity's onRequestPermissionsResult under 100.
     */
    public static void requestMultiPermissions(String[] permissions, Activity activity, PermissionGrant grant) {
        // Only the permissions not yet held go into the request, so ones already granted are not
        // asked for again.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also lands here and counts as granted.
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result, as the platform gives for an interrupted request, counts as refused;
        // otherwise a single refusal fails the whole set.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showToAppSettingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请到\"设置\"-\"权限\"中开启所需权限。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens this app's own details page in system settings,
                        // where permissions can be turned on; the negative button only dismisses
                        // the dialog.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
