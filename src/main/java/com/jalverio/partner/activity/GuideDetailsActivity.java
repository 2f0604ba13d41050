/*
 * Shows the track records of one shared item. onCreate fills the header from the shareId, title
 * and logo extras, hooks a TrackAdapter to the list and calls requestTrack once. The adapter and
 * requestTrack share the guideInfos list. requestTrack replaces that list's contents on success
 * and then notifies the adapter, so null_view shows until records arrive. Tapping the header
 * passes the same shareId on to RecommendDetailActivity.
 */
package com.jalverio.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.TrackAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导购详情: what happened to one shared content (extras shareId, logo, title), as a timeline of its
 * track records, newest first. The header opens the content itself.
 */
public class GuideDetailsActivity extends BaseActivity {
    private String shareId;
    /**
     * Final, so the list handed to setGuideInfos stays the one that requestTrack clears and
     * refills.
     */
    private final List<GuideInfo> guideInfos = new ArrayList<>();
    private TrackAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Read once here; both requestTrack and the header click use this value.
        shareId = getIntent().getStringExtra("shareId");
        ((TextView) findViewById(R.id.m_title_tv)).setText("导购详情");
        ((TextView) findViewById(R.id.m_name_tv)).setText(getIntent().getStringExtra("title"));
        Utils.LoadPicUrl(this, getIntent().getStringExtra("logo"), (ImageView) findViewById(R.id.m_pic_iv), "", "pic");
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.m_head_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideDetailsActivity.this, RecommendDetailActivity.class);
                intent.putExtra("shareId", shareId);
                startActivity(intent);
            }
        });
        ListView listView = (ListView) findViewById(R.id.m_track_lv);
        // null_view shows while guideInfos is empty: before the first response, and when the
        // server returns no records.
        listView.setEmptyView(findViewById(R.id.null_view));
        adapter = new TrackAdapter(this);
        adapter.setGuideInfos(guideInfos);
        listView.setAdapter(adapter);
        // Runs last, after adapter exists, because onSuccess calls adapter.notifyDataSetChanged.
        requestTrack();
    }

    private void requestTrack() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("shareId", shareId);
        // loadAccount() is dereferenced directly, so this screen expects a logged-in account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getStartkitTrackList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing before adding makes a repeated call replace the records rather than
                // append to them. A null list from the server leaves the timeline empty.
                guideInfos.clear();
                if (response.responseData.startkitTrackList != null) {
                    guideInfos.addAll(response.responseData.startkitTrackList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Only this callback tells the user; onFailure keeps whatever list is already
                // shown.
                CommonUtils.onFailure(GuideDetailsActivity.this, code, msg);
            }
        });
    }
}
