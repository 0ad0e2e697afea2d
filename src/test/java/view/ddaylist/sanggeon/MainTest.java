/*
 * Drives the Main activity end to end under Robolectric: a D-Day is added from the name and memo
 * fields, a lunar date is picked through PopupCalendar, and a row is opened in PopupMain and
 * deleted there. Robolectric does not launch child activities, so each one is built from the
 * intent Main started for a result. Its outcome is then handed back with receiveResult on that
 * same intent. Screens supplies the clicks and waits for the screens' worker threads.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import classes.ddaylist.sanggeon.Constants;
import classes.ddaylist.sanggeon.DDay;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Each item of the list's adapter is a map keyed by "dday", "date" and "name"; the adapter
     * returns Object, so it is cast here.
     */
    private static Map<?, ?> row(ListView list, int position) {
        return (Map<?, ?>) list.getAdapter().getItem(position);
    }

    /**
     * Fills both fields, then presses Add. Screens.click idles the main looper afterwards, so the
     * toast and the list update are visible to the next assertion.
     */
    private static void add(Main main, String name, String content) {
        ((EditText) main.findViewById(R.id.EditText_Main_Name)).setText(name);
        ((EditText) main.findViewById(R.id.EditText_Main_Content)).setText(content);
        Screens.click(main.getWindow().getDecorView(), R.id.Button_Main_Add);
    }

    @Test
    public void addsListsOpensAndForgetsDDays() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowActivity shadowMain = shadowOf(main);
        ListView list = main.findViewById(R.id.ListView_Main);
        LocalDate today = LocalDate.now();

        // An empty name is refused with a toast and nothing is added, hence the count of 0.
        add(main, "", "메모");
        assertEquals("'이름'을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        // The date starts at today's solar date.
        add(main, "오늘", "양력");
        assertEquals("D-Day", row(list, 0).get("dday"));
        // The expected text is the type, the date as yyyy.MM.dd and the weekday from Screens.week;
        // for example, 2025-01-29 gives "양력 2025.01.29 (수)".
        assertEquals("양력 " + today.getYear() + "." + String.format("%02d.%02d ", today.getMonthValue(), today.getDayOfMonth())
                + Screens.week(today), row(list, 0).get("date"));

        // Lunar 2030.01.01 picked in PopupCalendar is solar 2030-02-03.
        Screens.click(main.getWindow().getDecorView(), R.id.TextView_Main_Date);
        // Pops the intent that the date click started; its request code must be MAIN_ADD, and the
        // same intent is reused for receiveResult so Main can match the answer to this request.
        ShadowActivity.IntentForResult forResult = shadowMain.getNextStartedActivityForResult();
        assertEquals(Constants.MAIN_ADD, forResult.requestCode);
        PopupCalendar popup = Robolectric.buildActivity(PopupCalendar.class, forResult.intent).setup().get();
        View keypad = popup.getWindow().getDecorView();
        Screens.click(keypad, R.id.TextView_Calendar_Type2, R.id.TextView_Calendar_Year);
        // Four Delete presses empty the year field, which starts with today's four-digit year.
        for (int i = 0; i < 4; i++) {
            Screens.click(keypad, R.id.Button_Calendar_Delete);
        }
        // Types 2030, then selects the month and the day in turn, clears each one's two digits,
        // types 1 into each, and presses OK.
        Screens.click(keypad, R.id.Button_Calendar_Number2, R.id.Button_Calendar_Number0, R.id.Button_Calendar_Number3,
                R.id.Button_Calendar_Number0, R.id.TextView_Calendar_Month, R.id.Button_Calendar_Delete,
                R.id.Button_Calendar_Delete, R.id.Button_Calendar_Number1, R.id.TextView_Calendar_Date,
                R.id.Button_Calendar_Delete, R.id.Button_Calendar_Delete, R.id.Button_Calendar_Number1,
                R.id.TextView_Calendar_OK);
        shadowMain.receiveResult(forResult.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        add(main, "설날", "음력");
        assertEquals(2, list.getAdapter().getCount());
        // The count runs from today to solar 2030-02-03, and the weekday shown is that solar
        // day's: 2030-01-01 is a Tuesday, and 33 days later is a Sunday, so "(일)".
        assertEquals("D-" + ChronoUnit.DAYS.between(today, LocalDate.of(2030, 2, 3)), row(list, 1).get("dday"));
        assertEquals("음력 2030.01.01 (일)", row(list, 1).get("date"));
        assertEquals("설날", row(list, 1).get("name"));

        // Clicking row 1 must start PopupMain with MAIN_TAB and the chosen DDay serialized under
        // "dday".
        list.performItemClick(null, 1, 1);
        forResult = shadowMain.getNextStartedActivityForResult();
        assertEquals(PopupMain.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(Constants.MAIN_TAB, forResult.requestCode);
        DDay dDay = (DDay) forResult.intent.getSerializableExtra("dday");
        assertEquals("설날", dDay.getName());

        // Deleted in the 수정/삭제 tab of PopupMain, it is gone from the list once PopupMain returns.
        PopupMain popupMain = Robolectric.buildActivity(PopupMain.class, forResult.intent).setup().get();
        // Waits until the tabs' progress dialogs close, meaning their worker threads are done.
        Screens.settle();
        // Tab 3 holds the delete button; deleting asks first through an AlertDialog, and its
        // positive button confirms.
        Screens.click(Screens.tab(popupMain, 3), R.id.Button_Modify_Delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent result = shadowOf(popupMain).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(popupMain).getResultCode());
        // The defaults are the opposite of the expected values (true here, 0 for the id), so a
        // missing extra fails the assertion.
        assertFalse(result.getBooleanExtra("modify", true));
        assertEquals(dDay.getId(), result.getIntExtra("id", 0));
        // Once Main gets the result, only the first row, "오늘", should remain.
        shadowMain.receiveResult(forResult.intent, Activity.RESULT_OK, result);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("오늘", row(list, 0).get("name"));
    }
}
