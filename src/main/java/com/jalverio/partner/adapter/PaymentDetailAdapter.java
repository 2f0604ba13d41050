/*
 * Renders a list of ProfitInfo entries as account-detail rows, grouping consecutive entries under
 * a month heading and picking an icon from the order type. The list is supplied through setItems.
 * getView reuses the ViewHolder kept in each row's tag, then rewrites every widget for the
 * position.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ProfitInfo;

import java.util.List;

public class PaymentDetailAdapter extends BaseAdapter {
    Context context;

    public PaymentDetailAdapter(Context context) {
        this.context = context;
    }

    List<ProfitInfo> items;

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list, as before setItems is called, gives zero rows.
        return items == null ? 0 :items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view==null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_payment_detail,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // The month heading appears only on the first row of a run of equal months, found by
        // comparing each entry with the one before it. For months M1, M1, M2, rows 0 and 2 show a
        // heading and row 1 hides it. Row 0 compares with the empty string and so normally shows
        // its heading.
        String strMonth = items.get(i).month;
        String lastStrMonth = "";
        if (i-1>=0){
            lastStrMonth = items.get(i-1).month;
        }
        if (!lastStrMonth.equals(strMonth)){
            viewHolder.mMonthTv.setVisibility(View.VISIBLE);
            viewHolder.mMonthTv.setText(strMonth);
        }else{
            viewHolder.mMonthTv.setVisibility(View.GONE);
        }

        // A null orderType, or "10", "12" or "20", gets the first billing icon. "30" or "31" gets
        // the classroom icon, and any other code gets the question icon.
        if (items.get(i).orderType==null){
            viewHolder.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
        }else {
            if (items.get(i).orderType.equals("10")
                    || items.get(i).orderType.equals("12")
                    || items.get(i).orderType.equals("20")
                    ) {
                viewHolder.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
            } else if (items.get(i).orderType.equals("30")
                    ||items.get(i).orderType.equals("31")) {
                viewHolder.mPicIv.setImageResource(R.mipmap.icon_settle_classroom);
            } else {
                viewHolder.mPicIv.setImageResource(R.mipmap.icon_settle_question);
            }
        }
        viewHolder.mTipTv.setText(items.get(i).changeDesc);
        viewHolder.mTimeTv.setText(items.get(i).timeTemp);
        viewHolder.mMoneyTv.setText(items.get(i).moneyChange);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_month_tv)
        TextView mMonthTv;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_money_tv)
        TextView mMoneyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
