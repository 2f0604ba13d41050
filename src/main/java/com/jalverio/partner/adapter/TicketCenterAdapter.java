/*
 * Draws offered coupons through TicketHolder with a claim button on every row, and routes two taps
 * through one OnChooseListenner. The button calls chooseTime, and the whole row calls
 * chooseAddress with false and an empty string. Both pass the row position as a decimal string.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.partner.model.OnChooseListenner;
import com.personal.baseutils.model.CouponInfo;

import java.util.List;

/**
 * Coupons on offer. The button claims the coupon (chooseTime(position)); tapping the row opens
 * the goods it applies to (chooseAddress(.., .., position)). Positions travel as strings.
 */
public class TicketCenterAdapter extends ListBaseAdapter<CouponInfo> {
    private OnChooseListenner onChooseListenner;

    public TicketCenterAdapter(Context context) {
        super(context);
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketHolder holder = TicketHolder.of(context, convertView, items.get(position));
        holder.mChoiceIv.setVisibility(View.GONE);
        holder.mUseTv.setVisibility(View.VISIBLE);
        holder.mUseTv.setText("立即领取");
        // Listeners are replaced on each bind, so a recycled row reports its current position; at
        // position 3 the button sends "3".
        holder.mUseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListenner != null) {
                    onChooseListenner.chooseTime(String.valueOf(position));
                }
            }
        });
        // A tap on the clickable button goes to the button's own listener, not to this row
        // listener. With a null listener both taps do nothing.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListenner != null) {
                    onChooseListenner.chooseAddress(false, "", String.valueOf(position));
                }
            }
        });
        return holder.view;
    }
}
