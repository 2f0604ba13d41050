/*
 * Runs an order-confirmation screen for goods passed in the intent: it totals them, then fetches
 * the default address, an auto-selected coupon, the delivery fee and per-city sale limits before
 * the order is submitted and handed to payment. Prices move through shared fields: amount (goods
 * subtotal), deliveryAmount and couponValue are recombined by dealDiscount into payAmount whenever
 * one of them changes. Submitting chains three server calls, requestCommit, then requestOrderInfo,
 * then requestCommitOrder, each using ids or amounts from the previous reply, before Pay or a
 * status screen starts. Payment results return through Pay's listener, or as a RefreshEvent on
 * EventBus for WeChat, which is why the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.jalverio.partner.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.PayActivity;
import com.jalverio.partner.activity.mine.ChooseAddressActivity;
import com.jalverio.partner.adapter.OrderGoodsAdapter;
import com.jalverio.partner.dialog.ChoosePayDialog;
import com.jalverio.partner.dialog.InvoiceDialog;
import com.jalverio.partner.dialog.PayGoodsDialog;
import com.jalverio.partner.model.AccountInfo;
import com.jalverio.partner.model.OnChooseListenner;
import com.jalverio.partner.model.OnStatusListenner;
import com.jalverio.partner.model.RefreshEvent;
import com.jalverio.partner.utils.AppPay;
import com.jalverio.partner.utils.CommonUtils;
import com.jalverio.partner.utils.HttpRequestUtil;
import com.jalverio.partner.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.FlagInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends PayActivity for its pay method, which Pay wraps with this screen's result handling.
 */
