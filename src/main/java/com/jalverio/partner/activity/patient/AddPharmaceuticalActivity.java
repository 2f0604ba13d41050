/*
 * Adds a new partner or, when the intent flag isChange is set, edits an existing one. The form is
 * filled from a detail request, from a region saved by an earlier add, or from the account's
 * region, and is then validated and submitted. A new partner takes two requests in sequence:
 * addPharmaceutical returns an sCode that inJoin submits together with gender and branch, while an
 * edit sends a single editStaff request. The region ids and names are shared by the detail load,
 * initView, the city dialog and the submit methods. The isAdd flag blocks a second save until a
 * request returns, and success posts a RefreshEvent and closes the screen.
 */
package com.jalverio.partner.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ChooseBranchDialog;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.model.SavePharmaceuticalAddressInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddPharmaceuticalActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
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
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.branch_name)
    TextView branchName;
    /**
     * User id of the partner being edited; it is used only as the userId of the detail request.
     */
    private String uid;
    /**
     * Record id sent with the edit request; the add path does not use it.
     */
    private String id;
    /**
     * Region ids that the save check requires, all three non-empty, before any request is sent.
     * They are set by the detail response, by initView or by the city dialog.
     */
    private String liveProvinceId;
    private String liveCityId;
    private String liveAreaId;
    /**
     * Names start out empty rather than null, so joining them for display in initView never prints
     * null for a level that was not filled.
     */
    private String livePeovinceName = "";
    private String liveCityName = "";
    private String liveAreaName = "";
    /**
     * Gender code sent to the server: "1" for the man button and "0" for the woman button. It
     * stays null until a button is checked or the detail response supplies 0 or 1.
     */
    private String sexString;
    private String providerId;
    /**
     * Branch id taken from the detail response or from the branch dialog, and sent by both the
     * edit request and the join request.
     */
    private String deptId;
    /**
     * True while no save is in flight. It is cleared on the first valid save tap and set back when
     * the last request of the chosen path succeeds or fails.
     */
    private boolean isAdd = true;
    /**
     * Read once from the intent. It selects the detail load, the edit title and the edit request
     * in place of the add chain.
     */
    private boolean isChange;
    private ProfitInfo profitInfo;


    private ChooseCityDialog cityDialog;
    private ChooseBranchDialog branchDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE keeps the form above the keyboard, and STATE_HIDDEN keeps the keyboard
        // closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_add_pharmaceutical);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding finds views in the content view, so it must come after setContentView and before
        // anything touches a bound field.
        ButterKnife.bind(this);
        // uid and id identify the partner being edited, and providerId is later handed to the
        // branch dialog.
        uid = getIntent().getStringExtra("uid");
        id = getIntent().getStringExtra("id");
        providerId = getIntent().getStringExtra("providerId");
        isChange = getIntent().getBooleanExtra("isChange", false);
        // The detail request starts before initView, so when its response lands after initView,
        // its region values replace the defaults chosen there.
        if (isChange) {
            getDetail();
        }
        initView();
        // Must run after providerId has been read from the intent, because initDialog passes it to
        // the branch dialog.
        initDialog();
    }

    /**
     * Loads the partner identified by uid and copies its name, mobile, region, branch and gender
     * into the form and the matching fields.
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", uid);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                profitInfo = response.responseData.serviceProvicerContact;
                name.setText(profitInfo.name);
                phone.setText(profitInfo.mobile);
                // The mobile cannot be changed during an edit, though it is still sent with the
                // edit request.
                phone.setEnabled(false);
                // Region parts are joined with no separator and empty ones are skipped. For
                // example, names A, empty and C give "AC", unlike the spaced text the city dialog
                // writes.
                String addressString = "";
                if (!TextUtils.isEmpty(profitInfo.provinceName)) {
                    addressString = addressString + profitInfo.provinceName;
                }
                if (!TextUtils.isEmpty(profitInfo.cityName)) {
                    addressString = addressString + profitInfo.cityName;
                }
                if (!TextUtils.isEmpty(profitInfo.areaName)) {
                    addressString = addressString + profitInfo.areaName;
                }
                liveProvinceId = profitInfo.provinceId;
                liveCityId = profitInfo.cityId;
                liveAreaId = profitInfo.areaId;
                livePeovinceName = profitInfo.providerName;
                liveCityName = profitInfo.cityName;
                liveAreaName = profitInfo.areaName;
                deptId = profitInfo.deptId;
                branchName.setText(profitInfo.deptName);
                address.setText(addressString);
                // Gender "0" checks the woman button and "1" checks the man button; any other
                // value leaves both buttons unchecked and sexString unchanged.
                if ("0".equals(profitInfo.gender)) {
                    womanCheck.setChecked(true);
                    sexString = "0";
                } else if ("1".equals(profitInfo.gender)) {
                    manCheck.setChecked(true);
                    sexString = "1";
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * Builds both pickers once. Their listeners are the only places where a user's choice changes
     * the region or the branch fields.
     */
    private void initDialog() {
        cityDialog = new ChooseCityDialog(this);
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                // All six region fields are replaced together, so the ids and names always come
                // from the same choice.
                liveProvinceId = priviceId;
                liveCityId = cityId;
                liveAreaId = areaId;
                livePeovinceName = privice;
                liveCityName = city;
                liveAreaName = area;
                // Displayed as province, city and area separated by single spaces, the same form
                // that initView uses.
                address.setText(privice + " " + city + " " + area);
            }
        });
        branchDialog = new ChooseBranchDialog(this);
        branchDialog.setProviderId(providerId);
        branchDialog.setListener(new ChooseBranchDialog.OnBranchListener() {
            @Override
            public void onClick(String deptName, String id) {
                // Only the id is kept for sending; the branch name is shown on screen but not
                // stored.
                deptId = id;
                branchName.setText(deptName);
            }
        });
    }


    /**
     * Picks the starting region in priority order: the region saved after an earlier add, then the
     * account's userTypeSetting region, then the account's own region. It then sets the title, the
     * save button and gender tracking.
     */
    private void initView() {
        // The saved region is used only if it exists and its address text is non-empty; that
        // stored text is shown as it is.
        if (AccountInfo.getInstance().loadPharmaceuticalAddress() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadPharmaceuticalAddress().address)) {
            liveProvinceId = AccountInfo.getInstance().loadPharmaceuticalAddress().livePrivanceId;
            liveCityId = AccountInfo.getInstance().loadPharmaceuticalAddress().liveCityId;
            liveAreaId = AccountInfo.getInstance().loadPharmaceuticalAddress().liveAreaId;
            livePeovinceName = AccountInfo.getInstance().loadPharmaceuticalAddress().livePrivanceName;
            liveCityName = AccountInfo.getInstance().loadPharmaceuticalAddress().liveCityName;
            liveAreaName = AccountInfo.getInstance().loadPharmaceuticalAddress().liveAreaName;
            address.setText(AccountInfo.getInstance().loadPharmaceuticalAddress().address);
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
            // The text is shown when any one name is present, so a missing middle level leaves a
            // double space: P, empty and A give "P  A".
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
            // This branch needs all three names for the full text; otherwise only province and
            // city are shown. For example, P, C and empty give "P C", and with no names at all the
            // text is a single space.
            if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
                address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
            } else {
                address.setText(livePeovinceName + " " + liveCityName);
            }
        }

        if (isChange) {
            mTitleTv.setText("修改伙伴");
        } else {
            mTitleTv.setText("添加伙伴");
        }
        // The right-hand title text becomes the save button that onViewClicked handles.
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        // Keeps sexString in step with the radio buttons, including checks that are made from code
        // while this listener is set.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.man_check:
                        sexString = "1";
                        break;
                    case R.id.woman_check:
                        sexString = "0";
                        break;
                }
            }
        });
    }

    /**
     * Single handler for the four clickable views, which it tells apart by id.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.address, R.id.branch_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            // Save checks run in order and stop at the first failure: name, then phone, then all
            // three region ids, and only after that does isAdd decide whether a request may start.
            // For example, the phone "138 1234 567" has 10 characters once its spaces are removed,
            // so it is rejected.
            case R.id.m_right_tv:
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请输入姓名");
                } else if (TextUtils.isEmpty(phone.getText().toString()) || !(phone.getText().toString().trim().replaceAll("_", "").replaceAll(" ", "").length() >= 11)) {
                    // the phone number counts without mask underscores and spaces
                    ToastUtil.show(this, "请输入正确手机号");
                } else if (TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId) || TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(this, "请选择所在地区");
                } else if (isAdd) {
                    // Cleared before the request starts, so a second tap shows the wait message
                    // instead of sending a duplicate.
                    isAdd = false;
                    if (isChange) {
                        upDatePharmaceutical();
                    } else {
                        addPharmaceutical();
                    }
                } else {
                    ToastUtil.show(this, "正在保存数据，请稍后");
                }
                break;
            case R.id.address:
                // Both pickers drop down beneath the same layout, mBackgroudLl.
                cityDialog.showAsDropDown(mBackgroudLl);
                break;

            case R.id.branch_name:
                branchDialog.showAsDropDown(mBackgroudLl);
                break;
        }
    }


    /**
     * Sends the edited partner in a single request carrying id, gender and deptId together. Unlike
     * the add chain, it does not save the region for the next add.
     */
    private void upDatePharmaceutical() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", id);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("provinceId", liveProvinceId);
        params.addFormDataPart("cityId", liveCityId);
        params.addFormDataPart("areaId", liveAreaId);
        params.addFormDataPart("gender", sexString);
        params.addFormDataPart("deptId", deptId);
        // companyAccount is fixed at "0" in both the edit request and the add request.
        params.addFormDataPart("companyAccount", "0");
        HttpRequestUtil.httpRequest(1, Api.editStaff, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isAdd = true;
                // The same RefreshEvent tag is posted after an edit and after a completed add.
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Both failure callbacks reset isAdd, so the user can correct the form and save
                // again.
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }
        });
    }

    /**
     * First step of an add: sends the contact details and the region. Gender and branch are sent
     * only by the inJoin step that follows.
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
                // isAdd stays false here, because the save does not finish until inJoin's request
                // returns.
                inJoin(response.responseData.sCode);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On this failure the chosen region is still saved as the default for the next
                // add, just as on full success; onDefeat below does not save it.
                isAdd = true;
                SavePharmaceuticalAddressInfo info = new SavePharmaceuticalAddressInfo();
                info.address = address.getText().toString();
                info.livePrivanceId = liveProvinceId;
                info.liveCityId = liveCityId;
                info.liveAreaId = liveAreaId;
                info.livePrivanceName = livePeovinceName;
                info.liveCityName = liveCityName;
                info.liveAreaName = liveAreaName;
                AccountInfo.getInstance().savePharmaceuticalAddress(info);
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }
        });
    }

    /**
     * Second add step: joins the partner using the sCode from addPharmaceutical, adding the gender
     * and branch that the first request left out.
     */
    private void inJoin(String sCode) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("addStatus", "1");
        params.addFormDataPart("gender", sexString);
        params.addFormDataPart("loginUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("sCode", sCode);
        params.addFormDataPart("deptId", deptId);
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.isJoin, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isAdd = true;
                // After a full add the region is stored, so initView offers it first the next time
                // the screen opens.
                SavePharmaceuticalAddressInfo info = new SavePharmaceuticalAddressInfo();
                info.address = address.getText().toString();
                info.livePrivanceId = liveProvinceId;
                info.liveCityId = liveCityId;
                info.liveAreaId = liveAreaId;
                info.livePrivanceName = livePeovinceName;
                info.liveCityName = liveCityName;
                info.liveAreaName = liveAreaName;
                AccountInfo.getInstance().savePharmaceuticalAddress(info);
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }
        });
    }

}
