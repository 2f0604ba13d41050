/*
 * Shows a web page passed in by Intent extras, with an optional share action. onCreate reads the
 * url, title, sub and isCard extras, and initView sets the header and loads the page. Tapping the
 * share icon runs a storage-permission check, which opens a ShareDialog either at once or after
 * onRequestPermissionsResult reports a grant. Choosing in-app sharing in that dialog calls back
 * onShareInApp. That method packs the page into a Gson-serialized ShareInfo for
 * SharePatientActivity.
 */
package com.jalverio.partner.activity.patient;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ShareDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.ShareInfo;
import com.jalverio.partner.utils.PermissionUtils1;
import com.jalverio.partner.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.Utils;

public class KnowledgeWebActivity extends BaseActivity implements ShareDialog.OnShareInAppListener {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    X5WebView mWebView;
    String url;
    String title;
    String sub;//详情
    /**
     * Read from the "isCard" extra and false when absent; it only matters when no title extra is
     * given.
     */
    private boolean isCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_web);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        sub = getIntent().getStringExtra("sub");
        isCard = getIntent().getBooleanExtra("isCard", false);
        initView();
    }

    private void initView() {
        // An empty title selects the shareable page, titled by isCard, with the share icon shown.
        // Any non-empty title shows the video title and hides the icon. So the share flow can only
        // start when no title was passed.
        if (Utils.isEmpty(title)) {
            if (isCard) {
                mTitleTv.setText("优惠券");
            } else {
                mTitleTv.setText("知识详情");
            }
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_share_white);
        } else {
            mTitleTv.setText("健康视频");
            mRightIv.setVisibility(View.GONE);
        }
        // The web view gets the progress bar and its own chrome client before any page is loaded,
        // so the first load already reports progress.
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so this client decides every navigation itself rather
                // than letting the WebView handle it.
                boolean b = false;
                // For "tel:12345", substring(4) drops the four-character "tel:" prefix and the
                // number is re-prefixed. The dialer then opens prefilled, and ACTION_DIAL needs no
                // call permission.
                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(4, url.length())));
                    startActivity(intent);
                    b = true;
                } else {
                    // Every other link is loaded in this same web view instead of being handed to
                    // another app.
                    view.loadUrl(url);
                    b = true;
                }
                return b;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("+++++++++++++++", "url===" + url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.e("+++++++++++++++", "onPageCommitVisible===");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("+++++++++++++++", "onPageStarted");
            }
        });
        // The first load happens only after the client is installed, so links on the initial page
        // already go through it.
        mWebView.loadUrl(url);

    }


    /**
     * Back closes the page. The share icon does not open the dialog directly but starts the
     * permission check that ends in showDialog.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                requestPermissions(PERMISSION_WRITE_EXTERNAL, REQUEST_WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * 权限检查采用申请形式，或者跳转到权限设置界面
     */
    private final String PERMISSION_WRITE_EXTERNAL = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The same code is used when asking and when matching the answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    private void requestPermissions(final String requestPermission, int type) {
        // If the permission is already held, the dialog opens at once. Both refusal branches ask
        // again, and the user's answer then arrives in onRequestPermissionsResult.
        PermissionUtils1.checkPermission(this, requestPermission, new PermissionUtils1.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils1.requestPermission(KnowledgeWebActivity.this, requestPermission, REQUEST_WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //第二次请求权限
                PermissionUtils1.requestPermission(KnowledgeWebActivity.this, requestPermission, REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // A grant opens the share dialog; a denial offers the app-settings dialog. Any
                // other request code is not handled here.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    //跳转到设置界面去开启权限
                    PermissionUtils1.showToAppSettingDialog(KnowledgeWebActivity.this);
                }
                return;
        }
    }

    private void showDialog() {
        // The dialog shares sub as its text and url as its link, and reports the in-app and
        // out-of-app choices back to this activity as listener.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("健康知识");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(sub);
        shareDialog.setUrl(url);
        shareDialog.show();
        // The window animation and full-screen sizing are applied after show().
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, shareDialog);
    }

    @Override
    public void onShareOutApp() {
    }

    @Override
    public void onShareInApp() {
        // The page url doubles as the share id and stype is fixed to "6". The logo is Api.PIC_URL
        // joined with Api.shareLogo, and the whole ShareInfo travels as a JSON string in the
        // "text" extra.
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = url;
        // The sender is the account loaded from AccountInfo at the moment of sharing.
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "健康知识";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareLogo;
        shareInfo.brief = sub;
        shareInfo.stype = "6";
        String s = new Gson().toJson(shareInfo);
        intent.putExtra("text", s);
        startActivity(intent);
    }

    @Override
    public void onCancelOutApp() {
    }
}
