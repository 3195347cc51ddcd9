/*
 * Drives the material date picker's year grid by attaching an ActionClickListener for a year to a
 * bare view and clicking it, then reads the calendar's current month. The constraints run from
 * 2020 month index 2 to 2024 month index 5, and the calendar opens on 2022 index 3. A clicked year
 * keeps the month index. When that month falls outside the bounds, the result is the constraints'
 * own start or end Month object.
 */
package app.areamanager;

import static org.junit.Assert.*;

import android.view.View;

import com.google.android.material.datepicker.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibDatePickerTest {
    /**
     * JUnit creates a new test instance per method, so each test starts from a fresh calendar; the
     * month set in one test does not leak into the other.
     */
    private final MaterialCalendar calendar = new MaterialCalendar(new CalendarConstraints(Month.create(2020, 2), Month.create(2024, 5)), Month.create(2022, 3));
    private final YearGridAdapter years = new YearGridAdapter(calendar);

    private void clickYear(int year) {
        View yearView = new View(RuntimeEnvironment.getApplication());
        yearView.setOnClickListener(new ActionClickListener(years, year, 1));
        yearView.performClick();
    }

    @Test
    public void clickedYearKeepsMonth() {
        clickYear(2023);
        assertEquals(2023, calendar.current.year);
        assertEquals(3, calendar.current.month);
    }

    @Test
    public void monthIsClampedToConstraints() {
        // Month 0 of 2020 precedes the start at index 2, so the click lands on start. Month 11 of
        // 2024 is past the end at index 5, so the later click lands on end.
        calendar.setCurrentMonth(Month.create(2022, 0));
        clickYear(2020);
        assertSame(calendar.calendarConstraints.start, calendar.current);
        calendar.setCurrentMonth(Month.create(2022, 11));
        clickYear(2024);
        assertSame(calendar.calendarConstraints.end, calendar.current);
    }
}
