/*
 * Searches accounts by a keyword, pages through the results in a refreshable list, and opens a
 * detail screen for the tapped user. onCreateView inflates and binds the layout, then initView
 * attaches the adapter and the refresh and load-more listeners. The send button and
 * pull-to-refresh both reset to page 1 and clear the results, while load-more moves to the next
 * page; each path ends in getNewFriend. That request appends the returned users to userInfos and
 * hands the whole list to the adapter. pageNum and userInfos are shared by every path, and row
 * positions index straight into userInfos.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.SearchFriendAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  @描述：     搜索好友
 *
 */
public class SearchFriendFragment extends Fragment {

    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.send_imageView)
    ImageView sendView;
    @BindView(R.id.new_list)
    ListView newList;
    @BindView(R.id.null_view)
    ImageView nullView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;


    SearchFriendAdapter friendAdapter;
    /**
     * One-based page number sent as curPage; for example, two load-mores after a search make it 3.
     */
    int pageNum =1;
    /**
     * Collects users across pages; only a new search or a refresh empties it.
     */
    List<IMUserInfo> userInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend, container, false);
        // Binding must happen before initView, which uses newList, nullView and refreshLayout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        friendAdapter = new SearchFriendAdapter(getActivity());
        newList.setAdapter(friendAdapter);
        // The list shows nullView whenever the adapter reports no rows.
        newList.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request so page 1 replaces the old results
                // instead of being appended to them.
                pageNum = 1;
                userInfos.clear();
                getNewFriend();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; the failure callbacks lower it
                // again.
                pageNum++;
                getNewFriend();
            }
        });
    }

    @OnClick(R.id.send_imageView)
    public void onViewClicked(View view) {
        // Only the send image is bound to this handler, so the single case covers every call.
        switch (view.getId()) {
            case R.id.send_imageView:
                pageNum = 1;
                userInfos.clear();
                getNewFriend();
                break;
        }
    }


    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position){
        Intent intent = new Intent();
        intent.setClass(getActivity(), FriendDetailActivity.class);
        // This works because the adapter was given this same list, so row position i is userInfos
        // entry i.
        intent.putExtra("userId", userInfos.get(position).userId);
        intent.putExtra("isChat",false);
        intent.putExtra("isAdd",true);
        startActivity(intent);
    }

    /**
     * Reads the keyword when called; an empty keyword is sent as it is, with no check here.
     */
    public void getNewFriend() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("ownerUserId", userId);
        params.addFormDataPart("mobileNick", keyword.getText().toString());
        params.addFormDataPart("curPage", pageNum+"");
        // With 10 per page, curPage 3 asks for results 21 to 30.
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1,
                Api.getUserList,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // An empty page brings a toast, including a load-more past the last page,
                        // but the rows already shown stay.
                        if (data.responseData.tenCentUserList.size()==0){
                            ToastUtil.show(getActivity(),"未找到用户");
                        }
                        for (int i = 0; i < data.responseData.tenCentUserList.size(); i++) {
                            userInfos.add(data.responseData.tenCentUserList.get(i));
                        }
                        // The adapter gets the whole accumulated list, not only the new page.
                        friendAdapter.setGroupInfos(userInfos);
                        friendAdapter.notifyDataSetChanged();
                        // Both indicators are stopped because the callback does not know whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        // Undoes the earlier increment so the next load-more asks for the same
                        // page again; for example, page 3 fails, pageNum goes back to 2, and the
                        // next load-more requests 3 again.
                        if (pageNum > 1) pageNum--;
                        ToastUtil.show(getActivity(), content);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onDefeat(String errno, String errmsg) {
                        if (pageNum > 1) pageNum--;
                        ToastUtil.show(getActivity(), errmsg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }

}
