/*
 * Lists people enrolled in an event: each row shows a photo, contact name, phone, the number
 * enrolled and, when present, an enrollment status. The data list starts empty and is replaced as
 * a whole through setArrayList; rows are recycled through a holder kept in each view's tag.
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
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class MovementsJoinAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so the adapter can be attached before data arrives; setArrayList
     * replaces the reference instead of copying into it.
     */
    private ArrayList<EventEnrollInfo> arrayList = new ArrayList<>();

    public MovementsJoinAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is offered for reuse; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_join_people, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.logo, "", "pic");
        holder.name.setText(arrayList.get(position).contactName);
        holder.phone.setText(arrayList.get(position).contactMobile);
        // countEnroll is joined into the text as is, so a count of 3 shows as "报名 3 人".
        holder.number.setText("报名 " + arrayList.get(position).countEnroll + " 人");
        // A null or empty status hides the view. Both branches set visibility because a recycled
        // row may have been hidden by an earlier item.
        if (TextUtils.isEmpty(arrayList.get(position).enrollStatus)) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(arrayList.get(position).enrollStatus);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.status)
        TextView status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
