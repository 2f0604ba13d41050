/*
 * Searches the current user's friends by keyword and returns the tapped friend's id to the screen
 * that started it. onCreate sets the layout, binds the views and wires the list adapter and the
 * row-tap handler. The search button checks for non-empty text before getFriend posts the keyword.
 * A successful response replaces userInfos and refreshes the adapter, while either failure
 * callback goes through showSearchError. A row tap reads the matching entry of userInfos, sets
 * result code 200 with a userId extra, and closes the screen.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.FriendListAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;

/**
 *  @描述：   从好友列表中搜索好友
 *
 */
public class SearchSelectFriend extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Holds only the latest search results; it is replaced on each successful response and
     * cleared on a failed one.
     */
    private ArrayList<IMUserInfo> userInfos = new ArrayList<>();
    FriendListAdapter listAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_select_friend);
        // Binding must come before initView, which uses listView and mTitleTv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("搜索好友");
        listAdapter = new FriendListAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Row position i matches userInfos entry i because the adapter was given this
                // list.
                intent.putExtra("userId",userInfos.get(i).userId);
                // The caller sees result code 200 and reads the id from the userId extra.
                setResult(200,intent);
                finish();
            }
        });
    }


    @OnClick({R.id.m_back_iv, R.id.search})
    public void onViewClicked(View view) {
        // Both bound ids arrive here; back closes the screen without setting a result.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();

                break;
            case R.id.search:
                // An empty keyword only shows a toast, so no request is sent for it.
                if (TextUtils.isEmpty(searchEt.getText().toString())){
                    ToastUtil.show(this,"请输入好友昵称");
                }else {
                    getFriend();
                }
                break;
        }
    }

    private void getFriend() {
        RequestParams params = new RequestParams();
        // The userId field is added only when an id is available; otherwise the request carries
        // just the keyword.
        if (CommonUtils.haveUserId()) {
            String userId = AccountInfo.getInstance().loadAccount().userId;
            params.addFormDataPart("userId", userId);
        }
        params.addFormDataPart("keyWord", searchEt.getText().toString());

        HttpRequestUtil.httpRequest(1,
                Api.getMyAllFriendByKeyWord,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        userInfos.clear();
                        for (int i = 0; i < data.responseData.userList.size(); i++) {
                            userInfos.add(data.responseData.userList.get(i));
                        }
                        listAdapter.setArrayList(userInfos);
                        listAdapter.notifyDataSetChanged();
                        // The empty view is attached only after the first successful search, so
                        // before any results arrive an empty list shows nothing.
                        listView.setEmptyView(nullView);
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        // A transport failure passes null, which makes showSearchError use its
                        // fixed message.
                        showSearchError(null);
                    }

                    @Override
                    public void onDefeat(String errno, String errmsg) {
                        showSearchError(errmsg);
                    }
                });
    }

    /**
     * Clears the old rows so a failed search does not leave results from an earlier keyword on
     * screen; a null or empty message falls back to the fixed toast text.
     */
    private void showSearchError(String msg) {
        userInfos.clear();
        listAdapter.setArrayList(userInfos);
        listAdapter.notifyDataSetChanged();
        ToastUtil.show(this, TextUtils.isEmpty(msg) ? "搜索失败" : msg);
    }


}
