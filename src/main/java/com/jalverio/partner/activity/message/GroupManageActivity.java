/*
 * Group management screen that reads the group id and a management value from its launch intent.
 * When the delete entry is tapped, it forwards both to DeletePeopleActivity.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;

public class GroupManageActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    String groupId;
    String groupManage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        mTitleTv.setText("群管理");
        // getStringExtra returns null when an extra is missing, and such a null is passed on
        // unchanged to the next screen.
        groupId = getIntent().getStringExtra("groupId");
        groupManage = getIntent().getStringExtra("groupManage");
    }

    @OnClick({R.id.delete})
    public void onViewClicked(View view) {
        // A fresh Intent is built for each click, so no extras from a previous tap carry over.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.delete:
                intent.setClass(this, DeletePeopleActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupManage", groupManage);
                startActivity(intent);
                break;
        }
    }
}
