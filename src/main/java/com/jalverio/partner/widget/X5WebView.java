/*
 * A WebView whose chrome client drives an optional progress bar and passes file choosers to
 * openPhotoListener. The constructor neither applies initWebViewSettings nor installs
 * chromeClient. The owner sets the bar and listener, calls initWebViewSettings and passes
 * chromeClient to setWebChromeClient before loading.
 */
package com.jalverio.partner.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * The app's WebView: settings for H5 pages, a chrome client that drives a progress bar and hands
 * file choosers (photo upload) to openPhotoListener.
 */
public class X5WebView extends WebView {
    /**
     * Optional; when unset, progress updates are ignored.
     */
    private ProgressBar progressBar;
    public OpenPhotoListener openPhotoListener;

    public interface OpenPhotoListener {
        void onpenPhoto(ValueCallback<Uri> uploadMsg);

        void onpenPhoto5(ValueCallback<Uri[]> valueCallback);
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // The bar shows progress from 0 and hides once a page reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        // Called by WebViews before Android 5 (not part of the public API there, so no @Override).
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (openPhotoListener != null) {
                openPhotoListener.onpenPhoto(uploadMsg);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false with no listener lets the WebView cancel the chooser. Returning true
            // hands filePathCallback to the listener, which must then call onReceiveValue on it,
            // with null if nothing was picked.
            if (openPhotoListener == null) {
                return false;
            }
            openPhotoListener.onpenPhoto5(filePathCallback);
            return true;
        }
    };

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        // The page is laid out at its viewport width and zoomed out to fit the screen, and zoom is
        // turned off.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
        // An HTTPS page will not load HTTP sub-resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
}
