/*
 * Shows the user's recent conversations as a pull-to-refresh list built from the IM SDK's
 * conversation list. Group, system and one-to-one conversations are each converted by a helper
 * into a NearContactInfo and appended to contactInfos, which the adapter displays. A fixed contact
 * read from Realm is added when it is missing. Messages arriving through the MessageEvent
 * observable update the matching row and move it to the top, or insert a new row. Pull-to-refresh,
 * a 200 result from a chat screen and a "TIMLogin" event each clear the list and rebuild it.
 */
package com.jalverio.partner.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.MainActivity;
import com.jalverio.partner.activity.home.SplashActivity;
import com.jalverio.partner.activity.message.AddFriendActivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.message.ChatListActivity;
import com.jalverio.partner.activity.message.FriendDetailActivity;
import com.jalverio.partner.activity.message.FriendListActivity;
import com.jalverio.partner.activity.message.GroupListActivity;
import com.jalverio.partner.activity.message.MessageEvent;
import com.jalverio.partner.activity.message.NearFriendUtils;
import com.jalverio.partner.activity.message.NearSystemUtils;
import com.jalverio.partner.activity.message.SystemMessageNewActivity;
import com.jalverio.partner.adapter.NearContactAdapter;
import com.jalverio.partner.dialog.ChooseContactDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.NearContactInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天消息页面
 */

public class ChatMessageFragment extends Fragment implements Observer {

    /** Tencent IM SDK app id */
    private static final int TIM_SDK_APP_ID = 0;

