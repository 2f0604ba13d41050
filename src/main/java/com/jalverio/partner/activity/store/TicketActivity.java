/*
 * Shows the user's coupons on three pages (not used, used and expired), with a row of buttons
 * acting as tabs. A ViewPager holds three TicketFragments tagged 0, 1 and 2 in that order. Page
 * swipes and button taps both go through showView, which colours the button for the current page.
 * The activity registers on the default EventBus in onCreate and unregisters in onDestroy; while
 * it is registered, CouponEvents update the count shown on the matching button.
 */
package com.jalverio.partner.activity.store;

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
import com.jalverio.partner.fragment.TicketFragment;
import com.jalverio.partner.model.CouponEvent;
import com.jalverio.partner.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TicketActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.not_used_btn)
    Button mNotUsedBtn;
    @BindView(R.id.used_btn)
    Button mUsedBtn;
    @BindView(R.id.overdue_btn)
    Button mOverdueBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    PagerAdapter pagerAdapter;

    /**
     * Fragments and titles share indices: 0, 1 and 2 are the not-used, used and expired pages,
     * matching the button indices in showView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Page shown first; 0 opens the not-used list.
     */
    int NUM = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initView();
    }


    private void initView() {

        mTitleTv.setText("我的优惠券");


        TicketFragment notUsedFragment = new TicketFragment();
        // The tag set here is the same index that the pager and the buttons use for this page.
        notUsedFragment.setTag(0);
        TicketFragment usedFragment = new TicketFragment();
        usedFragment.setTag(1);
        TicketFragment oVerduFragment = new TicketFragment();
        oVerduFragment.setTag(2);


        fragments.add(notUsedFragment);
        fragments.add(usedFragment);
        fragments.add(oVerduFragment);

        titleList.add("未使用");
        titleList.add("使用记录");
        titleList.add("已过期");


        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so all three fragments stay alive while switching
        // between them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 页面切换后调用
                showView(position);
            }
        });
        mViewPager.setCurrentItem(NUM);
        // Selecting page 0 on a fresh pager is not a page change, so the listener does not run and
        // the highlight has to be set directly.
        showView(NUM);


    }

    /**
     * Highlights exactly one button: the one whose index equals num gets the theme colour and the
     * others the secondary colour; a num outside 0 to 2 leaves none highlighted.
     */
    private void showView(int num){

        mNotUsedBtn.setTextColor(getResources().getColor(
                num ==0 ? R.color.themecolor : R.color.second_txt_color));
        mUsedBtn.setTextColor(getResources().getColor(
                num ==1 ? R.color.themecolor : R.color.second_txt_color));
        mOverdueBtn.setTextColor(getResources().getColor(
                num ==2 ? R.color.themecolor : R.color.second_txt_color));

    }

    @OnClick({R.id.m_back_iv, R.id.not_used_btn, R.id.used_btn, R.id.overdue_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.not_used_btn:
                // The button colour is set at once; when the page actually changes, the pager's
                // listener runs showView again with the same index.
                showView(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.used_btn:
                showView(1);
                mViewPager.setCurrentItem(1);

                break;
            case R.id.overdue_btn:
                showView(2);
                mViewPager.setCurrentItem(2);

                break;
        }
    }

    @Subscribe
    public void onCouponEvent(CouponEvent event) {
        // Types 0 and 1 pick the first two buttons, and any other value goes to the expired
        // button; for example, type 1 with number 5 sets the text to 使用记录(5).
        if (event.getType() == 0){
            mNotUsedBtn.setText("未使用"+"("+event.getNumber()+")");
        }else if(event.getType() == 1){
            mUsedBtn.setText("使用记录"+"("+event.getNumber()+")");
        }else{
            mOverdueBtn.setText("已过期"+"("+event.getNumber()+")");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so events stop reaching this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
