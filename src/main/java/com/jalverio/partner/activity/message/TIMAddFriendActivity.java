/*
 * Screen for sending a friend request to one IM user, who is passed as the intent's "user" extra;
 * the greeting field is prefilled from the logged-in account's nickname. Tapping the right-hand
 * text sends the request through TIMFriendshipManager. On success the contact is saved to Realm
 * with flag "2" at once. Each result whose status is immediate success or already-friends is then
 * registered with the app server, which on success rewrites the record with flag "1", sets result
 * 200 and closes the screen; any other status shows a waiting-for-verification toast and closes.
 * The Realm instance opened in onCreate is shared by these callbacks and closed in onDestroy.
 */
package com.jalverio.partner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯云IM添加好友
 *
 * @Description 腾讯云IM
 */
public class TIMAddFriendActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_work_et)
    TextView mWorkEt;
    /**
     * The target user read from the intent; addFriend and addInRealm both read it, so the "user"
     * extra must hold an IMUserInfo.
     */
    IMUserInfo userInfo;
    /**
     * Holds the record last built by addInRealm so the transaction's anonymous class can reach it.
     */
    RealmFriendInfo realmFriendInfo;
    /**
     * Opened in onCreate and closed in onDestroy; every write in addInRealm goes through this
     * instance.
     */
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim_add_friend);
        ButterKnife.bind(this);
        mTitleTv.setText("验证申请");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("完成");
        userInfo = (IMUserInfo) getIntent().getSerializableExtra("user");
        // For a nickname of "Ann" the field starts as "我是Ann", and the user may edit it before
        // sending.
        mWorkEt.setText("我是" + AccountInfo.getInstance().loadAccount().nickName);
        realm = Realm.getDefaultInstance();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                addFriend();
                break;
        }
    }


    public void addFriend() {
        List<TIMAddFriendRequest> reqList = new ArrayList<>();
        // One request per tap, carrying a source tag, the edited greeting as wording, the target's
        // userId and an empty remark.
        TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setAddrSource("AddSource_Type_Android");  //来源
        req.setAddWording(mWorkEt.getText().toString());
        req.setIdentifier(userInfo.userId);
        req.setRemark("");
        reqList.add(req);
        TIMFriendshipManager friendshipManager = TIMFriendshipManager.getInstance();
        friendshipManager.addFriend(reqList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(TIMAddFriendActivity.this, "发送失败，请重试");
                Log.e("@@@LL@@", desc + code);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> result) {
                // The contact is stored with flag "2" before any status is checked, so a request
                // still awaiting approval also leaves a local record.
                addInRealm("2");
                Log.e("@@@add@@", "addFriend succ");
                for (TIMFriendResult res : result) {
                    Log.e("@@@add@@", "identifier: " + res.getIdentifer() + " status: " + res.getStatus());
                    // Only these two statuses lead to the server call; every other status closes
                    // the screen with the waiting toast.
                    if (res.getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC ||
                            res.getStatus() == TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND) {
                        addServerFriend(res.getIdentifer());
                    } else {
                        ToastUtil.show(TIMAddFriendActivity.this, "等待对方验证");
                        finish();
                    }
                }
            }
        });
    }


    /**
     * Posts the pair toUserId/fromUserId, with fromUserId taken from the logged-in account, to
     * Api.addFriend; only a successful reply closes the screen.
     */
    public void addServerFriend(String toUserId) {
        RequestParams params = new RequestParams();
        String userId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", toUserId);
        params.addFormDataPart("fromUserId", userId);
        HttpRequestUtil.httpRequest(1, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(TIMAddFriendActivity.this, "添加好友成功");
                // copyToRealmOrUpdate replaces an object with the same primary key, so this "1"
                // record overwrites the "2" one written earlier.
                addInRealm("1");
                // Result code 200 tells the calling screen that the friend was added.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(TIMAddFriendActivity.this, "添加好友失败，请重试");
            }

            @Override
            public void onDefeat(String errCode, String errMsg) {
                ToastUtil.show(TIMAddFriendActivity.this, "添加好友失败，请重试");
            }
        });
    }

    /**
     * Copies the profile fields of userInfo into a new RealmFriendInfo, tags it with isFlag, and
     * writes it in one synchronous transaction that commits on return.
     */
    private void addInRealm(final String isFlag) {
        realmFriendInfo = new RealmFriendInfo();
        realmFriendInfo.realmSet$userId(userInfo.userId);
        realmFriendInfo.realmSet$mobile(userInfo.mobile);
        realmFriendInfo.realmSet$photourl(userInfo.photourl);
        realmFriendInfo.realmSet$areaName(userInfo.areaName);
        realmFriendInfo.realmSet$nickName(userInfo.nickName);
        // myGroupId is filled with the same userId value as userId.
        realmFriendInfo.realmSet$myGroupId(userInfo.userId);
        realmFriendInfo.realmSet$gender(userInfo.gender);
        realmFriendInfo.realmSet$isFlag(isFlag);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmFriendInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance opened in onCreate.
        realm.close();
    }
}
