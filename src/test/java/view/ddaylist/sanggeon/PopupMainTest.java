package view.ddaylist.sanggeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupMainTest {
    @Test
    public void fourTabsAndTheBannerHiddenOnTheLast() {
        PopupMain popupMain = Screens.openPopupMain(Screens.save(1, 0, LocalDate.of(2030, 1, 1), "새해", "메모"));
        TabLayout tabs = popupMain.findViewById(R.id.PopupMain_TabLayout);
        View banner = popupMain.findViewById(R.id.adview);
        String[] titles = {"D-Days", "달력", "계산기", "수정/삭제"};
        int[] views = {R.id.ListView_List, R.id.GridView_Calendar, R.id.TextView_Calculator_Date, R.id.Button_Modify_Delete};

        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(Screens.tab(popupMain, i).findViewById(views[i]));
            assertEquals(i == 3 ? View.INVISIBLE : View.VISIBLE, banner.getVisibility());
        }
        Screens.tab(popupMain, 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
