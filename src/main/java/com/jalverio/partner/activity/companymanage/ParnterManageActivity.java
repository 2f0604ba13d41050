/*
 * Shows a tabbed screen of four PharmaceuticalListFragment pages in a ViewPager with swiping
 * turned off, so pages change only through the TabLayout. Each fragment is created with the
 * company name from the launching intent and a different filter string. onCreate binds the views
 * with ButterKnife before initView, which depends on the bound fields. The title bar offers back,
 * a search screen and an add screen. The add screen receives the providerId read from the intent.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.widget.MyViewPager;
import com.personal.baseutils.widget.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class ParnterManageActivity extends BaseActivity {
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    /**
     * Built in initView from fragments and titles. The two lists must stay the same length and in
     * matching order, because titles at index i labels the page of fragments at index i.
     */
    FragmentAdapter fragmentAdapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String companyName;
    private String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must run before initView, which dereferences every bound view; in the opposite order
        // those fields would still be null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Each extra is null if the launcher did not supply it. companyName goes to every
        // fragment, and providerId goes only to the add screen.
        providerId = getIntent().getStringExtra("providerId");
        companyName = getIntent().getStringExtra("companyName");
        mTitleTv.setText("伙伴管理");
        mSearchIv.setVisibility(View.VISIBLE);
        mSearchIv.setImageResource(R.mipmap.icon_title_search);
        mRightTv.setText("添加伙伴");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        titles.add("全部");
        titles.add("行政人员");
        titles.add("管理人员");
        titles.add("负责人");
        // The second argument is the per-tab filter: empty for the first tab, then "3", "2" and
        // "1". Keep this order in step with titles.
        fragments.add(PharmaceuticalListFragment.getInatance(companyName, ""));
        fragments.add(PharmaceuticalListFragment.getInatance(companyName, "3"));
        fragments.add(PharmaceuticalListFragment.getInatance(companyName, "2"));
        fragments.add(PharmaceuticalListFragment.getInatance(companyName, "1"));
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // Swiping is turned off, so tab selection is the way to change pages.
        viewPager.setNoScroll(true);
        // With four titles the limit is 3, which keeps every other page alive, so no fragment is
        // torn down when switching tabs.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        // Builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中tab对应于viewPager的position
                viewPager.setCurrentItem(tab.getPosition(), false);
                // On each tab change the pager jumps straight to the page without animation. Any
                // swipe-menu row cached as open is then closed smoothly.
                if (SwipeMenuLayout.getViewCache() != null) {
                    SwipeMenuLayout.getViewCache().smoothClose();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @OnClick({R.id.m_back_iv, R.id.m_search_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // One intent is created up front; the back case never uses it.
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
                // Forwards the providerId received at launch, which is null if the launcher gave
                // none.
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
        }
    }

}
