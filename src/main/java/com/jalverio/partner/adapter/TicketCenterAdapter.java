package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.partner.R;
import com.jalverio.partner.model.OnChooseListenner;
import com.personal.baseutils.model.CouponInfo;

import java.util.List;

/**
 * Coupons on offer. The button claims the coupon (chooseTime(position)); tapping the row opens
 * the goods it applies to (chooseAddress(.., .., position)). Positions travel as strings.
 */
public class TicketCenterAdapter extends BaseAdapter {
    private Context context;
    private List<CouponInfo> items;
    private OnChooseListenner onChooseListenner;

    public TicketCenterAdapter(Context context) {
        this.context = context;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket, null);
            holder = new TicketHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        holder.mChoiceIv.setVisibility(View.GONE);
        holder.mUseTv.setVisibility(View.VISIBLE);
        holder.mUseTv.setText("立即领取");
        holder.mUseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListenner != null) {
                    onChooseListenner.chooseTime(String.valueOf(position));
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListenner != null) {
                    onChooseListenner.chooseAddress(false, "", String.valueOf(position));
                }
            }
        });
        return convertView;
    }
}
