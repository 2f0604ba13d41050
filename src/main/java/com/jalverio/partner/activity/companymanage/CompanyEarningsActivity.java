/*
 * Shows a company's balance for the providerId passed in the launching intent. onCreate binds the
 * views, sets the title and requests Api.company_account_info; the reply fills mAccountTv. Clicks
 * reach onViewClicked: back finishes the screen, withdraw shows a not-yet-available toast, and
 * payment opens PaymentDetailActivity with providerId and type "company". The billing id does
 * nothing. Request errors show the server's message as a toast.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

public class CompanyEarningsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv; //公司余额
    @BindView(R.id.m_profit_tv)
    TextView mProfitTv; //公司收益
    /**
     * Read from the intent extra and sent unchecked. It is null when the extra is absent.
     */
    String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_earnings);
        // Binding must come before the mTitleTv call below, or the field is still null.
        ButterKnife.bind(this);
        providerId = getIntent().getStringExtra("providerId");
        mTitleTv.setText("公司收益");
        initView();
    }

    private void initView() {
       requestDetails();
    }

    @OnClick({R.id.m_back_iv, R.id.m_outmoney_tv, R.id.m_payment_tv, R.id.m_billing_tv})
    public void onViewClicked(View view) {
        // Created on every click but used only by the payment case.
        Intent intent = new Intent();
        switch (view.getId()) {
            //返回
            case R.id.m_back_iv:
                finish();
                break;
            //提现
            case R.id.m_outmoney_tv:
                ToastUtil.show(this,"该功能暂未开通，敬请期待!");
                break;
            //去缴费
            case R.id.m_payment_tv:
                // The "company" type travels with providerId to the payment screen.
                intent.setClass(this,PaymentDetailActivity.class);
                intent.putExtra("providerId",providerId);
                intent.putExtra("type","company");
                startActivity(intent);
                break;
            //收益明细
            case R.id.m_billing_tv:
                // Recognised, but it starts nothing.
                break;
        }
    }

    /***
     * 公司账户信息
     */
    private void requestDetails(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId",providerId);
        HttpRequestUtil.httpRequest(1, Api.company_account_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A missing serviceProviderInfo and an empty balance both show "0.0", so the label
                // never stays blank after a successful reply.
                if (response.responseData.serviceProviderInfo!=null) {
                    if (Utils.isEmpty(response.responseData.serviceProviderInfo.moneyBalance))  mAccountTv.setText("0.0");
                    else mAccountTv.setText(response.responseData.serviceProviderInfo.moneyBalance);
                }else mAccountTv.setText("0.0");
            }
            @Override
            public void onDefeat(String errorCode, String msg) {
                // A refused request and a failed one are treated alike: the message is shown and
                // the balance label is left unchanged.
                ToastUtil.show(CompanyEarningsActivity.this, msg);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(CompanyEarningsActivity.this, msg);
            }
        });
    }

}
