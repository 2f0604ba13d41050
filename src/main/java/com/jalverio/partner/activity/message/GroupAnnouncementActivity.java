/*
 * Shows a group announcement list under a fixed title, with a header image that opens
 * AddAnnouncementActivity. onCreate binds the views, then initView shows the image and installs
 * the list adapter.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.GroupAnnouncementAdapter;

public class GroupAnnouncementActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.announce_list)
    ListView announceList;

    GroupAnnouncementAdapter announcementAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);
        // Must run before the title text and initView, which use the bound fields.
        ButterKnife.bind(this);

        mTitleTv.setText("群公告");
        initView();
    }

    private void initView() {
        // initView turns the right image on and sets its icon, so the click handler below has
        // something to tap.
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more);

        announcementAdapter = new GroupAnnouncementAdapter(this);
        announceList.setAdapter(announcementAdapter);
    }

    @OnClick(R.id.m_right_iv)
    public void onViewClicked() {
        // A fresh intent is built on each click, and no extras are passed.
        Intent intent = new Intent();
        intent.setClass(this, AddAnnouncementActivity.class);
        startActivity(intent);
    }
}
