/*
 * Shows the user's patients in a paged list with pull-to-refresh and load-more, and lets the user
 * re-send an invitation to a listed patient. onCreateView binds the views, sets up the adapter and
 * listeners, then fetches page 1. getPatient posts the current page, and its callback either
 * replaces or appends to patientInfos; the adapter and the invitation code both index that list by
 * position. Refresh, load-more and the failure path all share the page field. Confirming the apply
 * dialog sends an invitation and then refreshes the list.
 */
package com.jalverio.partner.activity.patient;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.adapter.PatientAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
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

public class AllPatientFragment extends Fragment implements PatientAdapter.OnButtonListener{
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PatientAdapter adapter;
    private String phone;
    /**
     * Holds the 1-based page to request. Refresh sets it to 1, load-more adds one, and a failed
     * request above page 1 takes that one back.
     */
    private int page = 1;
    /**
     * Collects the rows from every loaded page. The adapter is given this same list, and the click
     * handlers look up rows in it by position.
     */
    private List<PatientInfo> patientInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the parent is null, the root view's layout params from the XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_all_patient, null);
        ButterKnife.bind(this, view);
        initView();
        // Resetting here makes a recreated view start again from the first page, even if the
        // fragment kept an earlier page count.
        page = 1;
        getPatient();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a response returns enough rows; onSuccess decides that.
        refreshLayout.setEnableLoadmore(false);
        adapter = new PatientAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
        // While the adapter is empty, the list is hidden and nullView is shown instead.
        list.setEmptyView(nullView);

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
                // Load the next page once the end of the list is visible
                if (firstItem + visibleItem >= totalItem && refreshLayout.isEnableLoadmore()) {
                    // With firstItem 15, visibleItem 5 and totalItem 20, the sum reaches the total
                    // and a load-more starts. Once a short page has disabled load-more, the
                    // isEnableLoadmore check stops this from firing on every scroll.
                    refreshLayout.autoLoadmore();
                }
            }
        });
    }

    private void getPatient() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        // pageSize is sent as the string 20, while curPage is sent as the int page.
        params.addFormDataPart("pageSize", "20");
        HttpRequestUtil.httpRequest(1, Api.getAllPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the old rows; later pages are appended to them.
                if (page == 1) {
                    patientInfos.clear();
                }
                // Fewer than 10 rows counts as the last page. For example, 7 rows turns load-more
                // off, while 12 or 20 rows leaves it on.
                if (response.responseData.patientList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                patientInfos.addAll(response.responseData.patientList);
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                // Both finish calls run no matter which gesture started the request, so whichever
                // indicator is active stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onPatientFailed();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onPatientFailed();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    /**
     * Undoes the load-more increment so the next attempt asks for the same page again; page 1
     * stays at 1. Like onSuccess, it stops both indicators.
     */
    private void onPatientFailed() {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onCall(int index) {
        
    }

    @Override
    public void onMessage(int index) {

    }

    /**
     * Asks for confirmation using the patient's name at index. Only the positive button sends the
     * invitation; the negative button just dismisses the dialog.
     */
    @Override
    public void onApply(final int index) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否再次邀请 " + patientInfos.get(index).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestInvitation(index);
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

    /**
     * Builds the form from the patient at position. addCount falls back to 0 and invitationName to
     * the logged-in user's name when empty. addLastTime is sent only when present, and flag is
     * always 2.
     */
    private void requestInvitation(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", patientInfos.get(position).name);
        params.addFormDataPart("mobile", patientInfos.get(position).mobile);
        if (TextUtils.isEmpty(patientInfos.get(position).addCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", patientInfos.get(position).addCount);
        }
        if (TextUtils.isEmpty(patientInfos.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", patientInfos.get(position).invitationName);
        }
        params.addFormDataPart("sCode", patientInfos.get(position).sCode);
        if (!TextUtils.isEmpty(patientInfos.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", patientInfos.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "2");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // autoRefresh runs the refresh listener, which resets page to 1 and refetches the
                // list. InviteDialog then appears over it.
                refreshLayout.autoRefresh();
                final InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only reports the error and leaves the list and page unchanged.
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code + "", msg);

            }
        });
    }
}