public class SubmitOrderActivity extends PayActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_sumbit_price_tv)
    TextView mSumbitPriceTv;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.m_store_name_tv)
    TextView mStoreNameTv;
    @BindView(R.id.m_goods_lv)
    ListViewForScrollView mGoodsLv;
    @BindView(R.id.m_discount_num_tv)
    TextView mDiscountNumTv;
    @BindView(R.id.m_discount_price_tv)
    TextView mDiscountPriceTv;
    @BindView(R.id.m_discount_ll)
    LinearLayout mDiscountLl;
    @BindView(R.id.m_delivery_tv)
    TextView mDeliveryTv;
    @BindView(R.id.m_delivery_ll)
    LinearLayout mDeliveryLl;
    @BindView(R.id.m_submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.tvInvoiceInfo)
    TextView tvInvoiceInfo;

    List<AddrInfo> addrList;
    /**
     * Goods from the chooseItems extra; number and priceDiscount on each item are strings parsed
     * in initView, so a non-numeric value throws there.
     */
    List<ProductInfo> items;
    OrderGoodsAdapter goodsAdapter;
    String receiver;
    String mobile;
    String address;
    String provinceId;
    /**
     * Comma-joined entries of productId-productSubId-priceDiscount-number-1, sent with the fee and
     * commit requests.
     */
    String productIdStr;
    String totalAmount;
    String shareUserId;
    String couponId;//券id
    String counponValue;//券面值
    String counponAmount;//券使用金额限制
    String cityId;//市id
    String areaId;//区id
    /**
     * Kept as a string because requestCommit sends it as-is as TotalAmount; it becomes "0" when
     * discounts reach or pass the total.
     */
    String payAmount;//实际付款金额
    String deliveryFee;//邮费
    String message;//备注
    String payType;//付款类型 1支付宝、2微信
    /**
     * Comma-joined category-product-lineTotal entries built in initView; sent as cId to the coupon
     * lookup and passed to ChooseTicketActivity.
     */
    String categoryId;//用于优惠券的获取
    String orderVoId;//订单id
    String orderVoName;//订单名
    /**
     * Coupon value reported by the first commit reply and forwarded by requestCommitOrder.
     */
    String useCouponValue;
    String sourceType;//来源

    /**
     * Read from the launching intent and forwarded unchanged with the order.
     */
    boolean shoppingFlag;

    /**
     * Goods subtotal, the sum of number times priceDiscount; delivery and coupon stay in separate
     * fields so dealDiscount can recombine them after any change.
     */
    float amount = 0f;
    float deliveryAmount = 0f;//邮费
    float couponValue = 0f;//优惠卷面值
    /**
     * Amount of the compound order from requestCommitOrder; later read by onRefreshEvent, which
     * has no other source for it.
     */
    float tmoney;
    /**
     * Total item count across all lines, shown on screen and sent as ItemsCount and itemsCount.
     */
    int number = 0;

    private boolean isFinish;
    private String payTotalMoney;
    /**
     * When empty, no tracking call is made and status screens get no startId; onCreate may replace
     * the default with null, which TextUtils.isEmpty also treats as empty.
     */
    private String startId = "";//启动标识
    private String productIdList = "";
    /**
     * Gates whether a coupon lowers the price: while false, a coupon is still selected and its
     * value shown, but couponValue stays 0 and payAmount is not reduced. It is only read in this
     * class.
     */
    private static boolean CouponValueEnable = false; //是否使用金额券

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        // Views must be bound before initView, which writes to them straight away.
        ButterKnife.bind(this);
        // Registration lets onRefreshEvent receive WeChat payment results; onDestroy removes it.
        EventBus.getDefault().register(this);
        // initView iterates this list directly, so the launching intent must carry chooseItems.
        items = (List<ProductInfo>) getIntent().getSerializableExtra("chooseItems");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount = getIntent().getStringExtra("counponAmount");
        startId = getIntent().getStringExtra("startId");
        sourceType = getIntent().getStringExtra("sourceType");
        // A missing or empty sourceType defaults to "2", the value sent with the order.
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "2";
        }
        shareUserId = getIntent().getStringExtra("shareUserId");
        shoppingFlag = getIntent().getBooleanExtra("shoppingFlag", false);
        initView();
    }

    private void initView() {
        mTitleTv.setText("确认订单");
        goodsAdapter = new OrderGoodsAdapter(this);
        goodsAdapter.setItems(items);
        mGoodsLv.setAdapter(goodsAdapter);
        // Example: items (id 5, sub 7, price "9.5", number "2") and (id 8, sub 1, price "3",
        // number "1") give amount 22.0, number 3, productIdStr "5-7-9.5-2-1,8-1-3-1-1" and
        // productIdList "5,8" once its trailing comma is removed.
        for (int i = 0; i < items.size(); i++) {
            amount = amount + (Integer.parseInt(items.get(i).number) * Float.parseFloat(items.get(i).priceDiscount));
            number = number + Integer.parseInt(items.get(i).number);
            // The first item starts the string; each later item is appended after a comma.
            if (Utils.isEmpty(productIdStr)) {
                productIdStr = items.get(i).productId + "-" + items.get(i).productSubId + "-" + items.get(i).priceDiscount + "-" + items.get(i).number + "-1";
            } else {
                productIdStr = productIdStr + "," + items.get(i).productId + "-" + items.get(i).productSubId + "-" + items.get(i).priceDiscount + "-" + items.get(i).number + "-1";
            }
            productIdList = productIdList + items.get(i).productId + ",";

            if (Utils.isEmpty(categoryId)) {
                categoryId = items.get(i).categoryId + "-" + items.get(i).productId + "-" + Integer.parseInt(items.get(i).number) * Float.parseFloat(items.get(i).priceDiscount);
            } else {
                categoryId = categoryId + "," + items.get(i).categoryId + "-" + items.get(i).productId + "-" + Integer.parseInt(items.get(i).number) * Float.parseFloat(items.get(i).priceDiscount);
            }

        }
        // Removes the trailing comma left by the loop; an empty list leaves the string empty.
        if (!TextUtils.isEmpty(productIdList)) {
            productIdList = productIdList.substring(0, productIdList.length() - 1);
        }
        // Starts as the subtotal; requestDeliveryFee later replaces it with subtotal plus fee.
        totalAmount = amount + "";
        mNumberTv.setText("共" + number + "件商品");
        mTotalPriceTv.setText(Utils.setFormat("#.##", totalAmount));
        payAmount = totalAmount;
        if (CouponValueEnable) {
            // A coupon from the intent applies only when the subtotal exceeds its minimum spend
            // counponAmount: amount 100, counponAmount "50", counponValue "20" gives payAmount
            // "80.0".
            if (!Utils.isEmpty(couponId) && amount > Float.parseFloat(counponAmount)) {
                couponValue = Float.parseFloat(counponValue);
                payAmount = amount - couponValue + "";
                mDiscountPriceTv.setText("-  ¥" + couponValue);
                // A coupon worth at least the subtotal clamps the price to "0" and disables
                // switchButton.
                if (Float.parseFloat(payAmount) <= 0.0f) {
                    payAmount = "0";
                    switchButton.setEnabled(false);
                } else {
                    switchButton.setEnabled(true);
                }
            }
        } else {
            couponValue = 0;
        }
        mSumbitPriceTv.setText("¥" + Utils.setFormat("#.##", payAmount));

        // Both requests run in the background; their replies fill the address, coupon and fee
        // fields later and recompute payAmount through dealDiscount.
        requestAddr();
        requestCoupon();
    }

    //处理优惠券
    private void dealDiscount(float amount, float couponValue, float deliveryAmount) {
        // The parameters shadow the fields of the same names; every caller passes those fields.
        // Example: 100 + 10 - 20 gives "90.0", while 10 + 0 - 15 gives -5, which is clamped to "0"
        // and disables switchButton.
        payAmount = amount + deliveryAmount - couponValue + "";
        if (Float.parseFloat(payAmount) <= 0.0f) {
            payAmount = "0";
            switchButton.setEnabled(false);
        } else {
            switchButton.setEnabled(true);
        }
        mSumbitPriceTv.setText("¥ " + Utils.setFormat("#.##", payAmount));
    }


    @OnClick({R.id.m_back_iv, R.id.m_submit_tv, R.id.m_discount_ll, R.id.m_addr_ll})
    public void onViewClicked(View view) {
        // One intent serves both screen-launch cases; back and submit leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_submit_tv:
                // address is set only by requestAddr or the address picker's result, so submit is
                // refused until one of them has run.
                if (Utils.isEmpty(address)) {
                    ToastUtil.show(SubmitOrderActivity.this, "请先选择收货地址!");
                } else {
                    message = mMessageEt.getText().toString();
                    // With switchButton checked the order is committed as "pay" without asking for
                    // a payment method; requestCommitOrder then opens PaidActivity instead of
                    // paying.
                    if (switchButton.isChecked()) {
                        requestCommit("pay");
                    } else {
                        // A zero total skips the payment chooser: once the user confirms in the
                        // dialog, the order is committed as "noPay".
                        if (Float.parseFloat(payAmount) == 0f) {
                            PayGoodsDialog goodsDialog = new PayGoodsDialog(SubmitOrderActivity.this);

                            goodsDialog.setCouponValue("" + couponValue);
                            goodsDialog.setOnStatusListenner(new OnStatusListenner() {
                                @Override
                                public void status(String status, int position) {
                                    requestCommit("noPay");
                                }
                            });
                            goodsDialog.show();

                        } else {
                            final ChoosePayDialog choosePayDialog = new ChoosePayDialog(this);
                            choosePayDialog.setStatus("pay");
                            choosePayDialog.setPayMoney(Utils.setFormat("#.##", payAmount));
                            choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                                @Override
                                public void chooseTime(String status) {
                                    // payType becomes the chosen method and must be set before
                                    // requestCommit, since both order calls send it and
                                    // requestCommitOrder branches on "1" or "2".
                                    payType = status;
                                    requestCommit("pay");
                                }

                                @Override
                                public void chooseAddress(boolean isCity, String provice, String city) {

                                }
                            });
                            choosePayDialog.show();
                        }
                    }
                }

                break;
            case R.id.m_discount_ll:
                intent.setClass(this, ChooseTicketActivity.class);
                // The current couponId is passed so the picker can show which coupon is in use.
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("couponId", couponId);
                // Request code 2000; onActivityResult treats every OK result not coded 1000 as the
                // coupon reply.
                startActivityForResult(intent, 2000);
                break;
            case R.id.m_addr_ll:
                intent.setClass(this, ChooseAddressActivity.class);
                // Request code 1000 marks the address reply in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
        }
    }

    /**
     * Wraps PayActivity.pay; type comes from requestCommitOrder, 7 for payType "1" and 8 for "2",
     * and the listener opens PayStatusActivity with the outcome either way.
     */
    private void Pay(final String order_id, String orderName, final float tmoney, int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean success) {
                Intent intent = new Intent(SubmitOrderActivity.this, PayStatusActivity.class);
                if (success) {
                    ToastUtil.show(SubmitOrderActivity.this, "支付成功!");
                    intent.putExtra("status", "success");
                } else {
                    // A failed payment drops the coupon and recomputes payAmount, so a retry from
                    // this screen starts without it.
                    couponId = "";
                    couponValue = 0f;

                    mDiscountPriceTv.setText("");
                    dealDiscount(amount, couponValue, deliveryAmount);
                    intent.putExtra("status", "failed");
                }
                intent.putExtra("payType", "alipay");
                intent.putExtra("totalprice", "" + tmoney);
                intent.putExtra("orderId", order_id);
                intent.putExtra("orderVoName", orderVoName);
                intent.putExtra("orderType", "10");
                intent.putExtra("isFinish", isFinish);
                if(!TextUtils.isEmpty(startId)){
                    intent.putExtra("startId", startId);
                }
                startActivity(intent);
                // isFinish comes from the launching intent; when false this screen stays beneath
                // the status screen.
                if (isFinish) {
                    finish();
                }
            }
        });
    }

    /**
     * Handles WeChat results posted on EventBus; orderVoId, orderVoName and tmoney were set by
     * requestCommitOrder before payment began. Other event types are ignored.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        Intent intent = new Intent(this, PayStatusActivity.class);
        if (event.getType().equals("wxpaysuccess")) {
            ToastUtil.show(this, "支付成功!");
            intent.putExtra("status", "success");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", "" + tmoney);
            intent.putExtra("orderId", orderVoId);
            intent.putExtra("orderVoName", orderVoName);
            intent.putExtra("orderType", "10");
            intent.putExtra("isFinish", isFinish);
            if(!TextUtils.isEmpty(startId)){
                intent.putExtra("startId", startId);
            }
            startActivity(intent);
            if (isFinish) {
                finish();
            }
        } else if (event.getType().equals("wxpayfail")) {
            // As in Pay, failure clears the coupon and reprices; unlike success, this branch never
            // finishes the activity.
            couponId = "";
            couponValue = 0f;
            mDiscountPriceTv.setText("");
            dealDiscount(amount, couponValue, deliveryAmount);
            intent.putExtra("status", "failed");
            intent.putExtra("payType", "wechat");
            intent.putExtra("totalprice", "" + tmoney);
            intent.putExtra("orderId", orderVoId);
            intent.putExtra("orderVoName", orderVoName);
            intent.putExtra("orderType", "10");
            intent.putExtra("isFinish", isFinish);
            if(!TextUtils.isEmpty(startId)){
                intent.putExtra("startId", startId);
            }
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                AddrInfo addrInfo = (AddrInfo) data.getSerializableExtra("result");
                mEmptyTv.setVisibility(View.GONE);
                mAddrTv.setVisibility(View.VISIBLE);
                mUserinfoTv.setVisibility(View.VISIBLE);
                receiver = addrInfo.receiver;
                mobile = addrInfo.mobile;
                address = addrInfo.proName + addrInfo.cityName + addrInfo.areaName + addrInfo.address;
                provinceId = addrInfo.provinceId;
                cityId = addrInfo.cityId;
                areaId = addrInfo.areaId;
                mAddrTv.setText(address);
                mUserinfoTv.setText(receiver + "      " + mobile);
                // A new address rechecks sale limits and refetches the delivery fee for its
                // province.
                valiData();
                requestDeliveryFee(addrInfo.provinceId);
            } else {
                Log.e("##############","!!!!!!!!!!!!");
                // status "success" carries the chosen CouponInfo; any other status clears the
                // coupon and restores the undiscounted price.
                if (data.getStringExtra("status").equals("success")) {
                    CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("result");
                    couponId = couponInfo.couponId;
                    if(CouponValueEnable){
                        couponValue = Float.parseFloat(couponInfo.counponValue);
                    }else{
                        couponValue = 0f;
                    }

                    // The raw face value is shown even when CouponValueEnable keeps couponValue at
                    // 0.
                    mDiscountPriceTv.setText("-  ¥" + couponInfo.counponValue);
                    dealDiscount(amount, couponValue, deliveryAmount);

                } else {
                    couponId = "";
                    couponValue = 0f;
                    mDiscountPriceTv.setText("");
                    dealDiscount(amount, couponValue, deliveryAmount);
                }
            }
        }
    }

    /**
     * Last coupon returned by requestCoupon; read only inside that request's callback.
     */
    CouponInfo coupon;

    // 使用的优惠券开始
    private void requestCoupon() {
        // Asks the server for a coupon matching the categoryId string and applies it without user
        // input; a null coupon leaves couponId empty and prices untouched.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("cId", categoryId);

        HttpRequestUtil.httpRequest(1, Api.orderCoupon, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                coupon = response.responseData.coupon;
                if (coupon == null) {
                    couponId = "";
                } else {
                    couponId = coupon.couponId;
                }

                if (!Utils.isEmpty(couponId)) {
                    if(CouponValueEnable){
                        couponValue = Float.parseFloat(coupon.counponValue);
                    }else{
                        couponValue = 0f;
                    }

                    mDiscountPriceTv.setText("-  ¥" + coupon.counponValue);
                    dealDiscount(amount, couponValue, deliveryAmount);

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
    // 使用的优惠券结束

    private void requestAddr() {
        // Fetches saved addresses and selects any flagged beDefault "1". Each flagged address
        // triggers its own sale check and fee request, and the last one's fields remain; with none
        // flagged the empty hint stays and address stays unset.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("isAuth", "1");
        HttpRequestUtil.httpRequest(1, Api.storeAddr, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                addrList = response.responseData.deliveryAddressList;
                for (int i = 0; i < addrList.size(); i++) {
                    if (addrList.get(i).beDefault.equals("1")) {
                        mEmptyTv.setVisibility(View.GONE);
                        mAddrTv.setVisibility(View.VISIBLE);
                        mUserinfoTv.setVisibility(View.VISIBLE);
                        receiver = addrList.get(i).receiver;
                        mobile = addrList.get(i).mobile;
                        address = addrList.get(i).proName + addrList.get(i).cityName + addrList.get(i).areaName + addrList.get(i).address;
                        provinceId = addrList.get(i).provinceId;
                        cityId = addrList.get(i).cityId;
                        areaId = addrList.get(i).areaId;
                        mAddrTv.setText(address);
                        mUserinfoTv.setText(addrList.get(i).receiver + "      " + addrList.get(i).mobile);
                        valiData();
                        requestDeliveryFee(addrList.get(i).provinceId);
                    }
                    //不存在默认地址，不弹出选择地址框

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void requestDeliveryFee(String provinceId) {
        // Called after every address selection, so the fee tracks the chosen province, city and
        // area.
        RequestParams params = new RequestParams();

        // The fee is requested on the goods subtotal; totalAmount is replaced by subtotal plus
        // fee on each success below.
        params.addFormDataPart("totalAmount", amount + "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId", provinceId);
        // areaGather joins the province, city and area ids with commas.
        params.addFormDataPart("areaGather", provinceId + "," + cityId + "," + areaId);
        params.addFormDataPart("productIdStr", productIdStr);
        HttpRequestUtil.httpRequest(1, Api.deliveryFee, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // The fee string is kept for the commit request, the parsed float feeds
                // dealDiscount: amount 22 with fee "8" shows a total of 30 and a payable 30 minus
                // couponValue.
                deliveryFee = response.responseData.deliveryFee;
                mDeliveryTv.setText("¥ " + Utils.setFormat("#.##", deliveryFee));
                deliveryAmount = Float.parseFloat(deliveryFee);
                totalAmount = amount + deliveryAmount + "";
                mTotalPriceTv.setText(Utils.setFormat("#.##", totalAmount));
                dealDiscount(amount, couponValue, deliveryAmount);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
            }
        });
    }

    /**
     * First submit call: sends buyer, goods, address, fees, coupon and invoice data, and on
     * success passes the returned orderVoId to requestOrderInfo.
     */
    private void requestCommit(final String type) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("StoreId", "1");
        params.addFormDataPart("Mobile", mobile);
        params.addFormDataPart("ItemsCount", number);
        // TotalAmount is the payable amount after delivery and coupon, not the goods subtotal.
        params.addFormDataPart("TotalAmount", payAmount);
        params.addFormDataPart("productIdStr", productIdStr);
        params.addFormDataPart("Address", address);
        params.addFormDataPart("Receiver", receiver);
        params.addFormDataPart("shoppingFlag", shoppingFlag);
        params.addFormDataPart("DeliveryFee", deliveryFee);
        params.addFormDataPart("ProvinceId", provinceId);
        params.addFormDataPart("CityId", cityId);
        params.addFormDataPart("AreaId", areaId);
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("couponId", couponId);
        // The note typed into mMessageEt is sent only when non-empty.
        if (!Utils.isEmpty(message)) {
            params.addFormDataPart("CustomerMessage", message);
        }
        // payMode "1" marks the zero-total confirm path; every other submit sends "0".
        if (type.equals("noPay")) {
            params.addFormDataPart("payMode", "1");//支付模式
        } else {
            params.addFormDataPart("payMode", "0");//支付模式
        }

        params.addFormDataPart("sourceType", sourceType);
        if (!TextUtils.isEmpty(shareUserId)) {
            params.addFormDataPart("shareUserId", shareUserId);
        }
        // A non-null invoiceInfo means the user asked for an invoice; addParas adds its own
        // fields.
        if (invoiceInfo != null) {
            invoiceInfo.addParas(params);
            params.addFormDataPart("openInvoice", true);
        } else {
            params.addFormDataPart("openInvoice", false);
        }
        HttpRequestUtil.httpRequest(1, Api.commitOrder, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo = response.responseData.order;
                // Tracking is sent only for launches that carried a startId; an empty nickname
                // falls back to a fixed label.
                if(!TextUtils.isEmpty(startId)){
                    if(TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().nickName)){
                        startKitTrack("用户 已经下单", 12);
                    }else {
                        startKitTrack(AccountInfo.getInstance().loadAccount().nickName + " 已经下单", 12);
                    }
                }

                // Saved for requestCommitOrder, which sends it as couponValue.
                useCouponValue = orderInfo.couponValue;
                requestOrderInfo(orderInfo.orderVoId,type);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
            }
        });
    }

    /**
     * Second submit call: fetches the order by id and stores its totalAmount in payTotalMoney,
     * which requestCommitOrder sends, so this reply must arrive before that call starts.
     */
    private void requestOrderInfo(final String orderId,final String type) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderId", orderId);

        HttpRequestUtil.httpRequest(1, Api.getOrderInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo = response.responseData.order;
                payTotalMoney = orderInfo.totalAmount;
                requestCommitOrder(orderInfo.orderId, orderInfo.productId, type);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
            }
        });
    }

    /**
     * Third submit call; its reply supplies the compound order id, name and amount that Pay and
     * onRefreshEvent later use.
     */
    private void requestCommitOrder(final String orderId, String productId, final String type) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("orderId", orderId);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("payType", payType);
        params.addFormDataPart("itemsCount", number);
        params.addFormDataPart("totalAmount", payTotalMoney);
        params.addFormDataPart("couponId", couponId);
        params.addFormDataPart("couponValue", useCouponValue);//用优惠券金额
        if (type.equals("noPay")) {
            params.addFormDataPart("payMode", "1");//支付模式
        } else {
            params.addFormDataPart("payMode", "0");//支付模式
        }
        if (invoiceInfo != null) {
            invoiceInfo.addParas(params);
        }
        HttpRequestUtil.httpRequest(1, Api.commitOrder2, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo = response.responseData.order;
                orderVoId = orderInfo.orderVoId;
                orderVoName = orderInfo.orderVoName;
                // orderVoAmount is formatted with the pattern #.## and parsed back to a float.
                tmoney = Utils.toFloat(Utils.setFormat("#.##", orderInfo.orderVoAmount));
                // switchButton is read again here, so its state at reply time decides between
                // PaidActivity and payment.
                if (switchButton.isChecked()) {
                    Intent intent = new Intent();
                    intent.setClass(SubmitOrderActivity.this, PaidActivity.class);
                    intent.putExtra("compoundOrderId", orderInfo.orderVoId);
                    startActivity(intent);
                    finish();
                } else {
                    if (type.equals("pay")) {
                        // A payType other than "1" or "2" starts no payment and opens no screen.
                        if (payType.equals("1")) {
                            //支付宝
                            Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 7);
                        } else if (payType.equals("2")) {
                            //微信
                            Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 8);
                        }

                    } else {
                        // Zero-total orders skip payment and go straight to a success screen; this
                        // activity is not finished here.
                        Intent intent = new Intent();
                        intent.setClass(SubmitOrderActivity.this, PayStatusActivity.class);
                        intent.putExtra("payType", "nopay");
                        intent.putExtra("status", "success");
                        intent.putExtra("totalprice", "" + tmoney);
                        intent.putExtra("orderType", "10");
                        intent.putExtra("orderId", orderVoId);
                        intent.putExtra("isFinish", isFinish);
                        startActivity(intent);
                    }
                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SubmitOrderActivity.this, code, msg);
            }
        });
    }

    /**
     * Posts a tracking record tied to startId; every reply, success or failure, is ignored.
     */
    private void startKitTrack(String startAct, int startStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Maps productId to the restriction flag from valiData; handed to the adapter to mark rows.
     */
    private HashMap<String, Boolean> saleMap = new HashMap<>();

    /**
     * Checks whether any of the goods cannot be sold at the selected province and city. saleFlag
     * true disables submit and changes its colour; the per-product flags then refresh the list.
     */
    private void valiData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("productIdStr", productIdList);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        HttpRequestUtil.httpRequest(1, Api.noSale, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                //某些商品在 当前城市 限制售卖标志 true 限制 false 不限制

                if (response.responseData.saleFlag) {
                    //限制
                    mSubmitTv.setEnabled(false);
                    mSubmitTv.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                } else {
                    //不限制
                    mSubmitTv.setEnabled(true);
                    mSubmitTv.setBackgroundColor(getResources().getColor(R.color.red));
                }

                // Cleared first so flags from a previous address do not carry over to the new one.
                saleMap.clear();
                List<FlagInfo> list = response.responseData.flagList;
                for (FlagInfo flagInfo : list) {
                    saleMap.put(flagInfo.productId, flagInfo.flag);
                }
                goodsAdapter.setFlagMap(saleMap);
                goodsAdapter.notifyDataSetChanged();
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
     * Read into message only when submit is pressed.
     */
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.m_number_tv)
    TextView mNumberTv;
    @BindView(R.id.m_total_price_tv)
    TextView mTotalPriceTv;
    /**
     * Opens the invoice dialog under the title, prefilled with the current invoice or, when none
     * exists, a new one built from the account's name and mobile. The dialog's result either
     * clears invoiceInfo and shows the no-invoice label, or stores the returned info for the
     * commit calls.
     */
    @OnClick(R.id.tvInvoiceInfo)
    public void onViewClicked() {
        // A local copy, so the fallback never sets the field; the field changes only when the
        // dialog reports back.
        InvoiceDialog.InvoiceInfo invoiceInfo = this.invoiceInfo;

        if (invoiceInfo==null){
            invoiceInfo = new InvoiceDialog.InvoiceInfo(AccountInfo.getInstance().loadAccount().name, AccountInfo.getInstance().loadAccount().mobile);
        }

        new InvoiceDialog(this, new InvoiceDialog.InvoiceListener() {
            @Override
            public void onFinish(boolean using, InvoiceDialog.InvoiceInfo info) {
                // Declining sets the field to null, which makes requestCommit send openInvoice
                // false.
                if (!using) {
                    tvInvoiceInfo.setText("无需发票");
                    SubmitOrderActivity.this.invoiceInfo = null;
                } else {
                    tvInvoiceInfo.setText(info.getInfo());
                    SubmitOrderActivity.this.invoiceInfo = info;
                }

            }
        },invoiceInfo).showAsDropDown(mTitleTv);
    }
    //发票信息
    InvoiceDialog.InvoiceInfo invoiceInfo;
}
