/*
 * Shows the user's orders in five swipeable tabs, with one OrderFragment per tab and each fragment
 * given its own order-status filter string. Titles and fragments are built in matching order and
 * handed together to FragmentAdapter. The TabLayout is then linked to the ViewPager. Each time a
 * page becomes current, its fragment's change flag is set.
 */
package com.jalverio.partner.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.FragmentAdapter;
import com.jalverio.partner.fragment.OrderFragment;
import com.jalverio.partner.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    FragmentAdapter fragmentAdapter;
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        // The status bar is switched to light mode before the views are bound.
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的订单");
        // The title order must match the order in which fragments are added below, because the
        // adapter receives the two lists side by side.
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("已完成");
        OrderFragment allFragment = new OrderFragment();
        // The all-orders tab gets an empty filter, while the pending-shipment tab gets two
        // comma-separated codes in one string.
        allFragment.setOrderStatus("");
        fragmentList.add(allFragment);

        OrderFragment waitPayFragment = new OrderFragment();
        waitPayFragment.setOrderStatus("1");
        fragmentList.add(waitPayFragment);

        OrderFragment waitSendFragment = new OrderFragment();
        waitSendFragment.setOrderStatus("2,11");
        fragmentList.add(waitSendFragment);

        OrderFragment waitGetFragment = new OrderFragment();
        waitGetFragment.setOrderStatus("12");
        fragmentList.add(waitGetFragment);

        OrderFragment completeFragment = new OrderFragment();
        completeFragment.setOrderStatus("0");
        fragmentList.add(completeFragment);

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(0);
        // The pager keeps up to 3 pages on each side of the current one. From page 0, pages 1 to 3
        // stay alive and page 4 may be destroyed and rebuilt.
        viewpager.setOffscreenPageLimit(3);
        // The tabs are built from the pager's adapter, so this call must come after setAdapter.
        tab.setupWithViewPager(viewpager);
        // 监听viewpager滑动
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((OrderFragment)fragmentAdapter.getItem(position)).setChange(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
           // The back icon closes this screen and returns to the previous one.
           finish();
    }
}
