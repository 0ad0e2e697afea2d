/*
 * Runs a numeric keypad dialog for typing a year, month and day as a solar or lunar date, with a
 * leap-month toggle for lunar dates. Callers build the launch intent with newInputIntent and copy
 * the answer back with setDate. onCreate loads the extras into string fields, then draws the
 * title, digits and highlights. Digit and delete clicks edit the string of the field picked by
 * selected and mirror it into that field's TextView. OK checks the date, asks LunarCalendar
 * whether it exists, and returns integer extras with RESULT_OK.
 */
package view.ddaylist.sanggeon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.LunarCalendar;

public class PopupCalendar extends Activity implements View.OnClickListener
{
	/**
	 * Loaded from the "change" extra; it only picks the title text in setMyTitle.
	 */
	private boolean change; // 변경 또는 입력 상태인지 판단
	
	/**
	 * true means solar and is sent to LunarCalendar as kind 1; false means lunar, kind 2.
	 */
	private boolean type = true; // 양력 / 음력
	/**
	 * Only shown and passed on for lunar dates, but it keeps its value while the solar option is
	 * picked.
	 */
	private boolean leap = false; // 평달 / 윤달
	
	/**
	 * Digits typed so far, kept as text so an empty or partly typed field can be shown; setValue
	 * caps the year at 4 digits and the month and date at 2.
	 */
	private String year = "";
	private String month = "";
	private String date = "";
	
	/**
	 * Values 0, 1 and 2 mean year, month and date; it starts on year.
	 */
	private int selected = 0; // 년 / 월 / 일 선택 상태
	
	/**
	 * Opens the keypad in input mode on the date of dDay, as Main and Fragement_Calculator ask for
	 * a date.
	 */
	static Intent newInputIntent(Context context, DDay dDay)
	{
		// change is false, so the title reads 날짜 입력. A DDay type of 1 becomes true (solar) and any
		// other value becomes lunar; leap 1 becomes true. Numbers go in as strings because the
		// keypad edits them as text, so year 2024 arrives as "2024".
		Intent intent = new Intent(context, PopupCalendar.class);
		intent.putExtra("change", false);
		intent.putExtra("type", dDay.getType() == 1);
		intent.putExtra("leap", dDay.getLeap() == 1);
		intent.putExtra("year", dDay.getYear() + "");
		intent.putExtra("month", dDay.getMonth() + "");
		intent.putExtra("date", dDay.getDate() + "");
		return intent;
	}
	
	/**
	 * Copies the date that the keypad returned into dDay.
	 */
	static void setDate(DDay dDay, Intent data)
	{
		// Reverses the mapping: solar true becomes type 1, lunar becomes 2, leap true becomes 1,
		// else 0. The result carries ints, and a missing int extra gives 0.
		dDay.setType(data.getBooleanExtra("type", true) ? 1 : 2);
		dDay.setLeap(data.getBooleanExtra("leap", false) ? 1 : 0);
		dDay.setYear(data.getIntExtra("year", 0));
		dDay.setMonth(data.getIntExtra("month", 0));
		dDay.setDate(data.getIntExtra("date", 0));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android needs window features requested before setContentView adds the content.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
	    setContentView(R.layout.popup_calendar); // 대화창으로 구현될 레이아웃
	    
	    setButtons(); // 버튼 클릭 리스너 설정
	    // The fields must be loaded before the title, text and highlight steps below read them.
	    getInfoFromIntent(); // 기존에 클릭한 날짜 정보와 상태 확인
	    setMyTitle(); // 팝업창 제목 설정
	    showDate(); // 텍스트뷰에 날짜 정보 표시
	    setBackground(); // 선택된 텍스트뷰 표시
	    setBackground2(); // 선택된 텍스트뷰 표시
	}
	
	private void setMyTitle()
	{
		// 팝업창 제목 설정 : 날짜 변경 / 날짜 입력
		TextView tvTitle = (TextView) findViewById(R.id.TextView_Cal_Title);
		if (change)
			tvTitle.setText("날짜 변경");
		else
			tvTitle.setText("날짜 입력");
	}
	
