/*
 * Shows a paged list of the current user's question entries, fetched ten per page from
 * Api.getHbAnswerList, with pull-to-refresh and load-more. onCreate binds the views, then initView
 * sets up the adapter, row-click routing and refresh listeners, and requests the first page.
 * pageNum and items are shared by the listeners and the request callback: refresh resets the page
 * to 1 and empties items, load-more advances the page, and each successful response appends its
 * rows to items. Tapping a row opens an answer screen or a detail screen depending on the row's
 * replyStatus, passing its topicId.
 */
package com.jalverio.partner.activity.interlocution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.MyInterlouctionAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicReplyExpert;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的问题
 */
public class MyInterlocutionActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.listView_myanswer)
    ListView listView_myanswer;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    /**
     * Created in initView before any request is sent, because every success callback calls
     * setItems on it.
     */
    MyInterlouctionAdapter adapter;
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;


    /**
     * Rows gathered across all loaded pages; a list position indexes straight into this list, so
     * onItemClick reads the tapped row from here.
     */
    private List<AskTopicReplyExpert> items = new ArrayList<>();
    /**
     * One-based page number sent as curPage; for example, after the first page and two load-mores
     * it is 3.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interlocution);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        adapter = new MyInterlouctionAdapter(activity);
        listView_myanswer.setAdapter(adapter);
        listView_myanswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // replyStatus "0" opens interlocutionAnswerActivity and "1" opens
                // QuestionDetailsActivity; any other value, including null, does nothing. Calling
                // equals on the literal keeps a null replyStatus from throwing.
                if("0".equals(items.get(position).replyStatus)){
                    //待回答的问题跳去回答问题的页面
                    intent.setClass(MyInterlocutionActivity.this,interlocutionAnswerActivity.class);
                    intent.putExtra("topicId",items.get(position).topicId);
                    startActivity(intent);
                }else if("1".equals(items.get(position).replyStatus)){
                    //已回答的问题跳去问题详情的页面
                    intent.setClass(MyInterlocutionActivity.this,QuestionDetailsActivity.class);
                    intent.putExtra("topicId",items.get(position).topicId);
                    startActivity(intent);
                }
            }
        });



        // Installs the refresh header, footer and listeners, then loads page 1 directly, since the
        // refresh listener is not called for the first load.
        onRefresh();
        getHbAnswerList();

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshPtr);

        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // Emptied before the request so page 1 replaces the old rows instead of being
                // appended after them; the notify clears the list on screen at once.
                items.clear();
                adapter.notifyDataSetChanged();
                getHbAnswerList();
            }
        });

        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum += 1;
                getHbAnswerList();
            }
        });

    }

    //我回答的问题表
    private void getHbAnswerList() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum+"");
        // The page size of 10 must match the threshold in onSuccess that decides whether more
        // pages exist.
        params.addFormDataPart("pageSize", 10+"");

        HttpRequestUtil.httpRequest(1, Api.getHbAnswerList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // A short page means there are no more rows, so load-more is turned off: 7 rows
                // disable it, while exactly 10 rows keep it on even if the next page comes back
                // empty.
                if (response.responseData.askTopicReplyExpertV1List.size() < 10) {
                    refreshPtr.setEnableLoadmore(false);
                } else {
                    refreshPtr.setEnableLoadmore(true);
                }
                items.addAll(response.responseData.askTopicReplyExpertV1List);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // Both are finished because the callback cannot tell whether a refresh or a
                // load-more started the request.
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();

                // From the first successful response on, the list shows nullView whenever the
                // adapter holds no rows.
                listView_myanswer.setEmptyView(nullView);


            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(activity, "" + msg);
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; for example, a failed page 3 leaves pageNum at 2, while page 1 stays 1.
                if (pageNum > 1) pageNum -= 1;
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure is only logged; unlike onDefeat, nothing is shown to the
                // user.
                Log.d("DEV","数据请求失败"+ "***" + msg);
                if (pageNum > 1) pageNum -= 1;
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();

            }
        });
    }

}
