/*
 * Shows one partner's detail screen as two tabs, a details page and a recruited-doctors list,
 * built from the Intent extras read in onCreate. Both tab fragments get the same argument Bundle.
 * The TabLayout and ViewPager are linked in both directions, so swiping and tapping stay in step.
 * The right-hand icon opens a small drop-down menu to edit the partner and, when status is "0", to
 * disable them after a confirmation. A successful disable posts a "changePharmaceutical"
 * RefreshEvent on EventBus and closes the screen.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.jalverio.partner.activity.patient.AddPharmaceuticalActivity;
import com.jalverio.partner.adapter.BaseFragmentAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PharmaceuticalDetailActivity extends BaseActivity {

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
    /**
     * These fields are Intent extras copied in onCreate. A missing extra stays null and is passed
     * on as null to the fragments, the edit screen or the request.
     */
    private String userId;
    private String name;
    private String id;
    private String status,actived,providerId,companyName;
    private BaseFragmentAdapter adapter;
    /**
     * Order matters: index 0 is the details page and index 1 the doctors page, matching the order
     * in which initView adds the tabs.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        BarTextColorUtils.StatusBarLightMode(this, true);
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        actived = getIntent().getStringExtra("actived");
        providerId = getIntent().getStringExtra("providerId");
        companyName = getIntent().getStringExtra("companyName");
        // Binding comes after setContentView because the views must already be inflated. initView
        // then relies on every bound field being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // If no "name" extra was sent, string concatenation shows the literal text null after the
        // prefix.
        mTitleTv.setText("伙伴-" + name);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_change);
        tabLayout.addTab(tabLayout.newTab().setText("详情资料"));
        tabLayout.addTab(tabLayout.newTab().setText("招募医生"));
        // One Bundle is shared by both fragments; the details fragment reads uid, actived and
        // companyName from it.
        Bundle bundle = new Bundle();
        bundle.putString("uid", userId);
        bundle.putString("name",name);
        bundle.putString("actived",actived);
        bundle.putString("companyName",companyName);
        PharmaceuticalDetailFragment pharmaceuticalDetailFragment = new PharmaceuticalDetailFragment();
        pharmaceuticalDetailFragment.setArguments(bundle);
        arrayList.add(pharmaceuticalDetailFragment);


        DoctorNameListFragment doctorListFragment = new DoctorNameListFragment();
        doctorListFragment.setArguments(bundle);
        arrayList.add(doctorListFragment);
        // The adapter is given arrayList itself, so page positions follow the list order.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // Page changes update the selected tab, and the tab listener below does the reverse, so
        // each control follows the other.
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
     * Marked for KITKAT because changeView uses the showAsDropDown overload with a gravity
     * argument, which needs API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        // Both ids arrive here through the bound click listeners; any other id falls through and
        // is ignored.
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
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_doctor_change, null);
        TextView change = (TextView) layout.findViewById(R.id.change);
        TextView delete = (TextView) layout.findViewById(R.id.delete);
        // The disable option shows only when status is exactly "0"; null, empty or any other value
        // hides it. The isEmpty check keeps a null status from reaching equals.
        if (!TextUtils.isEmpty(status) && status.equals("0")) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        final PopupWindow popupWindow = new PopupWindow(this); // 创建一个PopupWindow
        popupWindow.setContentView(layout); //布局（填入根布局）
        // Example: on a screen 1080 pixels wide, the menu is 360 pixels wide. Integer division
        // drops any remainder.
        popupWindow.setWidth(Utils.getScreenW(this) / 3);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and having a background drawable lets a tap outside the popup, or the
        // back key, dismiss it. The fully transparent colour keeps that background invisible.
        popupWindow.setFocusable(true);  // 设置是否获焦
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // The menu is anchored under the title-bar layout and aligned to its right edge, near the
        // icon that opened it.
        popupWindow.showAsDropDown(backgroudLL, 0, 0, Gravity.RIGHT);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PharmaceuticalDetailActivity.this, AddPharmaceuticalActivity.class);
                intent.putExtra("uid", userId);
                intent.putExtra("id", id);
                // AddPharmaceuticalActivity receives isChange true together with the record id and
                // providerId for this edit.
                intent.putExtra("isChange", true);
                intent.putExtra("providerId",providerId);
                startActivity(intent);
                popupWindow.dismiss(); //销毁弹出框
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog dialog = new ConfirmDialog(PharmaceuticalDetailActivity.this);
                dialog.setMessage("是否禁用该员工？");
                dialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelete();
                    }
                });
                dialog.show();
                // The menu closes as soon as the confirmation dialog opens; the dialog then stands
                // on its own.
                popupWindow.dismiss(); //销毁弹出框
            }
        });

    }

    /**
     * Sends the disable request for userId with flag "1" and request code 1.
     */
    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("flag", "1");
        HttpRequestUtil.httpRequest(1, Api.forbidUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(PharmaceuticalDetailActivity.this, response.message);
                // The RefreshEvent lets any registered subscriber reload, such as the details
                // fragment; finish then closes this screen.
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure only shows the message, and the screen stays open so the user can try
                // again.
                ToastUtil.show(PharmaceuticalDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(PharmaceuticalDetailActivity.this, msg);
            }
        });
    }
}
