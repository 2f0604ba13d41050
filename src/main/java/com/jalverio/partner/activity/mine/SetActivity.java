/*
 * Runs the settings screen: title, app version, an audio switch tied to MessageEvent, links to
 * other account screens, an update check and logout. onCreate registers with EventBus, which
 * onDestroy undoes. When a stored account has a userId, onCreate also reads the privacy settings
 * from the server and keeps only the rules value. A "Rule" PrivacyEvent, posted after the privacy
 * screen saves that switch, triggers a fresh read. The update check goes through the storage-write
 * permission flow before asking UpdateAppManager for update information, and a RequestInstallMsg
 * closes the screen.
 */
package com.jalverio.partner.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.home.LoginActivity;
import com.jalverio.partner.activity.message.MessageEvent;
import com.jalverio.partner.activity.message.RequestInstallMsg;
import com.jalverio.partner.download.UpdateAppManager;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.PrivacyEvent;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.utils.Utils;
import com.suke.widget.SwitchButton;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_unlogin_tv)
    TextView mUnLoginTv;
    @BindView(R.id.m_check_rl)
    RelativeLayout mCheckRl;
    @BindView(R.id.m_check_tv)
    TextView mCheckTv;
    PrivateInfo privateInfo;
    String privacyIncome,privacyRules,privacyPrice;
    @BindView(R.id.swbtnIsplayAudio)
    SwitchButton swbtnIsplayAudio;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // requestGetPrivate() reads userId without its own check, so this guard is what keeps the
        // read from running when there is no stored account or it has no userId.
        if (AccountInfo.getInstance().loadAccount()!=null&&AccountInfo.getInstance().loadAccount().userId!=null){
            requestGetPrivate();
        }

        initView();
    }

    private void initView() {
        mTitleTv.setText("设置");
        mCheckTv.setText(Utils.getVersionName(SetActivity.this));
        // The switch starts from the stored audio setting before the listener is attached, so this
        // initial setChecked does not write the value back.
        swbtnIsplayAudio.setChecked(MessageEvent.getplayAudio());
        swbtnIsplayAudio.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // Each toggle writes straight to MessageEvent's setting; nothing is sent to the
                // server.
                MessageEvent.setplayAudio(isChecked);
            }
        });
    }

    private void requestGetPrivate() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse Response) {
                // Only privacyRules is kept from this response, via privateInfo().
                privateInfo =  Response.responseData.UserType;
                privateInfo();
            }
            @Override
            public void onDefeat(String errorCode, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void privateInfo() {
        // A null settings object or a null rules value falls back to "1".
        if (privateInfo!=null&&privateInfo.privacyRules!=null){
            privacyRules=privateInfo.privacyRules;
        }else {
            privacyRules="1";
        }
    }

    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent privacyEvent){
        // Only the rule switch matters here; "Account" and "Product" events are ignored.
        if (privacyEvent.getType().equals("Rule")){
            requestGetPrivate();
        }
    }


    @OnClick({R.id.m_back_iv, R.id.info, R.id.change_password, R.id.yinsi, R.id.about,R.id.change_phone,R.id.m_check_rl,R.id.m_unlogin_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
               finish();
                break;
            case R.id.info:
                intent.setClass(SetActivity.this, UserinfoActivity.class);
                startActivity(intent);
                break;
            case R.id.change_password:
                intent.setClass(SetActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.yinsi:
                intent.setClass(SetActivity.this,PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                intent.setClass(SetActivity.this,AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.change_phone:
                intent.setClass(SetActivity.this,ChangeMobileActivity.class);
                startActivity(intent);
                break;
            case R.id.m_check_rl:
                // The update check goes through the permission flow below before the update
                // manager is contacted.
                requestPermissions();
                break;
            case R.id.m_unlogin_tv:
                // Logout order: drop the API token, unregister the push account under the tag
                // userId-mobile, then clear the stored account. The account must still be loaded
                // when the tag is built, so clearAccount() has to come after this call; the
                // unregister callbacks only log.
                Api.token=null;
                XGPushManager.delAccount(context, AccountInfo.getInstance().loadAccount().userId+"-"+AccountInfo.getInstance().loadAccount().mobile, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.e("messaging", "unregisterPush::onSuccess : i is " + flag + ", o is " + data.toString());
                    }
                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.e("messaging", "unregisterPush::onFail : i is " + errCode + ", o is " + data + ";s = " + msg);
                    }
                });
                AccountInfo.getInstance().clearAccount();
                // Tells other screens about the logout before the login screen opens and this one
                // finishes.
                EventBus.getDefault().post(new RefreshEvent("exitLogin"));
                intent.setClass(SetActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in onCreate so that the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code returned in onRequestPermissionsResult, where it picks out the answer to this
     * permission request.
     */
    private final int REQUEST_COD_WRITE_EXTERNAL_STORAGE = 0X0002;

    private void requestPermissions() {

        PermissionUtils1.PermissionCheckCallBack permissionCheckCallBack
                = new PermissionUtils1.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Log.e("################","onHasPermission");
                UpdateAppManager newManager =
                        new UpdateAppManager(SetActivity.this,false );
                newManager.getUpdateMsg();
            }
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Log.e("################","onUserHasAlreadyTurnedDown");
                // Whether the user declined once or asked not to be asked again, the permission is
                // requested again with the same code.
                PermissionUtils1.requestPermission(SetActivity.this, PERMISSION_WRITE_EXTERNAL_STORAGE, REQUEST_COD_WRITE_EXTERNAL_STORAGE);
            }
            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Log.e("################","onUserHasAlreadyTurnedDownAndDontAsk");
                PermissionUtils1.requestPermission(SetActivity.this, PERMISSION_WRITE_EXTERNAL_STORAGE, REQUEST_COD_WRITE_EXTERNAL_STORAGE);
            }
        };
        PermissionUtils1.checkPermission(SetActivity.this,PERMISSION_WRITE_EXTERNAL_STORAGE,permissionCheckCallBack);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.e("################","requestCode");
        switch (requestCode) {
            case REQUEST_COD_WRITE_EXTERNAL_STORAGE:
                // When the grant results count as success, this runs the same update check as
                // onHasPermission; otherwise it shows a dialog that leads to the app's settings.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    UpdateAppManager newManager =
                            new UpdateAppManager(SetActivity.this,false);
                    newManager.getUpdateMsg();
                } else {
                    PermissionUtils1.showToAppSettingDialog(SetActivity.this);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestInstallMsg(RequestInstallMsg installMsg){
        finish();
    }

}
