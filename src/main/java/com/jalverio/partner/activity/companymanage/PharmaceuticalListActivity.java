/*
 * Shows a titled screen with two swipeable tabs, a partner list and an add-record list, plus back,
 * search and add buttons in the title bar. onCreate sets the layout, binds views with ButterKnife
 * and then builds the tabs in initView. A page listener keeps currentPager in step with the
 * selected tab. Clicks on the three title-bar buttons go through one handler that finishes the
 * screen or opens the search or add activity.
 */
package com.jalverio.partner.activity.companymanage;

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

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.activity.patient.AddPharmaceuticalActivity;
import com.jalverio.partner.adapter.FragmentAdapter;
import com.jalverio.partner.fragment.RecordFragment;
import com.jalverio.partner.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

public class PharmaceuticalListActivity extends BaseActivity {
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
    FragmentAdapter fragmentAdapter;
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    int currentPager = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to come before initView, which reads the bound fields and would hit null
        // views without it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("伙伴列表");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("新增");
        search.setVisibility(View.VISIBLE);
        search.setImageResource(R.mipmap.icon_title_search);

        // titles and fragments are parallel lists; the title at index i labels the fragment at
        // index i when both are passed to FragmentAdapter.
        titles.add("伙伴");
        titles.add("添加记录");

        fragments.add(new PharmaceuticalListFragment());
        fragments.add(RecordFragment.getIntance("1"));

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // currentPager is still 0 at this point, so the screen opens on the first tab.
        viewPager.setCurrentItem(currentPager);
        // With two titles the limit is 1, so the page not on screen is kept alive and both
        // fragments survive tab switches.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        // This is called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only this field is updated on selection; scroll callbacks are ignored.
                currentPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // The intent is built for every click but used only by the search and add cases; back just
        // finishes the activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_iv:
                intent.setClass(this, SearchPharmaceticalActivity.class);
                startActivity(intent);
                break;
            case R.id.m_right_tv:
                intent.setClass(this, AddPharmaceuticalActivity.class);
                startActivity(intent);
                break;
        }
    }
}
