/*
 * Searches groups by name with paged, refreshable results and opens the detail screen of the
 * tapped group. It reuses the friend-search layout and only changes the hint. A send tap or a
 * pull-to-refresh resets to page 1 and clears groupInfos, and load-more advances pageNum; all
 * three call getNewGroup. That request also sends an authFlag based on the account level. Results
 * are appended to groupInfos, which the adapter shows and which row taps index into.
 */
package com.jalverio.partner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.jalverio.partner.adapter.GroupListAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  @描述：     搜索群组
 *
 */
public class SearchGroupFragment extends Fragment {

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


    GroupListAdapter groupListAdapter;
    /**
     * One-based page number sent as curPage; a failed load-more lowers it again.
     */
    int pageNum =1;
    /**
     * Collects groups across pages until a new search or refresh clears it.
     */
    List<IMGroupInfo> groupInfos = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as the friend search, so the view ids bound below match that
        // layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The hint is set here because the shared layout was not written for group search.
        keyword.setHint("请输入群名称");
        groupListAdapter = new GroupListAdapter(getActivity());
        newList.setAdapter(groupListAdapter);
        newList.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before the request so the first page replaces the old
                // results.
                pageNum = 1;
                groupInfos.clear();
                getNewGroup();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; onFailure and onDefeat lower it again if the page
                // does not arrive.
                pageNum++;
                getNewGroup();
            }
        });
    }

    @OnClick(R.id.send_imageView)
    public void onViewClicked(View view) {
        // Only send_imageView is routed here, so the one case covers every call.
        switch (view.getId()) {
            case R.id.send_imageView:
                pageNum = 1;
                groupInfos.clear();
                getNewGroup();
                break;
        }
    }

    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position){
        Intent intent = new Intent();
        intent.setClass(getActivity(), GroupDetailActivity.class);
        // Row position i is groupInfos entry i, because the adapter holds this same list.
        intent.putExtra("groupId", groupInfos.get(position).groupId);
        startActivity(intent);
    }

    /**
     * The keyword is read when called, and an empty name is sent without a check.
     */
    public void getNewGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("ownerId", userId);

        params.addFormDataPart("groupName", keyword.getText().toString());
        params.addFormDataPart("curPage", pageNum+"");
        params.addFormDataPart("pageSize", 10);

        // accounts of level 1 or 2 search with authFlag 2, all others with 0
        if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().accountLevel)){
            // The account is loaded again for each comparison; for example, level "2" gives
            // authFlag "2", while "3" or an empty level gives "0".
            if (AccountInfo.getInstance().loadAccount().accountLevel.equals("1")|| AccountInfo.getInstance().loadAccount().accountLevel.equals("2")){
                params.addFormDataPart("authFlag","2");
            }else {
                params.addFormDataPart("authFlag","0");
            }
        }else {
            params.addFormDataPart("authFlag","0");
        }
        HttpRequestUtil.httpRequest(1,
                Api.getGroupList,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // A toast is shown when the page is empty, including a load-more past the
                        // end; the rows already shown are kept.
                        if (data.responseData.groupList.size()==0){
                            ToastUtil.show(getActivity(),"未找到群组");
                        }
                        for (int i = 0; i < data.responseData.groupList.size(); i++) {
                            groupInfos.add(data.responseData.groupList.get(i));
                        }
                        // The adapter gets the full accumulated list each time.
                        groupListAdapter.setGroupInfos(groupInfos);
                        groupListAdapter.notifyDataSetChanged();
                        // Both indicators are stopped, since the callback does not track which
                        // gesture started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        // Undoes the load-more increment so the same page is asked for again next
                        // time; page 1 stays at 1. Unlike onDefeat, this shows a fixed message
                        // instead of the server's text.
                        if (pageNum > 1) pageNum--;
                        ToastUtil.show(getActivity(),"网络请求失败");
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onDefeat(String errno, String errmsg) {
                        if (pageNum > 1) pageNum--;
                        ToastUtil.show(getActivity(),errmsg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }


}
