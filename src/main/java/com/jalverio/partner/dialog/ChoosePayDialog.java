/*
 * Bottom sheet that shows an amount and lets the user pick a payment method, then reports the
 * choice through the listener's chooseTime. The close icon only dismisses. The pay button
 * dismisses first and then hands the listener "2" when the WeChat radio is checked, or "1"
 * otherwise. setStatus and setPayMoney only change the labels shown.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.model.OnChooseListenner;

/**
 * Bottom sheet that only chooses how to pay: it reports "1" for Alipay or "2" for WeChat through
 * chooseTime; the paying itself is the caller's.
 */
public class ChoosePayDialog extends Dialog {
    private final TextView mMoneyTv, mPayTv;
    private final RadioGroup mPayRg;
    private OnChooseListenner onChooseListenner;

    public ChoosePayDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_choose_pay);
        // Gravity and a full-width, wrap-height layout are set on the window after setContentView,
        // so the sheet spans the screen width and sits at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMoneyTv = (TextView) findViewById(R.id.m_money_tv);
        mPayTv = (TextView) findViewById(R.id.m_pay_tv);
        mPayRg = (RadioGroup) findViewById(R.id.m_pay_rg);
        findViewById(R.id.m_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onChooseListenner != null) {
                    // Any checked id other than the WeChat button gives "1", including -1 when
                    // nothing is checked. So Alipay is also the fallback.
                    onChooseListenner.chooseTime(mPayRg.getCheckedRadioButtonId() == R.id.m_wechat_rb ? "2" : "1");
                }
            }
        });
    }

    /**
     * "pay" labels the button 确认支付; anything else 确定.
     */
    public void setStatus(String status) {
        mPayTv.setText("pay".equals(status) ? "确认支付" : "确定");
    }

    public void setPayMoney(String money) {
        mMoneyTv.setText("¥" + money);
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }
}
