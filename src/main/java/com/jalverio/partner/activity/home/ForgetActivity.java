/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code
 * and submits the code for checking. Tapping the verify-code button checks the number on the
 * device, then asks the server whether the account exists. Only if it does is the SMS requested,
 * and a 60-second countdown starts on the button. Tapping next checks both inputs, and after the
 * server accepts the code it opens RegisterTwoActivity with the phone number and code as extras.
 */
package com.jalverio.partner.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

/**
 * @Description: 忘记密码的页面
 */
@SuppressLint("WrongConstant")
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;//手机号
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;//验证码
    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;//获取验证码
    @BindView(R.id.m_next_btn)
    TextView mNextBtn;//下一步

    /**
     * Seconds still shown on the countdown; set to LEFT_TIME in initView and again when the
     * countdown ends.
     */
    private int leftTime;
    private final int LEFT_TIME = 60;

    /**
     * Created with the activity, so the countdown runnable is posted on that thread's looper;
     * onDestroy removes it.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onViewClicked and read later by the request callbacks, which build their form data
     * and extras from them.
     */
    String mobile, verifyCode;
    UserInfos userInfos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        leftTime = LEFT_TIME;
        mTitleTv.setText("忘记密码");
    }

    @OnClick({R.id.m_back_iv, R.id.verify_code_btn, R.id.m_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                this.finish();
                break;
            case R.id.m_clear_account_iv:
                mMobileEt.setText("");
                break;
            case R.id.m_clear_code_iv:
                mVerifyCodeEt.setText("");
                break;
            case R.id.verify_code_btn:
                mobile = mMobileEt.getText().toString();
                // Only this path checks for a quick repeat tap; when one is reported, the tap does
                // nothing.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, "请输入手机号!");
                    } else if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(this, "手机号格式错误!");
                    } else {
                        requestIsExist();
                    }
                }
                break;
            case R.id.m_next_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                // Next checks in this order: empty phone, phone format, then empty code. The first
                // check that fails shows its message, and no request is sent.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式错误!");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入验证码!");
                } else {
                    requestCheck();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 效验验证码
     */
    private void requestCheck() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);

        // A successful check opens the next step with the same phone number and code; onDefeat
        // passes the error code and message to CommonUtils.onFailure.
        HttpRequestUtil.httpRequest(1, Api.check_sms,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse baseResponse) {
                        Intent intent = new Intent();
                        intent.setClass(ForgetActivity.this, RegisterTwoActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("code", verifyCode);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String errorCode, String msg) {
                        CommonUtils.onFailure(ForgetActivity.this, errorCode, msg);
                    }
                });
    }

    /**
     * 请求判断用户名是否存在
     */
    private void requestIsExist() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);

        HttpRequestUtil.httpRequest(1, Api.is_Exist,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse baseResponse) {
                        // A success response with no userInfo means the number has no account, so
                        // no SMS is requested.
                        userInfos = baseResponse.responseData.userInfo;
                        Log.d("test", "onSuccess: " + userInfos);
                        if (userInfos == null) {
                            ToastUtil.show(ForgetActivity.this, "用户不存在!");
                        } else {
                            requestSMS();
                        }
                    }

                    @Override
                    public void onDefeat(String errorCode, String msg) {
                        CommonUtils.onFailure(ForgetActivity.this, errorCode, msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    private void requestSMS() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);

        HttpRequestUtil.httpRequest(1, Api.hf_sms,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse baseResponse) {
                        ToastUtil.show(ForgetActivity.this, "验证码已发送!");
                        // The countdown starts only after the server confirms the SMS was sent, so
                        // a failed request leaves the button usable.
                        startLeftTime();
                    }

                    @Override
                    public void onDefeat(String errorCode, String msg) {
                        CommonUtils.onFailure(ForgetActivity.this, errorCode, msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    private void startLeftTime() {
        // Making the button unclickable blocks new SMS requests while the countdown runs; it
        // becomes clickable again once leftTime goes below zero.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.postDelayed(runnable, 1000);
    }

    private Runnable runnable = new Runnable() {
        public void run() {
            // With leftTime at 60, the button first shows "60S". Each tick one second later
            // decrements the value and shows 59S down to 0S. The tick after that sees -1, restores
            // the label, colours and clickability, and resets leftTime to 60, about 61 seconds
            // after the start.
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

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops the countdown from updating the button after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
