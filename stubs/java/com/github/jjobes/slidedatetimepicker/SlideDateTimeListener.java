/*
 * Small stand-in for the SlideDateTimePicker library (com.github.jjobes.slidedatetimepicker),
 * written for this project, with only the members the app calls.
 */
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/**
 * Hears the outcome of a SlideDateTimePicker. Reacting to a cancel is optional.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
