/*
 * Drives the calculator tab of PopupMain through three picked dates, answering each PopupCalendar
 * request by hand. It checks the signed count against a saved D-Day of 2024-05-20.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import classes.ddaylist.sanggeon.Constants;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FragementCalculatorTest {
    @Test
    public void daysBetweenAPickedDateAndTheDDay() {
        PopupMain popupMain = Screens.openPopupMain(Screens.save(1, 0, LocalDate.of(2024, 5, 20), "개강", "메모"));
        View tab = Screens.tab(popupMain, 2);
        assertEquals("개강", Screens.text(tab, R.id.TextView_Calculator_Name));
        assertEquals("양력 2024.05.20 (월)", Screens.text(tab, R.id.TextView_Calculator_Dday));

        // Each row holds a solar flag, year, month, day and the expected text. Solar 2024-02-10 is
        // 100 days before 2024-05-20 in a leap year, and lunar 2024.01.01 falls on that same day.
        Object[][] picks = {{true, 2024, 2, 10, "D-100"}, {false, 2024, 1, 1, "D-100"}, {true, 2024, 5, 30, "D+10"}};
        for (Object[] pick : picks) {
            Screens.click(tab, R.id.TextView_Calculator_Date);
            ShadowActivity.IntentForResult forResult = shadowOf(popupMain).getNextStartedActivityForResult();
            assertEquals(PopupCalendar.class.getName(), forResult.intent.getComponent().getClassName());
            // Fragment request codes carry extra bits above the low 16, so only the low 16 bits
            // are compared.
            assertEquals(Constants.CALCULATOR_GET_DDAY, forResult.requestCode & 0xffff);
            Intent result = new Intent().putExtra("type", (boolean) pick[0]).putExtra("leap", false)
                    .putExtra("year", (int) pick[1]).putExtra("month", (int) pick[2]).putExtra("date", (int) pick[3]);
            // Feeding the result back runs the fragment's onActivityResult.
            shadowOf(popupMain).receiveResult(forResult.intent, Activity.RESULT_OK, result);
            assertEquals(pick[4], Screens.text(tab, R.id.TextView_Calculator_Result));
        }
        // Lunar 2024.01.01 was solar 2024-02-10; the field shows the last pick.
        assertEquals("양력 2024.05.30 (목)", Screens.text(tab, R.id.TextView_Calculator_Date));
    }
}
