// Stand-in for Android-PickerView (not served): a dialog with 取消, the title and 确定 over one list per wheel.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/** A user picks a row in each list (a tap checks it) and confirms with 确定, which reports the choice and closes. */
public abstract class BasePickerView {
    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout wheels;
    private final float density;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        density = context.getResources().getDisplayMetrics().density;
        // Unlike the library's scrolling wheels, each wheel here is a ListView inside a Dialog
        // pinned to the bottom of the window. A row is chosen by tapping it rather than by
        // scrolling it to the centre.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", options.cancelColor, v -> dialog.dismiss()));
        TextView title = new TextView(context);
        title.setText(options.title);
        title.setTextColor(0xFF000000);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button("确定", options.submitColor, v -> {
            onSubmit(v);
            dialog.dismiss();
        }));
        root.addView(bar);
        wheels = new LinearLayout(context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        int pad = (int) (16 * density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(listener);
        return button;
    }

    /** Adds a wheel: a single-choice list that calls the listener after a row is tapped. */
    protected ListView addWheel(AdapterView.OnItemClickListener listener) {
        ListView wheel = new ListView(options.context);
        wheel.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        wheel.setDivider(new ColorDrawable(options.dividerColor));
        wheel.setDividerHeight(1);
        wheel.setOnItemClickListener(listener);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    protected void setItems(ListView wheel, List<String> items, int checked) {
        wheel.setAdapter(new ArrayAdapter<String>(options.context, android.R.layout.simple_list_item_single_choice, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(options.textColorCenter);
                row.setTextSize(options.textSize);
                // There is no centre row, so every row takes the centre colour, and the spacing
                // multiplier becomes equal padding above and below. For example, 36 px text at 1.6
                // gives 10 px on each side.
                int pad = (int) (row.getTextSize() * (options.lineSpacingMultiplier - 1) / 2);
                row.setPadding(row.getPaddingLeft(), pad, row.getPaddingRight(), pad);
                return row;
            }
        });
        if (checked < items.size()) {
            wheel.setItemChecked(checked, true);
            wheel.setSelection(checked);
        }
    }

    protected static int checked(ListView wheel) {
        return wheel == null ? 0 : Math.max(0, wheel.getCheckedItemPosition());
    }

    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }
}
