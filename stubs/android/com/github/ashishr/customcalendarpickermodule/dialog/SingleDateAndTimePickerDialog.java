// Stand-in for the ashishr SingleDateAndTimePickerDialog: a working date picker built on Android's
// own widgets. An AlertDialog shows a DatePicker (pick a day) or month and year NumberPickers (pick a
// month); unless monthly-only mode is set, a "Monthly" switch changes between the two. OK hands the
// picked Date (midnight; the 1st of the month in monthly mode) to the Listener. The display*,
// colour, curved and bottom-sheet options are accepted and not used.
package com.github.ashishr.customcalendarpickermodule.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public static class Builder {
        private final Context context;
        private Listener listener;
        private String title;
        private Date maxDate;
        private boolean monthlyModeOnly;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Latest date that can be picked; null for no bound. */
        public Builder maxDateRange(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        /** true: only a month can be picked, and the day/month switch is not shown. */
        public Builder setMonthlyModeOnly(boolean monthlyModeOnly) {
            this.monthlyModeOnly = monthlyModeOnly;
            return this;
        }

        public Builder bottomSheet() { return this; }
        public Builder curved() { return this; }
        public Builder backgroundColor(int color) { return this; }
        public Builder mainColor(int color) { return this; }
        public Builder displayMinutes(boolean display) { return this; }
        public Builder displayHours(boolean display) { return this; }
        public Builder displayDays(boolean display) { return this; }
        public Builder displayDaysOfMonth(boolean display) { return this; }
        public Builder displayMonth(boolean display) { return this; }
        public Builder displayYears(boolean display) { return this; }

        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }
    }

    private final Builder builder;
    private Date defaultDate;
    private boolean monthly;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    private LinearLayout monthRow;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
        monthly = builder.monthlyModeOnly;
    }

    public void setDefaultDate(Date date) {
        defaultDate = date;
    }

    /** Whether month mode is on: monthly-only, or the dialog's switch set to Monthly. */
    public boolean isMonthly() {
        return monthly;
    }

    public void display() {
        Context context = builder.context;
        Calendar start = Calendar.getInstance();
        if (defaultDate != null) start.setTime(defaultDate);
        if (builder.maxDate != null && start.getTime().after(builder.maxDate)) start.setTime(builder.maxDate);

        datePicker = new DatePicker(context);
        datePicker.setTag("day");
        if (builder.maxDate != null) datePicker.setMaxDate(builder.maxDate.getTime());
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));

        monthPicker = new NumberPicker(context);
        monthPicker.setTag("month");
        monthPicker.setMinValue(Calendar.JANUARY);
        monthPicker.setMaxValue(Calendar.DECEMBER);
        monthPicker.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        yearPicker = new NumberPicker(context);
        yearPicker.setTag("year");
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(builder.maxDate != null ? max().get(Calendar.YEAR) : 2100);
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> limitMonths());
        setMonth(start.get(Calendar.YEAR), start.get(Calendar.MONTH));

        monthRow = new LinearLayout(context);
        monthRow.setGravity(Gravity.CENTER_HORIZONTAL);
        monthRow.addView(monthPicker);
        monthRow.addView(yearPicker);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (!builder.monthlyModeOnly) {
            Switch modeSwitch = new Switch(context);
            modeSwitch.setTag("monthly");
            modeSwitch.setText("Monthly");
            modeSwitch.setChecked(monthly);
            modeSwitch.setOnCheckedChangeListener((button, checked) -> switchMode(checked));
            content.addView(modeSwitch);
        }
        content.addView(datePicker);
        content.addView(monthRow);
        showMode();

        dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (builder.listener != null) builder.listener.onDateSelected(picked());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    /** The shown dialog; its widgets carry the tags "day" (DatePicker), "month", "year" (NumberPickers), "monthly" (Switch). */
    public AlertDialog getDialog() {
        return dialog;
    }

    private void switchMode(boolean toMonthly) {
        if (toMonthly) {
            setMonth(datePicker.getYear(), datePicker.getMonth());
        } else {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(yearPicker.getValue(), monthPicker.getValue(), 1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(datePicker.getDayOfMonth(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (builder.maxDate != null && c.getTime().after(builder.maxDate)) c.setTime(builder.maxDate);
            datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        monthly = toMonthly;
        showMode();
    }

    private void showMode() {
        datePicker.setVisibility(monthly ? View.GONE : View.VISIBLE);
        monthRow.setVisibility(monthly ? View.VISIBLE : View.GONE);
    }

    private void setMonth(int year, int month) {
        yearPicker.setValue(year);
        limitMonths();
        monthPicker.setValue(month);
    }

    /** In the year of the bound, months after it cannot be picked. */
    private void limitMonths() {
        boolean boundYear = builder.maxDate != null && yearPicker.getValue() == max().get(Calendar.YEAR);
        monthPicker.setMaxValue(boundYear ? max().get(Calendar.MONTH) : Calendar.DECEMBER);
    }

    private Calendar max() {
        Calendar c = Calendar.getInstance();
        c.setTime(builder.maxDate);
        return c;
    }

    private Date picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (monthly) {
            c.set(yearPicker.getValue(), monthPicker.getValue(), 1);
        } else {
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        return c.getTime();
    }
}
