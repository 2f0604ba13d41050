/*
 * Runs a phone-number login by SMS code, with side exits to password login and WeChat
 * authorization. Tapping the code button checks the number, asks the server whether the user
 * exists, requests an SMS, then runs a 60-second countdown on the button. Tapping login saves the
 * number and asks for storage permissions. Only a grant path leads to requestRegister, which
 * stores the returned account, starts several services and opens MainActivity. The mobile and
 * verifyCode fields are filled from the inputs on click and read later by the request methods and
 * permission callbacks.
 */
package com.jalverio.partner.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class MobileLoginActivity extends BaseActivity implements PermissionUtils.PermissionGrant {

    private IWXAPI msgApi;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;

    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.psd_tv)
    TextView mPsdTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;

    /**
     * These storage permissions must be granted before the code login request is sent.
     */
    private static final String[] requestPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String mobile;
    private String verifyCode;
    UserInfos userInfos;
    String from;

    /**
     * LEFT_TIME is the countdown length in seconds; leftTime is the value shown on the button and
     * is reset to LEFT_TIME when a countdown ends.
     */
    private final int LEFT_TIME = 60;
    private int leftTime;
    private long time = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Set before any countdown so startLeftTime first shows "60S".
        leftTime = LEFT_TIME;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        mTitleTv.setText("快速登录");
        // With no "from" extra the back arrow is shown; with any non-empty value it is hidden.
        from = getIntent().getStringExtra("from");
        if (Utils.isEmpty(from)) {
            from = "";
            mBackIv.setVisibility(View.VISIBLE);
        } else {
            mBackIv.setVisibility(View.GONE);
        }
        // Prefills the number saved by the last login tap.
        if (SPUtils.contains(MobileLoginActivity.this, "mobile")){
            mMobileEt.setText("" + SPUtils.get(MobileLoginActivity.this, "mobile", ""));
        }
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * One handler for five views, dispatched by view id.
     */
    @OnClick({R.id.login_btn, R.id.psd_tv, R.id.m_back_iv, R.id.verify_code_btn, R.id.wechat_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.verify_code_btn:
                mobile = mMobileEt.getText().toString();
                // When isFastDoubleClick reports a rapid repeat, the tap is ignored without any
                // message.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(MobileLoginActivity.this, "请输入手机号!");
                    } else if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(MobileLoginActivity.this, "手机号格式错误!");
                    } else {
                        requestIsExist();
                    }
                }
                break;
            case R.id.psd_tv:
                intent.setClass(MobileLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            // Unlike the code button, this branch checks only that both inputs are non-empty, not
            // the number's format.
            case R.id.login_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(MobileLoginActivity.this, "请输入手机号!");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(MobileLoginActivity.this, "请输入验证码!");
                } else {
                    SPUtils.put(MobileLoginActivity.this,"mobile",mobile);
                    // The login request is not sent here; it is sent from the permission
                    // callbacks, which read the mobile and verifyCode fields set just above.
                    PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                }
                break;
            case R.id.wechat_tv:
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                Global.WX_TAG = "Login";
                msgApi.sendReq(req);
                break;
        }
    }

    //判断用户是否存在
    private void requestIsExist() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // A null userInfo in the reply means no such user, and no SMS is requested; the failure
        // callbacks here show nothing.
        HttpRequestUtil.httpRequest(1, Api.is_Exist, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                userInfos = loginResponse.responseData.userInfo;
                if (null == userInfos) {
                    ToastUtil.show(MobileLoginActivity.this, "用户不存在!");
                } else {
                    requestSMS();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    //请求发送短信
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(MobileLoginActivity.this, "验证码已发送!");
                // The countdown starts only after the server confirms the SMS was sent.
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, code, msg);
            }
        });
    }

    //验证码登录
    private void requestRegister() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        params.addFormDataPart("appid", Api.appid);
        HttpRequestUtil.httpRequest(1, Api.hf_login_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The account is accepted only when typeFlag contains "0"; for example "0,2"
                // passes, while "2" or a null flag shows the not-a-partner message.
                if (loginResponse.responseData.typeFlag != null && loginResponse.responseData.typeFlag.contains("0")) {
                    AccountInfo.getInstance().saveTypeFlag(loginResponse.responseData.typeFlag);
                    Intent intent = new Intent(MobileLoginActivity.this, MainActivity.class);
                    // This reads responseData.userinfo, a different field from the userInfo read
                    // in requestIsExist.
                    UserInfos userInfos = loginResponse.responseData.userinfo;
                    // The token and its times are copied onto userInfos before saveAccount so the
                    // saved account carries them.
                    Api.token = loginResponse.responseData.token.token;
                    userInfos.token = loginResponse.responseData.token.token;
                    userInfos.timeCreate = loginResponse.responseData.token.timeCreate;
                    userInfos.timeExpire = loginResponse.responseData.token.timeExpire;

                    userInfos.AppID = loginResponse.responseData.AppID;
                    userInfos.AppSecret = loginResponse.responseData.AppSecret;
                    userInfos.uniqueCode = loginResponse.responseData.userTypeSetting.uniqueCode;
                    userInfos.accountLevel = loginResponse.responseData.accountLevel;
                    AccountInfo.getInstance().saveAccount(userInfos);
                    // Reloads the account just saved to get its userId, so this must follow
                    // saveAccount.
                    BaseApplication.initRealm(MobileLoginActivity.this, AccountInfo.getInstance().loadAccount().userId);
                    EventBus.getDefault().post(new RefreshEvent("userinfo"));
                    new SplashActivity().initTIMSdk();
                    // The push account key is userId and mobile joined by a dash, e.g. userId 42
                    // with mobile 13800000000 gives "42-13800000000".
                    XGPushManager.bindAccount(MobileLoginActivity.this, userInfos.userId + "-" + userInfos.mobile, new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.e("messaging", "MyReceiver::onSuccess : i is " + flag + ", o is " + data.toString());
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Log.e("messaging", "MyReceiver::onSuccess : i is " + errCode + ", o is " + data.toString() + ";s = " + msg);
                        }
                    });
                    startActivity(intent);
                    Global.isBack = true;
                    finish();
                } else {
                    ToastUtil.show(MobileLoginActivity.this, "该账号不是伙伴账号");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, code, msg);
            }
        });
    }


    /**
     * Created with the activity on its thread, so the countdown runnable posts back to that thread
     * and can update views.
     */
    private final Handler handler = new Handler();
    //设置发送验证码按钮状态
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.agreement_color));
            }
        }
    };

    /**
     * Makes the button untappable so a second countdown cannot start, shows the current value, and
     * schedules the first tick one second later.
     */
    private void startLeftTime() {
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the runnable does not update the button after the activity
        // is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 is handled, and the inputs are checked again before sending, since
        // this callback is separate from the click.
        if (requestCode == 100) {
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                requestRegister();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // A full grant sends the login request; any denial opens the dialog pointing to app
            // settings instead.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                    requestRegister();
                }
            } else {
                PermissionUtils.showToAppSettingDialog(MobileLoginActivity.this);
            }
        }
    }
}
