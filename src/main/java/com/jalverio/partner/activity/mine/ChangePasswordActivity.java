/*
 * Screen where a logged-in user changes the account password by entering the old password and the
 * new one twice. onViewClicked copies the inputs into fields, checks them in order and calls
 * requestChange. requestChange posts the user id with MD5 digests of the old and new passwords. On
 * success the user is sent to the login screen and this screen closes, while failures only show a
 * toast.
 */
package com.jalverio.partner.activity.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalverio.partner.activity.home.LoginActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.m_new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.m_next_new_et)
    EditText mNextNewEt;
    /**
     * These hold input snapshots taken on confirm. requestChange reads oldPwd and newPsd from
     * here.
     */
    String oldPwd, newPsd, reNewPsd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        BarTextColorUtils.StatusBarLightMode(this, true); //状态栏文字深色
        ButterKnife.bind(this);
        mTitleTv.setText("修改密码");
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_sure_tv:
                // The checks run in this order and stop at the first failure: old password empty,
                // new one empty, new one shorter than 6, repeat empty, and repeat different from
                // the new one. For the length check, 12345 is rejected and 123456 passes.
                oldPwd = mOldPwdEt.getText().toString();
                newPsd = mNewPwdEt.getText().toString();
                reNewPsd = mNextNewEt.getText().toString();
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.show(this, "原密码为空!");
                    return;
                }
                if (TextUtils.isEmpty(newPsd)) {
                    ToastUtil.show(this, "新密码为空!");
                    return;
                }
                if (newPsd.length() < 6) {
                    ToastUtil.show(this, "新密码不能少于6位!");
                    return;
                }
                if (TextUtils.isEmpty(reNewPsd)) {
                    ToastUtil.show(this, "再次输入密码为空!");
                    return;
                }
                if (!newPsd.equals(reNewPsd)) {
                    ToastUtil.show(this, "2次输入新密码不一致!");
                    return;
                }
                requestChange();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void requestChange() {
        RequestParams params = new RequestParams();
        // This uses the same endpoint as the mobile change, but the body carries newPassWord
        // instead of newMobile and code.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("password", MD5Util.encrypt(oldPwd));
        params.addFormDataPart("newPassWord", MD5Util.encrypt(newPsd));
        HttpRequestUtil.httpRequest(1, Api.changeInfo, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures of either kind only show a toast. The inputs stay filled, so the user
                // can press confirm again.
                ToastUtil.show(ChangePasswordActivity.this, "网络异常，修改密码失败!");
            }

            @Override
            public void onSuccess(LoginResponse objectResult) {
                ToastUtil.show(ChangePasswordActivity.this, "修改密码成功，请重新登录!");
                // isHome is passed as false to the login screen. This activity then finishes, so
                // back does not return to the password form.
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                intent.putExtra("isHome", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                ToastUtil.show(ChangePasswordActivity.this, msg);
            }
        });
    }

}
