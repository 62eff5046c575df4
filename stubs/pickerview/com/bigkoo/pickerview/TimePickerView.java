// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): a dialog with one
// wheel per date field that setType turns on (year, month, day, hour, minute, second). Confirm
// hands the chosen date to OnTimeSelectListener. Until setDate the choice is the first date of
// the range, 1900-01-01 00:00:00.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final boolean centerLabel;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.type = builder.type;
        this.centerLabel = builder.centerLabel;
        selected.clear();
        // Until setDate is called, this stub starts the choice at 1900-01-01 00:00:00, whereas
        // Android-PickerView starts it at the current time.
        selected.set(START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        title.setText(builder.titleText);
        if (builder.titleSize > 0) {
            title.setTextSize(builder.titleSize);
        }
        if (builder.submitColor != 0) {
            submit.setTextColor(builder.submitColor);
        }
        if (builder.cancelColor != 0) {
            cancel.setTextColor(builder.cancelColor);
        }
    }

    /** Sets the choice the wheels show. */
    public void setDate(Calendar date) {
        if (date != null) {
            selected.setTimeInMillis(date.getTimeInMillis());
            selected.set(Calendar.MILLISECOND, 0);
            if (wheels.getChildCount() > 0) {
                buildWheels();
            }
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            // The view argument is always null in this stub, even after show(View), whereas
            // Android-PickerView passes the view that was given to show(View).
            listener.onTimeSelect(selected.getTime(), null);
        }
    }

    @Override
    protected void buildWheels() {
        wheels.removeAllViews();
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = null;
            if (!type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            int min = field == Calendar.YEAR ? START_YEAR : selected.getActualMinimum(field);
            int max = field == Calendar.YEAR ? END_YEAR : selected.getActualMaximum(field);
            final NumberPicker picker = addWheel(min, max, labels(i, min, max));
            picker.setValue(shown(field));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    choose(field, newVal);
                }
            });
            pickers[i] = picker;
            if (centerLabel) {
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                wheels.addView(label);
            }
        }
    }

    private String[] labels(int index, int min, int max) {
        String[] labels = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            int shown = FIELDS[index] == Calendar.MONTH ? v + 1 : v;
            String text = FIELDS[index] == Calendar.YEAR ? String.valueOf(shown) : String.format("%02d", shown);
            labels[v - min] = centerLabel ? text : text + LABELS[index];
        }
        return labels;
    }

    private int shown(int field) {
        return selected.get(field);
    }

    /** Moves the choice; a month or year change keeps the day inside the new month. */
    private void choose(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            NumberPicker dayPicker = pickers[2];
            if (dayPicker != null) {
                int max = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                dayPicker.setDisplayedValues(null);
                dayPicker.setMaxValue(max);
                dayPicker.setDisplayedValues(labels(2, 1, max));
                dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            selected.set(field, value);
        }
    }

    public interface OnTimeSelectListener {
        /** v is the view given to show(View); show() gives null. */
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String titleText = "";
        private int titleSize;
        private boolean centerLabel = true;
        private int submitColor;
        private int cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /** true: the unit (年, 月 ...) stands once beside each wheel; false: every item carries it. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
