/*
 * Static helpers shared across screens: they build the signed-in user's fields as JSON members,
 * route banner strings and push payloads to the matching Activity, show and hide one app-wide
 * progress dialog, turn server error codes into toasts, and do small file, image and time
 * formatting jobs. Several of them read the stored account through the AccountInfo singleton, so
 * their output changes once an account is saved or cleared. The progress dialog lives in one
 * static field, so loadProgress and dismiss are meant to be called as a pair from the same flow,
 * and a second loadProgress replaces the first dialog.
 */
package com.jalverio.partner.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.OtherWebView;
import com.jalverio.partner.activity.home.LoginActivity;
import com.jalverio.partner.activity.home.SubdivisionActivity;
import com.jalverio.partner.activity.interlocution.CommunityDetailActivity;
import com.jalverio.partner.activity.interlocution.QuestionDetailsActivity;
import com.jalverio.partner.activity.interlocution.interlouctionactivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.message.ChatListActivity;
import com.jalverio.partner.activity.message.SystemMessageNewActivity;
import com.jalverio.partner.activity.store.GoodsDetailsActivity;
import com.jalverio.partner.activity.store.OrderDetailsActivity;
import com.jalverio.partner.dialog.ProgressHUDDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.NotificationInfo;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DESUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.List;

public class CommonUtils {
    /**
     * The one progress dialog tracked for the whole process; loadProgress replaces it and dismiss
     * clears it, so at most one is referenced at a time.
     */
    static ProgressHUDDialog dialog;
    /**
     * Opens LoginActivity with a plain Intent that carries no extras or flags.
     */
    public static void goLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns comma-separated JSON members with no surrounding braces, so the caller must splice
     * them into an object. With a stored account it emits, for example,
     * "fromunique":"u1","token":"t",...,"type":"0". Without one, every value is empty except type,
     * which is always "0". Only the nickname goes through escapeJson.
     */
    public static String getUserInfo() {
        String json;
        if (AccountInfo.getInstance().isExist()) {
            UserInfos userInfos = AccountInfo.getInstance().loadAccount();
            json = "\"fromunique\":\"" + userInfos.uniqueCode + "\","+
                    "\"token\":\"" + userInfos.token+ "\","+
                    "\"userId\":\"" + userInfos.userId+ "\","+
                    "\"loginTime\":\"" + userInfos.timeCreate+ "\","+
                    "\"expireTime\":\"" + userInfos.timeExpire+ "\","+
                    "\"userName\":\"" + escapeJson(userInfos.nickName) + "\","+
                    "\"type\":\"" + 0 + "\"";
        } else {
            json = "\"fromunique\":\"" + "" + "\","+
                    "\"token\":\"" + ""+ "\","+
                    "\"userId\":\"" + ""+ "\","+
                    "\"loginTime\":\"" + ""+ "\","+
                    "\"expireTime\":\"" + ""+ "\","+
                    "\"userName\":\"" + "" + "\","+
                    "\"type\":\"" + 0 + "\"";
        }
        return json;
    }

