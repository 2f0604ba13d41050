/*
 * Screen for adding an employee: it collects a name, mobile number, role, region, service labels
 * and a company-account flag, then submits them as a new staff entry. onCreate binds the views,
 * reads providerId from the launching intent and calls initView, which wires the switch and starts
 * loading the service list for the label dropdown. Every click goes to onViewClicked. Its dialogs
 * fill the region ids, accountLevel and serviceIds, and its save branch checks the inputs before
 * calling requestSave. The isSend flag stops a second save request while one is pending. A
 * successful save returns result code 200 and closes the screen.
 */
package com.jalverio.partner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.dialog.ShowOptionDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.OnChangeNumberListener;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业管理-添加员工
 */

public class AddEmployeesActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_province_tv)
    TextView mProvinceTv;
    @BindView(R.id.m_city_tv)
    TextView mCityTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_job_tv)
    TextView mJobTv;
    @BindView(R.id.m_label_tv)
    TextView mLabelTv;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_check_account_btn)
    SwitchButton mChoiceBtn;
    /**
     * The region ids stay null until the address dialog reports a choice. areaId is never assigned
     * here.
     */
    String provinceId, cityId, areaId;
    /**
     * Holds "1" to "4", derived from the chosen role position. It stays null until a role is
     * picked, and save refuses to run while it is null.
     */
    String accountLevel;
    /**
     * Holds "0" or "1", mirroring the switch. It is sent as-is in the save request.
     */
    String companyAccount;
    String name, mobile, address;
    String providerId;
    String serviceIds;
    /**
     * True while no save request is in flight. Each requestSave callback sets it back.
     */
    private boolean isSend = true;
    /**
     * Starts empty and is replaced wholesale when the service list response arrives.
     */
    List<ProfitInfo> serviceList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employees);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must follow setContentView, because binding looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
        // When the intent has no providerId extra, this is null and is still sent as the
        // providerID form part.
        providerId = getIntent().getStringExtra("providerId");
        mTitleTv.setText("添加");
        // Matches the switch being set unchecked in initView, so the flag and the switch agree
        // before any toggle.
        companyAccount = "0";
        initView();

    }

    private void initView() {
        // The switch is unchecked before the listener is attached, so this call cannot fire
        // onCheckedChanged.
        mChoiceBtn.setChecked(false);
        mChoiceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    companyAccount = "1";
                } else {
                    companyAccount = "0";
                }
            }
        });
        // The request is asynchronous. If the label dropdown opens before it returns, the dropdown
        // gets the initial empty list.
        requestServiceItems();
    }
    @OnClick({R.id.m_address_ll, R.id.m_save_btn, R.id.m_back_iv, R.id.m_job_tv,R.id.m_label_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_address_ll:
                ChooseCityDialog dialog = new ChooseCityDialog(this);
                dialog.setIssetdata(true);
                dialog.setIsHideArea(true);
                // The dialog is anchored to the bottom of the window that holds mProvinceTv, not
                // to the view itself.
                dialog.showAtLocation(mProvinceTv, Gravity.BOTTOM, 0, 0);
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cId, String area, String aId) {
                        mProvinceTv.setText(privice);
                        mCityTv.setText(city);
                        provinceId = priviceId;
                        cityId = cId;
                        // address is the province and city names joined. Save only checks it for
                        // emptiness, and it is not a request parameter.
                        address = privice + city;
                    }
                });
                break;
            case R.id.m_job_tv:
                String[] infos = new String[]{"负责人", "管理人员", "行政人员", "员工"};
                ShowOptionDialog showOptionDialog = new ShowOptionDialog(this);
                showOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {
                        // Shifts the reported position by one: position 0 gives "1" and position 3
                        // gives "4".
                        accountLevel = "" + (number + 1);
                        mJobTv.setText(content);
                    }

                    @Override
                    public void choiceMuiltItems(String str, String content) {

                    }
                });
                showOptionDialog.setDatas(infos);
                // Sizing the dropdown to mJobTv's width makes it line up under the field it drops
                // from.
                showOptionDialog.setWidth(mJobTv.getWidth());
                showOptionDialog.showAsDropDown(mJobTv);
                break;
            case R.id.m_label_tv:
                ShowOptionDialog showOptionDialog2 = new ShowOptionDialog(this);
                showOptionDialog2.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {
                    }

                    @Override
                    public void choiceMuiltItems(String items, String content) {
                        // items from the multi-choice callback is stored unchanged, and content is
                        // shown as the label text.
                        serviceIds = items;
                        mLabelTv.setText(content);
                    }
                });
                // serviceList is read at click time, so a list loaded since startup is picked up
                // on the next open.
                showOptionDialog2.setDatas(serviceList, 2);
                showOptionDialog2.setWidth(mLabelTv.getWidth());
                showOptionDialog2.showAsDropDown(mLabelTv);

                break;
            case R.id.m_save_btn:
                // Name and mobile are read when save is clicked, so edits made after an earlier
                // failed attempt count.
                name = mNameEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                // The checks run in order (name, role, mobile, region), and the first empty value
                // shows its toast and stops the save.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(this, "姓名为空!");
                    return;
                }
                if (TextUtils.isEmpty(accountLevel)) {
                    ToastUtil.show(this, "职位为空!");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "手机号为空!");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(this, "地址为空!");
                    return;
                }
                // A save click while a request is pending does nothing, because isSend stays false
                // until a callback resets it.
                if (isSend) {
                    isSend = false;
                    requestSave();
                }
                break;
        }
    }

    private void requestSave() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerID", providerId);
        // loadAccount is read at send time, so the logged-in user id is whichever account is
        // current then.
        params.addFormDataPart("loginUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", name);
        params.addFormDataPart("accountLevel", accountLevel);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("companyAccount", companyAccount);
        // All three callbacks reset isSend first, so success, a server rejection and a transport
        // failure each re-enable saving.
        HttpRequestUtil.httpRequest(1, Api.addStaff, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                isSend = true;
                ToastUtil.show(AddEmployeesActivity.this, "添加员工成功!");
                // 200 is the result code the launching screen receives on success. A back press
                // finishes without setting a result.
                setResult(200);
                finish();
            }

            @Override
            public void onDefeat(String errorCode, String message) {
                isSend = true;
                ToastUtil.show(AddEmployeesActivity.this, message);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                isSend = true;
                CommonUtils.onFailure(AddEmployeesActivity.this, "" + errorCode, message);
            }
        });
    }
    private void requestServiceItems() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.servicesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Only a successful response replaces the list. onDefeat and onFailure leave the
                // previous, possibly empty, list in place.
                serviceList = loginResponse.responseData.serviceList;
            }

            @Override
            public void onDefeat(String errorCode, String message) {

            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

}
