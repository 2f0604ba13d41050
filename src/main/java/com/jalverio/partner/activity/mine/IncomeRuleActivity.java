/*
 * Shows a static income settlement rules screen. onCreate sets the layout and binds the title and
 * back views, then initView fills in the title text and makes the back button close the screen.
 */
package com.jalverio.partner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;

/*
 * 收益结算规则界面
 * */
public class IncomeRuleActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_back_iv)
    ImageView backIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_rule);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView relies on these fields being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText("收益结算规则");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
