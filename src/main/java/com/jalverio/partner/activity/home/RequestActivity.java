/*
 * Shows a titled screen with two tabs, each backed by one fragment in a paged view. After the
 * layout is bound, initView fills the tabs and the fragment list in the same order and hands the
 * list to the pager adapter. It then links the pager and the tab strip in both directions, so that
 * swiping selects the matching tab and tapping a tab turns the pager. The back icon closes the
 * screen.
 */
package com.jalverio.partner.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.mine.DoctorAddPatientFragment;
import com.jalverio.partner.activity.mine.MyAddPatientFragment;
import com.jalverio.partner.adapter.BaseFragmentAdapter;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.widget.MyViewPager;

import java.util.ArrayList;

public class RequestActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    /**
     * The index in this list is the pager page, and it must match the tab added at the same
     * position in initView.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();
    private BaseFragmentAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Views are looked up in the content view, so this call must come after setContentView and
        // before initView reads the fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我邀请的患者");
        tabLayout.addTab(tabLayout.newTab().setText("我邀请注册的患者"));
        tabLayout.addTab(tabLayout.newTab().setText("我为医生添加的患者"));

        // The first fragment goes with the first tab and the second with the second; swapping
        // either order alone would show the wrong page for a tab.
        arrayList.add(new MyAddPatientFragment());
        arrayList.add(new DoctorAddPatientFragment());
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);

        // Page changes move the tab indicator, so swiping to page 1 selects tab 1.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));//绑定ViewPager联动
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {//绑定TabLayout联动
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions equal page indexes, so tapping tab 0 shows page 0 through this
                // call.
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
     * Bound to the back icon through the binder, which debounces rapid taps.
     */
    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
