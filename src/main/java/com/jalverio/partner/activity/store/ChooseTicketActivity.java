/*
 * Shows a two-page coupon picker and returns the outcome to the caller. The launching intent
 * supplies categoryId and couponId, which are handed to two ChoiceTickectFragment pages in a
 * ViewPager. The two buttons and page swipes keep the pager and button colors in step through
 * showView. A CouponEvent on EventBus ends the screen, writing a status into the reused launching
 * intent, which is sent back as RESULT_OK data.
 */
package com.jalverio.partner.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.PagerAdapter;
import com.jalverio.partner.fragment.ChoiceTickectFragment;
import com.jalverio.partner.model.CouponEvent;
import com.jalverio.partner.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseTicketActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.not_used_btn)
    Button notUsedBtn;
    @BindView(R.id.used_btn)
    Button usedBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    PagerAdapter pagerAdapter;
    int NUM = 0;
    String couponId;
    Intent intent;
    String categoryId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onCouponEvent only fires while the
        // screen exists.
        EventBus.getDefault().register(this);
        intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        couponId = intent.getStringExtra("couponId");
        initView();
    }

    private void initView() {
        mTitleTv.setText("优惠券");
        // Page 0 gets tag 0 plus the current couponId and category. Page 1 gets tag 1 and only the
        // category, so only the first page receives the couponId.
        ChoiceTickectFragment usedCoupon = new ChoiceTickectFragment();
        usedCoupon.setTag(0);
        usedCoupon.setCouponId(couponId);
        usedCoupon.setcId(categoryId);
        ChoiceTickectFragment notUsedCoupon = new ChoiceTickectFragment();
        notUsedCoupon.setTag(1);
        notUsedCoupon.setcId(categoryId);
        fragments.add(usedCoupon);
        fragments.add(notUsedCoupon);
        titleList.add("未使用");
        titleList.add("使用记录");
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while switching, so neither
        // is recreated.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showView(position);
            }
        });
        mViewPager.setCurrentItem(NUM);
        // Called directly because setCurrentItem on the page already showing fires no
        // onPageSelected, so the button colors would otherwise stay unset at start.
        showView(NUM);
    }

    @Subscribe
    public void onCouponEvent(CouponEvent event) {
        // Any type other than 3 reports failure. The result code is RESULT_OK either way, so the
        // caller must read the status extra to tell the two apart.
        if (event.getType() == 3) {
            intent.putExtra("status", "success");
            intent.putExtra("result", event.getCouponInfo());
        } else {
            intent.putExtra("status", "failed");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.m_back_iv, R.id.not_used_btn, R.id.used_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.not_used_btn:
                // Colors are set directly as well as moving the pager, because selecting the
                // current page fires no page-change callback.
                showView(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.used_btn:
                showView(0);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * Index 0 gives usedBtn the theme color and notUsedBtn the secondary text color, and index 1
     * does the reverse. This matches the pages each button selects in onViewClicked.
     */
    private void showView(int index) {
        usedBtn.setTextColor(
                getResources().getColor(index == 0 ? R.color.themecolor : R.color.second_txt_color));
        notUsedBtn.setTextColor(
                getResources().getColor(index == 1 ? R.color.themecolor : R.color.second_txt_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
