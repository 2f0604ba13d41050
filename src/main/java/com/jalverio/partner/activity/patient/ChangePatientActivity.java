/*
 * Lets the user edit a patient's name, phone, diseases, region, sex and birth month, then posts
 * the result to the server. onCreate binds the views and builds the disease grid adapter and the
 * two picker dialogs. It then starts the disease list request and, when a PatientInfo arrives in
 * the "patient" extra, fills the form from it. The pickers and the radio group write their choices
 * into plain fields, which onViewClicked checks on save and chnagePatient sends as form data.
 * isAdd blocks a second save while a request is pending and is reset only on failure.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.DiseaseItemAdapter;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.dialog.ChooseDataDialog;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangePatientActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.disease_grid)
    GridViewForScrollView diseaseGrid;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.note_et)
    EditText noteEt;
    private ChooseCityDialog cityDialog;
    private DiseaseItemAdapter adapter;
    /**
     * The region ids come only from the passed patient or the city picker; diseaseIds is rebuilt
     * from the adapter on every save tap.
     */
    private String diseaseIds, liveProvinceId, liveCityId, liveAreaId;
    /**
     * Holds the year-month text sent as birthday; it stays empty unless the patient had one or the
     * picker was used.
     */
    private String birthdayString = "";
    /**
     * Sent as gender: the man button sets "1" and the woman button "0", while the initial "2"
     * stays when neither is chosen.
     */
    private String sexId = "2";
    /**
     * True while no save request is pending; onViewClicked clears it before sending and both
     * failure callbacks set it back.
     */
    private boolean isAdd = true;
    ChooseDataDialog dataDialog;
    /**
     * Null when the activity starts without the "patient" extra; the form then starts empty and no
     * userId is sent.
     */
    private PatientInfo patientInfo;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置键盘弹出不遮挡输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //android4.4以上版本清除透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_add_patient);
        // Read here but applied only after initView, because the prefill below needs the adapter
        // created there.
        patientInfo = (PatientInfo) getIntent().getSerializableExtra("patient");
        ButterKnife.bind(this);
        // Must run before getDisease and the prefill, since both use the adapter this creates.
        initView();
        initDialog();
        getDisease();
        if (patientInfo != null) {
            name.setText(patientInfo.name);
            phone.setText(patientInfo.mobile);
            // The phone cannot be edited for an existing patient, though its value is still sent
            // on save.
            phone.setEnabled(false);
            // Region is restored only when all three names are present; otherwise the ids stay
            // null and saving asks for a region.
            if (!TextUtils.isEmpty(patientInfo.provinceName) && !TextUtils.isEmpty(patientInfo.cityName) && !TextUtils.isEmpty(patientInfo.areaName)) {
                liveProvinceId = patientInfo.liveProvinceId;
                liveCityId = patientInfo.liveCityId;
                liveAreaId = patientInfo.liveAreaId;
                address.setText(patientInfo.provinceName + " " + patientInfo.cityName + " " + patientInfo.areaName);
            }
            if (!TextUtils.isEmpty(patientInfo.diseaseIds)) {
                // Each id is stored as both key and value, so "3,7" selects 3 and 7 and a repeated
                // id collapses into one entry.
                String[] disease = patientInfo.diseaseIds.split(",");
                for (int i = 0; i < disease.length; i++) {
                    adapter.getHashMap().put(disease[i], disease[i]);
                }
                adapter.notifyDataSetChanged();
            }
            // Any other gender value leaves both buttons unchecked and sexId at "2"; setChecked
            // also fires the group listener, which sets the same value.
            if ("0".equals(patientInfo.gender)) {
                womanCheck.setChecked(true);
                sexId = "0";
            } else if ("1".equals(patientInfo.gender)) {
                manCheck.setChecked(true);
                sexId = "1";
            }
            birthday.setText(patientInfo.birthday);
            birthdayString = patientInfo.birthday;
        }


    }

    private void initDialog() {
        // Both pickers are built once and shown later from onViewClicked; their listeners only
        // store values, and nothing is sent until save.
        cityDialog = new ChooseCityDialog(this);
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                // The names are only displayed; the three ids are what the save request sends.
                liveProvinceId = priviceId;
                liveCityId = cityId;
                liveAreaId = areaId;
                address.setText(privice + " " + city + " " + area);
            }
        });
        dataDialog = new ChooseDataDialog(this);
        dataDialog.setIssetdata(true);
        // With the day hidden, the day argument below is ignored: a picked year "1990" and month
        // "05" give "1990-05" on screen and in the request.
        dataDialog.setHideDay(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                birthdayString = year + "-" + month;
                birthday.setText(year + "-" + month);
            }
        });
    }

    private void initView() {
        mTitleTv.setText("修改人员");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        // Keeps sexId in step with the checked button; it is set before the prefill, so checks
        // made in onCreate pass through here too.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.man_check:
                        sexId = "1";
                        break;
                    case R.id.woman_check:
                        sexId = "0";
                        break;
                }
            }
        });
        // Created here so both the prefill in onCreate and the getDisease callback have it.
        adapter = new DiseaseItemAdapter(this);
        diseaseGrid.setAdapter(adapter);
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.birthday, R.id.address})
    public void onViewClicked(View view) {
        // The four bound ids share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.birthday:
                // Both pickers drop down anchored to the show layout.
                dataDialog.showAsDropDown(show);
                break;
            case R.id.address:
                cityDialog.showAsDropDown(show);
                break;
            case R.id.m_right_tv:
                // Reset on every tap so ids from an earlier attempt do not pile up.
                diseaseIds = "";
                if (adapter.getHashMap() != null) {
                    // Joins the values of the adapter's selection map with trailing commas, e.g. 3
                    // and 7 give "3,7,", which becomes "3,7" once the last character is cut; order
                    // follows the map's iteration.
                    for (Map.Entry<String, String> entry : adapter.getHashMap().entrySet()) {
                        diseaseIds += entry.getValue() + ",";
                    }
                }
                // Checks run in the order disease, name, phone, region, and only the first one
                // that fails shows a toast.
                if (TextUtils.isEmpty(diseaseIds)) {
                    ToastUtil.show(this, "请选择疾病");
                } else {
                    if (!TextUtils.isEmpty(diseaseIds)) {
                        diseaseIds = diseaseIds.substring(0, diseaseIds.length() - 1);
                    }
                    if (TextUtils.isEmpty(name.getText().toString())) {
                        ToastUtil.show(this, "请输入姓名");
                    } else {
                        if (TextUtils.isEmpty(phone.getText().toString())) {
                            ToastUtil.show(this, "请输入手机号码");
                        } else {
                            if (TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId) || TextUtils.isEmpty(liveAreaId)) {
                                ToastUtil.show(this, "请选择所在地区");
                            } else {
                                // The flag turns false before the request, so taps while it is
                                // pending only show a wait message.
                                if (isAdd) {
                                    isAdd = false;
                                    chnagePatient();
                                } else {
                                    ToastUtil.show(this, "正在保存数据，请稍后");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void chnagePatient() {
        // Every value goes as a text form part; userId is added only when editing a passed-in
        // patient.
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("diseaseIds", diseaseIds);
        params.addFormDataPart("liveProvinceId", liveProvinceId);
        params.addFormDataPart("liveCityId", liveCityId);
        params.addFormDataPart("liveAreaId", liveAreaId);
        params.addFormDataPart("gender", sexId);
        params.addFormDataPart("birthday", birthdayString);
        if (patientInfo != null) {
            params.addFormDataPart("userId", patientInfo.userId);
        }

        // On success the server's message is shown, a RefreshEvent tagged "PatientChange" is
        // posted on the default EventBus, and this screen closes.
        HttpRequestUtil.httpRequest(1, Api.changePatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangePatientActivity.this, response.message);
                EventBus.getDefault().post(new RefreshEvent("PatientChange"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Setting isAdd back lets the user retry after either kind of failure.
                isAdd = true;
                CommonUtils.onFailure(ChangePatientActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(ChangePatientActivity.this, code, msg);
            }

        });
    }

    private void getDisease() {
        RequestParams params = new RequestParams();
        // Only the first page, of at most ten diseases, is requested.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Hands the fetched list to the adapter and redraws the grid with the current
                // selection map.
                adapter.setDiseaseInfos(response.responseData.diseasesList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(ChangePatientActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

        });
    }

}
