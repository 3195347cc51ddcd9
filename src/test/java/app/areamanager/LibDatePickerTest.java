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
    private final k_2 calendar = new k_2(new CalendarConstraints(n_2.b(2020, 2), n_2.b(2024, 5)), n_2.b(2022, 3));
    private final w_2 years = new w_2(calendar);

    private void clickYear(int year) {
        View yearView = new View(RuntimeEnvironment.getApplication());
        yearView.setOnClickListener(new ActionClickListener(years, year, 1));
        yearView.performClick();
    }

    @Test
    public void clickedYearKeepsMonth() {
        clickYear(2023);
        assertEquals(2023, calendar.f0.year);
        assertEquals(3, calendar.f0.k);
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
