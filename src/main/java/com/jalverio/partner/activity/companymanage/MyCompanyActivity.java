/*
 * Shows the user's company page. On creation it binds the layout, sets the title and requests the
 * company record for the logged-in user. When the response carries a service provider, it fills in
 * the company name and keeps providerId. onViewClicked then routes taps on the four section rows
 * to their screens, passing providerId (and the company name for partner management), and closes
 * the page on back.
 */
package com.jalverio.partner.activity.companymanage;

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
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.store.OrderListActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;

/**
 * 公司管理列表页
 */

public class MyCompanyActivity extends BaseActivity{

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.branch_manage)
    LinearLayout branchManage;
    @BindView(R.id.partner_manage)
    LinearLayout partnerManage;
    @BindView(R.id.doctor_manage)
    LinearLayout doctorManage;
    @BindView(R.id.order_manage)
    LinearLayout orderManage;
    /**
     * Stays null until getCompanyId's response arrives with a service provider, so a tap on branch
     * or partner management before then sends a null extra.
     */
    private String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must come before initView,
        // which writes to mTitleTv.
        setContentView(R.layout.activity_my_company);
        BarTextColorUtils.StatusBarLightMode(MyCompanyActivity.this,true);
        ButterKnife.bind(this);
        initView();
        // The request is asynchronous, so the page is already usable before the company data
        // returns.
        getCompanyId();
    }

    private void initView() {
        mTitleTv.setText("我的公司");
    }

    @OnClick({R.id.branch_manage, R.id.partner_manage,R.id.doctor_manage,R.id.order_manage, R.id.m_back_iv})
    public void onViewClicked(View view) {
        // One Intent is created up front, and each case only sets its target class and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.branch_manage://分公司管理
                intent.setClass(this, BranchManageActivity.class);
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
            case R.id.partner_manage://合伙人管理
                intent.setClass(this, ParnterManageActivity.class);
                intent.putExtra("providerId", providerId);
                // Reads whatever the name view shows at tap time, which is the provider name only
                // after the request has succeeded.
                intent.putExtra("companyName", companyName.getText().toString());
                startActivity(intent);
                break;
            case R.id.doctor_manage://医生管理
                intent.setClass(this, DoctorListActivity.class);
                startActivity(intent);
                break;
            case R.id.order_manage://订单管理
                intent.setClass(this, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取公司id
     */
    private void getCompanyId() {
        RequestParams requestParams = new RequestParams();
        // Identifies the company by the userId of the stored account.
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // When the response has no service provider, neither providerId nor the name view
                // changes.
                if(response.responseData.serviceProvider != null){
                    providerId = response.responseData.serviceProvider.providerId;
                    companyName.setText(response.responseData.serviceProvider.providerName);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onDefeat(String successCode, String errorMsg) {

            }
        });
    }
}
