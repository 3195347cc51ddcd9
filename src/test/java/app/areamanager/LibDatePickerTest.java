package app.areamanager;

import static org.junit.Assert.*;

import android.widget.FrameLayout;

import com.google.android.material.datepicker.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibDatePickerTest {
    private final k_2 calendar = new k_2(new CalendarConstraints(n_2.b(2020, 2), n_2.b(2024, 5)), n_2.b(2022, 3));
    private final w_2 years = new w_2(calendar);

    private void clickYear(int year) {
        w_2.YearHolder holder = years.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        years.onBindViewHolder(holder, year - 2020);
        holder.yearView.performClick();
    }

    @Test
    public void clickedYearKeepsMonthAndSelectsDays() {
        clickYear(2023);
        assertEquals(2023, calendar.f0.year);
        assertEquals(3, calendar.f0.k);
        assertEquals(1, calendar.selector);
    }

    @Test
    public void monthIsClampedToConstraints() {
        calendar.K(n_2.b(2022, 0));
        clickYear(2020);
        assertSame(calendar.e0.j, calendar.f0);
        calendar.K(n_2.b(2022, 11));
        clickYear(2024);
        assertSame(calendar.e0.k, calendar.f0);
    }
}
