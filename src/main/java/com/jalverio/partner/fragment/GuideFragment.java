/*
 * 导购 tab with two lists sharing one ListView: contents a partner can recommend (guides, in
 * guideAdapter) and contents already shared (shares, in hasAdapter). showTab records the chosen
 * tab in showShared, styles the two tab labels, swaps the adapter and calls request. request
 * fetches the matching list and refills it. Row taps and share buttons both go through openDetail.
 * For a shared item it also passes the startId, so the detail screen treats it as a repeat share.
 */
package com.jalverio.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.RecommendDetailActivity;
import com.jalverio.partner.adapter.GuideAdapter;
import com.jalverio.partner.adapter.HasRecommendAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HasStartkitInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.StartkitInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 导购 tab of the main screen: the contents a partner can recommend (推荐内容) and the ones already
 * shared (已推荐). A row or its share button opens RecommendDetailActivity, which shares it; a
 * shared one is shared again there.
 */
public class GuideFragment extends Fragment {
    private TextView mGuideTv, mHasTv;
    private ListView mGuideLv;
    private GuideAdapter guideAdapter;
    private HasRecommendAdapter hasAdapter;
    private final List<StartkitInfo> guides = new ArrayList<>();
    private final List<HasStartkitInfo> shares = new ArrayList<>();
    /**
     * showShared is the one flag that tells the row-click handler which list's positions the
     * ListView is showing.
     */
    private boolean showShared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, null);
        ((TextView) view.findViewById(R.id.m_title_tv)).setText("导购");
        mGuideTv = (TextView) view.findViewById(R.id.m_guide_tv);
        mHasTv = (TextView) view.findViewById(R.id.m_has_tv);
        mGuideLv = (ListView) view.findViewById(R.id.m_guide_lv);
        // null_view is used by both tabs, because swapping adapters keeps the ListView's empty
        // view.
        mGuideLv.setEmptyView(view.findViewById(R.id.null_view));
        guideAdapter = new GuideAdapter(getActivity());
        guideAdapter.setStartkitInfos(guides);
        guideAdapter.setListener(new GuideAdapter.ShareRecommendListener() {
            @Override
            public void shareRecommend(int position) {
                openDetail(guides.get(position).shareId, null);
            }
        });
        hasAdapter = new HasRecommendAdapter(getActivity());
        hasAdapter.setStartkitInfos(shares);
        hasAdapter.setListener(new HasRecommendAdapter.ShareRecommendListener() {
            @Override
            public void shareRecommend(int position) {
                HasStartkitInfo info = shares.get(position);
                // A missing startkitShare still passes "" rather than null. That keeps the item on
                // the repeat-share path in openDetail.
                openDetail(info.shareId, info.startkitShare == null ? "" : info.startkitShare.startId);
            }
        });
        mGuideLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The row click uses showShared to pick the list, because the ListView position
                // refers to whichever adapter is set.
                if (showShared) {
                    HasStartkitInfo info = shares.get(position);
                    openDetail(info.shareId, info.startkitShare == null ? "" : info.startkitShare.startId);
                } else {
                    openDetail(guides.get(position).shareId, null);
                }
            }
        });
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(v.getId() == R.id.m_has_tv);
            }
        };
        mGuideTv.setOnClickListener(tabListener);
        mHasTv.setOnClickListener(tabListener);
        // The fragment opens on the 推荐内容 tab, and this call also makes the first request.
        showTab(false);
        return view;
    }

    private void showTab(boolean shared) {
        showShared = shared;
        mGuideTv.setSelected(!shared);
        mHasTv.setSelected(shared);
        // The selected tab's text gets 0xff2a8ef0 and the other gets 0xff666666. Both labels are
        // always set, so neither keeps the colour of the previous selection.
        mGuideTv.setTextColor(shared ? 0xff666666 : 0xff2a8ef0);
        mHasTv.setTextColor(shared ? 0xff2a8ef0 : 0xff666666);
        // The adapter is swapped before the request, so the old data of that tab shows until the
        // response refills it.
        mGuideLv.setAdapter(shared ? hasAdapter : guideAdapter);
        // Each tab switch fetches the list again, even when switching back to a tab that already
        // has data.
        request();
    }

    /**
     * startId is given for a content shared before: RecommendDetailActivity then shares it again.
     */
    private void openDetail(String shareId, String startId) {
        Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
        intent.putExtra("shareId", shareId);
        // A null startId means a new share. Any non-null value, including "", adds startId and
        // again=true.
        if (startId != null) {
            intent.putExtra("startId", startId);
            intent.putExtra("again", true);
        }
        startActivity(intent);
    }

    private void request() {
        // The tab is captured at request time. A response that arrives after the user switches
        // tabs still fills the list it was requested for.
        final boolean shared = showShared;
        RequestParams params = new RequestParams();
        // A guest sends an empty userId.
        params.addFormDataPart("userId", CommonUtils.haveUserId() ? AccountInfo.getInstance().loadAccount().userId : "");
        params.addFormDataPart("curPage", 1);
        // Only the first page of up to 50 items is loaded, with no paging.
        params.addFormDataPart("pageSize", 50);
        // The shared tab requests getStartkitList and reads startkitList, while the guide tab
        // requests getStartkitShareList and reads startkitShareList.
        HttpRequestUtil.httpRequest(1, shared ? Api.getStartkitList : Api.getStartkitShareList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (shared) {
                    // The list is cleared before filling, so a null list from the server leaves
                    // that tab empty instead of stale.
                    shares.clear();
                    if (response.responseData.startkitList != null) {
                        shares.addAll(response.responseData.startkitList);
                    }
                    hasAdapter.notifyDataSetChanged();
                } else {
                    guides.clear();
                    if (response.responseData.startkitShareList != null) {
                        guides.addAll(response.responseData.startkitShareList);
                    }
                    guideAdapter.notifyDataSetChanged();
                }
            }

            // onFailure is silent here. Only onDefeat is reported, through CommonUtils.onFailure.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }
}
