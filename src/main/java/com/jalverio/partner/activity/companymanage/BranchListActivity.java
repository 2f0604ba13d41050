/*
 * Shows one department's members in three tabs. Each tab is a BranchListFragment for the same
 * department id and name with a different filter value, paged by a MyViewPager and linked to a
 * TabLayout. The department name and id arrive as intent extras. onCreate binds the views before
 * initView uses them. Changing page records the current index and closes any open swipe menu. The
 * right text view opens ChangeParnterLevelActivity for this department, and the back image
 * finishes the activity.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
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
import com.jalverio.partner.adapter.FragmentAdapter;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.widget.MyViewPager;
import com.personal.baseutils.widget.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员设置： 成员列表（全部，管理人员，负责人
 */

public class BranchListActivity extends BaseActivity {


    /**
     * Parallel to fragments: the title at index i labels fragment i, and the adapter receives both
     * lists.
     */
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    FragmentAdapter fragmentAdapter;
    /**
     * Index of the selected page. It starts at 0 and is updated only by the page listener.
     */
    int currentPager = 0;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    private String deptName;
    private String deptId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must come after setContentView so the views exist, and before initView, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        deptName = getIntent().getStringExtra("deptName");
        deptId = getIntent().getStringExtra("deptId");
        mTitleTv.setText(deptName);
        mRightTv.setText("添加人员");
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        mRightTv.setVisibility(View.VISIBLE);

        titles.add("全部");
        titles.add("管理人员");
        titles.add("负责人");

        // Filters run "" then "2" then "1", so this order must stay aligned with the three titles
        // added above.
        fragments.add(BranchListFragment.getInatance(deptId, deptName, ""));
        fragments.add(BranchListFragment.getInatance(deptId, deptName, "2"));
        fragments.add(BranchListFragment.getInatance(deptId, deptName, "1"));
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(currentPager);
        viewPager.setNoScroll(true);
        // With three titles the limit is 2, so both neighbouring pages stay alive and none of the
        // three fragments is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index in sync with the visible tab; the swipe menu is then closed so
                // that no row stays open on the page just left.
                currentPager = position;
                // close any swipe menu left open on the previous page
                if (SwipeMenuLayout.getViewCache() != null) {
                    SwipeMenuLayout.getViewCache().smoothClose();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                intent.setClass(this, ChangeParnterLevelActivity.class);
                intent.putExtra("deptName", deptName);
                // The id goes out under the key "dept", unlike the "deptId" key this activity
                // reads from its own intent.
                intent.putExtra("dept", deptId);
                // Tells the opened activity that it was launched from this member list.
                intent.putExtra("type", "branchList");
                startActivity(intent);
                break;
        }
    }
}
