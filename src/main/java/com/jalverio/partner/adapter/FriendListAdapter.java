/*
 * Each row comes from the IMUserInfo at its position in the list handed to setArrayList, which is
 * kept by reference. Picture and nickname are set on every bind so recycled views show the current
 * friend.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Friend rows: round head and nickname.
 */
public class FriendListAdapter extends ListBaseAdapter<IMUserInfo> {

    public FriendListAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the list without redrawing, so the caller must call notifyDataSetChanged after
     * replacing it on a list already shown.
     */
    public void setArrayList(ArrayList<IMUserInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_friend_list, null);
        }
        Utils.LoadPicUrl(context, items.get(position).photourl, (ImageView) convertView.findViewById(R.id.icon), "round", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(items.get(position).nickName);
        return convertView;
    }
}
