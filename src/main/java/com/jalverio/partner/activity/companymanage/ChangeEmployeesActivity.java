/*
 * Edits an existing staff member's record. On creation it starts two server requests: one for the
 * list of service items and one for the staff record, which fills the form and the activity's id
 * fields. The user can change the job level from a drop-down, the service labels from a
 * multi-choice list, and the province and city from a city dialog; each choice writes both the
 * visible text and the matching id field. Save checks the name, level and address, posts the edit,
 * broadcasts a refresh event and closes the screen. Name and mobile stay read-only.
 */
package com.jalverio.partner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.jalverio.partner.model.OnChangeNumberListener;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeEmployeesActivity extends BaseActivity {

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
    @BindView(R.id.m_save_btn)
    Button mSaveBtn;
    /**
     * This holds the staff record from the info response; it stays null until that response
     * succeeds.
     */
    ProfitInfo staffInfo;
    /**
     * The list starts empty, and the service-list response replaces it, so the label dialog shows
     * whatever the list holds at the time of the click.
     */
    List<ProfitInfo> serviceList = new ArrayList<>();
    /**
     * userId comes from the "staffId" intent extra and is sent to the info request; staffId below
     * is the id returned by the server and is what save sends.
     */
    String userId;
    String staffId;
    String mobile;
    String name;
    /**
     * This holds the job level as a string: either the server's value or a 1-based index chosen in
     * the drop-down.
     */
    String accountLevel;
    /**
     * The value "0" means the switch is shown off.
     */
    String companyAccount;
    String provinceId;
    String cityId;
    String areaId;
    String address;
    String serviceIds;
    String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add-employees layout is reused, with its title replaced below.
        setContentView(R.layout.activity_add_employees);
        // The keyboard starts hidden, and the window resizes when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come before any use of the view fields below, because they are null until
        // bind sets them.
        ButterKnife.bind(this);
        mTitleTv.setText("编辑员工信息");
        userId = getIntent().getStringExtra("staffId");
        providerId = getIntent().getStringExtra("providerId");
        mMobileEt.setEnabled(false);
        mNameEt.setEnabled(false);
        initView();
    }

    private void initView() {
        // The switch only shows the loaded companyAccount value and cannot be toggled.
        mChoiceBtn.setEnabled(false);
        // The two requests run independently, and their responses can arrive in either order.
        requestServiceItems();
        requestInfos();
    }

    /**
     * ButterKnife routes clicks on these five ids here, and the view id picks the branch.
     */
    @OnClick({R.id.m_address_ll, R.id.m_back_iv, R.id.m_job_tv, R.id.m_label_tv, R.id.m_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_address_ll:
                ChooseCityDialog addressDialog = new ChooseCityDialog(ChangeEmployeesActivity.this);
                addressDialog.setIssetdata(true);
                addressDialog.setIsHideArea(true);
                addressDialog.showAtLocation(mProvinceTv, Gravity.BOTTOM, 0, 0);
                addressDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cId, String area, String aId) {
                        mProvinceTv.setText(privice);
                        mCityTv.setText(city);
                        provinceId = priviceId;
                        cityId = cId;
                        address = privice + city;
                    }
                });
                break;
            case R.id.m_job_tv:
                // The position of each option in this array sets the level sent to the server.
                String[] intAccountLevel = new String[]{"负责人", "管理人员", "行政人员", "员工"};
                ShowOptionDialog showOptionDialog = new ShowOptionDialog<>(this);
                showOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {
                        // Evaluation runs left to right, so number + 1 is added as an integer
                        // before it becomes a string; choosing index 2 gives "3".
                        accountLevel = number + 1 + "";
                        mJobTv.setText(content);
                    }

                    @Override
                    public void choiceMuiltItems(String ids, String contents) {

                    }

                });
                showOptionDialog.setDatas(intAccountLevel);
                // The drop-down is given the width of the field it opens under.
                showOptionDialog.setWidth(mJobTv.getWidth());
                showOptionDialog.showAsDropDown(mJobTv);
                break;
            case R.id.m_label_tv:
                ShowOptionDialog serviceDialog = new ShowOptionDialog<>(this);
                serviceDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {

                    }

                    @Override
                    public void choiceMuiltItems(String ids, String contents) {
                        serviceIds = ids;
                        mLabelTv.setText(contents);
                    }

                });
                serviceDialog.setDatas(serviceList, 2);
                serviceDialog.setWidth(mLabelTv.getWidth());
                serviceDialog.showAsDropDown(mLabelTv);
                break;

            case R.id.m_save_btn:
                // The checks run in order, and the first empty value shows a toast and returns
                // without sending any request.
                name = mNameEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(ChangeEmployeesActivity.this, "姓名为空!");
                    return;
                }
                if (TextUtils.isEmpty(accountLevel)) {
                    ToastUtil.show(ChangeEmployeesActivity.this, "职位为空!");
                    return;
                }
                // address is empty only if neither the info response nor the city dialog has set
                // it.
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(ChangeEmployeesActivity.this, "地址为空!");
                    return;
                }
                requestSave();
                break;
        }
    }

    private void requestServiceItems() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.servicesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The failure callbacks are empty, so on error serviceList keeps its previous
                // value.
                serviceList = loginResponse.responseData.serviceList;
            }

            @Override
            public void onDefeat(String code, String info) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // staffId is set only here, so a save before this response arrives sends a null
                // id.
                staffInfo = loginResponse.responseData.serviceProvicerContact;
                staffId = staffInfo.id;
                mMobileEt.setText(staffInfo.mobile);
                mNameEt.setText(staffInfo.name);
                mJobTv.setText(staffInfo.companyLevel);
                mProvinceTv.setText(staffInfo.provinceName);
                mCityTv.setText(staffInfo.cityName);
                mAreaTv.setText(staffInfo.areaName);
                mLabelTv.setText(staffInfo.serviceName);
                serviceIds = staffInfo.serviceIds;
                provinceId = staffInfo.provinceId;
                cityId = staffInfo.cityId;
                areaId = staffInfo.areaID;
                accountLevel = staffInfo.accountLevel;
                // This is set from the province, city and area names, so the address check at save
                // passes after a successful load.
                address = staffInfo.provinceName + staffInfo.cityName + staffInfo.areaName;
                // A missing or empty companyAccount is treated as "0" (switch off); any other
                // value, such as "1", turns the switch on.
                if(TextUtils.isEmpty(staffInfo.companyAccount)){
                    companyAccount = "0";
                    mChoiceBtn.setChecked(false);
                }else{
                    companyAccount = staffInfo.companyAccount;
                    if(companyAccount.equals("0")){
                        mChoiceBtn.setChecked(false);
                    }else{
                        mChoiceBtn.setChecked(true);
                    }
                }
            }

            @Override
            public void onDefeat(String code, String info) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * The request sends the id, name, level, province id and city id collected in the activity's
     * fields.
     */
    private void requestSave() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", staffId);
        params.addFormDataPart("name", name);
        params.addFormDataPart("accountLevel", accountLevel);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        HttpRequestUtil.httpRequest(1, Api.editStaff, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The refresh event is posted before finish so that other screens listening on the
                // default EventBus can reload the staff list.
                EventBus.getDefault().post(new RefreshEvent("changeEmployees"));
                ToastUtil.show(ChangeEmployeesActivity.this, "编辑员工成功!");
                finish();
            }

            @Override
            public void onDefeat(String code, String info) {
                // On a server-side rejection the message is shown and the screen stays open, so
                // the user can try again.
                ToastUtil.show(ChangeEmployeesActivity.this, info);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(ChangeEmployeesActivity.this, error_msg);
            }
        });
    }
}
