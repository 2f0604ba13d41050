/*
 * Shows a form that either creates a doctor record or, when started with isChange, edits an
 * existing one, and submits it to the server. onCreate binds views and opens the user's Realm;
 * initView then prefills region and hospital from the last saved hospital, the account's settings,
 * or the passed-in doctor, and initDialog builds the region and birthday pickers. The picker
 * callbacks, the hospital dialog's onSelect and onAdd, and the phone lookup in getUser_2 all write
 * into the same region, hospital, birthday and gender fields that the save path reads. A save
 * validates the form, lets only one addDoctor or changeDoctor request run at a time, and on
 * success stores the hospital locally and finishes.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.jalverio.partner.BaseApplication;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.dialog.ChooseDataDialog;
import com.jalverio.partner.dialog.ChooseHospitalDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmHospital;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SaveHospitalInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class AddDoctorActivity extends BaseActivity implements ChooseHospitalDialog.onSelectHospitalListener {
    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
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
    @BindView(R.id.note_et)
    EditText noteEt;
    @BindView(R.id.certificateNo)
    EditText certificateNo;
    @BindView(R.id.cardNo)
    EditText cardNo;
    @BindView(R.id.m_level_tv)
    TextView mLevelTv;
    @BindView(R.id.edtdescwords)
    EditText edtdescwords;
    @BindView(R.id.hospital)
    TextView hospital;

    private Realm realm;
    /**
     * Read from the isChange extra; when true, initView goes into edit mode and reads doctorInfo's
     * fields directly, so the doctor extra must be present too.
     */
    private boolean isChange;
    /**
     * Starts as the doctor extra and is replaced by the server's copy when getDetail answers;
     * changeDoctor takes doctorUid and id from whichever copy is current at save time.
     */
    private DoctorInfo doctorInfo;
    /**
     * Region IDs sent with every save and checked before one is sent; doctorLevel is filled only
     * by getDetail and sent only by changeDoctor.
     */
    private String liveProvinceId, liveCityId, liveAreaId, doctorLevel;
    private ChooseCityDialog cityDialog;
    /**
     * Region names start as empty strings so that initView, initDialog and onSelect can test them
     * with TextUtils.isEmpty; they feed the address label, the picker preselection and the stored
     * hospital.
     */
    private String livePeovinceName = "", liveCityName = "", liveAreaName = "";
    /**
     * Hospital id sent as hospitalId, while the hospital label holds the visible name; it is
     * cleared whenever the region changes, and onAdd leaves it empty.
     */
    private String hospitalString;
    private ChooseHospitalDialog hospitalDialog;
    ChooseDataDialog dataDialog;
    /**
     * Holds year and month only, joined with a dash, from either the picker or a trimmed stored
     * birthday; a save is refused while it is empty.
     */
    private String birthdayString = "";
    /**
     * Gender code sent with a save: "1" for the man button and "0" for the woman button. It stays
     * "2" until a button is picked or a loaded record supplies "0" or "1".
     */
    private String sexId = "2";
    /**
     * Guards against double submits: onViewClicked clears it when a request starts, and only the
     * failure callbacks set it again, since success finishes the activity.
     */
    private boolean isAdd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize makes the window shrink to fit above the soft keyboard, and the hidden state
        // keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_add_doctor);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // initRealm gets this user's id and runs before getDefaultInstance; the Realm opened here
        // is written by both save paths and closed in onDestroy.
        BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);
        realm = Realm.getDefaultInstance();
        // The intent extras are read before initView, which depends on isChange and doctorInfo.
        // initDialog runs last because it preselects the region that initView filled in.
        isChange = getIntent().getBooleanExtra("isChange", false);
        doctorInfo = (DoctorInfo) getIntent().getSerializableExtra("doctor");
        initView();
        initDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; the null check covers an onCreate that stopped
        // before opening it.
        if (realm != null) {
            realm.close();
        }
    }

    private void initDialog() {
        cityDialog = new ChooseCityDialog(this);
        // Preselects the city picker only when both a province name and a city name were
        // prefilled; otherwise it opens at its own default.
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName)) {
            cityDialog.setIndex(livePeovinceName, liveCityName);
        }
        cityDialog.setIssetdata(true);
        // A new region makes the chosen hospital invalid, so the listener clears the hospital id
        // and label and gives the hospital dialog the new region IDs.
        cityDialog.setOnAddressListener((privice, priviceId, city, cityId, area, areaId) -> {
            liveProvinceId = priviceId;
            liveCityId = cityId;
            liveAreaId = areaId;
            livePeovinceName = privice;
            liveCityName = city;
            liveAreaName = area;
            address.setText(privice + " " + city + " " + area);
            if (hospitalDialog != null) {
                hospitalDialog.setProvinceId(liveProvinceId);
                hospitalDialog.setCityId(liveCityId);
                hospitalDialog.setAreaId(liveAreaId);
                hospitalDialog.onChangeData();
            }
            hospitalString = "";
            hospital.setText("");
        });
        dataDialog = new ChooseDataDialog(this);
        // Days are hidden, so the listener builds only a year-month string, which becomes both the
        // label and birthdayString.
        dataDialog.setHideDay(true);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener((year, month, day) -> {
            birthdayString = year + "-" + month;
            birthday.setText(year + "-" + month);
        });
        // hospitalDialog is created in initView, which runs first, so at this point it receives
        // the region that initView prefilled.
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mTitleTv.setText("添加医生");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        hospitalDialog = new ChooseHospitalDialog(this);
        hospitalDialog.setListener(this);
        // Prefill order: the hospital saved after the last successful save comes first; then the
        // account's userTypeSetting region; then the account's own region. Edit mode further down
        // overrides all three.
        if (AccountInfo.getInstance().loadHospital() != null) {
            // The hospital id and name are taken only as a pair, so the label never shows a name
            // without its id.
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().hospitalId) && !TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().hospitalName)) {
                hospitalString = AccountInfo.getInstance().loadHospital().hospitalId;
                hospital.setText(AccountInfo.getInstance().loadHospital().hospitalName);
            }
            // The stored address text is shown as it is, and IDs and names are restored for the
            // picker and the save; liveAreaName is not restored on this branch.
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().address)) {
                liveProvinceId = AccountInfo.getInstance().loadHospital().livePrivanceId;
                liveCityId = AccountInfo.getInstance().loadHospital().liveCityId;
                liveAreaId = AccountInfo.getInstance().loadHospital().liveAreaId;
                livePeovinceName = AccountInfo.getInstance().loadHospital().livePrivanceName;
                liveCityName = AccountInfo.getInstance().loadHospital().liveCityName;
                address.setText(AccountInfo.getInstance().loadHospital().address);
            }
        } else if (AccountInfo.getInstance().loadAccount().userTypeSetting != null) {
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName)) {
                livePeovinceName = AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName;
                liveProvinceId = AccountInfo.getInstance().loadAccount().userTypeSetting.provinceId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.cityName)) {
                liveCityName = AccountInfo.getInstance().loadAccount().userTypeSetting.cityName;
                liveCityId = AccountInfo.getInstance().loadAccount().userTypeSetting.cityId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.areaName)) {
                liveAreaName = AccountInfo.getInstance().loadAccount().userTypeSetting.areaName;
                liveAreaId = AccountInfo.getInstance().loadAccount().userTypeSetting.areaId;
            }
            // A single non-empty name is enough to show the address; missing parts show as empty
            // text between the spaces.
            if (!TextUtils.isEmpty(livePeovinceName) || !TextUtils.isEmpty(liveCityName) || !TextUtils.isEmpty(liveAreaName)) {
                address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
            }
        } else {
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().provinceName)) {
                livePeovinceName = AccountInfo.getInstance().loadAccount().provinceName;
                liveProvinceId = AccountInfo.getInstance().loadAccount().liveProvinceId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().cityName)) {
                liveCityName = AccountInfo.getInstance().loadAccount().cityName;
                liveCityId = AccountInfo.getInstance().loadAccount().liveCityId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().areaName)) {
                liveAreaName = AccountInfo.getInstance().loadAccount().areaName;
                liveAreaId = AccountInfo.getInstance().loadAccount().liveAreaId;
            }
            // Without all three names only province and city are shown, e.g. "P C" instead of "P C
            // A".
            if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
                address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
            } else {
                address.setText(livePeovinceName + " " + liveCityName);
            }
        }
        // Edit mode fills the form from the passed doctor and disables the phone field, so the
        // number cannot be edited to start a new lookup.
        if (isChange) {
            mTitleTv.setText("修改医生");
            name.setText(doctorInfo.name);
            phone.setText(doctorInfo.mobile);
            phone.setEnabled(false);
            hospital.setText(doctorInfo.hospitalName);
            hospitalString = doctorInfo.hospitalId;
            // Uses descwords, or descWords when descwords is empty.
            edtdescwords.setText(TextUtils.isEmpty(doctorInfo.descwords) ? doctorInfo.descWords : doctorInfo.descwords);
            // In edit mode the names are joined without spaces, unlike the spaced form used by the
            // pickers and onSelect.
            address.setText(doctorInfo.provinceName + doctorInfo.cityName + doctorInfo.areaName);
            liveProvinceId = doctorInfo.liveProvinceId;
            liveCityId = doctorInfo.liveCityId;
            liveAreaId = doctorInfo.liveAreaId;
            livePeovinceName = doctorInfo.provinceName;
            liveCityName = doctorInfo.cityName;
            liveAreaName = doctorInfo.areaName;
            if ("0".equals(doctorInfo.gender)) {
                womanCheck.setChecked(true);
                sexId = "0";
            } else if ("1".equals(doctorInfo.gender)) {
                manCheck.setChecked(true);
                sexId = "1";
            }
            // A stored birthday of 10 or more characters loses its last 3, e.g. "1980-05-12"
            // becomes "1980-05", which matches the picker's year-month form.
            if (!TextUtils.isEmpty(doctorInfo.birthday) && doctorInfo.birthday.length() > 9) {
                birthday.setText(doctorInfo.birthday.substring(0, doctorInfo.birthday.length() - 3));
                birthdayString = birthday.getText().toString();
            }
            noteEt.setText(doctorInfo.descWords);
            // The passed doctor is shown at once and then replaced field by field when getDetail
            // answers.
            getDetail();
        }
        // Only the two buttons map to codes; any other id leaves sexId unchanged.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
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
        // The watcher is attached after the edit-mode setText above, so that prefill does not
        // start a lookup; later setText calls on phone, such as the one in getDetail, do.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a complete mobile number: look up an existing user to prefill the form
                if (s.length() == 11) {
                    getUser_2();
                } else {
                    // Any other length re-enables the personal fields and the gender buttons.
                    name.setEnabled(true);
                    address.setEnabled(true);
                    birthday.setEnabled(true);
                    sexGroup.setEnabled(true);
                    manCheck.setEnabled(true);
                    womanCheck.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.address, R.id.birthday, R.id.m_back_iv, R.id.m_right_tv, R.id.add, R.id.hospital})
    public void onViewClicked(View view) {
        // One handler serves all six clickable views, told apart by id; each picker drops down
        // below the show layout.
        switch (view.getId()) {
            case R.id.address:
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday:
                dataDialog.showAsDropDown(show);
                break;
            case R.id.hospital:
                // The hospital list depends on the region, so all three region IDs must be set
                // before the hospital dialog opens.
                if (TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId) || TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(this, "请选择地区后选择医院");
                    return;
                }
                hospitalDialog.showAsDropDown(show);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast, so the order decides which message appears when several fields are
                // missing.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请输入姓名");
                    return;
                }
                // Underscores and spaces are removed only for the length check, e.g. "138
                // 0013_800" leaves 10 characters and is rejected; the raw text is what gets sent.
                if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().trim().replaceAll("_", "").replaceAll(" ", "").length() < 11) {
                    ToastUtil.show(this, "请输入正确手机号码");
                    return;
                }
                // Checks the visible hospital name, not hospitalString, so a name typed in through
                // onAdd passes even though its id is empty.
                if (TextUtils.isEmpty(hospital.getText().toString())) {
                    ToastUtil.show(this, "请选择医院");
                    return;
                }
                if (TextUtils.isEmpty(liveProvinceId)) {
                    ToastUtil.show(this, "请选择所在省份");
                    return;
                }
                // The ID card number is optional; it is validated, in lower case, only when filled
                // in.
                if (!TextUtils.isEmpty(cardNo.getText().toString()) && !Utils.IDCardValidate(cardNo.getText().toString().toLowerCase())) {
                    ToastUtil.show(this, "请输入正确的身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(liveCityId)) {
                    ToastUtil.show(this, "请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(this, "请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(birthdayString)) {
                    ToastUtil.show(this, "请选择出生日期");
                    return;
                }
                // While a request is running, a repeated tap only shows a please-wait toast and
                // sends nothing.
                if (isAdd) {
                    isAdd = false;
                    if (isChange) {
                        changeDoctor();
                    } else {
                        addDoctor();
                    }
                } else {
                    ToastUtil.show(this, "正在保存数据，请稍后");
                }
                break;
        }
    }

    private void addDoctor() {
        // Sends a new doctor as form data; the region IDs and birthday are non-empty here because
        // onViewClicked checked them first.
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("hospitalId", hospitalString);
        params.addFormDataPart("hospitalName", hospital.getText().toString());
        params.addFormDataPart("liveProvinceId", liveProvinceId);
        params.addFormDataPart("liveCityId", liveCityId);
        params.addFormDataPart("liveAreaId", liveAreaId);
        params.addFormDataPart("birthday", birthdayString);
        params.addFormDataPart("gender", sexId);
        // The note is added only when it is filled; the description field is then sent under both
        // the descwords and the descWords key.
        if (!TextUtils.isEmpty(noteEt.getText().toString())) {
            params.addFormDataPart("descwords", noteEt.getText().toString());
        }
        params.addFormDataPart("descwords", edtdescwords.getText().toString());
        params.addFormDataPart("descWords", edtdescwords.getText().toString());
        params.addFormDataPart("partnerUid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddDoctorActivity.this, response.message);
                // The chosen hospital and region are saved to the account, which initView reads
                // first the next time this screen opens.
                SaveHospitalInfo hospitalInfo = new SaveHospitalInfo();
                hospitalInfo.hospitalId = hospitalString;
                hospitalInfo.hospitalName = hospital.getText().toString();
                hospitalInfo.address = address.getText().toString();
                hospitalInfo.livePrivanceId = liveProvinceId;
                hospitalInfo.liveCityId = liveCityId;
                hospitalInfo.liveAreaId = liveAreaId;
                hospitalInfo.livePrivanceName = livePeovinceName;
                hospitalInfo.liveCityName = liveCityName;
                AccountInfo.getInstance().saveHospital(hospitalInfo);
                // Posts a DoctorChange refresh event to EventBus subscribers before the screen
                // closes.
                EventBus.getDefault().post(new RefreshEvent("DoctorChange"));
                // Writes the hospital inside a Realm transaction; copyToRealmOrUpdate updates an
                // existing object with the same primary key instead of inserting a second one.
                realm.beginTransaction();
                RealmHospital hospital = new RealmHospital();
                hospital.realmSet$hospitalId(hospitalString);
                hospital.realmSet$hospitalName(AddDoctorActivity.this.hospital.getText().toString());
                hospital.realmSet$provinceName(livePeovinceName);
                hospital.realmSet$provinceId(liveProvinceId);
                hospital.realmSet$cityName(liveCityName);
                hospital.realmSet$cityId(liveCityId);
                hospital.realmSet$areaName(liveAreaName);
                hospital.realmSet$areaId(liveAreaId);
                realm.copyToRealmOrUpdate(hospital);
                realm.commitTransaction();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Sets the save guard again so the user can retry, and passes the error code and
                // message to CommonUtils.onFailure.
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Same recovery as onFailure, for the callback that carries a string code.
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, code, msg);
            }
        });
    }

    private void changeDoctor() {
        // Builds the same form as addDoctor, plus the record's userId and id and the optional
        // certificate number, card number and level; it needs doctorInfo from the edit-mode extra
        // or from getDetail.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", doctorInfo.doctorUid);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("hospitalId", hospitalString);
        params.addFormDataPart("hospitalName", hospital.getText().toString());
        params.addFormDataPart("liveProvinceId", liveProvinceId);
        params.addFormDataPart("liveCityId", liveCityId);
        params.addFormDataPart("liveAreaId", liveAreaId);
        params.addFormDataPart("birthday", birthdayString);
        params.addFormDataPart("gender", sexId);
        if (!TextUtils.isEmpty(certificateNo.getText().toString())) {
            params.addFormDataPart("certificateNo", certificateNo.getText().toString());
        }
        if (!TextUtils.isEmpty(cardNo.getText().toString())) {
            // The card number is sent in lower case, the same form that onViewClicked validated.
            params.addFormDataPart("cardNo", cardNo.getText().toString().toLowerCase());
        }
        if (!TextUtils.isEmpty(doctorLevel)) {
            params.addFormDataPart("doctorLevel", doctorLevel);
        }
        params.addFormDataPart("descWords", edtdescwords.getText().toString());
        params.addFormDataPart("id", doctorInfo.id);
        HttpRequestUtil.httpRequest(1, Api.changeDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddDoctorActivity.this, response.message);
                // Unlike addDoctor, the account's saved hospital here keeps IDs and address but no
                // region names, and the Realm object also gets the current time.
                SaveHospitalInfo hospitalInfo = new SaveHospitalInfo();
                hospitalInfo.hospitalId = hospitalString;
                hospitalInfo.hospitalName = hospital.getText().toString();
                hospitalInfo.address = address.getText().toString();
                hospitalInfo.livePrivanceId = liveProvinceId;
                hospitalInfo.liveCityId = liveCityId;
                hospitalInfo.liveAreaId = liveAreaId;
                AccountInfo.getInstance().saveHospital(hospitalInfo);
                EventBus.getDefault().post(new RefreshEvent("DoctorChange"));
                realm.beginTransaction();
                RealmHospital hospital = new RealmHospital();
                hospital.realmSet$hospitalId(hospitalString);
                hospital.realmSet$hospitalName(AddDoctorActivity.this.hospital.getText().toString());
                hospital.realmSet$provinceName(livePeovinceName);
                hospital.realmSet$provinceId(liveProvinceId);
                hospital.realmSet$cityName(liveCityName);
                hospital.realmSet$cityId(liveCityId);
                hospital.realmSet$areaName(liveAreaName);
                hospital.realmSet$areaId(liveAreaId);
                hospital.realmSet$time(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(hospital);
                realm.commitTransaction();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Sets the save guard again so the edit can be resubmitted.
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, code, msg);
            }
        });
    }

    private void getUser_2() {
        // Looks up an existing user by the 11-character phone number and copies whatever fields
        // come back into the form; both failure callbacks do nothing, so the form stays as the
        // user typed it.
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUser, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfo = response.responseData.userInfo;
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.name)) {
                        name.setText(userInfo.name);
                    }
                    // The region is taken only when all three IDs are present and the area is not
                    // "0"; a new region clears the hospital, as the city picker does.
                    if (!TextUtils.isEmpty(userInfo.liveProvinceId) && !TextUtils.isEmpty(userInfo.liveCityId) && !TextUtils.isEmpty(userInfo.liveAreaId) && !userInfo.liveAreaId.equals("0")) {
                        liveProvinceId = userInfo.liveProvinceId;
                        liveCityId = userInfo.liveCityId;
                        liveAreaId = userInfo.liveAreaId;
                        livePeovinceName = userInfo.provinceName;
                        liveCityName = userInfo.cityName;
                        liveAreaName = userInfo.areaName;
                        hospitalString = "";
                        hospital.setText("");
                        address.setText(userInfo.provinceName + " " + userInfo.cityName + " " + userInfo.areaName);
                    }
                    // A non-empty birthday is shown and stored exactly as returned, without the
                    // trimming applied to edit-mode birthdays.
                    if (!TextUtils.isEmpty(userInfo.birthday)) {
                        birthday.setText(userInfo.birthday);
                        birthdayString = userInfo.birthday;
                    }
                    // An empty gender or "2" is skipped, so sexId keeps its value; setChecked also
                    // fires the group listener, which sets the same code again.
                    if (!TextUtils.isEmpty(userInfo.gender) && !userInfo.gender.equals("2")) {
                        sexId = userInfo.gender;
                        if (userInfo.gender.equals("0")) {
                            womanCheck.setChecked(true);
                        } else if (userInfo.gender.equals("1")) {
                            manCheck.setChecked(true);
                        }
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

    @Override
    @SuppressLint("SetTextI18n")
    public void onSelect(HospitalInfo hospitalInfo) {
        liveProvinceId = hospitalInfo.provinceId;
        liveCityId = hospitalInfo.cityId;
        liveAreaId = hospitalInfo.areaId;
        hospitalString = hospitalInfo.hospitalId;
        hospital.setText(hospitalInfo.hospitalName);
        livePeovinceName = hospitalInfo.provinceName;
        liveCityName = hospitalInfo.cityName;
        liveAreaName = hospitalInfo.areaName;
        // If any name is missing, only province and city are shown, as in initView.
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
            address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
        } else {
            address.setText(livePeovinceName + " " + liveCityName);
        }
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
    }

    @Override
    public void onSelect(RealmHospital hospitalInfo) {
        liveProvinceId = hospitalInfo.realmGet$provinceId();
        liveCityId = hospitalInfo.realmGet$cityId();
        liveAreaId = hospitalInfo.realmGet$areaId();
        hospitalString = hospitalInfo.realmGet$hospitalId();
        hospital.setText(hospitalInfo.realmGet$hospitalName());
        livePeovinceName = hospitalInfo.realmGet$provinceName();
        liveCityName = hospitalInfo.realmGet$cityName();
        liveAreaName = hospitalInfo.realmGet$areaName();
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
            address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
        } else {
            address.setText(livePeovinceName + " " + liveCityName);
        }
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
    }

    @Override
    public void onAdd(String value) {
        hospital.setText(value);
        hospitalString = "";
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
    }

    private void getDetail() {
        // Used only in edit mode: fetches the full record by doctorUid, replaces doctorInfo, and
        // refills the form, adding the level, certificate number and card number that initView
        // leaves empty.
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctorInfo.doctorUid);
        HttpRequestUtil.httpRequest(1, Api.getDoctorDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                doctorInfo = response.responseData.doctor;
                name.setText(doctorInfo.name);
                phone.setText(doctorInfo.mobile);
                phone.setEnabled(false);
                hospital.setText(doctorInfo.hospitalName);
                hospitalString = doctorInfo.hospitalId;
                address.setText(doctorInfo.provinceName + doctorInfo.cityName + doctorInfo.areaName);
                liveProvinceId = doctorInfo.liveProvinceId;
                liveCityId = doctorInfo.liveCityId;
                liveAreaId = doctorInfo.liveAreaId;
                livePeovinceName = doctorInfo.provinceName;
                liveCityName = doctorInfo.cityName;
                liveAreaName = doctorInfo.areaName;
                if ("0".equals(doctorInfo.gender)) {
                    womanCheck.setChecked(true);
                    sexId = "0";
                } else if ("1".equals(doctorInfo.gender)) {
                    manCheck.setChecked(true);
                    sexId = "1";
                }
                if (!TextUtils.isEmpty(doctorInfo.birthday) && doctorInfo.birthday.length() > 9) {
                    birthday.setText(doctorInfo.birthday.substring(0, doctorInfo.birthday.length() - 3));
                    birthdayString = birthday.getText().toString();
                }
                doctorLevel = doctorInfo.doctorLevel;
                // Level "1" gets the first label; any other value, including an empty one, gets
                // the second.
                if (!TextUtils.isEmpty(doctorLevel) && doctorLevel.equals("1")) {
                    mLevelTv.setText("药店店长");
                } else {
                    mLevelTv.setText("普通医生");
                }
                noteEt.setText(doctorInfo.descWords);
                certificateNo.setText(doctorInfo.certificateNo);
                cardNo.setText(doctorInfo.cardNo);
            }

            // A failed fetch leaves the form as it was filled from the intent extra, with the
            // level label unset.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }
}
