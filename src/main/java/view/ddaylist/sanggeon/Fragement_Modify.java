/*
 * Lets the user edit or delete one stored DDay. onCreateView copies the event's date into the
 * pending fields type, leap, year, month and date, then shows the event. Tapping the date opens
 * PopupCalendar for a result. onActivityResult writes the picked date into both the pending fields
 * and dDay, and then redraws. Modify checks that name and memo are non-empty, writes the pending
 * values to the ddayData row with this id and finishes with "modify" true. Delete asks for
 * confirmation, removes the row and finishes with "modify" false.
 */
package view.ddaylist.sanggeon;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import classes.ddaylist.sanggeon.Constants;
import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.LunarCalendar;
import classes.ddaylist.sanggeon.MyDatabase;

import java.util.Calendar;

public class Fragement_Modify extends Fragment implements View.OnClickListener {
	private View rootView;
	/**
	 * true means solar (stored as 1) and false means lunar (stored as 2).
	 */
	private boolean type;
	private boolean leap;
	/**
	 * The pending date is kept as strings because it is passed to PopupCalendar as string extras
	 * and parsed back to int in saveToDB.
	 */
	private String year;
	private String month;
	private String date;
	private boolean change;
	
	private DDay dDay;

	/**
	 * A placeholder DDay keeps dDay non-null when Android recreates the fragment through the
	 * no-argument constructor.
	 */
	public Fragement_Modify() {
		dDay = new DDay(0,1,0,2000,1,1,"임시","오류방지");
	}
	public Fragement_Modify(DDay dDay) {
		this.dDay = dDay;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_modify, container, false);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The pending fields are seeded before any click handler can run, so saving without
		// picking a new date writes the event's current date.
		saveDateInfo();
		setButtons();
		showDday();
		
