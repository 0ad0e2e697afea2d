/*
 * Holds one saved D-Day as plain fields and counts the days from today to it. Rows read from
 * ddayData become DDays that travel between screens as Serializable intent extras. getDday first
 * turns a lunar date into its solar date through LunarCalendar, then compares two calendars set to
 * midnight.
 */
package classes.ddaylist.sanggeon;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One saved D-Day, a row of ddayData; type 1 is solar, 2 lunar, and leap 1 a lunar leap month.
 */
public class DDay implements Serializable
{
	/**
	 * Row id from ddayData; DDays built in memory for input use 0, and Main's insert leaves the id
	 * to the database.
	 */
	private int id;
	private int type;
	private int leap;
	private int year;
	private int month;
	private int date;
	private String name;
	private String content;
	
	public DDay( int id, int type, int leap, int year, int month, int date, String name, String content )
	{
		this.id = id;
		this.type = type;
		this.leap = leap;
		this.year = year;
		this.month = month;
		this.date = date;
		this.name = name;
		this.content = content;
	}
	
	/**
	 * Days from today to the D-Day's solar date: positive while it is ahead, 0 on the day.
	 */
	public long getDday()
	{
		int year = this.year;
		int month = this.month;
		int date = this.date;
		
		if ( type == 2 )
		{
			LunarCalendar lunarCalendar = new LunarCalendar( year, month, date, 2, leap );
			// Field 5 is 1 only when the lunar date exists; otherwise the stored numbers are used
			// unchanged as a solar date.
			if ( lunarCalendar.get( 5 ) == 1 )
			{
				year = lunarCalendar.get( 1 );
				month = lunarCalendar.get( 2 );
				date = lunarCalendar.get( 3 );
			}
		}
		
		Calendar todayCal = Calendar.getInstance();
		todayCal.set( todayCal.get( Calendar.YEAR ), todayCal.get( Calendar.MONTH ), todayCal.get( Calendar.DATE ), 0, 0, 0 );
		Calendar calendar = Calendar.getInstance();
		calendar.set( year, month - 1, date, 0, 0, 0 );
		
		// Both calendars are at midnight, so a D-Day of 2024-05-20 less a today of 2024-05-10
		// gives 10.
		return calendar.getTimeInMillis() / ( 24 * 60 * 60 * 1000 ) - todayCal.getTimeInMillis() / ( 24 * 60 * 60 * 1000 );
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setType( int type )
	{
		this.type = type;
	}
	
	public int getLeap()
	{
		return leap;
	}
	
	public void setLeap( int leap )
	{
		this.leap = leap;
	}
	
	public int getYear()
	{
		return year;
	}
	
	public void setYear( int year )
	{
		this.year = year;
	}
	
	public int getMonth()
	{
		return month;
	}
	
	public void setMonth( int month )
	{
		this.month = month;
	}
	
	public int getDate()
	{
		return date;
	}
	
	public void setDate( int date )
	{
		this.date = date;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getContent()
	{
		return content;
	}
}
