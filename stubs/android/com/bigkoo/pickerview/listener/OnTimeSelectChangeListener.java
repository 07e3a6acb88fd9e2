// Stand-in for Android-PickerView (not served): receives the date each time the user changes a field.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
