/*
 * Bottom sheet listing the coupons that can be claimed for one category and product. Each call to
 * show() reloads the list from couponList into items and refreshes the adapter. A row's 领取 button
 * sends a guest to login; otherwise it posts couponUsed for that coupon. On success it shows a
 * toast, passes the coupon's id, value and threshold to onChooseListenner, then dismisses.
 * categoryId and productId must be set before show(), since requestItems reads them then.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of the coupons a product can take (couponList for its category and product).
 * 领取 claims one (couponUsed; a guest is sent to log in) and hands it to the caller.
 */
public class TicketDialog extends Dialog {
    private final Context context;
    /**
     * items is the adapter's only data. It is replaced in place by requestItems, so the adapter
     * always sees the same list object.
     */
    private final List<CouponInfo> items = new ArrayList<>();
    private final BaseAdapter adapter;
    private String categoryId, productId;
    private OnChooseListenner onChooseListenner;

    public TicketDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_ticket);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.m_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) findViewById(R.id.m_ticket_lv);
        // The null_view placeholder appears while items is empty, which includes the time before
        // the first response.
        listView.setEmptyView(findViewById(R.id.null_view));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                // Rows are recycled. Every field and the click listener are therefore rebound on
                // each call, so a reused row never keeps the previous coupon's listener.
                if (view == null) {
                    view = View.inflate(TicketDialog.this.context, R.layout.adapter_ticket_dialog, null);
                }
                CouponInfo info = items.get(position);
                ((TextView) view.findViewById(R.id.m_value_tv)).setText("¥" + info.counponValue);
                ((TextView) view.findViewById(R.id.m_bench_tv)).setText("满" + info.amountBench + "元可用");
                ((TextView) view.findViewById(R.id.m_time_tv)).setText(Utils.isEmpty(info.timeExpireReceived) ? ""
                        : "有效期至" + info.timeExpireReceived.substring(0, Math.min(10, info.timeExpireReceived.length())));
                // The login check runs at tap time, not when the row is drawn. A user who logs in
                // from here can claim on a later tap without reopening the list.
                view.findViewById(R.id.m_get_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isEmpty(Api.token)) {
                            CommonUtils.goLogin(TicketDialog.this.context);
                        } else {
                            // items.get(position) is read when the tap happens, so it picks the
                            // coupon that is at that position in the current list.
                            requestTicket(items.get(position));
                        }
                    }
                });
                return view;
            }
        };
        listView.setAdapter(adapter);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    @Override
    public void show() {
        // The fetch follows super.show(), so the sheet appears at once with the empty view and
        // fills in when the response arrives. Every show repeats the request.
        super.show();
        requestItems();
    }

    private String userId() {
        // A guest (empty token) sends an empty userId, and the account store is not read in that
        // case.
        return Utils.isEmpty(Api.token) ? "" : AccountInfo.getInstance().loadAccount().userId;
    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId());
        params.addFormDataPart("categoryId", categoryId);
        params.addFormDataPart("productId", productId);
        // Only the first page of up to 20 coupons is requested. Coupons past 20 are not listed.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 20);
        HttpRequestUtil.httpRequest(1, Api.couponList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // items is cleared before the add, so a repeat show() replaces the list instead of
                // appending. A null list from the server leaves it empty.
                items.clear();
                if (response.responseData.receiveCouponList != null) {
                    items.addAll(response.responseData.receiveCouponList);
                }
                adapter.notifyDataSetChanged();
            }

            // An onFailure result is ignored without any message. Only onDefeat is reported,
            // through CommonUtils.onFailure.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(context, code, msg);
            }
        });
    }

    private void requestTicket(final CouponInfo info) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId());
        params.addFormDataPart("couponId", info.couponId);
        params.addFormDataPart("pickNumber", info.pickNumber);
        params.addFormDataPart("timeBeginReceived", info.timeBeginReceived);
        params.addFormDataPart("timeExpireReceived", info.timeExpireReceived);
        HttpRequestUtil.httpRequest(1, Api.couponUsed, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(context, "领取成功!");
                if (onChooseListenner != null) {
                    // The third argument is the coupon's amountBench (its 满…可用 threshold) passed
                    // as counponAmount. The dialog closes only after the listener returns.
                    onChooseListenner.onChoose(info.couponId, info.counponValue, info.amountBench);
                }
                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(context, code, msg);
            }
        });
    }

    public interface OnChooseListenner {
        /**
         * The listener receives the claimed coupon's id, its value, and the minimum spend needed
         * to use it.
         */
        void onChoose(String couponId, String counponValue, String counponAmount);
    }
}
