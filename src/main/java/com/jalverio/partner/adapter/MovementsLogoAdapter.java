/*
 * Turns a list of event enrolment records into round head images. The screen hands the list in
 * with setArrayList, and each getView loads the record's photoUrl into a reused or newly inflated
 * picture cell.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * Heads of the people enrolled in an event.
 */
public class MovementsLogoAdapter extends ListBaseAdapter<EventEnrollInfo> {

    public MovementsLogoAdapter(Context context) {
        super(context);
    }

    public void setArrayList(ArrayList<EventEnrollInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout's own size parameters
            // for the cell; a recycled view skips this step.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, parent, false);
        }
        Utils.LoadPicUrl(context, items.get(position).photoUrl, (ImageView) convertView.findViewById(R.id.image), "round", "head");
        return convertView;
    }
}
