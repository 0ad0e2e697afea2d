/*
 * Shows one DDay's header details and a list of day-count milestones for it. onCreateView inflates
 * the layout, wires the two tab labels, shows a non-cancelable progress dialog and starts a worker
 * thread. The worker fills listValue with makeDdayList or makeDdayList2, chosen by the type field.
 * It then posts a message to handler, which on the main thread fills the header, attaches the
 * adapter and dismisses the dialog. Each tab click changes type and repeats that dialog, thread
 * and handler cycle.
 */
package view.ddaylist.sanggeon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import classes.ddaylist.sanggeon.Anniversary;
import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class Fragement_List extends Fragment implements View.OnClickListener {
	private View rootView;
	/**
	 * Selects which list the worker builds: 0 gives the "D-" milestones before the event and 1
	 * gives the "D+" milestones after it. It is written on the UI thread and read by the worker.
	 */
	private int type = 0;
	private ListView list;
	/**
	 * Replaced with a new list on the worker thread and read on the UI thread only after handler
	 * receives the worker's message.
	 */
	private ArrayList<Anniversary> listValue;
	private Dialog dialog;
	private AlertDialog.Builder builder;

	private DDay dDay;
	
	/**
	 * Android recreates fragments through the no-argument constructor, so dDay gets a placeholder
	 * with fixed values here and the other methods never see null.
	 */
	public Fragement_List() {
		dDay = new DDay(0,1,0,2000,1,1,"임시","오류방지");
	}
	public Fragement_List(DDay dDay) {
		this.dDay = dDay;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_list, container, false);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		
		// The views and the dialog must exist before the thread starts, because the handler reads
		// both when the worker finishes.
		setButtons();
		setList();
		setDialog();
		// The dialog is shown before the thread starts, so the dismiss in handleMessage always has
		// a showing dialog to close.
		dialog.show();
		
		MyThread myThread = new MyThread(); //쓰레드 객체 생성
		myThread.start(); //쓰레드 시작

		return rootView;
	}
	private void setDialog() {
		builder = new AlertDialog.Builder(rootView.getContext());
		builder.setCancelable(false);// 배경바탕 터치시 dialog 없어짐 방지
		builder.setView(R.layout.progress);
		dialog = builder.create();
	}
	private void setList() {
		list = (ListView)rootView.findViewById(R.id.ListView_List);
	}
	/**
	 * Must run after the worker has filled listValue; the adapter shows that list directly.
	 */
	private void printList() {
		// 커스텀 아답터
		DataAdapter mAdapter = new DataAdapter(rootView.getContext(), R.layout.tab_list_p, listValue);
		list.setAdapter(mAdapter);
	}
	/**
	 * Builds the "D+n" rows. The offsets are negative, so getDate and getWhen, which subtract the
	 * offset, move forward from the event date.
	 */
	private void makeDdayList2() { // 양력을 일자로 변환해서 처리
		int year = dDay.getYear();
		int month = dDay.getMonth();
		int date = dDay.getDate();

		if (dDay.getType() == 2) {
			LunarCalendar lunarCalendar = null;
			if (dDay.getLeap() == 1)
				lunarCalendar = new LunarCalendar(year, month, date,
						2, 1);
			else
				lunarCalendar = new LunarCalendar(year, month, date,
						2, 0);
			// For lunar events, the converted solar date is used only when the conversion result
			// reports 1 in field 5. Otherwise the stored numbers are used as a solar date
			// unchanged.
			if (lunarCalendar.get(5) == 1) {
				year = lunarCalendar.get(1);
				month = lunarCalendar.get(2);
				date = lunarCalendar.get(3);
			}
		}
		listValue = new ArrayList<Anniversary>();
		long remainDate = 0;

		// Example: the offset -100 on an event of 2000 1 1 gives 2000-04-10, because 2000 is a
		// leap year, and the row is labelled "D+100".
		int[] anniversary = { -1, -10, -30, -50, -100, -200, -300, -400, -500,
				-600, -700, -800, -900, -1000, -1100, -1200, -1300, -1400,
				-1500, -1600, -1700, -1800, -1900, -2000, -2100, -2200, -2300,
				-2400, -2500, -2600, -2700, -2800, -2900, -3000,};

		for (int a = 0; a < anniversary.length; a++) {
			// The date is passed as a space-separated "year month date" string, which getDate and
			// getWhen split back into numbers.
			remainDate = getDate(year + " " + month + " " + date,
					anniversary[a]);
			// A positive result means the milestone is still ahead ("일 후"). A negative one means
			// it has passed ("일 전"), and its magnitude is printed. Zero prints "오늘".
			if (remainDate > 0) {
				listValue.add(new Anniversary(
						"D+" + Math.abs(anniversary[a]),
						getWhen(year + " " + month + " " + date, anniversary[a]),
						remainDate + "일 후"));
			} else if (remainDate < 0) {
				listValue.add(new Anniversary(
						"D+" + Math.abs(anniversary[a]),
						getWhen(year + " " + month + " " + date, anniversary[a]),
						-remainDate + "일 전"));
			} else {
				listValue
						.add(new Anniversary("D+"
								+ Math.abs(anniversary[a]), getWhen(year + " "
										+ month + " " + date, anniversary[a]),
								"오늘"));
			}
		}
	}
	/**
	 * Builds the "D-n" rows from positive offsets, so each milestone date lies before the event
	 * date. Example: offset 10 on 2000 1 20 gives 2000-01-10.
	 */
	private void makeDdayList() { // 양력을 일자로 변환해서 처리
		int year = dDay.getYear();
		int month = dDay.getMonth();
		int date = dDay.getDate();

		if (dDay.getType() == 2) {
			LunarCalendar lunarCalendar = null;
			if (dDay.getLeap() == 1)
				lunarCalendar = new LunarCalendar(year, month, date,
						2, 1);
			else
				lunarCalendar = new LunarCalendar(year, month, date,
						2, 0);
			if (lunarCalendar.get(5) == 1) {
				year = lunarCalendar.get(1);
				month = lunarCalendar.get(2);
				date = lunarCalendar.get(3);
			}
		}
		listValue = new ArrayList<Anniversary>();
		long remainDate = 0;

		int[] anniversary = { 1, 10, 30, 50, 100, 200, 300, 400, 500, 600, 700, 800,
				900, 1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900,
				2000, 2100, 2200, 2300, 2400, 2500, 2600, 2700, 2800, 2900,
				3000,};

		for (int a = 0; a < anniversary.length; a++) {
			remainDate = getDate(year + " " + month + " " + date,
					anniversary[a]);
			if (remainDate > 0) {
				listValue.add(new Anniversary(
						"D-" + Math.abs(anniversary[a]),
						getWhen(year + " " + month + " " + date, anniversary[a]),
						remainDate + "일 후"));
			} else if (remainDate < 0) {
				listValue.add(new Anniversary(
						"D-" + Math.abs(anniversary[a]),
						getWhen(year + " " + month + " " + date, anniversary[a]),
						-remainDate + "일 전"));
			} else {
				listValue
						.add(new Anniversary("D-"
								+ Math.abs(anniversary[a]), getWhen(year + " "
										+ month + " " + date, anniversary[a]),
								"오늘"));
			}
		}
	}

	/**
	 * Returns the display text for the event date shifted back by day days. For lunar events (type
	 * 2) the shifted date is passed through LunarCalendar, and its fields 1 to 4 replace the year,
	 * month, day and leap flag that are shown.
	 */
	private String getWhen(String date, int day) {
		Calendar calendar = Calendar.getInstance();
		String tempDate[] = date.split(" ");
		calendar.set(Integer.parseInt(tempDate[0]), // 년
				Integer.parseInt(tempDate[1]) - 1, // 월
				Integer.parseInt(tempDate[2]), // 일
				0, 0, 0);
		// Calendar.add rolls over month and year ends. Example: 2000-03-01 with day = 1 becomes
		// 2000-02-29.
		calendar.add(Calendar.DAY_OF_MONTH, -day);// day 만큼 빼서

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int _date = calendar.get(Calendar.DAY_OF_MONTH);

		String aWeek = getWeek(calendar.get(Calendar.DAY_OF_WEEK));
		int lunarYear = year;
		int lunarMonth = month;
		int lunarDay = _date;
		int lunarLeap = 0;

		if (dDay.getType() == 2) {
			LunarCalendar lunarCalendar = new LunarCalendar(year, month, _date,
					1, 0);
			lunarYear = lunarCalendar.get(1);
			lunarMonth = lunarCalendar.get(2);
			lunarDay = lunarCalendar.get(3);
			lunarLeap = lunarCalendar.get(4);
		}

		String lunar = getLunar(year, month, _date, lunarYear, lunarMonth,
				lunarDay, lunarLeap, aWeek);

		return lunar;
	}

	/**
	 * Type 1 prints the solar date as "yyyy.MM.dd (weekday)". Any other type prints the lunar
	 * numbers under a "윤달" or "음력" line, chosen by the leap flag. A leap value other than 0 or 1
	 * leaves the result empty.
	 */
	private String getLunar(int year, int month, int _date, int lunarYear,
			int lunarMonth, int lunarDay, int lunarLeap, String aWeek) {
		String lunar = "";
		if (dDay.getType() == 1) {
			lunar = year + "." + makeDate(month) + "." + makeDate(_date) + " "
					+ aWeek;
		} else {
			if (lunarLeap == 1)
				lunar = "윤달\n" + lunarYear + "." + makeDate(lunarMonth) + "."
						+ makeDate(lunarDay) + " " + aWeek;
			else if (lunarLeap == 0)
				lunar = "음력\n" + lunarYear + "." + makeDate(lunarMonth) + "."
						+ makeDate(lunarDay) + " " + aWeek;
		}
		return lunar;
	}

	// D-DAY까지의 날짜 계산
	private long getDate(String date, int day) {
		// Returns the shifted target date minus today, in whole days. Both calendars have their
		// hours, minutes and seconds set to zero first, so the time of day is removed before the
		// comparison.
		Calendar todayCal = Calendar.getInstance();
		todayCal.set(todayCal.get(Calendar.YEAR),
				todayCal.get(Calendar.MONTH), 
				todayCal.get(Calendar.DATE), 
				0,	0, 0);	// 시, 분, 초
		Calendar calendar = Calendar.getInstance();
		String tempDate[] = date.split(" ");
		calendar.set(Integer.parseInt(tempDate[0]),
				Integer.parseInt(tempDate[1]) - 1, 
				Integer.parseInt(tempDate[2]), 
				0, 0, 0);
		calendar.add(Calendar.DAY_OF_MONTH, -day);

		// Each instant is turned into a day index on its own and then subtracted. Example: a
		// target one day after today yields 1.
		return calendar.getTimeInMillis() / (24 * 60 * 60 * 1000)
				- todayCal.getTimeInMillis() / (24 * 60 * 60 * 1000);
	}
	/**
	 * Fills the header. The D-day label comes from the sign of getDday(): positive gives "D-n",
	 * negative gives "D+n" with the magnitude, and zero gives "D-Day".
	 */
	private void showDday() {
		TextView dday = (TextView) rootView.findViewById(R.id.TextView_List_Dday);
		TextView name = (TextView) rootView.findViewById(R.id.TextView_List_Name);
		TextView date = (TextView) rootView.findViewById(R.id.TextView_List_Date);
		TextView content = (TextView) rootView.findViewById(R.id.TextView_List_Content);

		if (dDay.getDday() > 0)
			dday.setText("D-" + dDay.getDday());
		else if (dDay.getDday() < 0)
			dday.setText("D+" + -dDay.getDday());
		else
			dday.setText("D-Day");
			
		
		String type = "";
		if (dDay.getType() == 1)
			type = "양력";
		else if (dDay.getType() == 2) {
			if (dDay.getLeap() == 1)
				type = "윤달";
			else
				type = "음력";
		}
		
		String whenDay = "";

		int year = dDay.getYear();
		int month = dDay.getMonth();
		int date1 = dDay.getDate();

		if (dDay.getType() == 2) {
			LunarCalendar lunarCalendar = null;
			if (dDay.getLeap() == 1)
				lunarCalendar = new LunarCalendar(year, month, date1,
						2, 1);
			else
				lunarCalendar = new LunarCalendar(year, month, date1,
						2, 0);
			if (lunarCalendar.get(5) == 1) {
				year = lunarCalendar.get(1);
				month = lunarCalendar.get(2);
				date1 = lunarCalendar.get(3);
			}
		}

		// The weekday comes from the possibly converted date, but the printed numbers below are
		// the stored dDay fields.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, date1, 0, 0);	

		// Date 를 위해서만
		whenDay = getWeek(calendar.get(Calendar.DAY_OF_WEEK));
		date.setText(type + " " + dDay.getYear() + "." + makeDate(dDay.getMonth()) + "."
				+ makeDate(dDay.getDate()) + " " + whenDay);
		name.setText(dDay.getName());
		content.setText(dDay.getContent());
	}
	/**
	 * Pads single digits: 5 becomes "05" and 12 stays "12".
	 */
	public String makeDate(int date) { // 날짜 2자리로 맞춰주기 위한 메소드 (1-9 까지만 사용하니까)
		if (date >= 10)
			return "" + date;
		else
			return "0" + date;
	}
	/**
	 * Maps Calendar.SUNDAY through SATURDAY to a bracketed Korean weekday; any other value yields
	 * an empty string.
	 */
	private String getWeek(int week) {
		String aWeek = "";
		switch (week) {
		case Calendar.SUNDAY:
			aWeek = "(일)";
			break;
		case Calendar.MONDAY:
			aWeek = "(월)";
			break;
		case Calendar.TUESDAY:
			aWeek = "(화)";
			break;
		case Calendar.WEDNESDAY:
			aWeek = "(수)";
			break;
		case Calendar.THURSDAY:
			aWeek = "(목)";
			break;
		case Calendar.FRIDAY:
			aWeek = "(금)";
			break;
		case Calendar.SATURDAY:
			aWeek = "(토)";
			break;
		}
		return aWeek;
	}

	/**
	 * Binds each Anniversary to one tab_list_p row. It reads the same list object it was
	 * constructed with.
	 */
	public class DataAdapter extends ArrayAdapter<Anniversary> {
		private ArrayList<Anniversary> items;

		public DataAdapter(Context context, int textViewResourceId,
				ArrayList<Anniversary> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row view is reused, and a new one is inflated only when none is supplied.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) rootView.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.tab_list_p, null);
			}
			Anniversary dailyCalendar = items.get(position);

			// Every row built by the list methods is non-null, so this guard only skips a null
			// entry.
			if (dailyCalendar != null) {
				TextView tt1 = (TextView) v.findViewById(R.id.TextView_Cal6_P1);
				TextView tt2 = (TextView) v.findViewById(R.id.TextView_Cal6_P2);
				TextView tt3 = (TextView) v.findViewById(R.id.TextView_Cal6_P3);

				tt1.setText(dailyCalendar.getCount());
				tt2.setText(dailyCalendar.getDate());
				tt3.setText(dailyCalendar.getDiff());
			}
			return v;
		}
	}
	//Thread 상속 받음.
	class MyThread extends Thread {
	   public MyThread() {
	   }
	   //run 메소드에 UI 작업 필요 없는 시간이 오래 걸리는 작업 구현.
	   public void run() {
		   // Any other type value builds nothing, and the earlier listValue stays in place.
		   if (type == 0)
				makeDdayList();
			else if (type == 1)
				makeDdayList2();
			
			// The message carries no data. Its arrival alone tells the handler that listValue is
			// ready.
			Message msg = handler.obtainMessage(); //메세지 객체 생성
			handler.sendMessage(msg); //메시지 보내기
	   }
	}
	//핸들러 - 다른 쓰레드에서 보내온 메시지를 받아서 처리하는 역할.
	final Handler handler = new Handler(){
	   @Override
	   public void handleMessage(Message msg) {
		   // The screen was left meanwhile: its views and the dialog's window are gone.
		   if (getActivity() == null)
			   return;
		   // The header is filled first, then the list is attached, and the dialog is dismissed
		   // last, once both are on screen.
		   showDday();
		   printList();
		   
	      dialog.dismiss(); //Dialog를 종료 함.
	   }
	};
	
	private void setButtons() {
		// listener 지정
		TextView type1 = (TextView) rootView.findViewById(R.id.TextView_List_Type1);
		type1.setOnClickListener(this);
		TextView type2 = (TextView) rootView.findViewById(R.id.TextView_List_Type2);
		type2.setOnClickListener(this);
	}

	/**
	 * Gives the selected tab the underbar drawable and the other tab the alternate one.
	 */
	private void setButtonBackground() {
		TextView type1 = (TextView) rootView.findViewById(R.id.TextView_List_Type1);
		TextView type2 = (TextView) rootView.findViewById(R.id.TextView_List_Type2);

		if (type == 0) {
			type1.setBackgroundResource(R.drawable.btn_click_underbar);
			type2.setBackgroundResource(R.drawable.btn_click_underbar2);
		} else if (type == 1) {

			type1.setBackgroundResource(R.drawable.btn_click_underbar2);
			type2.setBackgroundResource(R.drawable.btn_click_underbar);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.TextView_List_Type1:
			// Clicking the tab that is already active returns early, so no second thread or dialog
			// is started.
			if (type == 0)
				return;
			type = 0;
			setButtonBackground();
			
			dialog.show();
			MyThread myThread1 = new MyThread(); //쓰레드 객체 생성
			myThread1.start(); //쓰레드 시작
			break;

		case R.id.TextView_List_Type2:
			if (type == 1)
				return;
			type = 1;
			setButtonBackground();
			
			dialog.show();
			MyThread myThread2 = new MyThread(); //쓰레드 객체 생성
			myThread2.start(); //쓰레드 시작
			break;

		default:
			break;
		}
	}
}
