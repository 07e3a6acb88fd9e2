// Stand-in for Android-PickerView's wheel data interface (not served): the text a picker shows for an option.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
