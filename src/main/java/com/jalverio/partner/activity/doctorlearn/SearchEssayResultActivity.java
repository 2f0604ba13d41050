/*
 * Shows a paged list of articles that match a keyword from the intent, lets the user tick them one
 * by one or all at once, and sends the ticked ids to the project named by projectId. onCreate
 * binds the views, initView wires the adapter, the select-all row and the refresh and load-more
 * listeners, and then getArticlesList fetches page 1. Later pages come from load-more or from
 * scrolling to the end. The selection lives in the adapter's article map, which row clicks, the
 * select-all row and insertLearnContent all share. isAll and the counter texts are worked out
 * again from that map's size after each change.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.EssaySelectAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchEssayResultActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_all_iv)
    ImageView mAllIv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.m_all_ll)
    LinearLayout mAllLl;
    @BindView(R.id.show_keywords)
    TextView showKeywords;

    /**
     * The page to request, counted from 1. Load-more raises it, and a failed load of a later page
     * lowers it again.
     */
    private int page = 1;
    private String keyWord, projectId;
    /**
     * Matches the select-all icon and decides whether the next tap on the select-all row ticks or
     * unticks the loaded rows.
     */
    private boolean isAll = false;
    /**
     * Holds every loaded row across pages, in arrival order, and is handed to the adapter again
     * after each load.
     */
    private List<SearchInfo> articlesList = new ArrayList<>();
    private EssaySelectAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_essay_result);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to come before initView, which writes to the bound views at once.
        ButterKnife.bind(this);
        initView();
        getArticlesList();
    }

    private void initView() {
        keyWord = getIntent().getStringExtra("keyWord");
        projectId = getIntent().getStringExtra("projectId");
        showKeywords.setText("关于“" + keyWord + "”的搜索结果");
        mTitleTv.setText("搜索结果");
        mRightTv.setText("确定(0)");
        mRightTv.setVisibility(View.VISIBLE);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a response brings a full page of 10 rows.
        refreshLayout.setEnableLoadmore(false);
        adapter = new EssaySelectAdapter(this);
        adapter.setListener(new EssaySelectAdapter.OnClickedListener() {
            @Override
            public void onClicked() {
                // Rows count as all selected when the map holds as many ids as there are loaded
                // rows, e.g. 10 ticked out of 10 loaded sets isAll.
                if (adapter.getArticleHashMap().size() == articlesList.size()) {
                    isAll = true;
                    mAllIv.setImageResource(R.drawable.company_check_true);
                } else {
                    isAll = false;
                    mAllIv.setImageResource(R.drawable.company_check_false);
                }
                numberTv.setText("全选 (已选" + adapter.getArticleHashMap().size() + "条)");
                mRightTv.setText("确定(" + adapter.getArticleHashMap().size() + ")");

            }
        });
        mAllLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAll) {
                    // Unticking removes the loaded rows' ids one at a time.
                    for (int i = 0; i < articlesList.size(); i++) {
                        adapter.getArticleHashMap().remove(articlesList.get(i).articleId);
                    }
                    isAll = false;
                    mAllIv.setImageResource(R.drawable.company_check_false);
                } else {
                    isAll = true;
                    // Ticking puts each loaded id with true, so an id that is already ticked is
                    // simply overwritten.
                    for (int i = 0; i < articlesList.size(); i++) {
                        adapter.getArticleHashMap().put(articlesList.get(i).articleId, true);
                    }
                    mAllIv.setImageResource(R.drawable.company_check_true);
                }
                // The list is redrawn so that every row's checkbox matches the changed map.
                adapter.notifyDataSetChanged();
                numberTv.setText("全选 (已选" + adapter.getArticleHashMap().size() + "条)");
                mRightTv.setText("确定(" + adapter.getArticleHashMap().size() + ")");
            }
        });
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getArticlesList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getArticlesList();
            }
        });

        // Load the next page automatically once the end of the list is reached
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last row is on screen, e.g. first 5 plus 5 visible out of 10 in
                // total. The isEnableLoadmore check stops it from loading again after a short last
                // page.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                insertLearnContent();
                break;
        }
    }

    private void insertLearnContent() {
        String articleIdStr = "";
        // Joins the map's keys with dashes in the map's iteration order, e.g. ids 12 and 34 give
        // "12-34-", which the next step trims to "12-34".
        for (Map.Entry<String, Boolean> entry : adapter.getArticleHashMap().entrySet()) {
            articleIdStr = articleIdStr + entry.getKey() + "-";
        }
        if (!TextUtils.isEmpty(articleIdStr)) {
            articleIdStr = articleIdStr.substring(0, articleIdStr.length() - 1);
        } else {
            // With nothing selected, the screen closes without sending a request.
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("articleIdStr", articleIdStr);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.insertLearnContent, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Two refresh events go out on EventBus, one for each tag, before result code 200
                // is set for the caller.
                EventBus.getDefault().post(new RefreshEvent("PlanRefresh"));
                EventBus.getDefault().post(new RefreshEvent("PlanContentRefresh"));
                ToastUtil.show(SearchEssayResultActivity.this, response.message);
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(SearchEssayResultActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SearchEssayResultActivity.this, code + "", msg);
            }
        });
    }

    private void onArticlesListFailed(String code, String msg) {
        // A failed later page steps the counter back, e.g. page 3 failing returns it to 2 so the
        // next load-more asks for 3 again. Page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        // Both indicators are stopped because the failed load may have come from either a refresh
        // or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        CommonUtils.onFailure(SearchEssayResultActivity.this, code, msg);
    }

    private void getArticlesList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("keyWord", keyWord);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.articleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    articlesList.clear();
                }
                // A page shorter than the pageSize of 10 is taken as the last one, e.g. 7 rows
                // turns load-more off.
                if (response.responseData.articlesList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                articlesList.addAll(response.responseData.articlesList);
                adapter.setSearchInfos(articlesList);
                adapter.notifyDataSetChanged();
                // The icon and isAll are recomputed here against the loaded rows.
                if (adapter.getArticleHashMap().size() == articlesList.size()) {
                    isAll = true;
                    mAllIv.setImageResource(R.drawable.company_check_true);
                } else {
                    isAll = false;
                    mAllIv.setImageResource(R.drawable.company_check_false);
                }
                numberTv.setText("全选 (已选" + adapter.getArticleHashMap().size() + "条)");
                // The empty placeholder is attached only after a successful load, so it shows when
                // that result leaves the list empty.
                listView.setEmptyView(nullView);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onArticlesListFailed(errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onArticlesListFailed(code + "", msg);
            }
        });
    }
}
