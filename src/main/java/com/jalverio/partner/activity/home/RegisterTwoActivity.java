/*
 * Second step of a password reset: the screen takes a mobile number and code from intent extras,
 * collects a new password twice, validates it, and posts MD5 hashes of both to the password-update
 * endpoint. Fields are bound in onCreate right after setContentView; initView then attaches focus
 * and text listeners that recolor the underline under each field and show its clear icon only
 * while that field has text. Every tap lands in onViewClicked, which clears a field, toggles
 * visibility using the isShowOne/isShowTwo flags, or validates and calls requestApply. Success
 * opens the login screen; failures show a toast.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 重置密码
 */
public class RegisterTwoActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_clear_psd_iv)
    ImageView mClearPsdIv;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.next_password_et)
    EditText mNextPasswordEt;
    @BindView(R.id.m_clear_psds_iv)
    ImageView mClearPsdsIv;
    @BindView(R.id.m_status_to_iv)
    ImageView mStatusToIv;
    @BindView(R.id.login_btn)
    TextView mCompeleteBtn;
    /**
     * Track whether each field currently shows plain text; both start false, matching the masked
     * state, and flip on each tap of the matching eye icon.
     */
    boolean isShowOne = false;
    boolean isShowTwo = false;

    /**
     * mobile and verifyCode are read from the extras "mobile" and "code" in onCreate and are null
     * if the extra is missing; password and repassword are filled only when the complete button is
     * tapped.
     */
    String mobile;
    String verifyCode;
    String password;
    String repassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding finds views in the
        // inflated layout, and initView in turn needs the bound fields.
        setContentView(R.layout.activity_register_two);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTitleTv.setText("忘记密码");
        OnEditStatus();
    }

    private void OnEditStatus() {
        // Gaining focus paints line1 with third_txt_color and losing focus restores partline, so
        // the underline marks the active field.
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    line1.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear icon with GONE and any character shows it; tapping
                // the icon sets the text to "", which fires this again and hides the icon.
                if (s.toString().length() == 0) {
                    mClearPsdIv.setVisibility(View.GONE);
                } else {
                    mClearPsdIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same focus and clear-icon behavior for the confirm field, driving line2 and
        // mClearPsdsIv.
        mNextPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    line2.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mNextPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    mClearPsdsIv.setVisibility(View.GONE);
                } else {
                    mClearPsdsIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_clear_psd_iv, R.id.m_status_iv, R.id.m_clear_psds_iv, R.id.m_status_to_iv, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_clear_psd_iv:
                mPasswordEt.setText("");
                break;
            case R.id.m_status_iv:
                // With isShowOne true the field is masked again using TYPE_TEXT_VARIATION_PASSWORD
                // and the hide icon; otherwise VISIBLE_PASSWORD reveals it. Example: the first
                // tap, with isShowOne false, reveals the text and sets the flag true.
                if (isShowOne) {//隐藏密码
                    mStatusIv.setImageResource(R.mipmap.icon_hide_psd);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowOne = false;
                } else {//显示密码
                    mStatusIv.setImageResource(R.mipmap.icon_show_psd);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowOne = true;
                }
                break;
            case R.id.m_clear_psds_iv:
                mNextPasswordEt.setText("");
                break;
            case R.id.m_status_to_iv:
                if (isShowTwo) {//隐藏密码
                    mStatusToIv.setImageResource(R.mipmap.icon_hide_psd);
                    mNextPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowTwo = false;
                } else {//显示密码
                    mStatusToIv.setImageResource(R.mipmap.icon_show_psd);
                    mNextPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowTwo = true;
                }
                break;
            case R.id.login_btn:
                // Checks run in order and stop at the first failure with a toast: empty password,
                // empty confirm, either one shorter than 6 characters, then a mismatch. For
                // example "abc123" and "abc124" pass both length checks and fail on equals;
                // requestApply runs only when all checks pass.
                password = mPasswordEt.getText().toString();
                repassword = mNextPasswordEt.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                    return;
                } else if (TextUtils.isEmpty(repassword)) {
                    ToastUtil.show(this, "请输入确认密码!");
                    return;
                } else if (password.length() < 6) {
                    ToastUtil.show(this, "请输入6~16位密码!");
                    return;
                } else if (repassword.length() < 6) {
                    ToastUtil.show(this, "请输入6~16位确认密码!");
                    return;
                } else if (!repassword.equals(password)) {
                    ToastUtil.show(this, "两次密码输入不相同，请重新输入!");
                    return;
                } else {
                    requestApply();
                }
                break;
        }
    }

    //完成
    private void requestApply() {
        // Both passwords go out as MD5Util hashes, not as typed; the mobile comes from the intent
        // extra, and the request also carries Api.appid.
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("passWord", MD5Util.encrypt(password));
        params.addFormDataPart("repeatPassWord", MD5Util.encrypt(repassword));
        params.addFormDataPart("appid", Api.appid);
        // onSuccess toasts and opens LoginActivity; onFailure shows the server message, or a
        // default text when msg is empty; onDefeat passes errcode and msg to
        // CommonUtils.onFailure.
        HttpRequestUtil.httpRequest(1, Api.updatePassWord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(RegisterTwoActivity.this, "密码修改成功!");
                Intent intent = new Intent(RegisterTwoActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterTwoActivity.this, TextUtils.isEmpty(msg) ? "密码修改失败，请稍后重试!" : msg);
            }

            @Override
            public void onDefeat(String errcode, String msg) {
                CommonUtils.onFailure(RegisterTwoActivity.this, errcode, msg);
            }
        });

    }
}
