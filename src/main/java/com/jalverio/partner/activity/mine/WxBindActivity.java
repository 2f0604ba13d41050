/*
 * Lets a user who arrives with a login identity in the Intent (openid, nickname, sex) link a
 * mobile number. Tapping the code button checks the number and sends it to the SMS endpoint. A
 * successful reply stores the returned code and starts a 60-second countdown on the button through
 * handler and runnable. The complete button checks the typed code against that stored value, then
 * requestBinder posts the identity, mobile and code. A successful bind saves the account and
 * token, sets up per-user Realm, posts a refresh event, registers the push account, opens
 * MainActivity and closes this screen. onDestroy cancels any countdown still pending.
 */
package com.jalverio.partner.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.home.MainActivity;
import com.jalverio.partner.activity.home.SplashActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class WxBindActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_clear_account_iv)
    ImageView mClearAccountIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.m_clear_code_iv)
    ImageView mClearCodeIv;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.m_complete_btn)
    Button mCompleteBtn;

    /**
     * Length of the countdown in seconds; each tick is posted 1000 ms after the previous one.
     */
    private final int LEFT_TIME = 60;
    /**
     * Created when the activity is constructed on the main thread, so the runnable it posts runs
     * on the UI thread and may touch views.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;
    /**
     * code holds the value returned by a successful SMS request and stays null until one succeeds.
     * Before that, the completion check always fails.
     */
    String mobile, verifyCode, openid,nickName,sex,code,headUrl;
    private int leftTime;
    private Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxbind);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing key; these values go unchanged into the bind
        // request.
        openid = this.getIntent().getStringExtra("openid");
        headUrl = this.getIntent().getStringExtra("headimgurl");
        nickName = this.getIntent().getStringExtra("nickname");
        sex = this.getIntent().getStringExtra("sex");
        initView();
    }

    private void initView() {
        // Starts the countdown from its full length so the first display reads "60S".
        leftTime = LEFT_TIME;
        mTitleTv.setText("绑定手机号");
        OnEditStatus();
    }


    private void OnEditStatus() {
        // The underline under each field turns red while that field has focus and returns to the
        // divider color when focus leaves.
        mMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {// 此处为得到焦点时的处理内容
                    line1.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text.
                if (s.toString().length() == 0) {
                    mClearAccountIv.setVisibility(View.GONE);
                } else {
                    mClearAccountIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mVerifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {// 此处为得到焦点时的处理内容
                    line2.setBackgroundColor(getResources().getColor(R.color.red));

                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    mClearCodeIv.setVisibility(View.GONE);
                } else {
                    mClearCodeIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both the annotation and the binder's listeners route here; the branch taken depends only on
     * the clicked view's id.
     */
    @OnClick({R.id.m_back_iv, R.id.m_clear_account_iv, R.id.m_clear_code_iv, R.id.verify_code_btn, R.id.m_complete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_clear_account_iv:
                // Setting empty text fires the text watcher, which hides the clear icon again.
                mMobileEt.setText("");
                break;
            case R.id.m_clear_code_iv:
                mVerifyCodeEt.setText("");
                break;
            case R.id.verify_code_btn://发送验证码
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式不正确!");
                } else {
                    // Disabled before the request so a second tap cannot send another SMS. The
                    // failure callbacks or the end of the countdown enable it again.
                    mVerifyCodeBtn.setClickable(false);
                    requestSMS();
                }
                break;
            case R.id.m_complete_btn://立即完成
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入验证码!");
                } else if (!verifyCode.equals(code)) {
                    ToastUtil.show(this, "请输入正确的验证码!");
                } else {
                    requestBinder();
                }
                break;
        }
    }

    /**
     * 开始倒计时
     */
    private void startLeftTime() {
        // Expects leftTime to be at LEFT_TIME; the button is already unclickable, and this also
        // switches it to the counting style.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        // The first tick comes one second after the "60S" label is shown.
        handler.postDelayed(runnable, 1000);
    }

    {
        // Built once per activity in an instance initializer. From 60, each tick lowers leftTime
        // and shows it: 59S, 58S and so on down to 0S. The next tick reaches -1, which fails the
        // check and restores the button, so about 61 seconds pass in all.
        runnable = new Runnable() {
            @Override
            public void run() {
                leftTime--;
                if (leftTime >= 0) {
                    mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                    // Reposts itself with this, so one runnable object drives the whole countdown.
                    handler.postDelayed(this, 1000);
                } else {
                    mVerifyCodeBtn.setText("获取验证码");
                    // Reset so the next successful SMS request starts again from 60.
                    leftTime = LEFT_TIME;
                    mVerifyCodeBtn.setClickable(true);
                    mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                    mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
                }
            }
        };
    }

    /**
     * 发送验证码
     */
    private void requestSMS() {
        RequestParams mParams = new RequestParams();
        mParams.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.hf_wx_sms, mParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(WxBindActivity.this, "验证码已发送!");
                // The countdown starts only after a successful reply, and the returned code
                // becomes the value the complete button checks against.
                code = response.responseData.rmo.paramemap.code;
                startLeftTime();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // No countdown was started, so the button must be enabled here or it would stay
                // disabled.
                mVerifyCodeBtn.setClickable(true);
                CommonUtils.onFailure(WxBindActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mVerifyCodeBtn.setClickable(true);
                ToastUtil.show(WxBindActivity.this, "网络连接失败,请重试!");
            }
        });
    }

    /**
     * 绑定微信
     */
    private void requestBinder() {
        RequestParams mParams = new RequestParams();
        mParams.addFormDataPart("openId", openid);
        mParams.addFormDataPart("flag", "3");
        mParams.addFormDataPart("appid",Api.appid);
        mParams.addFormDataPart("mobile",mobile);
        mParams.addFormDataPart("code", verifyCode);
        mParams.addFormDataPart("nickName",nickName);
        mParams.addFormDataPart("sex",sex);
        HttpRequestUtil.httpRequest(1, "weixin/checkIsBindMobile.do", mParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Any previous account is cleared before the new user record is saved.
                AccountInfo.getInstance().clearAccount();
                AccountInfo.getInstance().saveTypeFlag(response.responseData.typeFlag);
                UserInfos mUserInfo = response.responseData.userInfo;
                // The same token is set on Api for later requests and stored in the saved user
                // record.
                Api.token = response.responseData.token.token;
                mUserInfo.token = response.responseData.token.token;
                mUserInfo.timeCreate = response.responseData.token.timeCreate;
                mUserInfo.timeExpire = response.responseData.token.timeExpire;
                mUserInfo.avatar = mUserInfo.photourl;
                mUserInfo.uniqueCode = response.responseData.userTypeSetting.uniqueCode;
                mUserInfo.userTypeSetting = response.responseData.userTypeSetting;
                mUserInfo.accountLevel = response.responseData.accountLevel;
                AccountInfo.getInstance().saveAccount(mUserInfo);

                // Reads userId back from AccountInfo, so this must run after saveAccount.
                BaseApplication.initRealm(WxBindActivity.this, AccountInfo.getInstance().loadAccount().userId);

                // Tells EventBus subscribers that user info changed.
                EventBus.getDefault().post(new RefreshEvent("userinfo"));

                new SplashActivity().initTIMSdk();
                // The push account is registered as userId, a hyphen, then mobile; both callbacks
                // only log the result.
                XGPushManager.bindAccount(WxBindActivity.this, mUserInfo.userId + "-" + mUserInfo.mobile, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + flag + ", o is " + data.toString());
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + errCode + ", o is " + data.toString() + ";s = " + msg);
                    }
                });
                Intent intent = new Intent(WxBindActivity.this,MainActivity.class);
                startActivity(intent);
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-side refusals show the server's message; the user stays on this screen to
                // retry.
                ToastUtil.show(WxBindActivity.this, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(WxBindActivity.this, "网络连接失败,请重试!");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable does not update views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
