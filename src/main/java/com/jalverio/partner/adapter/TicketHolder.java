package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.CouponInfo;

/**
 * Views of one adapter_ticket row, shared by the three coupon adapters.
 */
class TicketHolder {
    View view;
    TextView mValueTv, mAmountTv, mTypeTv, mTimeTv, mUseTv;
    ImageView mChoiceIv;

    private TicketHolder(View view) {
        this.view = view;
        mValueTv = (TextView) view.findViewById(R.id.m_value_tv);
        mAmountTv = (TextView) view.findViewById(R.id.m_amount_tv);
        mTypeTv = (TextView) view.findViewById(R.id.m_type_tv);
        mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        mUseTv = (TextView) view.findViewById(R.id.m_use_tv);
        mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
    }

    /**
     * The holder of a recycled row, or of a newly inflated one, showing the coupon's value,
     * threshold, scope and validity; the times keep their date part only.
     */
    static TicketHolder of(Context context, View convertView, CouponInfo info) {
        TicketHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket, null);
            holder = new TicketHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketHolder) convertView.getTag();
        }
        holder.bind(info);
        return holder;
    }

    private void bind(CouponInfo info) {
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