	/**
	 * image_border_edittext2 marks the chosen option and image_border_edittext the other one.
	 */
	private void setBackground2()
	{
		// 현재 양력 / 음력, 평달 / 윤달 여부에 따라 텍스트뷰 표시
		TextView tvType1 = (TextView) findViewById(R.id.TextView_Calendar_Type1);
		TextView tvType2 = (TextView) findViewById(R.id.TextView_Calendar_Type2);
		TextView tvType3 = (TextView) findViewById(R.id.TextView_Calendar_Type3);
		if (type == true)
		{
			tvType1.setBackgroundResource(R.drawable.image_border_edittext2);
			tvType2.setBackgroundResource(R.drawable.image_border_edittext);
			tvType1.setTextColor(Color.BLACK);
			tvType2.setTextColor(Color.LTGRAY);
			// INVISIBLE hides the leap label but keeps its space, so the layout does not shift
			// when switching calendars.
			tvType3.setVisibility(View.INVISIBLE);
		}
		else if (type == false)
		{
			tvType1.setBackgroundResource(R.drawable.image_border_edittext);
			tvType2.setBackgroundResource(R.drawable.image_border_edittext2);
			tvType1.setTextColor(Color.LTGRAY);
			tvType2.setTextColor(Color.BLACK);

			tvType3.setVisibility(View.VISIBLE);
			// When on, the leap label gets the chosen border and red text.
			if(leap)
			{
				tvType3.setBackgroundResource(R.drawable.image_border_edittext2);
				tvType3.setTextColor(Color.RED);
			}
			else
			{
				tvType3.setBackgroundResource(R.drawable.image_border_edittext);
				tvType3.setTextColor(Color.LTGRAY);
			}
		}
	}
	
	private void showDate()
	{
		TextView tvYear = (TextView) findViewById(R.id.TextView_Calendar_Year);
		TextView tvMonth = (TextView) findViewById(R.id.TextView_Calendar_Month);
		TextView tvDate = (TextView) findViewById(R.id.TextView_Calendar_Date);
		
		tvYear.setText(year);
		tvMonth.setText(month);
		tvDate.setText(date);
	}

	private void getInfoFromIntent()
	{
		Intent intent = getIntent();
		
		change = intent.getBooleanExtra("change", false);  // if not found, default value = false
		type = intent.getBooleanExtra("type", true);  // if not found, default value = true
		leap = intent.getBooleanExtra("leap", false);  // if not found, default value = false

		year = intent.getStringExtra("year");
		month = intent.getStringExtra("month");
		date = intent.getStringExtra("date");
	}
	
	/**
	 * Moves the chosen border to the field that digits now go to; it is called again after each
	 * tap on a field.
	 */
	private void setBackground()
	{
		// 선택 상태에 따라 텍스트뷰 표시
		TextView tvYear = (TextView) findViewById(R.id.TextView_Calendar_Year);
		TextView tvMonth = (TextView) findViewById(R.id.TextView_Calendar_Month);
		TextView tvDate = (TextView) findViewById(R.id.TextView_Calendar_Date);

		if (selected == 0)
		{
			tvYear.setBackgroundResource(R.drawable.image_border_edittext2);
			tvMonth.setBackgroundResource(R.drawable.image_border_edittext);
			tvDate.setBackgroundResource(R.drawable.image_border_edittext);
		}
		else if (selected == 1)
		{
			tvYear.setBackgroundResource(R.drawable.image_border_edittext);
			tvMonth.setBackgroundResource(R.drawable.image_border_edittext2);
			tvDate.setBackgroundResource(R.drawable.image_border_edittext);
		}
		else if (selected == 2)
		{
			tvYear.setBackgroundResource(R.drawable.image_border_edittext);
			tvMonth.setBackgroundResource(R.drawable.image_border_edittext);
			tvDate.setBackgroundResource(R.drawable.image_border_edittext2);
		}
	}
	
