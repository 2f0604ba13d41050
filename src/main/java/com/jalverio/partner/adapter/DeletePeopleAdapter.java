/*
 * Rows reuse the friend list layout. Each bind sets head and nickname, then shows the owner label
 * only on the row whose userId equals groupManage.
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
 * Group members; the member whose userId is groupManage (the owner) is marked 群主.
 */
public class DeletePeopleAdapter extends ListBaseAdapter<IMUserInfo> {
    /**
     * UserId of the group owner; while it is null, no row is marked.
     */
    private String groupManage;

    public DeletePeopleAdapter(Context context) {
        super(context);
    }

    public void setGroupManage(String groupManage) {
        this.groupManage = groupManage;
    }

    public void setUserInfos(ArrayList<IMUserInfo> items) {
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
        text.setText("群主");
        // Visibility is set on every bind because a recycled view may still show the label from an
        // owner row. A null userId never matches.
        text.setVisibility(info.userId != null && info.userId.equals(groupManage) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
