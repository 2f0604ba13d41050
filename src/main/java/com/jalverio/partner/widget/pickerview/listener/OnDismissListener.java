/*
 * Single-method callback that hands its implementer one Object argument.
 */
package com.jalverio.partner.widget.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object object);
}
