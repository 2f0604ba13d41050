/*
 * One tab page that lists the articles of a single label, with paging, pull-to-refresh and a
 * select-all toggle. getIntance stores the label id in the arguments, onCreate reads it back, and
 * onCreateView binds the views, sets up listeners and loads page 1. Selection lives in the
 * adapter's article map. Single checks come back through the adapter's listener, while the
 * select-all row edits that map directly and posts a LearnSelectEvent per article so the hosting
 * activity's tally stays in step. Each load either replaces or extends the list, then recomputes
 * the select-all state and count label.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.EssaySelectAdapter;
import com.jalverio.partner.model.LearnSelectEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EssaySelectFragment extends Fragment {

    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.m_all_iv)
    ImageView mAllIv;
    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.m_all_ll)
    LinearLayout mAllLl;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private String labelId;
    /**
     * One-based page number; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int page = 1;
    /**
     * True when every loaded article is checked; it decides whether tapping the select-all row
     * clears or fills the selection.
     */
    private boolean isAll = false;

    private List<SearchInfo> articlesList = new ArrayList<>();
    private EssaySelectAdapter adapter;

    /**
     * The label id goes into the arguments bundle, which is read back in onCreate.
     */
    public static EssaySelectFragment getIntance(String id) {
        EssaySelectFragment sf = new EssaySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            labelId=getArguments().getString("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_essay_select, null);
        ButterKnife.bind(this, view);
        initView();
        getArticlesList();
        return view;
    }

    private void initView() {

        listView.setFocusable(false);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off and is turned on only after a request returns a full page of 10.
        refreshLayout.setEnableLoadmore(false);

        adapter = new EssaySelectAdapter(getActivity());
        adapter.setListener(new EssaySelectAdapter.OnClickedListener() {
            @Override
            public void onClicked() {
                // Only counts are compared. Example: 10 loaded and 10 checked shows all selected;
                // after page 2 adds 10 more, 10 of 20 clears the flag.
                if (adapter.getArticleHashMap().size()==articlesList.size()) {
                    isAll = true;
                    mAllIv.setImageResource(R.drawable.company_check_true);
                } else {
                    isAll = false;
                    mAllIv.setImageResource(R.drawable.company_check_false);
                }


                numberTv.setText("全选 (已选" + adapter.getArticleHashMap().size() + "条" + ")");
            }
        });
        mAllLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking removes every loaded article from the adapter's map and posts
                // "delete" for each. Checking posts "add" even for articles already checked, and
                // the activity's map keys absorb the duplicates.
                if (isAll) {
                    for (int i=0;i<articlesList.size();i++){
                        adapter.getArticleHashMap().remove(articlesList.get(i).articleId);
                        EventBus.getDefault().post(new LearnSelectEvent("delete",articlesList.get(i).articleId));
                    }
                    isAll = false;
                    mAllIv.setImageResource(R.drawable.company_check_false);
                } else {
                    isAll = true;
                    for (int i=0;i<articlesList.size();i++){
                        adapter.getArticleHashMap().put(articlesList.get(i).articleId,true);
                        EventBus.getDefault().post(new LearnSelectEvent("add",articlesList.get(i).articleId));
                    }
                    mAllIv.setImageResource(R.drawable.company_check_true);
                }
                // The rows are redrawn so each checkbox matches the map just edited.
                adapter.notifyDataSetChanged();
                numberTv.setText("全选 (已选" + adapter.getArticleHashMap().size() + "条" + ")");
            }
        });
        listView.setAdapter(adapter);

        //注册监听
        scrollView.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {

            }

            @Override
            public void onLoadMore() {
                // Reaching the bottom of the scroll view loads more only when load-more is
                // enabled, that is, after a full page has arrived.
                if (refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, so onSuccess clears the list before adding the
                // new results.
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
    }

    //获取文章list数据
    private void getArticlesList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", labelId);
        // pageSize 10 must match the < 10 test in onSuccess that decides whether more pages exist.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10); //每页的数量
        HttpRequestUtil.httpRequest(1, Api.articleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // Page 1 clears the list so a refresh replaces the rows instead of appending to
                // them.
                if (page == 1) {
                    articlesList.clear();
                }
                // Example: 7 items mean this is the last page and load-more goes off; exactly 10
                // turn it on, even if the next page comes back empty.
                if (response.responseData.articlesList.size() < 10) {

                    refreshLayout.setEnableLoadmore(false);
                } else {

                    refreshLayout.setEnableLoadmore(true);
                }
                articlesList.addAll(response.responseData.articlesList);
                adapter.setSearchInfos(articlesList);
                adapter.notifyDataSetChanged();

                // Recomputed after every load because new rows can break an all-selected state or
                // complete one.
                if (adapter.getArticleHashMap().size()==articlesList.size()) {
                    isAll = true;
                    mAllIv.setImageResource(R.drawable.company_check_true);
                } else {
                    isAll = false;
                    mAllIv.setImageResource(R.drawable.company_check_false);
                }

                numberTv.setText("全选 (已选" + adapter.getArticleHashMap().size() + "条" + ")");
                // The list shows nullView in place of the rows whenever the adapter is empty.
                listView.setEmptyView(nullView);
                // Both finish calls run because either a refresh or a load-more may be in
                // progress.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes the increment from onLoadmore so the next attempt asks for the same page;
                // page 1 is never lowered. This callback shows no message, unlike onDefeat.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });

    }

}
