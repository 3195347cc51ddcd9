// Stand-in for the date picker's calendar: constraints and current month; the selector L is given is not kept.
package com.google.android.material.datepicker;

public final class k_2 {
    public final CalendarConstraints e0;
    public n_2 f0;

    public k_2(CalendarConstraints constraints, n_2 current) {
        this.e0 = constraints;
        this.f0 = current;
    }

    // Sets the current month.
    public void K(n_2 month) {
        this.f0 = month;
    }

    // Takes the selector (0 year, 1 day); nothing here reads it.
    public void L(int selector) {
    }
}
