/*
 * Shows a user's profile fetched from the server by userId and decides which action buttons
 * appear. onCreate reads userId and calls getDetail, whose success callback fills the views and
 * stores userInfo, which the click handler later reads. 加为好友 opens TIMAddFriendActivity with
 * request code 200, and a result of 200 runs getDetail again so the buttons match the new
 * friendship state.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

/**
 * 详细资料：a user's card. Extras: userId; isShow (false hides both buttons), isChat (发消息,
 * shown by default), isAdd (加为好友, for users who are not friends yet). 发消息 opens the chat and
 * returns 200, so a chat screen that opened this card closes behind the new one.
 */
public class FriendDetailActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex_image)
    ImageView sexImage;
    @BindView(R.id.m_mobile_tv)
    TextView mMobileTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    @BindView(R.id.m_chat_tv)
    TextView mChatTv;
    @BindView(R.id.m_add_tv)
    TextView mAddTv;

    /**
     * Comes from the launching intent; getDetail sends it and the own-card check compares it with
     * the account id.
     */
    String userId;
    /**
     * Null until the first successful response; both action buttons read it when clicked.
     */
    IMUserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        mTitleTv.setText("详细资料");
        userId = getIntent().getStringExtra("userId");
        getDetail();
    }

    private void getDetail() {
        // Sent as ownerUserId next to the viewed userId; the response's isFlag is read below as
        // the friendship flag.
        final String myId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("ownerUserId", myId);
        // Failure callbacks do nothing, so the views keep their layout defaults.
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfo = response.responseData.tenCentImUserInfo;
                Utils.LoadPicUrl(FriendDetailActivity.this, userInfo.photourl, icon, "round", "head");
                name.setText(userInfo.nickName);
                // Gender "0" shows the girl icon and "1" the boy icon; any other value leaves the
                // image unchanged.
                if ("0".equals(userInfo.gender)) {
                    sexImage.setImageResource(R.mipmap.girl);
                } else if ("1".equals(userInfo.gender)) {
                    sexImage.setImageResource(R.mipmap.boy);
                }
                mMobileTv.setText("手机号：" + (userInfo.mobile == null ? "" : userInfo.mobile));
                mAreaTv.setText("地区：" + (userInfo.areaName == null ? "" : userInfo.areaName));
                // Example: isShow absent, isAdd true, another user with isFlag "0" shows both
                // buttons; with isFlag "1" only 发消息 shows; on one's own card neither does.
                boolean show = getIntent().getBooleanExtra("isShow", true) && !userId.equals(myId);
                boolean friend = "1".equals(userInfo.isFlag);
                mChatTv.setVisibility(show && getIntent().getBooleanExtra("isChat", true) ? View.VISIBLE : View.GONE);
                mAddTv.setVisibility(show && getIntent().getBooleanExtra("isAdd", false) && !friend ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_chat_tv, R.id.m_add_tv})
    public void onViewClicked(View view) {
        // One Intent serves both branches that start another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_chat_tv:
                intent.setClass(this, ChatFriendActivity.class);
                intent.putExtra("img", userInfo.photourl);
                intent.putExtra("name", userInfo.nickName);
                intent.putExtra("userId", userInfo.userId);
                // The chat screen receives the user id under both userId and groupId.
                intent.putExtra("groupId", userInfo.userId);
                startActivity(intent);
                // The result is set before finish so the caller receives 200 when this screen
                // closes.
                setResult(200);
                finish();
                break;
            case R.id.m_add_tv:
                intent.setClass(this, TIMAddFriendActivity.class);
                intent.putExtra("user", userInfo);
                // Request code 200 pairs with the check in onActivityResult.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TIMAddFriendActivity returns 200 once the friend is added: reload to show 发消息.
        if (requestCode == 200 && resultCode == 200) {
            getDetail();
        }
    }
}