	/**
	 * Every keypad button, field and option label sends its clicks to this activity's onClick,
	 * which tells them apart by id.
	 */
	private void setButtons()
	{
		// 버튼 클릭 리스너 설정
		TextView tvOK = (TextView) findViewById (R.id.TextView_Calendar_OK);
		
		TextView tvYear = (TextView) findViewById(R.id.TextView_Calendar_Year);
		TextView tvMonth = (TextView) findViewById(R.id.TextView_Calendar_Month);
		TextView tvDate = (TextView) findViewById(R.id.TextView_Calendar_Date);
		
		// The variable names run one ahead of the ids, but onClick goes by id, so Number0 still
		// enters 0.
		Button num1 = (Button) findViewById(R.id.Button_Calendar_Number0);
		Button num2 = (Button) findViewById(R.id.Button_Calendar_Number1);
		Button num3 = (Button) findViewById(R.id.Button_Calendar_Number2);
		Button num4 = (Button) findViewById(R.id.Button_Calendar_Number3);
		Button num5 = (Button) findViewById(R.id.Button_Calendar_Number4);
		Button num6 = (Button) findViewById(R.id.Button_Calendar_Number5);
		Button num7 = (Button) findViewById(R.id.Button_Calendar_Number6);
		Button num8 = (Button) findViewById(R.id.Button_Calendar_Number7);
		Button num9 = (Button) findViewById(R.id.Button_Calendar_Number8);
		Button num10 = (Button) findViewById(R.id.Button_Calendar_Number9);
		Button del = (Button) findViewById(R.id.Button_Calendar_Delete);
		
		TextView tvType1 = (TextView) findViewById(R.id.TextView_Calendar_Type1);
		TextView tvType2 = (TextView) findViewById(R.id.TextView_Calendar_Type2);
		TextView tvType3 = (TextView) findViewById(R.id.TextView_Calendar_Type3);

		tvOK.setOnClickListener(this);
		
		tvYear.setOnClickListener(this);
		tvMonth.setOnClickListener(this);
		tvDate.setOnClickListener(this);
		
		num1.setOnClickListener(this);
		num2.setOnClickListener(this);
		num3.setOnClickListener(this);
		num4.setOnClickListener(this);
		num5.setOnClickListener(this);
		num6.setOnClickListener(this);
		num7.setOnClickListener(this);
		num8.setOnClickListener(this);
		num9.setOnClickListener(this);
		num10.setOnClickListener(this);
		del.setOnClickListener(this);
		
		tvType1.setOnClickListener(this);
		tvType2.setOnClickListener(this);
		tvType3.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
	    // 버튼 클릭 (내부 처리)
		
		switch (v.getId())
		{
		case R.id.Button_Calendar_Number0:
			setValue(0);
			break;
		case R.id.Button_Calendar_Number1:
			setValue(1);
			break;
		case R.id.Button_Calendar_Number2:
			setValue(2);
			break;
		case R.id.Button_Calendar_Number3:
			setValue(3);
			break;
		case R.id.Button_Calendar_Number4:
			setValue(4);
			break;
		case R.id.Button_Calendar_Number5:
			setValue(5);
			break;
		case R.id.Button_Calendar_Number6:
			setValue(6);
			break;
		case R.id.Button_Calendar_Number7:
			setValue(7);
			break;
		case R.id.Button_Calendar_Number8:
			setValue(8);
			break;
		case R.id.Button_Calendar_Number9:
			setValue(9);
			break;
		case R.id.Button_Calendar_Delete:
			delete();
			break;
			
		// Tapping a field only moves input focus; its digits stay as they are.
		case R.id.TextView_Calendar_Year:
			selected = 0;
			setBackground();
			break;
		case R.id.TextView_Calendar_Month:
			selected = 1;
			setBackground();
			break;
		case R.id.TextView_Calendar_Date:
			selected = 2;
			setBackground();
			break;
			
		case R.id.TextView_Calendar_Type1:
			type = true;
			setBackground2();
			break;
		case R.id.TextView_Calendar_Type2:
			type = false;
			setBackground2();
			break;
		// Flips leap on each tap, then redraws the labels.
		case R.id.TextView_Calendar_Type3:
			if(leap)
				leap = false;
			else
				leap = true;
			setBackground2();
			break;
			
		case R.id.TextView_Calendar_OK:
			
			// Checks run in order: empty fields first, so the parseInt calls below only see fields
			// the keypad has filled, then the 1801 to 2101 year range for each calendar.
			if (year.length() == 0)
				Toast.makeText(this, "'년'을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			else if (month.length() == 0)
				Toast.makeText(this, "'월'을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			else if (date.length() == 0)
				Toast.makeText(this, "'일'을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			else if ((type && (Integer.parseInt(year) < 1801 || Integer.parseInt(year) > 2101)))
			{
				Toast.makeText	(this, "양력 1801년 01월부터 2101년 12월까지 지원됩니다.", Toast.LENGTH_SHORT).show();
			}
			else if ((type == false) && (Integer.parseInt(year) < 1801 || Integer.parseInt(year) > 2101))
			{
				Toast.makeText	(this, "음력 1801년 01월부터 2101년 12월까지 지원됩니다.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				LunarCalendar cal;

				// 마지막 두 인자 : 달력 종류 (1 = 양력, 2 = 음력), 윤달 여부 (0 = 평달, 1 = 윤달)
				if (type) // 양력이라면
				{
					// Arguments are year, month, day, kind and leap; a solar date always passes
					// leap 0 whatever the leap field holds.
					cal = new LunarCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date), 1, 0);
				}
				else // 음력이라면
				{
					if (leap)
						cal = new LunarCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date), 2, 1);
					else
						cal = new LunarCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(date), 2, 0);
				}
				
				// Per-digit checks in setValue skip some cases, such as a day typed before its
				// month (31 then month 4); those are left to this check.
				if (cal.get(5) == 0) // 존재하지 않는 날짜입니다.
				{
					Toast.makeText	(this, "존재하지 않는 날짜입니다.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Only the extras reach the caller through setResult; they are ints, which
					// setDate reads.
					Intent intent = new Intent(this, Main.class);

					intent.putExtra("type", type);
					intent.putExtra("leap", leap);

					intent.putExtra("year", Integer.parseInt(year));
					intent.putExtra("month", Integer.parseInt(month));
					intent.putExtra("date", Integer.parseInt(date));
					
					setResult(Activity.RESULT_OK, intent);
					
					// Closing here lets the caller receive the result set just above.
					finish();
				}
			}
			break;
		}
	}

