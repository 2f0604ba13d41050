/*
 * Callback reporting a click on a list item's view and position.
 */
package com.jalverio.partner.utils;

import android.view.View;

/**
 * item触发接口
 *
 */
public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
