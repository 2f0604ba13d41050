/*
 * Lets the user pick doctors for the project passed in the "projectId" extra and submit the picks.
 * onCreate binds the views, initView wires pull-to-refresh, the adapter's add and delete
 * callbacks, the filter checkbox and the select-all row, and then getDoctor loads the list.
 * allDoctors holds every loaded doctor and unCheckDoctors the subset whose doctorFlag is true,
 * which is the pool for both the filter and select-all. The picked userIds live in hashMap, which
 * is shared with the adapter. showSelect refreshes the count labels and isAll after each change,
 * and confirming posts the ids joined by "-".
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.DoctorSelectAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PlanDoctorInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DoctorSelectActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_all_iv)
    ImageView mAllIv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.m_all_ll)
    LinearLayout mAllLl;
    @BindView(R.id.m_all_check)
    CheckBox mAllCheck;
    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the Intent in initView and sent with both the list request and the submit request.
     */
    private String projectId;
    private DoctorSelectAdapter adapter;
    /**
     * While this is 1, a successful load clears both lists before appending. On later pages the
     * results are appended.
     */
    private int page = 1;
    //全部讲者
    private List<PlanDoctorInfo> allDoctors = new ArrayList<>();
    //未选择讲者
    private List<PlanDoctorInfo> unCheckDoctors = new ArrayList<>();
    /**
     * Holds the selected doctor userIds, each mapped to true. Its size is the count shown in both
     * labels, and the same instance is handed to the adapter.
     */
    private HashMap<String, Boolean> hashMap = new HashMap<>();
    /**
     * Recomputed by showSelect() after every pick, so it always matches the select-all icon.
     */
    private boolean isAll = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_select);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to precede initView, which dereferences every bound field.
        ButterKnife.bind(this);
        initView();
        // The load is started after initView because its success handler uses the adapter and the
        // refresh layout.
        getDoctor();
    }

    private void initView() {
        listView.setFocusable(false);
        projectId = getIntent().getStringExtra("projectId");
        mTitleTv.setText("添加医生");
        mSearchIv.setImageResource(R.mipmap.search_gray);
        mSearchIv.setVisibility(View.GONE);
        // Starts at zero. showSelect later rewrites it with the selection size.
        mRightTv.setText("确定(0)");
        mRightTv.setVisibility(View.VISIBLE);

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the reload replace both lists. Picks in hashMap are
                // kept across the refresh.
                page = 1;
                getDoctor();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getDoctor();
            }
        });
        scrollView.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {

            }

            @Override
            public void onLoadMore() {
                // Load-more is disabled in initView, so reaching the bottom does nothing unless it
                // is enabled again.
                if (refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });

        adapter = new DoctorSelectAdapter(this);
        listView.setAdapter(adapter);
        adapter.setListener(new DoctorSelectAdapter.setOnClickListener() {
            @Override
            public void onAdd(String id) {
                // Re-adding an id just overwrites its entry, so the count cannot double. The
                // adapter is redrawn and then the labels are refreshed.
                hashMap.put(id, true);
                adapter.setHashMap(hashMap);
                adapter.notifyDataSetChanged();
                showSelect();
            }

            @Override
            public void onDelete(String id) {
                hashMap.remove(id);
                adapter.setHashMap(hashMap);
                adapter.notifyDataSetChanged();
                showSelect();
            }
        });
        //全部讲者和选中讲者
        mAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                adapter.setHashMap(hashMap);
                // Checked shows only the doctorFlag subset and unchecked shows everyone. The label
                // is set to name the other mode, "全部" (all) while filtered.
                if (b) {
                    adapter.setDoctorInfos(unCheckDoctors);
                    mAllCheck.setText("全部");
                } else {
                    adapter.setDoctorInfos(allDoctors);
                    mAllCheck.setText("筛选");
                }
                adapter.notifyDataSetChanged();
            }
        });
        //点击全选
        mAllLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row toggles. If everything is selected it clears every pick. Otherwise it
                // adds every doctorFlag doctor while keeping existing picks. For example, with 5
                // loaded doctors, 3 of them flagged and 1 flagged doctor already picked, a tap
                // leaves 3 picks.
                if (isAll) {
                    isAll = false;
                    hashMap.clear();
                    adapter.setHashMap(hashMap);
                    mAllIv.setImageResource(R.drawable.company_check_false);
                } else {
                    isAll = true;
                    for (int i = 0; i < allDoctors.size(); i++) {
                        if (allDoctors.get(i).doctorFlag) {
                            hashMap.put(allDoctors.get(i).userId, true);
                        }
                    }
                    adapter.setHashMap(hashMap);
                    mAllIv.setImageResource(R.drawable.company_check_true);
                }
                // showSelect recomputes isAll from the sizes, so the value set above can be
                // overridden. With no flagged doctors, it ends up false again.
                showSelect();
                adapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.m_search_iv})
    public void onViewClicked(View view) {
        // The Intent is only used by the search branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                addDoctor();
                break;
            case R.id.m_search_iv:
                intent.setClass(DoctorSelectActivity.this, SearchEssayActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //网络请求
    private void getDoctor() {
        RequestParams params = new RequestParams();
        //判断是否登录
        if (CommonUtils.haveUserId()) {
            // Both form fields carry the same logged-in user id. They are left out when no user id
            // is stored.
            params.addFormDataPart("partnerId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("projectId", projectId);
        // No page number is sent. The page field here only decides whether the lists are reset.
        HttpRequestUtil.httpRequest(1, Api.getDoctorListByPartnerId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (page == 1) {
                    allDoctors.clear();
                    unCheckDoctors.clear();
                }
                allDoctors.addAll(response.responseData.doctorList);
                // Only doctors with doctorFlag true go into unCheckDoctors. That list alone feeds
                // the filter view and select-all.
                for (int i = 0; i < response.responseData.doctorList.size(); i++) {
                    if (response.responseData.doctorList.get(i).doctorFlag) {
                        unCheckDoctors.add(response.responseData.doctorList.get(i));
                    }
                }
                // Keeps whichever filter mode the checkbox is in after a reload.
                if (mAllCheck.isChecked()) {
                    adapter.setDoctorInfos(unCheckDoctors);
                } else {
                    adapter.setDoctorInfos(allDoctors);
                }
                adapter.setHashMap(hashMap);
                adapter.notifyDataSetChanged();
                showSelect();
                // The empty view is attached after the load, so nullView shows when the adapter
                // has no rows.
                listView.setEmptyView(nullView);
                // Both indicators are stopped, because either gesture may have started this
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(DoctorSelectActivity.this, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(DoctorSelectActivity.this, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    //显示选择
    private void showSelect() {
        // Both labels are built from hashMap.size(). For example, 2 picks gives "全选 (已选2人)" and
        // "确定(2)".
        numberTv.setText("全选 (已选" + hashMap.size() + "人)");
        // Only sizes are compared, not ids. With 3 flagged doctors and 3 picks, isAll is true.
        // With 0 flagged doctors it is false even when nothing is picked.
        isAll = hashMap.size() == unCheckDoctors.size() && unCheckDoctors.size() != 0;
        if (isAll) {
            mAllIv.setImageResource(R.drawable.company_check_true);
        } else {
            mAllIv.setImageResource(R.drawable.company_check_false);
        }
        mRightTv.setText("确定(" + hashMap.size() + ")");
    }

    //添加学习计划
    private void addDoctor() {
        // Each key is appended followed by "-", and the trailing dash is cut below. For example,
        // ids a and b give "a-b". The order follows HashMap iteration, which is unspecified.
        String doctorIdStr = "";
        for (Map.Entry<String, Boolean> entry : hashMap.entrySet()) {
            doctorIdStr += entry.getKey() + "-";
        }
        // With no picks there is nothing to submit, so the screen closes without a request.
        if (!TextUtils.isEmpty(doctorIdStr)) {
            doctorIdStr = doctorIdStr.substring(0, doctorIdStr.length() - 1);
        } else {
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("doctorIdStr", doctorIdStr);
        //判断是否登录
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        // On success it posts a "PlanRefresh" RefreshEvent to EventBus subscribers, shows the
        // server message, sets result code 200 and closes. On either failure callback the screen
        // stays open and nothing is shown.
        HttpRequestUtil.httpRequest(1, Api.insertLearnDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                EventBus.getDefault().post(new RefreshEvent("PlanRefresh"));
                ToastUtil.show(DoctorSelectActivity.this, response.message);
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }
}
