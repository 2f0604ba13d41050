/*
 * Shows a workbench screen built around one pull-to-refresh list that holds either doctors or
 * partner applications, chosen by whether the account type flag contains "0". It also shows a
 * flipping ticker of recent invitation events and shortcut tiles that open other activities.
 * onCreateView binds the views, registers with EventBus, configures the list and refresh handlers,
 * and then fetches both the list and the ticker; the shared page counter feeds every one of these
 * requests. Row buttons in the adapters call back here to place a phone call after the CALL_PHONE
 * permission, re-send an invitation, open a chat or add a patient. RefreshEvent posts reload parts
 * of the screen until onDestroy unregisters the fragment.
 */
package com.jalverio.partner.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.companymanage.DoctorListActivity;
import com.jalverio.partner.activity.companymanage.DoctorManageDetail;
import com.jalverio.partner.activity.companymanage.MyCompanyActivity;
import com.jalverio.partner.activity.doctorlearn.LearnPlanActivity;
import com.jalverio.partner.activity.interlocution.interlouctionactivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.message.GroupListActivity;
import com.jalverio.partner.activity.mine.InviteActivity;
import com.jalverio.partner.activity.patient.AddDoctorWay;
import com.jalverio.partner.activity.patient.AddPatientWay;
import com.jalverio.partner.activity.patient.AddPharmaceuticalActivity;
import com.jalverio.partner.activity.patient.PatientListActivity;
import com.jalverio.partner.adapter.HomeDoctorAdapter;
import com.jalverio.partner.adapter.HomePharmaceuticalAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.DynamicDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the two adapters' row-button listeners and the dynamic dialog's listener, so all of
 * those callbacks arrive on this fragment.
 */
