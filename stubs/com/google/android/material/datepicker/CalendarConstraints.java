// Stand-in for the date picker's calendar constraints: the first (j) and last (k) month shown.
package com.google.android.material.datepicker;

public final class CalendarConstraints {
    public final n_2 j;
    public final n_2 k;

    public CalendarConstraints(n_2 start, n_2 end) {
        this.j = start;
        this.k = end;
    }
}
