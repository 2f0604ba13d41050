/*
 * Binds search results to rows of round head image, nickname and area. The list is set by
 * setGroupInfos, and each getView rebinds a recycled row in full.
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
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Users found by the friend search: head, nickname and area.
 */
public class SearchFriendAdapter extends ListBaseAdapter<IMUserInfo> {

    public SearchFriendAdapter(Context context) {
        super(context);
    }

    public void setGroupInfos(List<IMUserInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_friend_list, null);
        }
        IMUserInfo info = items.get(position);
        Utils.LoadPicUrl(context, info.photourl, (ImageView) convertView.findViewById(R.id.icon), "round", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.nickName);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        // Visibility is set on every bind, so a recycled row from a user with an area does not
        // keep its text for a user without one. An empty or null areaName hides the line with
        // GONE.
        text.setVisibility(TextUtils.isEmpty(info.areaName) ? View.GONE : View.VISIBLE);
        text.setText(info.areaName);
        return convertView;
    }
}
