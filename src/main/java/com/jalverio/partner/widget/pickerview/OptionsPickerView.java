/*
 * Shows one WheelView from the pickerview_options layout inside the BasePickerView panel.
 * setPicker puts a list behind the wheel, and the panel's submit button calls onSubmit, which
 * hands the wheel's current index to the listener.
 */
package com.jalverio.partner.widget.pickerview;

import android.content.Context;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.pickerview.adapter.ArrayWheelAdapter;
import com.jalverio.partner.widget.pickerview.lib.WheelView;
import com.jalverio.partner.widget.pickerview.view.BasePickerView;

import java.util.ArrayList;

/**
 * Picks one item of a list on a wheel; 确定 reports its index as options1.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context, R.layout.pickerview_options);
        // contentView was inflated by the base constructor, so the wheel can be looked up here.
        wheel = (WheelView) contentView.findViewById(R.id.options1);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // WheelView.setAdapter keeps the old index clamped to the new list, so an empty list
        // leaves index 0.
        wheel.setAdapter(new ArrayWheelAdapter<T>(optionsItems));
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        // Without a listener, the submit button just closes the panel.
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0);
        }
    }
}
