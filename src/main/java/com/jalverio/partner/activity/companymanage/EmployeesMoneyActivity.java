/*
 * Shows a staff member's settlement list and total, switchable between two periods, plus optional
 * contact details. onCreate reads the launch extras. initData then sets visibility, colours and
 * type, wires the scroll and pull-to-refresh handling, and fires the first list and info requests.
 * requestItems pages through Api.staff_settle ten rows at a time. Pull-down, period taps and
 * scroll-to-bottom load-more each reset or advance pageNum and isRefresh before calling it, and a
 * sequence number discards replies that are no longer the latest. The activity stays on EventBus
 * from onCreate to onDestroy so that an employee change can reload the address.
 */
package com.jalverio.partner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.BillingDetailAdapter;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeesMoneyActivity extends BaseActivity {

    /**
     * from selects the layout mode, and the values "detail", "mine" and "lastmonth" are checked.
     * type is the period code "1" or "2" sent as the type form field. userId is the staff member
     * queried by all three requests.
     */
    String from, type, userId;
    BillingDetailAdapter detailAdapter;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_billing_lv)
    ListViewForScrollView mBillingLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollView;
    @BindView(R.id.m_month_tv)
    TextView mMonthTv;
    @BindView(R.id.m_last_month_tv)
    TextView mLastMonthTv;
    @BindView(R.id.m_top_ll)
    LinearLayout mTopLl;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.show_ll)
    LinearLayout showLL;
    /**
     * pageNum is the 1-based page sent as curPage. isRefresh stays true until a page comes back
     * with fewer than 10 rows; after that, load-more only shows a toast.
     */
    int pageNum = 1;
    boolean isRefresh = true;
    /**
     * Accumulates every page received since the last reset and is handed whole to the adapter.
     */
    List<ProfitInfo> items = new ArrayList<>();
    /**
     * True when the first period tab is selected. It picks the initial type and stops repeat taps
     * on the current tab from reloading.
     */
    boolean isMonth = true;
    /**
     * Incremented on each list request. Only the reply whose captured number still matches may
     * change the screen or pageNum.
     */
    int requestSeq;
    private String nameString;
    private String phoneString;
    private String addressString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refreshView is only called between the
        // two.
        EventBus.getDefault().register(this);
        from = getIntent().getStringExtra("from");
        isMonth = getIntent().getBooleanExtra("isMonth", true);
        userId = getIntent().getStringExtra("userId");
        nameString = getIntent().getStringExtra("name");
        phoneString = getIntent().getStringExtra("phone");
        addressString = getIntent().getStringExtra("address");
        initData();
    }

    /**
     * Must run after binding because it writes to the bound views, and before any request because
     * requestItems reads type.
     */
    private void initData() {
        if (from.equals("detail")) {
            showLL.setVisibility(View.VISIBLE);
        } else if (from.equals("mine")) {
            showLL.setVisibility(View.GONE);
        }
        // "lastmonth" hides the top block and skips the contact fields. Any other from value fills
        // name, phone and address from the extras.
        if (from.equals("lastmonth")) {
            type = "2";
            mTopLl.setVisibility(View.GONE);
            mTitleTv.setText("待结算收入");
        } else {
            name.setText(nameString);
            phone.setText(phoneString);
            address.setText(addressString);
            type = "1";
            mTopLl.setVisibility(View.VISIBLE);
            mTitleTv.setText("待结算收入");
        }
        // This branch runs last, so isMonth rather than from decides the final type. For example,
        // from "lastmonth" with isMonth left at its default true ends with type "1".
        if (isMonth) {
            mMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
            mLastMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
            type = "1";
        } else {
            mLastMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
            mMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
            type = "2";
        }
        detailAdapter = new BillingDetailAdapter(this);
        mBillingLv.setAdapter(detailAdapter);
        // Reaching the bottom of the scroll view unpins the content and asks refreshPtr to start
        // its load-more, which onLoadMoreBegin below handles.
        scrollView.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onBottom() {
                //通知view，已经到底，自动触发上拉加载
                refreshPtr.setPinContent(false);
                refreshPtr.autoLoadMore();
            }
        });
        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int t, int t_old, int t_current, int t_old_current) {
                // The content is pinned again only when the previous scroll offset was 0, that is,
                // when scrolling starts from the top.
                if (t_old == 0) {
                    refreshPtr.setPinContent(true);
                }
            }
        });
        // Sets up pull handling, then loads page 1 of the list and the account info as two
        // independent requests.
        onRefresh();
        requestItems();
        requestInfo();

    }


    /**
     * Configures refreshPtr rather than refreshing: it sets the header, pulling in both
     * directions, and the handler that drives paging.
     */
    private void onRefresh() {

        // header的布局
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header takes the full width and its
        // own height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        // 为了避免内容不满一屏时，上拉加载出现问题，可以通过下面的 方式设置上拉加载固定在底部
        refreshPtr.setDurationToClose(500);   // 关闭动画的时长
        refreshPtr.setPinContent(false);   // 当内容不满一屏幕时，标识加载更多的view是否固定在底部  true为固定在底部
        // 设置模式为两头都支持
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // isRefresh is false once the last page came back short, so no request is sent and
                // the indicator is closed right away.
                if (!isRefresh) {
                    ToastUtil.show(EmployeesMoneyActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // For example, pageNum 2 becomes 3. If that request is refused or fails, the
                    // callback steps it back to 2, so the next pull-up asks for page 3 again.
                    pageNum++;
                    requestItems();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down restarts from page 1 and empties items, so the reply replaces the
                // list instead of appending to it.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
    }

    /**
     * All four ids reach this method through the binder's listeners.
     */
    @OnClick({R.id.m_back_iv, R.id.m_month_tv, R.id.m_last_month_tv, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_month_tv:
                // The guard makes a tap on the already selected tab do nothing. A real switch
                // resets paging and the list as a pull-down does, then fetches page 1 of the other
                // period.
                if (!isMonth) {
                    mMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
                    type = "1";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                    // requestItems does not read isMonth, so setting it after the call here and
                    // before the call in the other case gives the same result.
                    isMonth = true;
                }
                break;
            case R.id.m_last_month_tv:
                if (isMonth) {
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
                    mMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
                    type = "2";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    isMonth = false;
                    requestItems();
                }
                break;
            case R.id.change:
                Intent intent = new Intent();
                // The edit screen receives this userId as staffId. A later changeEmployees event
                // reloads the address through refreshView.
                intent.putExtra("staffId", userId);
                intent.setClass(this, ChangeEmployeesActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Its callbacks only set the title, so a refused or failed call leaves the title that initData
     * set.
     */
    private void requestInfo() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (from.equals("mine")) {
                    if (type.equals("1")) {
                        mTitleTv.setText("待结算收入");
                    } else {
                        mTitleTv.setText("待结算收入");
                    }
                } else {
                    mTitleTv.setText("待结算收入");
                }
            }

            @Override
            public void onDefeat(String code, String errorMsg) {

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("type", type);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        // Captured per call. A reply from an earlier request, such as seq 3 while requestSeq is 4
        // after a tab switch, is dropped, so old rows never land in the freshly cleared items.
        final int seq = ++requestSeq;
        HttpRequestUtil.httpRequest(1, Api.staff_settle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // The page size is 10, so a reply with fewer rows, such as 7, is treated as the
                // last page and load-more stops. A last page of exactly 10 rows leads to one more
                // request, which may come back empty.
                if (response.responseData.userMoneyToSettleList.size() < 10) {
                    isRefresh = false;
                }
                // The total is taken from every reply, including those for later pages.
                mAccountTv.setText(response.responseData.sumMoney);
                for (int i = 0; i < response.responseData.userMoneyToSettleList.size(); i++) {
                    // Each timeCreate is rewritten in place as its number divided by 1000 with the
                    // remainder dropped; for example, "123456789" becomes "123456". A non-numeric
                    // value makes parseLong throw.
                    long l = Long.parseLong(response.responseData.userMoneyToSettleList.get(i).timeCreate) / 1000;
                    response.responseData.userMoneyToSettleList.get(i).timeCreate = l + "";
                }
                items.addAll(response.responseData.userMoneyToSettleList);
                // When nothing has accumulated, the loading layout gets status 1 on a white
                // background. Otherwise it gets status 0 and the adapter is given the full list.
                if (items.size() == 0) {
                    loading.setDefineBackgroundColor(R.color.white);
                    loading.setStatus(1);
                } else {
                    loading.setStatus(0);
                    detailAdapter.setItems(items);
                    detailAdapter.notifyDataSetChanged();
                }
                // All three callbacks of the latest request end with refreshComplete, so the pull
                // indicator closes whether the request succeeds, is refused or fails.
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String errorMsg) {
                // Only the latest request undoes its page step, and never below page 1. A stale
                // failure still closes the indicator.
                if (seq == requestSeq && pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (seq == requestSeq && pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }
        });
    }

    @Subscribe
    public void refreshView(RefreshEvent event){
        // Only the "detail" mode shows the contact block, so other modes ignore the event.
        if (from.equals("detail")&&event.getType().equals("changeEmployees")){
            requestInfos();
        }
    }

    /**
     * Only the address is refreshed; name and phone keep the values from the launch extras.
     */
    private void requestInfos(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.serviceProvicerContact != null) {
                    // Province and city names are joined with no separator. A missing contact
                    // object leaves the address unchanged.
                    address.setText(response.responseData.serviceProvicerContact.provinceName + response.responseData.serviceProvicerContact.cityName);
                }
            }

            @Override
            public void onDefeat(String code, String errorMsg) {

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
