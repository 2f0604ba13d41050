/*
 * Screen for managing doctors. After inflating its layout and binding views it sets the title, and
 * one click handler sends the back view to finish, the doctor row to DoctorListActivity and the
 * earnings row to a toast.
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

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 医生管理界面
 */
public class DoctorManageActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_manage);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which writes to mTitleTv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("医生管理");
    }

    @OnClick({R.id.m_back_iv, R.id.m_doctor_ll, R.id.m_earnings_ll})
    public void onViewClicked(View view) {
        // Created on every click, though only the doctor-row branch uses it. Ids outside the three
        // cases do nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_doctor_ll:
                intent.setClass(DoctorManageActivity.this,DoctorListActivity.class);
                startActivity(intent);
                break;
            case R.id.m_earnings_ll:
                ToastUtil.show(this, "收益提成");
                break;
        }
    }
}
