/*
 * An activity that lists the user's learning plans in pages of 10, with pull-to-refresh, load-more
 * and a floating month header above the list. onCreate binds views, sets up the list and fetches
 * page 1 through getLearnProjectList, which every reload path goes through. The page counter is
 * shared: refresh, a PlanRefresh event and a new intent reset it to 1, and load-more raises it.
 * The activity subscribes to EventBus in onCreate and unsubscribes in onDestroy, so events such as
 * the one LearnDoctorFragment posts after a delete reach onRefrsh.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalverio.partner.adapter.LearnPlanAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProjectListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LearnPlanActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.time)
    TextView time;
    /**
     * 1-based number of the page last requested; lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * All plans loaded so far; indexes from the scroll listener point into this list.
     */
    private List<ProjectListInfo> projectListInfos = new ArrayList<>();
    private LearnPlanAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_plan);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Registration lasts until onDestroy, so onRefrsh can run even while the activity is in
        // the background.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        getLearnProjectList();
    }

    private void initView() {
        mTitleTv.setText("学习计划");
        mRightTv.setText("新建计划");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        adapter = new LearnPlanAdapter(this);

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a full page has arrived.
        refreshLayout.setEnableLoadmore(false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // Child 0 is the topmost visible row, and firstItem is its index in
                // projectListInfos.
                View subView = absListView.getChildAt(0);
                if (subView != null) {
                    time.setVisibility(View.VISIBLE);
                    time.setText(projectListInfos.get(firstItem).projectMonth);
                    // The header's own height is the point at which the first row's bottom starts
                    // to push it.
                    final int subViewTop = time.getHeight();
                    final int subViewBottom = subView.getBottom();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) time.getLayoutParams();
                    if (subViewBottom < subViewTop) {// 第一项即将移出时，把悬浮的月份标题向上推
                        // Example: header height 40 and row bottom 25 give a margin of -15, so the
                        // header moves up 15 pixels as the next month's row comes in.
                        final float shadowHeight = subViewBottom - subViewTop;
                        layoutParams.topMargin = (int) shadowHeight;
                        time.setLayoutParams(layoutParams);
                    } else {
                        time.setText(projectListInfos.get(firstItem).projectMonth);
                        layoutParams.topMargin = 0; // 恢复  当 里面的child移走之后 后置0，这样在下一次可以完全显示
                        time.setLayoutParams(layoutParams);
                    }
                } else {
                    // With no rows on screen, as with an empty list, the header is hidden.
                    time.setVisibility(View.GONE);
                }
                // When the last row is visible and load-more is enabled after a full page, the
                // next page is requested.
                if (firstItem + visibleItem >= totalItem && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getLearnProjectList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so the next page is fetched; a failure lowers it
                // again.
                page++;
                getLearnProjectList();
            }
        });
    }

    /**
     * Back closes the screen; the right title text and the add view both open the new-plan screen.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.add})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
            case R.id.add:
                intent.setClass(this, AddLearnPlanActivity.class);
                // No result is read back here; the list reloads through a PlanRefresh event or
                // onNewIntent.
                startActivity(intent);
                break;
        }
    }

    private void getLearnProjectList() {
        RequestParams params = new RequestParams();
        // Unlike the doctor list, userId is always sent, read from the stored account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getLearnProjectList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1)
                    projectListInfos.clear();
                // A page with fewer than 10 plans is treated as the last, so load-more is turned
                // off.
                if (response.responseData.learnProjectList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                projectListInfos.addAll(response.responseData.learnProjectList);
                adapter.setListInfos(projectListInfos);
                adapter.notifyDataSetChanged();
                listView.setEmptyView(nullView);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Failures show no message here; they only roll the page back and stop the
                // spinners.
                if (page > 1)
                    page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String message) {
                if (page > 1)
                    page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Runs for every RefreshEvent posted on the default bus, but acts only on the "PlanRefresh"
     * type.
     */
    @Subscribe
    public void onRefrsh(RefreshEvent event) {
        if (event.getType().equals("PlanRefresh")) {
            page = 1;
            getLearnProjectList();
        }
    }

    /**
     * When the activity receives a new intent instead of being created again, the list is reloaded
     * from page 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        page = 1;
        getLearnProjectList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
