/*
 * A fragment that lists the doctors enrolled in one learning project, fetched from the server in
 * pages of 10 with pull-to-refresh and load-more. Unless status is "1", it also shows the mShowLl
 * section and lets each row be swiped to delete that doctor. getInstance packs projectId and
 * status into the arguments, onCreate reads them back, and onCreateView binds views, sets up the
 * list and requests page 1. getDoctor is the single fetch path, driven by the shared page counter;
 * refresh, a result of 200 from the selection screen and a successful delete all reset page to 1
 * and fetch again.
 */
package com.jalverio.partner.activity.doctorlearn;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.jalverio.partner.adapter.DoctorPlanJoinAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.MySwipMenuLv;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PlanDoctorInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LearnDoctorFragment extends Fragment {
    @BindView(R.id.listView)
    MySwipMenuLv listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_show_ll)
    LinearLayout mShowLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.number)
    TextView number;
    /**
     * 1-based number of the page last requested; load-more raises it before the request and a
     * failed request lowers it again.
     */
    private int page = 1;
    private DoctorPlanJoinAdapter adapter;
    /**
     * All pages loaded so far, in order; the adapter is handed this list, so a swipe position
     * indexes straight into it.
     */
    private List<PlanDoctorInfo> doctorInfos = new ArrayList<>();
    private String projectId;
    private String status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without getInstance there are no arguments, so projectId and status stay null and the
        // swipe-to-delete branch in initView is taken.
        if (getArguments() != null) {
            projectId = getArguments().getString("projectId");
            status = getArguments().getString("status");
        }
    }

    /**
     * 通过这个函数，把参数传进来用
     */
    public static LearnDoctorFragment getInstance(String projectId, String status) {
        LearnDoctorFragment doctorFragment = new LearnDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("status", status);
        doctorFragment.setArguments(bundle);
        return doctorFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_doctor, null);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        initView();
        // page is still 1 here, so the first load replaces rather than appends.
        getDoctor();
        return view;
    }


    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        adapter = new DoctorPlanJoinAdapter(getActivity());
        listView.setAdapter(adapter);
        // A null or empty status falls into the else branch, so only the exact string "1" hides
        // the section and skips the delete menu.
        if (!TextUtils.isEmpty(status) && status.equals("1")) {
            mShowLl.setVisibility(View.GONE);
        } else {
            mShowLl.setVisibility(View.VISIBLE);
            /**
             * 禁止外层布局与内层布局滑动冲突
             */
            listView.setNestedpParent((ViewGroup) getActivity().findViewById(R.id.viewPager));
            // 80 dp is converted to pixels for the current screen density.
            SwipeMenuItem item = new SwipeMenuItem(getActivity());
            item.setWidth(Utils.dip2px(getActivity(), 80));
            item.setTitle("删除");
            item.setTitleSize(14);
            item.setTitleColor(Color.WHITE);
            item.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
            // The creator adds the same item to every row's menu, so each row's menu has a single
            // entry at index 0.
            listView.setMenuCreator(new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    menu.addMenuItem(item);
                }
            });
            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            // index 0 is that single delete entry; position selects the doctor
                            // whose id is sent to the server.
                            deleteDoctor(doctorInfos.get(position).doctorId);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so onSuccess clears the list and the reload replaces it.
                page = 1;
                getDoctor();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so getDoctor asks for the next page; onFailure and
                // onDefeat undo this.
                page++;
                getDoctor();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires when the last row is on screen. For example, first 5 plus 5 visible
                // against 10 total gives 10 >= 10, so the next page loads. Load-more is only
                // enabled after a full page, which keeps a short last page from triggering again.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
    }

    /**
     * Opens the doctor selection screen for this project and waits for its result.
     */
    @OnClick(R.id.m_select_tv)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_select_tv:
                intent.setClass(getActivity(), DoctorSelectActivity.class);
                intent.putExtra("projectId", projectId);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 200 for request 100 reloads; any other result leaves the list as it is.
        if (requestCode == 100 && resultCode == 200) {
            page = 1;
            getDoctor();
        }
    }

    private void getDoctor() {
        RequestParams params = new RequestParams();
        // userId is sent only when one is stored; projectId, curPage and pageSize are always sent.
        if (CommonUtils.haveUserId())
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getLearnProjectDoctorList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list, and every later page appends to it.
                if (page == 1)
                    doctorInfos.clear();
                // A page with fewer than 10 entries is treated as the last one. With 23 doctors
                // the pages hold 10, 10 and 3, so load-more turns off after page 3. With exactly
                // 20, page 2 is full and one more empty request is needed before it turns off.
                if (response.responseData.learnDoctorList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                doctorInfos.addAll(response.responseData.learnDoctorList);
                adapter.setDoctorInfos(doctorInfos);
                adapter.notifyDataSetChanged();
                // The empty view is shown whenever the adapter has no rows after this load.
                listView.setEmptyView(nullView);
                // Both are finished because either a refresh or a load-more may have started this
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                // sumCount is the server's total, not the number of rows loaded so far.
                number.setText("学员(" + response.responseData.sumCount + "个)");
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Rolling back lets the next load-more ask for the same page again; page 1 is
                // never lowered.
                if (page > 1)
                    page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(getActivity(), errCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String message) {
                if (page > 1)
                    page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.onFailure(getActivity(), code, message);
            }
        });
    }

    /**
     * Sends the doctor's id as doctorIdStr, then on success notifies the plan list and reloads
     * this list from page 1.
     */
    private void deleteDoctor(String doctorIdStr) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("projectId", projectId);
        params.addFormDataPart("doctorIdStr", doctorIdStr);
        if (CommonUtils.haveUserId())
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.deleteLearnDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), response.message);
                // LearnPlanActivity listens for "PlanRefresh" and reloads its plan list.
                EventBus.getDefault().post(new RefreshEvent("PlanRefresh"));
                page = 1;
                getDoctor();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                CommonUtils.onFailure(getActivity(), errCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(getActivity(), code, message);
            }
        });

    }
}
