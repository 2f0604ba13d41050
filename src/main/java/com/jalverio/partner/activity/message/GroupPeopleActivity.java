/*
 * Lists the members of one group, in one of two modes. As a grid, tapping a member opens that
 * member's detail screen. When launched with isAt true, it shows a list instead, and tapping a
 * member returns that member to the caller. Members are fetched from the server on start and again
 * after each edit of the search box, filtered by the typed name. A sequence counter lets only the
 * newest request's reply update the shared member list, which both adapters and both tap handlers
 * read.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.FriendListAdapter;
import com.jalverio.partner.adapter.GroupPeopleAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class GroupPeopleActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.people_grid)
    GridView peopleGrid;
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.null_view)
    ImageView nullView;

    GroupPeopleAdapter peopleAdapter;
    private FriendListAdapter friendAdapter;

    String groupId;
    /**
     * Never changed, so each request asks for page 1 with up to 500 members.
     */
    int pageNum = 1;
    /**
     * Chooses the mode: true shows the picker list, false shows the member grid.
     */
    private boolean isAt = false;
    /**
     * Incremented for each request; a reply is applied only if the number it captured still equals
     * this value.
     */
    private int requestSeq = 0;
    /**
     * Filled from the latest applied reply; tap positions in either view index into it.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_people);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        // Read before initView, which decides the layout mode from it.
        isAt = getIntent().getBooleanExtra("isAt", false);
        initView();
        getGroupUserList();
    }

    @OnClick({R.id.m_back_iv, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.search:
                mTitleTv.setVisibility(View.GONE);
                // Swaps the title for the search box; typing in it then reloads through the text
                // watcher set up in initView.
                searchEt.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                searchEt.setFocusable(true);
                Utils.showSoftInput(this, searchEt);
                break;
        }
    }

    private void getGroupUserList() {
        // Captured per request. If the user types ab, two requests go out with seq 1 and 2, and a
        // late reply to seq 1 is discarded because requestSeq is already 2.
        final int seq = ++requestSeq;
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "500");
        // An empty search box still sends userName, as an empty value, rather than leaving the
        // part out.
        if (!TextUtils.isEmpty(searchEt.getText().toString())) {
            params.addFormDataPart("userName", searchEt.getText().toString());
        } else {
            params.addFormDataPart("userName", "");
        }
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only the reply to the latest request updates the list.
                if (seq != requestSeq) {
                    return;
                }
                // Clearing before refilling makes each applied reply replace the previous members.
                userInfos.clear();
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    userInfos.add(response.responseData.groupUserList.get(i));
                }
                // Picker mode feeds the list adapter and hides the grid; member mode feeds the
                // grid adapter and hides the list.
                if (isAt) {
                    peopleGrid.setVisibility(View.GONE);
                    friendAdapter.setArrayList(userInfos);
                    friendAdapter.notifyDataSetChanged();
                } else {
                    peopleList.setVisibility(View.GONE);
                    peopleAdapter.setUserInfos(userInfos);
                    peopleAdapter.notifyDataSetChanged();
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

    private void initView() {
        // Member mode centres the title and hides the search box. The search icon is INVISIBLE
        // rather than GONE, so it keeps its space but cannot be tapped.
        if (!isAt) {
            mTitleTv.setText("群成员");
            searchEt.setVisibility(View.GONE);
            search.setVisibility(View.INVISIBLE);
            mTitleTv.setGravity(Gravity.CENTER);
        } else {
            peopleGrid.setVisibility(View.GONE);
            peopleList.setVisibility(View.VISIBLE);
            // The empty placeholder is attached only in picker mode.
            peopleList.setEmptyView(nullView);
        }
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including each typed or deleted character and clearing
                // the box, so every keystroke sends a request.
                getGroupUserList();
            }
        });

        peopleAdapter = new GroupPeopleAdapter(this);
        peopleGrid.setAdapter(peopleAdapter);
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GroupPeopleActivity.this, FriendDetailActivity.class);
                // i is the grid position and indexes userInfos, the same list the grid adapter was
                // given.
                intent.putExtra("userId", userInfos.get(i).userId);
                intent.putExtra("isShow", false);
                startActivity(intent);
            }
        });

        friendAdapter = new FriendListAdapter(this);
        peopleList.setAdapter(friendAdapter);
        peopleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent isatIntent = new Intent();
                isatIntent.putExtra("user", userInfos.get(i));
                // Returns result code 200 with the chosen member under the user extra, then closes
                // the screen so the caller receives it in its result callback.
                setResult(200, isatIntent);
                finish();
            }
        });

    }
}
