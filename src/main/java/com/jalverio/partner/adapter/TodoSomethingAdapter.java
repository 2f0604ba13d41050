/*
 * Binds to-do entries to rows that reuse the adapter_branch_manage layout, writing each entry's
 * content into its name text view.
 */
package com.jalverio.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.model.WaitSomethingInfo;

import java.util.ArrayList;

/**
 * One page of to-do entries, one line of text each.
 */
public class TodoSomethingAdapter extends ListBaseAdapter<WaitSomethingInfo> {

    public TodoSomethingAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show up the next
     * time rows are bound.
     */
    public void setArrayList(ArrayList<WaitSomethingInfo> items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; there is no holder, so the name
        // view is looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_branch_manage, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(items.get(position).content);
        return convertView;
    }
}
