/*
 * Lets the user withdraw part or all of their balance to one of their bank cards. onCreate takes
 * the balance from the "money" extra, shows it and calls getBank, which loads the user's card list
 * and labels the card at index. Tapping the bank row opens BankListActivity, whose result updates
 * index and reloads the list. The withdraw button checks the card label and the amount against the
 * balance. upOutMoney then posts the request and, on success, opens OutputDetailActivity and
 * closes this page. bankInfos and index are shared state that upOutMoney reads to fill the
 * request.
 */
package com.jalverio.partner.activity.companymanage;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * 提现页面
 */

public class OutputMoneyActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.total_money)
    TextView totalMoney;
    /**
     * The withdrawable balance as received, kept as text; it becomes "0" when the extra is absent,
     * so later parsing has a value.
     */
    private String totalMoneyString;
    /**
     * Replaced on each getBank response, and null before the first one.
     */
    private ArrayList<BankInfo> bankInfos;
    /**
     * Position in bankInfos of the chosen card; it starts at 0 and changes only through
     * onActivityResult.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_money);
        //使输入法自动上移
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        //输入框格式限制
        Utils.setPricePoint(money);
        totalMoneyString = getIntent().getStringExtra("money");
        mTitleTv.setText("提现");
        // Both branches show the same sentence; the else branch only substitutes "0" first.
        if (totalMoneyString != null) {
            totalMoney.setText("当前可提现的金额" + totalMoneyString + "元");
        } else {
            totalMoneyString = "0";
            totalMoney.setText("当前可提现的金额" + totalMoneyString + "元");
        }
        index = 0;
        getBank();
    }

    /**
     * 获取收款银行卡
     */
    private void getBank() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.myBank, requestParams, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                bankInfos = response.responseData.userMoneyBankList;
                // An empty or missing list leaves the bank label unchanged.
                if (bankInfos != null && bankInfos.size() > 0) {
                    // Only the last four characters are shown: an accountNo of "12345678" gives
                    // the label bankTitle + "(5678)". Numbers of four characters or fewer are
                    // shown whole.
                    if (bankInfos.get(index).accountNo.length() > 4) {
                        bankName.setText(bankInfos.get(index).bankTitle + "(" +
                                bankInfos.get(index).accountNo.substring(bankInfos.get(index).accountNo.length() - 4, bankInfos.get(index).accountNo.length()) + ")");
                    } else {
                        bankName.setText(bankInfos.get(index).bankTitle + "(" + bankInfos.get(index).accountNo + ")");
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onDefeat(String successCode, String errorMsg) {
                // Only onDefeat reports a problem here; onFailure leaves the page as it is.
                CommonUtils.onFailure(OutputMoneyActivity.this, successCode, errorMsg);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_bank_ll, R.id.m_out_btn, R.id.all})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_bank_ll:
                intent.setClass(this, BankListActivity.class);
                intent.putExtra("index", index);
                // Request code 200 is what onActivityResult matches, and the current index is sent
                // so the list receives the present choice.
                startActivityForResult(intent, 200);
                break;
            case R.id.m_out_btn:
                // The checks run in order and stop at the first failure. Within this class the
                // bank label is written only by getBank after a non-empty list arrives, which is
                // what upOutMoney relies on when it reads bankInfos.
                if (TextUtils.isEmpty(bankName.getText().toString())) {
                    ToastUtil.show(this, "请选择提现的银行卡");
                } else if (TextUtils.isEmpty(money.getText().toString())) {
                    ToastUtil.show(this, "请输入提现的金额");
                } else if (Double.parseDouble(money.getText().toString()) <= 0) {
                    ToastUtil.show(this, "单笔提现金额必须大于");
                } else if (Double.parseDouble(money.getText().toString()) > Double.parseDouble(totalMoneyString)) {
                    ToastUtil.show(this, "账户余额不足");
                } else {
                    // The progress indicator shown here is dismissed in each of upOutMoney's three
                    // callbacks.
                    CommonUtils.loadProgress(this);
                    upOutMoney();
                }
                break;
            case R.id.all:
                // Fills the input with the entire balance; the user still has to tap withdraw.
                money.setText(totalMoneyString);
                break;
            default:
                break;
        }
    }

    /**
     * 提交提现申请
     */
    private void upOutMoney() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Holder name, bank and account number all come from the card at index, so they match the
        // label on screen.
        requestParams.addFormDataPart("name", bankInfos.get(index).userName);
        requestParams.addFormDataPart("bankName", bankInfos.get(index).bankTitle);
        requestParams.addFormDataPart("bankAccount", bankInfos.get(index).accountNo);
        requestParams.addFormDataPart("withDrawAmount", money.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.outMoney, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                Intent intent = new Intent();
                intent.setClass(OutputMoneyActivity.this, OutputDetailActivity.class);
                // The detail page receives the label and amount as displayed, not the full account
                // number.
                intent.putExtra("bank", bankName.getText().toString());
                intent.putExtra("money", money.getText().toString());
                startActivity(intent);
                // This page closes after starting the detail page, so going back from there skips
                // the withdrawal form.
                finish();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                CommonUtils.onFailure(OutputMoneyActivity.this, code + "", errorMsg);
            }

            @Override
            public void onDefeat(String successCode, String errorMsg) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                CommonUtils.onFailure(OutputMoneyActivity.this, successCode + "", errorMsg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 200; any other result, including a
        // cancel, keeps the current card.
        if (requestCode == 200 && resultCode == 200) {
            // Fetches the list again instead of reusing bankInfos, so the label is rebuilt from
            // the server's response for the new index.
            index = data.getIntExtra("index", 0);
            getBank();
        }
    }
}
