package com.jalverio.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.CouponInfo;

/**
 * Views of one adapter_ticket row, shared by the three coupon adapters.
 */
class TicketHolder {
    TextView mValueTv, mAmountTv, mTypeTv, mTimeTv, mUseTv;
    ImageView mChoiceIv;

    TicketHolder(View view) {
        mValueTv = (TextView) view.findViewById(R.id.m_value_tv);
        mAmountTv = (TextView) view.findViewById(R.id.m_amount_tv);
        mTypeTv = (TextView) view.findViewById(R.id.m_type_tv);
        mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        mUseTv = (TextView) view.findViewById(R.id.m_use_tv);
        mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
    }

    /**
     * Value, threshold, scope and validity; the times keep their date part only.
     */
    void bind(CouponInfo info) {
        mValueTv.setText("¥" + info.counponValue);
        mAmountTv.setText("满" + info.amountBench + "元可用");
        mTypeTv.setText(info.type);
        mTimeTv.setText(day(info.timeBeginReceived) + " ~ " + day(info.timeExpireReceived));
    }

    private static String day(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
