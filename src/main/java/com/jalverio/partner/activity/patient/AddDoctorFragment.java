/*
 * Runs a form that registers a doctor under the current partner account, posting name, phone,
 * region, year-month birthday, gender, level, hospital and optional extras. initView prefills
 * hospital and region from saved data, onCreateView then resets the shown region, and initDialog
 * wires pickers whose results land in shared fields. The hospital picker reports back through
 * onSelect and onAdd. Typing an 11-character phone fetches an existing user to fill in known
 * details. Save validates in a fixed order, submits one request at a time, and on success stores
 * the hospital, posts a refresh event and finishes the activity.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.dialog.ChooseDataDialog;
import com.jalverio.partner.dialog.ChooseDoctorLevelDialog;
import com.jalverio.partner.dialog.ChooseHospitalDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RealmHospital;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SaveHospitalInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HospitalInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class AddDoctorFragment extends Fragment implements ChooseHospitalDialog.onSelectHospitalListener {
    @BindView(R.id.show)
    RelativeLayout show;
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
    @BindView(R.id.edtdescwords)
    EditText edtdescwords;
    @BindView(R.id.m_level_tv)
    TextView mLevelTv;
    @BindView(R.id.lnlyDoctctNo)
    LinearLayout lnlyDoctctNo;
    @BindView(R.id.hospital)
    TextView hospital;
    @BindView(R.id.save)
    TextView save;
    /**
     * Opened in onCreateView and closed in onDestroyView; addDoctor's success callback writes the
     * chosen hospital through it.
     */
    private Realm realm;
    private ChooseCityDialog cityDialog;
    ChooseDataDialog dataDialog;
    /**
     * Region ids start at "0", which every emptiness check here accepts, so the hospital button
     * and save's region checks pass before any region is picked.
     */
    private String liveProvinceId = "0";
    private String liveCityId = "0";
    private String liveAreaId = "0";
    /**
     * Names stay empty until a source fills them; several display branches test them to choose
     * between three-part, two-part or "全国" address text.
     */
    private String livePeovinceName = "";
    private String liveCityName = "";
    private String liveAreaName = "";
    /**
     * Holds only year and month, e.g. "1980-5"; while it is empty, save refuses the form.
     */
    private String birthdayString = "";
    /**
     * Stays "2" until a gender is set; the radio listener maps man to "1" and woman to "0", and
     * getUser treats a fetched "2" as no value.
     */
    private String sexId = "2";
    /**
     * Double-submit guard: save clears it before calling addDoctor, and only the failure callbacks
     * set it back, because success finishes the activity.
     */
    private boolean isAdd = true;
    private ChooseHospitalDialog hospitalDialog;
    /**
     * Id of the selected hospital, sent as hospitalId; onAdd and setRegion set it to empty, so a
     * typed-in hospital is sent by name alone.
     */
    private String hospitalString;

    /**
     * Level code from the level dialog, as text; the default "0" is non-empty, so addDoctor always
     * sends doctorLevel.
     */
    private String doctorLevel = "0";
    private ChooseDoctorLevelDialog levelDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_doctor, null);
        // Binding must come before initView, which reads and writes the bound views.
        ButterKnife.bind(this, view);
        // Runs before Realm.getDefaultInstance, which opens whatever default configuration is in
        // place at that moment.
        BaseApplication.initRealm(getActivity(), AccountInfo.getInstance().loadAccount().userId);
        realm = Realm.getDefaultInstance();
        initView();
        // Runs after initView, so the shown region becomes "全国" with all three ids "0" and the
        // hospital text empty, whatever initView loaded; the region names and hospitalString keep
        // initView's values.
        address.setText("全国");
        liveProvinceId = "0";
        liveCityId = "0";
        liveAreaId = "0";
        hospital.setText("");
        // Called after the reset, so the hospital dialog receives ids "0" while the city dialog is
        // positioned by the names initView loaded.
        initDialog();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard lets this run even if the view was torn down before the Realm instance was
        // opened or after it was closed.
        if (realm != null && !realm.isClosed()) realm.close();
    }

    /**
     * A new location replaces all three ids and names and refilters the hospital list. The
     * hospital is then cleared because it may lie outside the new area.
     */
    private void setRegion(String provinceId, String cityId, String areaId, String province, String city, String area) {
        liveProvinceId = provinceId;
        liveCityId = cityId;
        liveAreaId = areaId;
        livePeovinceName = province;
        liveCityName = city;
        liveAreaName = area;
        address.setText(province + " " + city + " " + area);
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
        hospitalString = "";
        hospital.setText("");
    }

    /**
     * Builds the city, date and level dialogs and routes each result back into the form; it
     * expects initView to have created hospitalDialog and loaded the region names first.
     */
    private void initDialog() {
        cityDialog = new ChooseCityDialog(getActivity());
        // The city picker is positioned on the loaded place only when both the province and city
        // names are known.
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName))
            cityDialog.setIndex(livePeovinceName, liveCityName);
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String privice, String priviceid, String city, String cityid, String county, String countyid) {
                // The dialog passes name and id pairs; they are reordered into setRegion's order
                // of ids first, then names.
                setRegion(priviceid, cityid, countyid, privice, city, county);
            }
        });
        dataDialog = new ChooseDataDialog(getActivity());
        dataDialog.setHideDay(true);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                // The day argument is dropped because the day column is hidden: year "1980" and
                // month "5" give "1980-5".
                birthdayString = year + "-" + month;
                birthday.setText(year + "-" + month);
            }
        });
        // hospitalDialog already exists here, so it receives the ids current at this point, which
        // are the "0" values onCreateView set.
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
        levelDialog = new ChooseDoctorLevelDialog(getActivity());
        levelDialog.setListener(new ChooseDoctorLevelDialog.OnDoctorLevelListener() {
            @Override
            public void onClick(String ethnic, int nationcode) {
                // The numeric code becomes doctorLevel, the label is shown, and only the label
                // "医生" makes lnlyDoctctNo visible.
                doctorLevel = nationcode + "";
                mLevelTv.setText(ethnic);
                if ("医生".equals(ethnic)) {
                    lnlyDoctctNo.setVisibility(View.VISIBLE);
                } else {
                    lnlyDoctctNo.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        show.setVisibility(View.GONE);
        save.setVisibility(View.VISIBLE);
        hospitalDialog = new ChooseHospitalDialog(getActivity());
        hospitalDialog.setListener(this);
        // Hospital id and name are taken only together, and the saved region only when its address
        // text is non-empty.
        if (AccountInfo.getInstance().loadHospital() != null) {
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().hospitalId) && !TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().hospitalName)) {
                hospitalString = AccountInfo.getInstance().loadHospital().hospitalId;
                hospital.setText(AccountInfo.getInstance().loadHospital().hospitalName);
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().address)) {
                liveProvinceId = AccountInfo.getInstance().loadHospital().livePrivanceId;
                liveCityId = AccountInfo.getInstance().loadHospital().liveCityId;
                liveAreaId = AccountInfo.getInstance().loadHospital().liveAreaId;
                livePeovinceName = AccountInfo.getInstance().loadHospital().livePrivanceName;
                liveCityName = AccountInfo.getInstance().loadHospital().liveCityName;
                address.setText(AccountInfo.getInstance().loadHospital().address);
            }
        } else {
            // Each part is taken only when its name is non-empty, so a missing part keeps its "0"
            // id and empty name.
            if (AccountInfo.getInstance().loadAccount().userTypeSetting != null) {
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
                // Shown when any name is present; empty parts leave spaces, so a province "P"
                // alone displays as "P  ".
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
                // With all three names the text is "P C A"; otherwise only province and city are
                // shown, even when they are empty.
                if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
                    address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
                } else address.setText(livePeovinceName + " " + liveCityName);
            }

        }
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other id, including -1 when the group is cleared, leaves sexId unchanged.
                switch (i) {
                    case R.id.man_check:
                        sexId = "1";
                        break;
                    case R.id.woman_check:
                        sexId = "0";
                        break;
                }
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length of exactly 11 sends a lookup by that number, and each edit that lands
                // on 11 sends another; any other length re-enables the personal inputs.
                if (s.length() == 11) getUser();
                else {
                    name.setEnabled(true);
                    address.setEnabled(true);
                    birthday.setEnabled(true);
                    sexGroup.setEnabled(true);
                    manCheck.setEnabled(true);
                    womanCheck.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.address, R.id.birthday, R.id.hospital, R.id.save, R.id.m_level_tv, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address:
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday:
                dataDialog.showAsDropDown(show);
                break;
            case R.id.hospital:
                // The ids default to "0", so this check fails only when a source has set an id to
                // null or empty; the dialog opens 50 ms later through a Handler created on the
                // calling thread.
                if (!TextUtils.isEmpty(liveProvinceId) && !TextUtils.isEmpty(liveCityId) && !TextUtils.isEmpty(liveAreaId)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hospitalDialog.showAtLocation(show, Gravity.BOTTOM, 0, 0);
                        }
                    }, 50);

                } else ToastUtil.show(getActivity(), "请选择地区后选择医院");
                break;
            case R.id.m_level_tv:
                levelDialog.showAsDropDown(show);
                levelDialog.setChangeSize(mLevelTv.getText().toString());
                break;
            case R.id.save:
                // Checks run in order and only the first failure is shown: name, phone, hospital
                // text, province, ID card only if entered, city, area, birthday. The phone must
                // reach 11 characters after trimming and removing underscores and spaces, so "138
                // 0000 000" counts 10 and is rejected.
                if (TextUtils.isEmpty(name.getText().toString()))
                    ToastUtil.show(getActivity(), "请输入姓名");
                else if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().trim().replaceAll("_", "").replaceAll(" ", "").length() < 11)
                    ToastUtil.show(getActivity(), "请输入正确手机号码");
                else if (TextUtils.isEmpty(hospital.getText().toString()))
                    ToastUtil.show(getActivity(), "请选择医院");
                else if (TextUtils.isEmpty(liveProvinceId))
                    ToastUtil.show(getActivity(), "请选择所在省份");
                else if (!TextUtils.isEmpty(cardNo.getText().toString()) && !Utils.IDCardValidate(cardNo.getText().toString().toLowerCase()))
                    ToastUtil.show(getActivity(), "请输入正确的身份证号码");
                else if (TextUtils.isEmpty(liveCityId))
                    ToastUtil.show(getActivity(), "请选择所在城市");
                else if (TextUtils.isEmpty(liveAreaId))
                    ToastUtil.show(getActivity(), "请选择所在地区");
                else if (TextUtils.isEmpty(birthdayString))
                    ToastUtil.show(getActivity(), "请选择出生日期");
                else {
                    // Once cleared, further taps only show the wait message until a failure
                    // callback resets the flag.
                    if (isAdd) {
                        isAdd = false;
                        addDoctor();
                    } else ToastUtil.show(getActivity(), "正在保存数据，请稍后");
                }
                break;
        }
    }

    /**
     * Posts the form as multipart fields; the note, certificate and card number are added only
     * when non-empty, and the card number is lowercased the same way save validated it.
     */
    private void addDoctor() {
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
        if (!TextUtils.isEmpty(noteEt.getText().toString()))
            params.addFormDataPart("descWords", noteEt.getText().toString());
        if (!TextUtils.isEmpty(certificateNo.getText().toString()))
            params.addFormDataPart("certificateNo", certificateNo.getText().toString());
        if (!TextUtils.isEmpty(cardNo.getText().toString()))
            params.addFormDataPart("cardNo", cardNo.getText().toString().toLowerCase());
        if (!TextUtils.isEmpty(doctorLevel))
            params.addFormDataPart("doctorLevel", doctorLevel);
        params.addFormDataPart("descwords", edtdescwords.getText().toString());
        params.addFormDataPart("descWords", edtdescwords.getText().toString());
        params.addFormDataPart("partnerUid", AccountInfo.getInstance().loadAccount().userId);
        // On success the hospital and region are saved under the same field names that initView
        // reads from loadHospital, a "DoctorChange" refresh event is posted, the hospital is
        // written to Realm with the current time, and the activity finishes.
        HttpRequestUtil.httpRequest(1, Api.addDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), response.message);
                // No area name is stored here, so a form restored from this record shows the saved
                // address text but keeps an empty area name.
                SaveHospitalInfo saveHospitalInfo = new SaveHospitalInfo();
                saveHospitalInfo.hospitalId = hospitalString;
                saveHospitalInfo.hospitalName = hospital.getText().toString();
                saveHospitalInfo.address = address.getText().toString();
                saveHospitalInfo.livePrivanceId = liveProvinceId;
                saveHospitalInfo.liveCityId = liveCityId;
                saveHospitalInfo.liveAreaId = liveAreaId;
                saveHospitalInfo.livePrivanceName = livePeovinceName;
                saveHospitalInfo.liveCityName = liveCityName;
                AccountInfo.getInstance().saveHospital(saveHospitalInfo);
                EventBus.getDefault().post(new RefreshEvent("DoctorChange"));
                // copyToRealmOrUpdate replaces a stored object with the same primary key instead
                // of adding a second one; the write has to sit between beginTransaction and
                // commitTransaction.
                realm.beginTransaction();
                RealmHospital realmHospital = new RealmHospital();
                realmHospital.realmSet$hospitalId(hospitalString);
                realmHospital.realmSet$hospitalName(hospital.getText().toString());
                realmHospital.realmSet$provinceName(livePeovinceName);
                realmHospital.realmSet$provinceId(liveProvinceId);
                realmHospital.realmSet$cityName(liveCityName);
                realmHospital.realmSet$cityId(liveCityId);
                realmHospital.realmSet$areaName(liveAreaName);
                realmHospital.realmSet$areaId(liveAreaId);
                realmHospital.realmSet$time(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(realmHospital);
                realm.commitTransaction();
                getActivity().finish();
            }

            @Override
            public void onFailure(int i, String s) {
                isAdd = true;
                CommonUtils.onFailure(getActivity(), i + "", s);
            }

            @Override
            public void onDefeat(String s, String s1) {
                isAdd = true;
                CommonUtils.onFailure(getActivity(), s, s1);
            }
        });
    }

    /**
     * Looks up an existing user by phone and copies any known details into the form; failures are
     * ignored, and typed fields are overwritten only when the server returns a value for them.
     */
    private void getUser() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUser, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = response.responseData.userInfo;
                if (userInfos != null) {
                    if (!TextUtils.isEmpty(userInfos.name)) {
                        name.setText(userInfos.name);
                    }
                    // The region is adopted only when all three ids are present and the area id is
                    // not "0"; going through setRegion also clears any chosen hospital.
                    if (!TextUtils.isEmpty(userInfos.liveProvinceId) && !TextUtils.isEmpty(userInfos.liveCityId) && !TextUtils.isEmpty(userInfos.liveAreaId) && !userInfos.liveAreaId.equals("0")) {
                        setRegion(userInfos.liveProvinceId, userInfos.liveCityId, userInfos.liveAreaId,
                                userInfos.provinceName, userInfos.cityName, userInfos.areaName);
                    }
                    if (!TextUtils.isEmpty(userInfos.birthday)) {
                        birthday.setText(userInfos.birthday);
                        birthdayString = userInfos.birthday;
                    }
                    // setChecked fires the group listener, which sets sexId again to the same
                    // value.
                    if (!TextUtils.isEmpty(userInfos.gender) && !userInfos.gender.equals("2")) {
                        sexId = userInfos.gender;
                        if (userInfos.gender.equals("0")) womanCheck.setChecked(true);
                        else if (userInfos.gender.equals("1")) manCheck.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String s, String s1) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSelect(HospitalInfo hospitalInfo) {
        liveProvinceId = hospitalInfo.provinceId;
        liveCityId = hospitalInfo.cityId;
        liveAreaId = hospitalInfo.areaId;
        hospitalString = hospitalInfo.hospitalId;
        hospital.setText(hospitalInfo.hospitalName);
        livePeovinceName = hospitalInfo.provinceName;
        liveCityName = hospitalInfo.cityName;
        liveAreaName = hospitalInfo.areaName;
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
            address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
        } else if (TextUtils.isEmpty(livePeovinceName) && TextUtils.isEmpty(liveCityName)) {
            address.setText("全国");
            if (TextUtils.isEmpty(liveProvinceId)) liveProvinceId = "0";
            if (TextUtils.isEmpty(liveCityId)) liveCityId = "0";
            if (TextUtils.isEmpty(liveAreaId)) liveAreaId = "0";
        } else address.setText(livePeovinceName + " " + liveCityName);
        // The hospital dialog is refiltered to the region the hospital just set.
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
    }

    @Override
    public void onSelect(RealmHospital realmHospital) {
        liveProvinceId = realmHospital.realmGet$provinceId();
        liveCityId = realmHospital.realmGet$cityId();
        liveAreaId = realmHospital.realmGet$areaId();
        hospitalString = realmHospital.realmGet$hospitalId();
        hospital.setText(realmHospital.realmGet$hospitalName());
        livePeovinceName = realmHospital.realmGet$provinceName();
        liveCityName = realmHospital.realmGet$cityName();
        liveAreaName = realmHospital.realmGet$areaName();
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
            address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
        } else address.setText(livePeovinceName + " " + liveCityName);
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
    }

    @Override
    public void onAdd(String s) {
        hospital.setText(s);
        hospitalString = "";
        if (hospitalDialog != null) {
            hospitalDialog.setProvinceId(liveProvinceId);
            hospitalDialog.setCityId(liveCityId);
            hospitalDialog.setAreaId(liveAreaId);
            hospitalDialog.onChangeData();
        }
    }
}
