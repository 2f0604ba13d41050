/*
 * Draws coupon rows through TicketHolder and sets the use button by type, which is the same for
 * every row. Only type 0 gives the button a listener, and that listener passes the stored status
 * and the row position to OnStatusListenner.chooseStatus.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.personal.baseutils.model.CouponInfo;

import java.util.List;

/**
 * The user's coupons. type is the list they come from: 0 unused (with a use button that reports
 * status and position), 1 used, 2 expired.
 */
public class TicketAdapter extends ListBaseAdapter<CouponInfo> {
    /**
     * Passed back unchanged in chooseStatus; the adapter reads it nowhere else.
     */
    private int status;
    private int type;
    private OnStatusListenner onStatusListenner;

    public TicketAdapter(Context context) {
        super(context);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketHolder holder = TicketHolder.of(context, convertView, items.get(position));
        // Set on each bind so the row's state does not depend on what the reused view showed
        // before.
        holder.mChoiceIv.setVisibility(View.GONE);
        holder.mUseTv.setVisibility(View.VISIBLE);
        if (type == 0) {
            holder.mUseTv.setText("去使用");
            holder.mUseTv.setEnabled(true);
            holder.mUseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusListenner != null) {
                        onStatusListenner.chooseStatus(status, position);
                    }
                }
            });
        } else {
            // Any type other than 0 or 1 shows the expired text. The listener is cleared as well
            // as disabled, so the listener left on a recycled unused row cannot fire.
            holder.mUseTv.setText(type == 1 ? "已使用" : "已过期");
            holder.mUseTv.setEnabled(false);
            holder.mUseTv.setOnClickListener(null);
        }
        return holder.view;
    }

    public interface OnStatusListenner {
        void chooseStatus(int status, int position);
    }
}
