/*
 * Single-method callback that passes one int index to its implementer.
 */
package com.jalverio.partner.widget.pickerview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
