/*
 * Lets the user add a delivery address or edit or delete an existing one, depending on the "type"
 * intent extra. In add mode, name, mobile and region are prefilled from the user's profile;
 * otherwise they come from the AddrInfo in the "addrinfo" extra. Region ids come from that prefill
 * or from ChooseCityDialog. Save validates the fields and then posts Api.addrSave or
 * Api.addrUpData; delete posts Api.addrDelete. Each success sets Global.isBack and finishes, while
 * the failure callbacks do nothing, so the screen stays open.
 */
package com.jalverio.partner.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("WrongConstant")
public class EditAddressActivity extends BaseActivity {

    /**
     * Matches 11 digits starting 13, 15 with a third digit other than 4, 180, or 185 to 189, e.g.
     * 13812345678 matches and 15412345678 does not.
     */
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_detail_et)
    EditText mDetailEt;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_delete_tv)
    TextView mDeleteTv;
    /**
     * "add" selects add mode, and any other value means edit; it must be present, because initView
     * calls equals on it.
     */
    String type;
    String name;
    String mobile;
    String addr;
    String areaName;
    String floor;
    /**
     * Either "0" or "1"; sent as beDefault and flipped by the choice icon.
     */
    String isDefault = "0";
    AddrInfo addrInfo;
    /**
     * The province, city and area ids sent on save. In add mode they stay null until the profile
     * prefill or the dialog sets them; save checks only the displayed address text, not these ids.
     */
    String cityId;
    String provinceId;
    String areaId;
    String cityName;
    String proName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must follow setContentView, which creates the views being looked up.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        addrInfo = (AddrInfo) getIntent().getSerializableExtra("addrinfo");
        initView();
    }

    private void initView() {
        mRightTv.setText("保存");
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        mRightTv.setVisibility(View.VISIBLE);
        if (type.equals("add")) {
            mTitleTv.setText("添加地址");
            mDeleteTv.setVisibility(View.GONE);
            // Add mode fills the form from the profile asynchronously.
            requestInfos();
        } else {
            mTitleTv.setText("修改地址");
            mDeleteTv.setVisibility(View.VISIBLE);
            // Edit mode copies the ids but not the region names, which only reach the screen as
            // text.
            provinceId = addrInfo.provinceId;
            cityId = addrInfo.cityId;
            areaId = addrInfo.areaId;
            mNameEt.setText(addrInfo.receiver);
            mMobileEt.setText(addrInfo.mobile);
            mAddrTv.setText(addrInfo.proName + " " + addrInfo.cityName + " " + addrInfo.areaName);
            mDetailEt.setText(addrInfo.address);

            // "0" shows unchecked; any other server value is treated as default and normalised to
            // "1".
            if (addrInfo.beDefault.equals("0")) {
                isDefault = "0";
                mChoiceIv.setImageResource(R.mipmap.icon_address_uncheck);
            } else {
                isDefault = "1";
                mChoiceIv.setImageResource(R.mipmap.icon_address_check);
            }
        }
        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int start, int count) {
                // Runs on every edit. Over 11 characters a toast appears but the text is kept, so
                // each further keystroke repeats the warning.
                String text = mMobileEt.getText().toString();
                if (text.length() > 11) {
                    ToastUtil.show(EditAddressActivity.this, "请输入不超过11位数字!");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_addr_tv, R.id.m_choice_iv, R.id.m_delete_tv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_addr_tv:
                // A new dialog is built on every tap.
                ChooseCityDialog addrDiallog = new ChooseCityDialog(this);
                addrDiallog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {

                    @Override
                    public void onClick(String privice, String pId, String city, String cId, String area, String aId) {
                        // The dialog's picks replace both names and ids, so a saved address always
                        // uses the latest choice.
                        proName = privice;
                        cityName = city;
                        areaName = area;
                        provinceId = pId;
                        cityId = cId;
                        areaId = aId;
                        addr = proName + " " + city + " " + area;
                        mAddrTv.setText(addr);
                    }
                });
                addrDiallog.setIssetdata(true);
                addrDiallog.showAtLocation(mNameEt, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.m_choice_iv:
                // Only the local flag and icon change; nothing is sent until save.
                if (isDefault.equals("0")) {
                    isDefault = "1";
                    mChoiceIv.setImageResource(R.mipmap.icon_address_check);
                } else {
                    isDefault = "0";
                    mChoiceIv.setImageResource(R.mipmap.icon_address_uncheck);
                }

                break;
            case R.id.m_delete_tv:
                // The delete view is shown only in edit mode, where addrInfo comes from the
                // intent.
                requestDelete(addrInfo.deliveryAddrId);
                break;
            case R.id.m_right_tv:
                // Fields are read fresh at save time, and the first empty or invalid one stops
                // with a toast, e.g. a filled name with mobile "1234" shows the format message and
                // sends nothing.
                name = mNameEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                addr = mAddrTv.getText().toString();
                floor = mDetailEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(this, "收货人为空!");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "手机号为空!");
                } else if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式不正确!");
                } else if (TextUtils.isEmpty(addr)) {
                    ToastUtil.show(this, "地址为空!");
                } else if (TextUtils.isEmpty(floor)) {
                    ToastUtil.show(this, "门牌号为空!");
                } else {
                    // Add posts a new address; edit posts the same fields plus deliveryAddrId.
                    if (type.equals("add")) {
                        requestSave();
                    } else {
                        requestUpdata();
                    }
                }
        }
    }

    /**
     * find succeeds on any matching substring, so an unanchored pattern accepts longer input; the
     * pattern is compiled again on every call.
     */
    public static boolean isMatchered(String pattern, CharSequence input) {
        Pattern patt = Pattern.compile(pattern);
        Matcher matcher = patt.matcher(input);
        return matcher.find();
    }

    private void requestUpdata() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("provinceId", provinceId);
        requestParams.addFormDataPart("cityId", cityId);
        requestParams.addFormDataPart("areaId", areaId);
        requestParams.addFormDataPart("address", floor);
        requestParams.addFormDataPart("receiver", name);
        requestParams.addFormDataPart("mobile", mobile);
        requestParams.addFormDataPart("beDefault", isDefault);
        // Names the stored address the server should overwrite.
        requestParams.addFormDataPart("deliveryAddrId", addrInfo.deliveryAddrId);
        HttpRequestUtil.httpRequest(1, Api.addrUpData, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // Set only on success, right before leaving this screen.
                Global.isBack = true;
                finish();
            }

            // Both failure handlers are empty: no message appears and the screen stays open with
            // its input.
            @Override
            public void onDefeat(String errorStr, String msg) {

            }

            @Override
            public void onFailure(int statusCode, String errorString) {

            }
        });
    }

    private void requestSave() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("provinceId", provinceId);
        requestParams.addFormDataPart("cityId", cityId);
        requestParams.addFormDataPart("areaId", areaId);
        requestParams.addFormDataPart("address", floor);
        requestParams.addFormDataPart("receiver", name);
        requestParams.addFormDataPart("mobile", mobile);
        requestParams.addFormDataPart("beDefault", isDefault);
        HttpRequestUtil.httpRequest(1, Api.addrSave, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String errorStr, String msg) {

            }

            @Override
            public void onFailure(int statusCode, String errorString) {

            }
        });
    }

    /**
     * addrId comes from the AddrInfo of edit mode.
     */
    private void requestDelete(String addrId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(1, Api.addrDelete, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(EditAddressActivity.this, "地址删除成功!");
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String errorStr, String msg) {

            }

            @Override
            public void onFailure(int statusCode, String errorString) {

            }
        });
    }

    private void requestInfos() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The profile response supplies the name, mobile and region used to prefill add mode.
        HttpRequestUtil.httpRequest(1, Api.userinfos, requestParams, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                // Arrives asynchronously and replaces anything the user typed in these fields
                // meanwhile.
                UserInfos userInfos = response.responseData.userInfo;
                mNameEt.setText(userInfos.nickName);
                mMobileEt.setText(userInfos.mobile);
                // Region ids are taken only when all three names are present; otherwise they stay
                // null and the user must pick a region in the dialog.
                if (!TextUtils.isEmpty(userInfos.pName) && !TextUtils.isEmpty(userInfos.cName) && !TextUtils.isEmpty(userInfos.aName)) {
                    provinceId = userInfos.liveProvinceId;
                    cityId = userInfos.liveCityId;
                    areaId = userInfos.liveAreaId;
                    mAddrTv.setText(userInfos.pName + " " + userInfos.cName + " " + userInfos.aName);
                }
            }

            @Override
            public void onDefeat(String errorStr, String msg) {

            }

            @Override
            public void onFailure(int statusCode, String errorString) {

            }
        });
    }

}
