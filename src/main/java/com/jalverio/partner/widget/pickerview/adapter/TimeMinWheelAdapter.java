/*
 * Wheel adapter offering the fixed minute steps 0, 15, 30 and 45, in that order.
 */
package com.jalverio.partner.widget.pickerview.adapter;

import java.util.ArrayList;

public class TimeMinWheelAdapter implements WheelAdapter {

    private ArrayList<Integer> arrayList = new ArrayList<>();

    public TimeMinWheelAdapter() {
        arrayList.add(0);
        arrayList.add(15);
        arrayList.add(30);
        arrayList.add(45);
    }

    @Override
    public int getItemsCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int index) {
        return arrayList.get(index);
    }

    @Override
    public int indexOf(Object o) {
        // The string form is parsed first, so both 30 and "30" give 2. A non-numeric value throws
        // NumberFormatException.
        return arrayList.indexOf(Integer.parseInt(String.valueOf(o)));
    }
}
