/*
 * Rows reuse the friend list layout. Each bind takes one IMGroupInfo and loads its logo into the
 * head slot, its name into the name line and its member count into the side label.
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
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Group rows: logo, name and, when known, the member count.
 */
public class GroupListAdapter extends ListBaseAdapter<IMGroupInfo> {

    public GroupListAdapter(Context context) {
        super(context);
    }

    /**
     * Kept by reference, with no redraw of its own.
     */
    public void setGroupInfos(List<IMGroupInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_friend_list, null);
        }
        IMGroupInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.groupLogo, (ImageView) convertView.findViewById(R.id.icon), "round", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.groupName);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        // An empty or null memberNums hides the label. Otherwise it reads as the count followed by
        // 人, so "12" shows 12人.
        text.setVisibility(TextUtils.isEmpty(info.memberNums) ? View.GONE : View.VISIBLE);
        text.setText(info.memberNums + "人");
        return convertView;
    }
}
