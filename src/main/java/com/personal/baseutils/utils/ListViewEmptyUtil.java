/*
 * Adds a centered placeholder text to the ListView's parent and registers it as the list's empty
 * view. The ListView then switches between itself and the placeholder according to its adapter's
 * contents.
 */
package com.personal.baseutils.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表为空时显示 "暂无数据"
 */
public class ListViewEmptyUtil {
    public static void ListViewEmpty(Context context, ListView listView) {
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        // Starts GONE because setEmptyView shows it only while the adapter is empty or missing.
        // The ListView must already sit inside a ViewGroup parent.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
    }
}
