/*
 * Password login screen: it prefills the mobile saved by the last login attempt and routes taps to
 * forgot-password, code login, registration, WeChat authorization or a login request. requestLogin
 * posts the mobile, the MD5 of the password and the app id; on success it accepts only accounts
 * whose typeFlag contains "0", fills and saves UserInfos, opens the per-user Realm, posts a
 * refresh event, binds the push account and finishes. The "from" and "isHome" extras decide
 * whether the back icon shows and whether MainActivity starts after login. Two back presses within
 * two seconds exit the app.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.forget_tv)
    TextView mForgetTv;
    @BindView(R.id.verify_tv)
    TextView mVerifyTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;

    boolean isShow = false;
    /**
     * mobile and password are captured when login is tapped and read again inside the request
     * callback.
     */
    String mobile;
    String password;
    String from;
    private IWXAPI msgApi;
    /**
     * Defaults to true when the "isHome" extra is absent.
     */
    private boolean isHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);

        //获取上级页面传递的参数
        from = getIntent().getStringExtra("from");
        //是否是home跳过来
        isHome = getIntent().getBooleanExtra("isHome", true);

        mTitleTv.setText("登录");
        // When from counts as empty it becomes "" and the back icon shows; any other value hides
        // the icon.
        if (Utils.isEmpty(from)) {
            from = "";
            mBackIv.setVisibility(View.VISIBLE);
        } else {
            mBackIv.setVisibility(View.GONE);
        }

        //获取上次登录成功后存储的手机号
        if (SPUtils.contains(this, "mobile")) {
            // Concatenating with "" turns the stored value into a String for setText.
            mMobileEt.setText("" + SPUtils.get(this, "mobile", ""));
        }

        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long time = 0;

    /**
     * The Intent is created up front but used only by the forgot, verify and register cases.
     */
    @OnClick({R.id.m_back_iv, R.id.login_btn, R.id.forget_tv, R.id.verify_tv, R.id.wechat_tv,R.id.register})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // The back icon exits the whole app through AppManager instead of only closing
                // this screen.
                AppManager.getAppManager().AppExit(this);
                break;
            case R.id.login_btn:
                mobile = mMobileEt.getText().toString();
                password = mPasswordEt.getText().toString();
                // Empty input stops here before any request is sent; whitespace-only input still
                // passes.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                    return;
                }

                requestLogin();
                break;
            case R.id.forget_tv:
                intent.setClass(this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.verify_tv:
                intent.setClass(this, MobileLoginActivity.class);
                intent.putExtra("from", "splash");
                startActivity(intent);
                break;
            case R.id.wechat_tv:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                Global.WX_TAG = "Login";
                msgApi.sendReq(req);
                break;
            case R.id.register:
                intent.setClass(this, RegisterMobileActivity.class);
                startActivity(intent);
                break;
        }

    }

    private void requestLogin() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // Only the MD5 digest of the password is sent, under the key "passwd".
        params.addFormDataPart("passwd", MD5Util.encrypt(password));
        params.addFormDataPart("appid", Api.appid);
        HttpRequestUtil.httpRequest(1, Api.hf_login_ap, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                //typeFlag 含 0 表示伙伴账号
                if ( response.responseData.typeFlag != null && response.responseData.typeFlag.contains("0")) {
                    AccountInfo.getInstance().saveTypeFlag(response.responseData.typeFlag);//保存typeFlag
                    Log.d("test", "onSuccess: " + response);
                    UserInfos userInfos = response.responseData.userinfo;
                    // The token goes both into the static Api.token and into the saved UserInfos.
                    Api.token = response.responseData.token.token;
                    userInfos.token = response.responseData.token.token;
                    userInfos.timeCreate = response.responseData.token.timeCreate;
                    userInfos.timeExpire = response.responseData.token.timeExpire;
                    userInfos.AppID = response.responseData.AppID;
                    userInfos.AppSecret = response.responseData.AppSecret;
                    // userInfos is response.responseData.userinfo itself, so these lines copy
                    // fields onto themselves; new data comes only from token, AppID, AppSecret,
                    // userTypeSetting and accountLevel.
                    userInfos.mobile = response.responseData.userinfo.mobile;
                    userInfos.nickName = response.responseData.userinfo.nickName;
                    userInfos.photourl = response.responseData.userinfo.photourl;
                    userInfos.uniqueCode = response.responseData.userTypeSetting.uniqueCode;
                    userInfos.userId = response.responseData.userinfo.userId;
                    userInfos.accountLevel = response.responseData.accountLevel;

                    AccountInfo.getInstance().saveAccount(userInfos);
                    // initRealm reads the userId back from AccountInfo, so it must run after
                    // saveAccount.
                    BaseApplication.initRealm(LoginActivity.this, AccountInfo.getInstance().loadAccount().userId);
                    EventBus.getDefault().post(new RefreshEvent("userinfo"));
                    new SplashActivity().initTIMSdk();
                    //判断是否是退出登录的账号，再启动主界面
                    //如果用户登录的非上次登录的或isHome是true的情况，启动主界面
                    if (!(SPUtils.contains(LoginActivity.this,"mobile") && SPUtils.get(LoginActivity.this, "mobile", "").equals(mMobileEt.getText().toString())) || isHome) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    // The push account is userId and mobile joined by "-", so userId 42 with
                    // mobile 13800000000 binds "42-13800000000".
                    XGPushManager.bindAccount(LoginActivity.this, userInfos.userId + "-" + userInfos.mobile, new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object o, int i) {
                            Log.e("messaging", "bindAccount::onSuccess : i is " + i + ", o is " + o.toString());
                        }

                        @Override
                        public void onFail(Object o, int i, String s) {
                            Log.e("messaging", "bindAccount::onSuccess : i is " + i + ", o is " + o.toString() + ";s = " + s);
                        }
                    });
                    Global.isBack = true;
                    finish();

                } else {
                    ToastUtil.show(LoginActivity.this, "该账号不是伙伴账号");
                }
                // Runs for partner and non-partner accounts alike, so the next visit prefills the
                // mobile just tried.
                SPUtils.put(LoginActivity.this, "mobile", mobile);
                Log.e("@@@@@###$$$#2", "AppID===" + response.responseData.AppID);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows the server message, or "登录失败" when it is empty.
                ToastUtil.show(LoginActivity.this, TextUtils.isEmpty(msg) ? "登录失败" : msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // onDefeat hands its code and message to CommonUtils.onFailure unchanged.
                CommonUtils.onFailure(LoginActivity.this, code, msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // A press at 10000 ms shows the hint; one at 11500 ms exits, since 1500 is not over 2000,
        // while one at 12500 ms shows the hint again and resets time.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }
}
