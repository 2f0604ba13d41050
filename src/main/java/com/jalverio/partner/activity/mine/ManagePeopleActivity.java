/*
 * Shows a paged, pull-to-refresh list of people fetched for the logged-in user, and lets the user
 * phone one of them. onCreate binds the views, wires the list, adapter and refresh listeners in
 * initView, and then loads page 1. Refresh resets page to 1 and load-more increments it before
 * each getPeople call, and a failed request rolls the increment back. A row calls onCall, which
 * stores the mobile number in phone, asks for confirmation and then checks CALL_PHONE permission.
 * callPhone runs at once if permission is held, or from onRequestPermissionsResult when the
 * request is granted; otherwise the app settings dialog is offered.
 */
package com.jalverio.partner.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.jalverio.partner.adapter.ManagePeopleAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ManagePeopleActivity extends BaseActivity implements ManagePeopleAdapter.OnPeopleCallListener {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ManagePeopleAdapter adapter;
    /**
     * This one-based page number is sent as curPage and is shared by refresh, load-more and the
     * response handlers.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_people);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        getPeople();
    }

    /**
     * Rows gathered across pages. onCall indexes into this list, so it has to match what the
     * adapter shows.
     */
    private List<DoctorInfo> infos = new ArrayList<DoctorInfo>();

    /**
     * Requests one page of 10 entries for the current page, using userId from the stored account.
     */
    private void getPeople() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getPeople, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page shorter than 10 is taken as the last one, so load-more is turned off. A
                // page of exactly 10 keeps load-more on; if nothing follows, the next load returns
                // a short page, which then disables it.
                if (response.responseData.list.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                // Page 1 replaces the list (initial load or pull-to-refresh), and later pages
                // append to it.
                if (page == 1) {
                    infos.clear();
                }
                infos.addAll(response.responseData.list);
                adapter.setInfos(infos);
                adapter.notifyDataSetChanged();
                // Both finish calls run so that whichever gesture started the request stops its
                // indicator.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Undoes the increment from onLoadmore so a retry asks for the same page, and page
                // never drops below 1. Example: loading page 3 fails, page returns to 2, and the
                // next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void initView() {
        mTitleTv.setText("管理人员");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Lets load-more trigger even when the first page doesn't fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        adapter = new ManagePeopleAdapter(this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        // The ListView shows nullView whenever the adapter reports no items.
        list.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPeople();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getPeople();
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

    @Override
    public void onCall(int index) {
        // The number is stored in a field because callPhone may run later from the permission
        // result callback, after this method has returned.
        phone = infos.get(index).Mobile;
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否确认拨打电话?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked only after the user confirms. Both denial callbacks
                // re-request with code CALL_PHONE, and the outcome arrives in
                // onRequestPermissionsResult.
                PermissionUtils1.checkPermission(ManagePeopleActivity.this, Manifest.permission.CALL_PHONE,
                        new PermissionUtils1.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                callPhone();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                PermissionUtils1.checkAndRequestPermission(ManagePeopleActivity.this, Manifest.permission.CALL_PHONE,
                                        CALL_PHONE);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermissionUtils1.checkAndRequestPermission(ManagePeopleActivity.this, Manifest.permission.CALL_PHONE,
                                        CALL_PHONE);
                            }
                        });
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

    private String phone;
    /**
     * The request code that onRequestPermissionsResult matches on.
     */
    private static final int CALL_PHONE = 1;

    /**
     * The lint check is suppressed because both callers reach this only once CALL_PHONE is held or
     * reported granted.
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {
        // An empty or null number starts nothing. ACTION_CALL places the call directly instead of
        // opening the dialer.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are only passed to the superclass.
        if (requestCode == CALL_PHONE) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                callPhone();
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        }
    }
}