    @BindView(R.id.near_rfl)
    SmartRefreshLayout nearRfl;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.near_lv)
    ListView nearLv;

    /**
     * Backing list for nearContactAdapter, in display order; every change is followed by
     * setArrayList and notifyDataSetChanged so the list view matches it.
     */
    ArrayList<NearContactInfo> contactInfos = new ArrayList<>();
    NearContactAdapter nearContactAdapter;

    /**
     * Opened in initView when it is null or closed, and closed in onDestroy; addKefu queries it,
     * so it must be open whenever a list is built.
     */
    Realm realm;
    /**
     * Set only when the fragment is attached to a MainActivity; under any other host it stays
     * null, and the inflater, adapter, dialog and intents all receive null.
     */
    private Context context;
    RealmFriendInfo systemInfo;

    NearSystemUtils systemUtils = new NearSystemUtils();
    NearFriendUtils friendUtils = new NearFriendUtils();

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onDestroyView, so update only receives messages while the
        // fragment is started and its view exists.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity){
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_near_contact, null);
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);

        // Paired with unregister in onDestroyView; onLogin receives RefreshEvent only while this
        // registration holds.
        EventBus.getDefault().register(this);

        initView();

        // Without a live login the list is not loaded here; it is rebuilt later only if a
        // "TIMLogin" RefreshEvent reaches onLogin.
        if (ILiveLoginManager.getInstance().isLogin()) {
            getConversation();
        } else {
            new SplashActivity().initTIMSdk();
        }
        return view;
    }

    private void initView() {
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        ListViewEmptyUtil.ListViewEmpty(context, nearLv);
        nearContactAdapter = new NearContactAdapter(context);
        nearLv.setAdapter(nearContactAdapter);

        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // Record with userId "2"; findFirst yields null when no such row exists.
        systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        nearRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared first because addConversation appends rows and would otherwise duplicate
                // every contact.
                contactInfos.clear();
                getConversation();
            }
        });
    }

    /**
     * Replaced by each addConversation call with the SDK's current conversations.
     */
    List<TIMConversation> list = new ArrayList<>();

    private void getConversation() {
        // When the app is not yet logged in to the IM service, local storage is first initialized
        // for the saved account's userId, and the list is read only on success.
        if (BaseApplication.isTIMLogin) {
            addConversation();
        } else {
            TIMUser user = new TIMUser();
            user.setIdentifier(AccountInfo.getInstance().loadAccount().userId);
            TIMManager.getInstance().initStorage(TIM_SDK_APP_ID, user, "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // On failure the refresh ends as unsuccessful and the adapter shows whatever
                    // contactInfos holds, which is empty after any of the clearing paths.
                    nearRfl.finishRefresh(false);
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                }

                @Override
                public void onSuccess() {
                    addConversation();
                }
            });
        }
    }


    private void addConversation() {
        // Each conversation goes to the helper for its type. C2C conversations with a null peer
        // are skipped, and other types are ignored. The helpers report rows through listeners, and
        // each reported row refreshes the adapter.
        list = TIMManager.getInstance().getConversionList();
        for (TIMConversation conversation : list) {
            if (conversation.getType().equals(TIMConversationType.Group)) {
                friendUtils.addGroupConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo contactInfo) {
                        contactInfos.add(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.System)) {
                systemUtils.addSystemConversation(conversation, new NearSystemUtils.addSystemListener() {
                    @Override
                    public void addSystem(NearContactInfo contactInfo) {
                        contactInfos.add(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.C2C) && conversation.getPeer() != null) {
                friendUtils.addFriendConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo contactInfo) {
                        contactInfos.add(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        // Add the customer service contact when it is not in the list yet
        if (contactInfos.size() > 0) {
            // Stops at the first row whose sGroupId is "1" and calls addKefu only after reaching
            // the last row without a match. For example, rows "5","1","7" break at i=1. With rows
            // "5","7", i=1 equals size-1, so the contact is appended. The next pass then sees the
            // new row's sGroupId "1" and breaks.
            for (int i = 0; i < contactInfos.size(); i++) {
                if (contactInfos.get(i).sGroupId != null && contactInfos.get(i).sGroupId.equals("1")) {
                    break;
                }
                if (i == contactInfos.size() - 1) {
                    addKefu();
                }
            }
        } else {
            addKefu();
        }


        // Ends the pull-to-refresh as successful and shows the list, including any contact just
        // appended.
        nearRfl.finishRefresh(true);
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
    }


    private void addKefu() {
        NearContactInfo nearContactInfo = new NearContactInfo();
        // The Realm record with userId "1" must exist; otherwise findFirst returns null and the
        // reads below throw.
        RealmFriendInfo kefu = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        // sGroupId takes the record's userId, "1", which is the value addConversation checks to
        // avoid adding this row twice.
        nearContactInfo.sGroupId = kefu.realmGet$userId();
        nearContactInfo.myGroupId = kefu.realmGet$myGroupId();
        nearContactInfo.messageType = "FRIEND";
        nearContactInfo.name = kefu.realmGet$nickName();
        nearContactInfo.photoUrl = kefu.realmGet$photourl();
        nearContactInfo.text = "欢迎使用无忧加客户端，有问题随时告诉我";
        nearContactInfo.type = "C2C";
        // Tag "1" is the same value update assigns for read or self-sent messages, so the row
        // starts without the unread mark.
        nearContactInfo.tag = "1";
        // The current time is passed as whole seconds in string form, the same kind of argument
        // update passes from a message's timestamp.
        nearContactInfo.time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "");
        contactInfos.add(nearContactInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in initView; realm is non-null only once onCreateView has
        // run.
        realm.close();
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_right_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                final ChooseContactDialog dialog = new ChooseContactDialog(context);
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onAddClick() {
                        //添加好友
                        intent.setClass(context, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendClick() {
                        //好友列表
                        intent.setClass(context, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        //群列表
                        intent.setClass(context, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {
                        //我的名片
                        intent.setClass(context, FriendDetailActivity.class);
                        // Passes the current account's own userId, so the detail screen shows the
                        // user's own card.
                        intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // Anchored to the header layout, shifted 10 pixels left and aligned to the right.
                dialog.showAsDropDown(mBackgrounLl, -10, 0, Gravity.RIGHT);
                break;
        }
    }

    @OnItemClick(R.id.near_lv)
    public void onItemClicked(int position) {
        final Intent intent = new Intent();
        contactInfos.get(position).tag = "1";
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
        //系统通知
        if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
            intent.setClass(context, SystemMessageNewActivity.class);
            startActivity(intent);
        } else if (contactInfos.get(position).type.equals("Group")) {
            //聊天群列表
            intent.setClass(context, ChatListActivity.class);
            intent.putExtra("name", contactInfos.get(position).name);
            intent.putExtra("groupId", contactInfos.get(position).myGroupId);
            intent.putExtra("sGroupId", contactInfos.get(position).sGroupId);
            // Request code 200 links back to onActivityResult, which reloads only when the screen
            // also returns result code 200.
            startActivityForResult(intent, 200);
        } else {
            //聊天详情
            intent.setClass(context, ChatFriendActivity.class);
            intent.putExtra("img", contactInfos.get(position).photoUrl);
            intent.putExtra("name", contactInfos.get(position).name);
            // For one-to-one rows, sGroupId holds the peer's user id, so it is sent under
            // "userId".
            intent.putExtra("userId", contactInfos.get(position).sGroupId);
            intent.putExtra("groupId", contactInfos.get(position).myGroupId);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200; any other result leaves the current list untouched.
        if (requestCode == 200 && resultCode == 200) {
            //刷新数据
            contactInfos.clear();
            getConversation();
        }
    }

    @Override
    public void update(Observable o, Object obj) {
        if (o instanceof MessageEvent) {
            boolean isExist = false;
            nearContactAdapter.notifyDataSetChanged();
            TIMMessage msg = (TIMMessage) obj;
            // Scans rows in order and handles only the first match. Example: rows "1","9","4" and
            // an unread message from another user with peer "4". Row i=2 gets tag "2", the new
            // time and text, and is moved to index 0, giving "4","1","9".
            for (int i = 0; i < contactInfos.size(); i++) {
                // A system message updates the row with sGroupId "2" in place, without moving it,
                // and only when the helper builds a row for the conversation. The helper is called
                // again for each field copied.
                if (msg.getConversation().getType().equals(TIMConversationType.System)
                        && "2".equals(contactInfos.get(i).sGroupId)
                        && systemUtils.addSystemConversation(msg.getConversation()) != null) {
                    contactInfos.get(i).text = systemUtils.addSystemConversation(msg.getConversation()).text;
                    contactInfos.get(i).time = systemUtils.addSystemConversation(msg.getConversation()).time;
                    contactInfos.get(i).tag = "2";

                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    return;
                }
                if (msg.getConversation().getPeer().equals(contactInfos.get(i).sGroupId)) {
                    NearContactInfo contactInfo = contactInfos.get(i);
                    // Unread messages from others mark the row "2"; read or self-sent messages
                    // mark it "1".
                    if (!msg.isRead() && !msg.isSelf()) {
                        contactInfo.tag = "2";
                    } else {
                        contactInfo.tag = "1";
                    }
                    contactInfo.time = Utils.convertDate(msg.timestamp() + "", "");
                    // Later elements overwrite earlier ones, so the preview shows the last text or
                    // image element; other element types leave the previous text.
                    for (int j = 0; j < msg.getElementCount(); j++) {
                        TIMElem timElem = msg.getElement(j);
                        if (timElem.getType() == TIMElemType.Text) {
                            contactInfo.text = ((TIMTextElem) timElem).getText();
                        } else if (timElem.getType() == TIMElemType.Image) {
                            contactInfo.text = "[图片]";
                        }
                    }
                    // Removing and reinserting at index 0 moves the row to the top; the return
                    // that follows ends the scan, since index i now holds a different row.
                    contactInfos.remove(i);
                    contactInfos.add(0, contactInfo);
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    return;
                }
            }
            if (!isExist) {
                // Reached only when no row matched. The helper for the message's conversation type
                // builds a new row, which is inserted at the top unless the helper returns null.
                if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                    if (friendUtils.addGroupConversation(msg.getConversation()) != null) {
                        contactInfos.add(0, friendUtils.addGroupConversation(msg.getConversation()));
                    }
                } else if (msg.getConversation().getType().equals(TIMConversationType.System)) {
                    if (systemUtils.addSystemConversation(msg.getConversation()) != null) {
                        contactInfos.add(0, systemUtils.addSystemConversation(msg.getConversation()));
                    }
                } else if (msg.getConversation().getType().equals(TIMConversationType.C2C)) {
                    if (friendUtils.addFriendConversation(msg.getConversation()) != null) {
                        contactInfos.add(0, friendUtils.addFriendConversation(msg.getConversation()));

                    }
                }
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
            }
            return;
        }
    }

    @Subscribe
    public void onLogin(RefreshEvent refreshEvent) {
        // Only the "TIMLogin" type triggers a rebuild; every other RefreshEvent is ignored.
        if (refreshEvent.getType().equals("TIMLogin")) {
            contactInfos.clear();
            getConversation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscriptions end with the view, so neither EventBus events nor MessageEvent
        // updates arrive while contactInfos outlives its list view.
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

}
