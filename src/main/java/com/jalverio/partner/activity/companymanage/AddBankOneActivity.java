/*
 * Shows the account's bound mobile number, requests an SMS code for it, and checks the code the
 * user types before moving on to OutputMoneyActivity. onViewClicked validates the input and then
 * calls requestSMS or checkCode, and both send a form post through HttpRequestUtil. A successful
 * SMS request starts a countdown on the verify button. The countdown is driven by runnable, which
 * re-posts itself on handler every second and shares leftTime with startLeftTime. onDestroy
 * removes any pending tick.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 添加银行卡第一步:验证手机号
 */
public class AddBankOneActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.code)
    EditText code;
    /**
     * The value comes from the incoming "money" extra and is passed unchanged to
     * OutputMoneyActivity.
     */
    private String money;
    private final int LEFT_TIME = 60;
    /**
     * Holds the seconds that remain. onCreate sets it to LEFT_TIME, and the countdown sets it back
     * to LEFT_TIME when it ends.
     */
    private int leftTime;
    private final Handler handler = new Handler();
    /**
     * Each tick decrements before it displays. From 60, the button shows 59S after one second and
     * so on down to 0S. On the next tick leftTime becomes -1, and the button is restored, made
     * clickable and reset to 60. The whole cycle takes about 61 seconds.
     */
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_one);
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money");
        leftTime = LEFT_TIME;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mTitleTv.setText("验证手机号");
        // The null checks keep a missing account or missing mobile from throwing. In that case
        // phone keeps its layout text, and the verify button then shows the bind-phone toast.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().mobile != null) {
            phone.setText(AccountInfo.getInstance().loadAccount().mobile);
        }
    }

    @OnClick({R.id.m_back_iv, R.id.verify_code_btn, R.id.m_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.verify_code_btn:
                // The code is requested only for a non-empty displayed number, because that number
                // is the one sent to the server.
                if(TextUtils.isEmpty(phone.getText().toString())){
                    ToastUtil.show(this, "请绑定手机号");
                    return;
                }
                requestSMS();
                break;
            case R.id.m_next_btn:
                if(TextUtils.isEmpty(code.getText().toString())){
                    ToastUtil.show(this, "请输入验证码");
                    return;
                }
                checkCode();
                break;
        }
    }

    /**
     * Disabling the button prevents a second SMS request while the countdown runs. The current
     * leftTime (60) is shown at once, and the first tick is posted one second later.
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
        // Removing the callback first stops a queued tick from touching the button after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        // The countdown starts only in onSuccess, so after a failed request the button stays
        // clickable for an immediate retry.
        HttpRequestUtil.httpRequest(1, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(AddBankOneActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(AddBankOneActivity.this, code, message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The int error code is turned into a string so both failure paths can use
                // CommonUtils.onFailure.
                CommonUtils.onFailure(AddBankOneActivity.this, errorCode+"", msg);
            }
        });
    }

    private void checkCode() {
        RequestParams params = new RequestParams();
        // The mobile is sent with the code so the server can check the code against the number it
        // was sent to.
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("code", code.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.check_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // On success the money value is forwarded, and this screen finishes so that Back
                // from the next screen skips the verification step.
                Intent intent = new Intent();
                intent.putExtra("money",money);
                intent.setClass(AddBankOneActivity.this, OutputMoneyActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddBankOneActivity.this, errorCode+"", msg);
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(AddBankOneActivity.this, code+"", message);
            }
        });
    }
}
