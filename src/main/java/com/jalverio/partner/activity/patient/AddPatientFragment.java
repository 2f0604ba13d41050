/*
 * Form for adding a patient under a given doctor: name, phone, diseases, address, birthday, gender
 * and a note, sent to the server on save. onCreateView binds the views, reads doctorUid, prefills
 * the address, builds the city and date dialogs and loads the disease list. When the phone field
 * reaches exactly 11 characters, two lookups fill in the known patient's details and pre-check
 * that patient's diseases. Dialog callbacks, lookups and the radio group all write the shared
 * live* ids and names, sexId and birthdayString, and save reads them. After validation, save
 * submits once and finishes the activity on success.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalverio.partner.adapter.DiseaseItemAdapter;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.dialog.ChooseDataDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SavePatientAddressInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserDiseaseInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddPatientFragment extends Fragment{
    @BindView(R.id.show)
    RelativeLayout show;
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
    @BindView(R.id.note_et)
    EditText noteEt;
    @BindView(R.id.save)
    TextView save;

    private DiseaseItemAdapter adapter;
    private String diseaseIds;
    /**
     * Ids are what validation checks and what is sent; the names only build the shown address text
     * and the saved address.
     */
    private String liveProvinceId,liveCityId,liveAreaId;
    private String livePeovinceName="",liveCityName="",liveAreaName="";
    /**
     * Stays "2" until a radio button is checked or getUser supplies a gender.
     */
    private String sexId = "2";
    /**
     * Guards against a second submit while a request is pending: cleared before sending, set again
     * only in the failure callbacks.
     */
    private boolean isAdd = true;
    private String doctorUid;
    /**
     * Disease ids from getUserDisease, stored as both key and value, passed to the adapter so the
     * grid shows them checked.
     */
    private HashMap<String, String> isCheckHash = new HashMap<>();//是否选中
    ChooseDataDialog dataDialog;
    private ChooseCityDialog cityDialog;
    private String birthdayString ="";



    /**
     * Puts doctorUid in the arguments bundle, where onCreateView reads it; the fragment should be
     * created through this method so getArguments() is set.
     */
    public static AddPatientFragment Instance(String doctorUid){
        AddPatientFragment addPatientFragment = new AddPatientFragment();
        Bundle bundle = new Bundle();
        bundle.putString("doctorUid",doctorUid);
        addPatientFragment.setArguments(bundle);
        return addPatientFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_patient,null);
        ButterKnife.bind(this,view);
        doctorUid = getArguments().getString("doctorUid");
        // initView runs before initDialog so that the city dialog can preselect the province and
        // city initView filled in. getDisease runs last because it needs the adapter that initView
        // creates.
        initView();
        initDialog();
        getDisease();
        return view;
    }
    private void initDialog() {
        cityDialog = new ChooseCityDialog(getActivity());// 地址选择框
        // Preselection needs both the province and the city name; the area is not passed.
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName)) {//如果省市区有值就默认选中
            cityDialog.setIndex(livePeovinceName, liveCityName);
        }
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick (String privice, String priviceid, String city, String cityid, String areas, String
                    areasid) {
                // The chosen province, city and area replace all six ids and names together, so
                // they stay in step with the text shown.
                liveProvinceId = priviceid;
                liveCityId = cityid;
                liveAreaId = areasid;
                livePeovinceName = privice;
                liveCityName = city;
                liveAreaName = areas;
                address.setText(privice + " " + city + " " + areas);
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
                // Only year and month are kept, joined by a dash; for example "1990" and "5" give
                // "1990-5". The day argument is not used.
                birthdayString = year+"-"+month;
                birthday.setText(year+"-"+month);
            }
        });
    }
    private void initView() {
        // show stays hidden and serves only as the anchor the two dialogs drop down from.
        show.setVisibility(View.GONE);
        save.setVisibility(View.VISIBLE);
        // Address prefill order: the address saved after the last successful add, then the
        // account's userTypeSetting, then the account's own province, city and area.
        if(AccountInfo.getInstance().loadPatientAddress()!= null && !TextUtils.isEmpty(AccountInfo.getInstance().loadPatientAddress().address)){//本地保存的地址有值
            liveProvinceId = AccountInfo.getInstance().loadPatientAddress().livePrivanceId;
            liveCityId = AccountInfo.getInstance().loadPatientAddress().liveCityId;
            liveAreaId = AccountInfo.getInstance().loadPatientAddress().liveAreaId;
            livePeovinceName = AccountInfo.getInstance().loadPatientAddress().provinceName;
            liveCityName = AccountInfo.getInstance().loadPatientAddress().cityName;
            liveAreaName = AccountInfo.getInstance().loadPatientAddress().areaName;
            address.setText(AccountInfo.getInstance().loadPatientAddress().address);
        }else{
            // In this branch each level is copied only if its name is non-empty, and the text is
            // shown if any level is set. A province alone gives "P" followed by two spaces.
            if(AccountInfo.getInstance().loadAccount().userTypeSetting != null){//当前账号有设置时取设置中的地址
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
                if (!TextUtils.isEmpty(livePeovinceName)   || !TextUtils.isEmpty(liveCityName) || !TextUtils.isEmpty(liveAreaName)) {//省市区任一有值才赋值
                    address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
                }
            }else{//获取当前登录账号的地址
                //把省市区取出来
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

                // The profile branch shows all three parts only when all are present; otherwise it
                // shows province and city even if they are empty, which can leave a single space.
                if (!TextUtils.isEmpty(livePeovinceName)   && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
                    address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
                }else{
                    address.setText(livePeovinceName + " " + liveCityName);
                }
            }
        }

        // This also fires when getUser checks a button, setting the same value it already set.
        // Other ids leave sexId unchanged.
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
                    default:
                        break;
                }
            }
        });

        adapter = new DiseaseItemAdapter(getActivity());
        diseaseGrid.setAdapter(adapter);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               // The length is counted on the raw text, spaces included. Reaching exactly 11
               // starts both lookups.
               if (s.length() == 11){//输入手机号码时获取用户信息
                   getUser();
                   getUserDisease();
               }else{//如果长度不够，状态还原
                   name.setEnabled(true);
                   address.setEnabled(true);
                   sexGroup.setEnabled(true);
                   manCheck.setEnabled(true);
                   womanCheck.setEnabled(true);
                   // Any other length clears the pre-checked diseases so checks from an earlier
                   // number don't carry over to the next one typed.
                   isCheckHash.clear();
                   adapter.setIsCheckHashMap(isCheckHash);
                   adapter.notifyDataSetChanged();
               }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.address, R.id.birthday, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address://选择地址
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday://选择生日
                dataDialog.showAsDropDown(show);
                break;
            case R.id.save://保存
                // Rebuilt on every save from the values in the adapter's map, comma-joined. Values
                // "3" and "7" give "3,7," and the trim below makes it "3,7".
                diseaseIds = "";
                if (adapter.getHashMap() != null) {
                        for (Map.Entry<String, String> entry : adapter.getHashMap().entrySet()) {
                            diseaseIds +=  entry.getValue()+",";
                        }
                }
                // Passes if the user checked something in the grid or a lookup pre-checked
                // diseases; only when both are empty is the toast shown.
                if (TextUtils.isEmpty(diseaseIds) && isCheckHash.size() <= 0) {
                    ToastUtil.show(getActivity(), "请选择疾病");
                    return;
                }
                if(!TextUtils.isEmpty(diseaseIds)){
                    diseaseIds = diseaseIds.substring(0,diseaseIds.length()-1);
                }
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入姓名");
                    return;
                }
                // Spaces and underscores are removed before the length check. A 13-character entry
                // with two spaces counts as 11 and passes.
                if (TextUtils.isEmpty(phone.getText().toString())
                        || phone.getText().toString().trim().replaceAll("_", "").replaceAll(" ", "").length() < 11) {
                    ToastUtil.show(getActivity(), "请输入正确手机号码");
                    return;
                }
                // The ids are checked rather than the shown text, in province, city, area order,
                // so the first missing level gets its own toast.
                if (TextUtils.isEmpty(liveProvinceId)) {
                    ToastUtil.show(getActivity(), "请选择所在省份");
                    return;
                }
                if (TextUtils.isEmpty(liveCityId)) {
                    ToastUtil.show(getActivity(), "请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(getActivity(), "请选择所在地区");
                    return;
                }
                // The first valid tap sends the request. Later taps only show a wait message until
                // a failure callback resets isAdd.
                if(isAdd){
                    isAdd = false;
                    addPatient();
                }else{
                    ToastUtil.show(getActivity(),"正在保存数据，请稍后");
                }
                break;
            default:
                break;
        }
    }

    private void addPatient(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("name",name.getText().toString());
        // The phone is sent as typed, without the stripping used in validation.
        params.addFormDataPart("mobile",phone.getText().toString());
        params.addFormDataPart("diseaseIds",diseaseIds);
        params.addFormDataPart("liveProvinceId",liveProvinceId);
        params.addFormDataPart("liveCityId",liveCityId);
        params.addFormDataPart("liveAreaId",liveAreaId);
        params.addFormDataPart("gender",sexId);
        // Birthday, note and partnerUid are added only when present; the other parts are always
        // sent.
        if(!TextUtils.isEmpty(birthdayString)){
            params.addFormDataPart("birthday",birthdayString);
        }
        if(!TextUtils.isEmpty(noteEt.getText().toString())){
            params.addFormDataPart("descWords",noteEt.getText().toString());
        }
        if(CommonUtils.haveUserId()){
            params.addFormDataPart("partnerUid", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("doctorUid",doctorUid);
        HttpRequestUtil.httpRequest(1, Api.addPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // getActivity can be null if the fragment has been detached by the time the
                // response arrives.
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(),response.message);
                }
                // Saved here so the next add form starts from this address, the first source
                // initView checks.
                SavePatientAddressInfo savePatientAddressInfo = new SavePatientAddressInfo();
                savePatientAddressInfo.address = address.getText().toString();
                savePatientAddressInfo.livePrivanceId = liveProvinceId;
                savePatientAddressInfo.liveCityId = liveCityId;
                savePatientAddressInfo.liveAreaId = liveAreaId;
                savePatientAddressInfo.provinceName = livePeovinceName;
                savePatientAddressInfo.cityName = liveCityName;
                savePatientAddressInfo.areaName = liveAreaName;
                AccountInfo.getInstance().savePatientAddress(savePatientAddressInfo);
                // Subscribers listening for "PatientChange" can reload their patient data before
                // this screen closes.
                EventBus.getDefault().post(new RefreshEvent("PatientChange"));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // Re-enables save so the user can retry after the error is reported.
                isAdd = true;
                CommonUtils.onFailure(getActivity(),code+"",msg);
            }

            @Override
            public void onDefeat(String code,String msg) {
                isAdd = true;
                CommonUtils.onFailure(getActivity(),code,msg);
            }
        });
    }
    private void getDisease(){
        RequestParams params = new RequestParams();
        // Requests only the first page, of 10 diseases, so the grid never shows more than one
        // page.
        params.addFormDataPart("curPage","1");
        params.addFormDataPart("pageSize","10");
        HttpRequestUtil.httpRequest(1, Api.getDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                adapter.setDiseaseInfos(response.responseData.diseasesList);
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored, leaving the grid empty.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String msg, String code) {

            }
        });
    }
    private void getUser(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile",phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUser, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = response.responseData.userInfo;
                // Only non-empty fields overwrite the screen. The address is taken only when all
                // three ids are present, and then the ids, the names and the shown text change
                // together.
                if(userInfos !=null){//当有用户信息时
                    if(!TextUtils.isEmpty(userInfos.name)){
                        name.setText(userInfos.name);
                    }
                    if(!TextUtils.isEmpty(userInfos.liveProvinceId) && !TextUtils.isEmpty(userInfos.liveCityId) && !TextUtils.isEmpty(userInfos.liveAreaId) ){
                        liveProvinceId = userInfos.liveProvinceId;
                        liveCityId = userInfos.liveCityId;
                        liveAreaId = userInfos.liveAreaId;
                        livePeovinceName = userInfos.provinceName;
                        liveCityName = userInfos.cityName;
                        liveAreaName = userInfos.areaName;
                        address.setText(userInfos.provinceName+" "+userInfos.cityName+" "+userInfos.areaName);
                    }
                    if(!TextUtils.isEmpty(userInfos.birthday)){
                        birthday.setText(userInfos.birthday);
                        birthdayString = userInfos.birthday;
                    }

                    // A gender of "2" is skipped so the current choice stays. "0" and "1" check
                    // the woman or man button. Any other non-empty value sets sexId without
                    // checking a button.
                    if(!TextUtils.isEmpty(userInfos.gender) && !userInfos.gender.equals("2")){
                        sexId = userInfos.gender;
                        if(userInfos.gender.equals("0")){
                            womanCheck.setChecked(true);
                        }else if(userInfos.gender.equals("1")){
                            manCheck.setChecked(true);
                        }
                    }
                }
            }

            // Lookup failures are ignored; the fields keep what the user typed.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String msg, String code) {

            }
        });
    }
    private void getUserDisease(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile",phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUserDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each disease id is added as both key and value. Nothing is cleared here;
                // clearing happens in the phone watcher when the length leaves 11.
                for(UserDiseaseInfo userDiseaseInfo:response.responseData.userDiseasesList){
                    isCheckHash.put(userDiseaseInfo.DiseaseID,userDiseaseInfo.DiseaseID);
                }
                // Passing the map again and refreshing makes the grid show the new checks.
                adapter.setIsCheckHashMap(isCheckHash);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String msg, String code) {

            }
        });
    }

}
