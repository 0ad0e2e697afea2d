/*
 * Checks the modify tab of PopupMain. An empty name or memo is refused with a toast and nothing is
 * written. A new date comes back from PopupCalendar under CHANGE_DATE, and a valid edit updates
 * the ddayData row, returns an OK result with the modify flag and id, and finishes the popup.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import classes.ddaylist.sanggeon.Constants;
import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.MyDatabase;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragementModifyTest {
    /**
     * Reads the first row, skipping column 0 (the id), and joins the rest with spaces as type,
     * leap, year, month, date, name and memo.
     */
    private static String savedRow() {
        SQLiteDatabase db = new MyDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = db.query("ddayData", Constants.DDAYDATA, null, null, null, null, null);
        cursor.moveToFirst();
        StringBuilder row = new StringBuilder(cursor.getString(1));
        for (int i = 2; i < Constants.DDAYDATA.length; i++) {
            row.append(' ').append(cursor.getString(i));
        }
        cursor.close();
        db.close();
        return row.toString();
    }

    /**
     * Sets both fields and presses modify, so each call is one save attempt.
     */
    private static void edit(View tab, String name, String content) {
        ((EditText) tab.findViewById(R.id.EditText_Modify_Name)).setText(name);
        ((EditText) tab.findViewById(R.id.EditText_Modify_Content)).setText(content);
        Screens.click(tab, R.id.Button_Modify_Modify);
    }

    @Test
    public void refusesEmptyFieldsThenSavesANewNameMemoAndDate() {
        DDay dDay = Screens.save(1, 0, LocalDate.of(2030, 1, 1), "새해", "메모");
        PopupMain popupMain = Screens.openPopupMain(dDay);
        View tab = Screens.tab(popupMain, 3);
        assertEquals("양력 2030.01.01 (화)", Screens.text(tab, R.id.TextView_Modify_Date));

        edit(tab, "", "메모");
        assertEquals("'이름'을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        edit(tab, "새해", "");
        assertEquals("'메모'를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // A refused edit keeps PopupMain open and leaves the row as it was saved.
        assertFalse(popupMain.isFinishing());
        assertEquals("1 0 2030 1 1 새해 메모", savedRow());

        // The date goes through PopupCalendar with request CHANGE_DATE: 2030.05.05.
        Screens.click(tab, R.id.TextView_Modify_Date);
        ShadowActivity.IntentForResult forResult = shadowOf(popupMain).getNextStartedActivityForResult();
        assertEquals(Constants.CHANGE_DATE, forResult.requestCode & 0xffff);
        // The popup is built from the same intent the tab sent.
        PopupCalendar popup = Robolectric.buildActivity(PopupCalendar.class, forResult.intent).setup().get();
        View keypad = popup.getWindow().getDecorView();
        assertEquals("날짜 변경", Screens.text(keypad, R.id.TextView_Cal_Title));
        // For the month and then the date: select the field, delete, type 5; then OK, which turns
        // 2030.01.01 into 2030.05.05.
        Screens.click(keypad, R.id.TextView_Calendar_Month, R.id.Button_Calendar_Delete, R.id.Button_Calendar_Number5,
                R.id.TextView_Calendar_Date, R.id.Button_Calendar_Delete, R.id.Button_Calendar_Number5,
                R.id.TextView_Calendar_OK);
        // Hands the popup's own result code and intent to PopupMain, as the system would.
        shadowOf(popupMain).receiveResult(forResult.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        assertEquals("양력 2030.05.05 (일)", Screens.text(tab, R.id.TextView_Modify_Date));

        edit(tab, "어린이날", "소풍");
        // The same row now holds the new date, name and memo.
        assertEquals("1 0 2030 5 5 어린이날 소풍", savedRow());
        assertEquals(Activity.RESULT_OK, shadowOf(popupMain).getResultCode());
        assertTrue(shadowOf(popupMain).getResultIntent().getBooleanExtra("modify", false));
        // The result names the edited row by its id.
        assertEquals(dDay.getId(), shadowOf(popupMain).getResultIntent().getIntExtra("id", 0));
        assertTrue(popupMain.isFinishing());
    }
}
