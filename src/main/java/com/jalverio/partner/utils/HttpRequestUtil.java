/*
 * Sends form POSTs through okhttpfinal and maps each outcome onto the app's callback interfaces.
 * httpRequest picks a base address from a numeric source code, adds the global token, saves any
 * Set-Cookie header into BaseApplication.cookieStore, and decides success from the response code.
 * Codes 1003 and 1004 also send the user to LoginActivity and wipe the stored token and account.
 * The two wechat methods post to a fixed path and pass results straight through. Each method
 * checks connectivity first; with no network it fails the callback with -1 and sends nothing.
 */
package com.jalverio.partner.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.activity.home.LoginActivity;
import com.jalverio.partner.model.AccountInfo;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.listener.WechatRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.WechatRepo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpRequestUtil {
    /**
     * Shared by all three methods: each call overwrites it before posting, and the response
     * callbacks read it only for logging.
     */
    static String url = "";

    /**
     * from selects the base address: 1 gives BASE_HB_URL, 5 gives BASE_ZC_URL, 6 gives
     * UPLOAD_URL_MEDIA, and any other value gives UPLOAD_URL. from also decides below which codes
     * count as success.
     */
    public static void httpRequest(int from, String api, RequestParams params, final LoginRequestCallback callback) {
        if (!Utils.isHasNet(BaseApplication.context))  {
            // The callback hears -1 before the toast is shown, and the request is abandoned.
            callback.onFailure(-1, "无网络");
            ToastUtil.show(BaseApplication.context ,"无网络");
            return;
        }
        if(from == 1) url = Api.BASE_HB_URL + api;
        else if(from == 5) url = Api.BASE_ZC_URL + api;
        else if(from == 6)url = Api.UPLOAD_URL_MEDIA + api;
        else url = Api.UPLOAD_URL + api;
        // The token is added only when one is set, so requests made before login carry no token
        // field.
        if(!TextUtils.isEmpty(Api.token)) params.addFormDataPart("token", Api.token);
        HttpRequest.post(url, params, new BaseHttpRequestCallback<LoginResponse>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String t, Headers headers) {
                super.onResponse(httpResponse, t, headers);
                if (headers != null && headers.get("Set-Cookie") != null) {
                    // OkHttp's Headers.get returns the last Set-Cookie value, so only that one
                    // cookie string is kept.
                    BaseApplication.cookieStore = headers.get("Set-Cookie");
                }
                // Responses to getUserSig and initLiveSDK are kept out of these two logs, though
                // Logger.json below still prints every body.
                if(!api.equals(Api.getUserSig) && !api.equals(Api.initLiveSDK)) {
                    Logger.e(url + "?" + params.toString());

                    Log.e("++++++++++++++", "response=" + t);
                }
                Logger.json(t);
            }

            @Override
            protected void onSuccess(LoginResponse loginResponse) {
                super.onSuccess(loginResponse);
                // Source 1 treats both 1001 and 1 as success; every other source accepts only
                // 1001.
                if (from == 1) {
                    if (loginResponse.code.equals("1001") || loginResponse.code.equals("1")) {
                        callback.onSuccess(loginResponse);
                    } else {
                        callback.onDefeat(loginResponse.code, loginResponse.message);
                        // onDefeat runs first. Then, for 1003 or 1004, LoginActivity is started
                        // with NEW_TASK because it is launched from the application context. The
                        // token and stored account are then cleared, so later calls go out without
                        // a token.
                        if (loginResponse.code.equals("1003") || loginResponse.code.equals("1004")) {
                            //前往登录界面
                            Intent intent = new Intent(com.jalverio.partner.BaseApplication.context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.context.startActivity(intent);
                            Api.token = null;
                            AccountInfo.getInstance().clearAccount();
                        }

                    }
                } else {
                    if (loginResponse.code.equals("1001")) {
                        callback.onSuccess(loginResponse);
                    } else {
                        callback.onDefeat(loginResponse.code, loginResponse.message);
                        if (loginResponse.code.equals("1003") || loginResponse.code.equals("1004")) {
                            //前往登录界面
                            Intent intent = new Intent(com.jalverio.partner.BaseApplication.context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.context.startActivity(intent);
                            Api.token = null;
                            AccountInfo.getInstance().clearAccount();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Transport failures reach the callback's onFailure with the library's error code,
                // apart from onDefeat, which carries server codes.
                callback.onFailure(errorCode, msg);
                Logger.e(errorCode + ": " + msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Posts to the WeChat sns path named by api, and every parsed WechatRepo goes to onSuccess
     * with no code check.
     */
    public static void wechatPostRequest(String api, RequestParams params, final WechatRequestCallback callback) {
        if (!Utils.isHasNet(BaseApplication.context))  {
            callback.onFailure(-1, "无网络");
            ToastUtil.show(BaseApplication.context ,"无网络");
            return;
        }
        url = "https://api.weixin.qq.com/sns/" + api;
        HttpRequest.post(url, params, new BaseHttpRequestCallback<WechatRepo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String t, Headers headers) {
                super.onResponse(httpResponse, t, headers);

                Logger.e(url + "?" + params.toString());

                Logger.json(t);
                Log.e("########","response=" + t);
            }

            @Override
            protected void onSuccess(WechatRepo wechatRepo) {
                super.onSuccess(wechatRepo);
                callback.onSuccess(wechatRepo);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onFailure(errorCode, msg);
                Logger.e(errorCode + ": " + msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Follows the same flow as wechatPostRequest: the same path, the same logging, and results
     * passed straight to the callback.
     */
    public static void wechatGetRequest(String api, RequestParams params, final WechatRequestCallback callback) {
        if (!Utils.isHasNet(BaseApplication.context))  {
            callback.onFailure(-1, "无网络");
            ToastUtil.show(BaseApplication.context ,"无网络");
            return;
        }
        url = "https://api.weixin.qq.com/sns/" + api;
        HttpRequest.post(url, params, new BaseHttpRequestCallback<WechatRepo>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response httpResponse, String t, Headers headers) {
                super.onResponse(httpResponse, t, headers);
                Logger.e(url + "?" + params.toString());
                Logger.json(t);
                Log.e("########","response=" + t);
            }

            @Override
            protected void onSuccess(WechatRepo wechatRepo) {
                super.onSuccess(wechatRepo);
                callback.onSuccess(wechatRepo);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                callback.onFailure(errorCode, msg);
                Logger.e(errorCode + ": " + msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
