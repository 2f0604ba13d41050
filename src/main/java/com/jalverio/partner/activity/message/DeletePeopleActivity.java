/*
 * Shows the members of one group in a list so they can be deleted. onCreate sets the title and
 * shows the delete icon. initView then reads the group id and the groupManage value from the
 * launching intent, hands groupManage to the adapter and requests the member list. Loaded members
 * are appended to userInfos and the adapter is refreshed, and a failure is shown as a toast
 * carrying the returned message.
 */
package com.jalverio.partner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.DeletePeopleAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;

public class DeletePeopleActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.people_list)
    ListView peopleList;

    DeletePeopleAdapter peopleAdapter;
    String groupId;
    String groupManage;

    /**
     * The list collects members from the response. getGroupUserList appends to it rather than
     * replacing it, and it runs once per onCreate.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_people);
        ButterKnife.bind(this);
        mTitleTv.setText("删除群成员");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);
        initView();
    }

    private void initView() {
        groupId = getIntent().getStringExtra("groupId");
        groupManage = getIntent().getStringExtra("groupManage");

        peopleAdapter = new DeletePeopleAdapter(this);
        // The adapter receives the groupManage value before any rows exist.
        peopleAdapter.setGroupManage(groupManage);
        peopleList.setAdapter(peopleAdapter);
        getGroupUserList();
    }

    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", 1);
        // The request asks for the first page, sized 500, with an empty userName filter, so one
        // response carries at most 500 members.
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each returned member is copied into userInfos, and any entries already there are
                // kept.
                for (int i=0;i<response.responseData.groupUserList.size();i++){
                    userInfos.add(response.responseData.groupUserList.get(i));
                }
                peopleAdapter.setUserInfos(userInfos);
                peopleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure paths show only the message as a short toast; the code is not
                // displayed.
                Toast.makeText(DeletePeopleActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Toast.makeText(DeletePeopleActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
