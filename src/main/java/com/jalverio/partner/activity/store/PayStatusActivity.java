/*
 * Shows the outcome of a payment using intent extras: an icon, status text, amount, method label,
 * order id and a return button labelled by order type. status drives everything: it chooses the
 * initial layout, decides whether the detail button opens the order or retries payment, and
 * decides whether back or return sets result code 200. A retry goes through ChoosePayDialog and
 * the inherited pay, and its callback redraws the views and rewrites status. Outcomes can also
 * arrive as RefreshEvent posts. Each outcome sends a tracking record when startId is non-empty.
 */
package com.jalverio.partner.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.PayActivity;
import com.jalverio.partner.activity.home.MainActivity;
import com.jalverio.partner.dialog.ChoosePayDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.Global;
import com.jalverio.partner.model.OnChooseListenner;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.AppPay;
import com.jalverio.partner.utils.BarTextColorUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayStatusActivity extends PayActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_type_tv)
    TextView mTypeTv;
    @BindView(R.id.m_order_id_tv)
    TextView mOrderIdTv;
    @BindView(R.id.m_goback_tv)
    TextView mGobackTv;
    @BindView(R.id.m_detail_tv)
    TextView mDetailTv;

    /**
     * Filled from extras in onCreate and onNewIntent. status is later rewritten by the payment
     * callbacks. The "" initializer on orderType is overwritten by getStringExtra.
     */
    String status, totalprice, orderId, orderVoName, orderType = "", payType;
    /**
     * Decides what the return button does for order types other than 30, 31, 40 and 41: finish
     * when true, otherwise open MainActivity.
     */
    private boolean isFinish;
    /**
     * An empty value turns off every startKitTrack call, because each outcome branch checks it
     * first.
     */
    private String startId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_status);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must follow setContentView so the ids resolve, and must precede initView, which writes
        // to the bound views.
        ButterKnife.bind(this);
        payType = getIntent().getStringExtra("payType");
        status = getIntent().getStringExtra("status");
        totalprice = getIntent().getStringExtra("totalprice");
        orderId = getIntent().getStringExtra("orderId");
        orderVoName = getIntent().getStringExtra("orderVoName");
        orderType = getIntent().getStringExtra("orderType");
        // Passing the field as the default gives false when the extra is absent.
        isFinish = getIntent().getBooleanExtra("isFinish", isFinish);
        startId = getIntent().getStringExtra("startId");
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        Log.e("+++++++++++++", "totalprice==" + totalprice);
        // Only the exact string "success" picks the success layout. Any other value, for example
        // "failed", shows the failure layout with the retry label on the detail button.
        if (status.equals("success")) {
            mPicIv.setImageResource(R.mipmap.icon_pay_success);
            mStatusTv.setText("支付成功");
            mTitleTv.setText("支付成功");
            mDetailTv.setText("查看订单");
            mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            // The tracking text uses the account nickname or a generic user prefix. Code 4 is sent
            // for success and 5 for failure, the same pair used in the later handlers.
            if(!TextUtils.isEmpty(startId)) {
                if(TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付成功", 4);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
                }
            }
        } else {
            mTitleTv.setText("支付失败");
            mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
            mStatusTv.setText("支付失败,请重新支付");
            mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
            mDetailTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mDetailTv.setText("重新支付");
            if(!TextUtils.isEmpty(startId)) {
                if(TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付失败", 5);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
                }
            }
        }
        mPriceTv.setText(totalprice + "元");
        // "nopay" gets the coupon label and "alipay" its own label. Every other value falls to the
        // third label.
        if (payType.equals("nopay")) {
            mTypeTv.setText("优惠券");
        } else if (payType.equals("alipay")) {
            mTypeTv.setText("支付宝");
        } else {
            mTypeTv.setText("微信");
        }
        mOrderIdTv.setText(orderId);
        // "30" or "31" gives the back-to-class label, and "40" or "41" the back-to-Q&A label.
        // Anything else, such as "10", gives back-to-home.
        if (orderType.equals("30") || orderType.equals("31")) {
            mGobackTv.setText("返回课堂");
        } else if (orderType.equals("40") || orderType.equals("41")) {
            mGobackTv.setText("返回问答");
        } else {
            mGobackTv.setText("返回首页");
        }
    }

    @OnClick({R.id.m_goback_tv, R.id.m_detail_tv, R.id.m_back_iv})
    public void onViewClicked(View view) {
        // A single Intent, reused by whichever branch starts another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Result 200 is reported only for a successful payment. A failure finishes with no
                // explicit result.
                if (status.equals("success")) {
                    setResult(200);
                }
                finish();
                break;

            case R.id.m_goback_tv:
                // The same four order types that get a non-home label simply finish here. Other
                // types finish only when isFinish is set, and otherwise launch MainActivity.
                if (orderType.equals("30") || orderType.equals("31") || orderType.equals("40") || orderType.equals("41")) {
                    if (status.equals("success")) {
                        setResult(200);
                    }
                    finish();
                } else {
                    if (isFinish) {
                        finish();
                    } else {
                        intent.setClass(this, MainActivity.class);
                        // This static tag is set before MainActivity starts.
                        Global.Tag = "Web";
                        startActivity(intent);
                    }
                }
                break;

            case R.id.m_detail_tv:
                // The same button views the order after success and retries payment after failure.
                if (status.equals("success")) {
                    intent.setClass(this, OrderDetailsActivity.class);
                    // OrderDetailsActivity receives the order id under the key compoundOrderId,
                    // together with orderType.
                    intent.putExtra("compoundOrderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivity(intent);
                } else {
                    ChoosePayDialog choosePayDialog = new ChoosePayDialog(this);
                    choosePayDialog.setStatus("pay");
                    choosePayDialog.setPayMoney(totalprice);
                    choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseTime(String status) {
                            int type = 0;
                            if (orderType.equals("10") || orderType.equals("12") || orderType.equals("51")) {
                                if (status.equals("1")) {
                                    type = 7;
                                } else {
                                    type = 8;
                                }
                            } else if (orderType.equals("30") || orderType.equals("31")) {
                                if (status.equals("1")) {
                                    type = 3;
                                } else {
                                    type = 4;
                                }
                            } else if (orderType.equals("40")) {
                                if (status.equals("1")) {
                                    type = 1;
                                } else {
                                    type = 2;
                                }
                            } else if (orderType.equals("41")) {
                                if (status.equals("1")) {
                                    type = 5;
                                } else {
                                    type = 6;
                                }
                            }
                            // totalprice must parse as a float, for example "19.90" becomes 19.9f.
                            // Otherwise parseFloat throws before pay is reached.
                            Pay(orderId, orderVoName, Float.parseFloat(totalprice), type);
                        }

                        @Override
                        public void chooseAddress(boolean isCity, String provice, String city) {

                        }
                    });
                    choosePayDialog.show();
                }
                break;
        }
    }

    /**
     * Wraps the inherited pay. Its callback redraws the same views initView sets and updates
     * status, so later clicks and back presses act on the new outcome.
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    ToastUtil.show(PayStatusActivity.this, "支付成功!");
                    mPicIv.setImageResource(R.mipmap.icon_pay_success);
                    mStatusTv.setText("支付成功");
                    // Updating status here is what lets the detail button switch to viewing the
                    // order and lets back and return report 200.
                    status="success";
                    mDetailTv.setText("查看订单");
                    mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
                    mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.title_color));
                    // Tells other subscribers the payment succeeded, using the type paySuccess.
                    EventBus.getDefault().post(new RefreshEvent("paySuccess"));
                    if(!TextUtils.isEmpty(startId)) {
                        if(TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                            startKitTrack("用户 支付成功", 4);
                        } else {
                            startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
                        }
                    }
                } else {
                    ToastUtil.show(PayStatusActivity.this, "支付失败!");
                    mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
                    mStatusTv.setText("支付失败,请重新支付");
                    mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
                    mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.white));
                    mDetailTv.setText("重新支付");
                    status="failed";
                    mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
                    if(!TextUtils.isEmpty(startId)) {
                        if(TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                            startKitTrack("用户 支付失败", 5);
                        } else {
                            startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
                        }
                    }
                }
                // Runs after either outcome: the method label is set to the alipay label and the
                // price is rewritten.
                mTypeTv.setText("支付宝");
                mPriceTv.setText(totalprice + "元");
            }
        });
    }


    /**
     * Handles only the types wxpaysuccess and wxpayfail. Any other type skips both branches and
     * only rewrites the method and price labels at the end.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (event.getType().equals("wxpaysuccess")) {//支付成功
            ToastUtil.show(this, "支付成功!");
            mPicIv.setImageResource(R.mipmap.icon_pay_success);
            mStatusTv.setText("支付成功");
            mDetailTv.setText("查看订单");
            mDetailTv.setBackgroundResource(R.drawable.round_gray_white);
            mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.title_color));
            if(!TextUtils.isEmpty(startId)) {
                if(TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付成功", 4);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付成功", 4);
                }
            }
            // status changes only in the success branch. The failure branch redraws the views but
            // leaves status as it was.
            status="success";
        } else if (event.getType().equals("wxpayfail")) { //支付失败
            ToastUtil.show(this, "支付失败!");
            mPicIv.setImageResource(R.mipmap.icon_pay_fail_yellow);
            mStatusTv.setText("支付失败,请重新支付");
            mDetailTv.setBackgroundResource(R.drawable.deep_red_to_light);
            mDetailTv.setTextColor(ContextCompat.getColor(PayStatusActivity.this, R.color.white));
            mDetailTv.setText("重新支付");
            if(!TextUtils.isEmpty(startId)) {
                if(TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)) {
                    startKitTrack("用户 支付失败", 5);
                } else {
                    startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 支付失败", 5);
                }
            }
        }
        mTypeTv.setText("微信");
        mPriceTv.setText(totalprice + "元");
    }

    /**
     * 数据统计
     */
    private void startKitTrack(String startAct, int startStatus) {
        // Sends four form fields: startId, the stored account's userId, the action text and the
        // numeric status.
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
        // All three callbacks are empty, so neither the reply nor any error affects the screen.
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }


    /**
     * Result code 200 is set only when the payment succeeded, before super.onBackPressed()
     * finishes the screen and hands the result to the caller.
     */
    @Override
    public void onBackPressed() {
        if (status.equals("success")) {
            setResult(200);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The same extras are read as in onCreate, except isFinish and startId, which keep their
        // earlier values. initView then redraws every label from the new values.
        super.onNewIntent(intent);
        payType = intent.getStringExtra("payType");
        status = intent.getStringExtra("status");
        totalprice = intent.getStringExtra("totalprice");
        orderId = intent.getStringExtra("orderId");
        orderVoName = intent.getStringExtra("orderVoName");
        orderType = intent.getStringExtra("orderType");
        initView();
    }

}
