/*
 * Shows the details of one calendar date chosen elsewhere: its solar and lunar forms, its weekday,
 * its distance from a given D-Day, and any memorial day that falls on it. onCreate shows a
 * blocking progress dialog and starts MyThread, which reads the date and D-Day from the launching
 * Intent, converts the date to lunar and matches it against the memorial-day list, storing the
 * results in fields. The thread then messages the main-thread Handler, which fills the views and
 * list from those fields and closes the dialog. Correct output relies on the thread's steps
 * running in that order before the Handler reads the fields.
 */
package view.ddaylist.sanggeon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.DayCheck;
import classes.ddaylist.sanggeon.LunarCalendar;
import classes.ddaylist.sanggeon.MakeMemorialDays;
import classes.ddaylist.sanggeon.MemorialDay;
import classes.ddaylist.sanggeon.UserMemorialDays;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.util.ArrayList;
import java.util.Calendar;

public class PopupCalendar_Detail extends AppCompatActivity {

    /**
     * Progress dialog that stays up from onCreate until the Handler has filled every view.
     */
    private Dialog dialog;
    private AlertDialog.Builder builder;

    /**
     * Full list from MakeMemorialDays; only isHoliday reads it, to find a match for the chosen
     * date.
     */
    private ArrayList<MemorialDay> memorialDays;// 기념일 리스트
    /**
     * Entries shown in the ListView; setMemorialDays rebuilds it with at most one entry.
     */
    private ArrayList<UserMemorialDays> userMemorialDays;// 사용자 기념일 리스트
    /**
     * position is the calendar cell index; showDayOfWeek reads position % 7 as the weekday column,
     * 0 being Sunday.
     */
    private int year, month, date, position;// 년, 월, 일, 달력 칸 위치
    private DayCheck check;// 달력 정보 클래스
    private LunarCalendar lunar;// 음력 변환 클래스
    private DDay dDay; // D-Day 클래스

    private ListView list;// 기념일 리스트 리스트 뷰
    private BannerAdView adView = null;

