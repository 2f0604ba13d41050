/*
 * Supplies rows for a list of ProfitInfo entries. Each row shows name and position, up to three
 * labels split from serviceName, a mobile number, an address and an income icon. The caller sets
 * data with setItems and a click callback with setOnClickLisener. getView reuses recycled rows
 * through the tagged ViewHolder. A tap on the income icon reports the row position to the callback
 * if one is set.
 */
package com.jalverio.partner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

public class EmployeesAdapter extends BaseAdapter {
    Context context;
    List<ProfitInfo> items;
    /**
     * The listener is optional; while it is null, taps on the income icon do nothing.
     */
    OnClickListener listener;

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Replaces any earlier callback; passing null turns off income icon taps.
     */
    public void setOnClickLisener(OnClickListener listener) {
        this.listener = listener;
    }

    public EmployeesAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<ProfitInfo> items) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_employees_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is name and companyPosition joined by a hyphen, so "A" and "B" give "A-B".
        holder.mNameTv.setText(items.get(position).name + "-" + items.get(position).companyPosition);
        // Every branch sets all three label visibilities, so a recycled row never shows labels
        // left over from another entry.
        if (TextUtils.isEmpty(items.get(position).serviceName)) {
            holder.mLabel1Tv.setVisibility(View.GONE);
            holder.mLabel2Tv.setVisibility(View.GONE);
            holder.mLabel3Tv.setVisibility(View.GONE);
        } else {
            // serviceName is split on commas, so "a,b" fills two labels and "a,b,c,d" shows only
            // the first three. String.split drops trailing empty strings, so "a," counts as one
            // label.
            String[] labels = items.get(position).serviceName.split(",");
            if (labels.length == 1) {
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.GONE);
                holder.mLabel3Tv.setVisibility(View.GONE);
                holder.mLabel1Tv.setText(labels[0]);
            } else if (labels.length == 2) {
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.VISIBLE);
                holder.mLabel3Tv.setVisibility(View.GONE);
                holder.mLabel1Tv.setText(labels[0]);
                holder.mLabel2Tv.setText(labels[1]);
            } else {
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.VISIBLE);
                holder.mLabel3Tv.setVisibility(View.VISIBLE);
                holder.mLabel1Tv.setText(labels[0]);
                holder.mLabel2Tv.setText(labels[1]);
                holder.mLabel3Tv.setText(labels[2]);
            }
        }
        if (TextUtils.isEmpty(items.get(position).mobile)) {
            holder.mMobileTv.setText("");
        } else {
            holder.mMobileTv.setText(items.get(position).mobile);
        }
        // The address is cleared unless province, city and area are all non-empty, and only
        // province and city are then joined. For example, "X", "Y", "Z" displays "XY".
        if (TextUtils.isEmpty(items.get(position).provinceName) || TextUtils.isEmpty(items.get(position).cityName)
                || TextUtils.isEmpty(items.get(position).areaName)) {
            holder.mAddressTv.setText("");
        } else {
            holder.mAddressTv.setText(items.get(position).provinceName + items.get(position).cityName);
        }
        // A new click listener replaces the old one on each bind, so the captured position always
        // matches the row currently shown.
        holder.mIncomeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_label1_tv)
        TextView mLabel1Tv;
        @BindView(R.id.m_label2_tv)
        TextView mLabel2Tv;
        @BindView(R.id.m_label3_tv)
        TextView mLabel3Tv;
        @BindView(R.id.m_income_iv)
        ImageView mIncomeIv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_address_tv)
        TextView mAddressTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
