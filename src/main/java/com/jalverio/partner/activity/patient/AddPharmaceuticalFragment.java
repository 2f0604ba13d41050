/*
 * Shows a form for adding a pharmaceutical contact with name, phone, gender and a province, city
 * and area region. On creation it binds the views, pre-fills the region from a stored
 * pharmaceutical address or else from the account, and sets up a city picker that overwrites the
 * region when the user picks one. Saving validates the form, then runs two requests in order:
 * addPharmaceutical posts the contact and, on success, hands the returned sCode to inJoin, which
 * posts the gender and code. Only when inJoin succeeds does it store the region, post a
 * RefreshEvent and finish the activity. The isAdd flag blocks repeat saves while either request is
 * in flight.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SavePharmaceuticalAddressInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddPharmaceuticalFragment extends Fragment {

    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.save)
    TextView save;

    /**
     * Created once in onCreateView after binding; clicking the address view shows it.
     */
    private ChooseCityDialog cityDialog;

    /**
     * Filled from stored data in initView or from the picker; save refuses to proceed unless all
     * three are non-empty.
     */
    private String liveProvinceId, liveCityId, liveAreaId;
    /**
     * Starting at "" keeps the joined address text from containing the word null when a part was
     * never set.
     */
    private String livePeovinceName = "", liveCityName = "", liveAreaName = "";

    /**
     * "1" for the man button, "0" for the woman button; stays null if the user never changes the
     * selection, and inJoin sends it as is.
     */
    private String sexString;
    /**
     * True while no save is running; cleared before the first request and set back on every
     * failure path and on final success.
     */
    private boolean isAdd = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_pharmaceutical, null);
        // Binding must come before initView and initDialog, because both read the bound view
        // fields.
        ButterKnife.bind(this, view);
        initView();
        initDialog();
        return view;
    }


    private void initDialog() {
        cityDialog = new ChooseCityDialog(getActivity());
        cityDialog.setIssetdata(true);
        // Stores all six picked values and shows the names joined by single spaces, for example P,
        // C and A give "P C A".
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                liveProvinceId = priviceId;
                liveCityId = cityId;
                liveAreaId = areaId;
                livePeovinceName = privice;
                liveCityName = city;
                liveAreaName = area;
                address.setText(privice + " " + city + " " + area);
            }
        });
    }

    private void initView() {
        // The hidden show layout is still used as the anchor when the picker is opened.
        show.setVisibility(View.GONE);
        save.setVisibility(View.VISIBLE);
        // A stored address whose text is non-empty takes priority, and its six region values and
        // display text are restored as saved.
        if (AccountInfo.getInstance().loadPharmaceuticalAddress() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadPharmaceuticalAddress().address)) {
            liveProvinceId = AccountInfo.getInstance().loadPharmaceuticalAddress().livePrivanceId;
            liveCityId = AccountInfo.getInstance().loadPharmaceuticalAddress().liveCityId;
            liveAreaId = AccountInfo.getInstance().loadPharmaceuticalAddress().liveAreaId;
            livePeovinceName = AccountInfo.getInstance().loadPharmaceuticalAddress().livePrivanceName;
            liveCityName = AccountInfo.getInstance().loadPharmaceuticalAddress().liveCityName;
            liveAreaName = AccountInfo.getInstance().loadPharmaceuticalAddress().liveAreaName;
            address.setText(AccountInfo.getInstance().loadPharmaceuticalAddress().address);

        } else {
            // Without a stored address the region comes from the account, preferring
            // userTypeSetting over the account's own fields; each id is copied only together with
            // a non-empty name.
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
                // In this branch one non-empty name is enough; only a province P gives "P"
                // followed by two spaces.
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
                // Here all three names are needed for the full text; otherwise only province and
                // city are shown, which is a single space when both are empty.
                if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
                    address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
                } else {
                    address.setText(livePeovinceName + " " + liveCityName);
                }
            }
        }

        // The listener fires only on a change, so sexString is set only after the user picks a
        // button.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.man_check:
                        sexString = "1";
                        break;
                    case R.id.woman_check:
                        sexString = "0";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.address, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address:
                // The picker drops down from the show layout; its listener updates the region
                // fields.
                cityDialog.showAsDropDown(show);
                break;
            case R.id.save:
                // Checks run in order name, phone, region, and the first failure shows a toast and
                // stops the save.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入姓名");
                } else if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().trim().replaceAll("_", "").replaceAll(" ", "").length() < 11) {
                    ToastUtil.show(getActivity(), "请输入正确手机号");
                } else if (TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId) || TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(getActivity(), "请选择所在地区");
                } else {
                    // Clearing isAdd before the request makes further save taps only show a wait
                    // toast until a callback resets it.
                    if (isAdd) {
                        isAdd = false;
                        addPharmaceutical();
                    } else {
                        ToastUtil.show(getActivity(), "正在保存数据，请稍后");
                    }

                }

                break;
        }
    }


    /**
     * Sends the contact with the fixed companyAccount value "0"; the region ids come from the
     * fragment fields that save has already checked.
     */
    private void addPharmaceutical() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("loginUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("provinceId", liveProvinceId);
        params.addFormDataPart("cityId", liveCityId);
        params.addFormDataPart("areaId", liveAreaId);
        params.addFormDataPart("companyAccount", "0");
        HttpRequestUtil.httpRequest(1, Api.addPharmaceutical, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // isAdd stays false here, so saving remains blocked until inJoin's request
                // completes.
                inJoin(response.responseData.sCode);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // This failure re-enables saving and still stores the region, so the next opening
                // of the form pre-fills it.
                isAdd = true;
                SavePharmaceuticalAddressInfo savePharmaceuticalAddressInfo = new SavePharmaceuticalAddressInfo();
                savePharmaceuticalAddressInfo.address = address.getText().toString();
                savePharmaceuticalAddressInfo.livePrivanceId = liveProvinceId;
                savePharmaceuticalAddressInfo.liveCityId = liveCityId;
                savePharmaceuticalAddressInfo.liveAreaId = liveAreaId;
                savePharmaceuticalAddressInfo.livePrivanceName = livePeovinceName;
                savePharmaceuticalAddressInfo.liveCityName = liveCityName;
                savePharmaceuticalAddressInfo.liveAreaName = liveAreaName;
                AccountInfo.getInstance().savePharmaceuticalAddress(savePharmaceuticalAddressInfo);
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Unlike onFailure, this path stores no region before re-enabling saving.
                isAdd = true;
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    /**
     * Second request of the save, sending addStatus "1", the gender from sexString, and the sCode
     * returned by addPharmaceutical together with the same name and phone.
     */
    private void inJoin(String sCode) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("addStatus", "1");
        params.addFormDataPart("gender", sexString);
        params.addFormDataPart("loginUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("sCode", sCode);
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.isJoin, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only this path completes a save: the region is stored for later pre-filling
                // before the screen closes.
                isAdd = true;
                SavePharmaceuticalAddressInfo savePharmaceuticalAddressInfo = new SavePharmaceuticalAddressInfo();
                savePharmaceuticalAddressInfo.address = address.getText().toString();
                savePharmaceuticalAddressInfo.livePrivanceId = liveProvinceId;
                savePharmaceuticalAddressInfo.liveCityId = liveCityId;
                savePharmaceuticalAddressInfo.liveAreaId = liveAreaId;
                savePharmaceuticalAddressInfo.livePrivanceName = livePeovinceName;
                savePharmaceuticalAddressInfo.liveCityName = liveCityName;
                savePharmaceuticalAddressInfo.liveAreaName = liveAreaName;
                AccountInfo.getInstance().savePharmaceuticalAddress(savePharmaceuticalAddressInfo);
                // Posts a RefreshEvent tagged "changePharmaceutical" through the default EventBus
                // before the host activity is finished.
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                getActivity().finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // This path re-enables saving and shows the error message.
                isAdd = true;
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Re-enables saving without storing the region, the same as onDefeat after the
                // first request.
                isAdd = true;
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }
}
