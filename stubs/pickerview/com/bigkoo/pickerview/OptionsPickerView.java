// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView): a dialog with one
// wheel of options; confirm hands the chosen index to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The view argument is always null in this stub, whereas Android-PickerView passes the view that
 * was given to show(View).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        title.setText(builder.titleText);
        if (builder.titleColor != 0) {
            title.setTextColor(builder.titleColor);
        }
        if (builder.dividerColor != 0) {
            divider.setBackgroundColor(builder.dividerColor);
        }
        textColorCenter = builder.textColorCenter;
        contentTextSize = builder.contentTextSize;
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    public void setPicker(List<T> options) {
        this.options = options == null ? new ArrayList<T>() : options;
        selected = 0;
    }

    @Override
    public void returnData() {
        if (listener != null && !options.isEmpty()) {
            // The view argument is always null in this stub, whereas Android-PickerView passes the
            // view that was given to show(View).
            listener.onOptionsSelect(selected, 0, 0, null);
        }
    }

    @Override
    protected void buildWheels() {
        wheels.removeAllViews();
        if (options.isEmpty()) {
            return;
        }
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        NumberPicker picker = addWheel(0, labels.length - 1, labels);
        picker.setValue(selected);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                selected = newVal;
            }
        });
    }

    public interface OnOptionsSelectListener {
        /** Indexes of the chosen option at each level (one level here: option2, option3 are 0). */
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleColor;
        private int dividerColor;
        private int textColorCenter;
        private int contentTextSize;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** Option text size in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
