// Stand-in for the date picker's month: a UTC calendar at the first day of the month.
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class n_2 {
    public final Calendar j;
    public final int k;
    public final int year;

    n_2(Calendar calendar) {
        this.j = calendar;
        this.k = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
    }

    public static n_2 b(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new n_2(calendar);
    }
}
