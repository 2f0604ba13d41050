/*
 * Shows a paged list of patients tied to the logged-in partner, fetched from
 * Api.getPatientListByUid in pages of 20. onCreateView binds the views, sets up the refresh
 * controls and adapter in initView, then requests page 1. Pull-to-refresh resets page to 1, while
 * load-more increments it before requesting; load-more can start from the footer or the scroll
 * listener. The response either replaces or extends requestitems depending on page, and turns
 * load-more on only when a full page came back.
 */
package com.jalverio.partner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.RequestAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DoctorAddPatientFragment extends Fragment {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RequestAdapter requestAdapter;
    /**
     * Holds every page loaded since the last refresh; this same list is handed to the adapter on
     * each response.
     */
    private List<DoctorInfo> requestitems = new ArrayList<>();
    @BindView(R.id.doctor)
    TextView doctor;
    @BindView(R.id.time)
    TextView time;
    /**
     * 1-based page number sent as curPage; read and changed by the refresh, load-more and response
     * handlers alike.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_list, null);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this, view);
        initView();
        MineRequest();
        return view;
    }

    private void initView() {
        // 设置上拉加载与下拉刷新头部和尾部
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a response brings a full page of 20 items.
        refreshLayout.setEnableLoadmore(false);//上拉加载不能用

        // 控制下拉刷新和上拉加载的事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                MineRequest();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                MineRequest();
            }
        });

        /** 使listview滑到底部可以自动加载更多 */
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // The sum reaches totalItem when the last row is visible, e.g. 0 + 8 >= 8; an
                // empty list also passes (0 + 0 >= 0), so the isEnableLoadmore check is what gates
                // the request.
                if (firstItem + visibleItem >= totalItem && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });

        /** 显示信息 */
        requestAdapter = new RequestAdapter(getActivity());
        requestAdapter.setType("doctor");
        list.setAdapter(requestAdapter);

        doctor.setVisibility(View.VISIBLE);
        time.setText("上次邀请");
    }

    private void MineRequest() {
        RequestParams requestParams = new RequestParams();
        // The account is read on every request, so the current userId is always the one sent.
        requestParams.addFormDataPart("partnerUid", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("curPage", page);
        requestParams.addFormDataPart("pageSize", 20);
        HttpRequestUtil.httpRequest(1, Api.getPatientListByUid, requestParams, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 means a first load or a refresh, so earlier rows are dropped before the
                // new ones are appended.
                if (page == 1) {
                    requestitems.clear();
                }
                // A full page of 20 may have more after it, e.g. 20 items keep load-more on while
                // 13 turn it off; a last page of exactly 20 costs one more request that returns
                // fewer and then disables it.
                if (response.responseData.list.size() >= 20) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                requestitems.addAll(response.responseData.list);
                requestAdapter.setItems(requestitems);
                requestAdapter.notifyDataSetChanged();
                // Attached after data arrives, so nullView only starts tracking the list's
                // emptiness once a response has been received.
                list.setEmptyView(nullView);
                // Both finish calls run because either gesture may have started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            @Override
            public void onDefeat(String errorStr, String msg) {
                // Undoes the increment made by onLoadmore so the next load-more asks for the same
                // page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(getActivity(), errorStr, msg);
            }

            @Override
            public void onFailure(int statusCode, String errorString) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The numeric status is turned into text for the shared error display.
                CommonUtils.onFailure(getActivity(), statusCode + "", errorString);
            }
        });
    }
}
