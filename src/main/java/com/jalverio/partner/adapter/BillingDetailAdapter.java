/*
 * Lists commission or balance changes with a ViewHolder per row: description, formatted time and
 * amount. The row shows moneyChange as it is and adds no sign or currency.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Commission rows: description, time and amount. The screens turn timeCreate into seconds
 * before handing the list over.
 */
public class BillingDetailAdapter extends ListBaseAdapter<ProfitInfo> {

    public BillingDetailAdapter(Context context) {
        super(context);
    }

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_billing_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProfitInfo info = items.get(position);
        holder.mTipTv.setText(info.changeDesc);
        // Utils.convertDate renders timeCreate with the pattern "yyyy-MM-dd HH:mm"; the list has
        // to be converted already when it is set, as the class comment says.
        holder.mTimeTv.setText(Utils.convertDate(info.timeCreate, "yyyy-MM-dd HH:mm"));
        holder.mMoneyTv.setText(info.moneyChange);
        return convertView;
    }

    /**
     * Looks up the three text views once per inflated row, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView mTipTv, mTimeTv, mMoneyTv;

        ViewHolder(View view) {
            mTipTv = (TextView) view.findViewById(R.id.m_tip_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
            mMoneyTv = (TextView) view.findViewById(R.id.m_money_tv);
        }
    }
}
