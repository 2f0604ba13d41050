/*
 * Decides which screen follows the splash and prepares the live-messaging session. When a
 * push-notification click opened it and it is the task root, it restores the saved token and opens
 * the main screen with the notification's content, or opens login if no account is stored. When it
 * is not the task root, it only forwards the notification. On a normal launch it starts the live
 * SDK setup and the stats service, then requests a start-page ad, which may show an image with a
 * per-second skip countdown. Every ad path ends in loginStatus, which picks the login or main
 * screen and finishes. The live SDK setup chains a config request, SDK init, a signature request
 * and a login that retries on error.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_img)
    ImageView splashImg;

    /**
     * Drives the ad countdown: each message lowers timeout by one and reposts itself a second
     * later until the count reaches zero.
     */
    Handler handler;
    /**
     * Seconds left on the ad countdown, taken from the ad response's second field.
     */
    int timeout;
    /**
     * Ad link that is passed to the next screen only when the ad image itself is tapped.
     */
    String targetUrl;

    /**
     * Filled by timLogin from the stored account, and kept from an earlier call if no account
     * exists.
     */
    String userId;
    /**
     * Counts failed live logins across retries, and is only ever incremented.
     */
    private int timRetries;
    /**
     * Set by the finish override so that loginStatus navigates only once, even if the timeout, the
     * skip tap and the image tap all fire.
     */
    boolean finish = false;

    @BindView(R.id.root)
    FrameLayout root;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BarTextColorUtils.StatusBarLightMode(SplashActivity.this, true);
        ButterKnife.bind(this);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                timeout--;
                // With second = 3, the first message, one second after the ad loads, drops timeout
                // to 2 and shows it, and the next drops it to 1. The third reaches 0 and calls
                // loginStatus, so the ad stays about three seconds. A second of 0 or less
                // navigates on the first message.
                if (timeout <= 0) {
                    loginStatus();
                } else {
                    tvInfo.setText("跳过    " + timeout);
                    handler.sendEmptyMessageDelayed(0, 1000);
                }

                return false;
            }
        });
        // A non-null result means the activity was opened by a push-notification click, and the ad
        // step is skipped entirely.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            Log.e("messaging", "click==" + click);
            // As task root, the token, live SDK and Realm are set up here, because the usual
            // ad-then-loginStatus path does not run on this branch.
            if (isTaskRoot()) {
                if (AccountInfo.getInstance().isExist()) {
                    Api.token = AccountInfo.getInstance().loadAccount().token;
                    initTIMSdk();
                    BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);

                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    CommonUtils.NotificationIntent(this, click.getCustomContent());
                } else {
                    Api.token = "";
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(SplashActivity.this, LoginActivity.class);
                    intent.putExtra("from", "splash");
                    startActivity(intent);
                }
                finish();
            } else {
                CommonUtils.NotificationIntent(this, click.getCustomContent());
                finish();
            }
        } else {
            // Normal launch: the live SDK setup and the ad request are both asynchronous, and
            // neither waits for the other.
            initTIMSdk();
            try {
                StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
                Log.e("MTA", "MTA初始化成功");
            } catch (MtaSDkException e) {
                Log.e("MTA", "MTA初始化失败" + e);
            }
            getAdsinfo();
        }

    }
    /**
     * Requests the start-page ad, and every outcome leads to loginStatus, either at once or after
     * the countdown or a tap.
     */
    public void getAdsinfo() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appId", 5);
        HttpRequestUtil.httpRequest(1, Api.getStartPageAdvert, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An ad counts only when its material URL is non-empty; otherwise, or when the
                // request fails, navigation happens immediately.
                if (response.responseData.adsInfo != null && !TextUtils.isEmpty(response.responseData.adsInfo.materialUrl)) {
                    targetUrl = response.responseData.adsInfo.targetUrl;
                    timeout = response.responseData.second;
                    handler.sendEmptyMessageDelayed(0, 1000);

                    String url = response.responseData.adsInfo.materialUrl;
                    if(!url.startsWith("http")){
                        url="http://"+url;
                    }
                    Utils.LoadPicUrl(SplashActivity.this, url, splashImg, "", "pic");
                    tvInfo.setText("跳过    " + timeout);
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pending countdown message is removed first, so it cannot fire
                            // again while this tap navigates.
                            handler.removeMessages(0);
                            loginStatus();
                        }
                    });
                    splashImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.removeMessages(0);
                            // An image tap carries the ad link to the next screen, while the skip
                            // tap and the timeout pass none.
                            loginStatus(targetUrl);
                        }
                    });
                } else {
                    loginStatus();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loginStatus();
            }

            @Override
            public void onDefeat(String code, String msg) {
                loginStatus();
            }
        });

    }

    /**
     * Records that the activity is finishing before calling super.finish, so any later loginStatus
     * call returns early.
     */
    public void finish() {
        finish = true;
        super.finish();

    }

    private void loginStatus() {
        loginStatus(null);
    }

    /**
     * Rebuilds Api.token from the stored account, builds one intent that carries targetUrl when it
     * is non-empty, and sends it to either login or the main screen.
     */
    final void loginStatus(String targetUrl) {
        if (finish) {
            return;
        }
        if (AccountInfo.getInstance().isExist()) {   // 本地判断是否存在 token 值
            Api.token = AccountInfo.getInstance().loadAccount().token;
        } else {
            Api.token = "";
        }
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(targetUrl)) {
            intent.putExtra("targetUrl", targetUrl);
        }

        // All three values must be non-empty to reach the main screen; for example, a stored token
        // with no account level still leads to login.
        if (TextUtils.isEmpty(Api.token)
                || TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag())
                || TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().accountLevel)) {
            intent.setClass(SplashActivity.this, LoginActivity.class);
            intent.putExtra("from", "splash");
            startActivity(intent);
        } else {

            // Realm is opened for the stored user before MainActivity starts.
            BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);
            intent.setClass(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        }
        finish();
        // The fade transition is set right after finish, so it applies to this exit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Fetches the live SDK config, initializes the SDK with the returned appId and account type,
     * and installs a message listener before timLogin. Failures of this config request leave the
     * SDK uninitialized, and nothing is done about them.
     */
    public void initTIMSdk() {
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ILiveSDK.getInstance().initSdk(com.personal.baseutils.BaseApplication.context, response.responseData.appId, response.responseData.accountType);
                //设置直播配置
                ILVLiveConfig liveConfig = new ILVLiveConfig();
                ILVLiveConfig.ILVLiveMsgListener listener = new ILVLiveConfig.ILVLiveMsgListener() {

                    @Override
                    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
                    }

                    @Override
                    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
                    }

                    @Override
                    public void onNewOtherMsg(TIMMessage message) {
                        // 忽略不属于当前直播群的群消息
                        if (message.getConversation() != null && message.getConversation().getPeer() != null
                                && message.getConversation().getType()== TIMConversationType.Group
                                && ILiveRoomManager.getInstance().getIMGroupId()!=null
                                && !ILiveRoomManager.getInstance().getIMGroupId().equals(message.getConversation().getPeer())){
                            return;
                        }
                        // Walks every element of the message, skipping null ones. Only a
                        // group-system element with the delete-group subtype posts a quit
                        // RefreshEvent on EventBus.
                        for (int j = 0; j < message.getElementCount(); ++j) {
                            if (message.getElement(j) == null) {
                                continue;
                            }
                            TIMElem elem = message.getElement(j);
                            TIMElemType type = elem.getType();
                            if (type== TIMElemType.GroupSystem){
                                if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE==((TIMGroupSystemElem) elem).getSubtype()){
                                    EventBus.getDefault().post(new RefreshEvent("quit"));
                                }
                            }

                        }
                    }
                };


                liveConfig.setLiveMsgListener(listener);

                // The listener is attached to the config before init, so it is active from the
                // start.
                ILVLiveManager.getInstance().init(liveConfig);
                timLogin(response.responseData.appId);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {


            }
        });
    }

    /**
     * Logs in to the live SDK as the stored user, after fetching that user's signature from the
     * server. An empty id, or the literal string null, returns before any request is made.
     */
    public void timLogin(int appid) {
        if (AccountInfo.getInstance().isExist()) {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        if (TextUtils.isEmpty(userId) || userId.equals("null")) {
            return;
        }

        RequestParams params = new RequestParams();
        params.addFormDataPart("identifier", userId);
        HttpRequestUtil.httpRequest(1, Api.getUserSig, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null responseData ends the attempt without a login and without a retry.
                if (response.responseData != null) {
                    TIMUser user = new TIMUser();
                    user.setIdentifier(userId);
                    String usersig = response.responseData.tenCentAccount.userSig;
                    ILiveLoginManager.getInstance().iLiveLogin(userId, usersig, new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.i("@@@@TIM成功@@@@", "登录成功");
                            // Success sets the application-wide flag and posts TIMLogin on
                            // EventBus for screens that wait on the live session.
                            BaseApplication.isTIMLogin = true;
                            EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.i("@@@@TIM失败@@@@", errMsg + errCode);
                            // A failed login reruns the whole sequence from the config request,
                            // which calls timLogin again, at most three times.
                            if (timRetries++ < 3) {
                                initTIMSdk();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures of the signature request are only logged; only errors from the live
                // login itself lead to a retry.
                Log.i("@@@@TIMFailure", msg + errorCode);
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.i("@@@@TIMDefeat", msg + code);
            }
        });
    }


}
