/*
 * Shown after registration data has been submitted; it offers a way back to login and a
 * support-line call. Back and next both open LoginActivity and finish; tapping the mobile row
 * opens a ConfirmDialog whose positive button asks PermissionUtils for CALL_PHONE, with this
 * activity as the grant callback. The call is placed either from onPermissionGranted or, after the
 * system prompt, from onRequestPermissionsResult, and both recheck CALL_PHONE before starting
 * ACTION_CALL.
 */
package com.jalverio.partner.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.PermissionUtils;

/**
 * 注册资料提交成功
 */
public class RegisterUpDataActivity extends BaseActivity implements PermissionUtils.PermissionGrant{
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_mobile_ll)
    LinearLayout mMobileLl;
    /**
     * The only permission requested, passed as the array to requestMultiPermissions.
     */
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_updata_success);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
    }

    @OnClick({R.id.m_back_iv, R.id.m_mobile_ll, R.id.m_next_btn})
    public void onViewClicked(View view) {
        // A single Intent is created up front; only the back and next branches give it a target.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.m_mobile_ll:
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("是否拨打客服电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils.requestMultiPermissions(requestPermissions, RegisterUpDataActivity.this, RegisterUpDataActivity.this);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The negative button only closes the dialog, leaving the screen as it
                        // was.
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.m_next_btn:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtils.goLogin(this);
        finish();
    }

    /**
     * 运行权限授权
     * @param requestCode
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 is handled, and any other code does nothing. The permission is
        // rechecked right before startActivity, because ACTION_CALL requires CALL_PHONE to be
        // held.
        switch (requestCode) {
            case 100:
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100"));
                if (ActivityCompat.checkSelfPermission(RegisterUpDataActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // When verifyPermissions rejects grantResults, the call is not placed and a dialog
                // pointing to the app settings is shown instead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100"));
                    if (ActivityCompat.checkSelfPermission(RegisterUpDataActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }

}
