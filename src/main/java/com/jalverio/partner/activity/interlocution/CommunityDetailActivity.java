/*
 * Shows one community question with its author, text, photos, time and answers, and lets the user
 * post an answer, like answers and share the question. onCreate binds the views and registers with
 * EventBus, initView attaches the adapters, and getData fetches the topic named by the intent's
 * topicId and fills the views. Posting an answer, liking an answer and a "userinfo" refresh event
 * each call getData again, so the screen reloads from the server. getData's success callback sets
 * detail and answerInfos, which the row-click and like handlers read by position. Share runs only
 * after the storage permissions are granted, and only for request code 100.
 */
package com.jalverio.partner.activity.interlocution;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.CommunityAnswerAdapter;
import com.jalverio.partner.adapter.InterlocutionDetailsQuertionAdapter;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicAddInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityDetailActivity extends BaseActivity implements CommunityAnswerAdapter.LikeListener, PermissionUtils.PermissionGrant {

    @BindView(R.id.img_Head_details)
    ImageView img_Head;
    @BindView(R.id.tv_name_details)
    TextView tv_name;
    @BindView(R.id.tv_contont)
    TextView tv_contont;
    @BindView(R.id.m_sub_type_photo)
    GridViewForScrollView m_sub_type_photo;
    @BindView(R.id.tv_time_remark)
    TextView time;
    @BindView(R.id.number_show)
    LinearLayout numberShow;
    @BindView(R.id.wd_qa_list)
    ListViewForScrollView answerList;
    @BindView(R.id.answer_show)
    LinearLayout answerShow;
    @BindView(R.id.editText)
    EditText answerEt;
    @BindView(R.id.no_view)
    ImageView noView;
    @BindView(R.id.show)
    TextView show;
    private CommunityAnswerAdapter answerAdapter;
    private InterlocutionDetailsQuertionAdapter photoAdapter;
    private askTopicAddInfo detail;
    private String topicId;
    /**
     * Stops overlapping submit requests. The submit click sets it to false before sendMessage, and
     * every callback of the answer request sets it back to true.
     */
    private boolean isSend = true;
    /**
     * Starts empty and is replaced with the server's reply list on each successful load. It is the
     * same list the answer adapter shows, so a row position indexes the matching reply.
     */
    private List<CommunityAnswerInfo> answerInfos = new ArrayList<>();
    /**
     * Both storage permissions must be granted before share runs.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the answer box stays
        // visible. STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so it is cleared only on those versions.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_interlocutiondetails);
        // If the caller left out the extra, topicId is null, and getData still sends it as the
        // topic id.
        topicId = getIntent().getStringExtra("topicId");
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Must come after setContentView, because the views are found in that layout, and before
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        show.setVisibility(View.VISIBLE);
        photoAdapter = new InterlocutionDetailsQuertionAdapter(this);
        m_sub_type_photo.setAdapter(photoAdapter);
        answerAdapter = new CommunityAnswerAdapter(this);
        answerList.setAdapter(answerAdapter);
        answerAdapter.setListener(this);
        answerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows exist only after a successful getData, which also sets detail. So at a
                // click, detail and answerInfos.get(i) describe the same loaded topic.
                Intent intent = new Intent();
                intent.putExtra("replyId", answerInfos.get(i).replyId);
                intent.putExtra("repliedUserId", answerInfos.get(i).userId);
                intent.putExtra("content", detail.topic);
                intent.putExtra("topicId", detail.topicId);
                intent.setClass(CommunityDetailActivity.this, CommunityAnswerDetail.class);
                startActivity(intent);
            }
        });
        numberShow.setVisibility(View.GONE);
        answerShow.setVisibility(View.VISIBLE);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        // userId is sent only when an account with a non-null userId is stored; otherwise the
        // request carries topicId alone.
        if (AccountInfo.getInstance().loadAccount() != null)
            if (AccountInfo.getInstance().loadAccount().userId != null)
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.communityDetail, params, new LoginRequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(LoginResponse response) {
                detail = response.responseData.askTopic;
                UserInfos user = detail.userSecondary;
                Utils.LoadPicUrl(CommunityDetailActivity.this, user.avatar, img_Head, "", "head");
                // A missing nickname falls back to a fixed placeholder name.
                if (user.nickName != null)
                    tv_name.setText(user.nickName);
                else
                    tv_name.setText("佚名");
                tv_contont.setText(detail.topic);
                photoAdapter.setItems(detail.askTopicMediaList);
                photoAdapter.notifyDataSetChanged();
                time.setText(detail.timeCreate);
                answerAdapter.setAnswerInfos(detail.askTopicReplyList);
                answerAdapter.notifyDataSetChanged();
                // noView is the empty-list placeholder: it shows only when the topic has no
                // replies.
                if (detail.askTopicReplyList.size() > 0)
                    noView.setVisibility(View.GONE);
                else
                    noView.setVisibility(View.VISIBLE);
                // Keeping answerInfos and the adapter on the same list lets a row click or
                // onClickLike position pick the reply shown in that row.
                answerInfos = detail.askTopicReplyList;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(CommunityDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
            }
        });
    }

    /**
     * One handler serves three views. Back closes the screen, the right icon starts the permission
     * request that leads to share, and submit posts an answer.
     */
    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                PermissionUtils.requestMultiPermissions(requestPermissions, this, CommunityDetailActivity.this);
                break;
            case R.id.tv_sumbit:
                // An empty token is treated as logged out, so the login screen opens instead of a
                // post.
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(this);
                } else {
                    if (TextUtils.isEmpty(answerEt.getText().toString())) {
                        ToastUtil.show(this, "请输入回答的内容");
                    } else {
                        // While a post is still waiting for its response, isSend is false, so
                        // repeat taps do nothing until a callback resets it.
                        if (isSend) {
                            isSend = false;
                            sendMessage();
                        }
                    }
                }

                break;
        }
    }

    private void share() {
        // Share takes its content and link from detail, so it does nothing before the first
        // successful load.
        if (detail == null)
            return;
        // When an account is stored, its uniqueCode is added as an extra query parameter. For
        // example, topicId "5" and uniqueCode "abc" give "answer_details?topicId=5&fromunique=abc"
        // after the share base URL.
        String fromunique = AccountInfo.getInstance().loadAccount() != null
                ? "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode : "";
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setTitle("分类专家，即问即答");
        shareDialog.setContent(detail.topic);
        shareDialog.setUrl(Api.SHARE_URL + "answer_details?topicId=" + detail.topicId + fromunique);
        shareDialog.setFrom("interloution");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);//动画
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow()
                .getAttributes();
        // The dialog's width is set to the display's width, so it spans the full screen
        // horizontally.
        lp.width = display.getWidth(); // 设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }


    /**
     * Posts the input text as a reply with expertReply "0". On success it reloads the topic and
     * clears the input. Every callback restores isSend, so a failed post does not leave submit
     * blocked.
     */
    private void sendMessage() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("reply", answerEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("expertReply", "0");
        HttpRequestUtil.httpRequest(1, Api.answer, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getData();
                isSend = true;
                answerEt.setText("");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isSend = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
            }
        });
    }


    /**
     * The adapter calls this with a row position and a like-or-unlike value, which is passed to
     * the server unchanged. On success the server's message is shown and the topic reloads, so the
     * counts refresh.
     */
    @Override
    public void onClickLike(int position, String likeOrUnLike) {
        if (TextUtils.isEmpty(Api.token)) {
            CommonUtils.goLogin(this);
        } else {
            RequestParams params = new RequestParams();
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            // position indexes answerInfos, the same list the adapter shows, so it names the
            // tapped reply.
            params.addFormDataPart("replyId", answerInfos.get(position).replyId);
            params.addFormDataPart("likeOrUnLike", likeOrUnLike);
            HttpRequestUtil.httpRequest(1, Api.answerLike, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    ToastUtil.show(CommunityDetailActivity.this, response.message);
                    getData();
                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }

                @Override
                public void onDefeat(String code, String msg) {
                    CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
                }
            });
        }

    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only "userinfo" events trigger a reload; other event types are ignored.
        if (event.getType().equals("userinfo"))
            getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering refresh events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        // PermissionUtils calls this with the request code when the permissions are granted; only
        // code 100 leads to share.
        if (requestCode == 100) {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // When the system dialog returns, all results must be granted for share to run. Any
            // denial opens a dialog pointing the user to the app's settings.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
