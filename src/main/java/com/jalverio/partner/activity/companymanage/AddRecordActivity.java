/*
 * Shows a paged list of invitation records for the logged-in account and lets the user re-invite
 * an entry or open the add-partner screen. onCreate binds views, initView sets up the title,
 * pull-to-refresh, scroll-triggered load-more and the adapter, and then requestRecord fetches page
 * pageNum from Api.getAddRecord. pageNum, isRefresh and items are shared by the refresh listeners,
 * the EventBus handler, the re-invite callback and the request callbacks. Every path that restarts
 * from the top sets pageNum to 1 and isRefresh to true before calling requestRecord. The "flag"
 * intent extra is read in initView and sent with both the list request and the invitation request.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalverio.partner.activity.patient.AddPharmaceuticalActivity;
import com.jalverio.partner.adapter.RecordAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.OnStatusListenner;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加纪录界面
 * */
public class AddRecordActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_record_lv)
    ListView mRecordLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    RecordAdapter recordAdapter;
    /**
     * One-based page sent as curPage. Load-more raises it, and a failed request lowers it again.
     */
    int pageNum = 1;
    //是否还有更多数据
    boolean isRefresh = true;
    //记录列表数据
    List<DoctorInfo> items = new ArrayList<>();
    /**
     * Read from the launching intent's "flag" extra in initView and sent unchanged with every
     * request; it is null if the caller set no such extra.
     */
    private String flag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        // Called after initView because the response handler uses recordAdapter and the listeners
        // set up there.
        requestRecord();
    }

    private void initView() {
        mTitleTv.setText("添加纪录");
        mRightTv.setText("添加伙伴");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        flag = getIntent().getStringExtra("flag");
        // Registered here and unregistered in onDestroy, so onRefresh receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        //下拉刷新，上拉加载
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts disabled and is enabled only when a response returns a full page of 20
        // items.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                requestRecord();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isRefresh is false once a response had fewer than 20 items, so a "no more data"
                // toast is shown instead of requesting another page.
                if (!isRefresh) {
                    ToastUtil.show(AddRecordActivity.this, "没有数据了!");
                } else {
                    pageNum++;
                    requestRecord();
                }
            }
        });
        mRecordLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the last row is visible, the first visible index plus the visible count
                // reaches the total, and a load-more starts automatically if it is enabled.
                // Example: 20 rows, first visible 12, 8 visible gives 20 >= 20.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });
        recordAdapter = new RecordAdapter(this);
        recordAdapter.setOnStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, int position) {
                final ConfirmDialog dialog = new ConfirmDialog(AddRecordActivity.this);
                // position indexes items, the same list handed to the adapter through setItems, so
                // the name shown matches the tapped row.
                dialog.setMessage("是否再次邀请 " + items.get(position).name + "?");
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestInvitation(position);
                    }
                });
                dialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        mRecordLv.setAdapter(recordAdapter);
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                intent.setClass(this, AddPharmaceuticalActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only RefreshEvent types "DoctorChange" and "changePharmaceutical" reload from page 1, and
     * other types are ignored. getType() must return non-null, or equals throws.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("DoctorChange") || event.getType().equals("changePharmaceutical")) {
            pageNum = 1;
            isRefresh = true;
            requestRecord();
        }
    }

    /**
     * 再次邀请
     */

    private void requestInvitation(int position) {
        // Resends the record's own fields together with flag to Api.doInvitationUser. On success
        // the list reloads from page 1 and the invite dialog is shown; on either failure callback
        // the error is only reported.
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", items.get(position).name);
        params.addFormDataPart("mobile", items.get(position).mobile);
        params.addFormDataPart("addCount", items.get(position).addCount);
        if (!TextUtils.isEmpty(items.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", items.get(position).addLastTime);
        }
        params.addFormDataPart("invitationName", items.get(position).invitationName);
        params.addFormDataPart("sCode", items.get(position).sCode);
        params.addFormDataPart("flag", flag);
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                pageNum = 1;
                isRefresh = true;
                requestRecord();
                InviteDialog inviteDialog = new InviteDialog(AddRecordActivity.this);
                inviteDialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddRecordActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddRecordActivity.this, code + "", msg);
            }
        });
    }

    private void requestRecord() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("flag", flag);
        params.addFormDataPart("inviterUid", AccountInfo.getInstance().loadAccount().userId);
        // pageSize 20 matches the threshold used in onSuccess to detect the last page.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "20");
        HttpRequestUtil.httpRequest(1, Api.getAddRecord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page-1 response replaces the list, so a pull-to-refresh or event reload never
                // appends duplicates, while later pages append.
                if (pageNum == 1) {
                    items.clear();
                }
                //当获取到的数组小于20家的时候，直接调到没有更多数据
                if (response.responseData.list.size() < 20) {
                    isRefresh = false;
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    // A full page of exactly 20 enables load-more, even though the next page may
                    // then come back empty.
                    refreshLayout.setEnableLoadmore(true);
                }
                items.addAll(response.responseData.list);
                recordAdapter.setItems(items);
                recordAdapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the request, ending any active
                // refresh or load-more animation.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Set only after data arrives, so nullView appears when a loaded list is empty and
                // not before the first response.
                mRecordLv.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes the increment from onLoadmore so a retry asks for the same page. Example:
                // a failure on page 3 returns pageNum to 2, and the next load-more requests 3
                // again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(AddRecordActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(AddRecordActivity.this, code + "", msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
