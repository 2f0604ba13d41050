/*
 * Handles WeChat SDK callbacks for login and sharing, chosen by the shared Global.WX_TAG. For
 * login, the authorization code from onResp starts a chain of asynchronous requests, and each step
 * begins only from the previous step's success callback. The chain swaps the code for tokens,
 * refreshes them to get an access token and openid, fetches the profile, then asks the app server
 * whether the unionid is bound to an account. A bound account is saved, IM and push are set up and
 * MainActivity opens. An unbound one goes to WxBindActivity with the profile, and non-login
 * responses fall through to the parent class.
 */
package com.jalverio.partner.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.activity.home.MainActivity;
import com.jalverio.partner.activity.home.SplashActivity;
import com.jalverio.partner.activity.mine.WxBindActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.listener.WechatRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.WechatRepo;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {

    // 微信开放平台应用凭据
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private IWXAPI api;
    /**
     * These profile values are kept as fields so the bind screen can receive them if the server
     * reports the account unbound.
     */
    String wxopenid;
    String unionid;
    String headimgurl;
    String nickname;
    String access_token, refresh_token;
    String sex;
    /**
     * This flag makes the code exchange start at most once per activity instance, even if the same
     * response arrives again through onNewIntent.
     */
    boolean isFirst = true;
    private SharedPreferences sharedPreferences;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, so the rest of onCreate still runs and the launching
        // intent is handled below.
        finish();

        initView();
    }

    protected void initView() {
        if ("Login".equals(Global.WX_TAG)) {
            Log.e("------", "1");
            api = WXAPIFactory.createWXAPI(this, WX_APP_ID);

            // handleIntent parses the intent and calls back into onReq or onResp on this activity.
            api.handleIntent(getIntent(), WXEntryActivity.this);

        } else if ("share".equals(Global.WX_TAG)) {
            Log.e("------", "2");
            api = WXAPIFactory.createWXAPI(this, WX_APP_ID);

            api.handleIntent(getIntent(), WXEntryActivity.this);
            finish();//分享同时收到回调
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("++++++++", "WX_TAG" + Global.WX_TAG);
        if ("Login".equals(Global.WX_TAG)) {
            Log.e("------", "errCode=" + baseResp.errCode);

            // Only ERR_OK is acted on; a cancelled or denied authorization ends with no message.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast to SendAuth.Resp depends on this being a login response, which is
                    // why it sits inside the Login branch.
                    String code = ((SendAuth.Resp) baseResp).code;
                    if (isFirst) {
                        isFirst = false;
                        requestWechat(code);
                    }
                    break;
            }
        } else {
            // Share and other callbacks go to WXCallbackActivity's own handling.
            super.onResp(baseResp);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if ("Login".equals(Global.WX_TAG)) {
            Log.e("------", "3");
            // setIntent makes later getIntent calls return this intent instead of the one the
            // activity started with.
            setIntent(intent);
            api.handleIntent(intent, this);
        } else if ("share".equals(Global.WX_TAG)) {
            Log.e("------", "4");
            setIntent(intent);
            api.handleIntent(intent, this);
            finish();//这里是分享再次跳转回来的时候关闭类
        }

    }


    /**
     * 通过code获取access_token
     *
     * @param code
     */
    private void requestWechat(String code) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", WX_APP_ID);
        params.addFormDataPart("secret", WX_APP_SECRET);
        params.addFormDataPart("code", code);
        params.addFormDataPart("grant_type", "authorization_code");
        // This form-posts the code to oauth2/access_token. On success only refresh_token is
        // carried forward, into the refresh step.
        HttpRequestUtil.wechatPostRequest("oauth2/access_token", params, new WechatRequestCallback() {
            @Override
            public void onSuccess(WechatRepo loginResponse) {
                String openid = loginResponse.openid;
                WXEntryActivity.this.refresh_token = loginResponse.refresh_token;
                Log.e("------", "7");
                requestRefresWechat(refresh_token);
            }

            @Override
            public void onDefeat(String state, String errmsg) {
                // Each step shows a server-side error through CommonUtils and a transport failure
                // as a toast. Either one stops the chain, since the next step starts only from
                // onSuccess.
                CommonUtils.onFailure(WXEntryActivity.this, state, errmsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(WXEntryActivity.this, msg);
            }
        });
    }

    /**
     * 微信刷新接口
     *
     * @param refresh_token
     */
    private void requestRefresWechat(String refresh_token) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", WX_APP_ID);
        params.addFormDataPart("grant_type", "refresh_token");
        params.addFormDataPart("refresh_token", refresh_token);
        // A GET with the refresh token returns the access_token and openid that the userinfo call
        // needs.
        HttpRequestUtil.wechatGetRequest("oauth2/refresh_token", params, new WechatRequestCallback() {
            @Override
            public void onSuccess(WechatRepo loginResponse) {
                WXEntryActivity.this.access_token = loginResponse.access_token;
                Log.e("------", "8");
                requestWXUserInfos(loginResponse.access_token, loginResponse.openid);
            }

            @Override
            public void onDefeat(String state, String errmsg) {
                CommonUtils.onFailure(WXEntryActivity.this, state, errmsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(WXEntryActivity.this, msg);
            }
        });
    }

    /**
     * 微信获取用户信息接口
     *
     * @param access_token
     * @param openid
     */
    private void requestWXUserInfos(String access_token, String openid) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("access_token", access_token);
        params.addFormDataPart("openid", openid);
        HttpRequestUtil.wechatGetRequest("userinfo", params, new WechatRequestCallback() {
            @Override
            public void onSuccess(WechatRepo loginResponse) {
                // All five profile fields are cached first. The login step reads unionid, and its
                // unbound path reads headimgurl, nickname and sex.
                WXEntryActivity.this.wxopenid = loginResponse.openid;
                WXEntryActivity.this.unionid = loginResponse.unionid;
                WXEntryActivity.this.headimgurl = loginResponse.headimgurl;
                WXEntryActivity.this.nickname = loginResponse.nickname;
                WXEntryActivity.this.sex = loginResponse.sex;
                Log.e("------", "9");

                requestWechatLogin(unionid);
            }

            @Override
            public void onDefeat(String state, String errmsg) {
                CommonUtils.onFailure(WXEntryActivity.this, state, errmsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(WXEntryActivity.this, msg);
            }
        });
    }


    private void requestWechatLogin(final String unionid) {
        RequestParams params = new RequestParams();
        // The server is queried with the unionid, sent under the form name openId.
        params.addFormDataPart("openId", unionid);
        params.addFormDataPart("flag", "3");
        params.addFormDataPart("appid", Api.appid);
        HttpRequestUtil.httpRequest(1, "weixin/checkIsBindMobile.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The stored account is cleared before the new one is saved. The response's token
                // fields are copied onto userInfo first, so the saved record carries them.
                AccountInfo.getInstance().clearAccount();
                AccountInfo.getInstance().saveTypeFlag(loginResponse.responseData.typeFlag);
                UserInfos userInfo = loginResponse.responseData.userInfo;
                // The token goes both to the static Api.token and onto the user record saved
                // below.
                Api.token = loginResponse.responseData.token.token;
                userInfo.token = loginResponse.responseData.token.token;
                userInfo.timeCreate = loginResponse.responseData.token.timeCreate;
                userInfo.timeExpire = loginResponse.responseData.token.timeExpire;
                userInfo.avatar = userInfo.photourl;
                userInfo.uniqueCode = loginResponse.responseData.userTypeSetting.uniqueCode;
                userInfo.userTypeSetting = loginResponse.responseData.userTypeSetting;
                userInfo.accountLevel = loginResponse.responseData.accountLevel;

                AccountInfo.getInstance().saveAccount(userInfo);
                // Realm is set up with the userId read back from the account just saved, so this
                // must follow saveAccount.
                BaseApplication.initRealm(WXEntryActivity.this, AccountInfo.getInstance().loadAccount().userId);

                // This is posted after the account is saved, so any subscriber that reloads it
                // sees the new user.
                EventBus.getDefault().post(new RefreshEvent("userinfo"));

                //登录IM
                new SplashActivity().initTIMSdk();
                //信鸽设置
                XGPushManager.bindAccount(WXEntryActivity.this, userInfo.userId + "-" + userInfo.mobile, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + i + ", o is " + o.toString());
                    }

                    @Override
                    public void onFail(Object o, int i, String s) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + i + ", o is " + o.toString() + ";s = " + s);
                    }
                });

                Intent intent_main = new Intent(WXEntryActivity.this, MainActivity.class);
                WXEntryActivity.this.startActivity(intent_main);
                Global.isBack = true;
                WXEntryActivity.this.finish();
            }

            @Override
            public void onDefeat(String code, String errmsg) {
                Log.e("------","code=" + code);
                // Codes 1005 and 1006 open the bind screen with the cached profile, and 1008 shows
                // a not-a-partner toast. Any other code ends with no feedback.
                if (code.equals("1005") || code.equals("1006")) {
                    Intent intent = new Intent();
                    intent.setClass(WXEntryActivity.this, WxBindActivity.class);
                    // The extra named openid carries the unionid, the same value the server was
                    // queried with.
                    intent.putExtra("openid", unionid);
                    intent.putExtra("headimgurl", headimgurl);
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("sex", sex);
                    WXEntryActivity.this.startActivity(intent);
                    WXEntryActivity.this.finish();
                } else if (code.equals("1008")) {
                    ToastUtil.show(WXEntryActivity.this, "对不起您还不是伙伴,请联系客服!");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(WXEntryActivity.this, msg);
            }
        });
    }
}
