// Stand-in for CircleDialog 2.x (not served): a dialog with a title, a text or a list of items, and buttons.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleDialog {
    /** Each button and item runs its listener (if any) and then closes the dialog. */
    public static class Builder {
        private final FragmentActivity activity;
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams positiveParams = new ButtonParams(), negativeParams = new ButtonParams();
        private String title, text, positive, negative;
        private Integer titleColor;
        private List<?> items;
        private AdapterView.OnItemClickListener itemListener;
        private View.OnClickListener positiveListener, negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** items: an array or a List, shown by their toString(). */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            this.items = items instanceof Object[] ? Arrays.asList((Object[]) items) : (List<?>) items;
            itemListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (title != null) {
                SpannableString span = new SpannableString(title);
                if (titleColor != null) span.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), 0);
                builder.setTitle(span);
            }
            if (text != null) builder.setMessage(text);
            ListView list = null;
            if (items != null) {
                List<String> texts = new ArrayList<>();
                for (Object item : items) texts.add(String.valueOf(item));
                list = new ListView(activity);
                list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, texts));
                builder.setView(list);
            }
            if (positive != null) builder.setPositiveButton(positive, null);
            if (negative != null) builder.setNegativeButton(negative, null);
            AlertDialog dialog = builder.create();
            // Only the animation style takes effect in this stub, while the library's dialog
            // settings also change the dialog's gravity, width and other layout.
            if (dialogParams.animStyle != 0 && dialog.getWindow() != null) dialog.getWindow().setWindowAnimations(dialogParams.animStyle);
            dialog.show();
            if (list != null) list.setOnItemClickListener((parent, view, position, id) -> {
                if (itemListener != null) itemListener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            });
            button(dialog, DialogInterface.BUTTON_POSITIVE, positiveParams, positiveListener);
            button(dialog, DialogInterface.BUTTON_NEGATIVE, negativeParams, negativeListener);
            return dialog;
        }

        private static void button(AlertDialog dialog, int which, ButtonParams params, View.OnClickListener listener) {
            Button button = dialog.getButton(which);
            if (button == null) return;
            button.setTextColor(params.textColor);
            button.setOnClickListener(v -> {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            });
        }
    }
}
