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
 * Group members; the member whose userId is groupManage (the owner) is marked 群主.
 */
public class DeletePeopleAdapter extends BaseAdapter {
    private Context context;
    private String groupManage;
    private ArrayList<IMUserInfo> userInfos;

    public DeletePeopleAdapter(Context context) {
        this.context = context;
    }

    public void setGroupManage(String groupManage) {
        this.groupManage = groupManage;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_friend_list, null);
        }
        IMUserInfo info = userInfos.get(position);
        Utils.LoadPicUrl(context, info.photourl, (ImageView) convertView.findViewById(R.id.icon), "round", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.nickName);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText("群主");
        text.setVisibility(info.userId != null && info.userId.equals(groupManage) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
