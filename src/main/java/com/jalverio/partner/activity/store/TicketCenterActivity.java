/*
 * Shows a paged, pull-to-refresh list of claimable coupons and lets the user claim or use one.
 * onCreate inflates the layout, binds views, then initView wires the adapter's two choose
 * callbacks and the refresh/load-more listeners and fetches page 1. requestItems appends each page
 * of ten to the shared items list, and pageNum and isRefresh drive paging. requestTicket claims a
 * coupon and on success reloads from page 1. Claiming, the right icon and the list all check
 * Api.token first and send a logged-out user to login.
 */
package com.jalverio.partner.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.adapter.TicketCenterAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.OnChooseListenner;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is touched from listener and network callbacks on this activity, and items is the
 * single list backing the adapter.
 */
public class TicketCenterActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    /**
     * Receives the whole items list on every successful load.
     */
    TicketCenterAdapter ticketAdapter;
    List<CouponInfo> items = new ArrayList<>();
    String userId;
    /**
     * Despite its name, this flag means "more pages may exist". It is cleared when a page comes
     * back with fewer than 10 coupons.
     */
    boolean isRefresh = true;
    /**
     * The 1-based page number sent as curPage.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind so the bound views exist, and initView must
        // come after bind because it uses those fields.
        setContentView(R.layout.activity_ticket_center);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mTitleTv.setText("领券中心");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_ticket_mine_gray);
        ticketAdapter = new TicketCenterAdapter(this);
        ticketAdapter.setOnChooseListenner(new OnChooseListenner() {
            @Override
            public void chooseTime(String position) {
                // The adapter reports the row index as a string, so it is parsed back to an index
                // into items.
                int i = Integer.parseInt(position);
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(TicketCenterActivity.this);
                }else {
                    requestTicket(i);
                }
            }

            @Override
            public void chooseAddress(boolean isCity, String provice, String position) {
                final int i = Integer.parseInt(position);
                // Only the first 19 characters are kept, trimming anything after "yyyy-MM-dd
                // HH:mm:ss", so the string matches the pattern passed to convertTime.
                String beginTime = items.get(i).timeBeginReceived.substring(0,19);
                String endTime = items.get(i).timeExpireReceived.substring(0,19);
                long beginTemp = Long.parseLong(Utils.convertTime(beginTime,"yyyy-MM-dd HH:mm:ss"));
                long endTemp = Long.parseLong(Utils.convertTime(endTime,"yyyy-MM-dd HH:mm:ss"));
                // The converted times are compared against the current time divided by 1000, so
                // convertTime's result is treated as seconds.
                long currentTemp = System.currentTimeMillis()/1000;
                // Before the start time a dialog warns the coupon is not active yet. After the
                // expiry time a dialog reports it as expired. Inside the window it opens
                // UseTicketActivity directly. The positive button in both dialogs opens that same
                // screen with the same three extras.
                if (currentTemp < beginTemp){
                    final ConfirmDialog confirmDialog = new ConfirmDialog(TicketCenterActivity.this);
                    confirmDialog.setMessage("您选择的优惠券尚未生效，请耐心等待!");
                    confirmDialog.setPositiveButton("去看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TicketCenterActivity.this,UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(i).couponId);
                            intent.putExtra("counponValue", items.get(i).counponValue);
                            intent.putExtra("counponAmount", items.get(i).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }else if (currentTemp > endTemp){
                    final ConfirmDialog confirmDialog = new ConfirmDialog(TicketCenterActivity.this);
                    confirmDialog.setMessage("您选择的优惠券已过期!");
                    confirmDialog.setPositiveButton("进场看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TicketCenterActivity.this,UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(i).couponId);
                            intent.putExtra("counponValue", items.get(i).counponValue);
                            intent.putExtra("counponAmount", items.get(i).amountBench);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }else {
                    Intent intent = new Intent(TicketCenterActivity.this,UseTicketActivity.class);
                    intent.putExtra("couponId", items.get(i).couponId);
                    intent.putExtra("counponValue", items.get(i).counponValue);
                    intent.putExtra("counponAmount", items.get(i).amountBench);
                    startActivity(intent);
                }
            }
        });
        mTicketLv.setAdapter(ticketAdapter);
        // The header and footer must be set up before the listeners so pull and load-more gestures
        // have indicators to finish later.
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging. The list is cleared first because requestItems only
                // appends.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once a short page has arrived, load-more just shows a toast and closes the
                // footer without a request.
                if (!isRefresh){
                    ToastUtil.show(TicketCenterActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Increments before the request. requestItems' failure paths undo it, so a failed
                // page 3 drops pageNum back to 2 and the next load-more asks for 3 again.
                pageNum++;
                requestItems();
            }
        });
        requestItems();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        // Both icons share this handler, which is reached through the debounced listeners set up
        // by the view binder.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // Without a token the user is sent to login instead of the user's own coupon list.
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(TicketCenterActivity.this);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(TicketCenterActivity.this, TicketActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void requestTicket(int i){
        // An empty userId is sent when logged out. Otherwise the stored account's id is used.
        if (Utils.isEmpty(Api.token)) {
            userId = "";
        }else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        // The coupon's id, pick number and receive window are copied from the tapped row.
        params.addFormDataPart("couponId", items.get(i).couponId);
        params.addFormDataPart("pickNumber", items.get(i).pickNumber);
        params.addFormDataPart("timeBeginReceived", items.get(i).timeBeginReceived);
        params.addFormDataPart("timeExpireReceived", items.get(i).timeExpireReceived);
        HttpRequestUtil.httpRequest(1, Api.couponUsed, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(TicketCenterActivity.this, "领取成功!");
                // A successful claim resets paging and refetches page 1, so the list reflects the
                // new state from the server.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(TicketCenterActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(TicketCenterActivity.this, msg);
            }
        });
    }
    /**
     * Fetches page pageNum with a page size of 10 and appends the results. It relies on callers to
     * clear items and reset pageNum for a fresh load.
     */
    private void requestItems(){
        if (Utils.isEmpty(Api.token)) {
            userId = "";
        }else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.couponList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // a page shorter than the page size means there is nothing more to load
                if (response.responseData.receiveCouponList.size() < 10) {
                    isRefresh = false;
                }
                // Appends rather than replaces, which is why refresh and claim clear the list
                // before calling this method.
                items.addAll(response.responseData.receiveCouponList);
                // The empty view is shown only when no page so far has returned any coupon. An
                // empty later page keeps the existing rows.
                if (items.size() == 0){
                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                }else {
                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    ticketAdapter.setItems(items);
                    ticketAdapter.notifyDataSetChanged();
                }
                // Both refresh and load-more are finished on every outcome, because the same
                // request serves both gestures.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(TicketCenterActivity.this, code, msg);
                // Rolls back the increment made by load-more. Page 1 is never decremented.
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
