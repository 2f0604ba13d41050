/*
 * Shows the signed-in user's friends in a list, plus a fixed contact with userId "1" in the
 * header, and opens ChatFriendActivity on a tap. onCreate binds the views, then initView opens the
 * default Realm and installs the adapter, which getLocalMyFriend and getKefu both need. Friends
 * are first filled from stored RealmFriendInfo rows, then replaced by the page fetched from the
 * server, which is also written back to Realm. userInfos feeds the adapter and is what the item
 * handler indexes by row position. onActivityResult reloads that list after a chat returns code
 * 200.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.FriendListAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FriendListActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.friend_list)
    ListView friendList;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;

    FriendListAdapter listAdapter;
    Intent intent;
    /**
     * getLocalMyFriend appends to this list and getMyFriend clears and refills it, so a position
     * from the list view indexes into it.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();
    /**
     * Sent as curPage; nothing here moves it past 1, and onActivityResult sets it back to 1.
     */
    int pageNum = 1;

    /**
     * Opened in initView and closed in onDestroy; the network callbacks check isClosed before
     * using it.
     */
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        // Binding must come before the title text and initView, since both use the bound view
        // fields.
        ButterKnife.bind(this);

        mTitleTv.setText("我的好友");

        // Must run before the two loaders, because it assigns realm and listAdapter, which they
        // dereference.
        initView();
        getLocalMyFriend();
        getKefu();
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                FriendListActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取本地数据库存储的好友
     */
    private void getLocalMyFriend() {
        RealmResults<RealmFriendInfo> friendInfos = realm.where(RealmFriendInfo.class).findAll();
        // The log reads the row at index 1, so it runs only when there are at least two rows.
        if (friendInfos.size() > 1) {
            Log.i("@@@@@@@", friendInfos.size() + friendInfos.get(1).realmGet$isFlag() + friendInfos.get(1).realmGet$userId());
        }

        for (int i = 0; i < friendInfos.size(); i++) {
            IMUserInfo imUserInfo = new IMUserInfo();
            imUserInfo.userId = (friendInfos.get(i).realmGet$userId());
            imUserInfo.mobile = (friendInfos.get(i).realmGet$mobile());
            imUserInfo.photourl = (friendInfos.get(i).realmGet$photourl());
            imUserInfo.nickName = (friendInfos.get(i).realmGet$nickName());
            imUserInfo.gender = (friendInfos.get(i).realmGet$gender());
            imUserInfo.areaName = (friendInfos.get(i).realmGet$areaName());
            // Only rows flagged "1" are shown. getMyFriend stores every fetched friend with that
            // flag, but a row saved only by getFriendDetail gets no flag from this code. Such a
            // row therefore stays out of the list.
            if (friendInfos.get(i).realmGet$isFlag() != null && friendInfos.get(i).realmGet$isFlag().equals("1")) {
                imUserInfo.isFlag = (friendInfos.get(i).realmGet$isFlag());
                userInfos.add(imUserInfo);
            }
        }
        listAdapter.setArrayList(userInfos);
        listAdapter.notifyDataSetChanged();
        // The network fetch starts after the local rows are handed to the adapter, so stored
        // friends show first and are replaced when the response arrives.
        getMyFriend();
    }

    //好友列表中没有客服
    private void getKefu() {
        // Looks for a stored record whose userId is "1". If one is found, its photo and nickname
        // fill the icon and name views; otherwise getFriendDetail fetches them and caches them for
        // the next visit.
        RealmFriendInfo userInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if (userInfo == null) {
            //网络获取客服
            getFriendDetail();
        } else {
            Utils.LoadPicUrl(FriendListActivity.this, userInfo.realmGet$photourl(), icon, "round", "head");
            name.setText(userInfo.realmGet$nickName());
        }

    }

    private void getFriendDetail() {
        RequestParams params = new RequestParams();
        String userId = AccountInfo.getInstance().loadAccount().userId;
        // Asks for the profile of user "1", with the signed-in account passed as ownerUserId.
        params.addFormDataPart("userId", "1");
        params.addFormDataPart("ownerUserId", userId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The response can arrive after onDestroy has closed the Realm; returning early
                // avoids using a closed instance.
                if (realm.isClosed()) {
                    return;
                }
                IMUserInfo imUserInfo = loginResponse.responseData.tenCentImUserInfo;
                Utils.LoadPicUrl(FriendListActivity.this, imUserInfo.photourl, icon, "round", "head");
                name.setText(imUserInfo.nickName);

                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(imUserInfo.userId);
                realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Updates a stored row with the same primary key rather than adding a
                        // second one.
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });


    }

    /**
     * 获取好友
     */
    private void getMyFriend() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        // Requests page pageNum with a page size of 10, so a single page of friends is loaded per
        // call.
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getMyFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

                if (realm.isClosed()) {
                    return;
                }
                // Clearing drops the locally loaded rows, so the list ends up holding only the
                // server's page.
                userInfos.clear();
                for (int i = 0; i < loginResponse.responseData.userList.size(); i++) {
                    userInfos.add(loginResponse.responseData.userList.get(i));

                    final RealmFriendInfo friendInfo = new RealmFriendInfo();
                    friendInfo.realmSet$userId(loginResponse.responseData.userList.get(i).userId);
                    friendInfo.realmSet$mobile(loginResponse.responseData.userList.get(i).mobile);
                    friendInfo.realmSet$photourl(loginResponse.responseData.userList.get(i).photourl);
                    friendInfo.realmSet$nickName(loginResponse.responseData.userList.get(i).nickName);
                    friendInfo.realmSet$gender(loginResponse.responseData.userList.get(i).gender);
                    friendInfo.realmSet$areaName(loginResponse.responseData.userList.get(i).areaName);
                    // Each fetched friend is flagged "1" so that getLocalMyFriend will show it on
                    // the next visit.
                    friendInfo.realmSet$isFlag("1");
                    // Each friend is written in its own transaction on the Realm instance the
                    // activity holds.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(friendInfo);
                        }
                    });
                }
                listAdapter.setArrayList(userInfos);
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });

    }

    private void initView() {
        realm = Realm.getDefaultInstance();

        intent = new Intent();
        listAdapter = new FriendListAdapter(this);
        friendList.setAdapter(listAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here is what the isClosed checks in the request callbacks guard against.
        realm.close();
    }

    //客服
    @OnClick(R.id.kefu)
    public void onViewClicked() {
        // The shared intent is reused, but all four extras are set on every launch, so values from
        // an earlier tap are overwritten.
        intent.setClass(this, ChatFriendActivity.class);
        intent.putExtra("img", "res1a.host.example\\/back\\/20180117100544401.png");
        intent.putExtra("name", "官方客服");
        intent.putExtra("userId", "1");
        // groupId repeats the userId "1", in the same way that OnItemClicked sends the friend's
        // userId as groupId.
        intent.putExtra("groupId", "1");
        startActivity(intent);
    }

    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position) {
        intent.setClass(this, ChatFriendActivity.class);
        intent.putExtra("img", userInfos.get(position).photourl);
        intent.putExtra("name", userInfos.get(position).nickName);
        intent.putExtra("userId", userInfos.get(position).userId);
        intent.putExtra("groupId", userInfos.get(position).userId);
        // Request code 200 is the one onActivityResult checks for.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when request 200 comes back with result code 200. The page is reset to 1
        // and the list is cleared before the fetch refills it.
        if (requestCode == 200 && resultCode == 200) {
            pageNum = 1;
            userInfos.clear();
            getMyFriend();
        }
    }
}
