/*
 * Rows reuse the doctor item layout, hide its extra text and add-patient views, and are bound from
 * one PharmaceuitalInfo each. The actived flag chooses between two states. Activated rows get an
 * enabled message button; other rows show the activation notice, the apply prompt and a greyed,
 * disabled message button. Each button's click handler captures the row position and forwards it,
 * so the listener's owner looks up the partner in its own list.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Partner rows in the doctor row layout: head, name, gender, city and area, call and message
 * buttons, and the re-invite prompt for partners not yet activated. Buttons report the row
 * position to OnPharmaceuticalButtonListener.
 */
public class HomePharmaceuticalAdapter extends ListBaseAdapter<PharmaceuitalInfo> {
    /**
     * Optional; when it is null, button taps do nothing.
     */
    private OnPharmaceuticalButtonListener listener;

    public HomePharmaceuticalAdapter(Context context) {
        super(context);
    }

    public void setListener(OnPharmaceuticalButtonListener listener) {
        this.listener = listener;
    }

    public void setArrayList(List<PharmaceuitalInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
        }
        PharmaceuitalInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.photourl, (ImageView) convertView.findViewById(R.id.image), "", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.NAME);
        // Hidden on every bind since partner rows never use these views of the layout.
        convertView.findViewById(R.id.text).setVisibility(View.GONE);
        convertView.findViewById(R.id.add_patient).setVisibility(View.GONE);
        ImageView sex = (ImageView) convertView.findViewById(R.id.sex);
        // Gender "0" shows the girl icon and "1" the boy icon. Anything else, null included, is
        // made INVISIBLE rather than GONE so the row keeps its layout.
        if ("0".equals(info.Gender)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.girl);
        } else if ("1".equals(info.Gender)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.boy);
        } else {
            sex.setVisibility(View.INVISIBLE);
        }
        // Joins city and area with no separator and skips empty parts. City "A" with a null area
        // gives "A", and two empty parts give an empty line.
        String address = "";
        if (!TextUtils.isEmpty(info.cityName)) {
            address += info.cityName;
        }
        if (!TextUtils.isEmpty(info.areaName)) {
            address += info.areaName;
        }
        ((TextView) convertView.findViewById(R.id.hospital)).setText(address);
        ImageView message = (ImageView) convertView.findViewById(R.id.message);
        View activedTv = convertView.findViewById(R.id.m_actived_tv);
        View applyTv = convertView.findViewById(R.id.m_apply_tv);
        // Only "1" is activated; others get the re-invite prompt and a disabled message button.
        if ("1".equals(info.actived)) {
            activedTv.setVisibility(View.GONE);
            applyTv.setVisibility(View.GONE);
            message.setImageResource(R.mipmap.message);
            // The enabled state is reset here too, because a recycled view may come from an
            // inactive row where it was disabled.
            message.setEnabled(true);
        } else {
            activedTv.setVisibility(View.VISIBLE);
            applyTv.setVisibility(View.VISIBLE);
            message.setImageResource(R.mipmap.message_gray);
            message.setEnabled(false);
        }
        // Handlers are replaced on every bind so a recycled view reports its new position, not the
        // one it was first made for.
        convertView.findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPharmaceuticalCall(position);
                }
            }
        });
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled for inactive rows, so this fires only for activated
                // partners.
                if (listener != null) {
                    listener.onPharmaceuticalMessage(position);
                }
            }
        });
        applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPharmaceuticalApply(position);
                }
            }
        });
        return convertView;
    }

    public interface OnPharmaceuticalButtonListener {
        void onPharmaceuticalCall(int position);

        void onPharmaceuticalApply(int position);

        void onPharmaceuticalMessage(int position);
    }
}
