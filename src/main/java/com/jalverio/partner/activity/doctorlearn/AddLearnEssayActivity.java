/*
 * Lists the content items of one learning project ten per page and leads on to the doctor step,
 * carrying projectId forward. Loading follows the same pattern as the doctor list: refresh resets
 * page to 1, load-more increments it, and results are appended or replace the list. getList also
 * remembers the page each request was sent for and ignores any response or failure that arrives
 * after page has changed. Besides a return from EssaySelectActivity with result 200, an EventBus
 * RefreshEvent of type "PlanContentRefresh" also reloads from page 1.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.LearnEssayAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LearnContentInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 创建学习计划--选择内容
 */
public class AddLearnEssayActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String projectId;

    private LearnEssayAdapter adapter;

    private int page = 1;

    private List<LearnContentInfo> learnContentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_essay);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Registering lets the @Subscribe method receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        getList();
    }

    private void initView() {
        projectId = getIntent().getStringExtra("projectId");
        mTitleTv.setText("选择内容");
        adapter = new LearnEssayAdapter(this);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a response brings back a full page of 10.
        refreshLayout.setEnableLoadmore(false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                //滑到最后一项并且允许加载更多时，自动加载
                if ((firstItem + visibleItem) >= totalItem && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getList();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_select_tv, R.id.m_next_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_select_tv:
                intent.setClass(this, EssaySelectActivity.class);
                intent.putExtra("projectId", projectId);
                startActivityForResult(intent, 100);
                break;
            case R.id.m_next_btn:
                // The next step passes the same projectId to AddLearnDoctorActivity and does not
                // wait for a result.
                intent.setClass(this, AddLearnDoctorActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 from the selection screen reloads from page 1; other results are
        // ignored.
        if (requestCode == 100 && resultCode == 200) {
            page = 1;
            getList();
        }
    }

    private void getList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        // Records the page this request was sent for. Example: load-more sets page to 2, then a
        // refresh sets it to 1 before page 2 returns; the page-2 reply sees 2 != 1 and is dropped,
        // so it is not appended to the refreshed list.
        final int requestPage = page;
        HttpRequestUtil.httpRequest(1, Api.getLearnProjectArticleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (requestPage != page) {
                    return;
                }
                if (requestPage == 1) {
                    learnContentList.clear();
                }
                // Fewer than 10 rows means this is the last page, so load-more is turned off; a
                // full page turns it on.
                if (response.responseData.learnContentList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                learnContentList.addAll(response.responseData.learnContentList);
                adapter.setLearnContentList(learnContentList);
                adapter.notifyDataSetChanged();
                // nullView replaces the list whenever the adapter has no rows.
                listView.setEmptyView(nullView);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure callbacks share onListFailed; neither reports the error to the
                // user.
                onListFailed(requestPage);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onListFailed(requestPage);
            }
        });
    }

    private void onListFailed(int requestPage) {
        // A failure from a superseded request must not roll back the page that belongs to a newer
        // request.
        if (requestPage != page) {
            return;
        }
        // Lowering page makes the next load-more ask for the same page again; page 1 is never
        // lowered.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Subscribe
    public void RefreshLayout(RefreshEvent event) {
        if (event.getType().equals("PlanContentRefresh")) {
            page = 1;
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