public class WorkBenchFragment extends Fragment implements HomeDoctorAdapter.OnDoctorButtonListener, HomePharmaceuticalAdapter.OnPharmaceuticalButtonListener, DynamicDialog.OnDynamicListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.show)
    LinearLayout show;
    @BindView(R.id.m_medicine)
    LinearLayout mMedicine;
    @BindView(R.id.m_doctor)
    LinearLayout mDoctor;
    @BindView(R.id.m_company)
    LinearLayout mCompany;
    @BindView(R.id.add_patient)
    TextView addPatient;
    @BindView(R.id.viewflipper_scroll)
    ViewFlipper viewFlipperScroll;
    @BindView(R.id.open_layout)
    LinearLayout openLayout;
    @BindView(R.id.m_open_iv)
    ImageView mOpenIv;
    @BindView(R.id.horizontal)
    LinearLayout horizontal;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    private HomeDoctorAdapter doctorAdapter;
    private HomePharmaceuticalAdapter pharmaceuticalAdapter;
    /**
     * Backing list of doctorAdapter; indexes passed to the item click and onDoctor* callbacks
     * point into it.
     */
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    /**
     * Backing list of pharmaceuticalAdapter; indexes passed to the onPharmaceutical* callbacks
     * point into it.
     */
    private List<PharmaceuitalInfo> infos = new ArrayList<>();
    /**
     * Ticker entries; each success of getDynamic replaces the whole list, and isClose then
     * rebuilds the flipper pages from it.
     */
    private List<GuideInfo> guideInfos= new ArrayList<>();
    /**
     * Set by the call callbacks before the permission request and read later by callPhone, because
     * the permission result arrives in a separate callback.
     */
    private String phone;
    /**
     * Saved from getCompanyId so that load-more can request the next page for the same provider.
     */
    private String providerId;
    private static final String[] permissions = {Manifest.permission.CALL_PHONE};
    private DynamicDialog dynamicDialog;
    private boolean isOpen = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView runs, because initView configures the bound fields.
        View view = inflater.inflate(R.layout.fragment_workbench, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; onReflash receives RefreshEvent posts while the
        // fragment stays registered.
        EventBus.getDefault().register(this);
        initView();
        // Same type-flag check as in initView, so the data fetched matches the adapter attached
        // there.
        if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
            getDoctor();
        } else {
            getCompanyId();
        }
        getDynamic();
        list.setFocusable(false);
        return view;
    }

    /**
     * Page counter shared by getDynamic, getDoctor and getPharmaceutical; refresh resets it to 1
     * and load-more increments it.
     */
    private int page=1;
    /**
     * Requests pageSize 10 of invitation events for the current user at the current page. A
     * failure leaves the existing ticker untouched.
     */
    private void getDynamic(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("inviterUid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getDynamicTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                guideInfos.clear();
                guideInfos.addAll(response.responseData.userAddList);
                isClose();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Rebuilds the flipper with one inflated page per group of three entries, starting at indices
     * 0, 3, 6 and so on. When the last group is short and there are more than three entries, the
     * empty slots wrap to entries 0 and 1. For example, with 4 entries the second page shows 3, 0
     * and 1, and with 5 entries it shows 3, 4 and 1. With three or fewer entries the unused slots
     * are hidden, and with none the flipper stays empty.
     */
    private void isClose(){
        viewFlipperScroll.removeAllViews();
        for (int i = 0; i < guideInfos.size(); i+=3) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_dynamic_close, null);
            LinearLayout show1 = view.findViewById(R.id.show1);
            TextView time1 = view.findViewById(R.id.time1);
            TextView text1 = view.findViewById(R.id.text1);
            LinearLayout show2 = view.findViewById(R.id.show2);
            TextView time2 = view.findViewById(R.id.time2);
            TextView text2 = view.findViewById(R.id.text2);
            LinearLayout show3 = view.findViewById(R.id.show3);
            TextView time3 = view.findViewById(R.id.time3);
            TextView text3 = view.findViewById(R.id.text3);
            // Always true inside the loop, because i is below size by the loop condition.
            if(i<guideInfos.size()){
                // The stored time is divided by 1000 and passed as a string with the "HH:mm"
                // pattern to Utils.convertDate.
                time1.setText(Utils.convertDate(""+guideInfos.get(i).addLastTime/1000, "HH:mm"));
                setText(text1,guideInfos.get(i),i);
            }
            if(i+1<guideInfos.size()){
                time2.setText(Utils.convertDate(""+guideInfos.get(i+1).addLastTime/1000, "HH:mm"));
                setText(text2,guideInfos.get(i+1),i+1);
            }else if(guideInfos.size()>3){
                time2.setText(Utils.convertDate(""+guideInfos.get(0).addLastTime/1000, "HH:mm"));
                setText(text2,guideInfos.get(0),0);
            }else{
                show2.setVisibility(View.GONE);
            }
            if(i+2<guideInfos.size()){
                time3.setText(Utils.convertDate(""+guideInfos.get(i+2).addLastTime/1000, "HH:mm"));
                setText(text3,guideInfos.get(i+2),i+2);
            }else if(guideInfos.size()>3){
                time3.setText(Utils.convertDate(""+guideInfos.get(1).addLastTime/1000, "HH:mm"));
                setText(text3,guideInfos.get(1),1);
            }else{
                show3.setVisibility(View.GONE);
            }
            viewFlipperScroll.addView(view);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setText(TextView textView, GuideInfo guideInfo,int page){
        String uName=guideInfo.userInfo==null?"":(TextUtils.isEmpty(guideInfo.userInfo.nickName)?guideInfo.userInfo.name:guideInfo.userInfo.nickName);
        String name=TextUtils.isEmpty(guideInfo.name)?"":guideInfo.name;
        textView.setText(Html.fromHtml(uName+"  成功邀请了 "+"  <font color='#004A8F'>"+name+"</font> 成为医生"));
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off; getPharmaceutical enables it only after a page returns at least 10
        // entries.
        refreshLayout.setEnableLoadmore(false);
        dynamicDialog=new DynamicDialog(getActivity());
        dynamicDialog.setListener(this);
        // The show layout appears in place of the list whenever the adapter has no rows.
        list.setEmptyView(show);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item taps open a detail screen only in the "0" mode, because the position
                // indexes doctorInfos.
                if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                    Intent intent = new Intent(getActivity(), DoctorManageDetail.class);
                    intent.putExtra("doctor", (Serializable) doctorInfos.get(position));
                    startActivity(intent);
                }
            }
        });
        // The adapter's listener is set to this fragment so that row buttons reach onDoctor* or
        // onPharmaceutical*.
        if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
            addPatient.setText("+ 添加医生");
            doctorAdapter = new HomeDoctorAdapter(getActivity());
            doctorAdapter.setListener(this);
            list.setAdapter(doctorAdapter);
        } else {
            addPatient.setText("+ 添加伙伴");
            pharmaceuticalAdapter = new HomePharmaceuticalAdapter(getActivity());
            pharmaceuticalAdapter.setListener(this);
            list.setAdapter(pharmaceuticalAdapter);
        }

        if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
            mDoctor.setVisibility(View.VISIBLE);
        }
        // A non-empty accountLevel overrides the tile visibility set above: "1" or "2" shows
        // mMedicine and hides mDoctor, and any other value does the reverse. An empty level leaves
        // the layout's defaults, with mDoctor made visible only in "0" mode.
        if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().accountLevel)) {
            if (AccountInfo.getInstance().loadAccount().accountLevel.equals("1") || AccountInfo.getInstance().loadAccount().accountLevel.equals("2")) {
                mMedicine.setVisibility(View.VISIBLE);
                mDoctor.setVisibility(View.GONE);
            } else {
                mMedicine.setVisibility(View.GONE);
                mDoctor.setVisibility(View.VISIBLE);
            }
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the success handlers clear their lists instead of
                // appending.
                page=1;
                if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                    getDoctor();
                } else {
                    getCompanyId();
                }
                getDynamic();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; getPharmaceutical steps it back on
                // failure so the same page is retried next time.
                page++;
                getPharmaceutical(providerId);
            }
        });
    }

    @OnClick({R.id.open_layout,R.id.m_medicine, R.id.m_doctor, R.id.m_company, R.id.add_patient, R.id.m_invite, R.id.m_question_ll, R.id.movements_ll, R.id.m_manage_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.open_layout:
                // The ticker is paused while the dialog is open; the dialog's onDynamic callback
                // starts it again.
                viewFlipperScroll.stopFlipping();
                dynamicDialog.showAsDropDown(horizontal);
                break;
            case R.id.m_medicine:
                intent.setClass(getActivity(), MyCompanyActivity.class);
                startActivity(intent);
                break;
            case R.id.m_doctor:
                intent.setClass(getActivity(), DoctorListActivity.class);
                startActivity(intent);

                break;
            case R.id.m_company:
                intent.setClass(getActivity(), PatientListActivity.class);
                startActivity(intent);
                break;
            case R.id.add_patient:
                // The same button adds a doctor in "0" mode and a partner in any other mode,
                // matching the label set in initView.
                if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                    intent.setClass(getActivity(), AddDoctorWay.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), AddPharmaceuticalActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_invite:
                intent.setClass(getActivity(), InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.m_question_ll:
                intent.setClass(getActivity(), interlouctionactivity.class);
                startActivity(intent);
                break;
            case R.id.movements_ll:
                intent.setClass(getActivity(), LearnPlanActivity.class);
                startActivity(intent);
                break;
            case R.id.m_manage_ll:
                intent.setClass(getActivity(), GroupListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Handles three event types. "DoctorChange" reloads doctors only in "0" mode.
     * "changePharmaceutical" reloads the company list only when the flag contains neither "1" nor
     * "0". "home" resets paging and reloads both the list and the ticker.
     */
    @Subscribe
    public void onReflash(RefreshEvent event) {
        if (event.getType().equals("DoctorChange")) {//医生变动，重新加载
            if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                getDoctor();
            }
        } else if(event.getType().equals("changePharmaceutical")){
            if(AccountInfo.getInstance().loadTypeFlag().contains("1")||
                    AccountInfo.getInstance().loadTypeFlag().contains("0")){

            }else{
                getCompanyId();
            }
        }else if(event.getType().equals("home")){
            page=1;
            if (AccountInfo.getInstance().loadTypeFlag().contains("0")) {
                getDoctor();
            } else {
                getCompanyId();
            }
            // The old ticker pages are cleared right away, so they disappear even if the new fetch
            // fails.
            viewFlipperScroll.removeAllViews();
            getDynamic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy, not onDestroyView, so an event handled between the
        // two still runs against the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取公司信息
     */
    private void getCompanyId() {
        // On success the provider id is stored and fed straight into getPharmaceutical, so the
        // list request always follows this lookup. On failure the refresh spinner is stopped and
        // the error is reported.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                providerId = response.responseData.serviceProvider.providerId;
                getPharmaceutical(providerId);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    /**
     * 获取申请总列表
     */
    private void getPharmaceutical(String providerId) {
        // Sends the current page with pageSize 20 for the given provider. Page 1 replaces the
        // contents of infos, while later pages append to it.
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 20);
        HttpRequestUtil.httpRequest(1, Api.getPharmaceutical, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (page == 1) {
                    infos.clear();
                }
                // A page with fewer than 10 entries turns load-more off; 10 or more turns it back
                // on.
                if(response.responseData.applyList.size()<10){
                    refreshLayout.setEnableLoadmore(false);
                }else{
                    refreshLayout.setEnableLoadmore(true);
                }
                infos.addAll(response.responseData.applyList);
                if (pharmaceuticalAdapter == null) {
                    pharmaceuticalAdapter = new HomePharmaceuticalAdapter(getActivity());
                }
                pharmaceuticalAdapter.setArrayList(infos);
                pharmaceuticalAdapter.notifyDataSetChanged();
                // Both finish calls run because this response can answer either a pull-to-refresh
                // or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoes the increment from onLoadmore so the page count still matches what has
                // been loaded; it never drops below 1.
                if (page > 1) {
                    page--;
                }
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (page > 1) {
                    page--;
                }
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    /**
     * Fetches the current user's doctors with flag "3" and pageSize 20. Page 1 replaces the
     * contents of doctorInfos, while later pages append to it.
     */
    private void getDoctor() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("flag", "3");
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 20);
        params.addFormDataPart("uid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getDoctorList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (page == 1) {
                    doctorInfos.clear();
                }
                doctorInfos.addAll(response.responseData.list);
                if (doctorAdapter == null) {
                    doctorAdapter = new HomeDoctorAdapter(getActivity());
                }
                doctorAdapter.setArrayList(doctorInfos);
                doctorAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    @Override
    public void onDoctorCall(int index) {
        // The number is kept in a field so callPhone can use it after the asynchronous permission
        // result.
        phone = doctorInfos.get(index).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the one onRequestPermissionsResult matches before it calls
                // callPhone.
                requestPermissions(permissions, 100);

            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onDoctorApply(final int index) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否再次邀请 " + doctorInfos.get(index).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvitation(index);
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
    public void onDoctorMessage(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendActivity.class);
        // Both the userId and groupId extras receive the doctor's uid.
        intent.putExtra("img", doctorInfos.get(index).photoUrl);
        intent.putExtra("name", doctorInfos.get(index).name);
        intent.putExtra("userId", doctorInfos.get(index).doctorUid);
        intent.putExtra("groupId", doctorInfos.get(index).doctorUid);
        startActivity(intent);
    }

    @Override
    public void onAddPatient(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddPatientWay.class);
        intent.putExtra("doctorUid", doctorInfos.get(index).doctorUid);
        intent.putExtra("name", doctorInfos.get(index).name);
        intent.putExtra("uniqueCode", doctorInfos.get(index).uniqueCode);
        startActivity(intent);
    }

    @Override
    public void onPharmaceuticalCall(int index) {
        phone = infos.get(index).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(permissions, 100);

            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onPharmaceuticalApply(final int index) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否再次邀请 " + infos.get(index).NAME + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPharmaceutical(index);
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
    public void onPharmaceuticalMessage(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendActivity.class);
        intent.putExtra("img", infos.get(index).photourl);
        intent.putExtra("name", infos.get(index).NAME);
        intent.putExtra("userId", infos.get(index).UserId);
        intent.putExtra("groupId", infos.get(index).UserId);
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // An empty or null number does nothing, so no call intent is started without a number.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Checks the current permission state rather than grantResults. If the permission
                // is still denied, it offers the app-settings dialog instead of calling.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
        }
    }

    /**
     * Called by DynamicDialog; resumes the ticker that the open_layout click stopped.
     */
    @Override
    public void onDynamic() {
        viewFlipperScroll.startFlipping();
    }

    /**
     * 邀请医生
     */
    private void requestInvitation(final int position) {
        // Re-sends a doctor invitation with flag "2". addCount defaults to "0" when empty,
        // invitationName falls back to the logged-in user's name, and addLastTime is sent only
        // when present. On success autoRefresh triggers the refresh listener, which reloads the
        // list and ticker from page 1.
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", doctorInfos.get(position).name);
        params.addFormDataPart("mobile", doctorInfos.get(position).mobile);
        if (TextUtils.isEmpty(doctorInfos.get(position).addCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", doctorInfos.get(position).addCount);
        }
        if (TextUtils.isEmpty(doctorInfos.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        }else{
            params.addFormDataPart("invitationName", doctorInfos.get(position).invitationName);
        }
        params.addFormDataPart("sCode", doctorInfos.get(position).sCode);
        if (!TextUtils.isEmpty(doctorInfos.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", doctorInfos.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "2");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                refreshLayout.autoRefresh();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    /**
     * 邀请合作人
     */
    private void requestPharmaceutical(final int position) {
        // Same invitation request for a partner entry, built from the infos fields and sent with
        // flag "1". On success it refreshes the screen and shows the InviteDialog.
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", infos.get(position).NAME);
        params.addFormDataPart("mobile", infos.get(position).mobile);
        if (TextUtils.isEmpty(infos.get(position).AddCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", infos.get(position).AddCount);
        }
        if (TextUtils.isEmpty(infos.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        }else{
            params.addFormDataPart("invitationName", infos.get(position).invitationName);
        }
        params.addFormDataPart("sCode", infos.get(position).sCode);
        if (!TextUtils.isEmpty(infos.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", infos.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "1");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                refreshLayout.autoRefresh();
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }
}
