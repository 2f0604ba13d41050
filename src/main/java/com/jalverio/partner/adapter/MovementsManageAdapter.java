/*
 * Binds event records to rows of logo, name, time span and place, reusing a recycled row when
 * there is one. The list arrives through setArrayList, and each getView reads one EventsInfo: both
 * times are divided by 1000 before Utils.convertDate, and the place is the four address parts run
 * together.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Event rows: logo, name, start to end time and place.
 */
public class MovementsManageAdapter extends ListBaseAdapter<EventsInfo> {

    public MovementsManageAdapter(Context context) {
        super(context);
    }

    public void setArrayList(ArrayList<EventsInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_movements_manage, null);
        }
        // Integer division of the millisecond times drops the remainder, so timeBegin 1234567
        // becomes "1234" once joined with "". Any null address part adds nothing, so a record with
        // all four parts null shows an empty place.
        EventsInfo info = items.get(position);
        // The logo is loaded with an empty shape argument and "pic", where the head images in the
        // other adapters pass "round" and "head".
        Utils.LoadPicUrl(context, info.eventLogo, (ImageView) convertView.findViewById(R.id.image), "", "pic");
        ((TextView) convertView.findViewById(R.id.name)).setText(info.eventName);
        // Event times are milliseconds, convertDate takes seconds.
        ((TextView) convertView.findViewById(R.id.m_time_tv)).setText(
                Utils.convertDate(info.timeBegin / 1000 + "", "yyyy-MM-dd HH:mm")
                        + " ~ " + Utils.convertDate(info.timeEnd / 1000 + "", "yyyy-MM-dd HH:mm"));
        ((TextView) convertView.findViewById(R.id.address)).setText(
                (info.provinceName == null ? "" : info.provinceName)
                        + (info.cityName == null ? "" : info.cityName)
                        + (info.areaName == null ? "" : info.areaName)
                        + (info.address == null ? "" : info.address));
        return convertView;
    }
}
