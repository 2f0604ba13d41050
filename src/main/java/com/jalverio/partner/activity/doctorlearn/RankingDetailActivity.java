/*
 * Lists doctor rankings for one learning project. onCreate binds the views, reads the project id
 * and title from the intent, attaches an empty RankingDetailAdapter to the list, then calls
 * getDoctorRanking. That request's success callback hands the returned list to the adapter,
 * refreshes the list and registers the empty-state view. The back icon finishes the activity.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.RankingDetailAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorRankingInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：排行榜详情页
 */
public class RankingDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    private RankingDetailAdapter adapter;
    private String projectId;
    private List<DoctorRankingInfo> rankingInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_detail);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);

        // These extras are the ones LearnSurveyFragment puts on its intent. A missing extra reads
        // as null.
        projectId = getIntent().getStringExtra("projectId");

        // The adapter is attached before the request, so it already exists when the callback calls
        // setRankingInfos on it.
        adapter = new RankingDetailAdapter(this);
        listView.setAdapter(adapter);

        // The title is the month-plus-name text passed through from the project detail screen.
        mTitleTv.setText(getIntent().getStringExtra("title"));

        getDoctorRanking();
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    private void getDoctorRanking() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("projectId", projectId);
        // userId is sent only when an account id exists; projectId is always sent.
        if (CommonUtils.haveUserId()) {
            requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }

        HttpRequestUtil.httpRequest(1, Api.getDoctorRankingList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the empty starting list with the list from the response.
                rankingInfos = response.responseData.doctorRankingList;

                adapter.setRankingInfos(rankingInfos);
                // notifyDataSetChanged makes the ListView ask the adapter again for its rows after
                // the data was swapped.
                adapter.notifyDataSetChanged();
                // From here on, the ListView hides itself and shows nullView whenever the adapter
                // reports no rows. The view is only registered once the first successful response
                // arrives.
                listView.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
