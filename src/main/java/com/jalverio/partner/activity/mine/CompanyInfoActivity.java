/*
 * Shows a company's details from intent extras. The name, province and city are displayed
 * directly, and a yes/no status is derived from companyAccount. A grid of service labels is loaded
 * from the server into LableAdapter. Tapping the area row opens a city picker. The chosen province
 * and city are shown at once and saved with requestSave, which on success updates the stored
 * account address, remembers the new names and posts a requestDetails RefreshEvent.
 */
package com.jalverio.partner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.LableAdapter;
import com.jalverio.partner.dialog.ChooseCityDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyInfoActivity extends BaseActivity {

    @BindView(R.id.m_company_name_tv)
    TextView mCompanyNameTv;
    @BindView(R.id.m_label_gv)
    GridView mLaberGv;
    LableAdapter lableAdapter;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    /**
     * Starts empty, so the grid shows nothing until requestLabel succeeds, and is then replaced
     * wholesale by the server's service list.
     */
    List<ProfitInfo> labelList = new ArrayList<>();
    String companyName;
    /**
     * Only the exact string "1" counts as yes; null or any other value shows no.
     */
    String companyAccount;
    /**
     * provinceName and cityName hold the last saved area. Only onSuccess overwrites them, which
     * lets onFailure restore the label from them.
     */
    String provinceName;
    String cityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        // The extras are read before initView, which displays them.
        companyName = getIntent().getStringExtra("companyName");
        companyAccount = getIntent().getStringExtra("companyAccount");
        provinceName = getIntent().getStringExtra("provinceName");
        cityName = getIntent().getStringExtra("cityName");
        initView();
    }

    private void initView() {
        mTitleTv.setText("工作管理");
        mCompanyNameTv.setText(companyName);
        // Province and city are joined with no separator for display, unlike the stored address,
        // which gets a space between them.
        mAreaTv.setText(provinceName + cityName);
        if (companyAccount != null && companyAccount.equals("1")){
            mStatusTv.setText("是");
        }else {
            mStatusTv.setText("否");
        }
        lableAdapter = new LableAdapter(this);
        mLaberGv.setAdapter(lableAdapter);
        // The adapter is attached first so requestLabel can fill it when the response arrives.
        requestLabel();

    }

    /**
     * Sends no parameters. On a refusal or a failure the grid is left as it is.
     */
    private void requestLabel() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.getCompanyService, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // serviceList is assumed non-null, since its size is logged next.
                labelList = response.responseData.serviceList;
                Log.e("#############","labelList=="+labelList.size());
                lableAdapter.setItems(labelList);
            }

            @Override
            public void onDefeat(String failCode, String message) {

            }

            @Override
            public void onFailure(int errorType, String message) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_area_ll, R.id.m_files_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_area_ll:
                final ChooseCityDialog chooseCityDialog = new ChooseCityDialog(this);
                chooseCityDialog.setIsHideArea(true);
                chooseCityDialog.setIssetdata(true);
                // The picker is anchored to the label grid's window and pinned to the bottom of
                // the screen.
                chooseCityDialog.showAtLocation(mLaberGv, Gravity.BOTTOM, 0, 0);
                chooseCityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String provice, String proviceId, String city, String cityId, String ares, String aresId) {
                        // The label changes before the save answers and is reverted if the
                        // request fails. Here province and city are joined with no space.
                        mAreaTv.setText(provice + city);
                        requestSave(provice,city);
                    }
                });
                break;
            case R.id.m_files_tv:
                ToastUtil.show(this,"此功能尚未开放!");
                break;
        }
    }

    private void requestSave(final String provice, final String city) {

        RequestParams params = new RequestParams();
        // The progress indicator opened here is closed in onSuccess and in onFailure.
        CommonUtils.loadProgress(this);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("pName", provice);
        params.addFormDataPart("cName", city);
        HttpRequestUtil.httpRequest(1, Api.saveUserinfos, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                // The stored address changes only when a province was picked, but the account is
                // saved back either way. Example: province A and city B are stored as "A B".
                if (!TextUtils.isEmpty(provice)) {
                    userInfos.address = provice + " " + city;
                }
                AccountInfo.getInstance().saveAccount(userInfos);
                provinceName = provice;
                cityName = city;
                EventBus.getDefault().post(new RefreshEvent("requestDetails"));
                CommonUtils.dismiss(CompanyInfoActivity.this);
            }

            @Override
            public void onDefeat(String failCode, String message) {
                CommonUtils.onFailure(CompanyInfoActivity.this, failCode, message);
            }

            @Override
            public void onFailure(int errorType, String message) {
                CommonUtils.dismiss(CompanyInfoActivity.this);
                // Puts back the last successfully saved area, replacing the text the picker
                // callback set before the request.
                mAreaTv.setText(provinceName + cityName);
                ToastUtil.show(CompanyInfoActivity.this, message);
            }
        });
    }
}
