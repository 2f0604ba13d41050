/*
 * Shows coupons for an order. TicketHolder.of binds each coupon row, and the use button is always
 * hidden here. With status 0 the choice mark is shown and tapping a row makes that coupon the only
 * selected one, or clears it. The change is written to the shared hashMap and reported to the
 * listener. With any other status the mark is hidden and the row is not made tappable here.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalverio.partner.R;
import com.jalverio.partner.model.OnChooseListenner;
import com.personal.baseutils.model.CouponInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Coupons to pick one from for an order. With status 0 a row tap chooses that coupon alone, or
 * drops it when it was chosen, and reports chooseAddress(.., "choose"|"cancel", position); with
 * status 1 the rows are shown only.
 */
public class ChooseTickctAdapter extends ListBaseAdapter<CouponInfo> {
    private HashMap<Integer, Boolean> hashMap;
    private int status;
    private OnChooseListenner onChooseListenner;

    public ChooseTickctAdapter(Context context) {
        super(context);
    }

    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setStatus(int status) {
        this.status = status;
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
        holder.mUseTv.setVisibility(View.GONE);
        // Display mode returns before the choice mark is updated and before a click handler is
        // set.
        if (status != 0) {
            holder.mChoiceIv.setVisibility(View.GONE);
            return holder.view;
        }
        // The selection state is read at bind time; the click handler then uses this value to
        // toggle.
        final boolean chosen = Boolean.TRUE.equals(hashMap.get(position));
        holder.mChoiceIv.setVisibility(View.VISIBLE);
        holder.mChoiceIv.setImageResource(chosen ? R.mipmap.icon_choice_blue : R.mipmap.icon_choice_gray);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every existing key, then writes the opposite state for the tapped row.
                // For example, with row 1 chosen, tapping row 3 leaves only row 3 true and reports
                // (true, "choose", "3"); tapping row 3 again reports (false, "cancel", "3").
                for (Integer key : hashMap.keySet()) {
                    hashMap.put(key, false);
                }
                hashMap.put(position, !chosen);
                notifyDataSetChanged();
                if (onChooseListenner != null) {
                    // The coupon position is sent as a string through chooseAddress, a method name
                    // shared with the address screens.
                    onChooseListenner.chooseAddress(!chosen, chosen ? "cancel" : "choose", String.valueOf(position));
                }
            }
        });
        return holder.view;
    }
}
