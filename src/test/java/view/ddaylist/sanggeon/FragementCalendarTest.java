/*
 * Checks the month grid tab of PopupMain: holiday and D-Day markings for January 2025, taps that
 * open PopupCalendar_Detail with the tapped day, month changes by button and by swipe, and refusal
 * to go past December 2101.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import classes.ddaylist.sanggeon.DDay;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragementCalendarTest {
    /**
     * Builds a fresh cell view from the adapter, independent of what is on screen.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Reports the resource id that the cell's border drawable was created from.
     */
    private static int border(View cell) {
        return shadowOf(cell.findViewById(R.id.TableLayout_Main_P).getBackground()).getCreatedFromResId();
    }

    private static Intent tap(PopupMain popupMain, GridView grid, int position) {
        grid.performItemClick(cell(grid, position), position, position);
        return shadowOf(popupMain).getNextStartedActivity();
    }

    /**
     * A down then an up at the same time and height; only the horizontal distance differs, and a
     * move to the right shows the previous month.
     */
    private static void swipe(GridView grid, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 50, 0));
        Screens.settle();
    }

    @Test
    public void monthWithHolidaysTheDDayAndItsTenthDays() {
        DDay dDay = Screens.save(1, 0, LocalDate.of(2025, 1, 20), "개강", "메모");
        PopupMain popupMain = Screens.openPopupMain(dDay);
        View tab = Screens.tab(popupMain, 1);
        GridView grid = tab.findViewById(R.id.GridView_Calendar);
        Fragement_Calendar calendar = (Fragement_Calendar) popupMain.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.PopupMain_Viewpager + ":1");
        // CalendarDataSet shifts the shown month by a month count, and the grid starts on the
        // current month; in May 2025, for example, the offset below is -3.
        LocalDate now = LocalDate.now();

        // From this month to February 2025, then back a month with the button.
        calendar.CalendarDataSet(2025 * 12 + 2 - (now.getYear() * 12 + now.getMonthValue()));
        Screens.click(tab, R.id.Button_Calendar_Prev);
        Screens.settle();
        assertEquals("2025년 01월", Screens.text(tab, R.id.TextView_Calendar_Month));
        // Six weeks of seven cells, padded with days of the neighbouring months.
        assertEquals(42, grid.getAdapter().getCount());

        // 2025-01-01 is a Wednesday, so it stands at position 3: 신정 (solar), 12.29 the eve and 설날 (lunar).
        String[][] cells = {{"3", "1", "신정"}, {"4", "2", "12.03"}, {"30", "28", "12.29"}, {"31", "29", "설날"}};
        for (String[] expected : cells) {
            View cell = cell(grid, Integer.parseInt(expected[0]));
            assertEquals(expected[1], Screens.text(cell, R.id.TextView_Main_P1));
            assertEquals(expected[2], Screens.text(cell, R.id.TextView_Main_P2));
            // Only the ordinary day at position 4 is expected black; the holidays and the eve are
            // red.
            assertEquals(expected[0], expected[1].equals("2") ? Color.BLACK : Color.RED,
                    ((TextView) cell.findViewById(R.id.TextView_Main_P1)).getCurrentTextColor());
        }
        // Position 22 is January 20 (3 + 19), the D-Day; position 12 is January 10, ten days
        // earlier, with its own border.
        assertEquals("D-Day", Screens.text(cell(grid, 22), R.id.TextView_Main_P2));
        assertEquals(R.drawable.image_border_date2, border(cell(grid, 22)));
        assertEquals("-10", Screens.text(cell(grid, 12), R.id.TextView_Main_P2));
        assertEquals(R.drawable.image_border_date3, border(cell(grid, 12)));
        assertEquals(R.drawable.image_border_date, border(cell(grid, 4)));

        Intent detail = tap(popupMain, grid, 31);
        assertEquals(PopupCalendar_Detail.class.getName(), detail.getComponent().getClassName());
        // The extras carry the tapped date, its grid position 31 (3 + 28) and the DDay.
        assertEquals("2025 1 29 31 " + dDay.getId(), detail.getIntExtra("year", 0) + " " + detail.getIntExtra("month", 0) + " "
                + detail.getIntExtra("date", 0) + " " + detail.getIntExtra("position", 0) + " "
                + ((DDay) detail.getSerializableExtra("dday")).getId());

        // December 2024 ends with January cells of the next year.
        swipe(grid, 100, 400);
        assertEquals("2024년 12월", Screens.text(tab, R.id.TextView_Calendar_Month));
        // December 1, 2024 is a Sunday at position 0, so positions 31 to 41 are January 1 to 11.
        detail = tap(popupMain, grid, 41);
        assertEquals("2025 1 11", detail.getIntExtra("year", 0) + " " + detail.getIntExtra("month", 0) + " "
                + detail.getIntExtra("date", 0));
        swipe(grid, 400, 100);
        assertEquals("2025년 01월", Screens.text(tab, R.id.TextView_Calendar_Month));
        Screens.click(tab, R.id.Button_Calendar_Next);
        Screens.settle();
        assertEquals("2025년 02월", Screens.text(tab, R.id.TextView_Calendar_Month));

        // From February 2025, 76 * 12 + 9 = 921 months lands on November 2101, so Next reaches
        // December.
        calendar.CalendarDataSet((2101 - 2025) * 12 + 9);
        Screens.click(tab, R.id.Button_Calendar_Next);
        Screens.settle();
        assertEquals("2101년 12월", Screens.text(tab, R.id.TextView_Calendar_Month));
        Screens.click(tab, R.id.Button_Calendar_Next);
        Screens.settle();
        // A further Next shows a toast and leaves the month unchanged.
        assertEquals("양력 1801년 01월부터 2101년 12월까지 지원됩니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("2101년 12월", Screens.text(tab, R.id.TextView_Calendar_Month));
    }
}
