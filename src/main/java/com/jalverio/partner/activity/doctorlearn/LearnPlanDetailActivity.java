/*
 * Shows one learning project across three tabs. onCreate sets the layout and binds views, then
 * initTitle reads the project id, status, month and name from the launching intent. initView runs
 * after that and passes those values to each fragment as arguments, so the call order matters. A
 * FragmentAdapter pairs the fragment list with the title list by position and backs the ViewPager,
 * and the TabLayout mirrors the pager's pages. The back icon closes the screen.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.FragmentAdapter;
import com.jalverio.partner.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：学习项目详情页
 */
public class LearnPlanDetailActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<String> titles = new ArrayList<>();
    private String projectId;
    private String status;
    private String time;
    private String name;

    private FragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_learn_main);
        // Must run after setContentView and before initTitle, which writes into the bound views.
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        initTitle();
        initView();
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    private void initView() {

        // Titles are matched to fragments by index, so these three entries and the three fragments
        // below must keep the same order and count.
        titles.add("概况");
        titles.add("内容");
        titles.add("学员");

        // The survey tab gets the same month-plus-name text as the screen title and later passes
        // it on as the ranking screen's title.
        fragments.add(LearnSurveyFragment.getInstance(projectId, status, time + name));
        fragments.add(LearnContentFragment.getInstance(projectId, status));
        fragments.add(LearnDoctorFragment.getInstance(projectId, status));

        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page and labels each tab from the
        // adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the sliding animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitle() {

        // A missing extra comes back null. These fields are filled here, before initView builds
        // the fragments from them.
        projectId = getIntent().getStringExtra("projectId");
        status = getIntent().getStringExtra("status");
        time = getIntent().getStringExtra("month");
        name = getIntent().getStringExtra("name");

        mBackIv.setImageResource(R.mipmap.back_gray);
        // Month and name are joined with no separator; for example, "May" and "Cardio" give
        // "MayCardio".
        mTitleTv.setText(time + name);
        mTitleTv.setTextColor(getResources().getColor(R.color.title_color));

    }
}
