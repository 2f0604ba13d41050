/*
 * Lists the patients of one doctor, given by the doctorUid and doctorName intent extras, twenty
 * per page with pull-to-refresh and load-more. getPatient posts the current page; on success it
 * replaces the list (page 1) or extends it, and enables load-more only when a full page came back.
 * On failure it undoes the page increment. Scrolling to the end starts load-more, and the
 * adapter's status callback lets the user reinvite a patient, which reloads from page 1 on
 * success.
 */
package com.jalverio.partner.activity.companymanage;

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

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.DoctorPatientAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.OnStatusListenner;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生对应患者
 */
public class DoctorPatientActivity extends BaseActivity implements OnStatusListenner {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show)
    LinearLayout show;

    private List<PatientInfo> patientInfos = new ArrayList<>();
    private DoctorPatientAdapter adapter;
    /**
     * 1-based page for the next request: reset to 1 on refresh, incremented before load-more and
     * stepped back when that request fails.
     */
    private int page = 1;
    private String doctorUid;
    private String doctorName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_patient);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
        getPatient();
    }

    private void initView() {
        doctorUid = getIntent().getStringExtra("doctorUid");
        doctorName = getIntent().getStringExtra("doctorName");
        mTitleTv.setText(doctorName + "的患者");
        adapter = new DoctorPatientAdapter(this);
        adapter.setOnStatusListenner(this);
        list.setAdapter(adapter);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a page of 20 arrives.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPatient();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getPatient();
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // Example: firstItem 15, visibleItem 5, totalItem 20 gives 20 >= 20, so with
                // load-more enabled the next page is requested.
                if (firstItem + visibleItem >= totalItem && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getPatient() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctorUid);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 20);
        HttpRequestUtil.httpRequest(1, Api.getPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 starts a fresh list; later pages append to it.
                if (page == 1) patientInfos.clear();
                // A page of 20 leaves load-more on, while 7 turns it off as the last page. If the
                // final page holds exactly 20, the next request returns fewer and turns it off.
                if (response.responseData.patientList.size() < 20) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                patientInfos.addAll(response.responseData.patientList);
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                // Setting the empty view only after a response keeps it hidden while the first
                // request is in flight.
                list.setEmptyView(show);
                refreshLayout.finishRefresh();
                // Both are finished because either gesture may have started this request.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoes the load-more increment so the same page is requested again; page 1 is
                // never stepped below 1.
                if (page > 1) page--;
                CommonUtils.onFailure(DoctorPatientActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (page > 1) page--;
                CommonUtils.onFailure(DoctorPatientActivity.this, "" + code, msg);
            }
        });
    }

    @Override
    public void status(String status, final int position) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否再次邀请 " + patientInfos.get(position).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvitation(position);
            }
        });
        dialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void requestInvitation(int num) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", patientInfos.get(num).name);
        params.addFormDataPart("mobile", patientInfos.get(num).mobile);
        // Unlike the doctor form in DoctorNameListFragment, addCount and invitationName are sent
        // here without defaults.
        params.addFormDataPart("addCount", patientInfos.get(num).addCount);
        if (!TextUtils.isEmpty(patientInfos.get(num).addLastTime)) {
            params.addFormDataPart("addLastTime", patientInfos.get(num).addLastTime);
        }
        params.addFormDataPart("invitationName", patientInfos.get(num).invitationName);
        params.addFormDataPart("sCode", patientInfos.get(num).sCode);
        params.addFormDataPart("flag", "2");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Reloading from page 1 replaces the whole list so the reinvited patient's row
                // reflects the server state.
                page = 1;
                getPatient();
                InviteDialog dialog = new InviteDialog(DoctorPatientActivity.this);
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(DoctorPatientActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(DoctorPatientActivity.this, "" + code, msg);
            }
        });
    }
}
