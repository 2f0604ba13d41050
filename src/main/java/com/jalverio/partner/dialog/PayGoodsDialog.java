/*
 * Payment confirmation dialog that shows a coupon deduction, a pay action and a cancel icon. The
 * coupon must be set with setCouponValue before the dialog is first shown, because onCreate binds
 * the views and fills the coupon line only once. Paying reports status "onclick" with 0 to the
 * OnStatusListenner and then closes the dialog; cancelling just closes it.
 */
package com.jalverio.partner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.partner.R;
import com.jalverio.partner.model.OnStatusListenner;
import com.personal.baseutils.utils.Utils;

public class PayGoodsDialog extends Dialog {
    @BindView(R.id.m_point_tv)
    TextView mPointTv;
    @BindView(R.id.m_point_amount_tv)
    TextView mPointAmountTv;
    @BindView(R.id.m_pay_tv)
    TextView mPayTv;
    @BindView(R.id.m_cancle_iv)
    ImageView mCancleIv;
    @BindView(R.id.m_coupon_value_tv)
    TextView mCouponValueTv;
    String couponValue;

    Context context;

    public PayGoodsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

    }

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    OnStatusListenner onStatusListenner;

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_goods);

        // The width is the screen width minus 240/1080 of it, using integer math: a 1080-pixel
        // screen gives 1080 - 240 = 840, and a 720-pixel screen gives 720 - 160 = 560.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.getScreenW(context) * 240 / 1080, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // When Utils.isEmpty accepts the value the line shows - ¥0; otherwise the value follows
        // the currency sign.
        if (Utils.isEmpty(couponValue)) {
            mCouponValueTv.setText("- ¥0");
        } else {
            mCouponValueTv.setText("- ¥" + couponValue);
        }
    }

    @OnClick({R.id.m_cancle_iv, R.id.m_pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_pay_tv:
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                onStatusListenner.status("onclick", 0);
                dismiss();
                break;
        }
    }
}
