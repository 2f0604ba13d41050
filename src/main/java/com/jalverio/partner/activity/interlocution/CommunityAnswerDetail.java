/*
 * Shows one answer to a community question with its replies, and lets the user like the answer,
 * post a reply or share the question. onCreate reads four intent extras, registers with EventBus,
 * binds the views, attaches an AnswerReplyAdapter and then loads the detail. getAnswerDetail runs
 * again after a like, after a posted reply and on a "userinfo" RefreshEvent. Each run refills the
 * header, counters, like icon and reply list from the response. answerInfo holds the last loaded
 * detail, and the like handler reads it. Sharing first requests storage permissions and opens the
 * dialog only once a grant for request code 100 arrives.
 */
package com.jalverio.partner.activity.interlocution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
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
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.AnswerReplyAdapter;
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
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 回复详情
 */

public class CommunityAnswerDetail extends BaseActivity implements PermissionUtils.PermissionGrant{
    /**
     * These views are assigned by CommunityAnswerDetail$$ViewBinder during ButterKnife.bind and
     * are nulled again by its unbinder.
     */
    @BindView(R.id.img_Head)
    ImageView headIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_company_tv)
    TextView company;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    @BindView(R.id.tv_countReply)
    TextView countReply;
    @BindView(R.id.tv_countLike)
    TextView countLike;
    @BindView(R.id.img_dz)
    ImageView imgDz;
    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.comments_list)
    ListViewForScrollView commentsList;
    @BindView(R.id.editText)
    EditText commentsEt;
    @BindView(R.id.no_view)
    ImageView noView;
    /**
     * Stays null until the first successful detail load, and each later load replaces it.
     */
    private CommunityAnswerInfo answerInfo;
    /**
     * Taken from the intent extras and null when an extra is absent. replyId keys both the detail
     * load and reply posting, repliedUserId is sent with every posted reply, and topicId goes into
     * the share link.
     */
    private String topicId,replyId,repliedUserId;
    private AnswerReplyAdapter adapter;
    /**
     * Becomes the body text of the share dialog.
     */
    private String content;

    /**
     * Storage read and write permissions, which are requested before the share dialog opens.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and when it does show, the window resizes so the comment
        // input row stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clears the translucent status bar flag on API 19 and above, where that flag exists.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_community_answer_detail);
        // The extras are read before the detail load, because getAnswerDetail sends replyId.
        replyId=getIntent().getStringExtra("replyId");
        repliedUserId=getIntent().getStringExtra("repliedUserId");
        content=getIntent().getStringExtra("content");
        topicId=getIntent().getStringExtra("topicId");
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Binding must come before initView, because initView uses commentsList.
        ButterKnife.bind(this);
        initView();
        getAnswerDetail();

    }

    private void initView() {
        // The adapter is created once, and each detail load replaces its replies.
        adapter=new AnswerReplyAdapter(this);
        commentsList.setAdapter(adapter);
    }

    private void getAnswerDetail() {
        RequestParams params=new RequestParams();
        // userId is added only when Api.token is non-empty. Without a token the request carries
        // replyId alone.
        params.addFormDataPart("replyId",replyId);
        if (!TextUtils.isEmpty(Api.token)){
            params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.answerDetail, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(LoginResponse response) {
                // Overwrites the stored detail, so the like handler always sees the most recent
                // load.
                answerInfo=response.responseData.askTopicReply;
                Utils.LoadPicUrl(CommunityAnswerDetail.this,answerInfo.userAvatar,headIcon,"","head");
                tvName.setText(answerInfo.userName);
                answerTv.setText(answerInfo.reply);
                time.setText(answerInfo.timeCreate);
                // Counts arrive as strings and may be null, and a null count shows as "0". For
                // example, countReply "5" sets the counter to 5 and the list header to 回复（5）.
                if (answerInfo.countReply==null){
                    countReply.setText( "0");
                    number.setText("回复（0）");
                }else {
                    countReply.setText(answerInfo.countReply);
                    number.setText("回复（"+answerInfo.countReply+"）");
                }

                // countLike has only the counter to fill, and a null value again shows as "0".
                if (answerInfo.countLike==null){
                    countLike.setText("0");

                }else {
                    countLike.setText(answerInfo.countLike);
                }
                // Only a toLike of "1" selects the liked icon. A null value or any other string
                // shows the unliked icon.
                if (answerInfo.toLike!=null&&answerInfo.toLike.equals("1")){
                    imgDz.setImageResource(R.mipmap.icon_interloution_good1);
                }else {
                    imgDz.setImageResource(R.mipmap.icon_interlocution_good);
                }
                // The reply list must be non-null, since size() is called on it. The empty-state
                // image is shown only when the list has no entries.
                adapter.setReplies(answerInfo.askTopicSubReplyList);
                adapter.notifyDataSetChanged();
                if (answerInfo.askTopicSubReplyList.size()>0){
                    noView.setVisibility(View.GONE);
                }else {
                    noView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @OnClick({R.id.back_iv,R.id.m_right_iv,R.id.linear_dz,R.id.tv_sumbit})
    public void onViewClicked(View view) {
        // One handler serves all four bound clickable views, and the view id picks the action.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
                case R.id.linear_dz:
                    // A tap does something only when not yet liked. An already liked answer sends
                    // nothing, so there is no unlike from here. This case reads answerInfo, so it
                    // does nothing until a detail load has completed.
                    if (answerInfo!=null&&(answerInfo.toLike==null||answerInfo.toLike.equals("0"))){
                        // A like needs a logged-in user, since the request sends the stored
                        // account's userId.
                        if (TextUtils.isEmpty(Api.token)){
                            CommonUtils.goLogin(CommunityAnswerDetail.this);
                            return;
                        }
                        RequestParams params=new RequestParams();
                        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
                        params.addFormDataPart("replyId",answerInfo.replyId);
                        params.addFormDataPart("likeOrUnLike","1");
                        HttpRequestUtil.httpRequest(1, Api.answerLike, params, new LoginRequestCallback() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                ToastUtil.show(CommunityAnswerDetail.this,response.message);
                                // Reloads after the server accepts the like, so the icon, the
                                // count and answerInfo.toLike come from the server.
                                getAnswerDetail();
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {

                            }

                            @Override
                            public void onDefeat(String code, String msg) {
                                // Only the onDefeat path reports an error to the user; onFailure
                                // is left empty here.
                                CommonUtils.onFailure(CommunityAnswerDetail.this, code + "", msg);
                            }
                        });
                    }
                    break;
            case R.id.m_right_iv:
                // Sharing does not open directly. The dialog is shown from onPermissionGranted or
                // onRequestPermissionsResult once storage access is granted.
                PermissionUtils.requestMultiPermissions(requestPermissions,CommunityAnswerDetail.this,CommunityAnswerDetail.this);
                break;
            case R.id.tv_sumbit:
                // Checks run in this order: login first, then empty input, then the in-flight
                // gate, so a rejected tap never clears isSend.
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(CommunityAnswerDetail.this);
                    return;
                }
                if (TextUtils.isEmpty(commentsEt.getText().toString())){
                    ToastUtil.show(this,"请输入评论的内容");
                    return;
                }
                // While a post is in flight, isSend is false and further submit taps do nothing.
                // Every callback of sendMessage sets it back to true.
                if (isSend) {
                    isSend = false;
                    sendMessage();
                }
                break;
        }
        }

    private void share() {
        // The title and the click source passed to the dialog are fixed, while the body and the
        // link come from the intent extras.
        final ShareDialog shareDialog = new ShareDialog(this.activity);
        shareDialog.setTitle("分类专家，即问即答");
        shareDialog.setContent(content);
        // Share link built from the intent's topicId plus the stored account's uniqueCode, if any.
        String fromunique = AccountInfo.getInstance().loadAccount() != null
                ? "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode : "";
        shareDialog.setUrl(Api.SHARE_URL+"answerDetails?topicId="+topicId+fromunique);
        shareDialog.setFrom("interloution");
        shareDialog.show();
        // The animation and width are applied after show. The width is set to the display width so
        // the dialog spans the screen.
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        shareDialog.getWindow().setAttributes(lp);
    }
    /**
     * Starts true so the first submit is allowed.
     */
    private boolean isSend = true;

    /**
     * Posts the typed text as a sub-reply to replyId. Callers must have checked login first,
     * because loadAccount().userId is read directly.
     */
    private void sendMessage() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("replyId",replyId);
        params.addFormDataPart("subReply",commentsEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("expertSubReply","0");
        params.addFormDataPart("repliedUserId",repliedUserId);
        HttpRequestUtil.httpRequest(1, Api.subReply, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CommunityAnswerDetail.this,response.message);
                // The input is cleared and the detail reloaded so the new reply and the updated
                // count appear. Only then is sending re-enabled.
                commentsEt.setText("");
                getAnswerDetail();
                isSend = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, code + "", msg);
            }
        });
    }
    @Subscribe
    public void onRefresh(RefreshEvent e) {
        // Other event types are ignored. A "userinfo" event refetches the detail with the current
        // token and account.
        if (e.getType().equals("userinfo")) {
            getAnswerDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so a RefreshEvent cannot reload into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Both grant paths open the share dialog only for request code 100.
        if (requestCode == 100) {
            share();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        if (requestCode ==100) {
            // When a needed permission is denied, the share dialog stays closed and a dialog
            // pointing to the app settings is shown instead.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(CommunityAnswerDetail.this);
            }
        }
    }
}