		return rootView;
	}
	
	/**
	 * A type other than 1 or 2, or a leap other than 0 or 1, leaves the matching field at its
	 * previous value, which is false on the first call.
	 */
	private void saveDateInfo() {

		change = true;
		
		if (dDay.getType() == 1)
			type = true;
		else if (dDay.getType() == 2)
			type = false;
		if (dDay.getLeap() == 1)
			leap = true;
		else if (dDay.getLeap() == 0)
			leap = false;
		year = dDay.getYear() + "";
		month = dDay.getMonth() + "";
		date = dDay.getDate() + "";
		
	}
	/**
	 * Shows the stored date with a "양력", "윤달" or "음력" prefix. For lunar events the weekday is
	 * taken from the date converted by LunarCalendar.
	 */
	private void showDday() {
		TextView date = (TextView) rootView.findViewById(R.id.TextView_Modify_Date);
		EditText name = (EditText) rootView.findViewById(R.id.EditText_Modify_Name);
		EditText content = (EditText) rootView.findViewById(R.id.EditText_Modify_Content);

		String type = "";
		if (dDay.getType() == 1)
			type = "양력";
		else if (dDay.getType() == 2) {
			if (dDay.getLeap() == 1)
				type = "윤달";
			else
				type = "음력";
		}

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
			// For lunar events, the converted solar date is used only when the conversion result
			// reports 1 in field 5.
			if (lunarCalendar.get(5) == 1) {
				year = lunarCalendar.get(1);
				month = lunarCalendar.get(2);
				date1 = lunarCalendar.get(3);
			}
		}

		// Calendar.set with five arguments clears only hours and minutes; only the day of week is
		// read from it.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, date1, 0, 0);	

		String whenDay = getWeek(calendar.get(Calendar.DAY_OF_WEEK));

		date.setText(type + " " + dDay.getYear() + "." + makeDate(dDay.getMonth()) + "."
				+ makeDate(dDay.getDate()) + " " + whenDay);
		name.setText(dDay.getName());
		content.setText(dDay.getContent());
	}
	public String makeDate(int date) { // 날짜 2자리로 맞춰주기 위한 메소드 (1-9 까지만 사용하니까)
		if (date >= 10)
			return "" + date;
		else
			return "0" + date;
	}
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

	private void setButtons() {
		// listener 지정
		Button delete = (Button) rootView.findViewById(R.id.Button_Modify_Delete);
		delete.setOnClickListener(this);
		Button modify = (Button) rootView.findViewById(R.id.Button_Modify_Modify);
		modify.setOnClickListener(this);
		TextView date = (TextView) rootView.findViewById(R.id.TextView_Modify_Date);
		date.setOnClickListener(this);
	}
	/**
	 * The input-method manager is fetched once here, and each button case hides the keyboard
	 * before acting.
	 */
	public void onClick(View v) {

		// 키보드 가리기
		InputMethodManager imm = (InputMethodManager) rootView.getContext()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);

		switch (v.getId()) {
		case R.id.Button_Modify_Delete:
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			AlertDialog.Builder adb = new AlertDialog.Builder(rootView.getContext());
			adb.setTitle("삭제");
			adb.setMessage("'" + dDay.getName() + "'을(를) 삭제 하시겠습니까?");
			// Only the "예" button deletes. The result intent is used through setResult, so it
			// returns the id and "modify" false to the calling activity instead of starting Main.
			adb.setPositiveButton("예", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					delete();
					Intent intent = new Intent(rootView.getContext(), Main.class);
					intent.putExtra("modify", false);
					intent.putExtra("id", dDay.getId());
					getActivity().setResult(Activity.RESULT_OK,
							intent);
					getActivity().finish();
				}
			});
			adb.setNegativeButton("아니오",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Cancel 버튼 이벤트
						}
					});
			adb.show();
			break;
		case R.id.Button_Modify_Modify:
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			EditText name_edit = (EditText) rootView.findViewById(R.id.EditText_Modify_Name);
			// An empty name or memo shows a toast and returns before anything is written.
			if (name_edit.getText().toString().length() == 0) {
				Toast.makeText(rootView.getContext(), "'이름'을 입력해 주세요.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			EditText content_edit = (EditText) rootView.findViewById(R.id.EditText_Modify_Content);
			if (content_edit.getText().toString().length() == 0) {
				Toast.makeText(rootView.getContext(), "'메모'를 입력해 주세요.",
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The row is updated before finishing, so the caller sees the new values when it
			// receives RESULT_OK.
			saveToDB(name_edit.getText().toString(),
					content_edit.getText().toString());
			Intent intent = new Intent(rootView.getContext(),
					Main.class);
			intent.putExtra("modify", true);
			intent.putExtra("id", dDay.getId());
			getActivity().setResult(Activity.RESULT_OK,
					intent);
			getActivity().finish();
			break;
		case R.id.TextView_Modify_Date:
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			Intent intent1 = new Intent(
					rootView.getContext(), PopupCalendar.class);
			intent1.putExtra("change", change);
			intent1.putExtra("type", type);
			intent1.putExtra("leap", leap);
			intent1.putExtra("year", year);
			intent1.putExtra("month", month);
			intent1.putExtra("date", date);
			// The request code must match the case in onActivityResult, or the picked date is
			// ignored.
			startActivityForResult(intent1, Constants.CHANGE_DATE);
			break;
		default:
			break;
		}
	}

	/**
	 * Removes the ddayData row whose id equals dDay's id and then shows a toast naming the event.
	 */
	private void delete() {
		MyDatabase myDatabase = new MyDatabase(rootView.getContext());
		SQLiteDatabase db = myDatabase.getWritableDatabase();
		String whereClause = "id = " + dDay.getId();
		db.delete("ddayData", whereClause, null);
		db.close();
		myDatabase.close();

		Toast.makeText(rootView.getContext(),
				"'" + dDay.getName() + "' " + "이(가) 삭제 되었습니다. ",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Writes the pending fields, not dDay, together with the edited name and memo into the row
	 * with this id. The booleans are mapped back to the stored codes: type true becomes 1 and
	 * false becomes 2, and leap becomes 1 or 0.
	 */
	private void saveToDB(String name, String content) {
		MyDatabase myDatabase = new MyDatabase(rootView.getContext());
		SQLiteDatabase db = myDatabase.getWritableDatabase();
		ContentValues value = new ContentValues();
		if (type)
			value.put("type", 1);
		else
			value.put("type", 2);
		if (leap)
			value.put("leap", 1);
		else
			value.put("leap", 0);
		// These parses cannot fail for values set in this class, because each string is built from
		// an int.
		value.put("year", Integer.parseInt(year));
		value.put("month", Integer.parseInt(month));
		value.put("date", Integer.parseInt(date));
		value.put("name", name);
		value.put("content", content);

		String whereClause = "id = " + dDay.getId();
		db.update("ddayData", value, whereClause, null);
		db.close();

		Toast.makeText(rootView.getContext(),
				"'" + name + "' " + "을(를) 수정 하였습니다. ", Toast.LENGTH_SHORT)
				.show();
	}
	
	/**
	 * Only a RESULT_OK reply with the CHANGE_DATE request code is handled; any other result leaves
	 * the pending date unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case Constants.CHANGE_DATE:
				change = true;
				type = data.getBooleanExtra("type", true);
				leap = data.getBooleanExtra("leap", false);
				// Missing extras fall back to solar, non-leap, and 0 for year, month and date.
				int year1 = data.getIntExtra("year", 0);
				int month1 = data.getIntExtra("month", 0);
				int date1 = data.getIntExtra("date", 0);
				
				year = year1 + "";
				month = month1 + "";
				date = date1 + "";
				
				// dDay is updated as well as the strings so that showDday, which reads dDay,
				// displays the new date.
				if(type)
					dDay.setType(1);
				else
					dDay.setType(2);
				//윤달인지 구분하기 위해
				if (leap)
					dDay.setLeap(1);	//윤달
				else
					dDay.setLeap(0);	//윤달 아닌 음력
				dDay.setYear(year1);
				dDay.setMonth(month1);
				dDay.setDate(date1);

				showDday();
				break;
			}
		}
	}
}
