package view.ddaylist.sanggeon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.MyDatabase;

import java.time.LocalDate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: save a D-Day, open it as Main does, and wait for the screens' worker threads. */
final class Screens {
    private Screens() {
    }

    /** Saves a D-Day into ddayData, as Main does, and returns it with its id. */
    static DDay save(int type, int leap, LocalDate date, String name, String content) {
        ContentValues value = new ContentValues();
        value.put("type", type);
        value.put("leap", leap);
        value.put("year", date.getYear());
        value.put("month", date.getMonthValue());
        value.put("date", date.getDayOfMonth());
        value.put("name", name);
        value.put("content", content);
        SQLiteDatabase db = new MyDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        int id = (int) db.insert("ddayData", null, value);
        db.close();
        return new DDay(id, type, leap, date.getYear(), date.getMonthValue(), date.getDayOfMonth(), name, content);
    }

    static PopupMain openPopupMain(DDay dDay) {
        return startPopupMain(dDay).get();
    }

    /** Starts PopupMain on a D-Day as Main does, and waits for its tabs' worker threads. */
    static ActivityController<PopupMain> startPopupMain(DDay dDay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupMain.class).putExtra("dday", dDay);
        ActivityController<PopupMain> controller = Robolectric.buildActivity(PopupMain.class, intent).setup();
        settle();
        return controller;
    }

    /** Shows a tab of PopupMain and returns its fragment's view. */
    static View tab(PopupMain popupMain, int position) {
        ViewPager pager = popupMain.findViewById(R.id.PopupMain_Viewpager);
        pager.setCurrentItem(position);
        settle();
        return popupMain.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.PopupMain_Viewpager + ":" + position).getView();
    }

    /** Runs the main looper until every progress dialog is dismissed, that is until the worker threads are done. */
    static void settle() {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("a worker thread did not finish");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The weekday as the screens write it, such as "(토)". */
    static String week(LocalDate date) {
        return "(" + "일월화수목금토".charAt(date.getDayOfWeek().getValue() % 7) + ")";
    }
}
