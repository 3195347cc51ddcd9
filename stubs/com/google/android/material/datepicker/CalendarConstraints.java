// Stand-in for the date picker's calendar constraints: the first and last month shown.
package com.google.android.material.datepicker;

public final class CalendarConstraints {
    public final Month start;
    public final Month end;

    public CalendarConstraints(Month start, Month end) {
        this.start = start;
        this.end = end;
    }
}
