/*
 * Screen that lets a logged-in user move the account to a new phone number by entering the account
 * password, the new number and an SMS code. The code button asks the server to text a code, and on
 * success it locks itself for a 60-second countdown driven by handler and runnable. The confirm
 * button checks that none of the three inputs is empty before posting the change. Inputs are
 * copied into the password, mobile and code fields at click time, and the request methods read
 * them from there. On success the stored account's mobile is updated and the screen closes, while
 * onDestroy drops any pending countdown tick.
 */
package com.jalverio.partner.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

public class ChangeMobileActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.m_sure_tv)
    TextView mSureTv;
    @BindView(R.id.m_verify_code_et)
    EditText mVerifyCodeEt;
    /**
     * These hold snapshots of the text inputs taken in onViewClicked. requestChange and requestSMS
     * read these fields, not the EditTexts.
     */
    String password, mobile, code;
    /**
     * This is the countdown length in seconds. leftTime counts down from it and is reset to it
     * when a countdown ends.
     */
    private final int LEFT_TIME = 60;
    private int leftTime = LEFT_TIME;
    /**
     * The Handler is built on the thread that creates the activity, the main thread, so posted
     * countdown ticks may update the button directly.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        BarTextColorUtils.StatusBarLightMode(this, true); //状态栏文字深色
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. mTitleTv stays null until this call.
        ButterKnife.bind(this);
        mTitleTv.setText("修改手机号");
    }


    @OnClick({R.id.m_back_iv, R.id.m_sure_tv, R.id.m_verify_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:

                finish();
                break;
            case R.id.m_sure_tv:
                // All three inputs are read before any check. The first empty one is reported by a
                // toast, and nothing is sent.
                password = mPasswordEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                code = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }
                requestChange();
                break;
            case R.id.m_verify_code_btn:
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                // The button is disabled before the request so a second SMS request cannot start
                // while this one is pending. requestSMS re-enables it on either failure path, and
                // on success the countdown keeps it disabled.
                mVerifyCodeBtn.setClickable(false);
                requestSMS();
                break;
        }
    }

    /**
     * 修改手机号
     */
    private void requestChange() {
        RequestParams param = new RequestParams();


        // The current number sent as mobile comes from the stored account, while newMobile is the
        // number typed in. The password is sent as its MD5 digest.
        param.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        param.addFormDataPart("password", MD5Util.encrypt(password));
        param.addFormDataPart("mobile", AccountInfo.getInstance().loadAccount().mobile);
        param.addFormDataPart("newMobile", mobile);
        param.addFormDataPart("code", code);

        HttpRequestUtil.httpRequest(1, Api.changeInfo, param, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse objectResult) {
                ToastUtil.show(ChangeMobileActivity.this, "修改手机号成功!");
                // The stored account is reloaded, given the new number and saved back, so the
                // locally saved account matches what the server accepted.
                UserInfos infos = AccountInfo.getInstance().loadAccount();
                infos.mobile = mobile;
                AccountInfo.getInstance().saveAccount(infos);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The int error code is turned into a string to fit the same CommonUtils.onFailure
                // call that onDefeat uses.
                CommonUtils.onFailure(ChangeMobileActivity.this, errorCode + "", msg);

            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(ChangeMobileActivity.this, errorCode + "", msg);

            }
        });
    }

    private void requestSMS() {
        RequestParams param = new RequestParams();
        param.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.hf_sms_comm, param, new LoginRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                mVerifyCodeBtn.setClickable(true);
                CommonUtils.onFailure(ChangeMobileActivity.this, errorCode + "", msg);
            }

            @Override
            public void onSuccess(LoginResponse objectResult) {
                ToastUtil.show(ChangeMobileActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                mVerifyCodeBtn.setClickable(true);
                CommonUtils.onFailure(ChangeMobileActivity.this, errorCode, msg);
            }
        });
    }

    /**
     * Each tick decrements first, then shows the count. Starting from 60, the button shows 60S
     * when the countdown starts, 59S one second later and 0S after sixty seconds. On the
     * sixty-first tick leftTime becomes -1, so the else branch restores the label, style and
     * clickability and resets leftTime to 60 for the next request.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime -= 1;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
            }
        }
    };

    /**
     * This runs only after the server confirms an SMS was sent. It shows the full count at once
     * and schedules the first tick one second later.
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
        // Removing the pending tick stops the runnable from touching the button after the activity
        // is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
