/*
 * Drives PopupCalendar's numeric keypad in input mode. Clicking the year, month or day text view
 * selects that field, and the digit and Delete buttons then edit only that field. A refused digit
 * leaves the field as it was and raises a toast. OK checks the whole date: on failure it toasts
 * and stays open, and on success it finishes with RESULT_OK and the extras type, leap, year, month
 * and date.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopupCalendarTest {
    /**
     * Indexed by digit value, so type() can map a character to its button.
     */
    private static final int[] DIGIT = {R.id.Button_Calendar_Number0, R.id.Button_Calendar_Number1,
            R.id.Button_Calendar_Number2, R.id.Button_Calendar_Number3, R.id.Button_Calendar_Number4,
            R.id.Button_Calendar_Number5, R.id.Button_Calendar_Number6, R.id.Button_Calendar_Number7,
            R.id.Button_Calendar_Number8, R.id.Button_Calendar_Number9};

    /**
     * Set by open(), which every test must call first.
     */
    private PopupCalendar popup;
    private View keypad;

    /** Opens the keypad in input mode with an empty date. */
    private void open() {
        // "change" false with empty year, month and date strings opens the blank input mode,
        // titled "날짜 입력".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupCalendar.class)
                .putExtra("change", false).putExtra("year", "").putExtra("month", "").putExtra("date", "");
        popup = Robolectric.buildActivity(PopupCalendar.class, intent).setup().get();
        keypad = popup.getWindow().getDecorView();
    }

    /** Selects a field and presses the digits, each refused one leaving its toast. */
    private void type(int field, String digits) {
        Screens.click(keypad, field);
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns '7' into index 7; any character other than 0 to 9 would fall
            // outside the array.
            Screens.click(keypad, DIGIT[digit - '0']);
        }
    }

    private void assertRefused(int field, String digits, String shown, String toast) {
        // Clears earlier toasts, so the latest toast belongs to this entry alone.
        ShadowToast.reset();
        type(field, digits);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(shown, Screens.text(keypad, field));
    }

    @Test
    public void keypadFillsAndChecksEachField() {
        open();
        assertEquals("날짜 입력", Screens.text(keypad, R.id.TextView_Cal_Title));
        // A leading 0 leaves the year empty. In "20235" the fifth digit is refused, keeping 2023.
        // In month "13" the 3 is refused as over 12, keeping "1". In day "32" the 2 is refused,
        // keeping "3".
        assertRefused(R.id.TextView_Calendar_Year, "0", "", "첫번째 값이 '0'이 될 수 없습니다.");
        assertRefused(R.id.TextView_Calendar_Year, "20235", "2023", "네자리 이상 입력 하실수 없습니다.");
        assertRefused(R.id.TextView_Calendar_Month, "13", "1", "12보다 큰 값을 입력하실 수 없습니다.");
        assertRefused(R.id.TextView_Calendar_Date, "32", "3", "31보다 큰 값을 입력하실 수 없습니다.");
        // Delete works on the field selected last, here the day, removing its single "3".
        Screens.click(keypad, R.id.Button_Calendar_Delete);
        assertEquals("", Screens.text(keypad, R.id.TextView_Calendar_Date));

        // OK with an empty day toasts and keeps the popup open.
        Screens.click(keypad, R.id.TextView_Calendar_OK);
        assertEquals("'일'을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());

        // The month is cleared and set to 2. February 2023 has 28 days, so the 9 of "29" is
        // refused, and typing 8 after the kept "2" makes 28.
        Screens.click(keypad, R.id.TextView_Calendar_Month, R.id.Button_Calendar_Delete);
        type(R.id.TextView_Calendar_Month, "2");
        assertRefused(R.id.TextView_Calendar_Date, "29", "2", "28보다 큰 값을 입력하실 수 없습니다.");
        type(R.id.TextView_Calendar_Date, "8");
        // Type2 and Type3 change the result to type false and leap true, as the extras below show.
        Screens.click(keypad, R.id.TextView_Calendar_Type2, R.id.TextView_Calendar_Type3, R.id.TextView_Calendar_OK);
        assertTrue(popup.isFinishing());
        Intent result = shadowOf(popup).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // Each default is the opposite of the expected value, so an extra left out makes the
        // joined string differ.
        assertEquals("false true 2023 2 28", result.getBooleanExtra("type", true) + " " + result.getBooleanExtra("leap", false)
                + " " + result.getIntExtra("year", 0) + " " + result.getIntExtra("month", 0) + " " + result.getIntExtra("date", 0));
    }

    @Test
    public void refusesDatesOutsideTheRangeOrThatDoNotExist() {
        open();
        // 1800-01-01 lies before the supported span of 1801-01 to 2101-12, so OK only toasts.
        type(R.id.TextView_Calendar_Year, "1800");
        type(R.id.TextView_Calendar_Month, "1");
        type(R.id.TextView_Calendar_Date, "1");
        Screens.click(keypad, R.id.TextView_Calendar_OK);
        assertEquals("양력 1801년 01월부터 2101년 12월까지 지원됩니다.", ShadowToast.getTextOfLatestToast());

        // 2024 has no leap first month.
        Screens.click(keypad, R.id.TextView_Calendar_Year, R.id.Button_Calendar_Delete, R.id.Button_Calendar_Delete);
        type(R.id.TextView_Calendar_Year, "24");
        // With Type2 and Type3 on, and month and day still 1, OK finds no such date, toasts and
        // stays open.
        Screens.click(keypad, R.id.TextView_Calendar_Type2, R.id.TextView_Calendar_Type3, R.id.TextView_Calendar_OK);
        assertEquals("존재하지 않는 날짜입니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
    }

    @Test
    public void dayTypedBeforeTheYearOrTheMonth() {
        open();
        // With no year or month yet, the day is checked only against 31, so 29 is kept.
        type(R.id.TextView_Calendar_Date, "29");
        assertEquals("29", Screens.text(keypad, R.id.TextView_Calendar_Date));
        type(R.id.TextView_Calendar_Year, "2023");
        Screens.click(keypad, R.id.TextView_Calendar_Date, R.id.Button_Calendar_Delete, R.id.Button_Calendar_Delete);
        // A year alone is not enough to narrow the limit, so 31 is still accepted until a month is
        // typed.
        type(R.id.TextView_Calendar_Date, "31");
        assertEquals("31", Screens.text(keypad, R.id.TextView_Calendar_Date));

        // The OK button still checks the whole date once the month is there.
        type(R.id.TextView_Calendar_Month, "2");
        // Only OK catches February 31, 2023, and the popup does not finish.
        Screens.click(keypad, R.id.TextView_Calendar_OK);
        assertEquals("존재하지 않는 날짜입니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
    }
}
