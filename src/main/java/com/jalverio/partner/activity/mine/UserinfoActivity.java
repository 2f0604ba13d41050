/*
 * Fetches the profile from Api.userinfos on open and fills the four fields, keeping the nickname
 * for the edit dialog. Each edit goes through save, which posts one key/value pair to
 * Api.saveUserinfos, updates the stored account on success and fetches the profile again. The
 * avatar path is longer: the head row asks for camera and storage permissions, the grant opens a
 * single-image picker, the picked path is uploaded to Api.upload, and the returned file name is
 * saved as "photourl".
 */
package com.jalverio.partner.activity.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.InputEdittextDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 个人信息: avatar, nickname, gender and mobile. Avatar (picked, uploaded), nickname and gender are
 * changed one at a time through saveUserinfos and kept in the stored account.
 */
public class UserinfoActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int IMAGE_STORE = 1;
    /**
     * Permissions needed before the picker can be opened from the head row.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImageView mHeadIv;
    private TextView mNameTv, mSexTv, mMobileTv;
    /**
     * The last nickname received from the server, prefilled in the rename dialog; it is null until
     * requestInfos succeeds.
     */
    private String nickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ((TextView) findViewById(R.id.m_title_tv)).setText("个人信息");
        mHeadIv = (ImageView) findViewById(R.id.m_head_iv);
        mNameTv = (TextView) findViewById(R.id.m_name_tv);
        mSexTv = (TextView) findViewById(R.id.m_sex_tv);
        mMobileTv = (TextView) findViewById(R.id.m_mobile_tv);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // Back and the three editable rows share one listener; the mobile row is not made
        // clickable.
        for (int id : new int[]{R.id.m_back_iv, R.id.m_head_ll, R.id.m_name_ll, R.id.m_sex_ll}) {
            findViewById(id).setOnClickListener(listener);
        }
        requestInfos();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_head_ll:
                // The picker opens only after the permission callbacks report request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.m_name_ll:
                final InputEdittextDialog dialog = new InputEdittextDialog(this);
                dialog.setTitleString("修改昵称");
                dialog.setMessageString(nickName);
                // This dialog's "negative" view is the one labelled 确定.
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A name made only of spaces is trimmed to empty and refused; otherwise
                        // the trimmed text is saved.
                        if (TextUtils.isEmpty(dialog.getMessageString().trim())) {
                            ToastUtil.show(UserinfoActivity.this, "昵称不能为空");
                        } else {
                            save("nickName", dialog.getMessageString().trim());
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.m_sex_ll:
                new AlertDialog.Builder(this).setTitle("选择性别").setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first item (男) saves gender "1" and the second (女) saves "0", which
                        // matches how requestInfos displays them.
                        save("gender", which == 0 ? "1" : "0");
                    }
                }).show();
                break;
        }
    }

    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.userinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos info = response.responseData.userInfo;
                // A response without userInfo leaves the fields as they were.
                if (info == null) {
                    return;
                }
                nickName = info.nickName;
                mNameTv.setText(info.nickName);
                // Any gender other than "1" or "0" is shown blank.
                mSexTv.setText("1".equals(info.gender) ? "男" : "0".equals(info.gender) ? "女" : "");
                mMobileTv.setText(info.mobile);
                Utils.LoadPicUrl(UserinfoActivity.this, info.photourl, mHeadIv, "", "head");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(UserinfoActivity.this, code, msg);
            }
        });
    }

    /**
     * key must be "nickName", "photourl" or "gender": on success, any other key is written into
     * account.gender.
     */
    private void save(final String key, final String value) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart(key, value);
        // The progress shown here is dismissed in every callback branch below.
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(1, Api.saveUserinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(UserinfoActivity.this);
                // The stored account is updated locally, so code reading AccountInfo sees the
                // change without another fetch.
                UserInfos account = AccountInfo.getInstance().loadAccount();
                if (key.equals("nickName")) {
                    account.nickName = value;
                } else if (key.equals("photourl")) {
                    account.photourl = value;
                } else {
                    account.gender = value;
                }
                AccountInfo.getInstance().saveAccount(account);
                ToastUtil.show(UserinfoActivity.this, "修改成功");
                // Fetches again so that the screen is redrawn from the server's values rather than
                // from the local edit.
                requestInfos();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserinfoActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(UserinfoActivity.this);
                CommonUtils.onFailure(UserinfoActivity.this, code, msg);
            }
        });
    }

    private void upload(String path) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "1");
        params.addFormDataPart("file", new File(path));
        // No progress is shown during the upload, and a plain failure is silent; only a server
        // code produces a message.
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The returned fileTypeName becomes the new avatar value through save.
                save("photourl", response.responseData.fileTypeName);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(UserinfoActivity.this, code, msg);
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // single() limits the picker to one image, so onActivityResult uses only the first path.
        if (requestCode == 100) {
            MultiImageSelector.create().single().start(this, IMAGE_STORE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When verifyPermissions accepts the results, this takes the same path as
        // onPermissionGranted; otherwise it offers the app settings dialog.
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                onPermissionGranted(requestCode);
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a different request or missing data all leave the avatar unchanged; an empty
        // result list is skipped as well.
        if (requestCode == IMAGE_STORE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (paths != null && !paths.isEmpty()) {
                upload(paths.get(0));
            }
        }
    }
}
