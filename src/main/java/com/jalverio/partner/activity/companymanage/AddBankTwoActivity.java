/*
 * Collects the card holder's name, the card number and the bank name, and either creates a new
 * bank card or updates an existing one, depending on the isChange extra. In change mode onCreate
 * reads a serialized BankInfo and fills in the form. onViewClicked requires all three fields to be
 * non-empty and then calls changeBank or addBank. Both post the form together with the logged-in
 * user's id. On success they show the server's message, set result code 200 and close.
 */
package com.jalverio.partner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.personal.baseutils.model.BankInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 添加银行卡第二步:银行卡信息
 */
public class AddBankTwoActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.bank_name)
    EditText bankName;
    /**
     * isChange selects update mode. bankInfo is read only when isChange is true, and changeBank
     * depends on it for the record id.
     */
    private boolean isChange;
    private BankInfo bankInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_two);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        mTitleTv.setText("银行卡");
        // The default is false, so without the extra the screen is in add mode and the form starts
        // empty.
        isChange = getIntent().getBooleanExtra("isChange", false);
        if (isChange) {
            // The caller must put a BankInfo under "bank" whenever isChange is true, because
            // initView reads it straight away.
            bankInfo = (BankInfo) getIntent().getSerializableExtra("bank");
            initView();
        }
    }

    private void initView() {
        name.setText(bankInfo.userName);
        number.setText(bankInfo.accountNo);
        bankName.setText(bankInfo.bankTitle);
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_sure_btn:
                // The fields are checked in order: name, then number, then bank name. The first
                // empty one shows its toast and stops, so only one message appears per tap.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请填写持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(number.getText().toString())) {
                    ToastUtil.show(this, "请填写银行卡卡号");
                    return;
                }
                if (TextUtils.isEmpty(bankName.getText().toString())) {
                    ToastUtil.show(this, "请填写开户行名称");
                    return;
                }
                if (isChange) {
                    changeBank();
                } else {
                    addBank();
                }
                break;
        }
    }

    private void changeBank() {
        RequestParams params = new RequestParams();
        // The id identifies which existing card to update. addBank sends the same fields without
        // it.
        params.addFormDataPart("id", bankInfo.id);
        // The user id comes from the stored account, so a logged-in account must be present.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userName", name.getText().toString());
        params.addFormDataPart("accountNo", number.getText().toString());
        params.addFormDataPart("bankTitle", bankName.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.changeBank, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(AddBankTwoActivity.this, loginResponse.message);
                // 200 is the only result this screen sets. Leaving through the back icon finishes
                // without it, which leaves the default canceled result.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // onFailure shows only the raw message, while onDefeat goes through
                // CommonUtils.onFailure with the server code.
                ToastUtil.show(AddBankTwoActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(AddBankTwoActivity.this, code, message);
            }
        });
    }

    /**
     * Creates a card from the same form fields. The server assigns the record, so no id is sent.
     */
    private void addBank() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userName", name.getText().toString());
        params.addFormDataPart("accountNo", number.getText().toString());
        params.addFormDataPart("bankTitle", bankName.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.addBank, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(AddBankTwoActivity.this, loginResponse.message);
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddBankTwoActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(AddBankTwoActivity.this, code, message);
            }
        });
    }
}
