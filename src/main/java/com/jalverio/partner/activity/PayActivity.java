package com.jalverio.partner.activity;

import android.os.Bundle;

import com.jalverio.partner.activity.home.BaseActivity;
import com.jalverio.partner.utils.AppPay;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that pay an order. It subscribes the screen to EventBus for the WeChat pay
 * results unless the screen has done so itself.
 */
public abstract class PayActivity extends BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * type is the pay code of the order kind: odd for Alipay, even for WeChat.
     */
    protected void pay(String orderId, String orderName, float money, int type, AppPay.OnPayListener listener) {
        AppPay.pay(this, orderId, orderName, money, type, listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
