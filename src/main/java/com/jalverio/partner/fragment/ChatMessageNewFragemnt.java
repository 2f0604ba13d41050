/*
 * Shows the recent-conversations list, whose rows are read from Realm MessageModel records sorted
 * by timetemp, newest first. When the iLive login is active, TIM conversations are then merged in
 * through NearFriendUtils and NearSystemUtils: new ones are inserted into Realm, existing ones
 * updated. contactInfos is the shared in-memory list; getLocalMessage and refresh rebuild it, and
 * every change is handed to NearContactAdapter. New messages arrive through the Observer hook
 * update and move or add rows, while EventBus RefreshEvents, pull-to-refresh, swipe-delete and
 * results from opened chat screens trigger full reloads. One Realm instance, opened in
 * onCreateView and closed in onDestroy, serves all of these paths.
 */
package com.jalverio.partner.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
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
import com.jalverio.partner.activity.message.MessageHistory;
import com.jalverio.partner.activity.message.MessageModel;
import com.jalverio.partner.activity.message.NearFriendUtils;
import com.jalverio.partner.activity.message.NearSystemUtils;
import com.jalverio.partner.activity.message.SystemMessageNewActivity;
import com.jalverio.partner.adapter.NearContactAdapter;
import com.jalverio.partner.dialog.ChooseContactDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.NearContactInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements Observer so MessageEvent can push each incoming TIMMessage into update; the observer
 * is added in onStart and removed in onDestroyView.
 */
public class ChatMessageNewFragemnt extends Fragment implements Observer{

    // Tencent IM SDK AppID
    private static final int TIM_SDK_APP_ID = 0;

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;
    @BindView(R.id.near_rfl)
    SmartRefreshLayout nearRfl;
    @BindView(R.id.near_lv)
    SwipeMenuListView nearLv;
    /**
     * Set only when the host is a MainActivity; inflation, the adapter, the empty view, dialogs
     * and intents all go through this field rather than getActivity().
     */
    private Context context;

    NearContactAdapter nearContactAdapter;
    /**
     * Rows in display order. Swipe-menu and item-click positions index straight into this list, so
     * it has to match what the adapter last received.
     */
    ArrayList<NearContactInfo> contactInfos = new ArrayList<>();

    /**
     * Turns system-type TIM conversations into NearContactInfo rows, either through a listener or
     * as a direct return value in update.
     */
    NearSystemUtils systemUtils = new NearSystemUtils();
    /**
     * Turns group and C2C TIM conversations into NearContactInfo rows through a listener callback.
     */
    NearFriendUtils friendUtils = new NearFriendUtils();
    RealmFriendInfo systemInfo;
    /**
     * Every Realm query and transaction in this fragment uses this instance, including those made
     * inside HTTP and TIM callbacks.
     */
    Realm realm;

    @Override
    public void onStart() {
        super.onStart();
        // From here on, MessageEvent notifications call update.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves context null, and onCreateView inflates through it.
        if(context instanceof MainActivity){
            this.context=context;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_near_contact, null);
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        // Registers both @Subscribe handlers, onRefresh and onLogin; unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // The Realm is reused when a view is recreated before onDestroy has closed it, and
        // reopened once it has been closed.
        if (realm == null || realm.isClosed()) {
            realm=Realm.getDefaultInstance();
        }
        // initView has to run before getLocalMessage, which uses nearContactAdapter and nearRfl
        // created or bound there.
        initView();
        getLocalMessage();
        // Whatever the join request's outcome, its callback rebuilds the list again.
        addGroup();
        String carrier = Build.MANUFACTURER;
        String brand=Build.BRAND;
        Log.e("###############","carrier=="+carrier);
        Log.e("###############","brand=="+brand);
        // Compared case-sensitively against one exact lowercase manufacturer string; other devices
        // skip the permission request.
        if(carrier.equals("vivo")){
          requestPermissions();
        }
        return view;
    }

