/*
 * Shows a paged list of company QR entries for the provider id passed in the intent, with
 * pull-to-refresh and load-more. onCreate binds the views and calls initView, which reads
 * providerId and wires the refresh listeners. The first page is fetched only when providerId is
 * non-empty. getEmployees posts providerId, curPage and a page size of 10 to Api.getProviderQR and
 * appends each page to items, which both listeners share. isRefresh works as a "more pages
 * expected" flag. Tapping the empty view opens AddEmployeesActivity for the same provider.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalverio.partner.adapter.CompanyZxingAdapter;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 *         公司管理-公司二维码
 */

public class CompanyZxingActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_zxing_lv)
    ListView zxingLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Read from the "providerId" intent extra. When it is null or empty, nothing is fetched at
     * start and the empty-view click only shows a toast.
     */
    String providerId;
    private CompanyZxingAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_zxing);
        ButterKnife.bind(this);
        // initView must run before the check below because it is what sets providerId.
        initView();
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        if(!TextUtils.isEmpty(providerId)){
            getEmployees();
        }
    }

    private void initView(){
        providerId=getIntent().getStringExtra("providerId");
        mTitle.setText("公司二维码");
        adapter=new CompanyZxingAdapter(this);
        zxingLv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over at page 1, drops the accumulated items and re-enables
                // load-more.
                pageNum = 1;
                items.clear();
                isRefresh=true;
                getEmployees();
                // The refresh animation ends after a fixed 2000 ms delay, whether or not the
                // request has answered by then.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isRefresh is false once a short page has arrived, so load-more only shows a
                // toast and stops.
                if (!isRefresh) {
                    ToastUtil.show(CompanyZxingActivity.this, "没有更多数据了");
                    refreshlayout.finishLoadmore();
                } else{
                    // Example: page 1 returned 10 rows, so curPage 2 is requested. If it returns 4
                    // rows, isRefresh turns false and the next load-more sends no request.
                    pageNum++;
                    getEmployees();
                    refreshlayout.finishLoadmore(2000);
                }
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.null_view})
    public void onViewClicked(View view) {
        // The intent is used only by the empty-view branch.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.null_view:
                if(TextUtils.isEmpty(providerId)){
                    ToastUtil.show(CompanyZxingActivity.this,"暂无公司");
                    return;
                }
                intent.setClass(CompanyZxingActivity.this,AddEmployeesActivity.class);
                intent.putExtra("providerId",providerId);
                startActivityForResult(intent,200);
                break;
        }
    }

    /**
     * pageNum is the 1-based page to request. isRefresh stays true while full pages keep arriving.
     */
    int pageNum=1;
    boolean isRefresh=true;
    private ArrayList<ProfitInfo> items = new ArrayList<>();

    /**
     * Fetches page pageNum and appends its rows to items, then hands the whole list to the
     * adapter.
     */
    private void getEmployees(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId",providerId);
        params.addFormDataPart("curPage", pageNum);
        // This page size must match the 10 used in the short-page check in onSuccess.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest( 1, Api.getProviderQR, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // a page shorter than the page size means there is nothing more to load
                if(response.responseData.provicerContactList.size()<10){
                    isRefresh=false;
                }
                // Rows are appended, so a refresh has to clear items first or the list would hold
                // duplicates.
                items.addAll(response.responseData.provicerContactList);
                adapter.setArrayList(items);
                adapter.notifyDataSetChanged();
                // The ListView shows nullView only while the adapter has no rows.
                zxingLv.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes the load-more increment so the next attempt asks for the same page again.
                // Page 1 is never decremented.
                if (pageNum > 1) pageNum--;
                ToastUtil.show(CompanyZxingActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) pageNum--;
                ToastUtil.show(CompanyZxingActivity.this, msg);
            }
        });
    }

}
