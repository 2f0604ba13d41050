/*
 * Lets the user enter a patient record (name, phone, diseases, region, birthday, sex and note) and
 * posts it to the add-patient API. onCreate binds the views, sets up widgets and dialogs, and
 * fetches the disease list; in edit mode it also pre-fills the form from a PatientInfo extra. When
 * the phone field holds exactly 11 characters, two lookups run that fill and lock fields for an
 * existing user and mark that user's diseases; any other length unlocks those fields. Save
 * validates the form, joins the chosen disease ids into a comma list and sends one request at a
 * time. Success posts a refresh event and closes.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.model.UserDiseaseInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//添加患者
public class AddPatientActivity extends BaseActivity {

    /**
     * This layout is the anchor under which both the city dialog and the birthday dialog drop
     * down.
     */
    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.name)
    EditText name;      // 患者姓名
    @BindView(R.id.phone)
    EditText phone;     // 手机号
    @BindView(R.id.disease_grid)
    GridViewForScrollView diseaseGrid;  // 疾病
    @BindView(R.id.address)
    TextView address;   // 地址
    @BindView(R.id.birthday)
    TextView birthday;  // 生日
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;    // 性别
    @BindView(R.id.man_check)
    RadioButton manCheck;   // 男
    @BindView(R.id.woman_check)
    RadioButton womanCheck; // 女
    @BindView(R.id.note_et)
    EditText noteEt;    //备注

    private ChooseCityDialog cityDialog;
    ChooseDataDialog dataDialog;
    private DiseaseItemAdapter adapter;
    /**
     * The three region ids are set by the city dialog, the edit-mode pre-fill or the phone lookup,
     * and save refuses to send unless all three are non-empty.
     */
    private String liveProvinceId, liveCityId, liveAreaId;
    private PatientInfo patientInfo;
    private String diseaseIds;  // 疾病Ids
    private String birthdayString = ""; // 生日，格式：1999-01
    /**
     * "2" stays the value when neither radio button is chosen, and it is sent as gender; the phone
     * lookup also treats "2" as no gender on record.
     */
    private String sexId = "2";  // 性别Id，1 男性；0 女性
    /**
     * true means no save request is in flight; it is cleared before addPatient runs and set back
     * only on failure, because success closes the screen.
     */
    private boolean isAdd = true;

    /**
     * Holds the disease ids of an existing user found by phone, each id mapped to itself. It is
     * passed to the adapter separately from the adapter's own map, and save reads that own map for
     * the ids to send.
     */
    private HashMap<String,String > isCheckHash = new HashMap<>();
    private boolean isChange = false;       // 是否是修改患者

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens and resizes the window when the keyboard
        // appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Clears FLAG_TRANSLUCENT_STATUS and keeps every other flag already set on the window.
            // It runs only on API 19 and above.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_add_patient);
        // The extras are read under the keys "patient" and "ischange"; a missing "ischange" means
        // add mode.
        patientInfo = (PatientInfo) getIntent().getSerializableExtra("patient");
        isChange = getIntent().getBooleanExtra("ischange",false);
        // Binding has to happen before initView and the pre-fill, because both use the bound view
        // fields.
        ButterKnife.bind(this);

        // Order matters: initView creates the adapter that the pre-fill writes into, and it
        // registers the phone watcher before phone.setText runs. Pre-filling an 11-character
        // number therefore also fires the two lookups.
        initView();
        initDialog();
        getDisease();
        if(isChange){
            if(patientInfo != null ){
                name.setText(patientInfo.name);
                phone.setText(patientInfo.mobile);
                // 修改状态下，电话号码不能修改
                phone.setEnabled(false);
                // The address is pre-filled only when all three names are present; otherwise the
                // ids stay unset and save will ask for a region.
                if (!TextUtils.isEmpty(patientInfo.provinceName) && !TextUtils.isEmpty(patientInfo.cityName) && !TextUtils.isEmpty(patientInfo.areaName)){
                    liveProvinceId = patientInfo.liveProvinceId;
                    liveCityId = patientInfo.liveCityId;
                    liveAreaId = patientInfo.liveAreaId;
                    address.setText(patientInfo.provinceName+" "+patientInfo.cityName+" "+patientInfo.areaName);
                }
                if(!TextUtils.isEmpty(patientInfo.diseaseIds)){
                    // For example, "3,7" puts keys "3" and "7", each mapped to itself, into the
                    // adapter's selection map.
                    String[] disease = patientInfo.diseaseIds.split(",");
                    for (int i = 0; i < disease.length; i++) {
                        adapter.getHashMap().put(disease[i],disease[i]);
                    }
                    adapter.notifyDataSetChanged();
                }
                birthday.setText(patientInfo.birthday);
                // Copied so that an unchanged birthday is still sent again on save.
                birthdayString = patientInfo.birthday;
            }
        }
    }
    // 初始化弹窗
    private void initDialog() {
        cityDialog = new ChooseCityDialog(this);
        // The callback stores the three ids for the request and shows the three names joined by
        // spaces.
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                liveProvinceId = priviceId;
                liveCityId = cityId;
                liveAreaId = areaId;
                address.setText(privice+" "+city+" "+area);
            }
        });

        dataDialog = new ChooseDataDialog(this);
        // The day is hidden, so only year and month are kept; a year of "1999" and a month of "01"
        // give "1999-01".
        dataDialog.setHideDay(true);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                birthdayString = year+"-"+month;
                birthday.setText(year+"-"+month);
            }
        });
    }

    private void initView() {
        mTitleTv.setText("添加患者");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");

        // Each button id maps to a gender code; any other id leaves sexId unchanged.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id){
                    case R.id.man_check:// 选中男生
                        sexId = "1";
                        break;
                    case R.id.woman_check:// 选中女生
                        sexId = "0";
                        break;
                }
            }
        });
        adapter = new DiseaseItemAdapter(this);
        diseaseGrid.setAdapter(adapter);

        // 监听输入手机号
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The lookups fire each time the text changes while the length is 11, so deleting
                // a digit and typing it again sends both requests again.
                if(charSequence.length()==11){
                    getUserByMobile();
                    getUserDisease();
                }else{// 如果输入的不是11位数则可以进行编辑
                    // Any other length unlocks name, address and sex for editing and clears the
                    // existing user's disease marks. Text already filled in by a lookup is left in
                    // place.
                    name.setEnabled(true);
                    address.setEnabled(true);
                    sexGroup.setEnabled(true);
                    manCheck.setEnabled(true);
                    womanCheck.setEnabled(true);
                    // 恢复默认
                    isCheckHash.clear();
                    adapter.setIsCheckHashMap(isCheckHash);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.m_back_iv,R.id.address, R.id.birthday, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:    // 返回上一页
                finish();
                break;
            case R.id.address:      // 选择所在地
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday:     // 选择生日
                dataDialog.showAsDropDown(show);
                break;
            case R.id.m_right_tv:   // 选择疾病，保存，开始获取疾病的ID，多个id使用逗号隔开
                // Reset first so ids from an earlier save attempt are not appended again.
                diseaseIds = "";
                if(adapter.getHashMap() != null) {
                    // HashMap iteration order is unspecified, so the ids may appear in any order
                    // in the list.
                    Iterator iterator = adapter.getHashMap().entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String val = (String) entry.getValue();
                        diseaseIds += val + ",";
                    }
                }
                // The check passes when either the adapter's selection or the existing user's
                // marks are non-empty. With only the marks present, diseaseIds stays "" and is
                // sent that way.
                if(TextUtils.isEmpty(diseaseIds) && isCheckHash.size()<=0){
                    ToastUtil.show(this,"请选择疾病");
                    return;
                }
                // Drops the trailing comma, so "3,7," becomes "3,7".
                if (!TextUtils.isEmpty(diseaseIds)) diseaseIds = diseaseIds.substring(0, diseaseIds.length() - 1);
                if(TextUtils.isEmpty(name.getText().toString())){
                    ToastUtil.show(this,"请输入姓名");
                    return;
                }
                // Only emptiness is checked here; the 11-character length that triggers the
                // lookups is not required.
                if(TextUtils.isEmpty(phone.getText().toString())){
                    ToastUtil.show(this,"请输入手机号码");
                    return;
                }
                if(TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId) || TextUtils.isEmpty(liveAreaId)){
                    ToastUtil.show(this,"请选择所在地区");
                    return;
                }
                // A second tap while the request is in flight only shows the wait message.
                if(isAdd){
                    isAdd = false;
                    addPatient();
                }else
                    ToastUtil.show(this,"正在保存数据，请稍后");
                break;
        }
    }
    // 添加患者
    private void addPatient() {
        // 开始添加患者
        RequestParams params = new RequestParams();
        params.addFormDataPart("name",name.getText().toString());
        params.addFormDataPart("mobile",phone.getText().toString());
        params.addFormDataPart("diseaseIds",diseaseIds);
        params.addFormDataPart("liveProvinceId",liveProvinceId);
        params.addFormDataPart("liveCityId",liveCityId);
        params.addFormDataPart("liveAreaId",liveAreaId);
        params.addFormDataPart("gender",sexId);
        // Birthday and note are sent only when non-empty; every other field is always sent, even
        // when the dialogs never set a value.
        if(!TextUtils.isEmpty(birthdayString))
            params.addFormDataPart("birthday",birthdayString);
        if(!TextUtils.isEmpty(noteEt.getText().toString()))
            params.addFormDataPart("descwords",noteEt.getText().toString());
        // The doctor id comes from the account stored on the device.
        params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addPatient,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        ToastUtil.show(AddPatientActivity.this, response.message);
                        // 返回界面时需要更新数据
                        EventBus.getDefault().post(new RefreshEvent("PatientChange"));
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Restores the guard so the user can tap save again after an error;
                        // onDefeat does the same.
                        isAdd = true;
                        CommonUtils.onFailure(AddPatientActivity.this,errorCode+"",msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        isAdd = true;
                        CommonUtils.onFailure(AddPatientActivity.this,code,msg);
                    }
                });
    }
    // 获取疾病
    private void getDisease() {
        RequestParams params = new RequestParams();
        // Asks for the first page with a page size of ten.
        params.addFormDataPart("curPage","1");
        params.addFormDataPart("pageSize","10");
        HttpRequestUtil.httpRequest(1, Api.getDisease,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Replaces the adapter's disease list and redraws the grid. The failure
                        // callbacks do nothing, so the grid simply stays as it was.
                        adapter.setDiseaseInfos(response.responseData.diseasesList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                    }
                });
    }
    // 当手机号为11位时，如果获取用户成功，那么默认已存在，此时不能修改姓名和居住地址/性别
    private void getUserByMobile(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile",phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUser,
                params, new LoginRequestCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Each field is filled and locked only when the server returned a value
                        // for it; empty values leave that field editable.
                        UserInfos userInfos = response.responseData.userInfo;
                        if(userInfos != null) {
                            if(!TextUtils.isEmpty(userInfos.name)) {
                                name.setEnabled(false);
                                name.setText(userInfos.name);
                            }
                            if(!TextUtils.isEmpty(userInfos.liveProvinceId) && !TextUtils.isEmpty(userInfos.liveCityId)
                                    && !TextUtils.isEmpty(userInfos.liveAreaId)){
                                liveProvinceId = userInfos.liveProvinceId;
                                liveCityId = userInfos.liveCityId;
                                liveAreaId = userInfos.liveAreaId;
                                address.setEnabled(false);
                                address.setText(userInfos.provinceName+" "+userInfos.cityName+" "+userInfos.areaName);
                            }
                            if(!TextUtils.isEmpty(userInfos.birthday)) {
                                birthday.setEnabled(false);
                                birthday.setText(userInfos.birthday);
                                birthdayString = userInfos.birthday;
                            }
                            // An empty gender or "2" leaves sex editable. "0" checks the woman
                            // button and "1" checks the man button, and the checked change also
                            // runs the group listener, which sets the same sexId. Any other value
                            // sets sexId without checking a button.
                            if(!TextUtils.isEmpty(userInfos.gender) && !userInfos.gender.equals("2")){
                                sexGroup.setEnabled(false);
                                manCheck.setEnabled(false);
                                womanCheck.setEnabled(false);
                                sexId = userInfos.gender;
                                if(userInfos.gender.equals("0"))
                                    womanCheck.setChecked(true);
                                else if(userInfos.gender.equals("1"))
                                    manCheck.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                    }
                });
    }
    // 如果手机号是已存在的，需要同步其选中的标签，并把疾病项默认选中
    private void getUserDisease(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile",phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUserDisease,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Ids are added to isCheckHash without clearing it first; it is cleared
                        // only when the phone length moves away from 11.
                        for (UserDiseaseInfo info : response.responseData.userDiseasesList) {
                            isCheckHash.put(info.DiseaseID,info.DiseaseID);
                        }
                        adapter.setIsCheckHashMap(isCheckHash);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                    }
                });
    }
}
