/*
 * Shows one doctor's details in two tabs and offers an edit-or-disable menu. onCreate reads the
 * DoctorInfo passed as the "doctor" extra, then initView builds the title and a ViewPager of a
 * details fragment and a patients fragment, kept in step with a TabLayout. The right icon opens a
 * popup: edit starts AddDoctorActivity in change mode, and disable asks for confirmation, then
 * sends a forbid request. On success that request broadcasts a DoctorChange RefreshEvent and
 * closes the screen. The activity stays on the default EventBus from onCreate to onDestroy, and a
 * DoctorChange event reloads the doctor into the doctor field.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.patient.AddDoctorActivity;
import com.jalverio.partner.adapter.BaseFragmentAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 医生详情2
 */
public class DoctorManageDetail extends BaseActivity {


    @BindView(R.id.m_backgroud_ll)
    LinearLayout backgroudLL;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private BaseFragmentAdapter adapter;
    /**
     * Pages in tab order: index 0 is the details fragment and index 1 the patients fragment,
     * matching the two tabs added in initView.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    /**
     * Set from the intent in onCreate and replaced by getDetail. Every request and menu action
     * reads doctorUid or status from it.
     */
    private DoctorInfo doctor;
    /**
     * Holds the dialog opened from the disable item, so the request callback in delectDoctor can
     * dismiss it on success.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Because it is registered, the
        // DoctorChange event this activity posts itself also reaches its own onRefresh.
        EventBus.getDefault().register(this);

        // A missing extra leaves doctor null, and initView then fails on doctor.name, so callers
        // must always pass it.
        doctor = (DoctorInfo) getIntent().getSerializableExtra("doctor");

        initView();
    }

    private void initView() {

        mTitleTv.setText("医生-" + doctor.name);

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_change);

        tabLayout.addTab(tabLayout.newTab().setText("详情资料"));
        tabLayout.addTab(tabLayout.newTab().setText("TA的患者"));

        DoctorDetailFragment detailFragment = new DoctorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor", doctor);
        detailFragment.setArguments(bundle);
        arrayList.add(detailFragment);
        // The details fragment receives the whole DoctorInfo in its arguments, while the patients
        // fragment is built from the doctor's uid alone.
        arrayList.add(DoctorPatientFragment.Instance(doctor.doctorUid));

        //viewpager设置适配器
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);

        // Paired with the tab listener below so the two stay in sync both ways. Swiping selects
        // the matching tab, and tapping a tab moves the pager to its position; for example,
        // tapping the second tab calls setCurrentItem(1).
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            //当Tab选择的时候
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * The KITKAT requirement comes from changeView, which calls the four-argument showAsDropDown.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                changeView();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void changeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_doctor_change, null);
        TextView change = (TextView) view.findViewById(R.id.change);
        TextView delete = (TextView) view.findViewById(R.id.delete);
        PopupWindow popupWindow = new PopupWindow(this);

        // The delete item shows only when status is exactly "0". A null, empty or any other status
        // hides it.
        if (TextUtils.isEmpty(doctor.status)) {
            delete.setVisibility(View.GONE);
        } else {
            if (doctor.status.equals("0")) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }
        popupWindow.setContentView(view);
        // The popup is a third of the screen width and as tall as its content; on a
        // 1080-pixel-wide screen it is 360 pixels wide.
        popupWindow.setWidth(Utils.getScreenW(this) / 3);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        final ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        // Anchored under backgroudLL with no x or y offset.
        popupWindow.showAsDropDown(backgroudLL, 0, 0, 5);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DoctorManageDetail.this, AddDoctorActivity.class);
                // The edit screen gets the current doctor plus isChange, the same extras isActived
                // sends.
                intent.putExtra("doctor", doctor);
                intent.putExtra("isChange", true);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog dialog = new ConfirmDialog(DoctorManageDetail.this);
                // Kept in the field so delectDoctor's callback can dismiss it. The popup is closed
                // right after the dialog is shown.
                confirmDialog = dialog;
                dialog.setMessage("是否禁用该医生？");
                dialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The positive button does not dismiss the dialog itself; only a successful
                // request closes the dialog and then the screen, via finish.
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delectDoctor();
                    }
                });
                dialog.show();
                popupWindow.dismiss();
            }
        });
    }

    private void delectDoctor() {
        RequestParams params = new RequestParams();
        // Identifies the account by doctor uid. The flag value and request type 1 are passed
        // through as given; type 1 is used by every request in this class.
        params.addFormDataPart("userId", doctor.doctorUid);
        params.addFormDataPart("flag", "2");
        HttpRequestUtil.httpRequest(1, Api.forbidUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(DoctorManageDetail.this, response.message);
                // Posted before finish, so subscribed screens, this one included, can react to the
                // change while it is still registered.
                EventBus.getDefault().post(new RefreshEvent("DoctorChange"));
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both error paths pass the code as a string to CommonUtils.onFailure and leave
                // the confirm dialog open, so the user can press again or cancel.
                CommonUtils.onFailure(DoctorManageDetail.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(DoctorManageDetail.this, "" + code, msg);
            }
        });
    }

    /**
     * Checks whether the doctor has activated the account. "0" opens the edit screen in change
     * mode, "1" shows a toast refusing edits, and any other value or a failed request does
     * nothing.
     */
    private void isActived() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", doctor.doctorUid);
        HttpRequestUtil.httpRequest(1, Api.isActived, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.actived.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(DoctorManageDetail.this, AddDoctorActivity.class);
                    intent.putExtra("doctor", doctor);
                    intent.putExtra("isChange", true);
                    startActivity(intent);
                } else if (response.responseData.actived.equals("1")) {
                    ToastUtil.show(DoctorManageDetail.this, "用户已激活账号，无法修改信息");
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

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only DoctorChange events trigger a reload; other RefreshEvent types are ignored.
        if (event.getType().equals("DoctorChange")) {
            getDetail();
        }
    }

    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctor.doctorUid);
        HttpRequestUtil.httpRequest(1, Api.getDoctorDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only the field is replaced; the title and fragments built in initView are not
                // rebuilt here. Later menu actions and requests use the new object.
                doctor = response.responseData.doctor;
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
