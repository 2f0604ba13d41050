/*
 * Binds enrolment records to rows and hands call taps back to the screen as row positions through
 * OnEnrollListener. The list comes from setShareEnrollInfos and the listener from setListener.
 * Each getView rewrites the name, mobile, gender icon and the phone button's listener for its
 * position.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.ShareEnrollInfo;

import java.util.List;

/**
 * People enrolled through a recommendation: name, gender and mobile, with a call button that
 * reports the row.
 */
public class ShareEnrollAdapter extends ListBaseAdapter<ShareEnrollInfo> {
    private OnEnrollListener listener;

    public ShareEnrollAdapter(Context context) {
        super(context);
    }

    public void setListener(OnEnrollListener listener) {
        this.listener = listener;
    }

    public void setShareEnrollInfos(List<ShareEnrollInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share_enroll, null);
        }
        ShareEnrollInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.m_mobile_tv)).setText(info.mobile);
        ImageView sex = (ImageView) convertView.findViewById(R.id.sex);
        // Gender "0" shows the girl icon and "1" the boy icon. Any other value, including null,
        // hides the icon with INVISIBLE, so the row keeps its space.
        if ("0".equals(info.gender)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.girl);
        } else if ("1".equals(info.gender)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.boy);
        } else {
            sex.setVisibility(View.INVISIBLE);
        }
        convertView.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing. The index passed is this row's
                // position in items.
                if (listener != null) {
                    listener.onEnrollCall(position);
                }
            }
        });
        return convertView;
    }

    public interface OnEnrollListener {
        /**
         * Receives the position of the row whose phone button was tapped.
         */
        void onEnrollCall(int index);
    }
}
