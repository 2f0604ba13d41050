package com.jalverio.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * An outside page (ads, banners, questionnaires) of the "url" extra, under the app's title bar.
 */
public class OtherWebView extends WebActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_backgroud_ll.setVisibility(View.VISIBLE);
        mTitleTv.setText("详情");
    }
}
