/*
 * Shows the departments of the provider whose providerId arrives in the launching Intent, in a
 * swipe list. Tapping a row opens BranchListActivity for that department, and swiping a row
 * reveals a delete action. onCreate binds the views, initView registers with EventBus and wires
 * the listeners, and getBranch loads the list. The shared doctorInfos list backs both the adapter
 * and the position lookups. getBranch reloads it on start, after a successful delete and on a
 * "BranchChange" RefreshEvent. The header button opens AddBranchActivity with the same providerId.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.BranchManageAdapter;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//部门管理
public class BranchManageActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.branch_number)
    TextView branchNumber;
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;

    private BranchManageAdapter adapter;
    /**
     * Emptied and refilled in place on each load, so a list position maps straight to an entry
     * here.
     */
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    private String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_manage);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        getBranch();
    }

    private void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        providerId = getIntent().getStringExtra("providerId");
        mTitleTv.setText("部门管理");
        mRightTv.setText("添加部门");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        adapter = new BranchManageAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(BranchManageActivity.this, BranchListActivity.class);
                intent.putExtra("deptId", doctorInfos.get(position).deptId);
                intent.putExtra("deptName", doctorInfos.get(position).deptName);
                startActivity(intent);
            }
        });

        // One item object is reused for every row's menu, so it is always index 0 in the menu
        // click handler.
        SwipeMenuItem item = new SwipeMenuItem(this);
        item.setWidth(Utils.dip2px(this, 80));
        item.setTitle("删除");
        item.setTitleSize(14);
        item.setTitleColor(Color.WHITE);
        item.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(item);
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0, the single delete item, triggers an action.
                switch (index) {
                    case 0:
                        // The row stays on screen until the delete succeeds and getBranch reloads
                        // the list.
                        deleteDept(doctorInfos.get(position).deptId);
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent();
                intent.setClass(this, AddBranchActivity.class);
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
        }
    }

    private void getBranch() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        HttpRequestUtil.httpRequest(1, Api.getCompanyDeptList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Clearing first makes each reload replace the rows instead of appending
                // duplicates. For example, 3 rows followed by a reply of 2 rows leaves 2 rows.
                doctorInfos.clear();
                doctorInfos.addAll(loginResponse.responseData.list);
                adapter.setDoctorInfos(doctorInfos);
                adapter.notifyDataSetChanged();
                // The count comes from the server's total, not from the size of the list.
                branchNumber.setText("下属部门（" + loginResponse.responseData.total + "个）");
                // The empty view is attached only once a reply has arrived, so the placeholder is
                // not shown while the first load is still pending.
                listView.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    private void deleteDept(String deptId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("deptId", deptId);
        HttpRequestUtil.httpRequest(1, Api.deleteDept, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                getBranch();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The int code is turned into a String so that the same helper handles both
                // failure paths.
                CommonUtils.onFailure(BranchManageActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(BranchManageActivity.this, errorCode, msg);
            }
        });
    }

    @Subscribe
    public void onRefrsh(RefreshEvent event) {
        // Other event types are ignored, and only "BranchChange" triggers a reload.
        if (event.getType().equals("BranchChange")) {
            getBranch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further RefreshEvents from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
