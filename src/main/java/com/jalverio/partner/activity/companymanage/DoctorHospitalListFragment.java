/*
 * Shows the partner's doctors grouped by city in an expandable list, and lets each row call,
 * re-invite, message or add a patient for that doctor. initData fetches the doctor list and
 * rebuilds two shared structures: parentLabel, holding city names in first-seen order, and
 * hashMap, mapping each city name to its doctors. The adapter displays these, and every row
 * callback resolves group and child positions through them. A reload comes from pull-to-refresh, a
 * DoctorChange event on EventBus, or a successful re-invitation. A phone call passes a confirm
 * dialog and a CALL_PHONE permission check before callPhone dials the number saved in phone.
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.patient.AddPatientWay;
import com.jalverio.partner.adapter.DoctorHospitalAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the adapter's per-row button callbacks, and the permission callback that
 * PermissionUtils is handed in onCall.
 */
public class DoctorHospitalListFragment extends Fragment implements DoctorHospitalAdapter.onButtonListener, PermissionUtils.PermissionGrant {

    @BindView(R.id.list)
    ExpandableListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DoctorHospitalAdapter adapter;
    /**
     * Holds the latest server list; each successful load replaces it rather than appending to it.
     */
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    /**
     * Group order of the list: group i of the expandable list is the city at parentLabel.get(i).
     */
    private ArrayList<String> parentLabel = new ArrayList<>();
    /**
     * Maps each city name to its doctors in server order; every key appears exactly once in
     * parentLabel, since both are filled in the same branch and cleared together.
     */
    private HashMap<String, List<DoctorInfo>> hashMap = new HashMap<>();

    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};
    /**
     * Set in onCall and kept in a field because callPhone runs later, from a permission callback.
     */
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_hospital, null);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // this check prevents a second registration; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView has to run before initData, because the success handler uses adapter, listView
        // and refreshLayout, which are set up there.
        initView();
        initData();
        return view;
    }

    private void initData() {
        RequestParams params =new RequestParams();
        params.addFormDataPart("flag","1");
        params.addFormDataPart("uid", AccountInfo.getInstance().loadAccount().userId);
        // Posts the form to Api.getDoctorList; the callback rebuilds the grouped data from
        // scratch.
        HttpRequestUtil.httpRequest(1, Api.getDoctorList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // All three structures are reset so that a reload keeps no cities or doctors from
                // the previous response.
                hashMap.clear();
                parentLabel.clear();
                doctorInfos.clear();
                doctorInfos = loginResponse.responseData.list;
                // Groups by cityName in first-seen order. For example, cities [A, B, A] give
                // parentLabel [A, B] and hashMap A to [doctor 0, doctor 2], B to [doctor 1].
                for (int i = 0; i < doctorInfos.size(); i++) {
                    //判断Map集合中是否包含某一个key
                    if (hashMap.containsKey(doctorInfos.get(i).cityName)) {
                        List<DoctorInfo> tempList = hashMap.get(doctorInfos.get(i).cityName);
                        tempList.add(doctorInfos.get(i));
                        hashMap.put(doctorInfos.get(i).cityName, tempList);
                    } else {
                        //不存在
                        //往集合中添加数据
                        List<DoctorInfo> tempList = new ArrayList<>();
                        tempList.add(doctorInfos.get(i));
                        // A city's label is added only with its first doctor, which keeps
                        // parentLabel free of duplicates.
                        parentLabel.add(doctorInfos.get(i).cityName);
                        //往map集合中添加数据
                        hashMap.put(doctorInfos.get(i).cityName, tempList);
                    }
                }
                adapter.setArrayList(parentLabel);
                adapter.setHashMap(hashMap);
                // hashMap.size() equals parentLabel.size(), so this expands every group and none
                // starts collapsed.
                for (int i = 0; i < hashMap.size(); i++) {
                    listView.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
                // Ends the pull-to-refresh indicator; the failure paths below end it too.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity() ,errorCode+"", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity() ,code+"", msg);
            }
        });
    }

    /**
     * EventBus calls this when a RefreshEvent is posted; only the type DoctorChange reloads the
     * list, and other types are ignored.
     */
    @Subscribe
    public void onRefresh(RefreshEvent refresh) {
        if (refresh.getType().equals("DoctorChange")) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; without it EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is used, because initData replaces the whole list instead of
        // appending a page.
        refreshLayout.setEnableLoadmore(false);

        adapter = new DoctorHospitalAdapter(getActivity());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // The empty view shows whenever the adapter reports no groups.
        listView.setEmptyView(nullView);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // groupPosition selects the city through parentLabel and childPosition selects the
                // doctor within it; that DoctorInfo is passed as a Serializable extra under the
                // key doctor.
                intent.putExtra("doctor", (Serializable) hashMap.get(parentLabel.get(groupPosition)).get(childPosition));
                intent.setClass(getActivity(), DoctorManageDetail.class);
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down, or autoRefresh after an invitation, reloads the full list.
                initData();
            }
        });
    }

    @Override
    public void onCall(int parentLables, int childLables) {
        // Finds the doctor the same way as a child click does and saves the mobile number for
        // callPhone.
        phone = hashMap.get(parentLabel.get(parentLables)).get(childLables).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming only requests CALL_PHONE; the call itself starts from
                // onPermissionGranted or onRequestPermissionsResult.
                PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(), DoctorHospitalListFragment.this);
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
    public void onDoctorApply(int parentPosition, int childPosition) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // The message names the doctor at the given group and child position.
        dialog.setMessage("是否再次邀请 " + hashMap.get(parentLabel.get(parentPosition)).get(childPosition).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's positions are resolved to a doctor inside requestInvitation, which
                // builds the request from that doctor's fields.
                requestInvitation(parentPosition, childPosition);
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
    public void onMessage(int parentPosition, int childPosition) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendActivity.class);
        // The chat screen receives the doctor's photo, name and doctorUid, and doctorUid is passed
        // as both userId and groupId.
        intent.putExtra("img", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).photoUrl);
        intent.putExtra("name", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).name);
        intent.putExtra("userId", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).doctorUid);
        intent.putExtra("groupId", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).doctorUid);
        startActivity(intent);
    }

    @Override
    public void onAddPatient(int parentPosition, int childPosition) {
        // AddPatientWay receives the selected doctor's doctorUid, name and uniqueCode as extras.
        Intent intent1 = new Intent();
        intent1.setClass(getActivity(), AddPatientWay.class);
        intent1.putExtra("doctorUid", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).doctorUid);
        intent1.putExtra("name", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).name);
        intent1.putExtra("uniqueCode", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).uniqueCode);
        startActivity(intent1);
    }

    private void callPhone() {
        // Does nothing when no number was saved, for example when the doctor's mobile is empty.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // The permission is checked again just before dialing, because ACTION_CALL places the
            // call directly and needs CALL_PHONE granted; without it the call is skipped silently.
            int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to a call; other codes are ignored.
        if (requestCode == 100) {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // Dials when verifyPermissions accepts the grant results; otherwise offers to open the
            // app settings.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    private void requestInvitation(int parentPosition, int childPosition) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).name);
        params.addFormDataPart("mobile", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).mobile);
        // A missing addCount is sent as 0 instead of being left out.
        if (TextUtils.isEmpty(hashMap.get(parentLabel.get(parentPosition)).get(childPosition).addCount)) {
            params.addFormDataPart("addCount","0");
        } else {
            params.addFormDataPart("addCount", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).addCount);
        }
        // When the doctor has no invitationName, the signed-in account's userName is sent instead.
        if (TextUtils.isEmpty(hashMap.get(parentLabel.get(parentPosition)).get(childPosition).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).invitationName);
        }

       params.addFormDataPart("sCode", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).sCode);
        // addLastTime is sent only when present, unlike addCount, which always gets a value.
        if (!TextUtils.isEmpty(hashMap.get(parentLabel.get(parentPosition)).get(childPosition).addLastTime)) {
            params.addFormDataPart("addLastTime", hashMap.get(parentLabel.get(parentPosition)).get(childPosition).addLastTime);
        }
        params.addFormDataPart("flag", "2");
        // Posts the invitation to Api.doInvitationUser; on success the list refreshes and
        // InviteDialog is shown.
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // autoRefresh starts the refresh, and the listener set in initView calls initData,
                // so the doctor's updated row is fetched again.
                refreshLayout.autoRefresh();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures only report the error; the list is not refreshed.
                CommonUtils.onFailure(getActivity() ,errorCode+"", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity() ,code+"", msg);
            }
        });
    }

}
