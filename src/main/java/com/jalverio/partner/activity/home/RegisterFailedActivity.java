/*
 * Shows the screen for a partner application that failed review. onCreate reads the applicant's
 * mobile number and application id from the launching intent. The next button sends both to
 * RegisterInformationActivity with reUpDate set to true, and back just closes this screen.
 */
package com.jalverio.partner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;

/**
 * createTarget 注册审核失败页面
 */
public class RegisterFailedActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    String id;//成为合伙人验证ID
    String mobile;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_failed);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
        // Either extra may be null if the caller left it out; both are forwarded unchanged when
        // next is tapped.
        mobile = getIntent().getStringExtra("mobile");
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.m_back_iv,  R.id.m_next_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_btn:
                intent.setClass(this, RegisterInformationActivity.class);
                intent.putExtra("mobile",mobile);
                intent.putExtra("id",id);
                intent.putExtra("reUpDate",true);
                startActivity(intent);
                break;
        }
    }
}
