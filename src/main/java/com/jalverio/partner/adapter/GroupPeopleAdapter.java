package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Grid of group members: head over nickname.
 */
public class GroupPeopleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<IMUserInfo> userInfos;

    public GroupPeopleAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(ArrayList<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    @Override
    public int getCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_group_people, parent, false);
        }
        Utils.LoadPicUrl(context, userInfos.get(position).photourl, (ImageView) convertView.findViewById(R.id.icon), "round", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(userInfos.get(position).nickName);
        return convertView;
    }
}
