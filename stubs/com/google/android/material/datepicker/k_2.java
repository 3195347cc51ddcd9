// Stand-in for the date picker's calendar: constraints, current month and selector (0 year, 1 day).
package com.google.android.material.datepicker;

public final class k_2 {
    public final CalendarConstraints e0;
    public n_2 f0;
    public int selector;

    public k_2(CalendarConstraints constraints, n_2 current) {
        this.e0 = constraints;
        this.f0 = current;
    }

    // Sets the current month.
    public void K(n_2 month) {
        this.f0 = month;
    }

    // Sets the selector.
    public void L(int selector) {
        this.selector = selector;
    }
}
