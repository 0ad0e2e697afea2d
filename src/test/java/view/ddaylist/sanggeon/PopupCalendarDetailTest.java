/*
 * Opens PopupCalendar_Detail for days of January 2025 with one fixed D-Day on 2025-01-20 and reads
 * the screen. It checks the weekday label and its colour, the solar and lunar dates, the D-count
 * in the action bar title, and the list of holiday rows. Each open call waits through settle, so
 * the list has been filled before it is read.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import classes.ddaylist.sanggeon.DDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopupCalendarDetailTest {
    /**
     * The D-Day falls on 2025-01-20, so the title counts from there: the 29th gives D+9 and the
     * 15th gives D-5.
     */
    private static final DDay D_DAY = new DDay(1, 1, 0, 2025, 1, 20, "개강", "메모");

    /** Opens the detail of a January 2025 day as the calendar tab does, position 3 being January 1. */
    private static PopupCalendar_Detail open(int date) {
        // The position is the date plus 2, because the calendar grid puts January 1 at position 3;
        // for example, the 29th is sent as position 31.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupCalendar_Detail.class)
                .putExtra("year", 2025).putExtra("month", 1).putExtra("date", date)
                .putExtra("position", date + 2).putExtra("dday", D_DAY);
        PopupCalendar_Detail detail = Robolectric.buildActivity(PopupCalendar_Detail.class, intent).setup().get();
        Screens.settle();
        return detail;
    }

    /**
     * Requires exactly one row, then joins three of its text views with spaces into one comparable
     * string.
     */
    private static String row(PopupCalendar_Detail detail) {
        ListView list = detail.findViewById(R.id.ListView_Detail);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        return Screens.text(row, R.id.TextView_Detail_P1) + " " + Screens.text(row, R.id.TextView_Detail_P2) + " "
                + Screens.text(row, R.id.TextView_Detail_P5);
    }

    @Test
    public void lunarNewYearAndItsEve() {
        PopupCalendar_Detail detail = open(29);
        View root = detail.getWindow().getDecorView();
        // 2025-01-29 is a Wednesday, labelled in hanja and hangul; the label is red on this
        // holiday and black on the plain 15th.
        assertEquals("水 (수)", Screens.text(root, R.id.TextView_Detail_Week));
        assertEquals(Color.RED, ((TextView) detail.findViewById(R.id.TextView_Detail_Week)).getCurrentTextColor());
        assertEquals("2025.01.29", Screens.text(root, R.id.TextView_Detail_Solar));
        assertEquals("2025.01.01", Screens.text(root, R.id.TextView_Detail_Lunar));
        assertEquals("음력", Screens.text(root, R.id.TextView_Detail_Lunar2));
        assertEquals("D+9", detail.getSupportActionBar().getTitle().toString());
        // The 28th, lunar 24.12.29, still yields one row, because it falls in the same holiday
        // period as the 29th.
        assertEquals("음력 25.01.01 설날 설날 연휴", row(detail));

        detail = open(28);
        assertEquals("火 (화)", Screens.text(detail.getWindow().getDecorView(), R.id.TextView_Detail_Week));
        assertEquals("음력 24.12.29 12.29 설날 연휴", row(detail));
    }

    @Test
    public void plainDayHasNoRow() {
        PopupCalendar_Detail detail = open(15);
        assertEquals("D-5", detail.getSupportActionBar().getTitle().toString());
        assertEquals(Color.BLACK, ((TextView) detail.findViewById(R.id.TextView_Detail_Week)).getCurrentTextColor());
        // A day with no holiday has an empty list rather than a blank row.
        assertEquals(0, ((ListView) detail.findViewById(R.id.ListView_Detail)).getAdapter().getCount());
    }
}
