/*
 * Shows one order's details, fetched once when the screen opens. onCreate sets up the title and
 * back button, then calls requestDetail. requestDetail posts the order ids it has to
 * Api.orderDetail with a progress dialog showing. On success, show fills fixed text views and
 * rebuilds the goods rows. Missing strings are shown as empty, missing fees as "0", and the
 * delivery line is shown only when an express number exists.
 */
package com.jalverio.partner.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

/**
 * 订单详情 of an order (extras orderId and/or compoundOrderId; orderType is passed along):
 * status, receiver, goods, fees, total and delivery.
 */
public class OrderDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ((TextView) findViewById(R.id.m_title_tv)).setText("订单详情");
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is the only place the request is made; the screen has no refresh, so the data is
        // read only when the activity is created.
        requestDetail();
    }

    private void requestDetail() {
        // Either extra may be missing. Each one is sent only when it is non-empty, so the server
        // gets whichever ids the caller gave, possibly both.
        String orderId = getIntent().getStringExtra("orderId");
        String compoundOrderId = getIntent().getStringExtra("compoundOrderId");
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(compoundOrderId)) {
            params.addFormDataPart("compoundOrderId", compoundOrderId);
        }
        if (!Utils.isEmpty(orderId)) {
            params.addFormDataPart("orderId", orderId);
        }
        // The progress dialog opens before the request, and each of the three callback branches
        // dismisses it.
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(1, Api.orderDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(OrderDetailsActivity.this);
                // When order is null, the layout's own initial texts stay as they are.
                OrderInfo order = response.responseData.order;
                if (order != null) {
                    show(order);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only closes the dialog with no message; onDefeat also passes code and
                // msg to CommonUtils.onFailure.
                CommonUtils.dismiss(OrderDetailsActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(OrderDetailsActivity.this);
                CommonUtils.onFailure(OrderDetailsActivity.this, code, msg);
            }
        });
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Java string concatenation would print a null field as the text "null"; this maps null to an
     * empty string first.
     */
    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private void show(OrderInfo order) {
        setText(R.id.m_status_tv, orEmpty(order.orderStatusShow));
        setText(R.id.m_receiver_tv, "收货人：" + orEmpty(order.receiver) + "  " + orEmpty(order.mobile));
        setText(R.id.m_address_tv, "收货地址：" + orEmpty(order.address));
        LinearLayout goodsLl = (LinearLayout) findViewById(R.id.m_goods_ll);
        // Clears earlier rows so that calling show again does not duplicate the goods list.
        goodsLl.removeAllViews();
        if (order.orderdetailsList != null) {
            for (ProductInfo line : order.orderdetailsList) {
                TextView lineTv = new TextView(this);
                lineTv.setPadding(0, Utils.dip2px(this, 6), 0, Utils.dip2px(this, 6));
                // The name comes from the nested productInfo when present, otherwise from the line
                // itself. For example, unitPrice "12.5" and quantity "2" give "Name  ¥12.5 x2".
                lineTv.setText((line.productInfo != null ? line.productInfo.productName : orEmpty(line.productName))
                        + "  ¥" + orEmpty(line.unitPrice) + " x" + orEmpty(line.quantity));
                goodsLl.addView(lineTv);
            }
        }
        // An empty or null fee shows as "运费：¥0" instead of a bare currency sign; the coupon line
        // below works the same way.
        setText(R.id.m_delivery_tv, "运费：¥" + (Utils.isEmpty(order.deliveryFee) ? "0" : order.deliveryFee));
        setText(R.id.m_coupon_tv, "优惠券：-¥" + (Utils.isEmpty(order.couponValue) ? "0" : order.couponValue));
        setText(R.id.m_total_tv, "实付款：¥" + orEmpty(order.totalAmount));
        setText(R.id.m_order_no_tv, "订单编号：" + orEmpty(order.orderId));
        setText(R.id.m_time_tv, "下单时间：" + orEmpty(order.timeCreate));
        // Without an express number the whole line is blank. With one but no carrier it reads "物流：
        // " followed by the number.
        setText(R.id.m_express_tv, Utils.isEmpty(order.expressNo) ? "" : "物流：" + orEmpty(order.expressCorp) + " " + order.expressNo);
    }
}
