/*
 * Drives five wheels for year, month, day, hour and minute. A year wheel index plus startYear
 * gives the year, a month index is Calendar's zero-based month, and a day index is the day minus
 * one. Choosing a year or month rebuilds the day wheel through updateDays so it holds that month's
 * length. setTime turns a Date into indexes, and onSubmit turns the indexes back into a Calendar
 * with seconds and milliseconds at 0.
 */
package com.jalverio.partner.widget.pickerview;

import android.content.Context;

import com.jalverio.partner.R;
import com.jalverio.partner.widget.pickerview.adapter.NumericWheelAdapter;
import com.jalverio.partner.widget.pickerview.adapter.TimeMinWheelAdapter;
import com.jalverio.partner.widget.pickerview.lib.WheelView;
import com.jalverio.partner.widget.pickerview.listener.OnItemSelectedListener;
import com.jalverio.partner.widget.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time (year, month, day, hour, minute) on wheels; the minute wheel offers
 * 0/15/30/45 only when setTimeMin(true). 确定 reports the time with seconds 0.
 */
public class TimePickerView extends BasePickerView {
    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final WheelView year, month, day, hour, min;
    /**
     * Offset between year wheel indexes and calendar years, set by setRange.
     */
    private int startYear;
    /**
     * Tells setTime how to turn a minute into a wheel index.
     */
    private boolean timeMin;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context, R.layout.pickerview_time);
        year = (WheelView) contentView.findViewById(R.id.year);
        month = (WheelView) contentView.findViewById(R.id.month);
        day = (WheelView) contentView.findViewById(R.id.day);
        hour = (WheelView) contentView.findViewById(R.id.hour);
        min = (WheelView) contentView.findViewById(R.id.min);
        year.setLabel("年");
        month.setLabel("月");
        day.setLabel("日");
        hour.setLabel("时");
        min.setLabel("分");
        month.setAdapter(new NumericWheelAdapter(1, 12));
        hour.setAdapter(new NumericWheelAdapter(0, 23));
        // Shared by year and month; WheelView calls it when the finger lifts, even if the index
        // did not change.
        OnItemSelectedListener daysFollow = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        year.setOnItemSelectedListener(daysFollow);
        month.setOnItemSelectedListener(daysFollow);
        Calendar now = Calendar.getInstance();
        // Default range: this year through ten years later, 11 items. setRange and setTimeMin run
        // before setTime, which needs startYear and the adapters.
        setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 10);
        setTimeMin(false);
        setTime(now.getTime());
    }

    public void setTimeMin(boolean timeMin) {
        this.timeMin = timeMin;
        // The minute wheel keeps its index, clamped to the new adapter's count, so call setTime
        // afterwards to re-aim it.
        min.setAdapter(timeMin ? new TimeMinWheelAdapter() : new NumericWheelAdapter(0, 59));
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        // The year index is kept, not shifted, so the year shown changes along with startYear;
        // call setTime after this.
        year.setAdapter(new NumericWheelAdapter(startYear, endYear));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A year before startYear gives a negative index, which setCurrentItem clamps to 0; a year
        // past the end goes to the last item.
        year.setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        // The day wheel must hold the new month's length before the day is set, or a day like 31
        // would be clamped against the previous month's count.
        updateDays();
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        // With timeMin, minute / 15 rounds down: minute 44 gives index 2.
        min.setCurrentItem(timeMin ? calendar.get(Calendar.MINUTE) / 15 : calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
        day.setCyclic(cyclic);
        hour.setCyclic(cyclic);
        min.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    // The day wheel holds the days of the chosen month.
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, and day 1 keeps set() from rolling over into the
        // next month. Example: February 2024 gives getActualMaximum 29.
        calendar.clear();
        calendar.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
        // The new adapter clamps the day index: the 31st (index 30) becomes the 30th (index 29) in
        // a 30-day month.
        day.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the milliseconds, so the Date holds only the chosen fields.
            calendar.clear();
            // The minute is read from the adapter item rather than the index, because with timeMin
            // the index is not the minute; the cast expects Integer items.
            int minute = (Integer) min.getAdapter().getItem(min.getCurrentItem());
            calendar.set(startYear + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                    hour.getCurrentItem(), minute, 0);
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
    }
}
