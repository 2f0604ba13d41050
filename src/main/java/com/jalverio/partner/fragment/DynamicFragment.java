/*
 * Shows a paged list of GuideInfo entries from the getDynamic endpoint, with pull-down refresh,
 * pull-up and scroll-triggered load-more, and refresh requests received over EventBus.
 * onCreateView binds views, creates the adapter, registers for events, starts the first request
 * and then configures the pull-to-refresh frame. page and isRefresh are shared by the handlers and
 * the response callback. page picks which page to request and whether the list is cleared.
 * isRefresh tells whether more pages remain, by comparing the loaded count with the server total.
 */
package com.jalverio.partner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.DynamicFragmentAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends Fragment {


    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    private DynamicFragmentAdapter adapter;
    boolean isRefresh = true;
    private int page = 1;
    @BindView(R.id.loading)
    LoadingLayout loading;

    private List<GuideInfo> guideInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        // initView must run before getDynamic so the adapter exists when the response is applied.
        initView();
        getDynamic();
        onRefresh();
        return view;

    }

    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and the height of the header's
        // own content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        // The header takes 500 ms to close after refreshComplete; with pin-content off, the list
        // moves down with the header.
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);

        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Once the total is reached, load-more only shows a toast and ends the gesture;
                // otherwise the next page is requested.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    page++;
                    getDynamic();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page to 1 makes onSuccess clear the list and scroll back to the top.
                page = 1;
                isRefresh = true;
                getDynamic();
            }
        });
        mNewsLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // Example: first visible item 20, 10 visible, 30 in total gives 30 >= 30, so a
                // load-more starts while more pages remain.
                if (firstItem + visibleItem >= totalItem) {//滑动到最后一个
                    if (isRefresh) {
                        refreshPtr.autoLoadMore(false);
                    }
                }
            }
        });
    }

    private void getDynamic() {
        RequestParams requestParams = new RequestParams();
        // userId is sent only for an account with a non-empty id; otherwise the request goes
        // without it.
        if (AccountInfo.getInstance().loadAccount() != null && !Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        requestParams.addFormDataPart("curPage", page);
        requestParams.addFormDataPart("pageSize", 10);
        requestParams.addFormDataPart("typeFlag", "0");
        requestParams.addFormDataPart("placeType", "0");
        HttpRequestUtil.httpRequest(1, Api.getDynamic, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (page == 1) {
                    guideInfos.clear();
                }
                guideInfos.addAll(response.responseData.startkitTrackList);
                if (guideInfos.size() == 0) {
                    loading.setStatus(1);
                    loading.setEmptyText("");
                } else {
                    loading.setStatus(0);
                    // Example: total "25" with 10 per page gives 25 rows after page 3, and 25 >=
                    // 25 turns isRefresh false; a null total keeps paging on.
                    if (response.responseData.total != null && guideInfos.size() >= Integer.parseInt(response.responseData.total)) {
                        isRefresh = false;
                    } else {
                        isRefresh = true;
                    }
                    adapter.setGuideInfos(guideInfos);
                    adapter.notifyDataSetChanged();
                }
                if (page == 1) {
                    mNewsLv.smoothScrollToPosition(0, 0);
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onDynamicFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onDynamicFailed(msg);
            }
        });
    }

    private void onDynamicFailed(String msg) {
        // A failed load-more steps page back, so the same page is requested next time, while page
        // 1 stays 1. Example: page 3 fails, page returns to 2, and the next pull-up requests 3
        // again.
        if (page > 1) {
            page--;
        }
        refreshPtr.refreshComplete();
        ToastUtil.show(getActivity(), msg);
    }

    private void initView() {
        // Guarded because initView runs on every onCreateView, and EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mNewsLv.setDividerHeight(0);
        adapter = new DynamicFragmentAdapter(getActivity());
        mNewsLv.setAdapter(adapter);

    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only events typed "DynamicFragment" apply; autoRefresh starts the handler's
        // onRefreshBegin, which requests page 1.
        if (event.getType().equals("DynamicFragment")) {
            page = 1;
            refreshPtr.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the subscriber is dropped when the view goes
        // away.
        EventBus.getDefault().unregister(this);
    }
}
