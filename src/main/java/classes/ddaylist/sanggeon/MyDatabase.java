/*
 * Opens the SQLite file MyDB.db at schema version 1. The first time the file is created, one
 * transaction builds myVersion and tabInfo, each seeded with one row, and an empty ddayData table.
 */
package classes.ddaylist.sanggeon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabase extends SQLiteOpenHelper
{
	
	public MyDatabase( Context context )
	{
		super( context, "MyDB.db", null, 1 );
	}
	
	@Override
	public void onCreate( SQLiteDatabase db )
	{
		db.beginTransaction();
		
		db.execSQL( "create table myVersion( id integer , myVer integer );" );
		db.execSQL( "insert into myVersion values( 1, 1 );" );
		
		db.execSQL( "create table tabInfo( id integer, tabtype integer  " + " );" );
		db.execSQL( "insert into tabInfo values( 1 , 0);" );
		
		// As an INTEGER PRIMARY KEY, id serves as SQLite's rowid and is assigned automatically
		// when none is given; the columns follow Constants.DDAYDATA.
		db.execSQL( "create table ddayData( id integer primary key, type integer, leap integer, year integer, month integer, date integer, name varchar2, content varchar2  " + " );" );
		
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
	{
		
	}
}
