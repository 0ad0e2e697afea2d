/*
 * Checks the milestone list tab of PopupMain for a D-Day 100 days ahead: the header, the
 * before-milestones, the switch to after-milestones and back, and that a lunar D-Day lists lunar
 * dates.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragementListTest {
    /**
     * Each row is read as count label, date and the text relative to today.
     */
    private static String[] row(View tab, int position) {
        ListView list = tab.findViewById(R.id.ListView_List);
        View row = list.getAdapter().getView(position, null, list);
        return new String[]{Screens.text(row, R.id.TextView_Cal6_P1), Screens.text(row, R.id.TextView_Cal6_P2),
                Screens.text(row, R.id.TextView_Cal6_P3)};
    }

    /**
     * Solar rows show year.month.day with a two-digit month and day, then the weekday text.
     */
    private static String solar(LocalDate date) {
        return String.format("%d.%02d.%02d ", date.getYear(), date.getMonthValue(), date.getDayOfMonth()) + Screens.week(date);
    }

    @Test
    public void headerAndMilestonesBeforeAndAfter() {
        LocalDate dDay = LocalDate.now().plusDays(100);
        View tab = Screens.tab(Screens.openPopupMain(Screens.save(1, 0, dDay, "백일", "기념")), 0);

        assertEquals("D-100", Screens.text(tab, R.id.TextView_List_Dday));
        assertEquals("양력 " + solar(dDay), Screens.text(tab, R.id.TextView_List_Date));
        assertEquals("백일", Screens.text(tab, R.id.TextView_List_Name));
        assertEquals("기념", Screens.text(tab, R.id.TextView_List_Content));
        // 34 milestone rows, from D-1 at position 0 to D-3000 at position 33.
        assertEquals(34, ((ListView) tab.findViewById(R.id.ListView_List)).getAdapter().getCount());
        assertEquals(String.join("|", "D-1", solar(dDay.minusDays(1)), "99일 후"), String.join("|", row(tab, 0)));
        // Row 4 is the day 100 days before the D-Day, which is today.
        assertEquals("오늘", row(tab, 4)[2]);
        // 3000 days before a day that is 100 days ahead is 2900 days before today.
        assertEquals(String.join("|", "D-3000", solar(dDay.minusDays(3000)), "2900일 전"), String.join("|", row(tab, 33)));

        Screens.click(tab, R.id.TextView_List_Type2);
        Screens.settle();
        // D+1 is 100 + 1 = 101 days from today.
        assertEquals(String.join("|", "D+1", solar(dDay.plusDays(1)), "101일 후"), String.join("|", row(tab, 0)));
        assertEquals("D+3000", row(tab, 33)[0]);

        Screens.click(tab, R.id.TextView_List_Type1);
        Screens.settle();
        assertEquals("D-1", row(tab, 0)[0]);
    }

    @Test
    public void lunarDDayListsLunarDates() {
        // Lunar 2024.01.01 is solar 2024-02-10; the day before is lunar 2023.12.30.
        View tab = Screens.tab(Screens.openPopupMain(Screens.save(2, 0, LocalDate.of(2024, 1, 1), "설날", "음력")), 0);

        assertEquals("음력 2024.01.01 (토)", Screens.text(tab, R.id.TextView_List_Date));
        // Lunar rows put the calendar label on its own line before the lunar date.
        assertEquals("음력\n2023.12.30 (금)", row(tab, 0)[1]);
    }
}
