/*
 * Shows one doctor's patients as a paged list, fetched from the server ten at a time, using the
 * doctor uid passed in the fragment arguments. onCreateView binds the views, wires the refresh
 * layout and scroll listener, then loads page 1. Pull-to-refresh resets the page to 1, while
 * load-more or scrolling to the bottom increments it. The shared page counter and patientInfos
 * list are updated in the request callbacks, which step the page back on failure. Adapter button
 * callbacks use the row index into patientInfos to place a call after confirmation and the
 * CALL_PHONE permission, to re-send an invitation, or to open a chat.
 */
package com.jalverio.partner.activity.companymanage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.adapter.PatientAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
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

public class DoctorPatientFragment extends Fragment implements PatientAdapter.OnButtonListener, PermissionUtils.PermissionGrant {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.show)
    LinearLayout show;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<PatientInfo> patientInfos = new ArrayList<>();
    private PatientAdapter adapter;

    private String phone;

    private int page = 1;
    private String doctorUid;

    private static final String[] requestPermissions = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * The uid goes into the arguments bundle and onCreateView reads it back, so a fragment created
     * without this method has no arguments to read.
     */
    public static DoctorPatientFragment Instance(String doctorUid) {
        DoctorPatientFragment patientFragment = new DoctorPatientFragment();
        Bundle bundle = new Bundle();
        bundle.putString("doctorUid",doctorUid);
        patientFragment.setArguments(bundle);
        return patientFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_patient, null);
        // Binding has to run before initView, which uses list, show and refreshLayout.
        ButterKnife.bind(this, view);
        doctorUid = getArguments().getString("doctorUid");
        initView();
        getPatient();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off and is switched on only after a response returns a full page of 10
        // rows (see getPatient).
        refreshLayout.setEnableLoadmore(false);
        adapter = new PatientAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
        // While the adapter has no rows, the show layout is displayed in place of the list.
        list.setEmptyView(show);
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success callback clear the old rows instead of
                // appending.
                page = 1;
                getPatient();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; both failure callbacks step it back.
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
                // For example, first row 5 plus 5 visible rows is at least a total of 10, so the
                // bottom has been reached; loading starts only while load-more is enabled, so a
                // short last page stops further auto-loading.
                if ((firstItem + visibleItem >= totalItem) && refreshLayout.isEnableLoadmore()) { //是否滑到最底部
                    refreshLayout.autoLoadmore();
                }
            }
        });
    }

    /**
     * Requests page number page with a page size of 10 for this doctor; the callback merges the
     * result into patientInfos.
     */
    private void getPatient() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctorUid);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list; any later page is appended to it.
                if (page == 1) {
                    patientInfos.clear();
                }

                // A short page marks the end: 7 rows disables load-more. Exactly 10 rows keeps it
                // on, so the next load may return 0 rows, which then disables it.
                if (response.responseData.patientList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }

                patientInfos.addAll(response.responseData.patientList);
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                // Both finish calls run because this request may have come from either a refresh
                // or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoing the increment means the next load-more asks for the same page again;
                // page 1 is never reduced.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    @Override
    public void onCall(int index) {
        // The number is kept in a field because callPhone runs later, from a permission callback,
        // and reads it from there.
        phone = patientInfos.get(index).mobile;
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back through onPermissionGranted or onRequestPermissionsResult,
                // and both act only on request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(), DoctorPatientFragment.this);
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();

    }

    @Override
    public void onApply(final int index) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // The index selects a row in patientInfos; confirming sends the re-invite request for that
        // row.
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

    @Override
    public void onMessage(int index) {
        //点击进入聊天界面
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendActivity.class);
        intent.putExtra("img", patientInfos.get(index).headUrl);
        intent.putExtra("name", patientInfos.get(index).name);
        intent.putExtra("userId", patientInfos.get(index).userId);
        // The patient's userId is passed as both userId and groupId.
        intent.putExtra("groupId", patientInfos.get(index).userId);
        startActivity(intent);
    }

    private void callPhone() {
        // Nothing happens when the stored phone is null or empty. The permission is checked again
        // before ACTION_CALL starts, so a denied permission simply skips the call.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                // On denial, the user is pointed to the app settings dialog instead of being asked
                // again.
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    /**
     * 再次申请应邀方
     */
    private void requestInvitation(final int position) {
        // Builds a re-invite request (flag 3) from the row's fields. An empty addCount is sent as
        // "0", and an empty invitationName falls back to the logged-in account's userName.
        // addLastTime is sent only when it is present.
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", patientInfos.get(position).name);//被邀请人姓名
        params.addFormDataPart("mobile", patientInfos.get(position).mobile);//被邀请人
        if (TextUtils.isEmpty(patientInfos.get(position).addCount)) {
            params.addFormDataPart("addCount", "0");//尝试第一次申请应邀用户时服务器保存的次数
        } else {
            params.addFormDataPart("addCount", patientInfos.get(position).addCount);
        }
        if (TextUtils.isEmpty(patientInfos.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);//申请方的对应的名字
        } else {
            params.addFormDataPart("invitationName", patientInfos.get(position).invitationName);//申请方的对应的名字
        }
        params.addFormDataPart("sCode", patientInfos.get(position).sCode); //如果之前没有查询过，可传空
        if (!TextUtils.isEmpty(patientInfos.get(position).addLastTime))
            params.addFormDataPart("addLastTime", patientInfos.get(position).addLastTime);
        //请求标识(1:取消邀请 2:重新确认并邀请 3 :重新邀请)
        params.addFormDataPart("flag", "3");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // After a successful re-invite, the list is reloaded from page 1 by a triggered
                // refresh, then a confirmation dialog is shown.
                refreshLayout.autoRefresh();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed request only reports the error; the list and page are left unchanged.
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }
}
