/*
 * Hosts three doctor lists in tabs, by region, by name and by add record, inside a ViewPager, and
 * shows a one-line summary of how many invited doctors are active. onCreate binds the views and
 * sets up the title bar, tabs and pages in initView. getResult then fetches the counts once into
 * the text view. Tabs and pages are linked in both directions, and onViewClicked routes the back,
 * search and add buttons.
 */
package com.jalverio.partner.activity.companymanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.patient.AddDoctorWay;
import com.jalverio.partner.adapter.BaseFragmentAdapter;
import com.jalverio.partner.fragment.RecordFragment;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;

import java.util.ArrayList;

public class DoctorListActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView search;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.text)
    TextView text;

    private BaseFragmentAdapter adapter;
    /**
     * Page order here must match the tab order in initView, because a tab's position is used as
     * the page index.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        // getResult runs last because its success handler writes into text, which is bound above.
        getResult();
    }

    private void getResult() {
        RequestParams params = new RequestParams();
        // userId is sent only when CommonUtils reports that a user id is present.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getDoctorActivedNumByPartnerUid, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // With totalNum 12, activedNum 8 and unActivedNum 4 the text reads 总共邀请12人 已激活8人
                // 未激活4人; a null resultMap leaves the text unchanged.
                if (loginResponse.responseData.resultMap != null) {
                    text.setText("总共邀请" + loginResponse.responseData.resultMap.totalNum
                            + "人 已激活" + loginResponse.responseData.resultMap.activedNum
                            + "人 未激活" + loginResponse.responseData.resultMap.unActivedNum + "人");
                }

            }

            // Both failure callbacks are empty, so the summary keeps its layout text and no error
            // is shown.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    private void initView() {
        mTitleTv.setText("医生列表");
        // The search icon and the add label of the title bar are made visible and given their
        // content here.
        search.setVisibility(View.VISIBLE);
        search.setImageResource(R.mipmap.icon_title_search);
        mRightTv.setText("添加");
        mRightTv.setVisibility(View.VISIBLE);


        // Tab positions 0 to 2 match the fragments added below, in the same order.
        tabLayout.addTab(tabLayout.newTab().setText("地区"));
        tabLayout.addTab(tabLayout.newTab().setText("姓名"));
        tabLayout.addTab(tabLayout.newTab().setText("添加记录"));
        arrayList.add(new DoctorHospitalListFragment());
        DoctorNameListFragment doctorNameListFragment = new DoctorNameListFragment();
        Bundle bundle = new Bundle();
        // DoctorNameListFragment receives the signed-in user's id as the argument uid.
        bundle.putString("uid", AccountInfo.getInstance().loadAccount().userId);
        doctorNameListFragment.setArguments(bundle);
        arrayList.add(doctorNameListFragment);
        arrayList.add(RecordFragment.getIntance("2"));

        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // Swiping pages moves the tab indicator, and the listener below moves the pager when a tab
        // is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * The three title-bar buttons share one handler; the Intent is built up front and used only in
     * the search and add cases.
     */
    @OnClick({R.id.m_back_iv, R.id.m_search_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_iv:
                intent.setClass(this, SearchDoctorActivity.class);
                startActivity(intent);
                break;
            case R.id.m_right_tv:
                intent.setClass(this, AddDoctorWay.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
