/*
 * One order tab filtered by orderStatus. onCreateView builds a ListView with an inline adapter
 * over orders and loads once. After that, setChange(true) reloads, but only once the view exists.
 * requestOrders asks orderList for the first 50 orders of the logged-in account with that status
 * and replaces orders in place. A row tap opens OrderDetailsActivity with that order's ids and
 * type.
 */
package com.jalverio.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.store.OrderDetailsActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of 我的订单: the orders whose status is in orderStatus ("" for all, or codes such as
 * "2,11"). It loads when first shown and again each time its tab is selected (setChange(true)).
 * A row opens OrderDetailsActivity.
 */
public class OrderFragment extends Fragment {
    /**
     * setOrderStatus must be called before the first load, because requestOrders reads this value
     * when it sends.
     */
    private String orderStatus = "";
    private final List<ProductInfo> orders = new ArrayList<>();
    private BaseAdapter adapter;
    /**
     * view stays null until onCreateView runs, which is what setChange checks before loading.
     */
    private View view;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setChange(boolean change) {
        // Before the view is created the request is skipped, and onCreateView makes the first load
        // itself.
        if (change && view != null) {
            requestOrders();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, null);
        ListView listView = (ListView) view.findViewById(R.id.m_order_lv);
        listView.setEmptyView(view.findViewById(R.id.null_view));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return orders.size();
            }

            @Override
            public Object getItem(int position) {
                return orders.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Recycled rows are refilled fully on each call, so no text from another order is
                // left behind.
                if (row == null) {
                    row = View.inflate(getActivity(), R.layout.adapter_order, null);
                }
                ProductInfo order = orders.get(position);
                StringBuilder goods = new StringBuilder();
                if (order.orderdetailsList != null) {
                    for (ProductInfo line : order.orderdetailsList) {
                        // A line's nested productInfo name is preferred, otherwise the line's own
                        // productName. Two lines give "A x2\nB x1" once the trailing newline is
                        // trimmed.
                        goods.append(line.productInfo != null ? line.productInfo.productName : line.productName)
                                .append(" x").append(line.quantity).append("\n");
                    }
                }
                ((TextView) row.findViewById(R.id.m_order_no_tv)).setText("订单号：" + order.orderId);
                ((TextView) row.findViewById(R.id.m_status_tv)).setText(order.orderStatusShow);
                ((TextView) row.findViewById(R.id.m_goods_tv)).setText(goods.toString().trim());
                ((TextView) row.findViewById(R.id.m_total_tv)).setText("共" + order.itemsCount + "件商品  合计：¥" + order.totalAmount);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // All three extras come from the order at the tapped position in the current list.
                intent.putExtra("orderId", orders.get(position).orderId);
                intent.putExtra("compoundOrderId", orders.get(position).compoundOrderId);
                intent.putExtra("orderType", orders.get(position).orderType);
                startActivity(intent);
            }
        });
        // The first load happens here, whatever setChange received before the view existed.
        requestOrders();
        return view;
    }

    private void requestOrders() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        // The userId is read from the stored account, with no guest fallback as in the other
        // screens.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderStatus", orderStatus);
        params.addFormDataPart("curPage", 1);
        // Only the first page of up to 50 orders is requested.
        params.addFormDataPart("pageSize", 50);
        HttpRequestUtil.httpRequest(1, Api.orderList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // orders is cleared before adding, so a reload replaces the rows. A null
                // productList leaves the tab empty.
                orders.clear();
                if (response.responseData.productList != null) {
                    orders.addAll(response.responseData.productList);
                }
                adapter.notifyDataSetChanged();
            }

            // onFailure shows nothing. Only onDefeat results reach CommonUtils.onFailure.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }
}
