/*
 * Builds the doctor detail screen: it loads the layout, binds the title and right-hand icon, then
 * sets the title text and shows a share icon. initView has to run after ButterKnife.bind because
 * it uses the bound fields.
 */
package com.jalverio.partner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;

public class DoctorDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("医生详情");
        // The right-hand icon is made visible here before its share image is set.
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share_white);
    }
}
