// Stand-in for the date picker's month: a UTC calendar at the first day of the month.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class Month {
    public final Calendar firstOfMonth;
    public final int month;
    public final int year;

    Month(Calendar calendar) {
        this.firstOfMonth = calendar;
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
    }

    public static Month create(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }
}
