// Stand-in for the date picker's calendar: constraints and current month; the selector it is given is not kept.
package com.google.android.material.datepicker;

public final class MaterialCalendar {
    public final CalendarConstraints calendarConstraints;
    public Month current;

    public MaterialCalendar(CalendarConstraints constraints, Month current) {
        this.calendarConstraints = constraints;
        this.current = current;
    }

    public void setCurrentMonth(Month month) {
        this.current = month;
    }

    // Takes the selector (0 year, 1 day); nothing here reads it.
    public void setSelector(int selector) {
    }
}
