/*
 * Checks LunarCalendar's five result fields in both directions, its existence flag for dates that
 * cannot exist, and the length of the month before the lunar New Year.
 */
package classes.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {
    private static void assertDate(LunarCalendar cal, int year, int month, int day, int leap, int exists) {
        assertEquals(year, cal.get(1));
        assertEquals(month, cal.get(2));
        assertEquals(day, cal.get(3));
        assertEquals(leap, cal.get(4));
        assertEquals(exists, cal.get(5));
    }

    @Test
    public void solarToLunar() {
        // Lunar month 12 exceeds solar month 2, so the year is 2024 - 1 = 2023; the next day
        // starts lunar 2024.
        assertDate(new LunarCalendar(2024, 2, 9, 1, 0), 2023, 12, 30, 0, 1);
        assertDate(new LunarCalendar(2024, 2, 10, 1, 0), 2024, 1, 1, 0, 1);
        assertDate(new LunarCalendar(2023, 3, 22, 1, 0), 2023, 2, 1, 1, 1);
        assertDate(new LunarCalendar(2012, 5, 21, 1, 0), 2012, 4, 1, 0, 1);
    }

    @Test
    public void lunarToSolar() {
        assertDate(new LunarCalendar(2023, 2, 29, 2, 1), 2023, 4, 19, 1, 1);
        assertDate(new LunarCalendar(2024, 12, 29, 2, 0), 2025, 1, 28, 0, 1);
        // The lowest supported year still converts.
        assertDate(new LunarCalendar(1801, 1, 1, 2, 0), 1801, 2, 13, 0, 1);
    }

    @Test
    public void datesThatDoNotExist() {
        // 1900 has no February 29; the lenient set rolls it to March 1, so field 5 is 0.
        assertEquals(0, new LunarCalendar(1900, 2, 29, 1, 0).get(5));
        assertEquals(0, new LunarCalendar(2023, 2, 30, 1, 0).get(5));
        // 2024 has no leap first month.
        assertEquals(0, new LunarCalendar(2024, 1, 1, 2, 1).get(5));
        // 2024's 12th month ends on the 29th, which matches 2025-01-28 above.
        assertEquals(0, new LunarCalendar(2024, 12, 30, 2, 0).get(5));
    }

    @Test
    public void lunarNewYearEve() {
        assertEquals(30, new LunarCalendar(2024).getLunarNewYear(2024));
        assertEquals(29, new LunarCalendar(2025).getLunarNewYear(2025));
    }
}
