/*
 * Shows one question loaded by the topicId passed in the intent: the asker's avatar and name, the
 * reward, the question text and images, the time, the answer and appointment counts, and the list
 * of expert replies. onCreate binds the views and reads topicId, then initView sets the title and
 * adapters and calls requestDetails, which shows a progress indicator and posts topicId and the
 * current userId to Api.getAskTopicDetial. The success callback fills the views, stores the
 * response in askTopicAdd and tags each reply as the current user's or someone else's before
 * handing the list to detailsAdapter. The share icon does nothing until askTopicAdd has been set.
 */
package com.jalverio.partner.activity.interlocution;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.InterlocutionDetailsAdapter;
import com.jalverio.partner.adapter.PicAdapter;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：问题详情
 */
public class QuestionDetailsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_content_tv)
    TextView mContentTv;
    @BindView(R.id.m_pic_gv)
    GridViewForScrollView mPicGv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_opencount_tv)
    TextView mOpencountTv;
    @BindView(R.id.m_appoint_tv)
    TextView mAppointTv;
    @BindView(R.id.m_answer_lv)
    ListViewForScrollView mAnswerLv;
    @BindView(R.id.no_view)
    ImageView noView;

    PicAdapter picAdapter;
    InterlocutionDetailsAdapter detailsAdapter;

    String topicId;//问题id
    /**
     * Null until the first successful response; the share click checks it before building the
     * dialog.
     */
    AskTopicAddListInfo askTopicAdd;
    /**
     * Rebuilt from the response on each success and passed to detailsAdapter.
     */
    List<askTopicReplyInfo> items = new ArrayList<>();//回复专家列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        // Read before initView, because requestDetails sends it as a form field.
        topicId = getIntent().getStringExtra("topicId");
        initView();
    }

    private void initView() {

        mTitleTv.setText("问答详情");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share_white);

        picAdapter = new PicAdapter(this);
        mPicGv.setAdapter(picAdapter);

        detailsAdapter = new InterlocutionDetailsAdapter(this);
        mAnswerLv.setAdapter(detailsAdapter);
        requestDetails();

    }

    //问题详情接口
    private void requestDetails() {

        // Each of the three callbacks, onSuccess, onDefeat and onFailure, dismisses this
        // indicator.
        CommonUtils.loadProgress(activity);
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.getAskTopicDetial, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                askTopicAdd = response.responseData.askTopicAdd;

                UserInfos userInfos = askTopicAdd.userInfo;
                // The avatar is loaded only when userInfo is present; otherwise mPicIv keeps the
                // layout's image.
                if (userInfos != null) {
                    Utils.LoadPicUrl(QuestionDetailsActivity.this, userInfos.photourl, mPicIv, "", "head");
                }
                // Falls back to "佚名" when either userInfo or its nickName is missing.
                if (userInfos != null && userInfos.nickName!=null){
                    mNameTv.setText(userInfos.nickName);
                }else {
                    mNameTv.setText("佚名");
                }

                mContentTv.setText(askTopicAdd.topic);
                // For example, askPrice "20" shows "赏金¥20", and an empty askPrice shows "赏金¥0".
                if (!Utils.isEmpty(askTopicAdd.askPrice)) {
                    mPriceTv.setText("赏金¥" + askTopicAdd.askPrice);
                } else {
                    mPriceTv.setText("赏金¥0");
                }

                // Images are passed on only when there are any; with an empty list the grid keeps
                // its existing items.
                if (askTopicAdd.askTopicMediaList.size() > 0) {
                    picAdapter.setItems(askTopicAdd.askTopicMediaList);
                    picAdapter.notifyDataSetChanged();
                }

                mTimeTv.setText(askTopicAdd.timeCreate);
                // For example, answerCount "3" shows "已有3人回答", while an empty count or "0" shows
                // "待回答".
                if (!Utils.isEmpty(askTopicAdd.answerCount) && !"0".equals(askTopicAdd.answerCount)) {
                    mOpencountTv.setText("已有" + askTopicAdd.answerCount + "人回答");
                } else {
                    mOpencountTv.setText("待回答");
                }

                // Same rule for appointments: openCount "5" shows "5人已经预约", and an empty count or
                // "0" shows "待预约".
                if (!Utils.isEmpty(askTopicAdd.openCount) && !"0".equals(askTopicAdd.openCount)) {
                    mAppointTv.setText(askTopicAdd.openCount + "人已经预约");
                } else {
                    mAppointTv.setText("待预约");
                }

                // Cleared so that a repeat success does not duplicate replies.
                items.clear();

                for (int i = 0; i < askTopicAdd.askTopicReplyExpertList.size(); i++) {
                    // askStatus becomes "1" when the reply's user id equals the logged-in user's
                    // id and "2" otherwise; getUserId() must be non-null because equals is called
                    // on it.
                    if (askTopicAdd.askTopicReplyExpertList.get(i).getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {
                        askTopicAdd.askTopicReplyExpertList.get(i).askStatus = "1";
                    } else {
                        askTopicAdd.askTopicReplyExpertList.get(i).askStatus = "2";
                    }
                    items.add(askTopicAdd.askTopicReplyExpertList.get(i));
                }
                Log.e("###############", "items===" + items.size());
                detailsAdapter.setItems(items);
                detailsAdapter.notifyDataSetChanged();

                // The placeholder is shown only when there are no replies.
                if (items.size() > 0) {
                    noView.setVisibility(View.GONE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }

                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // A server-side rejection shows msg; the "" + concatenation turns a null msg into
                // the text "null".
                ToastUtil.show(activity, "" + msg);
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure only dismisses the progress indicator, with no message.
                CommonUtils.dismiss(activity);
            }
        });
    }

    /**
     * Reached through the binder's click listeners on the back and share icons.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // Sharing needs the loaded topic and topicId, so a click before details arrive is
                // ignored.
                if (askTopicAdd == null) break;

                /**
                 * *分享
                 */
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setTitle("分类专家，即问即答");
                shareDialog.setContent(askTopicAdd.topic);
                // The link is Api.SHARE_URL plus the answerDetails path, carrying the topicId and
                // the current user's uniqueCode as fromunique.
                shareDialog.setUrl(Api.SHARE_URL + "answerDetails?topicId=" + askTopicAdd.topicId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
                shareDialog.setFrom("interloution");
                shareDialog.show();
                // The animation and width are set on the dialog's window after show(); the width
                // is made equal to the default display's width.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = this.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                shareDialog.getWindow().setAttributes(lp);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls stop and then release on NetMediaManager when the screen is destroyed.
        NetMediaManager.stop();
        NetMediaManager.release();
    }
}
