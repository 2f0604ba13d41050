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
 * Friend rows: round head and nickname.
 */
public class FriendListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<IMUserInfo> arrayList;

    public FriendListAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<IMUserInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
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
        Utils.LoadPicUrl(context, arrayList.get(position).photourl, (ImageView) convertView.findViewById(R.id.icon), "round", "head");
        ((TextView) convertView.findViewById(R.id.name)).setText(arrayList.get(position).nickName);
        return convertView;
    }
}
