/*
 * Shows a paged list of money-log entries in one of two modes, picked by the intent's type extra.
 * "personal" loads the current user's entries; any other value loads the entries of the providerId
 * from the intent. Both modes request pages of ten, append them to their own list, and give that
 * list to the shared adapter. Pulling down resets to page one, and reaching the bottom of the
 * scroll view triggers load-more until a short page arrives. A floating text header shows the
 * month of the first visible row as the list scrolls.
 */
package com.jalverio.partner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.PaymentDetailAdapter;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_payment_lv)
    ListViewForScrollView mPaymentLv;
    PaymentDetailAdapter paymentDetailAdapter;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    /**
     * The page currently requested, starting at 1. Load-more raises it before the request, and a
     * failed request steps it back, never below 1.
     */
    int pageNum = 1;
    @BindView(R.id.loading)
    LoadingLayout loading;
    String type;
    String providerId;
    String userId;
    /**
     * True means more pages may exist. It is set false when a page returns fewer than ten entries,
     * and reset to true by pull-down refresh.
     */
    boolean isRefresh = true;
    /**
     * One list per mode; only the list matching type is filled and shown.
     */
    List<ProfitInfo> staffItems = new ArrayList<>();
    List<ProfitInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        providerId = getIntent().getStringExtra("providerId");
        userId = AccountInfo.getInstance().loadAccount().userId;
        // initData runs before the first request, so the adapter and listeners exist when the
        // response arrives.
        initData();
        // Precondition: the intent carries a type extra. equals is called on it directly, so a
        // missing extra throws NullPointerException.
        if (type.equals("personal")) {
            mTitleTv.setText("收支明细");
            requestStaffItems();
        } else {
            mTitleTv.setText("账户明细");
            requestItems();
        }
    }

    private void initData() {
        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                // Content is unpinned so the load-more footer can move it, and autoLoadMore then
                // triggers onLoadMoreBegin. Content is pinned again once the scroll view returns
                // to the top.
                refreshPtr.setPinContent(false);
                refreshPtr.autoLoadMore();
            }

            @Override
            public void onLoadMore() {

            }
        });

        scrollview.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset; 0 means the scroll view is back at its top.
                if (t == 0) {
                    refreshPtr.setPinContent(true);
                }
            }
        });

        paymentDetailAdapter = new PaymentDetailAdapter(this);
        mPaymentLv.setAdapter(paymentDetailAdapter);
        mPaymentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The month header becomes visible on the first scroll callback and is never
                // hidden again here.
                text.setVisibility(View.VISIBLE);
                // Passes the current mode's list and the index of the first visible row.
                if (type.equals("personal")) {
                    onJudge(staffItems, firstVisibleItem, view);
                } else {
                    onJudge(items, firstVisibleItem, view);
                }

            }
        });
        // Only configures the pull-to-refresh frame; no request is issued from it.
        onRefresh();
    }
    /**
     * Sets the floating month header for the row at firstVisibleItem. With one entry it just shows
     * that month. With more entries, if the next row has the same month, it shows this month with
     * a zero top margin. At a month boundary it updates the text only while the first visible
     * child's bottom is below the header's height. Example: with a 40px header and a child bottom
     * at 60px, 60 > 40, so the text becomes that row's month. At 30px the text is left as it was.
     */
    private void onJudge(List<ProfitInfo> items, int firstVisibleItem, AbsListView view) {
        if (items.size() > 0) {
            Log.e("#########", "1111111");
            if (items.size() > 1) {
                Log.e("#########", "2222222");
                if (items.get(firstVisibleItem + 1).month.equals(items.get(firstVisibleItem).month)) {
                    Log.e("#########", "33333333" + items.get(firstVisibleItem).month);
                    text.setText(items.get(firstVisibleItem).month);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                    params.topMargin = 0;
                    text.setLayoutParams(params);
                } else {
                    View childView = view.getChildAt(0);
                    Log.e("#########", "childView==" + childView);
                    if (childView != null) {
                        int titleHeight = text.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                        Log.e("#########", "bottom==" + bottom + ";titleHeight==" + titleHeight);
                        if (bottom > titleHeight) {
                            float f = bottom - titleHeight;
                            params.topMargin = 0;
                            text.setLayoutParams(params);
                            text.setText(items.get(firstVisibleItem).month);
                        }
                    }
                }
            } else {
                text.setText(items.get(firstVisibleItem).month);
            }
        }
    }

    private void onRefresh() {
        // Builds a material-style header coloured from google_colors. It is registered as both the
        // header view and a UI handler, so it animates with the pull.
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);

        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);
        // BOTH enables pull-down refresh and pull-up load-more, which are handled by the two
        // callbacks below.
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Once a short page has been seen, load-more only shows a toast and closes the
                // footer without sending a request.
                if (!isRefresh) {
                    ToastUtil.show(PaymentDetailActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // The page is advanced before the request; the failure callbacks undo this, so
                    // a retry asks for the same page.
                    pageNum++;
                    if (type.equals("personal")) {
                        requestStaffItems();
                    } else {
                        requestItems();
                    }
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets paging and clears this mode's list before requesting, so the
                // first page replaces the old rows instead of being appended to them.
                pageNum = 1;
                isRefresh = true;
                if (type.equals("personal")) {
                    staffItems.clear();
                    requestStaffItems();
                } else {
                    items.clear();
                    requestItems();
                }
            }
        });
    }

    /**
     * Requests one page of the provider's money log, keyed by providerId and pageNum. The progress
     * indicator opened here is dismissed in all three callbacks.
     */
    private void requestItems() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        params.addFormDataPart("curPage", pageNum);
        // Ten is also the size below which a returned page is treated as the last one.
        params.addFormDataPart("pageSize", 10 + "");
        HttpRequestUtil.httpRequest(1, Api.company_income, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                List<ProfitInfo> list = new ArrayList<ProfitInfo>();
                for (int i = 0; i < response.responseData.serviceProviderMoneyLogList.size(); i++) {
                    ProfitInfo profitInfo = new ProfitInfo();
                    profitInfo = response.responseData.serviceProviderMoneyLogList.get(i);
                    // Timestamps containing a dot lose their last two characters, so a value
                    // ending ":00.0" ends ":00" before parsing; this expects a one-digit fraction.
                    if (profitInfo.timeCreate.contains(".")) {
                        profitInfo.timeCreate = profitInfo.timeCreate.substring(0, profitInfo.timeCreate.length() - 2);
                    }
                    // timeTemp and month are both derived from the trimmed timeCreate with
                    // different patterns; month is the value onJudge compares and shows.
                    profitInfo.timeTemp = Utils.convertSencodDate(profitInfo.timeCreate, "yyyy-MM-dd HH:mm:ss");
                    profitInfo.month = Utils.convertSencodDate(profitInfo.timeCreate, "MM月");
                    list.add(profitInfo);
                }
                // A page with fewer than ten entries marks the end. For example, 7 entries on page
                // 3 set isRefresh false, so later load-more calls stop requesting.
                if (list.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(list);
                // Tests the accumulated list rather than the page, so an empty later page still
                // leaves the earlier rows shown.
                if (items.size() == 0) {
                    loading.setStatus(LoadingLayout.Empty);
                } else {
                    loading.setStatus(LoadingLayout.Success);
                    paymentDetailAdapter.setItems(items);
                    paymentDetailAdapter.notifyDataSetChanged();
                }
                // Closes whichever header or footer started this request.
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Undoes the increment from a failed load-more; page 1 is left as is.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }
        });
    }

    /**
     * Same flow as requestItems for personal mode: keyed by userId, sent to the staff-income
     * endpoint, and filling staffItems.
     */
    private void requestStaffItems() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", 10 + "");
        HttpRequestUtil.httpRequest(1, Api.staff_income, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                List<ProfitInfo> list = new ArrayList<ProfitInfo>();
                for (int i = 0; i < response.responseData.serviceProviderMoneyLogList.size(); i++) {
                    ProfitInfo profitInfo = new ProfitInfo();
                    profitInfo = response.responseData.serviceProviderMoneyLogList.get(i);
                    if (profitInfo.timeCreate.contains(".")) {
                        profitInfo.timeCreate = profitInfo.timeCreate.substring(0, profitInfo.timeCreate.length() - 2);
                    }
                    // Here timeTemp keeps the trimmed string unchanged. month is parsed with the
                    // full date-time pattern, then formatted as a month label.
                    profitInfo.timeTemp = profitInfo.timeCreate;
                    profitInfo.month = Utils.convertDate(Utils.convertTime(profitInfo.timeCreate, "yyyy-MM-dd HH:mm:ss"), "MM月");
                    list.add(profitInfo);
                }

                if (list.size() < 10) {
                    isRefresh = false;
                }
                staffItems.addAll(list);
                if (staffItems.size() == 0) {
                    loading.setStatus(LoadingLayout.Empty);
                } else {
                    loading.setStatus(LoadingLayout.Success);
                    paymentDetailAdapter.setItems(staffItems);
                    paymentDetailAdapter.notifyDataSetChanged();
                }
                paymentDetailAdapter.setItems(staffItems);
                paymentDetailAdapter.notifyDataSetChanged();
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