    /**
     * The dialog is shown before the thread starts, so the Handler's dismiss always finds it
     * showing; the message is only handled once onCreate has returned, because it goes through the
     * main thread's queue.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_calendar_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initAdFit();

        setDialog();
        setList();

        dialog.show();

        MyThread thread = new MyThread();
        thread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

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
     * The listener callbacks are empty, so a failed banner load has no effect on the rest of the
     * screen.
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

    /**
     * Not cancelable, so the user cannot close the wait dialog before the Handler has filled the
     * views.
     */
    private void setDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(R.layout.progress);
        dialog = builder.create();
    }

    /**
     * The item click listener is empty, so tapping a row has no effect.
     */
    private void setList() {
        list = (ListView) findViewById(R.id.ListView_Detail);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and can touch views that the worker thread must not touch.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            showDayOfWeek();
            showSolarDate();
            showLunarDate();
            showDDay();
            printList();
            dialog.dismiss();
        }
    };

    /**
     * Sets the action bar title to the gap in days between the D-Day and the chosen date: positive
     * gives "D-n", negative "D+n", zero "D-Day".
     */
    private void showDDay() {
        LunarCalendar lunarCalendar;

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at zero, hence month - 1; hour, minute and second are zeroed so
        // that only whole days are compared.
        calendar.set(year, month - 1, date, 0, 0, 0);

        Calendar temp = Calendar.getInstance();
        int y = dDay.getYear(), m = dDay.getMonth(), d = dDay.getDate();

        // For a lunar D-Day the stored numbers are run through LunarCalendar, and the converted
        // year, month and day are used only when its fifth value is 1; otherwise the stored
        // numbers are used as they are.
        if (dDay.getType() == 2) {// 음력인 경우
            if (dDay.getLeap() == 1) {// 윤 달
                lunarCalendar = new LunarCalendar(y, m, d, 2, 1);
            } else {
                lunarCalendar = new LunarCalendar(y, m, d, 2, 0);
            }
            if (lunarCalendar.get(5) == 1) {
                y = lunarCalendar.get(1);
                m = lunarCalendar.get(2);
                d = lunarCalendar.get(3);
            }
        }

        temp.set(y, m - 1, d, 0, 0, 0);

        // Dividing by 86,400,000 ms turns each instant into a day count; for example, if the D-Day
        // is 3 days after the chosen date the gap is 3 and the title is "D-3", and if it is 3 days
        // before, the gap is -3 and the title is "D+3".
        long compare_temp = temp.getTimeInMillis() / (24 * 60 * 60 * 1000);//D-Day
        long compare_calendar = calendar.getTimeInMillis() / (24 * 60 * 60 * 1000);//달력에서 선택한 날짜
        long dDay = compare_temp - compare_calendar;//두 날짜 비교값

        if (dDay > 0)
            setMyTitle("D-" + dDay);
        else if (dDay < 0)
            setMyTitle("D+" + (-dDay));
        else
            setMyTitle("D-Day");
    }

    private void setMyTitle(String s) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(s);
    }

    /**
     * The adapter wraps the userMemorialDays list that the worker thread built, so printList must
     * run after setMemorialDays.
     */
    private void printList() {
        DataAdapter dataAdapter = new DataAdapter(PopupCalendar_Detail.this,
                R.layout.popup_calendar_detail_p, userMemorialDays);
        list.setAdapter(dataAdapter);
    }

    /**
     * 양력 일자 입력받아서 음력으로 계산한 기념일
     */
    private void setMemorialDays() {
        // A new empty list is made each time, so an ordinary date gives an empty ListView.
        userMemorialDays = new ArrayList<>();
        // A solar match is stored with the chosen solar date, a lunar match with the lunar date; a
        // match with any other solar/lunar value adds nothing.
        if (check.isCheck()) {// 선택한 양력 일자가 특정 기념일이면
            if (check.getSolarOrLunar() == 1) {
                userMemorialDays.add(new UserMemorialDays(0, 0, 1, year, month, date, 1, 0, check.getName(), ""));
            } else if (check.getSolarOrLunar() == 2) {
                // Lunar 12/29, 12/30, 1/1 and 1/2 get the memo "설날 연휴", and 8/14 to 8/16 get "추석
                // 연휴"; other lunar matches get an empty memo.
                if ((lunar.get(2) == 12 && lunar.get(3) == 29)
                        || (lunar.get(2) == 12 && lunar.get(3) == 30)
                        || (lunar.get(2) == 1 && lunar.get(3) == 1)
                        || (lunar.get(2) == 1 && lunar.get(3) == 2)) {// 구정연휴

                    userMemorialDays.add(new UserMemorialDays(0, 0, 1, lunar.get(1), lunar.get(2), lunar.get(3), 2, 0, check.getName(), "설날 연휴"));

                } else if ((lunar.get(2) == 8 && lunar.get(3) == 14)
                        || (lunar.get(2) == 8 && lunar.get(3) == 15)
                        || (lunar.get(2) == 8 && lunar.get(3) == 16)) {// 추석연휴

                    userMemorialDays.add(new UserMemorialDays(0, 0, 1, lunar.get(1), lunar.get(2), lunar.get(3), 2, 0, check.getName(), "추석 연휴"));

                } else {// 일반 음력 기념일
                    userMemorialDays.add(new UserMemorialDays(0, 0, 1, lunar.get(1), lunar.get(2), lunar.get(3), 2, 0, check.getName(), ""));
                }
            }
        }
    }

    /**
     * 양력 출력
     */
    private void showSolarDate() {
        // Uses makeDate for zero padding, so month 3, day 9 shows as "03.09" after the year.
        TextView textView = (TextView) findViewById(R.id.TextView_Detail_Solar);
        textView.setText(year + "." + makeDate(month) + "." + makeDate(date));
    }

    /**
     * 음력 출력
     */
    private void showLunarDate() {
        TextView solarDateTextView = (TextView) findViewById(R.id.TextView_Detail_Lunar);
        // get(1) to get(3) of the converted date are shown as year, month and day; get(4) equal to
        // 1 switches the label to the leap-month text.
        solarDateTextView.setText(lunar.get(1) + "." + makeDate(lunar.get(2)) + "." + makeDate(lunar.get(3)));

        TextView lunarLeapTextView = (TextView) findViewById(R.id.TextView_Detail_Lunar2);

        if (lunar.get(4) == 1) {
            lunarLeapTextView.setText("음력(윤달)");
        } else {
            lunarLeapTextView.setText("음력");
        }
    }

    /**
     * 일자가 해당하는 요일 출력 및 해당 날카 공휴일인 경우 색 변경
     */
    private void showDayOfWeek() {
        TextView dateOfWeek = (TextView) findViewById(R.id.TextView_Detail_Week);

        // For example, cell 15 gives 15 % 7 = 1, which shows Monday in black.
        switch (position % 7) {
            case 0:// Sun
                dateOfWeek.setTextColor(Color.RED);
                dateOfWeek.setText("日 (일)");
                break;

            case 1:// Mon
                dateOfWeek.setTextColor(Color.BLACK);
                dateOfWeek.setText("月 (월)");
                break;

            case 2:// Tue
                dateOfWeek.setTextColor(Color.BLACK);
                dateOfWeek.setText("火 (화)");
                break;

            case 3:// Wed
                dateOfWeek.setTextColor(Color.BLACK);
                dateOfWeek.setText("水 (수)");
                break;

            case 4:// Thu
                dateOfWeek.setTextColor(Color.BLACK);
                dateOfWeek.setText("木 (목)");
                break;

            case 5:// Fri
                dateOfWeek.setTextColor(Color.BLACK);
                dateOfWeek.setText("金 (금)");
                break;

            case 6:// Sat
                dateOfWeek.setTextColor(Color.BLUE);
                dateOfWeek.setText("土 (토)");
                break;

            default:
                break;
        }

        // A holiday keeps its weekday text but is always drawn in red, even on a Saturday.
        if (check.isHoliday()) {
            dateOfWeek.setTextColor(Color.RED);
        }
    }

    /**
     * 한 자리 수인 경우 0을 붙임
     */
    private String makeDate(int d) {
        // Pads single digits only: 7 becomes "07", while 12 stays "12".
        if (d < 10) return "0" + d;
        else return d + "";
    }

    /**
     * 해당 일자가 국경일인지 음력 기념일인지 확인
     */
    private void checkDate() {
        // The final argument 0 and type 1 make the chosen solar date the input; lunar then holds
        // its lunar year, month, day and leap flag for every later step.
        lunar = new LunarCalendar(year, month, date, 1, 0);// 양력일자인 클릭한 날짜를 음력으로 변환
        memorialDays = MakeMemorialDays.make();// 기념일 목록

        // Both the solar date and the lunar month, day and leap flag go into the match, so one
        // call covers solar and lunar memorial days.
        check = isHoliday(year, month, date, lunar.get(2), lunar.get(3), lunar.get(4));
    }

    /**
     * 년, 월, 일 받아서 기념일 체크
     */
    private DayCheck isHoliday(int year, int month, int date, int lunar_month, int lunar_date, int lunar_leap) {
        // Returns the first DayCheck whose isCheck() is true; with no match it returns the last
        // item's result, or a new DayCheck when the list is empty.
        DayCheck check = new DayCheck();

        for (int i = 0; i < memorialDays.size(); i++) {
            check = memorialDays.get(i).isHoliday(year, month, date, lunar_month, lunar_date, lunar_leap, false);
            if (check.isCheck()) {
                break;
            }
        }

        return check;
    }


    /**
     * Intent로 전달받은 년, 월, 일 값 가져오기
     */
    private void getDateFromIntent() {
        // Missing extras fall back to 0, and a missing "dday" leaves dDay null, which showDDay
        // then dereferences.
        Intent intent = getIntent();
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        date = intent.getIntExtra("date", 0);
        position = intent.getIntExtra("position", 0);
        dDay = (DDay) intent.getSerializableExtra("dday");// D-Day Class
    }

    class MyThread extends Thread {
        public MyThread() {

        }

        /**
         * Steps must run in this order: checkDate needs the Intent's date, and setMemorialDays
         * needs the check and lunar results made by checkDate.
         */
        public void run() {
            getDateFromIntent();
            checkDate();
            setMemorialDays();

            // 핸들러에게 메시지를 전달한다.
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate closes this screen and returns to the previous one.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders each UserMemorialDays as a row showing its calendar type, short date and name.
     */
    public class DataAdapter extends ArrayAdapter<UserMemorialDays> {
        private ArrayList<UserMemorialDays> items;

        public DataAdapter(Context context, int textViewResourceId, ArrayList<UserMemorialDays> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and every field is set again below, so no old
            // text carries over.
            View view = convertView;
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.popup_calendar_detail_p, null);
            }

            UserMemorialDays memorialDay = items.get(position);
            if (memorialDay != null) {
                TextView textView1 = (TextView) view.findViewById(R.id.TextView_Detail_P1);// 양력 음력

                TextView textView2 = (TextView) view.findViewById(R.id.TextView_Detail_P2);// 양력 or 음력 일자
                TextView textView3 = (TextView) view.findViewById(R.id.TextView_Detail_P3);// 배경 border
                TextView textView5 = (TextView) view.findViewById(R.id.TextView_Detail_P5);// 기념일 이름

                // Solar entries use black date text and lunar entries gray; a leap-month lunar
                // entry gets its own label.
                if (memorialDay.getSolarOrLunar() == 1) {
                    textView1.setText("양력");
                    textView2.setTextColor(Color.parseColor("#000000"));
                } else if (memorialDay.getSolarOrLunar() == 2) {
                    if (memorialDay.getLeap() == 1) {
                        textView1.setText("음력(윤달)");
                    } else {
                        textView1.setText("음력");
                    }
                    textView2.setTextColor(Color.parseColor("#808080"));
                }
                // substring(2) drops the first two digits of a four-digit year, so the row shows
                // yy.MM.dd.
                textView2.setText(Integer.toString(memorialDay.getYear()).substring(2) + "." + makeDate(memorialDay.getMonth()) + "." + makeDate(memorialDay.getDate()));
                textView3.setBackgroundResource(R.drawable.image_border_detail);

                // The memo, for example "추석 연휴", is added after the name only when it is not
                // empty.
                if (memorialDay.getMemo().length() > 0) {
                    textView5.setText(memorialDay.getName() + " " + memorialDay.getMemo());
                } else {
                    textView5.setText(memorialDay.getName());
                }
            }
            return view;
        }
    }
}
