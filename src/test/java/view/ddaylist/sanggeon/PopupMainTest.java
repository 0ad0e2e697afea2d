/*
 * Checks PopupMain's four-tab pager on a D-Day saved to the database through Screens. It covers
 * the tab titles and the fragment view behind each tab. It also checks that the banner is hidden
 * only while the last tab shows, and that each tab still shows the D-Day after the activity is
 * recreated.
 */
package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;

import classes.ddaylist.sanggeon.DDay;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopupMainTest {
    @Test
    public void fourTabsAndTheBannerHiddenOnTheLast() {
        // save() inserts the row and returns the DDay with its database id, which PopupMain
        // receives under "dday".
        PopupMain popupMain = Screens.openPopupMain(Screens.save(1, 0, LocalDate.of(2030, 1, 1), "새해", "메모"));
        TabLayout tabs = popupMain.findViewById(R.id.PopupMain_TabLayout);
        View banner = popupMain.findViewById(R.id.adview);
        String[] titles = {"D-Days", "달력", "계산기", "수정/삭제"};
        int[] views = {R.id.ListView_List, R.id.GridView_Calendar, R.id.TextView_Calculator_Date, R.id.Button_Modify_Delete};

        assertEquals(4, tabs.getTabCount());
        // Tabs are visited in order, and the banner must turn invisible on tab 3 only.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(Screens.tab(popupMain, i).findViewById(views[i]));
            assertEquals(i == 3 ? View.INVISIBLE : View.VISIBLE, banner.getVisibility());
        }
        // Moving back from tab 3 to tab 1 must make the banner visible again.
        Screens.tab(popupMain, 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void everyTabKeepsTheDDayWhenTheScreenIsRecreated() {
        DDay dDay = Screens.save(1, 0, LocalDate.now(), "오늘", "메모");
        ActivityController<PopupMain> controller = Screens.startPopupMain(dDay);
        // recreate() destroys and rebuilds the activity, so settle() runs again for the new tabs'
        // worker threads.
        controller.recreate();
        Screens.settle();
        PopupMain popupMain = controller.get();

        assertEquals("D-Day", Screens.text(Screens.tab(popupMain, 0), R.id.TextView_List_Dday));
        GridView grid = Screens.tab(popupMain, 1).findViewById(R.id.GridView_Calendar);
        // Counts the grid cells showing "D-Day"; today's cell must be the only one in the month
        // shown.
        int dDays = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            dDays += Screens.text(cell, R.id.TextView_Main_P2).equals("D-Day") ? 1 : 0;
        }
        assertEquals(1, dDays);
        assertEquals("오늘", Screens.text(Screens.tab(popupMain, 2), R.id.TextView_Calculator_Name));
        assertEquals("오늘", Screens.text(Screens.tab(popupMain, 3), R.id.EditText_Modify_Name));
    }
}
