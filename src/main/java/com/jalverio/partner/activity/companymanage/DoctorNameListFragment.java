/*
 * Shows a doctor directory for the uid in the fragment arguments, grouped by the first pinyin
 * letter of each name, with a side letter bar that jumps the list to that letter. initData fetches
 * the list, derives pinyin and initials, hands the list to the adapter and takes back its
 * letter-to-position map, which touchLetterChange reads. Pull-to-refresh and a "DoctorChange"
 * RefreshEvent on EventBus both rerun initData. Adapter row buttons call back with an index into
 * doctorInfos to phone, reinvite, message or add a patient for that doctor. Phoning asks for a
 * runtime permission before callPhone dials.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.patient.AddPatientWay;
import com.jalverio.partner.adapter.DoctorListAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.jalverio.partner.widget.QuickLocationBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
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
 * 医生名录Fragment
 */
public class DoctorNameListFragment
        extends Fragment
        implements QuickLocationBar.OnTouchLetterChangeListener, DoctorListAdapter.OnButtonListener, PermissionUtils.PermissionGrant {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.select)
    QuickLocationBar select;
    @BindView(R.id.select_dialog)
    TextView selectDialog;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private DoctorListAdapter adapter;
    /**
     * The list last given to the adapter; row positions from the list view and the adapter's
     * button callbacks are used as indices into it.
     */
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    /**
     * Letter to list position, re-read from the adapter after each successful load; it stays null
     * until then, which touchLetterChange checks.
     */
    private HashMap<String, Integer> hashMap;
    /**
     * CALL_PHONE is the only permission requested, and only before dialing.
     */
    private static final String[] requestPermissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * Number of the doctor last picked in onCall, kept here because the permission result that
     * leads to callPhone arrives later through a callback.
     */
    private String phone;
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_doctor_list, null);
        ButterKnife.bind(this, view);
        // The creator must supply arguments; an empty or missing uid makes initData skip the
        // request entirely.
        uid = getArguments().getString("uid");
        // Paired with unregister in onDestroy. EventBus throws if the same object registers twice,
        // so registering is skipped when the view is recreated while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, because initData and its callbacks use the adapter and the
        // refreshLayout that initView sets up.
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Without a uid no request is made and only the refresh spinner is stopped.
        if (!TextUtils.isEmpty(uid)) {
            RequestParams params = new RequestParams();
            params.addFormDataPart("flag", "2");
            params.addFormDataPart("uid", uid);
            HttpRequestUtil.httpRequest(1, Api.getDoctorList, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    doctorInfos.clear();
                    // The response's list replaces the field outright; a null list would throw in
                    // the loop below.
                    doctorInfos = response.responseData.list;
                    for (DoctorInfo doctorInfo : doctorInfos) {
                        if (!TextUtils.isEmpty(doctorInfo.name)) {
                            try {
                                // Toneless pinyin with no separator, so a name whose pinyin is
                                // "zhangsan" gets pinyin "zhangsan" and fistrChar "Z", which the
                                // grouping uses.
                                String pinyin = PinyinHelper.convertToPinyinString(doctorInfo.name, "", PinyinFormat.WITHOUT_TONE);
                                doctorInfo.pinyin = pinyin;
                                if (!TextUtils.isEmpty(pinyin)) {
                                    doctorInfo.fistrChar = pinyin.substring(0, 1).toUpperCase();
                                }
                            } catch (PinyinException e) {
                                // A name that fails conversion gets no pinyin or initial from this
                                // pass but stays in the list.
                                e.printStackTrace();
                            }
                        }
                    }
                    // The list returned here is the one the adapter shows and that later row
                    // indices refer to.
                    doctorInfos = Utils.getDoctorList(doctorInfos, getActivity());
                    adapter.setArrayList(doctorInfos);
                    adapter.notifyDataSetChanged();
                    // Positions change with the data, so the map has to be taken again after every
                    // load.
                    hashMap = adapter.getHashMap();
                    // Each branch stops the spinner, whether the load succeeded, failed or was
                    // skipped.
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    refreshLayout.finishRefresh();
                    CommonUtils.onFailure(getActivity(), "" + errorCode, msg);
                }

                @Override
                public void onDefeat(String code, String msg) {
                    refreshLayout.finishRefresh();
                    CommonUtils.onFailure(getActivity(), "" + code, msg);
                }
            });
        } else {
            refreshLayout.finishRefresh();
        }
        // Set again on every initData call; each call replaces the previous listener, so only one
        // is active.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast to Serializable requires DoctorInfo to implement it, or it throws
                // ClassCastException.
                intent.putExtra("doctor", (Serializable) doctorInfos.get(position));
                intent.setClass(getActivity(), DoctorManageDetail.class);
                startActivity(intent);
            }
        });
    }

    /**
     * EventBus delivers every RefreshEvent here on the posting thread; only type "DoctorChange"
     * reloads the list.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("DoctorChange")) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until the fragment itself is destroyed, not just its view, which is
        // why onCreateView checks before registering.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // The whole list arrives in one request, so there is no load-more.
        refreshLayout.setEnableLoadmore(false);
        adapter = new DoctorListAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
        // The ListView shows nullView whenever the adapter reports no rows.
        list.setEmptyView(nullView);
        select.setLetterChangeListener(this);
        select.setTextDialog(selectDialog);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    @Override
    public void touchLetterChange(String s) {
        // Letters with no doctors have no map entry and are ignored, leaving the list where it is.
        if (hashMap != null && hashMap.get(s) != null) {
            int position = hashMap.get(s);
            list.setSelection(position);
        }
    }

    @Override
    public void onCall(int num) {
        phone = doctorInfos.get(num).mobile;
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否拨打电话?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in onPermissionGranted or onRequestPermissionsResult, and
                // both dial only for request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(), DoctorNameListFragment.this);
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

    @Override
    public void onDoctorApply(int num) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // num is captured when the dialog opens and is used again on confirm in requestInvitation.
        dialog.setMessage("是否再次邀请 " + doctorInfos.get(num).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvitation(num);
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

    @Override
    public void onMessage(int num) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendActivity.class);
        intent.putExtra("img", doctorInfos.get(num).photoUrl);
        intent.putExtra("name", doctorInfos.get(num).name);
        // The doctor's uid is passed as both userId and groupId.
        intent.putExtra("userId", doctorInfos.get(num).doctorUid);
        intent.putExtra("groupId", doctorInfos.get(num).doctorUid);
        startActivity(intent);
    }

    @Override
    public void onAddPatient(int num) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddPatientWay.class);
        intent.putExtra("doctorUid", doctorInfos.get(num).doctorUid);
        intent.putExtra("name", doctorInfos.get(num).name);
        intent.putExtra("uniqueCode", doctorInfos.get(num).uniqueCode);
        startActivity(intent);
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE; without it, or with an empty phone, nothing
     * happens.
     */
    private void callPhone() {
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
        // On denial the user is sent to the app settings dialog instead of dialing.
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    /**
     * Builds the reinvite form from the chosen doctor. A missing addCount is sent as "0", a
     * missing invitationName falls back to the logged-in account's userName, addLastTime is added
     * only when present, and sCode is sent as it is.
     */
    private void requestInvitation(int num) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", doctorInfos.get(num).name);
        params.addFormDataPart("mobile", doctorInfos.get(num).mobile);
        if (TextUtils.isEmpty(doctorInfos.get(num).addCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", doctorInfos.get(num).addCount);
        }
        if (TextUtils.isEmpty(doctorInfos.get(num).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", doctorInfos.get(num).invitationName);
        }
        params.addFormDataPart("sCode", doctorInfos.get(num).sCode);
        if (!TextUtils.isEmpty(doctorInfos.get(num).addLastTime)) {
            params.addFormDataPart("addLastTime", doctorInfos.get(num).addLastTime);
        }
        params.addFormDataPart("flag", "2");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // autoRefresh fires the OnRefreshListener set in initView, so the list reloads
                // through initData.
                refreshLayout.autoRefresh();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), "" + code, msg);
            }
        });
    }

}
