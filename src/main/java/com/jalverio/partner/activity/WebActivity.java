package com.jalverio.partner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.widget.X5WebView;

/**
 * Shows the H5 page of the "url" extra. The page brings its own header, so the title bar stays
 * hidden unless a subclass shows it. tel: links open the dialer; back steps back in the page first.
 */
public class WebActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    protected LinearLayout m_backgroud_ll;
    protected TextView mTitleTv;
    private X5WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        m_backgroud_ll = (LinearLayout) findViewById(R.id.m_backgroud_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        m_backgroud_ll.setVisibility(View.GONE);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (X5WebView) findViewById(R.id.webview);
        mWebView.setProgressBar((ProgressBar) findViewById(R.id.progress_bar));
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        onWebInited(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Called once the page view is set up and before the url loads, for a subclass's page bridges.
     */
    protected void onWebInited(X5WebView x5WebView) {
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
