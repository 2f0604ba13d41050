/*
 * Handles runtime permissions in two ways. The check methods only report the current state through
 * PermissionCheckCallBack and request nothing. The checkAndRequest methods request whatever is
 * missing and return whether everything was already held. A request's answer reaches the
 * activity's onRequestPermissionsResult under the caller's request code. There,
 * isPermissionRequestSuccess judges grantResults by the same rule as PermissionUtils, and
 * showToAppSettingDialog sends the user to settings.
 */
package com.jalverio.partner.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions with a check step: the callback tells whether the permission is held, was
 * refused before, or was refused with "don't ask again" (also the case before the first request).
 */
public class PermissionUtils1 {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
        checkMorePermissions(activity, new String[]{permission}, callBack);
    }

    public static void checkMorePermissions(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // The rationale flag is OR-ed over the missing permissions: with two missing and
                // only one of them refused before without "don't ask again", the whole set goes to
                // onUserHasAlreadyTurnedDown.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        String[] deniedArray = denied.toArray(new String[0]);
        // Exactly one callback fires, synchronously; an empty permissions array reports
        // onHasPermission, and both refusal callbacks get only the missing permissions.
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else if (rationale) {
            callBack.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    /**
     * The request code is the caller's and must match what the activity checks in
     * onRequestPermissionsResult.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Returns true when the permission is already held; otherwise asks for it under requestCode.
     */
    public static boolean checkAndRequestPermission(Activity activity, String permission, int requestCode) {
        return checkAndRequestMorePermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // Only missing permissions are requested; false means the answer arrives later through
        // onRequestPermissionsResult, not that they were refused.
        requestMorePermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }

    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }

    public static void showToAppSettingDialog(Activity activity) {
        PermissionUtils.showToAppSettingDialog(activity);
    }
}
