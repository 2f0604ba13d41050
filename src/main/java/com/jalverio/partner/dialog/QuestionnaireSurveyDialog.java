/*
 * Fetches the questionnaire entry from the server and, when allowed, shows a dialog with its image
 * that opens the linked page. show sends the request, and its success callback stores adUrl,
 * adImgUrl and isShow in static fields that onCreate and onViewClicked read later, so a dialog
 * relies on show having filled them first. needShow and setLastadUrl keep the last shown URL and
 * user in static fields backed by SPUtils. The dialog therefore appears for each new URL, or again
 * when a different logged-in user meets the same URL.
 */
package com.jalverio.partner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.OtherWebView;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.SPUtils;

/**
 * 问卷调查入口
 */

public class QuestionnaireSurveyDialog extends Dialog {

    static String adUrl;
    static String adImgUrl;
    static String isShow;
    @BindView(R.id.sdvIcon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.btnGoto)
    Button btnGoto;
    @BindView(R.id.btnClose)
    Button btnClose;

    static String lastadUrl;
    static String lastUser;

    public static void show(Context context){
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.questionHome, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                adUrl = loginResponse.responseData.adUrl;
                adImgUrl = loginResponse.responseData.adImgUrl;
                isShow = loginResponse.responseData.isShow;
                // All three gates must pass: the URL or user is new, the server flag equals "1",
                // and the context is not an Activity that is finishing, whose window is going
                // away. Failures and defeats fall through to empty callbacks, so nothing is shown.
                if (needShow(adUrl) && "1".equals(isShow)
                        && !(context instanceof Activity && ((Activity) context).isFinishing())){
                    new QuestionnaireSurveyDialog(context).show();
                    // Recorded only after the dialog is shown, so a response filtered out above
                    // does not mark the URL as seen.
                    setLastadUrl(adUrl);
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

    /**
     * The stored value is read only while the cached one is empty, so later calls use memory.
     * Example: stored URL A and the server sends B, so it returns true at once; the server sends A
     * again, so it returns true only if the logged-in user's id differs from the stored one, and
     * false when nobody is logged in.
     */
    private static boolean needShow(String adUrl){
        if (TextUtils.isEmpty(lastadUrl)){
            lastadUrl = (String) SPUtils.get(BaseApplication.context, "QuestionnaireSurvey_lastadUrl", "");
        }
        if (!lastadUrl.equals(adUrl)){
            return true;
        }
        if (TextUtils.isEmpty(lastUser)){
            lastUser = (String) SPUtils.get(BaseApplication.context, "QuestionnaireSurvey_lastUser", "");
        }
        if (AccountInfo.getInstance().loadAccount() != null){
            return !lastUser.equals(AccountInfo.getInstance().loadAccount().userId);
        }
        return false;
    }
    private static void setLastadUrl(String adUrl){
        // Storage is written only when a value changes, keeping the static cache and SPUtils in
        // step.
        if (adUrl != null && !adUrl.equals(lastadUrl)){
            lastadUrl = adUrl;
            SPUtils.put( BaseApplication.context, "QuestionnaireSurvey_lastadUrl", adUrl);
        }
        if (AccountInfo.getInstance().loadAccount() != null){
            String userId = AccountInfo.getInstance().loadAccount().userId;
            if (userId != null && !userId.equals(lastUser)){
                lastUser = userId;
                SPUtils.put( BaseApplication.context, "QuestionnaireSurvey_lastUser", userId);
            }
        }
    }
    public QuestionnaireSurveyDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_questionnaire_survey);
        // Must follow setContentView, because the views are looked up in the layout that was just
        // set.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // adImgUrl is the static value from the latest successful show request.
        sdvIcon.setImageURI(adImgUrl);
    }

    @OnClick({R.id.btnGoto, R.id.btnClose,R.id.sdvIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGoto:
            case R.id.sdvIcon:
                Intent intent = new Intent();
                intent.setClass(getContext(),OtherWebView.class);
                String url;
                if (AccountInfo.getInstance().loadAccount() != null){
                    // The user id is added as a query parameter: "page?a=1" becomes
                    // "page?a=1&userId=7", and "page" becomes "page?userId=7". With nobody logged
                    // in the URL is passed on unchanged.
                    if (adUrl.contains("?")){
                        url = adUrl+"&userId="+AccountInfo.getInstance().loadAccount().userId;
                    }else {
                        url = adUrl+"?userId="+AccountInfo.getInstance().loadAccount().userId;
                    }
                }else {
                    url = adUrl;
                }
                intent.putExtra("url",url);
                getContext().startActivity(intent);
                dismiss();

                break;
            case R.id.btnClose:
                dismiss();
                break;
        }
    }
}
