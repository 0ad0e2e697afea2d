/*
 * Shows one DDay's name and date, lets the user pick a second date through PopupCalendar, and
 * prints the signed day count between the two. picked starts at today and is updated in place by
 * each result, so the next click hands PopupCalendar the last choice.
 */
package view.ddaylist.sanggeon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import classes.ddaylist.sanggeon.Constants;
import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.Functions;

import java.util.Calendar;

/**
 * Counts the days between the DDay and a date picked in PopupCalendar.
 */
public class Fragement_Calculator extends Fragment implements View.OnClickListener {
	private View rootView;
	private DDay dDay;
	private DDay picked; // PopupCalendar에서 고른 날짜

	/**
	 * A fixed solar 2000-01-01 placeholder, so dDay is set when the fragment is built without
	 * arguments.
	 */
	public Fragement_Calculator() {
		dDay = new DDay(0,1,0,2000,1,1,"임시","오류방지");
	}
	public Fragement_Calculator(DDay dDay) {
		this.dDay = dDay;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tab_calculator, container, false);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Calendar today = Calendar.getInstance();
		// Solar (type 1) with no leap, so getDday uses these numbers as they are.
		picked = new DDay(0, 1, 0, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE), "", "");

		TextView name = (TextView) rootView.findViewById(R.id.TextView_Calculator_Name);
		name.setText(dDay.getName());
		TextView dday = (TextView) rootView.findViewById(R.id.TextView_Calculator_Dday);
		dday.setText(Functions.getDateText(dDay));
		TextView date = (TextView) rootView.findViewById(R.id.TextView_Calculator_Date);
		date.setText(Functions.getDateText(picked));
		date.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		startActivityForResult(PopupCalendar.newInputIntent(rootView.getContext(), picked), Constants.CALCULATOR_GET_DDAY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes or a cancelled picker leave the result text unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == Constants.CALCULATOR_GET_DDAY) {
			// PopupCalendar.setDate writes the returned date into picked.
			PopupCalendar.setDate(picked, data);

			TextView date = (TextView) rootView.findViewById(R.id.TextView_Calculator_Date);
			date.setText(Functions.getDateText(picked));

			// Both counts run from today, so their difference is the days from the picked date to
			// the DDay; a lunar date is turned into its solar date first.
			long diff = dDay.getDday() - picked.getDday();
			TextView result = (TextView) rootView.findViewById(R.id.TextView_Calculator_Result);
			// A DDay of 2024-05-20 with picked 2024-02-10 gives 100, shown as D-100; picked
			// 2024-05-30 gives -10, shown as D+10; equal dates show D-Day.
			result.setText(diff > 0 ? "D-" + diff : diff < 0 ? "D+" + -diff : "D-Day");
		}
	}
}
