/*
 * Shows the signed-in user's balance and current-month earnings and links to withdrawal,
 * payment-detail and earnings-history screens. onCreate binds the layout, then initView sets the
 * title and fires requestAccount. The request's callback fills the two amount labels and stores
 * the returned user info in accountInfo. onViewClicked later reads that same accountInfo to hand
 * the balance to the withdrawal screen, so a click before the request succeeds passes "0".
 */
package com.jalverio.partner.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.companymanage.EmployeesMoneyActivity;
import com.jalverio.partner.activity.companymanage.OutputMoneyActivity;
import com.jalverio.partner.activity.companymanage.PaymentDetailActivity;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

public class AccountActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_month_tv)
    TextView mMonthTv;
    @BindView(R.id.m_last_month_tv)
    LinearLayout mLastMonthTv;


    /**
     * The last user info returned by the account request; it stays null until a response carrying
     * user info arrives, and both the labels and the withdrawal click treat null as a zero
     * balance.
     */
    private UserInfos accountInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must follow setContentView so the ids can be found, and must come before
        // initView, which writes to the bound text views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的收益");
        requestAccount();
    }

    private void requestAccount() {
        RequestParams params = new RequestParams();
        // The user id comes from the stored account and is the only form field sent.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Amounts arrive as strings and are shown as returned, with a yuan sign in front;
                // for example, moneyBalance "128.50" shows ¥128.50, and a value that Utils.isEmpty
                // reports as empty shows ¥0.
                accountInfo = response.responseData.userInfo;
                // With no user info at all, both labels show a plain 0.
                if (accountInfo == null) {
                    mAccountTv.setText("0");
                    mMonthTv.setText("0");
                } else {
                    if (Utils.isEmpty(accountInfo.moneyBalance)) {
                        mAccountTv.setText("¥0");
                    } else {
                        mAccountTv.setText("¥" + accountInfo.moneyBalance);
                    }
                    if (Utils.isEmpty(accountInfo.currentMoney)) {
                        mMonthTv.setText("¥0");
                    } else {
                        mMonthTv.setText("¥" + accountInfo.currentMoney);
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }


    /**
     * One handler serves all five clickable views and branches on the clicked view's id; a fresh
     * Intent is built on each click, and the back branch does not use it.
     */
    @OnClick({R.id.m_back_iv, R.id.m_payment_tv, R.id.m_outmoney_tv, R.id.m_billing_tv, R.id.m_last_month_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_payment_tv:
                intent.setClass(this, PaymentDetailActivity.class);
                // Opens the payment detail screen with the string extra type set to "personal".
                intent.putExtra("type", "personal");
                startActivity(intent);
                break;
            case R.id.m_outmoney_tv:
                intent.setClass(this, OutputMoneyActivity.class);
                // Passes the balance string as last loaded, or "0" when accountInfo has not been
                // filled yet or holds no balance.
                if (accountInfo == null || Utils.isEmpty(accountInfo.moneyBalance)) {
                    intent.putExtra("money", "0");
                } else {
                    intent.putExtra("money", accountInfo.moneyBalance);
                }
                startActivity(intent);
                break;
            case R.id.m_billing_tv:
                intent.setClass(this, EmployeesMoneyActivity.class);
                intent.putExtra("from", "mine");
                // Both earnings-history entries pass the stored user id and from "mine" so the
                // target screen knows whose records to load and where it was opened from.
                intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                startActivity(intent);
                break;
            // Opens the same screen as the billing entry, but adds the boolean extra isMonth set
            // to false; the billing entry sends no isMonth extra at all.
            case R.id.m_last_month_tv:
                intent.setClass(this, EmployeesMoneyActivity.class);
                intent.putExtra("isMonth",false);
                intent.putExtra("from", "mine");
                intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                startActivity(intent);
                break;
        }
    }
}
