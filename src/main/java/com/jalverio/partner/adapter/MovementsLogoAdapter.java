package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Heads of the people enrolled in an event.
 */
public class MovementsLogoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EventEnrollInfo> arrayList;

    public MovementsLogoAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, parent, false);
        }
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, (ImageView) convertView.findViewById(R.id.image), "round", "head");
        return convertView;
    }
}
