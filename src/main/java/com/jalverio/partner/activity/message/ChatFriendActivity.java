/*
 * Shows a one-to-one chat with one friend through the Tencent IM SDK. onCreate reads the friend's
 * id, name and picture from the intent, binds the views, opens the C2C conversation for that id
 * and loads the newest page of history. Older pages are prepended on pull-to-refresh, from the
 * server first and from local storage if that fails. Typed text and a picked image are sent
 * through the conversation, and new messages for this peer reach update through the MessageEvent
 * observer; all of them end up in the messages list that backs the adapter. Clicks switch between
 * keyboard, voice label and emoji panel using the isVoice and isExpression flags.
 */
package com.jalverio.partner.activity.message;

import android.Manifest;
import android.app.Activity;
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
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.SplashActivity;
import com.jalverio.partner.adapter.BaseCategoryAdapter;
import com.jalverio.partner.utils.PermissionUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ChatFriendActivity extends AppCompatActivity implements Observer, PermissionUtils.PermissionGrant {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    //语音按钮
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

    private ChatAdapter chatAdapter;
    /**
     * Camera and storage permissions are requested together before the image picker opens.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * isVoice true means the text field is showing and the next voice tap switches to the voice
     * label. isExpression true means the emoji panel is closed and the next emoji tap opens it.
     * Both start in text mode.
     */
    boolean isVoice = true;
    boolean isExpression = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The one list shared by the adapter, the loaders and the senders. Older history is inserted
     * at index 0 and new messages are appended, so index 0 holds the oldest loaded message and
     * serves as the paging anchor.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();

    String myGroupId;
    /**
     * Cleared when a text send starts and set back on every outcome, so taps on send during a send
     * are ignored.
     */
    boolean isSend = true;
    String photoUrl;
    String nickName;
    String friendUserId;

    TIMConversation conversation;
    /**
     * Ends up holding the last element of the most recently loaded batch.
     */
    TIMMessage lastMsg;

    @Override
    protected void onStart() {
        super.onStart();
        // The observer is also added in onCreate and removed only in onDestroy, so messages keep
        // arriving while the activity is stopped.
        MessageEvent.getInstance().addObserver(this);

    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;
            // Only messages whose conversation has the same peer and type as this chat are shown.
            if (msg == null || msg.getConversation().getPeer().equals(conversation.getPeer())
                    && msg.getConversation().getType() == conversation.getType()) {

                // New messages go to the end of the list. The view scrolls to them and the
                // conversation is marked read, because the message is now on screen.
                messages.add(msg);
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
        MessageEvent.getInstance().addObserver(this);
        // The keyboard starts hidden. ADJUST_RESIZE shrinks the window when the keyboard opens,
        // and that shrink is what the layout-change listener in initView checks before scrolling
        // to the newest message.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run before any view field is used below; the fields stay null until bound.
        ButterKnife.bind(this);

        // With no live-SDK login, SDK setup runs through initTIMSdk on a SplashActivity that is
        // constructed directly, not launched with an intent.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            //请求
            SplashActivity splashActivity = new SplashActivity();
            splashActivity.initTIMSdk();
        }

        // The extras "img", "name", "userId" and "groupId" may each be null; a null name leaves
        // the title empty.
        photoUrl = getIntent().getStringExtra("img");
        nickName = getIntent().getStringExtra("name");
        friendUserId = getIntent().getStringExtra("userId");
        myGroupId = getIntent().getStringExtra("groupId");
        mTitleTv.setText(nickName);

        //匹配显示条件
        if (friendUserId != null && !friendUserId.equals("1")) {
            // The people icon is made visible only for a non-null id other than "1"; otherwise it
            // keeps the visibility set in the layout.
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_people);
        }

        // initView assigns conversation, which readMessages right after depends on.
        initView();
        readMessages();

        addChangeTextListener();
    }

    private void addChangeTextListener() {
        // Empty text shows the photo button and any text shows the send button instead, so the two
        // never appear together.
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // Must come first, since readMessages and getTIMText both go through conversation.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friendUserId);

        //获取消息
        readMessages();
        TIMMessage message = null;
        // On first entry messages is still empty, so message stays null and getTIMText loads the
        // newest page and scrolls to the bottom.
        if (messages.size() > 0) {
            message = messages.get(0);
        }

        getTIMText(message);

        chatAdapter = new ChatAdapter(this, messages);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        // Each pull asks for the page before the oldest message shown, messages.get(0); the
        // spinner is stopped in the load callbacks, not here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                TIMMessage message = null;
                if (messages.size() > 0) {
                    message = messages.get(0);
                }
                getTIMText(message);
            }
        });

        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 如果底部一直比之前的底部小，那键盘就弹出了
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so a bottom
                        // smaller than before means it opened. The check runs 100 ms after the
                        // change and then scrolls to the last item.
                        if (bottom < oldBottom) {
                            // 让RecyclerView移到最后一个Item，也就是最近的一条聊天记录
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });

        ExpressionListFragment expressionListFragment = new ExpressionListFragment();
        expressionListFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String item) {
                // The "[删除]" item acts as backspace and drops the last char, e.g. "ab" becomes
                // "a"; on empty text it does nothing. Any other item is appended. In both cases
                // the cursor moves to the end.
                if (item.equals("[删除]")) {
                    if (mMessageEt.getText().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                        mMessageEt.setSelection(mMessageEt.getText().toString().length());
                    }
                } else {
                    String s = mMessageEt.getText().toString() + item;
                    mMessageEt.setText(s);
                    mMessageEt.setSelection(s.length());
                }
            }
        });
        fragments.add(expressionListFragment);
        // The emoji fragment is the only page of imgViewpager.
        BaseCategoryAdapter adapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragments);
        imgViewpager.setAdapter(adapter);

    }

    /**
     * Loads up to 10 messages before message, or the newest ones when it is null. Each returned
     * message is inserted at index 0, which reverses the batch: returned [a, b, c] ahead of
     * existing [x] gives [c, b, a, x]. Only a first load, with message null, scrolls to the
     * bottom, so a pull-to-refresh keeps the list where it was.
     */
    private void getTIMText(final TIMMessage message) {
        //获取10条消息
        conversation.getMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            // A server error retries from local storage with the same anchor, and the spinner
            // keeps running until that callback finishes.
            @Override
            public void onError(int i, String s) {
                //如果没有获取到在本地找
                getLocalMessage(message);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // This success path stops the refresh spinner; the local fallback stops it itself.
                refreshLayout.setRefreshing(false);
                // 再获取成功，如果获取下10条
                if (timMessages != null && timMessages.size() > 0) {
                    for (TIMMessage timMessage : timMessages) {
                        lastMsg = timMessage;
                        messages.add(0, timMessage);
                    }
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    if (message == null) {
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    /**
     * Local fallback with the same page size, the same reversing insert and the same scrolling as
     * getTIMText.
     */
    private void getLocalMessage(final TIMMessage message) {
        conversation.getLocalMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() { //获取10条消息
            @Override
            public void onError(int code, String desc) {
                Log.i("@@@@LL@@@", "get message failed. code: " + code + " errmsg: " + desc);
                // A local error also stops the spinner, so a failed pull does not leave it
                // running.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) { // 再获取成功，如果获取下10条
                refreshLayout.setRefreshing(false);
                if (msgs != null && msgs.size() > 0) {
                    for (TIMMessage timMessage : msgs) {
                        lastMsg = timMessage;
                        messages.add(0, timMessage);

                    }

                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    if (message == null) {
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            }
        });
    }

    /**
     * Builds a one-element text message from the field's content and sends it. The isSend guard
     * cleared by the caller is reset on each of the three exits.
     */
    private void sendTIMTextMessage() {

        final TIMMessage message = new TIMMessage();

//每一条消息由多个消息元素组成
//初始化一个文本元素对象TextElm
        TIMTextElem textElm = new TIMTextElem();
        textElm.setText(mMessageEt.getText().toString());

//添加消息元素
        if (message.addElement(textElm) != 0) {
            // A nonzero addElement result means failure. Nothing is sent, and the guard is reset
            // so the user can tap send again.
            isSend = true;
            Log.i("@@@@TextMessage@@", "addElement failed");
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
//错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.i("@@@@TextMessage@@", "send message failed. code: " + code + " errmsg: " + desc);
                // A failed message is still cleared from the field and appended to the list, with
                // a toast asking to retry.
                mMessageEt.setText("");
                messages.add(message);
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage msg) { //发送消息成功
                mMessageEt.setText("");
                // A sent message is not added to messages here. It is handed to MessageEvent and
                // appears only if it comes back through update for this conversation.
                MessageEvent.getInstance().onNewMessage(msg);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                isSend = true;

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.voice_iv, R.id.m_right_iv, R.id.expression_iv,
            R.id.photo_iv, R.id.send_tv, R.id.m_message_et})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Back first closes an open keyboard; only a press with the keyboard closed
                // finishes the activity.
                if (Utils.isShowKeyboard(this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_right_iv:
                intent.setClass(ChatFriendActivity.this, FriendDetailActivity.class);
                intent.putExtra("userId", friendUserId);
                // Request code 200 is checked in onActivityResult. A result code of 200 from the
                // detail screen is passed on and closes this chat.
                startActivityForResult(intent, 200);
                break;
            case R.id.voice_iv:
                // Leaving voice mode brings back the text field and keyboard. Entering it hides
                // the keyboard and field, shows the voice label, and resets the emoji icon and
                // isExpression.
                if (!isVoice) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    Utils.showSoftInput(this, mMessageEt);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                } else {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    Utils.hideSoftInput(this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                }
                imgViewpager.setVisibility(View.GONE);
                // Flips the mode; the emoji panel is closed in either direction.
                isVoice = isVoice ? false : true;
                break;
            case R.id.expression_iv:
                if (!isExpression) {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = isExpression ? false : true;

                    Utils.showSoftInput(this, mMessageEt);

                } else {
                    // Opening the panel hides the keyboard, resets the voice icon and isVoice so
                    // the next voice tap enters voice mode, and shows the panel 200 ms later.
                    Utils.hideSoftInput(this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = isExpression ? false : true;

                }
                break;
            case R.id.photo_iv:
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.send_tv:
                // Empty text is refused with a toast before the guard is touched, so isSend stays
                // true.
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(ChatFriendActivity.this, "请输入发送内容");
                    return;
                }

                if (isSend) {
                    isSend = false;
                    sendTIMTextMessage();
                }
                break;

            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                // Tapping the field closes the emoji panel. When the keyboard is reported open,
                // both icons return to their defaults and the next emoji tap opens the panel
                // again.
                Boolean isOpen = Utils.isShowSoftInput(ChatFriendActivity.this, mMessageEt); // 检测软件盘

                if (isOpen) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Request code passed to the image picker.
     */
    public static int IMAGE_STORE = 1;

    public void sendImage() {
        // single() limits the picker to one image, which onActivityResult reads as path.get(0).
        MultiImageSelector.create().single().start(ChatFriendActivity.this, IMAGE_STORE);
    }

    List<String> path = new ArrayList<String>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK is treated as the picker's answer carrying "select_result"; only other
        // result codes reach the request-200 check below.
        if (resultCode == Activity.RESULT_OK) {

            path = data.getStringArrayListExtra("select_result");
            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            // If addElement fails, nothing is sent or shown.
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.d("@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    Log.e("@@@LL@@", "SendMsg ok");
                    mMessageEt.setText("");
                    // Unlike a text send, a sent image is appended here directly, using the local
                    // message object, not the one the callback returns.
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            });
        } else {
            if (requestCode == 200 && resultCode == 200) {
                setResult(200);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops update from being called on this destroyed activity.
        AppManager.getAppManager().finishActivity(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    public void readMessages() {
        // Marks the conversation read; called on entry and each time a matching message arrives.
        conversation.setReadMessage();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request code 100 is the only one that opens the picker, both here and in
        // onRequestPermissionsResult.
        if (requestCode == 100)
            sendImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // If any permission is denied, the app-settings dialog is shown and the permissions
            // are not requested again.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                sendImage();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
