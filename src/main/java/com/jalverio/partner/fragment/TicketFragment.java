/*
 * Shows one category of the user's coupons, chosen by tag. A tag of 2 loads the overdue list; any
 * other tag loads the coupon use list with a consumed filter. initView wires pull-to-refresh and
 * the adapter's tap callback, picks the loader by tag, and shows the tip text only for tag 0. Each
 * loader replaces items with the server's list, feeds it to the adapter and posts a CouponEvent
 * carrying the tag and the count. Tapping a coupon compares its validity window with the current
 * time, then either opens UseTicketActivity directly or asks first.
 */
package com.jalverio.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.store.UseTicketActivity;
import com.jalverio.partner.adapter.TicketAdapter;
import com.jalverio.partner.dialog.ConfirmDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.CouponEvent;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketFragment extends Fragment {

    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    TicketAdapter ticketAdapter;
    /**
     * Must be set through setTag before the view is created, because initView and the loaders read
     * it. It defaults to 0.
     */
    int tag = 0;

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Null until the first successful load. Each load replaces it with the response's list rather
     * than appending.
     */
    List<CouponInfo> items;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The null check covers a refresh pulled before any load has succeeded.
                if (items != null) {
                    items.clear();
                }
                if (tag == 2) {
                    requestOverDueItems();
                } else {
                    requestItems();
                }
            }
        });
        ticketAdapter = new TicketAdapter(getActivity());
        ticketAdapter.setStatus(2);
        ticketAdapter.setOnStatusListenner(new TicketAdapter.OnStatusListenner() {
            @Override
            public void chooseStatus(int status, final int position) {
                // The first 19 characters match the yyyy-MM-dd HH:mm:ss pattern passed to
                // convertTime. Both timestamps need at least that many characters, or substring
                // throws.
                String beginTime = items.get(position).timeBeginReceived.substring(0, 19);
                String endTime = items.get(position).timeExpireReceived.substring(0, 19);
                long beginTemp = Long.parseLong(Utils.convertTime(beginTime, "yyyy-MM-dd HH:mm:ss"))
                        ;
                long endTemp = Long.parseLong(Utils.convertTime(endTime, "yyyy-MM-dd HH:mm:ss"))
                        ;
                // Current time in whole seconds, so the converted begin and end values are
                // compared as seconds.
                long currentTemp = System.currentTimeMillis() / 1000;
                // Three cases, e.g. with begin 1000 and end 2000: now 900 shows the not-yet-valid
                // dialog, now 2100 shows the expired dialog, and now 1500 opens the coupon at
                // once. The bounds are inclusive, so a time equal to begin or end falls to the
                // direct case.
                if (currentTemp < beginTemp) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setMessage("您选择的优惠券尚未生效，请耐心等待!");
                    // Even for a coupon that is not yet valid, the positive button still opens
                    // UseTicketActivity with the same extras as the direct case.
                    confirmDialog.setPositiveButton("去看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(position).couponId);
                            intent.putExtra("counponValue", items.get(position).counponValue);
                            // The counponAmount extra is filled from amountBench.
                            intent.putExtra("counponAmount", items.get(position).amountBench);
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
                } else if (currentTemp > endTemp) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setMessage("您选择的优惠券已过期!");
                    confirmDialog.setPositiveButton("进场看看", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(position).couponId);
                            intent.putExtra("counponValue", items.get(position).counponValue);
                            intent.putExtra("counponAmount", items.get(position).amountBench);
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
                } else {
                    Intent intent = new Intent(getActivity(), UseTicketActivity.class);
                    intent.putExtra("couponId", items.get(position).couponId);
                    intent.putExtra("counponValue", items.get(position).counponValue);
                    intent.putExtra("counponAmount", items.get(position).amountBench);
                    startActivity(intent);
                }
            }
        });
        mTicketLv.setAdapter(ticketAdapter);
        // Same tag dispatch as the refresh listener, so the first load and every refresh hit the
        // same endpoint.
        if (tag==2){
            requestOverDueItems();
        }else {
            requestItems();
        }
        if (tag == 0) { //待使用
            mTipTv.setVisibility(View.VISIBLE);
        } else {
            mTipTv.setVisibility(View.GONE);
        }
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        // Tag 0 sends consumed -1. Every other tag that reaches here sends 1.
        if (tag == 0) {
            params.addFormDataPart("consumed", "-1");
        } else {
            params.addFormDataPart("consumed", "1");
        }
        params.addFormDataPart("flag", "1");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.couponUseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // items now points at the response's list, so the adapter and the tap callback
                // read the same object.
                items = response.responseData.couponList;
                // An empty list swaps the list view for the empty text. The adapter is updated
                // only in the non-empty branch.
                if (items.size() == 0) {
                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    ticketAdapter.setType(tag);
                    ticketAdapter.setItems(items);
                    ticketAdapter.notifyDataSetChanged();
                }
                if (tag == 0) {
                    String count = "" + items.size();
                    String tipText = "您有" + items.size() + "张待使用的优惠券哦";
                    SpannableStringBuilder builder = new SpannableStringBuilder("" + tipText);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.themecolor));
                    // Colours only the count. The tip text starts with two fixed characters, so
                    // the span runs from index 2 to 2 plus the digit count, e.g. 12 coupons gives
                    // a span from 2 to 4.
                    builder.setSpan(redSpan, 2, count.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTipTv.setText(builder);
                }
                // Posted after every successful load, including an empty one with number 0, so
                // subscribers see the current count for this tag.
                CouponEvent couponEvent = new CouponEvent(tag);
                couponEvent.setNumber(items.size());
                EventBus.getDefault().post(couponEvent);
                // finishRefresh runs on success and on both failure callbacks, so the refresh
                // header is closed on every callback path.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Both onDefeat and onFailure report to the user.
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), String.valueOf(errorCode), msg);
            }
        });
    }

    private void requestOverDueItems(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.couponOverdueList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.couponList;
                // Always type 2 and event tag 2 here, whatever the tag field holds. Unlike
                // requestItems, this loader does not switch to the empty view.
                ticketAdapter.setType(2);
                ticketAdapter.setItems(items);
                ticketAdapter.notifyDataSetChanged();
                CouponEvent couponEvent = new CouponEvent(2);
                couponEvent.setNumber(items.size());
                EventBus.getDefault().post(couponEvent);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                // Codes are passed on as strings; the int from onFailure is converted with
                // String.valueOf.
                CommonUtils.onFailure(getActivity(),code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(getActivity(), String.valueOf(errorCode), msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
