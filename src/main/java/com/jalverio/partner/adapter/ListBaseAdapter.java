package com.jalverio.partner.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Rows over a list handed in by the screen and kept by reference; until it is set (or while it is
 * null) there are no rows. Item ids are positions.
 */
abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;

    ListBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
