/*
 * Displays the result of a withdrawal. The title is fixed, and the bank label and amount come from
 * the "bank" and "money" extras that OutputMoneyActivity sets after a successful request. Both the
 * back and the confirm buttons just close the page.
 */
package com.jalverio.partner.activity.companymanage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;

public class OutputDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.money)
    TextView money;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_detail);
        ButterKnife.bind(this);
        mTitleTv.setText("提现详情");
        bankName.setText(getIntent().getStringExtra("bank"));
        // The amount is shown as received, prefixed with the yuan sign, with no number formatting
        // applied.
        money.setText("¥" + getIntent().getStringExtra("money"));
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
            case R.id.m_sure_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
