package classes.ddaylist.sanggeon;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

/**
 * Converts between solar dates and Korean lunar dates (the dangi calendar), 1801 to 2101.
 * get(1), get(2), get(3) give the converted year, month and day; get(4) is 1 for a lunar leap
 * month; get(5) is 1 when the given date exists, 0 when it does not.
 */
public class LunarCalendar
{
	private int[] values = new int[6];
	
	public LunarCalendar( int year )
	{
		this( year, 7, 1, 1, 0 );
	}
	
	/**
	 * type 1 takes a solar date and gives the lunar one; type 2 takes a lunar date (leap 1 for the
	 * leap month) and gives the solar one.
	 */
	public LunarCalendar( int year, int month, int day, int type, int leap )
	{
		Calendar solar = new GregorianCalendar( TimeZone.GMT_ZONE );
		if ( type == 1 )
		{
			solar.clear();
			solar.set( year, month - 1, day );
			Calendar lunar = lunarCalendar();
			lunar.setTimeInMillis( solar.getTimeInMillis() );
			
			values[2] = lunar.get( Calendar.MONTH ) + 1;
			// A lunar month numbered above the solar one still belongs to the previous lunar year.
			values[1] = solar.get( Calendar.YEAR ) - ( values[2] > solar.get( Calendar.MONTH ) + 1 ? 1 : 0 );
			values[3] = lunar.get( Calendar.DAY_OF_MONTH );
			values[4] = lunar.get( Calendar.IS_LEAP_MONTH );
			values[5] = solar.get( Calendar.MONTH ) == month - 1 && solar.get( Calendar.DAY_OF_MONTH ) == day ? 1 : 0;
		}
		else
		{
			Calendar lunar = lunarYear( year );
			lunar.set( Calendar.MONTH, month - 1 );
			lunar.set( Calendar.IS_LEAP_MONTH, leap );
			lunar.set( Calendar.DAY_OF_MONTH, day );
			solar.setTimeInMillis( lunar.getTimeInMillis() );
			
			values[1] = solar.get( Calendar.YEAR );
			values[2] = solar.get( Calendar.MONTH ) + 1;
			values[3] = solar.get( Calendar.DAY_OF_MONTH );
			values[4] = leap;
			values[5] = lunar.get( Calendar.MONTH ) == month - 1 && lunar.get( Calendar.IS_LEAP_MONTH ) == leap && lunar.get( Calendar.DAY_OF_MONTH ) == day ? 1 : 0;
		}
	}
	
	public int get( int field )
	{
		return values[field];
	}
	
	/**
	 * The last day (29 or 30) of the 12th lunar month that ends the day before the lunar New Year
	 * of the given solar year.
	 */
	public int getLunarNewYear( int year )
	{
		Calendar lunar = lunarYear( year );
		lunar.set( Calendar.MONTH, 0 );
		lunar.set( Calendar.IS_LEAP_MONTH, 0 );
		lunar.set( Calendar.DAY_OF_MONTH, 1 );
		lunar.add( Calendar.DAY_OF_MONTH, -1 );
		return lunar.get( Calendar.DAY_OF_MONTH );
	}
	
	private static Calendar lunarCalendar()
	{
		return Calendar.getInstance( TimeZone.GMT_ZONE, new ULocale( "ko_KR@calendar=dangi" ) );
	}
	
	// Solar July 1 always lies in the lunar year of the same number.
	private static Calendar lunarYear( int year )
	{
		Calendar solar = new GregorianCalendar( TimeZone.GMT_ZONE );
		solar.clear();
		solar.set( year, Calendar.JULY, 1 );
		Calendar lunar = lunarCalendar();
		lunar.setTimeInMillis( solar.getTimeInMillis() );
		return lunar;
	}
}
