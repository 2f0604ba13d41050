/*
 * Shows the logged-in doctor's patients in a pull-to-refresh list with swipe menus, optionally
 * filtered by a name search, and lets the user add, edit, delete, message or call a patient.
 * getPatient is the one loader: onCreate, pull-to-refresh, the search button, clearing the name
 * field and a "PatientChange" EventBus event all call it, and its success callback replaces
 * patientInfos and hands the list to the adapter. Swipe item 0 asks the server whether the patient
 * is activated before editing, and item 1 confirms and then deletes. Every row handler indexes
 * patientInfos by list position, so that list must stay in the adapter's order.
 */
package com.jalverio.partner.activity.patient;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.message.ChatFriendActivity;
import com.jalverio.partner.adapter.PatientAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatientListActivity extends BaseActivity implements PatientAdapter.OnButtonListener,
        PermissionUtils.PermissionGrant {

    /**
     * The permission set handed to PermissionUtils when a call is confirmed; only CALL_PHONE is
     * requested.
     */
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};//拨打电话
    /**
     * Rows are indexed by list position. getPatient replaces this list as a whole, and
     * deletePatient removes single entries.
     */
    private List<PatientInfo> patientInfos = new ArrayList<>();
    private PatientAdapter adapter;
    /**
     * Set in onCall and read later by callPhone, because the permission result arrives in a
     * separate callback after the dialog.
     */
    private String phone;
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    SwipeMenuListView list;
    @BindView(R.id.show)
    LinearLayout show;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, and the window resizes so the list sits
        // above the keyboard while the search field is in use.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_patient_list);
        ButterKnife.bind(this);
        // Stays registered until onDestroy; while registered, onReflash receives RefreshEvents.
        EventBus.getDefault().register(this);
        // initView must run before getPatient, because the request callbacks use adapter and
        // refreshLayout.
        initView();
        getPatient();
    }

    /**
     * Sends doctorUid, and sends patientName only when the search field has text, so an empty
     * field loads every patient. Every callback path calls finishRefresh, so the pull-to-refresh
     * indicator stops on failure too.
     */
    private void getPatient() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        if (!TextUtils.isEmpty(name.getText().toString())) {
            params.addFormDataPart("patientName", name.getText().toString());
        }
        HttpRequestUtil.httpRequest(1, Api.getPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                patientInfos.clear();
                // The server's list object becomes patientInfos itself, so the adapter and later
                // position lookups both use this new list.
                patientInfos = loginResponse.responseData.patientList;
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                // The numeric code is turned into a string to fit CommonUtils.onFailure's
                // parameters.
                CommonUtils.onFailure(PatientListActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String accout, String psw) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(PatientListActivity.this, accout, psw);
            }
        });
    }

    private void initView() {
        mTitle.setText("患者列表");
        mRightTv.setText("新增");
        mRightTv.setVisibility(View.VISIBLE);
        adapter = new PatientAdapter(this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        // The show layout appears in place of the list whenever the adapter has no rows, for
        // example when a name search matches nobody.
        list.setEmptyView(show);
        // Load-more is turned off because one request returns the whole list.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPatient();
            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A reload happens only when the field becomes empty, which brings back the full
                // list; typed text is sent only when the search button is pressed.
                if (TextUtils.isEmpty(s)) {
                    getPatient();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both menu items are built once and added to every row's menu by the creator below; the
        // 80dp width is turned into pixels by Utils.dip2px.
        final SwipeMenuItem item = new SwipeMenuItem(PatientListActivity.this);
        item.setWidth(Utils.dip2px(PatientListActivity.this, 80));
        item.setTitle("修改");
        item.setTitleSize(14);
        item.setTitleColor(Color.WHITE);
        item.setBackground(new ColorDrawable(getResources().getColor(R.color.note_txt_color)));
        final SwipeMenuItem item2 = new SwipeMenuItem(PatientListActivity.this);
        item2.setWidth(Utils.dip2px(PatientListActivity.this, 80));
        item2.setTitle("删除");
        item2.setTitleSize(14);
        item2.setTitleColor(Color.WHITE);
        item2.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu swipeMenu) {
                swipeMenu.addMenuItem(item);
                swipeMenu.addMenuItem(item2);
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The index follows the order of addMenuItem in create: 0 is item (修改, edit) and 1
                // is item2 (删除, delete).
                switch (index) {
                    case 0:
                        isActived(position);
                        break;
                    case 1:
                        final ConfirmDialog dialog = new ConfirmDialog(PatientListActivity.this);
                        dialog.setMessage("是否删除该患者？");
                        dialog.setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deletePatient(position);
                            }
                        });
                        dialog.show();
                        break;
                    default:
                        break;
                }
                // Returning false lets SwipeMenuListView close the swiped menu after the click.
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PatientListActivity.this, PatientDetailActivity.class);
                // The row position i indexes patientInfos directly. The PatientInfo is passed as a
                // Serializable extra under "patient".
                intent.putExtra("patient", (Serializable) patientInfos.get(i));
                startActivity(intent);
            }
        });

    }

    /**
     * The binder's debounced listeners on these three ids all lead here, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                this.finish();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent();
                intent.setClass(PatientListActivity.this, AddPatientActivity.class);
                startActivity(intent);
                break;
            case R.id.search:
                getPatient();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the patient's userId. On success the row at the same position is removed locally
     * instead of reloading the list, and the server's message is shown.
     */
    private void deletePatient(final int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", patientInfos.get(position).userId);
        HttpRequestUtil.httpRequest(1, Api.deletePatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                patientInfos.remove(position);
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                ToastUtil.show(PatientListActivity.this, loginResponse.message);
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.onFailure(PatientListActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String accout, String psw) {
                CommonUtils.onFailure(PatientListActivity.this, accout, psw);
            }
        });
    }

    /**
     * 患者信息变更后刷新列表
     */
    @Subscribe
    public void onReflash(RefreshEvent refreshEvent) {
        // Only the "PatientChange" type triggers a reload; other RefreshEvent types are ignored.
        if (refreshEvent.getType().equals("PatientChange")) {
            getPatient();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Edit is allowed only for patients the server reports as not activated. "0" opens the edit
     * screen, "1" shows a toast, any other value does nothing, and a failed request shows the error.
     */
    private void isActived(final int index) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", patientInfos.get(index).userId);
        HttpRequestUtil.httpRequest(1, Api.isActived, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (loginResponse.responseData.actived.equals("0")) {//未激活用户，可以修改信息
                    Intent intent = new Intent();
                    // The edit screen gets the same PatientInfo object under the "patient" key
                    // that the detail screen uses.
                    intent.putExtra("patient", (Serializable) patientInfos.get(index));
                    intent.setClass(PatientListActivity.this, ChangePatientActivity.class);
                    startActivity(intent);
                } else if (loginResponse.responseData.actived.equals("1")) {//已激活用户，不能修改信息
                    ToastUtil.show(PatientListActivity.this, "用户已激活账号，无法修改信息");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.onFailure(PatientListActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String accout, String psw) {
                CommonUtils.onFailure(PatientListActivity.this, accout, psw);
            }
        });
    }

    /**
     * The patient's mobile number is saved in phone before the dialog opens. The "是" (yes) button
     * only requests permission; the call itself happens later in onPermissionGranted or
     * onRequestPermissionsResult.
     */
    @Override
    public void onCall(int poistion) {
        phone = patientInfos.get(poistion).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PermissionUtils reports back through this activity's PermissionGrant callback
                // and the system permission result.
                PermissionUtils.requestMultiPermissions(requestPermissions, PatientListActivity.this, PatientListActivity.this); //请求电话权限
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
    public void onMessage(int position) {
        Intent intent = new Intent();
        intent.setClass(this, ChatFriendActivity.class);
        intent.putExtra("img", patientInfos.get(position).headUrl);
        intent.putExtra("name", patientInfos.get(position).name);
        intent.putExtra("userId", patientInfos.get(position).userId);
        intent.putExtra("groupId", patientInfos.get(position).userId);
        startActivity(intent);
    }

    @Override
    public void onApply(int position) {
    }

    /**
     * Does nothing when no number is stored or CALL_PHONE is still not granted. ACTION_CALL dials
     * directly, which is why that permission is needed.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)) {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            //检查权限
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionGranted(int PERMISSIONS_REQUEST_PHONE) {
        // Only request code 100 leads to a call; any other code is ignored.
        if (PERMISSIONS_REQUEST_PHONE == 100) {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        switch (requestCode) {
            case 100:
                if (!PermissionUtils.verifyPermissions(grantResult)) {
                    PermissionUtils.showToAppSettingDialog(PatientListActivity.this);
                } else {
                    callPhone();
                }
                break;
            default:
                break;
        }
    }
}
