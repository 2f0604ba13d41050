/*
 * Shows a paged list of learning content for one project, with a count label, pull-to-refresh,
 * load-more and tap-to-open. Unless status is "1", it also offers swipe-to-delete and a bar for
 * adding content. getInstance passes projectId and status as arguments, and onCreate reads them
 * back. onCreateView binds the views, registers for events, sets up listeners in initView and
 * loads page 1 through getList. Refresh, returning from the select screen, a delete and a
 * "PlanContentRefresh" event all reset page to 1 before calling getList; load-more increments
 * page, and a failed load steps it back.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.partner.R;
import com.jalverio.partner.adapter.LearnEssayAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.MySwipMenuLv;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LearnContentInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LearnContentFragment extends Fragment {


    @BindView(R.id.listView)
    MySwipMenuLv listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_show_ll)
    LinearLayout mShowLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.number)
    TextView number;

    private String projectId;
    /**
     * Server page number, starting at 1; getList sends it as curPage, and onSuccess uses it to
     * choose between replacing and appending.
     */
    private int page = 1;
    private String status;                                                   /*为"1"时隐藏添加资源栏且不能侧滑删除*/
    /**
     * Backing list handed to the adapter; the click handlers index it by list position, so it must
     * stay in the same order as the adapter rows.
     */
    private List<LearnContentInfo> learnContentList = new ArrayList<>();
    private LearnEssayAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, projectId and status stay null, and a null status takes the editable
        // branch in initView.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            status = getArguments().getString("status");
        }
    }

    /**
     * Passes the project id and status through the arguments Bundle so onCreate can read them
     * back.
     */
    public static LearnContentFragment getInstance(String id, String status) {

        LearnContentFragment contentFragment = new LearnContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", id);
        bundle.putString("status", status);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @OnClick({R.id.m_select_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_select_tv:
                intent.setClass(getActivity(), EssaySelectActivity.class);
                intent.putExtra("projectId", projectId);
                // Request code 100 is matched in onActivityResult, where result code 200 triggers
                // a reload from page 1.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_main, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        initView();
        getList();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off; onSuccess turns it on only after a page comes back full.
        refreshLayout.setEnableLoadmore(false);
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
                // If this request fails, onListFailed steps page back so the next attempt asks for
                // the same page.
                page++;
                getList();
            }
        });
        adapter = new LearnEssayAdapter(getActivity());
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(status) && status.equals("1")) {
            mShowLl.setVisibility(View.GONE);
        } else {
            mShowLl.setVisibility(View.VISIBLE);
            listView.setNestedpParent((ViewGroup) getActivity().findViewById(R.id.viewPager));
            // One menu item instance is built here and added to every swipe menu the creator
            // produces.
            SwipeMenuItem item = new SwipeMenuItem(getActivity());
            item.setWidth(Utils.dip2px(getActivity(), 80));
            item.setTitle("删除");
            item.setTitleSize(14);
            item.setTitleColor(Color.WHITE);
            item.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
            listView.setMenuCreator(new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    menu.addMenuItem(item);
                }
            });
            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            // Index 0 is the only item added, the delete action, so this removes
                            // the row's article on the server.
                            deleteContent(learnContentList.get(position).articleId);
                            break;
                    }
                    return false;
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EssayDetailActivity.class);
                intent.putExtra("articleId", learnContentList.get(position).articleId);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // True when the last visible row is the last row. For example, firstItem 5 plus
                // visibleItem 6 is 11, which meets totalItem 11. It also holds for an empty list
                // (0 + 0 >= 0). The isEnableLoadmore check keeps these frequent scroll callbacks
                // from starting loads while load-more is off.
                if (firstItem + visibleItem >= totalItem) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });

    }

    /**
     * Requests one page of 10 items for projectId and the logged-in user at the current page; the
     * callback either replaces or extends learnContentList.
     */
    private void getList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);                 /*项目id*/
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);                        /*当前页码*/
        params.addFormDataPart("pageSize", 10);                         /*每页数量*/
        HttpRequestUtil.httpRequest(1, Api.getLearnProjectArticleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page-1 result replaces the list, so refreshes and reloads do not duplicate
                // rows.
                if (page == 1) {
                    learnContentList.clear();
                }
                // Fewer than 10 rows means there is no further page, so 7 rows disables load-more.
                // Exactly 10 rows keeps it on, and the next page disables it if it returns fewer.
                if (response.responseData.learnContentList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                learnContentList.addAll(response.responseData.learnContentList);
                adapter.setLearnContentList(learnContentList);
                adapter.notifyDataSetChanged();
                // The empty view is attached only once a response arrives, and it shows when the
                // combined list has no rows.
                listView.setEmptyView(nullView);
                // Both are finished because the same callback serves refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // sumCount is the server's total, not the number of rows loaded so far.
                number.setText("资源(" + response.responseData.sumCount + "个)");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onListFailed();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onListFailed();
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    private void onListFailed() {
        // Page 1 is never decremented, so a failed refresh retries page 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 200) {
            page = 1;
            getList();
        }
    }

    private void deleteContent(String articleIdStr) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("articleIdStr", articleIdStr);
        // userId is added only when CommonUtils reports that one exists.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.deleteLearnContent, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), response.message);
                // Notifies other subscribers with "PlanRefresh". This fragment reacts only to
                // "PlanContentRefresh", so it reloads once, through the getList call below.
                EventBus.getDefault().post(new RefreshEvent("PlanRefresh"));
                page = 1;
                getList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    @Subscribe
    public void RefreshLayout(RefreshEvent event) {
        if (event.getType().equals("PlanContentRefresh")) {
            page = 1;
            getList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
