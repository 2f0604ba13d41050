/*
 * Sets up three wheels in the constructor, fills the months once, and fills the years through
 * setFive(false). A listener shared by the year and month wheels keeps the day list in step with
 * them. Confirm reads the current item of each wheel and passes the strings to the birth listener
 * only when issetdata is true.
 */
package com.jalverio.partner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalverio.partner.R;
import com.personal.baseutils.widget.wheelview.OnWheelChangedListener;
import com.personal.baseutils.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Full-screen popup with year / month / day wheels, each starting at its first item. Birthdays offer
 * this year back to 1920; setFive(true) offers this year and the four after it (for a plan's
 * month). Month and day are passed two-digit, e.g. "1990", "05", "09".
 */
public class ChooseDataDialog extends PopupWindow {
    private TextView mTitleTv;
    private WheelView yearWv, monthWv, dayWv;
    private final Context context;
    /**
     * Months are fixed; setFive rebuilds years, and fillDays rebuilds days.
     */
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();
    private OnBirthListener birthListener;
    /**
     * issetdata defaults to false, and then 确定 only closes the popup.
     */
    private boolean issetdata;

    public ChooseDataDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_wheel, null);
        mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
        yearWv = (WheelView) view.findViewById(R.id.first_wv);
        monthWv = (WheelView) view.findViewById(R.id.second_wv);
        dayWv = (WheelView) view.findViewById(R.id.third_wv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_myinfo_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issetdata && birthListener != null) {
                    // The day index is clamped to the last day of the current list, e.g. index 30
                    // with 28 days gives index 27, reported as "28".
                    birthListener.onClick(years.get(yearWv.getCurrentItem()), months.get(monthWv.getCurrentItem()),
                            days.get(Math.min(dayWv.getCurrentItem(), days.size() - 1)));
                }
                dismiss();
            }
        });
        // Wheel index 0–11 maps to "01"–"12" and equals the zero-based Calendar month that
        // fillDays passes to Calendar.set.
        for (int m = 1; m <= 12; m++) {
            months.add(twoDigits(m));
        }
        monthWv.setVisibleItems(5);
        monthWv.setViewAdapter(new WheelTextAdapter(context, months));
        dayWv.setVisibleItems(5);
        OnWheelChangedListener changed = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillDays();
            }
        };
        yearWv.addChangingListener(changed);
        monthWv.addChangingListener(changed);
        // This call must come after the day wheel and the listener are set up, because it ends in
        // fillDays, which reads both the year and month wheels.
        setFive(false);
    }

    public void setFive(boolean five) {
        // Years are computed from the device clock at the moment of the call.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        years.clear();
        // The loop condition depends on the mode: with five, i runs 0–4; otherwise it counts back
        // to 1920, so for year Y the list has Y−1920+1 entries.
        for (int i = 0; five ? i < 5 : thisYear - i >= 1920; i++) {
            years.add(String.valueOf(five ? thisYear + i : thisYear - i));
        }
        yearWv.setVisibleItems(5);
        yearWv.setViewAdapter(new WheelTextAdapter(context, years));
        // Days are refilled because the year at the current index may now differ in leap status.
        fillDays();
    }

    public void setHideDay(boolean hideDay) {
        // The day wheel is only hidden, so the listener still receives a day.
        dayWv.setVisibility(hideDay ? View.GONE : View.VISIBLE);
    }

    public void setIssetdata(boolean issetdata) {
        this.issetdata = issetdata;
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setBirthdayListener(OnBirthListener birthListener) {
        this.birthListener = birthListener;
    }

    /**
     * The day wheel follows the chosen year and month (28 to 31 days); a new count restarts it.
     */
    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month index and day 1
        // decide the month length.
        calendar.clear();
        calendar.set(Integer.parseInt(years.get(yearWv.getCurrentItem())), monthWv.getCurrentItem(), 1);
        // For example, a leap year with month index 1 gives 29.
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // An unchanged count keeps the current adapter and day position; a different count
        // installs a new adapter.
        if (count == days.size()) {
            return;
        }
        days.clear();
        for (int d = 1; d <= count; d++) {
            days.add(twoDigits(d));
        }
        dayWv.setViewAdapter(new WheelTextAdapter(context, days));
    }

    private static String twoDigits(int value) {
        // Values 1–9 get a leading zero.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }
}
