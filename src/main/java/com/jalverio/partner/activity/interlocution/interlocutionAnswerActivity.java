/*
 * Lets an expert read one question and send an answer to it. onCreate reads topicId, wires the
 * back and submit views and calls requestDetails, which fills the asker's name and the question
 * when the reply arrives. Submit rejects a blank answer and uses isSend so only one sendAnswer
 * request runs at a time. On success the screen opens QuestionDetailsActivity for the same topicId
 * and finishes; both failure callbacks reset isSend for another try.
 */
package com.jalverio.partner.activity.interlocution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * Answers a question put to this partner as expert (extra topicId): shows the question, sends the
 * typed answer as an expert reply, then opens the question's detail.
 */
public class interlocutionAnswerActivity extends BaseActivity {
    /**
     * Read once in onCreate; used by both requests and by the final intent.
     */
    private String topicId;
    private EditText mAnswerEt;
    /**
     * True while no answer request is pending.
     */
    private boolean isSend = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution_answer);
        BarTextColorUtils.StatusBarLightMode(this, true);
        topicId = getIntent().getStringExtra("topicId");
        ((TextView) findViewById(R.id.m_title_tv)).setText("回答问题");
        mAnswerEt = (EditText) findViewById(R.id.m_answer_et);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.m_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank check trims the text, but sendAnswer sends it untrimmed, so spaces
                // around the answer are kept.
                if (TextUtils.isEmpty(mAnswerEt.getText().toString().trim())) {
                    ToastUtil.show(interlocutionAnswerActivity.this, "请输入回答内容");
                } else if (isSend) {
                    isSend = false;
                    sendAnswer();
                }
            }
        });
        // The two requests are independent, so an answer can be sent before the details arrive.
        requestDetails();
    }

    private void requestDetails() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getAskTopicDetial, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                AskTopicAddListInfo info = response.responseData.askTopicAdd;
                // A null askTopicAdd leaves the header as the layout set it. The name falls back
                // to 佚名 when userInfo or its nickName is null.
                if (info != null) {
                    ((TextView) findViewById(R.id.m_name_tv)).setText(info.userInfo != null && info.userInfo.nickName != null ? info.userInfo.nickName : "佚名");
                    ((TextView) findViewById(R.id.m_content_tv)).setText(info.topic);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Only this callback shows a message; onFailure leaves the header unfilled without
                // telling the user.
                CommonUtils.onFailure(interlocutionAnswerActivity.this, code, msg);
            }
        });
    }

    private void sendAnswer() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("reply", mAnswerEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // This screen always sends expertReply as the string "1".
        params.addFormDataPart("expertReply", "1");
        HttpRequestUtil.httpRequest(1, Api.answer, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(interlocutionAnswerActivity.this, "回答成功");
                Intent intent = new Intent(interlocutionAnswerActivity.this, QuestionDetailsActivity.class);
                intent.putExtra("topicId", topicId);
                startActivity(intent);
                // Finishing after startActivity means Back from the detail screen skips this form.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Resets the guard without a message; only onDefeat reports the error.
                isSend = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                CommonUtils.onFailure(interlocutionAnswerActivity.this, code, msg);
            }
        });
    }
}
