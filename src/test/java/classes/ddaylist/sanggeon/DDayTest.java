/*
 * Checks getDday against LocalDate day arithmetic for solar and lunar D-Days. The tests run under
 * Robolectric because the lunar path uses android.icu.
 */
package classes.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDayTest {
    private static DDay solar(LocalDate date) {
        return new DDay(1, 1, 0, date.getYear(), date.getMonthValue(), date.getDayOfMonth(), "이름", "메모");
    }

    @Test
    public void daysFromTodayToTheSolarDate() {
        LocalDate today = LocalDate.now();
        // 40 days ahead gives 40, today gives 0, and 400 days back gives -400.
        assertEquals(40, solar(today.plusDays(40)).getDday());
        assertEquals(0, solar(today).getDday());
        assertEquals(-400, solar(today.minusDays(400)).getDday());
    }

    @Test
    public void lunarDDayCountsToItsSolarDate() {
        // Lunar 2023 leap 2.29 is solar 2023-04-19, lunar 2023 2.29 solar 2023-03-20.
        LocalDate today = LocalDate.now();
        // The leap flag alone moves the target a full month: 2023-04-19 is 30 days after
        // 2023-03-20.
        assertEquals(LocalDate.of(2023, 4, 19).toEpochDay() - today.toEpochDay(), new DDay(1, 2, 1, 2023, 2, 29, "윤달", "").getDday());
        assertEquals(LocalDate.of(2023, 3, 20).toEpochDay() - today.toEpochDay(), new DDay(1, 2, 0, 2023, 2, 29, "음력", "").getDday());
    }
}
