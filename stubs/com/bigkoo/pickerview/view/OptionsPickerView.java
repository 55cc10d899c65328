// Stand-in for the options wheel library's OptionsPickerView (not served by any registry): a dialog with one wheel of the given list.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int cancelColor;
    private final int submitColor;
    private List<?> items;
    private String title = "";

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int cancelColor, int submitColor) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public <T> void setPicker(List<T> items) {
        this.items = items;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /**
     * Each call builds a new plain Dialog with one platform NumberPicker and two text buttons, 取消
     * and 确定, where the library draws its own wheel view. The tests find this NumberPicker and the
     * 确定 text to make a pick.
     */
    public void show() {
        Dialog dialog = new Dialog(context);
        NumberPicker wheel = new NumberPicker(context);
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);

        TextView cancel = button("取消", cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button("确定", submitColor);
        submit.setOnClickListener(v -> {
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            dialog.dismiss();
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);

        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheel);
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(32, 24, 32, 24);
        return view;
    }
}
