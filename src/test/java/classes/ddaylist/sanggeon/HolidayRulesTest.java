/*
 * Checks how MemorialDay and UserMemorialDays match a solar date given together with its lunar
 * equivalent, and the label each returns on a match or a miss.
 */
package classes.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HolidayRulesTest {
    /**
     * Joins isCheck, isHoliday, the name and the solar-or-lunar flag, so one string comparison
     * covers the whole result.
     */
    private static String memorial(MemorialDay day, int year, int month, int date, int lunarMonth, int lunarDay, int leap, boolean cut) {
        DayCheck check = day.isHoliday(year, month, date, lunarMonth, lunarDay, leap, cut);
        return check.isCheck() + " " + check.isHoliday() + " " + check.getName() + " " + check.getSolarOrLunar();
    }

    /**
     * cut is always true here, so matched names are expected cut to three characters.
     */
    private static String user(UserMemorialDays day, int year, int month, int date, int lunarYear, int lunarMonth, int lunarDay, int leap) {
        DayCheck2 check = day.isHoliday(year, month, date, lunarYear, lunarMonth, lunarDay, leap, true);
        return check.isCheck() + " " + check.getColor() + " " + check.getName();
    }

    @Test
    public void memorialDays() {
        MemorialDay newYear = new MemorialDay("신정", 1, 1, 1, true, false);
        MemorialDay seollal = new MemorialDay("설날", 1, 1, 2, true, false);
        MemorialDay buddha = new MemorialDay("석가탄신일", 4, 8, 2, true, true);

        assertEquals("true true 신정 1", memorial(newYear, 2025, 1, 1, 12, 2, 0, false));
        assertEquals("true true 설날 2", memorial(seollal, 2025, 1, 29, 1, 1, 0, false));
        // The same lunar 1.1 in a leap month misses, and the name falls back to the lunar month
        // and day.
        assertEquals("false false 01.01 2", memorial(seollal, 2025, 1, 29, 1, 1, 1, false));
        // The eve of 설날: 2025's 12th month ends on the 29th, 2024's on the 30th.
        assertEquals("true true 12.29 2", memorial(seollal, 2025, 1, 28, 12, 29, 0, false));
        // 2024-02-08 is lunar 12.29, but that 12th month runs to the 30th, so the eve is the next
        // day.
        assertEquals("false false 12.29 2", memorial(seollal, 2024, 2, 8, 12, 29, 0, false));
        assertEquals("true true 12.30 2", memorial(seollal, 2024, 2, 9, 12, 30, 0, false));
        // With cut set, the name is expected as its first three characters.
        assertEquals("true true 석가탄 2", memorial(buddha, 2025, 5, 5, 4, 8, 0, true));
        assertEquals("true true 석가탄신일 2", memorial(buddha, 2025, 5, 5, 4, 8, 0, false));
    }

    @Test
    public void userMemorialDays() {
        UserMemorialDays once = new UserMemorialDays(1, 7, 0, 2024, 3, 15, 1, 0, "결혼기념일", "");
        UserMemorialDays leapDay = new UserMemorialDays(2, 9, 1, 2023, 2, 10, 2, 1, "생일", "");

        assertEquals("true 7 결혼기", user(once, 2024, 3, 15, 2024, 2, 6, 0));
        // A year later the first entry no longer matches: the color is 0 and the name is the lunar
        // date.
        assertEquals("false 0 02.05", user(once, 2025, 3, 15, 2025, 2, 5, 0));
        assertEquals("true 9 생일", user(leapDay, 2030, 4, 12, 2030, 2, 10, 1));
        // Lunar leap 2.10 matches in 2030, while the plain 2.10 does not.
        assertEquals("false 0 02.10", user(leapDay, 2030, 3, 13, 2030, 2, 10, 0));
    }
}