	/**
	 * Appends one digit to the chosen field's string and its TextView, or shows a toast and leaves
	 * both unchanged.
	 */
	private void setValue(int value)
	{
		// 년 / 월 / 일 값 설정
		
		TextView tvYear = (TextView) findViewById(R.id.TextView_Calendar_Year);
		TextView tvMonth = (TextView) findViewById(R.id.TextView_Calendar_Month);
		TextView tvDate = (TextView) findViewById(R.id.TextView_Calendar_Date);
		
		if (selected == 0)
		{
			// A leading zero is refused, so the first year digit is 1 to 9.
			if (year.length() == 0 & value == 0)
				Toast.makeText(this, "첫번째 값이 '0'이 될 수 없습니다.", Toast.LENGTH_SHORT).show();
			else if (year.length() == 4)
				Toast.makeText(this, "네자리 이상 입력 하실수 없습니다.", Toast.LENGTH_SHORT).show();
			else
				tvYear.setText(year = year + value);
		}
		else if (selected == 1)
		{
			if (month.length() == 0 & value == 0)
				Toast.makeText(this, "첫번째 값이 '0'이 될 수 없습니다.", Toast.LENGTH_SHORT).show();
			else if (month.length() == 2)
				Toast.makeText(this, "두자리 이상 입력 하실수 없습니다.", Toast.LENGTH_SHORT).show();
			else
			{
				// The second month digit must keep the value at 12 or less: "1" then 2 gives 12
				// and is kept, "1" then 3 gives 13 and is refused, and "2" then any digit is
				// refused.
				if (month.length() == 1 && Integer.parseInt(month+value) > 12)
					Toast.makeText(this, "12보다 큰 값을 입력하실 수 없습니다.", Toast.LENGTH_SHORT).show();
				else
					tvMonth.setText(month = month + value);
			}

		}
		else if (selected == 2)
		{
			if (date.length() == 0 & value == 0)
				Toast.makeText(this, "첫번째 값이 '0'이 될 수 없습니다.", Toast.LENGTH_SHORT).show();
			else if (date.length() == 2)
				Toast.makeText(this, "두자리 이상 입력 하실수 없습니다.", Toast.LENGTH_SHORT).show();
			else
			{
				// 두번째 자리 입력 시 해당 월의 최대 일수를 넘지 않는지 확인
				int[] available_date = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
				// February allows 29 days whenever the year is divisible by 4 or not entered yet, and
				// only while the second day digit is being entered.
				if (date.length() == 1 && (year.length() == 0 || Integer.parseInt(year) % 4 == 0)) available_date[1] = 29;
				
				// This checks the second day digit against the month's length. For example, with
				// month 1 and date "3", pressing 2 gives 32, which is over 31 and is rejected. A
				// first digit is not checked because date.length() is 0, and no digit is checked
				// before a month is entered; the OK button checks the whole date.
				if (date.length() == 1 && month.length() != 0 && Integer.parseInt(date+value) > available_date[Integer.parseInt(month)-1])
					Toast.makeText(this, available_date[Integer.parseInt(month)-1] + "보다 큰 값을 입력하실 수 없습니다.", Toast.LENGTH_SHORT).show();
				else
					tvDate.setText(date = date + value);
			}
		}
	}

	/**
	 * Removes the last digit of the chosen field; an empty field is left as it is.
	 */
	private void delete()
	{
		TextView tvYear = (TextView) findViewById(R.id.TextView_Calendar_Year);
		TextView tvMonth = (TextView) findViewById(R.id.TextView_Calendar_Month);
		TextView tvDate = (TextView) findViewById(R.id.TextView_Calendar_Date);

		if (selected == 0)
		{
			// Deleting the only digit empties the field, so the leading-zero rule in setValue
			// applies again.
			if (year.length() !=0 )
				tvYear.setText(year = year.substring(0, year.length()-1));
		}
		else if (selected == 1)
		{
			if (month.length() !=0 )
				tvMonth.setText(month = month.substring(0,month.length()-1));
		}
		else if (selected == 2)
		{
			if (date.length() != 0)
				tvDate.setText(date = date.substring(0, date.length()-1));
		}
	}
}
