/*
 * Start screen: lists every saved D-Day with its signed day count and lets the user compose and
 * insert a new one. printList reads all of ddayData into dDays and a parallel row list for the
 * ListView. Tapping a row opens PopupMain for that DDay, and any OK result from it reloads the
 * list. The new D-Day's date lives in newDDay, changes only through PopupCalendar results, and is
 * combined with the typed name and memo in saveToDB.
 */
package view.ddaylist.sanggeon;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import classes.ddaylist.sanggeon.Constants;
import classes.ddaylist.sanggeon.DDay;
import classes.ddaylist.sanggeon.Functions;
import classes.ddaylist.sanggeon.MyDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 시작 화면
 * 저장된 D-Day 목록과 새 D-Day 입력
 */
public class Main extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index-aligned with the ListView rows, since onItemClick uses the row position to pick the
     * DDay; printList rebuilds both together.
     */
    private ArrayList<DDay> dDays;// 목록에 보이는 D-Day
    /**
     * Only its type, leap and date fields matter; id, name and content stay empty and are not
     * stored.
     */
    private DDay newDDay;// 입력 중인 D-Day의 날짜

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // 날짜는 오늘(양력)에서 시작
        Calendar today = Calendar.getInstance();
        newDDay = new DDay(0, 1, 0, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE), "", "");
        showDate();

        findViewById(R.id.TextView_Main_Date).setOnClickListener(this);
        findViewById(R.id.Button_Main_Add).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.ListView_Main);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Main.this, PopupMain.class);
                intent.putExtra("dday", dDays.get(i));
                // Request MAIN_TAB makes onActivityResult reload the list after PopupMain returns
                // OK.
                startActivityForResult(intent, Constants.MAIN_TAB);
            }
        });
        printList();
    }

    private void showDate() {
        TextView date = (TextView) findViewById(R.id.TextView_Main_Date);
        date.setText(Functions.getDateText(newDDay));
    }

    /**
     * ddayData 전체를 읽어 목록 표시
     */
    private void printList() {
        // New lists on each call, so positions cannot drift from the adapter's rows.
        dDays = new ArrayList<>();
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();

        MyDatabase myDatabase = new MyDatabase(this);
        SQLiteDatabase db = myDatabase.getReadableDatabase();
        Cursor cursor = db.query("ddayData", Constants.DDAYDATA, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Column indices follow Constants.DDAYDATA and must stay in the DDay constructor's
            // order: id, type, leap, year, month, date, name, content.
            DDay dDay = new DDay(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getInt(4), cursor.getInt(5), cursor.getString(6), cursor.getString(7));
            long remain = dDay.getDday();
            HashMap<String, String> row = new HashMap<>();
            // remain 3 shows D-3, -2 shows D+2, and 0 shows D-Day.
            row.put("dday", remain > 0 ? "D-" + remain : remain < 0 ? "D+" + -remain : "D-Day");
            row.put("date", Functions.getDateText(dDay));
            row.put("name", dDay.getName());
            rows.add(row);
            dDays.add(dDay);
        }
        cursor.close();
        db.close();
        myDatabase.close();

        ListView list = (ListView) findViewById(R.id.ListView_Main);
        // The map keys pair in order with the three TextViews of tab_list_p.
        list.setAdapter(new SimpleAdapter(this, rows, R.layout.tab_list_p, new String[]{"dday", "date", "name"},
                new int[]{R.id.TextView_Cal6_P1, R.id.TextView_Cal6_P2, R.id.TextView_Cal6_P3}));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TextView_Main_Date:
                startActivityForResult(PopupCalendar.newInputIntent(this, newDDay), Constants.MAIN_ADD);
                break;
            case R.id.Button_Main_Add:
                EditText name = (EditText) findViewById(R.id.EditText_Main_Name);
                EditText content = (EditText) findViewById(R.id.EditText_Main_Content);
                // Name is checked first, so with both fields empty only the name toast appears;
                // nothing is saved until both are filled.
                if (name.getText().toString().length() == 0) {
                    Toast.makeText(this, "'이름'을 입력해 주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (content.getText().toString().length() == 0) {
                    Toast.makeText(this, "'메모'를 입력해 주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Save, then reload so the new row shows; the input fields and newDDay keep their
                // values for the next entry.
                saveToDB(name.getText().toString(), content.getText().toString());
                printList();
                break;
        }
    }

    private void saveToDB(String name, String content) {
        MyDatabase myDatabase = new MyDatabase(this);
        SQLiteDatabase db = myDatabase.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put("type", newDDay.getType());
        value.put("leap", newDDay.getLeap());
        value.put("year", newDDay.getYear());
        value.put("month", newDDay.getMonth());
        value.put("date", newDDay.getDate());
        value.put("name", name);
        value.put("content", content);
        // No id is put, so the database assigns it; printList reads it back as column 0.
        db.insert("ddayData", null, value);
        db.close();
        myDatabase.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled popup changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constants.MAIN_ADD) {// PopupCalendar에서 고른 날짜
            PopupCalendar.setDate(newDDay, data);
            showDate();
        } else if (requestCode == Constants.MAIN_TAB) {// PopupMain에서 수정 또는 삭제
            printList();
        }
    }
}
