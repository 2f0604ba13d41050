/*
 * Lets the user pick friends and create a group chat from them. onCreate binds the views and wires
 * both adapters and the letter bar, then getFriend loads the friend list, which pull-to-refresh
 * also reloads. The selectHash map of chosen user ids is shared by the activity, the list adapter
 * and the horizontal avatar strip. onSelect and the search screen's result change that map, then
 * refresh both adapters and the count on the confirm button. Pressing confirm with two or more
 * selections runs createGroup, which posts a refresh event and closes the screen on success.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.SelectFriendAdapter;
import com.jalverio.partner.adapter.SelectFriendPhotoAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.QuickLocationBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateGroupActivity extends BaseActivity implements QuickLocationBar.OnTouchLetterChangeListener, SelectFriendAdapter.OnSelectListener {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.select)
    QuickLocationBar select;
    @BindView(R.id.select_dialog)
    TextView selectDialog;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.text)
    TextView text;

    /**
     * The list is replaced wholesale when friends load, so both adapters must be handed the new
     * list afterwards.
     */
    private List<IMUserInfo> userInfos = new ArrayList<>();

    private SelectFriendAdapter adapter;
    private SelectFriendPhotoAdapter photoAdapter;
    /**
     * Maps a letter to a list position and is read from the list adapter after each load. It stays
     * null until the first successful load.
     */
    private HashMap<String, Integer> hashMap;
    /**
     * Keys are selected user ids and the value is always true, so only the presence of a key
     * matters. The same map instance is passed to both adapters.
     */
    private HashMap<String, Boolean> selectHash = new HashMap<>();
    /**
     * Stops the create request from being sent twice. It is cleared before the request and set
     * back only on failure, because success closes the screen.
     */
    private boolean isTouch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        initView();

        getFriend();
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-to-refresh is used, since getFriend sends no page parameters.
        refreshLayout.setEnableLoadmore(false);

        mTitleTv.setText("新建群");
        mRightTv.setVisibility(View.VISIBLE);
        // The confirm label shows the selection count, starting at zero.
        mRightTv.setText("确定(" + 0 + ")");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A horizontal layout makes the selected friends' avatars form a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        adapter = new SelectFriendAdapter(this);
        adapter.setListener(this);
        adapter.setSelectHash(selectHash);
        listView.setAdapter(adapter);

        select.setLetterChangeListener(this);
        select.setTextDialog(selectDialog);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getFriend();
            }
        });

        photoAdapter = new SelectFriendPhotoAdapter(this);
        // The avatar strip starts with the empty list, and getFriend hands it the loaded one.
        photoAdapter.setUserInfos(userInfos);
        photoAdapter.setHashMap(selectHash);
        recyclerView.setAdapter(photoAdapter);
    }

    private void getFriend() {
        RequestParams params = new RequestParams();
        // Without a stored user id the request goes out with no userId field.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getMyFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfos = response.responseData.userList;
                // Builds a toneless pinyin spelling of each nickname and takes its first letter in
                // upper case; for example, the spelling "lisi" gives the index letter "L". Entries
                // with an empty nickname, or whose conversion throws, keep whatever pinyin and
                // first-letter values they already had.
                for (IMUserInfo info : userInfos) {
                    if (!TextUtils.isEmpty(info.nickName)) {
                        String pinYin = null;
                        try {
                            pinYin = PinyinHelper.convertToPinyinString(info.nickName, "", PinyinFormat.WITHOUT_TONE);
                            info.pinyin = pinYin;
                            if (!TextUtils.isEmpty(pinYin)) {
                                info.fistrChar = pinYin.substring(0, 1).toUpperCase();
                            }
                        } catch (PinyinException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The processed list is passed to Utils.getFriendList together with this activity,
                // and its result becomes the list both adapters show.
                userInfos = Utils.getFriendList(userInfos, CreateGroupActivity.this);

                adapter.setUserInfos(userInfos);
                adapter.notifyDataSetChanged();

                photoAdapter.setUserInfos(userInfos);
                photoAdapter.notifyDataSetChanged();

                // The empty view is set only after data arrives, so the placeholder is not shown
                // while the first request is still pending.
                listView.setEmptyView(nullView);
                // The index is re-read on every load, so letter jumps use positions from the
                // current list.
                hashMap = adapter.getHashMap();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The refresh indicator is stopped on failure too; otherwise a failed pull would
                // keep spinning.
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(CreateGroupActivity.this, errorCode+"", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(CreateGroupActivity.this, code+"", msg);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // A group needs at least two friends besides the current user. With fewer, a toast
                // explains this and nothing is sent.
                if (selectHash.size() < 2) {
                    ToastUtil.show(this, "请至少选择两个好友建群");
                    return;
                }

                // isTouch stays false while a request is pending, so extra taps before a reply are
                // ignored.
                if (isTouch) {
                    isTouch = false;
                    createGroup();
                }
                break;
            case R.id.search_ll:
                Intent intent = new Intent();
                intent.setClass(this, SearchSelectFriend.class);
                // onActivityResult matches request code 200 to add the friend picked on the search
                // screen.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A selection is added only for result code 200 with a non-empty userId extra. The id is
        // put rather than toggled, so picking a friend who is already selected leaves the count
        // unchanged.
        if (requestCode == 200 && resultCode == 200) {
            if (!TextUtils.isEmpty(data.getStringExtra("userId"))) {
                selectHash.put(data.getStringExtra("userId"), true);

                adapter.setSelectHash(selectHash);
                adapter.notifyDataSetChanged();

                photoAdapter.setHashMap(selectHash);
                photoAdapter.notifyDataSetChanged();

                mRightTv.setText("确定(" + selectHash.size() + ")");
            }
        }
    }

    private void createGroup() {
        // inviteAccount joins the selected ids, each followed by a comma, then appends the current
        // user's id. For example, ids a and b with own id me give "a,b,me". Iteration follows
        // HashMap order, not the order of selection.
        String inviteAccount = "";
        RequestParams params = new RequestParams();
        for (Map.Entry<String, Boolean> entry : selectHash.entrySet()) {
            inviteAccount += entry.getKey() + ",";
        }

        // When no user id is stored, neither field is added and the request is sent without them.
        if (!TextUtils.isEmpty(inviteAccount) && CommonUtils.haveUserId()) {
            inviteAccount += AccountInfo.getInstance().loadAccount().userId;
            params.addFormDataPart("ownerAccount", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("inviteAccount", inviteAccount);
        }

        HttpRequestUtil.httpRequest(1, Api.partnerMostCreateGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CreateGroupActivity.this, response.message);
                // EventBus listeners receive a RefreshEvent tagged "TIMLogin", and the caller
                // receives result code 200 before the screen closes.
                EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Re-enables the confirm button's action so the user can retry.
                isTouch = true;
                CommonUtils.onFailure(CreateGroupActivity.this, errorCode+"", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
                CommonUtils.onFailure(CreateGroupActivity.this, code+"", msg);
            }
        });
    }

    @Override
    public void touchLetterChange(String letter) {
        // the letter index is only available once the friend list has loaded
        if (hashMap != null && hashMap.get(letter) != null) {
            // Jumps the list to the position the adapter recorded for the touched letter.
            int position = hashMap.get(letter);
            listView.setSelection(position);
        }
    }

    @Override
    public void onSelect(String userId, int index) {
        // Tapping a friend toggles it: a selected id is removed and any other id is added.
        if (selectHash != null && selectHash.containsKey(userId)) {
            selectHash.remove(userId);
        } else {
            selectHash.put(userId, true);
        }

        // Both adapters share selectHash, so passing it again and notifying them redraws both from
        // the new selection.
        adapter.setSelectHash(selectHash);
        adapter.notifyDataSetChanged();

        photoAdapter.setHashMap(selectHash);
        photoAdapter.notifyDataSetChanged();

        mRightTv.setText("确定(" + selectHash.size() + ")");
    }
}
