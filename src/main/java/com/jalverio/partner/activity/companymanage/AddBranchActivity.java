/*
 * Lets the user name a new department for the provider passed in as the providerId extra, and
 * saves it with a form post. The right-hand title text acts as the save button. onViewClicked
 * checks the name and, guarded by isTouch, calls addBranch. On success it posts an EventBus
 * RefreshEvent tagged "BranchChange" and closes the screen. On failure it shows the error and
 * resets isTouch so the user can try again.
 */
package com.jalverio.partner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加部门
 */
public class AddBranchActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.name)
    EditText name;
    private String providerId;
    /**
     * isTouch is true while no save is in flight. It is cleared before the request and restored
     * only in the two failure callbacks, so taps during a pending request are ignored.
     */
    private boolean isTouch=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_branch);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // providerId is read once here and sent unchanged with every save attempt.
        providerId=getIntent().getStringExtra("providerId");
        mTitleTv.setText("添加部门");
        mRightTv.setText("保存");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getResources().getColor(R.color.green));
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // The name is checked before the isTouch guard, so an empty name does not use up
                // the guard.
                if(TextUtils.isEmpty(name.getText().toString())){
                    ToastUtil.show(this, "请输入部门名称");
                    return;
                }
                // Flipping the flag before the request starts blocks a second tap that arrives
                // while the first post is still pending.
                if(isTouch){
                    isTouch=false;
                    addBranch();
                }
                break;
        }
    }

    private void addBranch() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("deptName", name.getText().toString());
        params.addFormDataPart("providerId", providerId);
        HttpRequestUtil.httpRequest(1, Api.addDept, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The event is posted before finish, so subscribers are told about the new
                // department even as this screen closes.
                EventBus.getDefault().post(new RefreshEvent("BranchChange"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddBranchActivity.this, errorCode+"", msg);
                // Resetting the flag after the error is shown re-enables save for a retry.
                // onSuccess never resets it because the screen closes.
                isTouch=true;
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(AddBranchActivity.this, code, message);
                isTouch=true;
            }
        });
    }
}
