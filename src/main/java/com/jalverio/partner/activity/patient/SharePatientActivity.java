/*
 * Shares a piece of content, received as JSON, with chosen doctors and doctor groups over Tencent
 * IM, and reports share outcomes to a tracking API. onCreate reads the intent extras and parses
 * the ShareInfo, then initView builds two tabs backed by SharePatientFragment and
 * ShareGroupFragment. Selections live in the static hashMap, and the process callback shows their
 * count on the confirm button. Confirming runs upData, which sends one custom message per selected
 * entry, stores each successfully sent message in Realm through addHistoryMessage, then tracks or
 * finishes. Back, cancel and a completed send all clear hashMap.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.message.MessageEvent;
import com.jalverio.partner.activity.message.MessageHistory;
import com.jalverio.partner.adapter.BaseFragmentAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SharePatientActivity extends BaseActivity implements ShareGroupFragment.FragmentInteraction, SharePatientFragment.FragmentInteraction {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private BaseFragmentAdapter adapter;
    /**
     * Selected share targets: upData reads each key as the chat id, treats a value of C2C as a
     * single chat and any other value as a group. Being static, it outlives this activity unless
     * cleared.
     */
    public static HashMap<String, String> hashMap = new HashMap<>();
    private TIMConversation conversation;
    private String json;
    private String belongTo;
    private Realm realm;
    /**
     * Chooses which tracking event upData reports when a startId is present.
     */
    private boolean again;//是否再次分享
    private ShareInfo shareInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_share_patient);
        ButterKnife.bind(this);
        // The instance opened here is closed in onDestroy; addHistoryMessage opens its own if a
        // send callback arrives after that.
        realm = Realm.getDefaultInstance();
        json = getIntent().getStringExtra("text");
        // The raw json is kept as the message payload, and the parsed copy supplies startId, which
        // decides whether tracking runs.
        shareInfo = new Gson().fromJson(json, ShareInfo.class);
        belongTo = getIntent().getStringExtra("belongTo");
        again = getIntent().getBooleanExtra("again", false);
        Log.i("@@@@@@@@@", json);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTitleTv.setText("分享给医生");
        mRightTv.setVisibility(View.VISIBLE);
        // The count starts at 0 and process later sets it from hashMap.size().
        mRightTv.setText("确定(" + 0 + ")");
        tabLayout.addTab(tabLayout.newTab().setText("选择医生"));
        tabLayout.addTab(tabLayout.newTab().setText("选择医生群"));
        // Pages are added in the same order as the tabs, so a tab position maps directly to a
        // pager item.
        arrayList.add(SharePatientFragment.getInstance(belongTo));
        arrayList.add(new ShareGroupFragment());
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator, and the tab listener below moves the pager,
        // which keeps the two in sync in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back finishes at once and also posts a cancel event with status 11, whose callbacks
            // call finish again.
            case R.id.m_back_iv:
                finish();
                startKitTrack("分享取消",11);
                hashMap.clear();
                break;
            case R.id.m_right_tv:
                upData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startKitTrack("分享取消",11);
        hashMap.clear();
    }

    /**
     * 发送分享消息
     */
    private void upData() {
        // An empty selection shows a toast and sends nothing.
        if (SharePatientActivity.hashMap == null || SharePatientActivity.hashMap.size() == 0) {
            ToastUtil.show(this, "未选择用户不能分享");
            return;
        }
        // Each entry gets its own conversation and message. Sends are asynchronous, so the loop
        // and the code after it finish before any send callback runs.
        for (final Map.Entry<String, String> entry : SharePatientActivity.hashMap.entrySet()) {

            //聊天类型为c2c使用C2C
            if (entry.getValue().equals("C2C")) {
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C,    //会话类型：单聊
                        entry.getKey());            //单聊时，参数为对方的用户帐号
                 //其他使用Group
            } else {
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.Group,    //会话类型：群聊
                        entry.getKey());
            }
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elem_custom = new TIMCustomElem();
            // The whole intent JSON becomes the custom element's data, encoded with the platform
            // default charset, under a fixed description.
            elem_custom.setData(json.getBytes());
            elem_custom.setDesc("精品推荐");
            // A nonzero result from addElement returns at once, so the remaining entries, the
            // tracking step and the hashMap clear are all skipped.
            if (msg.addElement(elem_custom) != 0) {
                Log.e("@@@@@@@", "addElement failed");
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码 code 和错误描述 desc，可用于定位请求失败原因
                    Log.e("@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("@@@@@@@", "SendMsg ok");
                    // For a C2C entry the history row is tied to the peer account; otherwise the
                    // entry's value is stored as myGroupId.
                    addHistoryMessage(msg, entry.getValue().equals("C2C") ? entry.getKey() : entry.getValue());
                    MessageEvent.getInstance().onNewMessage(msg);
                }
            });

        }

        // With a startId, the share is tracked as status 10 for a re-share or status 1 for a first
        // share, and the tracking callback shows the text and finishes. Without a startId, a toast
        // is shown and the activity finishes directly.
        if (!TextUtils.isEmpty(shareInfo.startId)) {
            if (again) {
                startKitTrack("再次分享内容成功", 10);
            } else {
                startKitTrack("分享内容成功", 1);

            }
        } else {
            ToastUtil.show(this, "应用内分享成功");
            finish();
        }

        // The map is cleared right after the sends are queued; the callbacks use the entry
        // captured in the loop.
        SharePatientActivity.hashMap.clear();
    }

    private void addHistoryMessage(TIMMessage msg, String myGroupId) {
        // Send callbacks may arrive after the screen is destroyed; use a short-lived instance then.
        boolean reopened = realm.isClosed();
        // reopened makes sure that only an instance opened here is closed at the end, leaving the
        // activity's own instance to onDestroy.
        if (reopened) {
            realm = Realm.getDefaultInstance();
        }
        // The lookup by the message's unique id means a message already stored does not get a
        // second row.
        MessageHistory messageHistory = realm.where(MessageHistory.class).equalTo("msgId", "" + msg.getMsgUniqueId()).findFirst();
        if (messageHistory == null) {
            realm.beginTransaction();
            MessageHistory newMessageHistory = realm.createObject(MessageHistory.class, "" + msg.getMsgUniqueId());
            newMessageHistory.realmSet$myGroupId(myGroupId);
            newMessageHistory.realmSet$isSelf(msg.isSelf());
            newMessageHistory.realmSet$Sender(msg.getSender());
            newMessageHistory.realmSet$timestamp(msg.timestamp());
            // Only custom elements are copied; if there are several, the last one's type and data
            // are the ones kept.
            for (int i = 0; i < msg.getElementCount(); i++) {//遍历消息的所有元素
                TIMElem elem = msg.getElement(i);
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Custom) {
                    newMessageHistory.realmSet$elemType(TIMElemType.Custom + "");
                    TIMCustomElem e = (TIMCustomElem) elem;
                    String data = new String(e.getData());
                    newMessageHistory.realmSet$text(data);
                }
            }
            realm.copyToRealmOrUpdate(newMessageHistory);
            realm.commitTransaction();
        }
        if (reopened) {
            realm.close();
        }
    }

    /**
     * 分享统计
     */
    private void startKitTrack(final String text, int startStatus) {

        // All three callbacks finish the activity, whether or not the request succeeds; only a
        // success also shows text as a toast.
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", shareInfo.startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", text);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(SharePatientActivity.this, text);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                finish();
            }
        });
    }

    /**
     * 更新已选数量
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void process() {
        // Implements the FragmentInteraction of both fragments; the label shows the current number
        // of selected targets, for example 确定(3) after three picks.
        mRightTv.setText("确定(" + hashMap.size() + ")");
    }
}
