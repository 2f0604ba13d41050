/*
 * Shows the user's total score and a paged log of score entries, 10 per request, with
 * pull-to-refresh and load-more. onCreate binds the views, sets up the adapter and refresh
 * listeners in initView, then loads page 1. Refresh clears scoreInfos and resets page before
 * fetching, and load-more increments page. Each success appends the page, shows totalScore, and
 * compares the server's totalCount with the number of held entries to decide whether more pages
 * exist. A failure rolls page back, redisplays what is held and shows the callback's message.
 */
package com.jalverio.partner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.MyScoreAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.MyScoreInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyScoreAdapter adapter;
    /**
     * Entries from every page loaded since the last refresh; the list is cleared only in
     * onRefresh.
     */
    private List<MyScoreInfo> scoreInfos = new ArrayList<MyScoreInfo>();
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Views must be bound before initView uses them.
        ButterKnife.bind(this);
        initView();
        getMyScore();
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        mTitleTv.setText("我的积分");
        adapter = new MyScoreAdapter(this);
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The list is cleared here rather than in the response handler, so onSuccess
                // always appends.
                scoreInfos.clear();
                getMyScore();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getMyScore();
            }
        });
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    private void getMyScore() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getMyScore, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // An empty or null totalScore is shown as "0".
                if (TextUtils.isEmpty(response.responseData.totalScore)) {
                    score.setText("0");
                } else {
                    score.setText(response.responseData.totalScore);
                }
                scoreInfos.addAll(response.responseData.userScoreLogList);
                // Load-more stays on until the number of held entries, written as text, equals
                // totalCount exactly. Example: with totalCount "23" and 20 entries held it stays
                // on; once page 3 adds 3 more, "23" equals "23" and it turns off.
                if (response.responseData.totalCount.equals("" + scoreInfos.size())) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                adapter.setScoreInfos(scoreInfos);
                adapter.notifyDataSetChanged();
                // The empty view is attached after a response, so it is not shown before any
                // result arrives.
                list.setEmptyView(nullView);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes load-more's increment so a retry asks for the same page.
                if (page > 1) {
                    page--;
                }
                // Re-sets the adapter with the entries already held. After a failed refresh that
                // list is empty, because onRefresh cleared it.
                adapter.setScoreInfos(scoreInfos);
                adapter.notifyDataSetChanged();
                list.setEmptyView(nullView);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
                // Shows the failure message passed to the callback.
                Toast.makeText(MyScoreActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
