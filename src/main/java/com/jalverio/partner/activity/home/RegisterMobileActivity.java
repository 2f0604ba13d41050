/*
 * Runs the first registration step, where the applicant enters a phone number and an SMS code.
 * Tapping the code button checks the number and asks the server for its application status. Only
 * status -3 leads to requestSMS, which on success starts a 60-second countdown on the button; the
 * other handled statuses open the failed, update or success screen and close this one. The next
 * button checks the number and the code, has the server verify the code, then opens
 * RegisterInformationActivity. An EventBus subscription, registered in onCreate and removed in
 * onDestroy, can set reUpDate, which is passed on to that screen.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ExistInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * createTarget 注册-输入手机号页面
 */
public class RegisterMobileActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_next_btn)
    Button mNextBtn;
    @BindView(R.id.m_code_et)
    EditText mCodeEt;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    /**
     * Seconds left in the countdown. It is reset to LEFT_TIME both when the countdown starts and
     * when it ends.
     */
    private int leftTime;
    private final int LEFT_TIME = 60;
    /**
     * Set only by a "secondCert" refresh event, and passed on after a successful code check.
     */
    boolean reUpDate = false;
    /**
     * The number last read from the phone field. The request methods send this field, so the click
     * handler assigns it before calling them.
     */
    String mobile;
    List<ExistInfo> existInfo = new ArrayList<>();
    //注册 倒计时定时器
    private final Handler handler = new Handler();
    /**
     * Each run lowers leftTime by one and, while the value is zero or more, shows it and runs
     * again one second later. Starting from 60, the button shows 59S down to 0S over 60 runs. On
     * the 61st run leftTime becomes -1, so the button's text, colours and clickability are
     * restored and leftTime goes back to 60.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            --leftTime;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.button_title_color);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.white));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        ButterKnife.bind(this);
        EventBus.getDefault().register(RegisterMobileActivity.this);
        /**
         * 软键盘需要上推界面和底部布局,要以暂定窗口模式显示
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mTitleTv.setText("申请成为伙伴");
        SpannableStringBuilder span = new SpannableStringBuilder("继续注册表示已阅读并同意＜无忧加伙伴注册说明协议＞");
        // The span runs from index 12 up to 25, the end of the 25-character text. It covers the
        // bracketed agreement title from the opening full-width bracket at 12 through the closing
        // one at 24 and draws it in the theme colour.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themecolor)), 12, 25, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTipTv.setText(span);
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn, R.id.verify_code_btn,R.id.m_tip_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            // The three checks run in order, and each stops at its first failure with a toast. The
            // server is asked to verify the code only for a well-formed number and a non-empty
            // code.
            case R.id.m_next_btn:
                mobile = mPhoneEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(RegisterMobileActivity.this, "请输入手机号!");
                    break;
                }
                if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(RegisterMobileActivity.this, "手机号格式错误!");
                    break;
                }
                if (TextUtils.isEmpty(mCodeEt.getText().toString())) {
                    ToastUtil.show(RegisterMobileActivity.this, "请输入验证码!");
                    break;
                }
                requestCheck();
                break;
            case R.id.verify_code_btn:
                mobile = mPhoneEt.getText().toString();
                // If Utils.isFastDoubleClick reports a rapid repeat, the tap is ignored before any
                // validation takes place.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(RegisterMobileActivity.this, "请输入手机号!");
                        break;
                    }
                    if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(RegisterMobileActivity.this, "手机号格式错误!");
                        break;
                    }
                    // No code is sent here; requestIsExist uses the server's status to decide
                    // whether to call requestSMS.
                    requestIsExist();
                    break;
                }
                break;
        }
    }
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Only the "secondCert" type changes state. Once reUpDate is true, it stays true for the
        // life of this activity.
        if (event.getType().equals("secondCert")) {
            reUpDate = true;
        }
    }
    /**
     * 校验验证码
     */
    private void requestCheck() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", mCodeEt.getText().toString());
        // On success, the verified number and the current reUpDate go to
        // RegisterInformationActivity, and this screen stays on the back stack. Errors reported
        // through onDefeat are handed to CommonUtils.onFailure.
        HttpRequestUtil.httpRequest(1, Api.check_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                intent.setClass(RegisterMobileActivity.this, RegisterInformationActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("reUpDate", reUpDate);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this, code, msg);
            }
        });
    }

    /**
     * 查询手机号注册状态
     */
    private void requestIsExist() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(5, Api.Is_Register, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                // Status -2 (marked not approved) sends the application id and the number to
                // RegisterFailedActivity. Status -1 opens RegisterUpDataActivity and 1 (approved)
                // opens RegisterSuccessActivity; each of these closes this screen. Any value other
                // than the four listed leaves the screen as it is and sends no code.
                switch (response.responseData.PartnerUserApplyAuthStatus.auditStatus) {
                    case -3:
                        requestSMS();
                        break;
                    case -2://审核未通过
                        intent.setClass(RegisterMobileActivity.this, RegisterFailedActivity.class);
                        intent.putExtra("id", response.responseData.PartnerUserApplyAuthStatus.id);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        finish();
                        break;
                    case -1:
                        intent.setClass(RegisterMobileActivity.this, RegisterUpDataActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 1://审核已通过
                        intent.setClass(RegisterMobileActivity.this, RegisterSuccessActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this, code, msg);
            }
        });
    }

    /**
     * 请求注册验证码
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(5, Api.register_Code, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(RegisterMobileActivity.this, "验证码已发送!");
                // The countdown starts only after the server accepts the request, so if the
                // request is rejected the button stays clickable.
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this, code, msg);
            }
        });
    }

    /**
     * 注册倒计时更新验证码
     */
    private void startLeftTime() {
        leftTime = LEFT_TIME;
        // Disabling the button for the countdown blocks further code requests until the runnable
        // enables it again.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        // The first run comes one second later and turns 60S into 59S.
        handler.postDelayed(runnable, 1 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the countdown from touching views after the activity
        // is destroyed. The unregister call pairs with the register call in onCreate.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(RegisterMobileActivity.this);
    }
}
