/*
 * Hosts four pages for a single D-Day, selected with tabs: list, calendar, calculator and
 * modify/delete. Every page gets the same D-Day object taken from the launching Intent, both when
 * the pager adapter creates it and when the fragment manager restores it through a custom
 * FragmentFactory. A banner ad at the bottom is hidden on the fourth page and follows the
 * activity's resume, pause and destroy calls.
 */
package view.ddaylist.sanggeon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import classes.ddaylist.sanggeon.DDay;

import com.google.android.material.tabs.TabLayout;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

/**
 * D-Day 정보 관련 팝업 엑티비티
 * 4개의 프레그먼트 관리
 */
public class PopupMain extends AppCompatActivity {
    /**
     * Read from the Intent before super.onCreate and shared by every page; all four fragments
     * receive this same reference.
     */
    private DDay dDay;// D-Day 객체

    private BannerAdView adView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 선택한 D-Day 객체 받아오기
        dDay = (DDay) getIntent().getSerializableExtra("dday");
        // dDay is read before the pager adapter exists, because every fragment receives it in its
        // constructor. That holds for the fragments that super.onCreate restores too, for example
        // after the screen is rotated.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                if (className.equals(Fragement_List.class.getName())) {
                    return new Fragement_List(dDay);
                } else if (className.equals(Fragement_Calendar.class.getName())) {
                    return new Fragement_Calendar(dDay);
                } else if (className.equals(Fragement_Calculator.class.getName())) {
                    return new Fragement_Calculator(dDay);
                } else if (className.equals(Fragement_Modify.class.getName())) {
                    return new Fragement_Modify(dDay);
                }
                return super.instantiate(classLoader, className);
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_main);

        // initAdFit needs the layout, so it must follow setContentView.
        initAdFit();

        ViewPager viewPager = (ViewPager) findViewById(R.id.PopupMain_Viewpager);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                BannerAdView adView = (BannerAdView) findViewById(R.id.adview);
                if (i == 3) {
                    adView.setVisibility(BannerAdView.INVISIBLE);
                } else {
                    adView.setVisibility(BannerAdView.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.PopupMain_TabLayout);
        // setupWithViewPager makes one tab for each page and titles it with getPageTitle, so the
        // four getTabAt calls rely on getCount returning 4.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));

        tabLayout.getTabAt(0).setIcon(R.drawable.tab1);
        tabLayout.getTabAt(1).setIcon(R.drawable.tab2);
        tabLayout.getTabAt(2).setIcon(R.drawable.tab3);
        tabLayout.getTabAt(3).setIcon(R.drawable.tab4);
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * The listener callbacks are empty, so a failed banner load has no effect on the pages.
     */
    private void initAdFit() {
        adView = (BannerAdView) findViewById(R.id.adview);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(int i) {

            }

            @Override
            public void onAdClicked() {

            }
        });

        adView.setClientId("YOUR_ADFIT_CLIENT_ID");
        adView.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                return new Fragement_List(dDay);
            } else if (position == 1) {
                return new Fragement_Calendar(dDay);
            } else if (position == 2) {
                return new Fragement_Calculator(dDay);
            } else if (position == 3) {
                return new Fragement_Modify(dDay);
            }

            return new Fragement_List(dDay);
        }

        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            switch (position) {
                case 0:
                    return "D-Days";
                case 1:
                    return "달력";
                case 2:
                    return "계산기";
                case 3:
                    return "수정/삭제";
            }
            return null;
        }

    }
}
