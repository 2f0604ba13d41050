/*
 * Shows the signed-in user's groups in a list and keeps a local Realm copy of them. onCreate binds
 * the views, registers for EventBus events and opens Realm before asking the server for the group
 * list. Each successful reply replaces the in-memory list, writes every group into Realm and
 * refreshes the adapter. Two things reload from the server: a 200 result from a screen this
 * activity opened, and a GroupDetailRefresh event. onDestroy unregisters and closes Realm, after
 * which late successful replies are ignored.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.GroupListAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmGroupInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.null_view)
    ImageView nullView;
    @BindView(R.id.friend_list)
    ListView friendList;
    @BindView(R.id.kefu)
    LinearLayout kefu;
    @BindView(R.id.view)
    View view;

    /**
     * One Intent is reused for every screen this activity opens; setClass replaces its target each
     * time.
     */
    Intent intent;
    GroupListAdapter listAdapter;
    Realm realm;
    /**
     * Backing list for the screen: tap positions index into it, so it must keep the order last
     * given to the adapter.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        // Binding has to follow setContentView so the views exist, and must come before the
        // setText and visibility calls below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTitleTv.setText("我的群");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more);
        kefu.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        // initView must come first, because the request callback in getMyGroup reads realm and
        // listAdapter.
        initView();
        getMyGroup();
    }

    private void getLocalGroup() {
        RealmResults<RealmGroupInfo> groupInfos =
                realm.where(RealmGroupInfo.class).findAll();
        for (int i = 0; i < groupInfos.size(); i++) {
            IMGroupInfo imGroupInfo = new IMGroupInfo();
            imGroupInfo.sGroupId = groupInfos.get(i).realmGet$sGroupId();
            imGroupInfo.groupLogo = groupInfos.get(i).realmGet$groupLogo();
            imGroupInfo.groupName = groupInfos.get(i).realmGet$groupName();
            imGroupInfo.groupId = groupInfos.get(i).realmGet$groupId();
            if (groupInfos.get(i).realmGet$isFlag() != null && groupInfos.get(i).realmGet$isFlag().equals("1")) {
                imGroupInfo.isFlag = groupInfos.get(i).realmGet$isFlag();
                imGroupInfos.add(imGroupInfo);
            }
        }

        listAdapter.setGroupInfos(imGroupInfos);
        listAdapter.notifyDataSetChanged();
        getMyGroup();
    }

    private void getMyGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The reply can arrive after onDestroy has closed Realm, and writing to a closed
                // Realm would fail, so the reply is dropped.
                if (realm.isClosed()) {
                    return;
                }
                // Cleared first so the reply replaces the groups already shown instead of
                // appending to them.
                imGroupInfos.clear();
                for (int i = 0; i < response.responseData.groupList.size(); i++) {
                    imGroupInfos.add(response.responseData.groupList.get(i));
                    final RealmGroupInfo groupInfo = new RealmGroupInfo();
                    groupInfo.realmSet$sGroupId(response.responseData.groupList.get(i).sGroupId);
                    groupInfo.realmSet$groupLogo(response.responseData.groupList.get(i).groupLogo);
                    groupInfo.realmSet$groupName(response.responseData.groupList.get(i).groupName);
                    groupInfo.realmSet$groupId(response.responseData.groupList.get(i).groupId);
                    groupInfo.realmSet$isFlag("1");
                    // Each group gets its own transaction. copyToRealmOrUpdate overwrites a stored
                    // row with the same primary key instead of adding a duplicate, so a reply with
                    // three groups runs three transactions and leaves one row per group.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(groupInfo);
                        }
                    });
                }
                listAdapter.setGroupInfos(imGroupInfos);
                listAdapter.notifyDataSetChanged();
                // The empty placeholder is attached only once a reply has come in, so it does not
                // appear while the first request is still pending.
                friendList.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the list keeps whatever it last held, for example the groups from an
                // earlier successful load, and the server message is shown as a toast.
                listAdapter.setGroupInfos(imGroupInfos);
                listAdapter.notifyDataSetChanged();
                friendList.setEmptyView(nullView);
                Toast.makeText(GroupListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void initView() {
        realm = Realm.getDefaultInstance();
        intent = new Intent();
        listAdapter = new GroupListAdapter(this);
        friendList.setAdapter(listAdapter);
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // Opened for a result so that a 200 result from the new-group screen triggers a
                // reload in onActivityResult.
                intent.setClass(this, CreateGroupActivity.class);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position) {
        intent.setClass(this, ChatListActivity.class);
        // position comes straight from the list view and indexes imGroupInfos, the same list that
        // was handed to the adapter.
        intent.putExtra("name", imGroupInfos.get(position).groupName);
        intent.putExtra("groupId", imGroupInfos.get(position).groupId);
        intent.putExtra("sGroupId", imGroupInfos.get(position).sGroupId);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 200. Any other return, such as
        // pressing back with the default canceled result, leaves the list as it is.
        if (requestCode == 200 && resultCode == 200) {
            imGroupInfos.clear();
            getMyGroup();
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only events of type GroupDetailRefresh trigger a reload; other event types posted on the
        // default bus are ignored.
        if (event.getType().equals("GroupDetailRefresh")) {
            getMyGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closing Realm here is what makes the isClosed check in the request callback skip late
        // replies.
        realm.close();
    }
}
