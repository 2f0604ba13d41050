/*
 * Runs a name search for partners within the current user's service provider and lists the matches
 * with a result count. A tap on search first fetches the user's provider id, then sends that id
 * with the typed name; the response replaces the list that both the adapter and the row callbacks
 * index by position. Row buttons either start a phone call after the CALL_PHONE permission is
 * granted, send a repeat invitation after confirmation, or open a chat. A row tap opens the detail
 * screen.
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
import com.jalverio.partner.adapter.HomePharmaceuticalAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.dialog.InviteDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPharmaceticalActivity extends BaseActivity implements PermissionUtils.PermissionGrant, HomePharmaceuticalAdapter.OnPharmaceuticalButtonListener{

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
    /**
     * Row positions from the adapter index into this list, so it is swapped together with the
     * adapter's data on every search result or failure.
     */
    private List<PharmaceuitalInfo> pharmaceuitalInfos=new ArrayList<>();
    private HomePharmaceuticalAdapter pharmaceuticalAdapter;
    /**
     * Filled by the company lookup before each search and passed on to the detail screen, so it is
     * only set once a search has reached the provider step.
     */
    private  String providerId;
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    /**
     * Holds the number chosen for a call across the asynchronous permission request; callPhone
     * reads it when the grant arrives.
     */
    private  String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor);
        BarTextColorUtils.StatusBarLightMode(this,true);

        ButterKnife.bind(this );
        initView();

    }

    private void initView() {
        mSearchEt.setHint("请输入伙伴");
        // The empty view shows both before the first search and whenever a search returns no rows.
        list.setEmptyView(nullView);
        pharmaceuticalAdapter =new HomePharmaceuticalAdapter(this);
        pharmaceuticalAdapter.setListener(this);
        list.setAdapter(pharmaceuticalAdapter);
        // The position is used directly on the activity's list, which relies on the adapter
        // holding the same list in the same order.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent();
                intent.setClass(SearchPharmaceticalActivity.this, PharmaceuticalDetailActivity.class);
                intent.putExtra("userId",pharmaceuitalInfos.get(position).UserId);
                intent.putExtra("id",pharmaceuitalInfos.get(position).id);
                intent.putExtra("name",pharmaceuitalInfos.get(position).NAME);
                intent.putExtra("status",pharmaceuitalInfos.get(position).status);
                intent.putExtra("actived",pharmaceuitalInfos.get(position).actived);
                intent.putExtra("providerId",providerId);
                intent.putExtra("companyName",pharmaceuitalInfos.get(position).providerName);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.m_back_iv, R.id.m_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_tv:
                // Only a null or zero-length text is rejected; a name made of spaces still starts
                // a search.
                if (TextUtils.isEmpty(mSearchEt.getText().toString())){
                    ToastUtil.show(SearchPharmaceticalActivity.this,"输入框不能为空");
                    return;
                }
                getCompanyId();
                break;
        }
    }

    /**
     * First of two chained requests: it looks up the provider of the logged-in account, and only
     * on success with a provider present does the actual search run with that provider id.
     */
    private void getCompanyId() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
              // When the response has no provider, nothing further happens: no search runs and no
              // message is shown.
              if (loginResponse.responseData.serviceProvider !=null){
                  providerId=loginResponse.responseData.serviceProvider.providerId;
                  getPharmaceutical(providerId);
              }
            }

            @Override
            public void onFailure(int code, String message) {
                CommonUtils.onFailure(SearchPharmaceticalActivity.this, code + "", message);
            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {
                CommonUtils.onFailure(SearchPharmaceticalActivity.this, errorCode + "", defeatMsg);
            }
        });
    }

    /**
     * Sends the provider id with the current text of the search box, read at the moment the
     * request is built, not when the button was tapped.
     */
    private void getPharmaceutical(String id) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("providerId", id);
        requestParams.addFormDataPart("name", mSearchEt.getText().toString());

        HttpRequestUtil.httpRequest(1, Api.getPharmaceutical,
                requestParams, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        // The old list is emptied before the reference is replaced with the
                        // response list, which may itself be null.
                        if (pharmaceuitalInfos != null) {
                            pharmaceuitalInfos.clear();
                        }
                        pharmaceuitalInfos=loginResponse.responseData.applyList;
                        // For example, three returned entries set the label to a count of 3; a
                        // null or empty list sets it to 0.
                        if (pharmaceuitalInfos !=null&&pharmaceuitalInfos.size()!=0){
                            resultNumber.setText("搜索结果("+pharmaceuitalInfos.size()+"人)");

                        }else {
                            resultNumber.setText("搜索结果(0人)");
                        }
                        pharmaceuticalAdapter.setArrayList(pharmaceuitalInfos);
                        pharmaceuticalAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        onSearchFailed(i + "", s);
                    }

                    @Override
                    public void onDefeat(String errorCode, String defeatMsg) {
                        onSearchFailed(errorCode + "", defeatMsg);
                    }
                });
    }

    /**
     * A failed search resets to a new empty list rather than keeping earlier results, so row
     * positions can never point into stale data.
     */
    private void onSearchFailed(String code, String message) {
        pharmaceuitalInfos = new ArrayList<>();
        pharmaceuticalAdapter.setArrayList(pharmaceuitalInfos);
        pharmaceuticalAdapter.notifyDataSetChanged();
        resultNumber.setText("搜索结果(0人)");
        CommonUtils.onFailure(SearchPharmaceticalActivity.this, code, message);
    }
    @Override
    public void onPharmaceuticalCall(int position) {
        // The number is stored before the permission request because the grant callback may arrive
        // later and only then calls callPhone.
        phone=pharmaceuitalInfos.get(position).mobile;
        PermissionUtils.requestMultiPermissions(requestPermissions,
                SearchPharmaceticalActivity.this, SearchPharmaceticalActivity.this);
    }

    @Override
    public void onPharmaceuticalApply(final int position) {
        // Confirming sends the invitation for this row; declining only dismisses the dialog.
        final ConfirmDialog dialog=new ConfirmDialog(this);
        dialog.setMessage("是否再次邀请 "+pharmaceuitalInfos.get(position).NAME+"?");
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

    /**
     * The row's UserId is sent both as the chat partner's user id and as the group id, with an
     * empty image value.
     */
    @Override
    public void onPharmaceuticalMessage(int position) {
        Intent intent =new Intent();
        intent.setClass(this, ChatFriendActivity.class);
        intent.putExtra("img", "");
        intent.putExtra("name", pharmaceuitalInfos.get(position).NAME);
        intent.putExtra("userId", pharmaceuitalInfos.get(position).UserId);
        intent.putExtra("groupId", pharmaceuitalInfos.get(position).UserId);
        startActivity(intent);
    }
    /**
     * Does nothing when no number is stored or when the permission is not granted at call time, so
     * a denied request ends silently here.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                    .parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(SearchPharmaceticalActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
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
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // With code 100, a granted result places the call; a refusal opens the dialog that leads
        // to the app settings.
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                //允许权限
                callPhone();
            } else {
                //showToAppSettingDialog
                PermissionUtils.showToAppSettingDialog(SearchPharmaceticalActivity.this);
            }
        }
    }
    /**
     * Builds the invitation from the row's data, filling gaps: an empty addCount becomes 0, and an
     * empty invitationName falls back to the logged-in user's name.
     */
    private void requestInvitation(int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("name",  pharmaceuitalInfos.get(position).NAME);
        requestParams.addFormDataPart("mobile",  pharmaceuitalInfos.get(position).mobile);
        if (TextUtils.isEmpty(pharmaceuitalInfos.get(position).AddCount)) {
            requestParams.addFormDataPart("addCount", "0");
        } else {
            requestParams.addFormDataPart("addCount", pharmaceuitalInfos.get(position).AddCount);
        }
        if (TextUtils.isEmpty(pharmaceuitalInfos.get(position).invitationName)){
            requestParams.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        }else {
            requestParams.addFormDataPart("invitationName",pharmaceuitalInfos.get(position).invitationName);
        }
        requestParams.addFormDataPart("sCode",pharmaceuitalInfos.get(position).sCode);
        // addLastTime is sent only when the row has a non-empty value; flag is always 1.
        if (!TextUtils.isEmpty(pharmaceuitalInfos.get(position).addLastTime)){
            requestParams.addFormDataPart("addLastTime",pharmaceuitalInfos.get(position).addLastTime);
        }
        requestParams.addFormDataPart("flag", "1");

        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

                // On success a separate invite dialog is shown; failures go through the shared
                // failure handler with the code turned into text.
                InviteDialog dialog=new InviteDialog(SearchPharmaceticalActivity.this);
                dialog.show();
            }

            @Override
            public void onFailure(int code, String message) {
                CommonUtils.onFailure(SearchPharmaceticalActivity.this, code + "", message);
            }

            @Override
            public void onDefeat(String errorCode, String defeatMsg) {
                CommonUtils.onFailure(SearchPharmaceticalActivity.this, errorCode + "", defeatMsg);

            }
        });
    }

}
