// Stand-in for Android-PickerView (not served): the settings a builder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public String title = "";
    public int dividerColor = 0xFFd5d5d5, cancelColor = 0xFF057dff, submitColor = 0xFF057dff, textColorCenter = 0xFF2a2a2a;
    public int textSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /** year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
