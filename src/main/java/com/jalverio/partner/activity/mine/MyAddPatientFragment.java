/*
 * Shows the logged-in user's patient list in pages of 20, with pull-to-refresh and automatic
 * loading when the list is scrolled to its end. onCreateView inflates and binds the layout, wires
 * the refresh, load-more and scroll listeners, then fetches page 1 through MineRequest. Each
 * response either replaces requestitems (page 1) or extends it, and the response size decides
 * whether load-more stays enabled. A failed request rolls page back and finishes both indicators
 * as unsuccessful.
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

public class MyAddPatientFragment extends Fragment {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RequestAdapter requestAdapter;
    /**
     * Rows from all loaded pages, handed to the adapter after each successful response.
     */
    private List<DoctorInfo> requestitems = new ArrayList<DoctorInfo>();

    /**
     * One-based curPage: refresh sets it to 1, and load-more increments it before the request.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_list, null);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off and is enabled only once a full page of 20 arrives.
        refreshLayout.setEnableLoadmore(false);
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
        //监听滑动到底部加载
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // Fires when the last visible row reaches the item count, but only while load-more
                // is enabled. Example: first 0, 8 visible, 20 total gives 8 < 20, so nothing
                // happens. At first 12, 12 + 8 = 20, so autoLoadmore triggers onLoadmore, which
                // bumps page.
                if ((firstItem + visibleItem >= totalItem) && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
        requestAdapter = new RequestAdapter(getActivity());
        list.setAdapter(requestAdapter);
        MineRequest();
        return view;
    }

    private void MineRequest() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 20);
        HttpRequestUtil.httpRequest(1, Api.getPatientListByDoctorUid, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (page == 1) {
                    requestitems.clear();
                }
                // A page of 20 or more means more may follow, and fewer disables load-more.
                if (response.responseData.list.size() >= 20) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                requestitems.addAll(response.responseData.list);
                requestAdapter.setItems(requestitems);
                requestAdapter.notifyDataSetChanged();
                // The empty view is attached only here, after a successful response, so it is not
                // shown while the first request is pending or after it fails.
                list.setEmptyView(nullView);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Rolls back load-more's increment so the same page is asked for again, and the
                // false arguments mark the gesture as failed.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
            }
        });
    }
}
