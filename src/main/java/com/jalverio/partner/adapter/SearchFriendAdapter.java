package com.jalverio.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Users found by the friend search: head, nickname and area.
 */
public class SearchFriendAdapter extends BaseAdapter {
    private Context context;
    private List<IMUserInfo> userInfos;

    public SearchFriendAdapter(Context context) {
        this.context = context;
    }

    public void setGroupInfos(List<IMUserInfo> userInfos) {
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
        text.setVisibility(TextUtils.isEmpty(info.areaName) ? View.GONE : View.VISIBLE);
        text.setText(info.areaName);
        return convertView;
    }
}
