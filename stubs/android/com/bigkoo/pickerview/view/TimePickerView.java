// Stand-in for Android-PickerView (not served): a picker over the shown fields of a date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Unlike the library, which shows only the days of the chosen month, the day wheel always
     * lists 1 to 31. date() clamps the day instead, so 31 picked in February 2023 gives the 28th.
     */
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0}, MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final ListView[] wheels = new ListView[6];
    private final Calendar start = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) start.setTimeInMillis(options.date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) continue;
            wheels[i] = addWheel((parent, view, position, id) -> {
                if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(date());
            });
            List<String> items = new ArrayList<>();
            for (int v = MIN[i]; v <= MAX[i]; v++) items.add(v + UNITS[i]);
            setItems(wheels[i], items, value(start, i) - MIN[i]);
        }
    }

    private static int value(Calendar c, int i) {
        return c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /** The start date with each shown field set to its checked row (the day kept within the month). */
    private Date date() {
        Calendar c = (Calendar) start.clone();
        int day = wheels[2] == null ? value(start, 2) : MIN[2] + checked(wheels[2]);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2 && wheels[i] != null) c.set(FIELDS[i], MIN[i] + checked(wheels[i]) - (i == 1 ? 1 : 0));
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(date(), v);
    }
}
