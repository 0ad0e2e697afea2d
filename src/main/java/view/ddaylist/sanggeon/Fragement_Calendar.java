package view.ddaylist.sanggeon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import classes.ddaylist.sanggeon.CalendarData;
import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.DayCheck;
import classes.ddaylist.sanggeon.LunarCalendar;
import classes.ddaylist.sanggeon.MakeMemorialDays;
import classes.ddaylist.sanggeon.MemorialDay;

import java.util.ArrayList;
import java.util.Calendar;

public class Fragement_Calendar extends Fragment implements View.OnClickListener {

	// Variables use on all method.
	private Calendar Now;
	private View rootView;
	private GridView Grid;
	private Calendar Cal;
	private ArrayList<CalendarData> GridData;
	private ArrayList<MemorialDay> memorialDays;

	private Dialog dialog;

	// Variables use on CalendarSet method.
	private int Year;
	private int Month;
	private int Max;
	private int FoM;

	// Variables use on checkIsSelectDay method.
	private int sType;
	private int sLeap;
	private int sYear;
	private int sMonth;
	private int sDate;

	// Variables use on checkIsDday method.
	private DDay dDay;
	private int dDay_year;
	private int dDay_month;
	private int dDay_date;
	
	private AlertDialog.Builder builder;


	// Default constructor
	public Fragement_Calendar(){
		// Set D-Day data to default data
		dDay = new DDay(0, 1, 0, 2000, 1, 1, "임시", "오류방지");
		dDay_year = dDay.getYear();
		dDay_month = dDay.getMonth();
		dDay_date = dDay.getDate();
		
		// If D-Day data is lunar date, change year,month,date to solar date.
		if(dDay.getType() == 2){
			LunarCalendar cal;
			if(dDay.getLeap() == 1){
				cal = new LunarCalendar(dDay_year, dDay_month, dDay_date, 2, 1);
			}
			else{
				cal = new LunarCalendar(dDay_year, dDay_month, dDay_date, 2, 0);
			}

			// Index 5 is taken as the conversion result flag. The solar date is copied only when
			// it equals 1; otherwise the lunar values are kept as the D-Day date.
			if(cal.get(5) == 1){
				dDay_year = cal.get(1);
				dDay_month = cal.get(2);
				dDay_date = cal.get(3);
			}
		}
	}
	
	// Constructor that have dDay data.
	public Fragement_Calendar(DDay dDay){
		this.dDay = dDay;
		dDay_year = dDay.getYear();
		dDay_month = dDay.getMonth();
		dDay_date = dDay.getDate();
		
		// If D-Day data is lunar date, change year,month,date to solar date.
		if(dDay.getType() == 2){
			LunarCalendar cal;
			if(dDay.getLeap() == 1){
				cal = new LunarCalendar(dDay_year, dDay_month, dDay_date, 2, 1);
			}
			else{
				cal = new LunarCalendar(dDay_year, dDay_month, dDay_date, 2, 0);
			}

			if(cal.get(5) == 1){
				dDay_year = cal.get(1);
				dDay_month = cal.get(2);
				dDay_date = cal.get(3);
			}
		}
	}

	// Handler that draws the calendar after the thread ends.
	final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// The screen was left meanwhile: its views and the dialog's window are gone.
			if (getActivity() == null) return;
			// Draw month textview and data on GridView
			printMonth();
			DrawCalendar();
			
