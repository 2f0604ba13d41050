/*
 * Lists delivery addresses, each with a default toggle, an edit button and a delete button. Rows
 * reuse inflated views through a ViewHolder kept in the view tag. Click handlers are set again on
 * every bind, so they always refer to the row's current position and address. The default toggle
 * and delete only report to listeners set by the screen; edit starts EditAddressActivity directly.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.activity.mine.EditAddressActivity;
import com.personal.baseutils.model.AddrInfo;

import java.util.List;

/**
 * Delivery address rows with default toggle, edit and delete. Default and delete go back to the
 * screen through the listeners; edit opens EditAddressActivity in edit mode with the row's address.
 */
public class AddressAdapter extends ListBaseAdapter<AddrInfo> {
    private OnChooseListenner onChooseListenner;
    private OnDeleteListenner onDeleteListenner;

    public AddressAdapter(Context context) {
        super(context);
    }

    public void setItems(List<AddrInfo> items) {
        // Keeps the caller's list by reference, so later changes show after notifyDataSetChanged.
        this.items = items;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public void setOnDeleteListenner(OnDeleteListenner onDeleteListenner) {
        this.onDeleteListenner = onDeleteListenner;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder is created only when a view is inflated; recycled views take theirs
            // from the tag and skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddrInfo info = items.get(position);
        holder.mNameTv.setText(info.receiver);
        holder.mMobileTv.setText(info.mobile);
        // Joins province, city, area and street with spaces. A null part would print as "null".
        holder.mAddressTv.setText(info.proName + " " + info.cityName + " " + info.areaName + " " + info.address);
        // "0" is the only value EditAddressActivity reads as not default.
        if ("0".equals(info.beDefault)) {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_address_uncheck);
        } else {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_address_check);
        }
        // The listeners are set again on every bind because a recycled view would otherwise still
        // point at its earlier row.
        holder.mDefaultLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListenner != null) {
                    // Reports only the position; the screen decides how to change the default.
                    onChooseListenner.choose(position);
                }
            }
        });
        holder.mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                // "edit" together with the row's AddrInfo tells EditAddressActivity to edit this
                // address instead of creating a new one.
                intent.putExtra("type", "edit");
                intent.putExtra("addrinfo", info);
                context.startActivity(intent);
            }
        });
        holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListenner != null) {
                    // Reports the server-side deliveryAddrId, not the list position.
                    onDeleteListenner.delete(info.deliveryAddrId);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mNameTv, mMobileTv, mAddressTv, mEditTv, mDeleteTv;
        View mDefaultLl;
        ImageView mChoiceIv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
            mMobileTv = (TextView) view.findViewById(R.id.m_mobile_tv);
            mAddressTv = (TextView) view.findViewById(R.id.m_address_tv);
            mDefaultLl = view.findViewById(R.id.m_default_ll);
            mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
            mEditTv = (TextView) view.findViewById(R.id.m_edit_tv);
            mDeleteTv = (TextView) view.findViewById(R.id.m_delete_tv);
        }
    }

    public interface OnChooseListenner {
        void choose(int position);
    }

    public interface OnDeleteListenner {
        void delete(String id);
    }
}
