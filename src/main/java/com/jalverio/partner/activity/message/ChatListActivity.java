/*
 * Shows one Tencent IM group chat. It loads history ten messages at a time into a RecyclerView,
 * sends text and image messages, and appends messages pushed through MessageEvent, which it
 * observes from onStart until onDestroy. onCreate reads the intent extras, opens the conversation
 * in initView, and starts an HTTP chain (getGroupDetail, getGroupUserList, addInRealm) that stores
 * the group and its members in Realm. Mentions are tracked in hashMap and sent as an "@(ids):"
 * suffix. onViewClicked switches the input panel between keyboard, voice and emoji modes using
 * isVoice and isExpression.
 */
package com.jalverio.partner.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.SplashActivity;
import com.jalverio.partner.adapter.BaseCategoryAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmFriendInfo;
import com.jalverio.partner.model.RealmGroupInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 聊天界面
 **/
public class ChatListActivity extends AppCompatActivity implements Observer, PermissionUtils.PermissionGrant {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_right_iv)
    ImageView mRightIv;

    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.expression_iv)
    ImageView expressionIv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.img_viewPage)
    ViewPager imgViewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * When true, the next voice_iv tap enters voice mode. Each tap flips the flag, and opening the
     * emoji pager resets it to true.
     */
    boolean isVoice = true;
    /**
     * When true, the next expression_iv tap opens the emoji pager. voice_iv and tapping the text
     * box with the keyboard up reset it to true.
     */
    boolean isExpression = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Messages ordered oldest first. Older pages are inserted at index 0 and new ones appended,
     * and the adapter is handed this same list after every change.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();
    /**
     * Snapshots of the text before and after the latest edit, kept by the TextWatcher. after is
     * also the text that sendTIMTextMessage sends.
     */
    String before = "";
    String after = "";
    /**
     * IM SDK group identifier used to open the conversation. groupId is the value sent to the HTTP
     * API and to the detail and member screens.
     */
    String sGroupId;
    //群id
    String groupId;
    private ChatAdapter chatAdapter;
    //@的位置 -> 被@用户id
    private HashMap<Integer, String> hashMap = new HashMap<>();
    /**
     * Start offset of the latest edit. It is set in beforeTextChanged and matched against hashMap
     * keys when text is deleted.
     */
    private int index = 0;
    String groupName;
    RealmGroupInfo realmGroupInfo;
    IMGroupInfo groupInfo;
    /**
     * Cleared when a text send starts and set again on every outcome of sendTIMTextMessage. While
     * it is false, send_tv taps do nothing.
     */
    boolean isSend = true;
    List<String> path = new ArrayList<>();
    TIMConversation conversation;
    RealmList<RealmFriendInfo> userInfos = new RealmList<>();
    /**
     * Opened when the activity is constructed and closed in onDestroy. getGroupUserList checks
     * isClosed before writing.
     */
    Realm realm = Realm.getDefaultInstance();
    /**
     * Ends up holding the last message of the most recently fetched batch.
     */
    TIMMessage lastMsg;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onDestroy, so messages posted through MessageEvent reach
        // update for as long as the activity exists.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            TIMMessage message = (TIMMessage) arg;
            // Only messages whose conversation peer and type match this group are shown. After
            // appending one, the list jumps to the end and the conversation is marked read.
            if (message == null || message.getConversation().getPeer().equals(conversation.getPeer())
                    && message.getConversation().getType() == conversation.getType()) {
                messages.add(message);
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                readMessages();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_chat_list);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens. The layout listener in
        // initView reacts to that shrink by scrolling to the newest message.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        if (!ILiveLoginManager.getInstance().isLogin()) {
            new SplashActivity().initTIMSdk();
        }
        // The extras must be read before initView and getGroupDetail, because those use sGroupId
        // and groupId.
        sGroupId = getIntent().getStringExtra("sGroupId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("name");
        mTitleTv.setText(groupName);
        initView();
        getGroupDetail();
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_people);
        addChangeTextListener();

    }

    private void addChangeTextListener() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)) {
                    before = s.toString();
                } else {
                    before = "";
                }
                // The start of the changed range is taken. hashMap keys hold the index of the trailing
                // space after each inserted mention, for example "hi @Tom " has length 8, so the
                // key is 7.
                index = start;
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                // The photo and send buttons swap places: the photo button shows while the box is
                // empty, and the send button shows once it has text.
                if (TextUtils.isEmpty(s)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(s)) {
                    after = s.toString();
                    // Reacts only when the text grew and the last character of the whole text is
                    // '@', for example "hi" becoming "hi@". The member picker result, request 300,
                    // then fills in the name.
                    if (after.length() > before.length()) {
                        if (after.substring(after.length() - 1, after.length()).equals("@")) {
                            Intent intent = new Intent();
                            intent.setClass(ChatListActivity.this, GroupPeopleActivity.class);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("isAt", true);
                            startActivityForResult(intent, 300);
                        }
                    }
                } else {
                    after = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shorter text means a deletion. Any mention whose key equals the start captured
                // in beforeTextChanged is dropped. Iterator.remove is used so the map can shrink
                // while it is being iterated.
                if (s.length() < before.length()) {
                    Iterator<Map.Entry<Integer, String>> iterator = hashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        if (index == iterator.next().getKey()) {
                            iterator.remove();
                        }
                    }
                    Log.i("@@@@@@@@@@", "" + index);
                }

            }
        });
        mMessageEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning false leaves every key event to the EditText's default handling.
                return false;
            }
        });

    }

    private void initView() {
        // Group conversation keyed by sGroupId. Every later load, send and read-mark goes through
        // this object.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                sGroupId);
        readMessages();
        // messages is still empty at this point, so the first load always passes null and fetches
        // the newest page.
        getTIMText(messages.size() > 0 ? messages.get(0) : null);
        chatAdapter = new ChatAdapter(this, messages);
        chatAdapter.setType("Group", groupId);
        chatAdapter.setLongItemListener(new ChatAdapter.onLongItemListener() {
            @Override
            public void onLongItem(String name, String userId) {
                // Appends "@name " and maps the index of its trailing space to the user. For
                // example, "ok" plus "@Ann " gives "ok@Ann " of length 7, so the key is 6. Because
                // the text ends in a space, the TextWatcher does not open the picker.
                mMessageEt.setFocusable(true);
                mMessageEt.setText(mMessageEt.getText().toString() + "@" + name + " ");
                hashMap.put(mMessageEt.getText().toString().length() - 1, userId);
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
                Utils.showSoftInput(ChatListActivity.this, mMessageEt);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh loads the ten messages before the oldest one shown, or the
                // newest page when nothing is loaded yet.
                if (messages.size() > 0) {
                    getTIMText(messages.get(0));
                } else {
                    getTIMText(null);
                }
            }
        });

        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A smaller bottom means the keyboard opened and resized the layout. After
                        // 100 ms the list jumps to its last item.
                        if (bottom < oldBottom) {
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });
        ExpressionListFragment expressionListFragment = new ExpressionListFragment();
        expressionListFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String filename) {
                // The "[删除]" entry removes one character from the end. Any other entry appends its
                // name and moves the cursor to the end.
                if (filename.equals("[删除]")) {
                    if (mMessageEt.getText().toString().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                        mMessageEt.setSelection(mMessageEt.getText().toString().length());
                    }
                } else {
                    String src = mMessageEt.getText().toString();
                    mMessageEt.setText(src + filename);
                    mMessageEt.setSelection(src.length() + filename.length());
                }
            }
        });
        // The emoji list is the only page of the pager.
        fragments.add(expressionListFragment);
        BaseCategoryAdapter baseCategoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragments);
        imgViewpager.setAdapter(baseCategoryAdapter);
    }


    private void getTIMText(TIMMessage message) {
        // Requests 10 messages older than message, or the newest 10 when message is null. On
        // error, getLocalMessage retries the same range from the device cache.
        conversation.getMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {//获取消息失败
                getLocalMessage(message);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {//获取消息成功
                refreshLayout.setRefreshing(false);
                if (msgs == null || msgs.size() <= 0) {
                    return;
                }
                for (TIMMessage msg : msgs) {
                    lastMsg = msg;
                    // Inserting each message at index 0 reverses the batch. With messages [m5, m6]
                    // and a batch [m4, m3], the list becomes [m3, m4, m5, m6].
                    messages.add(0, msg);
                }
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                // Only the first load, with a null anchor, jumps to the bottom. Loading older
                // pages does not scroll.
                if (message == null) {
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }

            }
        });
    }

    private void getLocalMessage(TIMMessage message) {
        // Mirrors the success path of getTIMText, but reads stored messages. On error it only
        // stops the refresh spinner.
        conversation.getLocalMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {//获取消息失败
                Log.i("@@@@LL@@@", "get message failed. code: " + code + " errmsg: " + desc);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {//获取消息成功
                refreshLayout.setRefreshing(false);
                if (msgs == null || msgs.size() <= 0) {
                    return;
                }

                for (TIMMessage msg : msgs) {
                    lastMsg = msg;
                    messages.add(0, msg);
                }
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                if (message == null) {
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        });
    }

    private void sendTIMTextMessage() {
        final TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        String userIds = "";
        // Mention ids are joined with commas and wrapped as a suffix, in HashMap iteration order.
        // With after "hi @Tom " and hashMap {7: "u1"}, the sent text is "hi @Tom @(u1):". With no
        // mentions, the text is sent unchanged.
        for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
            userIds += entry.getValue() + ",";
        }
        if (!TextUtils.isEmpty(userIds)) {
            userIds = userIds.substring(0, userIds.length() - 1);
            userIds = "@(" + userIds + "):";
        }
        elem.setText(after + userIds);
        // A nonzero result means the element was not attached. isSend is restored so that the user
        // can tap send again.
        if (message.addElement(elem) != 0) {
            Log.i("@@@@LL@@", "addElement failed");
            isSend = true;
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.i("@@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                // Even on failure, the box and the mentions are cleared and the unsent message is
                // shown in the list, followed by a toast.
                mMessageEt.setText("");
                hashMap.clear();
                messages.add(message);
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                mMessageEt.setText("");
                hashMap.clear();
                // On success the message is not added to messages here. It is passed to
                // MessageEvent.onNewMessage, and update is where this activity appends messages
                // coming from that source.
                MessageEvent.getInstance().onNewMessage(msg);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                isSend = true;
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.send_tv, R.id.voice_iv, R.id.expression_iv, R.id.photo_iv, R.id.m_right_iv, R.id.m_message_et})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Back first closes an open keyboard. Only a tap with the keyboard hidden finishes
                // the activity.
                if (Utils.isShowKeyboard(this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_right_iv:
                intent.setClass(this, GroupDetailActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("sGroupId", sGroupId);
                // Uses request 200. If the detail screen answers 200, onActivityResult finishes
                // this chat as well.
                startActivityForResult(intent, 200);
                break;
            case R.id.voice_iv:
                // Voice mode hides the keyboard, the text box and the emoji pager, and shows
                // voiceTv. It also resets the emoji button so that its next tap opens the pager.
                if (isVoice) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    Utils.hideSoftInput(this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                    imgViewpager.setVisibility(View.GONE);
                    isVoice = isVoice ? false : true;
                } else {
                    // Text mode shows the text box again and opens the keyboard.
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);
                    Utils.showSoftInput(this, mMessageEt);
                    isVoice = isVoice ? false : true;
                }
                break;
            case R.id.m_message_et:
                // Tapping the text box always hides the emoji pager. If the keyboard is up, both
                // buttons get their default icons back and the emoji flag resets.
                imgViewpager.setVisibility(View.GONE);
                if (Utils.isShowSoftInput(this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.expression_iv:
                if (isExpression) {
                    Utils.hideSoftInput(this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    // The pager appears 200 ms after the keyboard is asked to hide, not at once.
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);

                    isExpression = isExpression ? false : true;
                } else {
                    // Closing the pager returns to the text box and reopens the keyboard.
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = isExpression ? false : true;
                    Utils.showSoftInput(this, mMessageEt);

                }
                break;
            case R.id.photo_iv://添加图片
                // The image picker opens only through the permission callbacks, which call
                // sendImage for request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.send_tv:
                // Empty text shows a toast and sends nothing.
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                    return;
                }
                // isSend blocks a second send until the first send's callback has run.
                if (isSend) {
                    isSend = false;
                    sendTIMTextMessage();
                }
                break;
        }
    }

    /**
     * Request code passed to the image selector. onActivityResult handles any RESULT_OK result as
     * an image pick.
     */
    public static int IMAGE_STORE = 1;

    public void sendImage() {
        // single() limits the choice to one image, and onActivityResult reads only path.get(0).
        MultiImageSelector.create().single().start(this, IMAGE_STORE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The selected paths arrive under "select_result", and the first one is sent as an
            // image message.
            path = data.getStringArrayListExtra("select_result");
            TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    // Both image outcomes add the local message to the list directly. Unlike text,
                    // images do not pass through MessageEvent.
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("@@@LL@@", "SendMsg ok");
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            });
        } else if (resultCode == 200 && requestCode == 200) {
            // The detail screen answered request 200, so this screen passes 200 on to its own
            // caller and closes as well.
            setResult(200);
            finish();
        } else if (requestCode == 300 && resultCode == 200) {
            // The '@' was already typed before the picker opened, so only the nickname and a space
            // are added. For example, "hi @" plus "Tom " gives "hi @Tom " with key 7.
            IMUserInfo user = (IMUserInfo) data.getSerializableExtra("user");
            mMessageEt.setText(mMessageEt.getText().toString() + user.nickName + " ");
            hashMap.put(mMessageEt.getText().toString().length() - 1, user.userId);
            mMessageEt.setSelection(mMessageEt.getText().toString().length());
            Utils.showSoftInput(this, mMessageEt);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing realm here makes a late group-member response skip its writes.
        realm.close();
        AppManager.getAppManager().finishActivity(this);
        // Removes the observer that onStart registered.
        MessageEvent.getInstance().deleteObserver(this);
    }

    public void readMessages() {
        // Marks this group's conversation read in the SDK. It is called on the first load and
        // after each pushed message.
        conversation.setReadMessage();
    }

    private void getGroupDetail() {
        // First step of the group sync. On success it stores groupInfo and calls getGroupUserList.
        // Failures end the chain without writing anything to Realm.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("groupId", groupId);
        requestParams.addFormDataPart("ownerId", userId);
        HttpRequestUtil.httpRequest(1, Api.getGroupInfo, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                groupInfo = response.responseData.groupInfo;
                getGroupUserList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String msg, String tag) {

            }
        });

    }

    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("groupId", groupId);
        requestParams.addFormDataPart("userId", userId);
        // Only page 1, with a size of 500, is requested, so at most 500 members are stored.
        requestParams.addFormDataPart("curPage", 1);
        requestParams.addFormDataPart("pageSize", "500");
        requestParams.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The response can arrive after onDestroy has closed realm. Realm rejects writes
                // on a closed instance, so the whole batch is skipped.
                if (realm.isClosed()) {
                    return;
                }
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);
                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.userId = imUserInfo.userId;
                    realmFriendInfo.mobile = imUserInfo.mobile;
                    realmFriendInfo.photourl = imUserInfo.photourl;
                    realmFriendInfo.nickName = imUserInfo.nickName;
                    realmFriendInfo.gender = imUserInfo.gender;
                    realmFriendInfo.areaName = imUserInfo.areaName;
                    realmFriendInfo.isFlag = imUserInfo.isFlag;
                    // Each member is written in its own transaction with copyToRealmOrUpdate. The
                    // unmanaged object is also collected in userInfos for the group record.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }
                    });
                    userInfos.add(realmFriendInfo);
                }
                addInRealm();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String msg, String tag) {

            }
        });

    }

    private void addInRealm() {
        // Runs only from the success callback of getGroupUserList, so groupInfo is already set.
        // The group and its collected members are written with copyToRealmOrUpdate, and then the
        // list is redrawn.
        realmGroupInfo = new RealmGroupInfo();
        realmGroupInfo.sGroupId = groupInfo.sGroupId;
        realmGroupInfo.groupId = groupInfo.groupId;
        realmGroupInfo.groupLogo = groupInfo.groupLogo;
        realmGroupInfo.groupName = groupInfo.groupName;
        realmGroupInfo.userInfos = userInfos;
        realmGroupInfo.isFlag = groupInfo.isFlag;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmGroupInfo);
            }
        });
        chatAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Code 100 is the permission request that image sending waits for.
        if (requestCode == 100) {
            sendImage();
        }
    }

    /**
     * Camera and storage permissions, requested together before image picking.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 100) {

            // If every permission was granted, the picker opens. Otherwise a dialog points the
            // user to the app settings.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                sendImage();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
