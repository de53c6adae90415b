/*
 * Small stand-in for the SlideDateTimePicker library (com.github.jjobes.slidedatetimepicker),
 * written for this project, with only the members the app calls.
 */
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Asks for a date, then a time, each in a framework picker dialog shown as a DialogFragment on the
 * given FragmentManager, and hands the chosen moment (seconds 0) to the listener. Cancelling
 * either step calls onDateTimeCancel.
 */
public class SlideDateTimePicker {
    private static final String TAG = "SlideDateTimePicker";
    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final boolean is24HourTime;

    private SlideDateTimePicker(Builder builder) {
        fragmentManager = builder.fragmentManager;
        listener = builder.listener;
        initialDate = builder.initialDate != null ? builder.initialDate : new Date();
        is24HourTime = builder.is24HourTime;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        new PickerFragment(this, calendar, false).show(fragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private boolean is24HourTime;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }

    /**
     * One step: the date dialog, or the time dialog once the date is set. The instance is retained
     * across configuration changes; one recreated without its picker closes itself.
     */
    public static class PickerFragment extends DialogFragment {
        private SlideDateTimePicker picker;
        private Calendar calendar;
        private boolean timeStep;

        public PickerFragment() {
        }

        PickerFragment(SlideDateTimePicker picker, Calendar calendar, boolean timeStep) {
            this.picker = picker;
            this.calendar = calendar;
            this.timeStep = timeStep;
            setRetainInstance(true);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (picker == null) {
                dismissAllowingStateLoss();
                return new Dialog(requireContext());
            }
            if (timeStep) {
                return new TimePickerDialog(requireContext(), (view, hourOfDay, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    picker.listener.onDateTimeSet(calendar.getTime());
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), picker.is24HourTime);
            }
            return new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
                calendar.set(year, month, dayOfMonth);
                new PickerFragment(picker, calendar, true).show(picker.fragmentManager, TAG);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker != null) {
                picker.listener.onDateTimeCancel();
            }
        }
    }
}
