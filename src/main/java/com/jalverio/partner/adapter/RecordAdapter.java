/*
 * Lists invitation records, switching the status view between a plain label for activated records
 * and a styled button for the rest. The list comes through setItems and the listener through
 * setOnStatusListenner. The last invitation time is cut to its first 19 characters, passed through
 * Utils.convertTime, and shown by Utils.convertDate as month, day and time.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.jalverio.partner.model.OnStatusListenner;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Invitation records in the doctor-patient row layout: name, "已激活" or a "再邀请" button that
 * reports status("", position), and the last invitation time.
 */
public class RecordAdapter extends ListBaseAdapter<DoctorInfo> {
    private OnStatusListenner onStatusListenner;

    public RecordAdapter(Context context) {
        super(context);
    }

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    public void setItems(List<DoctorInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_patient, null);
        }
        DoctorInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(info.name);
        TextView activedTv = (TextView) convertView.findViewById(R.id.m_actived_tv);
        // Every property the button branch sets is reset here because rows are recycled. Without
        // clearing the background, color and listener, an activated row could keep an earlier
        // row's button look and click.
        if ("1".equals(info.actived)) {
            activedTv.setText("已激活");
            activedTv.setBackgroundResource(0);
            activedTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            activedTv.setOnClickListener(null);
        } else {
            activedTv.setText("再邀请");
            activedTv.setBackgroundResource(R.drawable.deep_theme_to_light_theme_new);
            activedTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            activedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusListenner != null) {
                        onStatusListenner.status("", position);
                    }
                }
            });
        }
        TextView time = (TextView) convertView.findViewById(R.id.time);
        // addLastTime reads "yyyy-MM-dd HH:mm:ss" plus an optional fraction.
        if (!TextUtils.isEmpty(info.addLastTime) && info.addLastTime.length() >= 19) {
            // A 21-character value with a two-character fraction is cut to its first 19 characters
            // to match the pattern. Values that are empty or shorter than 19 characters leave the
            // time blank.
            String seconds = Utils.convertTime(info.addLastTime.substring(0, 19), "yyyy-MM-dd HH:mm:ss");
            time.setText(Utils.convertDate(seconds, "MM/dd HH:mm"));
        } else {
            time.setText("");
        }
        return convertView;
    }
}
