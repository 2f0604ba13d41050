/*
 * Shows a titled screen with two tabs over a two-page ViewPager and keeps tab and page selection
 * in step in both directions. Tabs are added in the same order as the fragments, so tab position i
 * always means page i. A swipe updates the tab through the page-change listener, and a tab tap
 * moves the pager through the tab listener. The back icon closes the screen.
 */
package com.jalverio.partner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.BaseFragmentAdapter;

import java.util.ArrayList;

/**
 * 添加好友：two search tabs, people (SearchFriendFragment) and groups (SearchGroupFragment).
 */
public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages handed to the adapter; their order must match the order the tabs are added in
     * onCreate, or a tab would open the wrong page.
     */
    private ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        mTitleTv.setText("添加");
        tabLayout.addTab(tabLayout.newTab().setText("找人"));
        tabLayout.addTab(tabLayout.newTab().setText("找群"));
        arrayList.add(new SearchFriendFragment());
        arrayList.add(new SearchGroupFragment());
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), arrayList));
        // Without this listener a swipe would change the page but leave the old tab highlighted.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used as the page index directly; e.g. tapping the second tab
                // (找群) shows SearchGroupFragment at index 1.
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

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        finish();
    }
}
