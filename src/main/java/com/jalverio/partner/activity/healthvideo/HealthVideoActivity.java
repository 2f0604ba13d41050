/*
 * Shows a titled page in an X5WebView that loads the URL passed in the launching intent's "url"
 * extra. onCreate inflates the layout, binds the views and reads the extra, then runs initView.
 * initView connects the progress bar and the clients before the load starts. Links inside the page
 * open in the same view, except tel links, which place a phone call once CALL_PHONE is granted;
 * the back arrow closes the screen.
 */
package com.jalverio.partner.activity.healthvideo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.widget.X5WebView;

/**
 * @Description: 健康视频页面
 */
public class HealthVideoActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;//进度条
    @BindView(R.id.webview)
    X5WebView mWebView;//浏览视频加载页面
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_video);
        ButterKnife.bind(this);
        // getStringExtra gives null when the intent has no "url" extra, and the value is passed to
        // loadUrl unchanged.
        url = getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        mTitle.setText("医生学习");
        mWebView.setProgressBar(progressBar);//进度条
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel")) {
                    // Drops the first four characters and rebuilds the URI, so "tel:12345" becomes
                    // "tel:" + "12345" before dialing.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url.substring(4, url.length())));
                    // ACTION_CALL needs the CALL_PHONE runtime permission. Without it the
                    // permission is requested and the link is consumed instead of being loaded
                    // as a page.
                    if (ActivityCompat.checkSelfPermission(HealthVideoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HealthVideoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        // Returning true stops the WebView from loading the tel link itself.
                        return true;
                    } else {
                        startActivity(intent);
                        return true;
                    }
                } else {
                    // The load is started here on the same view, so true is returned to keep the
                    // WebView from handling the link again.
                    view.loadUrl(url);
                    return true;
                }
            }

            // The three page callbacks call the default behaviour first and then only log under a
            // fixed tag.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("+++++++++++++++","url==="+url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.e("+++++++++++++++","onPageCommitVisible===");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("+++++++++++++++","onPageStarted");
            }

        });
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        // Only the back arrow is wired to this handler, so in practice only its branch runs.
        switch (view.getId()) {
            case R.id.m_back_iv:
                this.finish();
                break;
            default:
                break;
        }
    }

}
