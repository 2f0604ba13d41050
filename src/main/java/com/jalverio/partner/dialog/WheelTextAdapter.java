package com.jalverio.partner.dialog;

import android.content.Context;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.List;

/**
 * Wheel adapter over a list of texts, in the item_birth_year row shared by the wheel dialogs.
 */
class WheelTextAdapter extends AbstractWheelTextAdapter1 {
    private final List<String> items;

    WheelTextAdapter(Context context, List<String> items) {
        super(context, R.layout.item_birth_year, 0, 0, 24, 14);
        this.items = items;
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }
}