    /**
     * Records one second of MP3 audio into a file named with the current epoch milliseconds under
     * Utils.getFileRoot, then stops and deletes the file, so nothing is kept. If start throws an
     * IOException, the sleep and stop still run.
     */
    private void startVideo() {
        String path = Utils.getFileRoot(getActivity()) + File.separator
                + System.currentTimeMillis()+".mp3";
        File file = new File(path);
        MP3Recorder recorder = new MP3Recorder(file,null);
        try {
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Blocks the calling thread for 1000 ms; startVideo is reached from permission
            // callbacks.
            Thread.sleep(1000);
            recorder.stop();
            // The delete runs only when the recorder actually created the file.
            if (file.exists()){
                file.delete();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
    /**
     * Matched against the requestCode in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * All three permissions are checked and requested as one set.
     */
    private  static final String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    private void requestPermissions(){
        // Already granted leads straight to startVideo. Both denial branches ask again with
        // REQUEST_CODE_PERMISSIONS, and the outcome then arrives in onRequestPermissionsResult.
        PermissionUtils1.checkMorePermissions(getActivity(), requestPermissions, new PermissionUtils1.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                startVideo();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Log.e("################","onUserHasAlreadyTurnedDown");
                PermissionUtils1.requestMorePermissions(getActivity(), requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Log.e("################","onUserHasAlreadyTurnedDownAndDontAsk");
                PermissionUtils1.requestMorePermissions(getActivity(), requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // On a successful grant the recording runs; any other outcome opens the dialog
                // that points to the app settings.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    startVideo();
                } else {

                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
                break;
            default:
                break;
        }
    }
    /**
     * Every RefreshEvent reaches this handler and onLogin, and each filters by type on its own.
     * For "TIMLogin" and "GroupDetailRefresh" both match, so each clears and reloads.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("homeMessage")||event.getType().equals("TIMLogin")||event.getType().equals("GroupDetailRefresh")) {
            // Cleared first because getLocalMessage appends to contactInfos without clearing it.
            contactInfos.clear();
            getLocalMessage();
        }
    }


    /**
     * Posts the current userId with authFlag "0" to Api.joinGroup. Success, failure and defeat all
     * clear and reload the list, so it is rebuilt once the request finishes.
     */
    private void addGroup(){
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params=new RequestParams();
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("authFlag","0");
        HttpRequestUtil.httpRequest(1, Api.joinGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                contactInfos.clear();
                getLocalMessage();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                contactInfos.clear();
                getLocalMessage();
            }

            @Override
            public void onDefeat(String code, String msg) {
                contactInfos.clear();
                getLocalMessage();
            }
        });
    }
    /**
     * 获取本地存储的信息
     */

    private void getLocalMessage() {
        // Reads every stored MessageModel, newest first; for example, a row with timetemp 200 is
        // listed before one with 150.
        RealmResults<MessageModel> all = realm.where(MessageModel.class).findAll().sort("timetemp", Sort.DESCENDING);
        // Appends to contactInfos without clearing it, so callers clear it first or rows are
        // duplicated.
        for (MessageModel messageModel : all) {
            NearContactInfo contactInfo = new NearContactInfo();
            contactInfo.myGroupId = messageModel.realmGet$myGroupId();
            contactInfo.sGroupId = messageModel.realmGet$sGroupId();
            contactInfo.name = messageModel.realmGet$name();
            contactInfo.photoUrl = messageModel.realmGet$photoUrl();
            contactInfo.type = messageModel.realmGet$type();
            contactInfo.text = messageModel.realmGet$text();
            contactInfo.time = messageModel.realmGet$time();
            contactInfo.tag = messageModel.realmGet$tag();
            contactInfo.messageType = messageModel.realmGet$messageType();
            contactInfo.unRead = messageModel.realmGet$unRead();
            contactInfos.add(contactInfo);
        }
        // The adapter receives the same list instance, so later in-place edits to contactInfos
        // show after notifyDataSetChanged.
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
        // Tencent conversations are merged only when the iLive login is active. Otherwise only the
        // SDK init is triggered, this pass shows Realm rows alone and ends a pull-to-refresh; the
        // "TIMLogin" event reloads once the login is done.
        if (ILiveLoginManager.getInstance().isLogin()){
            getConversation();
        }else {
            new SplashActivity().initTIMSdk();
            nearRfl.finishRefresh(false);
        }
    }

    private void initView() {
        // Title text for the screen; the left back icon is hidden and the right icon opens the
        // menu handled by onViewClicked.
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        // Gives nearLv the empty-list view used when there are no rows.
        ListViewEmptyUtil.ListViewEmpty(context, nearLv);
        nearContactAdapter = new NearContactAdapter(context);
        nearLv.setAdapter(nearContactAdapter);
        systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        // Pull-to-refresh clears and reloads. The refresh indicator is ended by getLocalMessage's
        // not-logged-in branch, by addConversation or by a failed initStorage.
        nearRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                contactInfos.clear();
                getLocalMessage();
            }
        });
        // One SwipeMenuItem instance is created here and added to every row's menu by the creator
        // below.
        SwipeMenuItem delete = new SwipeMenuItem(getActivity());
        delete.setBackground(new ColorDrawable(
                getResources().getColor(R.color.themecolor)));
        // 80 dp converted to pixels for the current screen density.
        delete.setWidth(Utils.dip2px(getActivity(), 80));
        delete.setTitle("删除");
        delete.setTitleColor(Color.WHITE);
        delete.setTitleSize(16);
        nearLv.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(delete);
            }
        });
        nearLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The menu holds a single item, so index 0 is the delete action.
                switch (index) {
                    case 0:
                        // delete
                        if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
                            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.System, contactInfos.get(position).sGroupId);
                            // The MessageModel is found by sGroupId, while the MessageHistory rows
                            // are found by myGroupId.
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                            RealmResults<MessageHistory> sGroupId = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                            // When no MessageModel matches, no Realm rows are removed and the list
                            // is not reloaded, although the TIM conversation has already been
                            // deleted.
                            if (messageModel != null) {
                                // The list record and all its history rows are removed in one
                                // transaction, so neither is left without the other.
                                realm.beginTransaction();
                                messageModel.deleteFromRealm();
                                sGroupId.deleteAllFromRealm();
                                realm.commitTransaction();
                                // Rebuilt from Realm so the deleted row disappears and positions
                                // realign with the adapter.
                                contactInfos.clear();
                                getLocalMessage();
                            }
                        } else if (contactInfos.get(position).type.equals("Group")) {
                            // Group rows take the same delete steps as system rows, with the Group
                            // conversation type.
                            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, contactInfos.get(position).sGroupId);
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                            RealmResults<MessageHistory> sGroupId = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                            if (messageModel != null) {
                                realm.beginTransaction();
                                messageModel.deleteFromRealm();
                                sGroupId.deleteAllFromRealm();
                                realm.commitTransaction();
                                contactInfos.clear();
                                getLocalMessage();
                            }
                        } else {
                            // Everything that is neither system nor group is deleted as a C2C
                            // conversation.
                            TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, contactInfos.get(position).sGroupId);
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                            RealmResults<MessageHistory> sGroupId = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                            if (messageModel != null) {
                                realm.beginTransaction();
                                messageModel.deleteFromRealm();
                                sGroupId.deleteAllFromRealm();
                                realm.commitTransaction();
                                contactInfos.clear();
                                getLocalMessage();
                            }
                        }
                        break;
                }
                return false;
            }
        });

    }

    /**
     * 获取所有腾讯会话
     */
    private void getConversation() {
        // When BaseApplication.isTIMLogin is set, conversations are merged at once; otherwise TIM
        // storage is initialised for the current account first.
        if (BaseApplication.isTIMLogin) {
            addConversation();
        } else {
            TIMUser user = new TIMUser();
            user.setIdentifier(AccountInfo.getInstance().loadAccount().userId);
            // On error the pull-to-refresh ends as failed and no conversations are merged; on
            // success the merge runs.
            TIMManager.getInstance().initStorage(TIM_SDK_APP_ID, user, "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    nearRfl.finishRefresh(false);
                }

                @Override
                public void onSuccess() {
                    addConversation();
                }
            });
        }
    }
    List<TIMConversation> list=new ArrayList<>();
    /**
     * Walks the TIM conversation list and hands Group, System, and C2C conversations with a
     * non-null peer to the helpers; other conversations are skipped. Each callback looks up the
     * Realm row by myGroupId. A missing row is inserted and appended to the end of the list. An
     * existing row is updated, and the list is then rebuilt from Realm through refresh.
     */
    private void addConversation() {
        list = TIMManager.getInstance().getConversionList();
        for (TIMConversation conversation : list) {
            if (conversation.getType().equals(TIMConversationType.Group)) {
                friendUtils.addGroupConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo nearContactInfo) {
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", nearContactInfo.myGroupId).findFirst();
                        if (messageModel == null) {
                            addRealm(nearContactInfo);
                            contactInfos.add(nearContactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        } else {
                            realm.beginTransaction();
                            messageModel.realmSet$tag(nearContactInfo.tag);
                            messageModel.realmSet$text(nearContactInfo.text);
                            messageModel.realmSet$time(nearContactInfo.time);
                            messageModel.realmSet$timetemp(nearContactInfo.timetemp);
                            messageModel.realmSet$unRead(nearContactInfo.unRead);
                            // messageModel is already managed and inside the transaction, so its
                            // setters have written the changes; copyToRealmOrUpdate then saves
                            // that same object.
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                            // refresh rebuilds from Realm without contacting TIM, so an update
                            // here does not start another merge pass.
                            refresh();
                        }
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.System)) {
                systemUtils.addSystemConversation(conversation, new NearSystemUtils.addSystemListener() {
                    @Override
                    public void addSystem(NearContactInfo nearContactInfo) {
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", nearContactInfo.myGroupId).findFirst();
                        if (messageModel == null) {
                            addRealm(nearContactInfo);
                            contactInfos.add(nearContactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        } else {
                            realm.beginTransaction();
                            // Unlike the group and C2C branches, system rows do not have unRead
                            // updated here.
                            messageModel.realmSet$tag(nearContactInfo.tag);
                            messageModel.realmSet$text(nearContactInfo.text);
                            messageModel.realmSet$time(nearContactInfo.time);
                            messageModel.realmSet$timetemp(nearContactInfo.timetemp);
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                            refresh();
                        }
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.C2C) && conversation.getPeer() != null) {
                // 添加C2C会话
                friendUtils.addFriendConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo nearContactInfo) {
                        // Rows are keyed by myGroupId, so a conversation already stored gets
                        // updated rather than duplicated.
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", nearContactInfo.myGroupId).findFirst();
                        if (messageModel == null) {
                            addRealm(nearContactInfo);
                            contactInfos.add(nearContactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        } else {
                            realm.beginTransaction();
                            messageModel.realmSet$tag(nearContactInfo.tag);
                            messageModel.realmSet$text(nearContactInfo.text);
                            messageModel.realmSet$time(nearContactInfo.time);
                            messageModel.realmSet$timetemp(nearContactInfo.timetemp);
                            messageModel.realmSet$unRead(nearContactInfo.unRead);
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                            refresh();
                        }
                    }
                });
            }
        }
        // Ensures a row with sGroupId "1" exists. With an empty list addKefu runs at once.
        // Otherwise the loop breaks at the first such row, and reaching the last index without one
        // runs addKefu; for example, three rows none of which is "1" trigger it at i == 2.
        if (contactInfos.size()<=0){
            addKefu();
        }else {
            for (int i = 0; i < contactInfos.size(); i++) {
                if(contactInfos.get(i).sGroupId!=null&&contactInfos.get(i).sGroupId.equals("1")){
                   break;
                }
                if (i == (contactInfos.size() - 1)) {
                    addKefu();
                }
            }
        }
        // Ends any pull-to-refresh as successful once the merge pass has been issued.
        nearRfl.finishRefresh(true);
    }

    /**
     * Same rebuild as getLocalMessage, but it clears contactInfos itself and does not contact TIM,
     * which makes it usable from inside the TIM merge callbacks.
     */
    private void refresh(){
        contactInfos.clear();
        RealmResults<MessageModel> all = realm.where(MessageModel.class).findAll().sort("timetemp", Sort.DESCENDING);
        for (MessageModel messageModel : all) {
            NearContactInfo contactInfo = new NearContactInfo();
            contactInfo.myGroupId = messageModel.realmGet$myGroupId();
            contactInfo.sGroupId = messageModel.realmGet$sGroupId();
            contactInfo.name = messageModel.realmGet$name();
            contactInfo.photoUrl = messageModel.realmGet$photoUrl();
            contactInfo.type = messageModel.realmGet$type();
            contactInfo.text = messageModel.realmGet$text();
            contactInfo.time = messageModel.realmGet$time();
            contactInfo.tag = messageModel.realmGet$tag();
            contactInfo.messageType = messageModel.realmGet$messageType();
            contactInfo.unRead=messageModel.realmGet$unRead();
            contactInfos.add(contactInfo);
        }
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
    }

    /**
     * 添加客服信息
     */
    private void addKefu() {
        MessageModel messageModel1 = realm.where(MessageModel.class).equalTo("myGroupId", "1").findFirst();
        if (messageModel1 == null) {
            NearContactInfo nearContactInfo = new NearContactInfo();
            RealmFriendInfo first = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
            if (first != null) {
                nearContactInfo.sGroupId = first.realmGet$userId();
                nearContactInfo.myGroupId = first.realmGet$myGroupId();
                nearContactInfo.messageType = "FRIEND";
                nearContactInfo.name = first.realmGet$nickName();
                nearContactInfo.photoUrl = first.realmGet$photourl();
                nearContactInfo.text = "欢迎使用邻丹伙伴客户端，有问题随时告诉我";
                nearContactInfo.type = "C2C";
                nearContactInfo.tag = "1";
                // Epoch milliseconds divided by 1000 gives seconds; for example, 12,345,678 ms
                // becomes 12,345 s, the unit the timetemp sort compares.
                nearContactInfo.timetemp = System.currentTimeMillis() / 1000;
                nearContactInfo.time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "");
                // Shown at once and then persisted; addRealm skips the insert if a row with this
                // myGroupId appeared in the meantime.
                contactInfos.add(nearContactInfo);
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
                addRealm(nearContactInfo);
            } else {
                getDetail("1");
            }
        }
    }

    /**
     * 客服信息
     * @param userId
     */

    private void getDetail(String userId) {
        RequestParams params = new RequestParams();
        // ownerUserId is sent only when an account with a non-null userId is loaded; userId is
        // always sent.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            String userId1 = AccountInfo.getInstance().loadAccount().userId;
            params.addFormDataPart("ownerUserId", userId1);
        }
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                final IMUserInfo tenCentImUserInfo = response.responseData.tenCentImUserInfo;
                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(tenCentImUserInfo.userId);
                realmFriendInfo.realmSet$myGroupId(tenCentImUserInfo.userId);
                realmFriendInfo.realmSet$photourl(tenCentImUserInfo.photourl);
                realmFriendInfo.realmSet$nickName(tenCentImUserInfo.nickName);
                // executeTransaction commits on return and cancels if the body throws, so the
                // friend record is written whole or not at all.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });
                NearContactInfo nearContactInfo = new NearContactInfo();
                nearContactInfo.sGroupId = tenCentImUserInfo.userId;
                nearContactInfo.myGroupId = tenCentImUserInfo.userId;
                nearContactInfo.messageType = "FRIEND";
                nearContactInfo.name = tenCentImUserInfo.nickName;
                nearContactInfo.photoUrl = tenCentImUserInfo.photourl;
                nearContactInfo.text = "欢迎使用无忧加客户端，有问题随时告诉我";
                nearContactInfo.type = "C2C";
                nearContactInfo.tag = "1";
                nearContactInfo.timetemp = System.currentTimeMillis() / 1000;
                nearContactInfo.time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "");
                contactInfos.add(nearContactInfo);
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
                addRealm(nearContactInfo);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // realm must not be used after this; onCreateView opens a new instance when it finds this
        // one closed.
        realm.close();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_right_iv})
    public void onViewClicked(View view) {
        // One Intent is shared by all four dialog callbacks; each callback sets its own target
        // class before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                ChooseContactDialog dialog = new ChooseContactDialog(context);
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onAddClick() {
                        intent.setClass(context, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendClick() {
                        intent.setClass(context, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(context, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {
                        intent.setClass(context, FriendDetailActivity.class);
                        // The profile screen is opened for the logged-in user's own userId.
                        intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // The dialog is anchored to mBackgrounLl with offsets -10 and 0.
                dialog.showAsDropDown(mBackgrounLl, -10, 0, 5);
                break;
        }

    }
    /**
     * Blocks further item taps after one chat screen has been opened; onActivityResult sets it
     * back to true.
     */
    private boolean isTouch=true;
    @OnItemClick(R.id.near_lv)
    public void onItemClicked(final int position) {
        if(isTouch){
            isTouch=false;
            Intent intent=new Intent();
            // Tag "1" is the read state (update sets "2" for unread incoming messages). It is
            // changed in memory only here; Realm keeps its old tag until the next reload.
            contactInfos.get(position).tag="1";
            nearContactAdapter.setArrayList(contactInfos);
            nearContactAdapter.notifyDataSetChanged();
            // Routing order: messageType "SYSTEM", then type "Group", then type "C2C" with
            // myGroupId other than "2". Any other row opens the system message screen. Every
            // branch uses request code 200, which onActivityResult checks.
            if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
                intent.setClass(context, SystemMessageNewActivity.class);
                startActivityForResult(intent, 200);
            } else if (contactInfos.get(position).type.equals("Group")) {
                intent.setClass(context, ChatListActivity.class);
                intent.putExtra("name", contactInfos.get(position).name);
                // groupId carries myGroupId and sGroupId carries sGroupId; the C2C branch below
                // sends sGroupId as userId.
                intent.putExtra("groupId", contactInfos.get(position).myGroupId);
                intent.putExtra("sGroupId", contactInfos.get(position).sGroupId);
                intent.putExtra("isReadNumber",true);
                startActivityForResult(intent, 200);
            } else if (contactInfos.get(position).type.equals("C2C") && !contactInfos.get(position).myGroupId.equals("2")) {
                intent.setClass(context, ChatFriendActivity.class);
                intent.putExtra("img", contactInfos.get(position).photoUrl);
                intent.putExtra("name", contactInfos.get(position).name);
                intent.putExtra("userId", contactInfos.get(position).sGroupId);
                intent.putExtra("groupId", contactInfos.get(position).myGroupId);
                intent.putExtra("isReadNumber",true);
                startActivityForResult(intent, 200);
            } else {
                intent.setClass(context, SystemMessageNewActivity.class);
                startActivityForResult(intent, 200);
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enables item taps for any returning result; the list is reloaded only when both the
        // request code and the result code are 200.
        isTouch=true;
        if(requestCode==200&&resultCode==200){
            contactInfos.clear();
            getLocalMessage();
        }
    }
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            boolean isExist = false;
            TIMMessage msg = (TIMMessage) arg;
            for (int i = 0; i < contactInfos.size(); i++) {
                // A system message updates the row with sGroupId "2" using the synchronous
                // addSystemConversation overload. If that returns null, the peer comparison below
                // still runs for this row.
                if (msg.getConversation().getType().equals(TIMConversationType.System)) {
                    if ("2".equals(contactInfos.get(i).sGroupId)) {
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfos.get(i).myGroupId).findFirst();
                        if (systemUtils.addSystemConversation(msg.getConversation()) != null) {
                            contactInfos.get(i).text = systemUtils.addSystemConversation(msg.getConversation()).text;
                            contactInfos.get(i).time = systemUtils.addSystemConversation(msg.getConversation()).time;
                            // Marks the row unread; the Realm row gets the same tag and the
                            // message timestamp as timetemp.
                            contactInfos.get(i).tag = "2";
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                            realm.beginTransaction();
                            messageModel.realmSet$tag(contactInfos.get(i).tag);
                            messageModel.realmSet$text(contactInfos.get(i).text);
                            messageModel.realmSet$time(contactInfos.get(i).time);
                            messageModel.realmSet$timetemp(msg.timestamp());
                            realm.commitTransaction();
                            return;
                        }
                    }
                }
                // Rows are matched by conversation peer against sGroupId.
                if (msg.getConversation().getPeer().equals(contactInfos.get(i).sGroupId)) {
                    MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfos.get(i).myGroupId).findFirst();
                    NearContactInfo contactInfo = contactInfos.get(i);
                    // Unread only when the message is neither read nor sent by this user; anything
                    // else counts as read.
                    if (!msg.isRead() && !msg.isSelf()) {
                        contactInfo.tag = "2";
                    } else {
                        contactInfo.tag = "1";
                    }
                    // The conversation's unread count is stored as a string, for example 3 becomes
                    // "3"; this value is kept in memory only and not written to Realm here.
                    contactInfo.unRead=msg.getConversation().getUnreadMessageNum()+"";
                    contactInfo.time = Utils.convertDate(msg.timestamp() + "", "");
                    // One-element array so the HTTP callback below can assign it. For a cached
                    // sender the prefix is the nickname plus ":", so a nickname "Kim" and the text
                    // "hi" produce "Kim:hi".
                    final String[] name = {""};
                    // The sender prefix applies only to Group rows, only when a user id is
                    // present, and only when the sender is not the current user.
                    if (CommonUtils.haveUserId() && (contactInfo.type.equals("Group")) && !(AccountInfo.getInstance().loadAccount().userId.equals(msg.getSender()))) {
                        RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", msg.getSender()).findFirst();
                        if (friendInfo != null) {
                            name[0] = friendInfo.realmGet$nickName() + ":";
                        } else {
                            // An uncached sender's profile is fetched and stored as a
                            // RealmFriendInfo, so later messages from that sender find it in the
                            // lookup above.
                            RequestParams params = new RequestParams();
                            String userId1 = AccountInfo.getInstance().loadAccount().userId;
                            params.addFormDataPart("userId", msg.getSender());
                            params.addFormDataPart("ownerUserId", userId1);
                            HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    IMUserInfo tenCentImUserInfo = response.responseData.tenCentImUserInfo;
                                    name[0] = tenCentImUserInfo.nickName + ":";
                                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                                    realmFriendInfo.realmSet$userId(tenCentImUserInfo.userId);
                                    realmFriendInfo.realmSet$mobile(tenCentImUserInfo.mobile);
                                    realmFriendInfo.realmSet$photourl(tenCentImUserInfo.photourl);
                                    realmFriendInfo.realmSet$areaName(tenCentImUserInfo.areaName);
                                    realmFriendInfo.realmSet$nickName(tenCentImUserInfo.nickName);
                                    realmFriendInfo.realmSet$myGroupId(tenCentImUserInfo.userId);
                                    realmFriendInfo.realmSet$gender(tenCentImUserInfo.gender);
                                    realmFriendInfo.realmSet$isFlag(tenCentImUserInfo.isFlag);
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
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
                    }
                    // Each recognised element overwrites text, so the last text, image, sound or
                    // custom element decides the preview; other element types leave it unchanged.
                    for (int j = 0; j < msg.getElementCount(); j++) {
                        TIMElem elem = msg.getElement(j);
                        Log.i("@@@@@@@@@@@", elem.getType() + "");
                        if (elem.getType() == TIMElemType.Text) {
                            contactInfo.text = name[0] + ((TIMTextElem) elem).getText();
                        } else if (elem.getType() == TIMElemType.Image) {
                            contactInfo.text = name[0] + "[图片]";
                        } else if (elem.getType() == TIMElemType.Sound) {
                            contactInfo.text = name[0] + "[语音]";
                        }else if(elem.getType() == TIMElemType.Custom){
                            // Custom element bytes are decoded with the platform default charset
                            // and parsed as ShareInfo JSON. An stype of "9" shows the image
                            // placeholder; any other or missing stype shows the share placeholder.
                            String data = new String(((TIMCustomElem) elem).getData());
                            ShareInfo shareInfo = new Gson().fromJson(data, ShareInfo.class);
                            if(shareInfo.stype!=null){
                                if(shareInfo.stype.equals("9")){
                                    contactInfo.text = name[0] + "[图片]";
                                }else{
                                    contactInfo.text = name[0] + "[分享]";
                                }
                            }else{
                                contactInfo.text = name[0] + "[分享]";
                            }

                        }
                    }
                    // Writes tag, text, time and timetemp to the stored row; unRead stays in
                    // memory only.
                    realm.beginTransaction();
                    messageModel.realmSet$tag(contactInfo.tag);
                    messageModel.realmSet$text(contactInfo.text);
                    messageModel.realmSet$time(Utils.convertDate(msg.timestamp() + "", ""));
                    messageModel.realmSet$timetemp(msg.timestamp());
                    realm.commitTransaction();
                    // Moving the row to index 0 keeps the newest conversation on top and shifts
                    // the positions of the rows above it by one.
                    contactInfos.remove(i);
                    contactInfos.add(0, contactInfo);
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // Reached only when no row matched, because every match returns earlier.
            if (!isExist) {
                if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                    List<String> list = new ArrayList<>();
                    list.add(msg.getConversation().getPeer());
                    TIMGroupManager.getInstance().getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                            for (TIMGroupDetailInfo info:timGroupDetailInfos) {
                                Log.i("@@@@",info.getGroupType());
                                // Groups of type "AVChatRoom" get no row; every other group is
                                // converted and, when absent from Realm, inserted at the top.
                                if(!info.getGroupType().equals("AVChatRoom")){
                                    friendUtils.addGroupConversation(msg.getConversation(), new NearFriendUtils.addNearListener() {
                                        @Override
                                        public void addNear(NearContactInfo nearContactInfo) {
                                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", nearContactInfo.myGroupId).findFirst();
                                            if (messageModel == null) {
                                                addRealm(nearContactInfo);
                                                contactInfos.add(0, nearContactInfo);
                                                nearContactAdapter.setArrayList(contactInfos);
                                                nearContactAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }


                        }
                    });
                } else if (msg.getConversation().getType().equals(TIMConversationType.System)) {
                    // 添加系统消息会话
                    systemUtils.addSystemConversation(msg.getConversation(), new NearSystemUtils.addSystemListener() {
                        @Override
                        public void addSystem(NearContactInfo nearContactInfo) {
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", nearContactInfo.myGroupId).findFirst();
                            if (messageModel == null) {
                                addRealm(nearContactInfo);
                                // New system rows go to the top of the list.
                                contactInfos.add(0, nearContactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (msg.getConversation().getType().equals(TIMConversationType.C2C)) {
                    // 添加C2C会话
                    friendUtils.addFriendConversation(msg.getConversation(), new NearFriendUtils.addNearListener() {
                        @Override
                        public void addNear(NearContactInfo nearContactInfo) {
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", nearContactInfo.myGroupId).findFirst();
                            if (messageModel == null) {
                                addRealm(nearContactInfo);
                                // New C2C rows are appended to the end of the list, unlike new
                                // group and system rows.
                                contactInfos.add(nearContactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
    }
    @Subscribe
    public void onLogin(RefreshEvent event) {
        // Handles "TIMLogin", "Refresh" and "GroupDetailRefresh"; it sees the same events as
        // onRefresh.
        if (event.getType().equals("TIMLogin") || event.getType().equals("Refresh") ||event.getType().equals("GroupDetailRefresh")) {
            contactInfos.clear();
            getLocalMessage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView and the addObserver in onStart, so no events
        // reach a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Inserts a MessageModel keyed by myGroupId only when none exists. The check comes first
     * because creating a second object with the same primary key would fail. An existing row is
     * left untouched, even if its fields differ.
     */
    private void addRealm(NearContactInfo nearContactInfo) {
        MessageModel messageModel1 = realm.where(MessageModel.class).equalTo("myGroupId", nearContactInfo.myGroupId).findFirst();
        if (messageModel1 == null) {
            realm.beginTransaction();
            // myGroupId becomes the primary key, and the lookups in this fragment search by it.
            MessageModel messageModel = realm.createObject(MessageModel.class, nearContactInfo.myGroupId);
            messageModel.realmSet$sGroupId(nearContactInfo.sGroupId);
            messageModel.realmSet$name(nearContactInfo.name);
            messageModel.realmSet$photoUrl(nearContactInfo.photoUrl);
            messageModel.realmSet$type(nearContactInfo.type);
            messageModel.realmSet$text(nearContactInfo.text);
            messageModel.realmSet$time(nearContactInfo.time);
            messageModel.realmSet$timetemp(nearContactInfo.timetemp);
            messageModel.realmSet$tag(nearContactInfo.tag);
            messageModel.realmSet$messageType(nearContactInfo.messageType);
            messageModel.realmSet$unRead(nearContactInfo.unRead);
            realm.copyToRealmOrUpdate(messageModel);
            realm.commitTransaction();
        }

    }
}
