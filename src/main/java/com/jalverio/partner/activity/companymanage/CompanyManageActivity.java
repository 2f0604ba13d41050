/*
 * Menu screen that passes the providerId from its launching intent to each company sub-screen. The
 * binder routes clicks to onViewClicked, which finishes the screen or starts the employees,
 * earnings or QR-code screen with providerId attached. Only the employees entry checks providerId
 * first; if it is empty, a "暂无公司" toast appears instead.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.personal.baseutils.utils.ToastUtil;

public class CompanyManageActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_manage);
        ButterKnife.bind(this);
        // May be null when the extra is absent. Every branch below passes it on as is.
        providerId = getIntent().getStringExtra("providerId");
        mTitleTv.setText("公司管理");
    }

    @OnClick({R.id.m_back_iv, R.id.m_employees_ll, R.id.m_earnings_ll, R.id.m_zxing_ll})
    public void onViewClicked(View view) {
        // One Intent is built per click; only the branches that start a screen fill it in.
        Intent intent = new Intent();
        switch (view.getId()) {
            //返回
            case R.id.m_back_iv:
                finish();
                break;
            //公司员工
            case R.id.m_employees_ll:
                // TextUtils.isEmpty treats null and "" alike, so both block the employees screen.
                if (TextUtils.isEmpty(providerId)) {
                    ToastUtil.show(this,"暂无公司");
                    // return here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                intent.setClass(this,EmployeesActivity.class);
                intent.putExtra("providerId",providerId);
                startActivity(intent);
                break;
            //公司收益
            case R.id.m_earnings_ll:
                intent.setClass(this,CompanyEarningsActivity.class);
                intent.putExtra("providerId",providerId);
                startActivity(intent);
                break;
            //公司二维码
            case R.id.m_zxing_ll:
                intent.setClass(this,CompanyZxingActivity.class);
                intent.putExtra("providerId",providerId);
                startActivity(intent);
                break;
        }
    }
}
