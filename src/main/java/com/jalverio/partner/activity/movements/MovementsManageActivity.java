/*
 * Hosts the event-management screen: four tabs, each backed by a MovementsManageFragment that
 * lists events of one type, plus a button that opens AddMovementsActivity. initView builds the tab
 * labels and the fragments from the same list, so tab position and page position line up, and it
 * links the two in both directions. Selecting a tab also posts a RefreshEvent on the default
 * EventBus, which the subscribed fragments handle by reloading.
 */
package com.jalverio.partner.activity.movements;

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
import com.jalverio.partner.adapter.BaseFragmentAdapter;
import com.jalverio.partner.model.RefreshEvent;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovementsManageActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private BaseFragmentAdapter categoryAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_manage);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // The new-event screen is started without extras.
                Intent intent = new Intent();
                intent.setClass(this, AddMovementsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initView() {
        mTitleTv.setText("活动管理");
        mRightTv.setText("新增");
        mRightTv.setVisibility(View.VISIBLE);
        // Each label id is parsed as an int and passed to its fragment as the "tag" argument, so
        // the ids must stay numeric or Integer.parseInt throws. The first entry becomes tab 0 with
        // tag 1, and the last becomes tab 3 with tag 4.
        courseTagInfoList.add(new CourseLabeInfo("1", "待审核"));
        courseTagInfoList.add(new CourseLabeInfo("2", "未开始"));
        courseTagInfoList.add(new CourseLabeInfo("3", "进行中"));
        courseTagInfoList.add(new CourseLabeInfo("4", "已结束"));
        for (int i = 0; i < courseTagInfoList.size(); i++) {
            MovementsManageFragment fragment = new MovementsManageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", Integer.parseInt(courseTagInfoList.get(i).getLabelId()));
            fragment.setArguments(bundle);
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            fragmentList.add(fragment);
        }
        categoryAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        //添加适配器
        viewPager.setAdapter(categoryAdapter);
        //将tablayout与viewpager连接起来
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tab selection drives the pager here, while the page-change listener above drives the tab
        // the other way.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The event reaches every subscribed fragment, not just the selected one, so each
                // page whose view exists reloads on every tab switch.
                EventBus.getDefault().post(new RefreshEvent("addEvents"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
