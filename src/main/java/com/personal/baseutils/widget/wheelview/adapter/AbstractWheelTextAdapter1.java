/*
 * Supplies text items to a wheel. Each item view is either the reused convertView or newly
 * inflated from itemResource, and it is filled with the subclass's text. Its size depends on
 * whether its index is the current item given at construction. Every TextView filled this way is
 * kept in a list that callers read through getTestViews().
 */
package com.personal.baseutils.widget.wheelview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚轮适配器：子项由 itemResource 布局生成，文字放在 itemTextResource（0 表示布局本身就是 TextView）。
 * 当前项用 maxTextSize，其它项用 minTextSize；生成过的文字控件由 getTestViews() 取得。
 */
public abstract class AbstractWheelTextAdapter1 implements WheelViewAdapter {
    private final Context context;
    private final int itemResource;
    private int itemTextResource;
    /**
     * Final, so the large size always goes to the index given at construction.
     */
    private final int currentItem;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Holds each distinct TextView that getItem has filled, in the order first filled; getItem
     * only adds to it.
     */
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentItem,
                                        int maxTextSize, int minTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        // With itemTextResource 0 the inflated root itself must be a TextView, otherwise the cast
        // throws.
        TextView textView = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        textView.setText(getItemText(index));
        // With currentItem 2, max 24 and min 14, index 2 gets 24 sp and every other index gets 14
        // sp.
        textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
        // A recycled convertView brings back an already listed TextView; the contains check keeps
        // it from being added twice.
        if (!textViews.contains(textView)) textViews.add(textView);
        return view;
    }
}
