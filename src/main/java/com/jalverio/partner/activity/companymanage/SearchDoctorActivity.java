/*
 * Lets the user search doctors by name or mobile and act on each result. Tapping the search text
 * posts the query, and a successful response becomes both doctorInfos and the adapter's data while
 * the count label is updated; a failed one clears doctorInfos and resets the count. Row clicks and
 * the adapter's button callbacks all look up doctorInfos by position, which only works while that
 * list matches the rows shown. Calling goes through the CALL_PHONE runtime-permission flow, with
 * the number kept in phone between request and callback, and re-inviting goes through a
 * confirmation dialog before a second request.
 */
package com.jalverio.partner.activity.companymanage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.activity.patient.AddPatientWay;
import com.jalverio.partner.adapter.HomeDoctorAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchDoctorActivity extends BaseActivity implements PermissionUtils.PermissionGrant, HomeDoctorAdapter.OnDoctorButtonListener {
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_search_tv)
    TextView mSearchTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.result_number)
    TextView resultNumber;

    private HomeDoctorAdapter doctorAdapter;

    /**
     * Passed to PermissionUtils when a call button is tapped; CALL_PHONE is the only permission
     * asked for.
     */
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};

    /**
     * Number of the doctor whose call button was tapped, held until the permission callback
     * arrives, because that callback carries no row index.
     */
    private String phone;

    /**
     * Holds the current search results; adapter callbacks and row clicks index into it, so its
     * order must match the rows shown. Each successful search replaces it with the response list.
     */
    private List<DoctorInfo> doctorInfos=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor);
        BarTextColorUtils.StatusBarLightMode(SearchDoctorActivity.this, true);
        // Binding must follow setContentView so the views exist, and initView must follow binding
        // because it uses list and nullView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The list shows nullView whenever the adapter reports no rows.
        list.setEmptyView(nullView);
        doctorAdapter = new HomeDoctorAdapter(SearchDoctorActivity.this);
        doctorAdapter.setListener(SearchDoctorActivity.this);
        list.setAdapter(doctorAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The chosen DoctorInfo is passed whole as a Serializable extra under the key
                // "doctor".
                intent.putExtra("doctor",(Serializable) doctorInfos.get(position));
                intent.setClass(SearchDoctorActivity.this,DoctorManageDetail.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_tv:
                // An empty query shows a toast and sends nothing; any non-empty text, even spaces
                // only, goes on to getList.
                if(TextUtils.isEmpty(mSearchEt.getText().toString())){
                    ToastUtil.show(SearchDoctorActivity.this,"输入框不能为空");
                }else{
                    getList();
                }
                break;
        }
    }
    private void getList(){
        RequestParams params=new RequestParams();
        // The query text is sent as nameOrMobile alongside flag and the logged-in user's uid from
        // the stored account.
        params.addFormDataPart("flag","2");
        params.addFormDataPart("nameOrMobile",mSearchEt.getText().toString());
        params.addFormDataPart("uid",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getDoctorList, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // The old list is emptied before the reference is swapped for the response list,
                // which then becomes the adapter's data.
                if(doctorInfos!=null){
                    doctorInfos.clear();
                }
                doctorInfos=response.responseData.list;
                // A null or empty result shows a count of zero; otherwise, for example, three
                // doctors give 搜索结果(3人).
                if(doctorInfos!=null&&doctorInfos.size()!=0){
                    resultNumber.setText("搜索结果("+doctorInfos.size()+"人)");
                }else{
                    resultNumber.setText("搜索结果(0人)");
                }

                doctorAdapter.setArrayList(doctorInfos);
                doctorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The integer error code is turned into a string so both failure paths share
                // showSearchFailure.
                showSearchFailure(errorCode+"",msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                showSearchFailure(code,msg);
            }
        });
    }

    private void showSearchFailure(String code, String msg){
        // The earlier results are cleared in place so the adapter's list stays the same object.
        if(doctorInfos!=null){
            doctorInfos.clear();
        }
        resultNumber.setText("搜索结果(0人)");
        doctorAdapter.notifyDataSetChanged();
        CommonUtils.onFailure(SearchDoctorActivity.this,code,msg);
    }

    @Override
    public void onDoctorCall(int index) {
        phone=doctorInfos.get(index).mobile;
        // The call itself happens later, in onPermissionGranted or onRequestPermissionsResult,
        // once the permission is confirmed.
        PermissionUtils.requestMultiPermissions(requestPermissions, this, SearchDoctorActivity.this);
    }

    @Override
    public void onDoctorApply(final int index) {
        final ConfirmDialog dialog=new ConfirmDialog(SearchDoctorActivity.this);
        dialog.setMessage("是否再次邀请 "+doctorInfos.get(index).name+"?");
        // index is final so the listener can pass it to requestInvitation when the positive button
        // is pressed.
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
    public void onDoctorMessage(int index) {
        Intent intent=new Intent();
        intent.setClass(SearchDoctorActivity.this, ChatFriendActivity.class);
        intent.putExtra("img", "");
        intent.putExtra("name", doctorInfos.get(index).name);
        // The doctor's uid is sent both as the chat user id and as the group id.
        intent.putExtra("userId", doctorInfos.get(index).doctorUid);
        intent.putExtra("groupId", doctorInfos.get(index).doctorUid);
        startActivity(intent);
    }

    @Override
    public void onAddPatient(int index) {
        Intent intent=new Intent();
        intent.setClass(SearchDoctorActivity.this, AddPatientWay.class);
        intent.putExtra("doctorUid",doctorInfos.get(index).doctorUid);
        intent.putExtra("name", doctorInfos.get(index).name);
        intent.putExtra("uniqueCode", doctorInfos.get(index).uniqueCode);
        startActivity(intent);
    }
    @SuppressLint("MissingPermission")
    private void callPhone(){
        // Without a stored number nothing happens, and the permission is checked again before
        // ACTION_CALL starts the call.
        if(!TextUtils.isEmpty(phone)){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if ( ActivityCompat.checkSelfPermission( this, Manifest.permission.CALL_PHONE ) == PackageManager.PERMISSION_GRANTED ) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Only request code 100 leads to a call; any other code is ignored.
            case 100:
                callPhone();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // A denied permission sends the user toward a dialog for the app settings instead
                // of calling.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    callPhone();
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }

    private void requestInvitation(final int position) {
        RequestParams params=new RequestParams();
        params.addFormDataPart("name",doctorInfos.get(position).name);
        params.addFormDataPart("mobile",doctorInfos.get(position).mobile);
        // An empty addCount is sent as "0", and an empty invitationName falls back to the
        // logged-in user's name.
        if(TextUtils.isEmpty(doctorInfos.get(position).addCount)){
            params.addFormDataPart("addCount","0");
        }else{
            params.addFormDataPart("addCount",doctorInfos.get(position).addCount);
        }
        if(TextUtils.isEmpty(doctorInfos.get(position).invitationName)){
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        }else{
            params.addFormDataPart("invitationName", doctorInfos.get(position).invitationName);
        }
        params.addFormDataPart("sCode",doctorInfos.get(position).sCode);
        // addLastTime is left out of the form entirely when empty, unlike addCount.
        if(!TextUtils.isEmpty(doctorInfos.get(position).addLastTime)){
            params.addFormDataPart("addLastTime",doctorInfos.get(position).addLastTime);
        }
        params.addFormDataPart("flag","2");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Success only shows the invite dialog; doctorInfos and the list are not
                // refreshed.
                InviteDialog dialog=new InviteDialog(SearchDoctorActivity.this);
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(SearchDoctorActivity.this,errorCode+"",msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SearchDoctorActivity.this,code+"",msg);
            }
        });
    }
}
