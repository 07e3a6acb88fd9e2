// Stand-in for Android-PickerView (not served): a picker over one to three linked levels of options.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private ListView wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /** options2.get(i) are the second-level options under options1.get(i); options3.get(i).get(j) those under both. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel1 = addWheel((parent, view, position, id) -> fill2());
        if (options2 != null) wheel2 = addWheel((parent, view, position, id) -> fill3());
        if (options3 != null) wheel3 = addWheel(null);
        setItems(wheel1, texts(options1), 0);
        fill2();
    }

    private void fill2() {
        if (wheel2 == null) return;
        setItems(wheel2, texts(at(options2, checked(wheel1))), 0);
        fill3();
    }

    private void fill3() {
        if (wheel3 != null) setItems(wheel3, texts(at(at(options3, checked(wheel1)), checked(wheel2))), 0);
    }

    private static <E> List<E> at(List<? extends List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null ? lists.get(index) : Collections.emptyList();
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(checked(wheel1), checked(wheel2), checked(wheel3), v);
    }
}
