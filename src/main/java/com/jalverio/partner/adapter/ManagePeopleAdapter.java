/*
 * Each row is bound from one DoctorInfo in the list given to setInfos, and only the phone button
 * responds to taps. Its handler passes the row position to the listener, which looks up the number
 * itself in its own list.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Managers of the account: head, name and mobile, with a call button that reports the row.
 */
public class ManagePeopleAdapter extends ListBaseAdapter<DoctorInfo> {
    /**
     * Optional and read at click time, so it may be set after the list is shown.
     */
    private OnPeopleCallListener listener;

    public ManagePeopleAdapter(Context context) {
        super(context);
    }

    public void setListener(OnPeopleCallListener listener) {
        this.listener = listener;
    }

    public void setInfos(List<DoctorInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_manage_people, null);
        }
        DoctorInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.photoUrl, (ImageView) convertView.findViewById(R.id.image), "", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.NAME);
        ((TextView) convertView.findViewById(R.id.m_mobile_tv)).setText(info.Mobile);
        // Reassigned on every bind so a recycled row reports its current position.
        convertView.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCall(position);
                }
            }
        });
        return convertView;
    }

    public interface OnPeopleCallListener {
        /**
         * index is the adapter position of the tapped row.
         */
        void onCall(int index);
    }
}