			// After all thread end, close dialog
			dialog.dismiss();
		}
	};
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_calendar, container, false);
        
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        setButtons();	// Button link on this program.
        setDialog();
        setGridView();	// GridView link on this program.
        setMemorialDays();
        setDateToToday();	// Set now Calendar instance to current date.
        
	    CalendarDataSet(0);

		dialog.show();
		// GridData is rebuilt off the main thread. The cancel-free dialog blocks input until the
		// handler has drawn the result.
		new MyThread().start();
        
        return rootView;
    }
    
    private void setDialog(){
    	builder = new AlertDialog.Builder(rootView.getContext());
		builder.setCancelable(false);
		builder.setView(R.layout.progress);
		dialog = builder.create();
    }

	private void setMemorialDays(){
		memorialDays = MakeMemorialDays.make();
	}
	
	// Set now Calendar instance to current date.
	private void setDateToToday(){
		// Get current date.
		Now = Calendar.getInstance();
		
		// Set current date to sDate(variables for checking selected date)
		sType = 1;
		sLeap = 0;
		sYear = Now.get(Calendar.YEAR);
		sMonth = Now.get(Calendar.MONTH) + 1;
		sDate = Now.get(Calendar.DATE);
	}

	// Draw GridView. 
	public void DrawCalendar(){
		DataAdapter adapter = new DataAdapter(rootView.getContext(), R.layout.tab_calendar_p, GridData);
		Grid.setAdapter(adapter);
	}

	// If year,month,date is same with D-day date, mark D-Day. Otherwise calculate day diff between year,month,date and D-day date.
	private void checkIsDday(int year, int month, int date, TextView contents, TableLayout side){
		// First check D-Day
		if(year == dDay_year && month == dDay_month && date == dDay_date){
			contents.setText("D-Day");
			side.setBackgroundResource(R.drawable.image_border_date2);
		}
		else{
			// Set calendar to check year,month,date by Calendar data.
			Calendar today = Calendar.getInstance();
			today.set(year, month-1, date, 0, 0, 0);

			
			// Set calendar to check D-day year,month,date.
			Calendar dday = Calendar.getInstance();
			dday.set(dDay_year, dDay_month-1, dDay_date, 0, 0, 0);

			// Whole-day difference between the two local midnights. Positive means the D-Day still
			// lies ahead.
			long diff = (dday.getTimeInMillis()/(24*60*60*1000)) - (today.getTimeInMillis()/(24*60*60*1000));

			// before d-day
			if(diff>0){
				// print out day diff that is only 10 mulitiple.
				if((Math.abs(diff)%10 == 0)){
					contents.setText("-"+Math.abs(diff));
					side.setBackgroundResource(R.drawable.image_border_date3);
				}
			}
			// after d-day
			else if(diff<0){
				if((Math.abs(diff)%10 == 0)){
					contents.setText("+"+Math.abs(diff));
					side.setBackgroundResource(R.drawable.image_border_date3);
				}
			}
		}
	}

	// Calculate input date is holiday. Return check result of the first matched memorial day.
	private DayCheck isHoliday(int year, int month, int date, int lMonth, int lDate, int lLeap){
		DayCheck check = new DayCheck();

		for(int i=0; i<memorialDays.size(); i++){
			// The last argument is passed as true for every memorial day. The first match wins,
			// and if none matches, the check from the last entry is returned.
			check = memorialDays.get(i).isHoliday(year, month, date, lMonth, lDate, lLeap, true);
			if(check.isCheck()){
				return check;
			}
		}

		return check;
	}

	// Check is selected day.
	private boolean checkIsSelectDay(int calculate_year, int calculate_month, int calculate_date, int s_year, int s_month, int s_date, int s_leap){
		// If selected date is solar date, just check year,month,date is days.
		if(sType == 1){
			if(sYear == calculate_year && sMonth == calculate_month && sDate == calculate_date){
				return true;
			}
			else{
				return false;
			}
		}
		// If selected date is lunar date, check all year,month,date is days.
		else if(sType == 2){
			if(sYear == s_year && sMonth == s_month && sDate == s_date && sLeap == s_leap){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}

	// Print out month textview
	private void printMonth(){
		TextView tView = (TextView)rootView.findViewById(R.id.TextView_Calendar_Month);
		tView.setText(Year+"년 "+this.makeDate(Month)+"월");
	}

	// make two-digits date
	private String makeDate(int i){
		if(i<10){
			return "0"+i;
		}
		else{
			return ""+i;
		}
	}
	
	// Make calendar arrayList.
	public void CalendarSet(){
		GridData = new ArrayList<CalendarData>();

		String[] dayType = {"일","월","화","수","목","금","토"};

		Cal = Calendar.getInstance();

		int after;
		int before;
		int now;
		int type;

		// make capacity for smooth processing
		GridData.ensureCapacity(49);

		// make dayType(day of week) items
		for(int i=0; i<7; i++){
			GridData.add(new CalendarData(dayType[i]));
		}

		// make last month items
		Cal.set(Year, Month-2, 1);
		before  = Cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Steps back so the previous-month cells end on its last day. With FoM 10 and a 30-day
		// previous month, before = 30 - (3-1) = 28, filling 28, 29, 30. When FoM is 7, the loop
		// below adds no cells, so the value is unused.
		before = before - ((FoM%7)-1);

		for(int i=7; i<FoM; i++){
			type = 1;	// last month -> type 1
			// In January, Month-1 is 0 and in December, Month+1 is 13. The values stored in
			// CalendarData are therefore not clamped to 1..12.
			GridData.add(new CalendarData(Month-1, before, type));
			before++;
		}

		// make this month items
		now = 1;
		for(; now<=Max; now++){
			type = 2;	// this month -> type 2
			GridData.add(new CalendarData(Month, now, type));
			// FoM is advanced past this month's days so the next-month loop knows where the month
			// ended. As a result FoM no longer holds the first-of-month index after CalendarSet
			// runs.
			FoM++;
		}

		// make next month items
		after = 1;
		Cal.set(Year, Month, 1);
		// Fills the grid up to 49 cells (7 header plus 42 date cells). Example: FoM 10 and 31 days
		// leaves FoM at 41, so cells 42..49 receive next-month dates 1..8.
		for(int i=FoM+1; i<=49; i++){
			type = 3;	// next month -> type 3
			GridData.add(new CalendarData(Month+1, after, type));
			after++;
		}

		// delete dayType(day of week) items for contain same with Calendar
		GridData.remove(0);
		GridData.remove(0);
		GridData.remove(0);
		GridData.remove(0);
		GridData.remove(0);
		GridData.remove(0);
		GridData.remove(0);
	}

	// Init GridView
	private void setGridView(){
		Grid = (GridView) rootView.findViewById(R.id.GridView_Calendar);

		// After touch event, change month by swipe of finger direction.
		Grid.setOnTouchListener(new View.OnTouchListener(){
			float pressedX = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float distance = 0;
				switch (event.getAction()) {
		         case MotionEvent.ACTION_DOWN : {
		             pressedX = event.getX();
		             break;
		           }
		         case MotionEvent.ACTION_UP : {
		             distance = pressedX - event.getX() ;
		         }
		     }

				 // advance month
				if(Math.abs(distance)<100) return false;
		         if(distance>0){
		             CalendarDataSet(1);
		             
		             // Supported range is 1801 to 2101. The month step is undone before the toast
		             // so Now stays inside the range.
		             if(Year > 2101) {
		            	CalendarDataSet(-1);
			            Toast.makeText(rootView.getContext(), "양력 1801년 01월부터 2101년 12월까지 지원됩니다.", Toast.LENGTH_SHORT).show();
			            return false;
		             }
		             dialog.show();
		     		 new MyThread().start();
		         } 
		         // delay month
		         else{
		             CalendarDataSet(-1);
		             
		             if(Year < 1801){
		            	 CalendarDataSet(1);
		            	 Toast.makeText(rootView.getContext(), "양력 1801년 01월부터 2101년 12월까지 지원됩니다.", Toast.LENGTH_SHORT).show();
		            	 return false;
		             }
		             dialog.show();
		     		 new MyThread().start();
		         }
		         
		         return true;
			}  
			
		});

		// make popup about date information.
		Grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// If touched item is not type 2, just return.
				if(GridData.get(position).getType() != 2)	return;
				else{
					Intent intent = new Intent(rootView.getContext(), PopupCalendar_Detail.class);

					// In case of lastmonth
					if(GridData.get(position).getBeforeOrAfter() == 1){
						// A previous-month cell showing December belongs to the year before the
						// displayed one.
						if(GridData.get(position).getMonth() == 12){
							intent.putExtra("year", Year-1);
							intent.putExtra("month", GridData.get(position).getMonth());
							intent.putExtra("date", GridData.get(position).getDate());
						}
						else{
							intent.putExtra("year", Year);
							intent.putExtra("month", GridData.get(position).getMonth());
							intent.putExtra("date", GridData.get(position).getDate());
						}
					}
					// In case of  current month
					else if(GridData.get(position).getBeforeOrAfter() == 2){
						intent.putExtra("year", Year);
						intent.putExtra("month", GridData.get(position).getMonth());
						intent.putExtra("date", GridData.get(position).getDate());
					}
					// In case of  next month
					else if(GridData.get(position).getBeforeOrAfter() == 3){
						// A next-month cell showing January belongs to the year after the
						// displayed one.
						if(GridData.get(position).getMonth() == 1){
							intent.putExtra("year", Year+1);
							intent.putExtra("month", GridData.get(position).getMonth());
							intent.putExtra("date", GridData.get(position).getDate());
						}
						else{
							intent.putExtra("year", Year);
							intent.putExtra("month", GridData.get(position).getMonth());
							intent.putExtra("date", GridData.get(position).getDate());
						}
					}
					
					intent.putExtra("position", position);
					intent.putExtra("dday", dDay);
					
					startActivity(intent);
				}
			}
		});
	}

	
	// Call CalendarSet method and get entire calendar data by thread.
	class MyThread extends Thread {
		public MyThread(){
		}
		@Override
		public void run(){
			CalendarSet();

			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}
	
	public void CalendarDataSet(int n){
		// Set Now calendar instance to other date.
		Now.add(Calendar.MONTH, n);
		
		// Get selected year, selected month.
		Year = Now.get(Calendar.YEAR);
		Month = Now.get(Calendar.MONTH)+1;
		
		// Get last day of selected month.
		Max  = Now.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		// Get day of week for first date of selected month.
		Now.set(Year, Month-1, Now.getMinimum(Calendar.DATE));
		// DAY_OF_WEEK runs 1 (Sunday) to 7, so FoM is 7 to 13: the grid index of the 1st of the
		// month when a 7-cell header row is counted first. Example: a month starting on Wednesday
		// (4) gives FoM 10, so cells 7..9 hold three days of the previous month.
		FoM = Now.get(Calendar.DAY_OF_WEEK)+6;
	}

	
	// Init Next, Previous button.
	private void setButtons(){
		Button next = (Button)rootView.findViewById(R.id.Button_Calendar_Next);
		Button prev = (Button)rootView.findViewById(R.id.Button_Calendar_Prev);

		next.setOnClickListener(this);
		prev.setOnClickListener(this);
	}

	// After click Next, Previous button, month of calendar is change.
	@Override
	public void onClick(View v) {		
		switch(v.getId()){
		// Click Next button.
		case R.id.Button_Calendar_Next :
			// change month by '1'
			CalendarDataSet(1);
			
			if(Year > 2101){
				CalendarDataSet(-1);
				Toast.makeText(rootView.getContext(), "양력 1801년 01월부터 2101년 12월까지 지원됩니다.", Toast.LENGTH_SHORT).show();
				break;
			}
			
			dialog.show();
	   		 new MyThread().start();

			break;
		// Click Prev button.
		case R.id.Button_Calendar_Prev :
			// change month by '-1'
			CalendarDataSet(-1);
			
			if(Year < 1801){
				CalendarDataSet(1);
				Toast.makeText(rootView.getContext(), "양력 1801년 01월부터 2101년 12월까지 지원됩니다.", Toast.LENGTH_SHORT).show();
				break;
			}
			dialog.show();
     		 new MyThread().start();

			break;
		}
	}

	// Adapter class of calendar.
	public class DataAdapter extends ArrayAdapter<CalendarData> {

		private ArrayList<CalendarData> items;

		public DataAdapter(Context context, int textViewResourceId,
				ArrayList<CalendarData> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) rootView.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.tab_calendar_p, null);
			}

			CalendarData p = items.get(position);
			if (p != null) {
				final TextView tt1 = (TextView) v.findViewById(R.id.TextView_Main_P1);
				final TextView tt2 = (TextView) v.findViewById(R.id.TextView_Main_P2);
				final TableLayout side = (TableLayout) v.findViewById(R.id.TableLayout_Main_P);

				// Views are recycled, so the border is reset before any highlight is applied.
				side.setBackgroundResource(R.drawable.image_border_date);

				// Only items of type 2 are drawn.
				if (p.getType() == 2){
					// In case of lastmonth
					if(p.getBeforeOrAfter() == 1){
						DayCheck h;
						LunarCalendar cal;
						if(p.getMonth() == 12){
							cal = new LunarCalendar(Year-1, p.getMonth(), p.getDate(),1,0);
							h = isHoliday(Year-1, p.getMonth(), p.getDate(),cal.get(2),cal.get(3),cal.get(4));
						}
						else{
							cal = new LunarCalendar(Year, p.getMonth(), p.getDate(),1,0);
							h = isHoliday(Year, p.getMonth(), p.getDate(),cal.get(2),cal.get(3),cal.get(4));
						}

						tt1.setTextColor(Color.LTGRAY);
						tt2.setTextColor(Color.LTGRAY);
						if(h.isHoliday()){
							tt1.setTextColor(Color.RED);
						}
						tt1.setText(""+p.getDate());

						// Index 4 is the lunar leap flag here. A leap-month day gets a leading
						// asterisk before the holiday name.
						if(cal.get(4) == 1){
							tt2.setText("*"+h.getName());
						}
						else{
							tt2.setText(h.getName());
						}

						if(p.getMonth() == 12){
							checkIsDday(Year-1, p.getMonth(), p.getDate(), tt2, side);
						}
						else{
							checkIsDday(Year, p.getMonth(), p.getDate(), tt2, side);
						}

					}
					// In case of  current month
					else if(p.getBeforeOrAfter() == 2){
						LunarCalendar cal = new LunarCalendar(Year, p.getMonth(), p.getDate(),1,0);

						tt2.setTextColor(Color.BLACK);
						// Column 0 is Sunday, shown in red. Positions 6, 13 and so on are
						// Saturdays, shown in blue. A holiday overrides both colours.
						if(position%7 == 0) tt1.setTextColor(Color.RED);
						else tt1.setTextColor(Color.BLACK);

						int temp[] = {6,13,20,27,34,41};
						for(int i=0; i<temp.length; i++){
							if(position == temp[i]) tt1.setTextColor(Color.BLUE);
						}

						DayCheck h = isHoliday(Year, p.getMonth(), p.getDate(),cal.get(2),cal.get(3),cal.get(4));

						if(h.isHoliday()){
							tt1.setTextColor(Color.RED);
						}
						tt1.setText(""+p.getDate());

						if(cal.get(4) == 1){
							tt2.setText("*"+h.getName());
						}
						else{
							tt2.setText(h.getName());
						}

						// Matches the current-month cell against today's date set in
						// setDateToToday. This replaces the holiday text with "오늘".
						if(checkIsSelectDay(Year, p.getMonth(), p.getDate(), cal.get(1), cal.get(2), cal.get(3), cal.get(4))){
							side.setBackgroundResource(R.drawable.image_border_date2);
							tt2.setText("오늘");
						}
						
						// Runs after the today check, so a D-Day or a tenth-day label overwrites
						// the "오늘" text and border.
						checkIsDday(Year, p.getMonth(), p.getDate(), tt2, side);
					}
					// In case of  next month
					else if(p.getBeforeOrAfter() == 3){
						DayCheck h;
						LunarCalendar cal;
						if(p.getMonth() == 1){
							cal = new LunarCalendar(Year+1, p.getMonth(), p.getDate(),1,0);
							h = isHoliday(Year+1, p.getMonth(), p.getDate(),cal.get(2),cal.get(3),cal.get(4));
						}
						else{
							cal = new LunarCalendar(Year, p.getMonth(), p.getDate(),1,0);
							h = isHoliday(Year, p.getMonth(), p.getDate(),cal.get(2),cal.get(3),cal.get(4));
						}

						tt1.setTextColor(Color.LTGRAY);
						tt2.setTextColor(Color.LTGRAY);
						if(h.isHoliday()){
							tt1.setTextColor(Color.RED);
						}
						tt1.setText(""+p.getDate());

						if(cal.get(4) == 1){
							tt2.setText("*"+h.getName());
						}
						else{
							tt2.setText(h.getName());
						}

						if(p.getMonth() == 1){
							checkIsDday(Year+1, p.getMonth(), p.getDate(), tt2, side);
						}
						else{
							checkIsDday(Year, p.getMonth(), p.getDate(), tt2, side);
						}

					}
				}

			}
			return v;
		}

	}
}
