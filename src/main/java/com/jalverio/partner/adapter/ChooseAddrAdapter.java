/*
 * Lists addresses so one can be chosen. Selection lives in the public status map, which the screen
 * fills; getView only reads it to pick the blue or grey mark.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.AddrInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Address rows to pick one from. status maps a position to its chosen flag; the screen sets it
 * and the chosen row shows the blue mark.
 */
public class ChooseAddrAdapter extends ListBaseAdapter<AddrInfo> {
    /**
     * Keyed by list position; a missing key or null value reads as not chosen. The screen must
     * call notifyDataSetChanged after changing it.
     */
    public HashMap<Integer, Boolean> status = new HashMap<>();

    public ChooseAddrAdapter(Context context) {
        super(context);
    }

    public void setItems(List<AddrInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choose_addr, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddrInfo info = items.get(position);
        holder.mNameTv.setText(info.receiver);
        holder.mMobileTv.setText(info.mobile);
        holder.mAddressTv.setText(info.proName + " " + info.cityName + " " + info.areaName + " " + info.address);
        // The default tag is hidden only when beDefault is "0"; any other value, including null,
        // shows it.
        holder.mDefaultTv.setVisibility("0".equals(info.beDefault) ? View.GONE : View.VISIBLE);
        if (Boolean.TRUE.equals(status.get(position))) {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
        } else {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choice_gray);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mNameTv, mMobileTv, mAddressTv, mDefaultTv;
        ImageView mChoiceIv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mMobileTv = (TextView) view.findViewById(R.id.m_mobile_tv);
            mAddressTv = (TextView) view.findViewById(R.id.m_address_tv);
            mDefaultTv = (TextView) view.findViewById(R.id.m_default_tv);
            mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
        }
    }
}
