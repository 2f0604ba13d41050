/*
 * Checks and sends a partner application to Api.partnerUserApply. onCreate reads mobile, id and
 * reUpDate from the intent and binds the inputs; ChooseCityDialog fills the three region ids. The
 * next button runs submit, which tests the fields in a fixed order and shows only the first
 * failing message. isSend guards the single request: submit clears it before requestApply, and
 * both failure callbacks set it back so the user can retry. Success opens RegisterUpDataActivity
 * and finishes.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

/**
 * 申请成为伙伴, the form: name, ID card, region, company, login password and an optional invitation
 * code, for the verified mobile (extra mobile). A re-application (reUpDate, with the rejected
 * application's id) replaces that one. Once sent the application waits for review
 * (RegisterUpDataActivity).
 */
public class RegisterInformationActivity extends BaseActivity {
    private EditText mNameEt, mCardEt, mCompanyEt, mPasswordEt, mRepasswordEt, mCodeEt;
    private TextView mAreaTv;
    private String mobile, id;
    private boolean reUpDate;
    /**
     * All three are set together in the dialog callback, which is why submit checks only
     * provinceId.
     */
    private String provinceId, cityId, areaId;
    /**
     * True while no application request is pending; it stops a double tap from sending two
     * applications.
     */
    private boolean isSend = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_information);
        mobile = getIntent().getStringExtra("mobile");
        id = getIntent().getStringExtra("id");
        reUpDate = getIntent().getBooleanExtra("reUpDate", false);
        ((TextView) findViewById(R.id.m_title_tv)).setText("申请成为伙伴");
        ((TextView) findViewById(R.id.m_mobile_tv)).setText(mobile);
        mNameEt = (EditText) findViewById(R.id.m_name_et);
        mCardEt = (EditText) findViewById(R.id.m_card_et);
        mCompanyEt = (EditText) findViewById(R.id.m_company_et);
        mPasswordEt = (EditText) findViewById(R.id.m_password_et);
        mRepasswordEt = (EditText) findViewById(R.id.m_repassword_et);
        mCodeEt = (EditText) findViewById(R.id.m_code_et);
        mAreaTv = (TextView) findViewById(R.id.m_area_tv);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAreaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseCityDialog dialog = new ChooseCityDialog(RegisterInformationActivity.this);
                dialog.setIssetdata(true);
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cId, String area, String aId) {
                        provinceId = priviceId;
                        cityId = cId;
                        areaId = aId;
                        // The text is only for display; requestApply sends the ids stored above.
                        mAreaTv.setText(privice + " " + city + " " + area);
                    }
                });
                dialog.showAsDropDown(findViewById(R.id.m_backgroud_ll));
            }
        });
        findViewById(R.id.m_next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Trims the input, so a field of only spaces counts as empty in submit and is sent without its
     * outer spaces.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void submit() {
        // The password is trimmed before the length check and hashing. For example, " abc12 "
        // becomes "abc12", which has length 5 and is rejected.
        String password = text(mPasswordEt);
        if (TextUtils.isEmpty(text(mNameEt))) {
            ToastUtil.show(this, "请输入姓名!");
        } else if (!Utils.IDCardValidate(text(mCardEt).toLowerCase())) {
            ToastUtil.show(this, "身份证号格式错误!");
        } else if (TextUtils.isEmpty(provinceId)) {
            ToastUtil.show(this, "请选择所在地区!");
        } else if (TextUtils.isEmpty(text(mCompanyEt))) {
            ToastUtil.show(this, "请输入公司名称!");
        } else if (password.length() < 6) {
            ToastUtil.show(this, "密码不能少于6位!");
        } else if (!password.equals(text(mRepasswordEt))) {
            ToastUtil.show(this, "两次输入的密码不一致!");
        } else if (isSend) {
            isSend = false;
            requestApply(password);
        }
    }

    private void requestApply(String password) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("name", text(mNameEt));
        params.addFormDataPart("idCard", text(mCardEt));
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("areaId", areaId);
        params.addFormDataPart("companyName", text(mCompanyEt));
        // The password is sent as its MD5Util digest, not as typed.
        params.addFormDataPart("passWord", MD5Util.encrypt(password));
        // May be empty, because the invitation code is optional and not checked.
        params.addFormDataPart("fromunique", text(mCodeEt));
        params.addFormDataPart("reUpDate", reUpDate);
        // id is added only when the intent carried one, so a first application leaves it out.
        if (!TextUtils.isEmpty(id)) {
            params.addFormDataPart("id", id);
        }
        // Every callback below, success or failure, dismisses this progress dialog.
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(5, Api.partnerUserApply, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(RegisterInformationActivity.this);
                startActivity(new Intent(RegisterInformationActivity.this, RegisterUpDataActivity.class));
                // Finishing removes the form, so Back from the review screen does not return to
                // it.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Re-enables submit after a failure; the entered fields stay for another try.
                isSend = true;
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                CommonUtils.dismiss(RegisterInformationActivity.this);
                CommonUtils.onFailure(RegisterInformationActivity.this, code, msg);
            }
        });
    }
}