    /**
     * Backslashes are escaped before quotes so the backslash added for a quote is not doubled
     * again: a"b becomes a\"b. Null passes through, and string concatenation in getUserInfo then
     * writes the four letters null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static boolean haveUserId() {

        // True only when an account loads and its userId is non-empty. loadAccount is called
        // twice, once for the null check and once to read the id.
        return AccountInfo.getInstance().loadAccount() != null && !Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId);
    }

    /**
     * Registers class-wide default header and footer creators on SmartRefreshLayout. Both use a
     * translating spinner style and the same pair of color resources. The creators are static
     * settings on the class, not on any one layout instance.
     */
    public static void setRefreshHeaderAndFooter(SmartRefreshLayout refreshLayout) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translate, R.color.txt_refresh_color);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translate, R.color.txt_refresh_color);
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Encrypts through DESUtil. Any exception is printed and an empty string is returned, so an
     * empty result is the only sign that encryption failed.
     */
    public static String encrypt(String json) {
        String data = "";
        try {
            data = DESUtil.encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Codes 1003 and 1004 show fixed toasts, per their text not logged in and login expired, and
     * ignore message. Any other code shows message only when it is non-empty, using the
     * application context instead of the one passed in. code must be non-null because equals is
     * called on it.
     */
    public static void onFailure(Context context, String code, String message) {
        if (code.equals("1003")) {
            ToastUtil.show(context, "亲，您还没有登录!");
        } else if (code.equals("1004")) {
            ToastUtil.show(context, "登录信息已失效!");
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(BaseApplication.context, message);
        }
    }

    /**
     * Any earlier dialog is dismissed and forgotten before the new one is created, so repeated
     * calls never leave an older spinner on screen. An exception from that dismissal is swallowed
     * so the new dialog still appears.
     */
    public static void loadProgress(final Context context) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = ProgressHUDDialog.createDialog(context);
        dialog.setImage(context, R.mipmap.progresshud_spinner);
        dialog.show();
    }

    /**
     * The dialog is dismissed only when the given context is still usable, but the static
     * reference is cleared in every case, so a later call finds nothing to dismiss.
     */
    public static void dismiss(final Context context) {
        if (isContextValid(context)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
        Log.e("@@@@@@@@########","dismiss====");
    }
    /**
     * Null is invalid, an Activity is valid only while it is not finishing, and any other context,
     * such as the application, is valid.
     */
    private static boolean isContextValid(Context context) {

        boolean bValid = false;
        if (context != null) {
            if (context instanceof Activity) {
                Activity act = (Activity)context;

                if (act.isFinishing()) {
                    bValid = false;
                } else {
                    bValid = true;
                }
            } else {
                bValid = true;
            }
        }

        return bValid;
    }

    /**
     * Parses a count of seconds and formats it with prime marks. 45 gives 45″ and 125 gives 2′5″.
     * For 3725, hour is 3725 / 3600 = 1, minute is (3725 % 3600) / 60 = 2 and second is 5, giving
     * 1:2′5″. Fields are not zero-padded, and a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static String translateTime(String beforeTime) {
        int time = Integer.parseInt(beforeTime);
        String translateTime;
        if(time < 60) {
            translateTime = time + "″";
        } else if(time < 3600) {
            int minute = time / 60;
            int second = time % 60;
            translateTime = minute + "′" + second + "″";
        } else {
            int hour = time / 3600;
            int minute = (time % 3600) / 60;
            int second = (time % 3600) % 60;
            translateTime = hour + ":" + minute + "′" + second + "″";
        }
        return translateTime;
    }

    public static void compressImage(String filePath, String targetPath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half width and half height, a quarter of the pixels.
        // Utils.compressImage then compresses the bitmap further before the result is written to
        // targetPath.
        options.inSampleSize = 2;
        Bitmap img = BitmapFactory.decodeFile(filePath, options);
        Utils.saveBitmap2file(Utils.compressImage(img), targetPath);

    }

    /**
     * Returns false for a missing path or a directory; otherwise it returns the result of
     * File.delete.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Routes a banner target string. An h5| prefix marks a web page: the three-character prefix is
     * stripped and, when an account is stored, its userId is appended. It is added with & if the
     * URL already has a query and with ? if not, so h5|page?a=1 becomes page?a=1&userId=42. Any
     * other string names a product.
     */
    public static void BannerIntent(String urlString, Activity activity) {
        Intent intent = new Intent();

        if (urlString.startsWith("h5|")) {
            String url = urlString.substring(3);
            String newUrl;
            if(AccountInfo.getInstance().loadAccount() != null) {
                if (url.contains("?")) {
                    newUrl = url + "&userId=" + AccountInfo.getInstance().loadAccount().userId;
                } else newUrl = url + "?userId=" + AccountInfo.getInstance().loadAccount().userId;
            } else newUrl = url;

            intent.putExtra("url", newUrl);
            intent.setClass(activity, OtherWebView.class);
            activity.startActivity(intent);
        } else {
            getUserInfo();
            // With a colon, the second colon-separated piece is the id, and a page opens only if
            // the string mentions productId. So productId:88 opens product 88, and any other
            // string with a colon opens nothing. Without a colon, the whole string is the product
            // id.
            if (urlString.contains(":")) {
                String info[] = urlString.split(":");
                String id = info[1];
                if (urlString.contains("productId")) {
                    intent.setClass(activity, GoodsDetailsActivity.class);
                    intent.putExtra("productId", id);
                    activity.startActivity(intent);
                }
            } else {
                intent.setClass(activity, GoodsDetailsActivity.class);
                intent.putExtra("productId", urlString);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Parses a push payload from JSON into NotificationInfo and opens the screen for its type. An
     * empty string or a payload with no type does nothing. Types 11 to 13 and any type not listed
     * below also start nothing.
     */
    public static void NotificationIntent(Context context, String urlStringforFirebase) {
        if(!Utils.isEmpty(urlStringforFirebase)) {
            Gson gson = new Gson();
            NotificationInfo notificationInfo = gson.fromJson(urlStringforFirebase, NotificationInfo.class);
            if(notificationInfo.type != null) {
                String type = notificationInfo.type;
                Intent intent = new Intent();

                // NEW_TASK lets the start succeed when context is not an Activity, such as a
                // service or the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (type.equals("1")) {
                    intent.setClass(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", notificationInfo.orderId);
                    intent.putExtra("compoundOrderId", notificationInfo.compoundOrderId);
                    intent.putExtra("orderType", notificationInfo.orderType);
                    context.startActivity(intent);
                } else if (type.equals("2") || type.equals("6")) {
                    intent.setClass(context, QuestionDetailsActivity.class);
                    intent.putExtra("topicId", notificationInfo.topicId);
                    context.startActivity(intent);

                } else if (type.equals("4")) {
                    intent.setClass(context, ChatFriendActivity.class);
                    intent.putExtra("img", notificationInfo.photourl);
                    intent.putExtra("name", notificationInfo.nickName);
                    intent.putExtra("userId", notificationInfo.hbUserId);
                    // Type 4 passes hbUserId as both the userId and the groupId extras.
                    intent.putExtra("groupId", notificationInfo.hbUserId);
                    intent.putExtra("isReadNumber", true);
                    context.startActivity(intent);
                } else if (type.equals("8")) {
                    intent.setClass(context, SystemMessageNewActivity.class);
                    context.startActivity(intent);
                } else if (type.equals("10")) {
                    intent.setClass(context, LoginActivity.class);
                    intent.putExtra("from", "splash");
                    context.startActivity(intent);

                } else if (type.equals("11") || type.equals("12") || type.equals("13")) {
                    // these types open nothing
                } else if (type.equals("14")) {
                    intent.setClass(context, QuestionDetailsActivity.class);
                    intent.putExtra("topicId", notificationInfo.topicId);
                    context.startActivity(intent);
                } else if (type.equals("15")) {
                    intent.setClass(context, CommunityDetailActivity.class);
                    intent.putExtra("topicId", notificationInfo.topicId);
                    context.startActivity(intent);
                } else if (type.equals("16")) {
                    intent.setClass(context, interlouctionactivity.class);
                    context.startActivity(intent);
                } else if (type.equals("17")) {
                    intent.setClass(context, interlouctionactivity.class);
                    context.startActivity(intent);
                } else if (type.equals("18")) {
                    intent.setClass(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId", notificationInfo.productId);
                    context.startActivity(intent);
                } else if (type.equals("19")) {
                    intent.setClass(context, GoodsDetailsActivity.class);
                    intent.putExtra("productId", notificationInfo.productId);
                    context.startActivity(intent);
                } else if (type.equals("20")) {
                    intent.setClass(context, SubdivisionActivity.class);
                    // Type 20 opens the category screen with an empty categoryId and a fixed
                    // title.
                    intent.putExtra("categoryId", "");
                    intent.putExtra("categoryName", "分类");
                    context.startActivity(intent);
                } else if (type.equals("21")) {
                    intent.setClass(context, QuestionDetailsActivity.class);
                    intent.putExtra("topicId", notificationInfo.topicId);;
                    context.startActivity(intent);
                } else if (type.equals("23")) {
                    intent.setClass(context, ChatListActivity.class);
                    intent.putExtra("name", notificationInfo.groupName);
                    intent.putExtra("groupId", notificationInfo.groupId);
                    // Type 23 turns each underscore in sGroupId into # before passing it on.
                    // sGroupId must be present, or replace throws NullPointerException.
                    intent.putExtra("sGroupId", notificationInfo.sGroupId.replace("_", "#"));
                    intent.putExtra("isReadNumber", true);
                    context.startActivity(intent);
                }
            }
        }
    }

    //判断 app 是否在后台代码
    public static boolean isBackground(Context context, String proessName) {

        // Scans the running processes for the first whose name equals proessName. It reports true
        // unless that process's importance is exactly IMPORTANCE_FOREGROUND, so a visible but not
        // foreground process counts as background. A name that is not found yields false, the same
        // answer as foreground.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(proessName)) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                    Log.e(context.getPackageName(), "处于后台" + proessName);
                    return true;
                } else {
                    Log.e(context.getPackageName(), "处于前台" + proessName);
                    return false;
                }
            }
        }
        return false;
    }

}
