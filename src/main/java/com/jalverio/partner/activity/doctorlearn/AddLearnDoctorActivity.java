/*
 * Shows the doctors attached to one learning project, whose projectId comes from the launching
 * intent, ten per page, and lets the user add doctors or publish the project. onCreate binds the
 * views, initView wires pull-to-refresh and load-more to the shared page counter, and getDoctor
 * then fetches the first page. Doctors are picked in DoctorSelectActivity, which is started for a
 * result; a return with result code 200 reloads from page 1. Publishing goes through a confirm
 * dialog to upDateProject, and every outcome of that dialog ends by sending message 1 to handler,
 * which opens LearnPlanActivity.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalverio.partner.adapter.PlanDoctorAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.PlanReleaseSuccessDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PlanDoctorInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建学习计划--选择医生
 */
public class AddLearnDoctorActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PlanDoctorAdapter adapter;

    /**
     * Holds every page loaded so far; the adapter is handed this same list after each load.
     */
    private List<PlanDoctorInfo> doctorInfos = new ArrayList<>();

    private String projectId;

    /**
     * A 1-based page number sent as curPage: refresh resets it to 1, load-more increments it
     * before the request, and a failed request rolls it back.
     */
    private int page = 1;

    /**
     * Acts only on message 1, which opens LearnPlanActivity; other message codes are ignored. It
     * is created with the activity on the main thread, so both immediate and delayed messages run
     * there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Intent intent = new Intent(AddLearnDoctorActivity.this, LearnPlanActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_doctor);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
        getDoctor();
    }

    private void initView() {
        projectId = getIntent().getStringExtra("projectId");
        mTitleTv.setText("选择医生");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a response returns a full page of 10.
        refreshLayout.setEnableLoadmore(false);
        adapter = new PlanDoctorAdapter(this);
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
                // Setting page back to 1 makes onSuccess clear the list before it adds the new
                // rows.
                page = 1;
                getDoctor();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if the request fails, onFailure or
                // onDefeat lowers it again so the same page is requested next time.
                page++;
                getDoctor();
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
                intent.setClass(this, DoctorSelectActivity.class);
                intent.putExtra("projectId", projectId);
                // Request code 100 is matched in onActivityResult together with result code 200.
                startActivityForResult(intent, 100);
                break;
            case R.id.m_next_btn:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage("是否确定发布该计划？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel button also sends message 1, so it opens LearnPlanActivity
                        // without publishing.
                        handler.sendEmptyMessage(1);
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upDateProject();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code leaves the current list as it is.
        if (requestCode == 100 && resultCode == 200) {
            page = 1;
            getDoctor();
        }
    }

    private void getDoctor() {
        RequestParams params = new RequestParams();
        // userId is added only when CommonUtils reports one; projectId, page and page size are
        // always sent.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getLearnProjectDoctorList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    doctorInfos.clear();
                }
                // A short page marks the end. With 23 doctors, pages 1 and 2 return 10 each and
                // page 3 returns 3, which disables load-more. With exactly 20 doctors, page 2 is
                // full, so one more request returns 0 rows and then disables it.
                if (response.responseData.learnDoctorList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                doctorInfos.addAll(response.responseData.learnDoctorList);
                adapter.setDoctorInfos(doctorInfos);
                adapter.notifyDataSetChanged();
                // Once set, the ListView shows nullView in place of the list whenever the adapter
                // holds no rows.
                listView.setEmptyView(nullView);
                // Both finish calls are made because either the refresh or the load-more indicator
                // may be running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddLearnDoctorActivity.this, "" + errorCode, msg);
                // The rollback leaves page on the last page that loaded; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddLearnDoctorActivity.this, code, msg);
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void upDateProject() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.updateLearnProjectStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Shows the success dialog, then 2000 ms later message 1 opens LearnPlanActivity.
                final PlanReleaseSuccessDialog dialog = new PlanReleaseSuccessDialog(AddLearnDoctorActivity.this);
                dialog.show();
                handler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddLearnDoctorActivity.this, "" + errorCode, msg);
                // After the error is reported, the app still moves on to LearnPlanActivity at
                // once; onDefeat below does the same.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddLearnDoctorActivity.this, code, msg);
                handler.sendEmptyMessage(1);
            }
        });
    }
}
