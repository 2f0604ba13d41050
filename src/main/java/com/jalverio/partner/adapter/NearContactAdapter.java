/*
 * Binds recent-conversation records to rows, loading a round head image and copying name, last
 * text and time for each position. The unread badge depends on two fields: tag decides whether the
 * badge view shows at all, and unRead decides what number it carries.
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
import com.jalverio.partner.model.NearContactInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Recent conversations: head, name, last text and time. Tag "2" means unread, shown as a badge
 * with the unread count when one is known.
 */
public class NearContactAdapter extends ListBaseAdapter<NearContactInfo> {

    public NearContactAdapter(Context context) {
        super(context);
    }

    public void setArrayList(ArrayList<NearContactInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_near_contact, null);
        }
        NearContactInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.photoUrl, (ImageView) convertView.findViewById(R.id.icon), "round", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.text)).setText(info.text);
        ((TextView) convertView.findViewById(R.id.m_time_tv)).setText(info.time);
        TextView number = (TextView) convertView.findViewById(R.id.number);
        // With tag "2" and unRead "5" the badge reads 5. With tag "2" and unRead "0" or empty, the
        // badge stays visible but blank. Any other tag hides it with GONE, so the row closes the
        // gap.
        if ("2".equals(info.tag)) {
            number.setVisibility(View.VISIBLE);
            number.setText(TextUtils.isEmpty(info.unRead) || "0".equals(info.unRead) ? "" : info.unRead);
        } else {
            number.setVisibility(View.GONE);
        }
        return convertView;
    }
}
