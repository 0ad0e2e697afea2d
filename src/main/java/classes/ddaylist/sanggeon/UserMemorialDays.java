/*
 * A user-entered day with its color, repeat type, date, calendar flag and leap flag, plus a name
 * and a memo, which can test itself against a given date. isHoliday returns a DayCheck2 with the
 * entry's color and a short label on a match, or color 0 and the lunar date when there is none.
 */
package classes.ddaylist.sanggeon;

public class UserMemorialDays
{
	private int id;
	private int color;
	private int type;
	private int year;
	private int month;
	private int date;
	private int solarOrLunar;
	private int leap;
	private String name;
	private String memo;
	private String week;
	
	public UserMemorialDays( int id, int color, int type, int year, int month, int date, int solarOrLunar, int leap, String name, String memo )
	{
		this.id = id;
		this.color = color;
		this.type = type;
		this.year = year;
		this.month = month;
		this.date = date;
		this.solarOrLunar = solarOrLunar;
		this.leap = leap;
		this.name = name;
		this.memo = memo;
		// The ten-argument form leaves week empty.
		this.week = "";
	}
	
	public UserMemorialDays( int id, int color, int type, int year, int month, int date, int solarOrLunar, int leap, String name, String memo, String week )
	{
		this.id = id;
		this.color = color;
		this.type = type;
		this.year = year;
		this.month = month;
		this.date = date;
		this.solarOrLunar = solarOrLunar;
		this.leap = leap;
		this.name = name;
		this.memo = memo;
		this.week = week;
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getColor()
	{
		return color;
	}
	
	public int getType()
	{
		return type;
	}
	
	public int getYear()
	{
		return year;
	}
	
	public int getMonth()
	{
		return month;
	}
	
	public int getDate()
	{
		return date;
	}
	
	public int getSolarOrLunar()
	{
		return solarOrLunar;
	}
	
	public int getLeap()
	{
		return leap;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getMemo()
	{
		return memo;
	}
	
	public String getWeek()
	{
		return week;
	}
	
	public DayCheck2 isHoliday( int solarYear, int solarMonth, int solarDay, int lunarYear, int lunarMonth, int lunarDay, int leap, boolean isYungsoo )
	{
		DayCheck2 result;
		// A solar entry (solarOrLunar 1) is compared with the solar month and day; a lunar entry
		// (2) is compared with the lunar month and day, and its leap flag must also equal leap.
		if ( month == solarMonth && date == solarDay && solarOrLunar == 1 )
		{
			// Type 0 matches only in its stored year, checked against solarYear here and against
			// lunarYear for lunar entries; any other type matches every year.
			if ( this.type == 0 && year != solarYear )
			{
				result = new DayCheck2( false, 0, makeDate( lunarMonth ) + "." + makeDate( lunarDay ) );
			}
			else
			{
				String name = this.name;
				
				// Labels longer than three characters are cut to three, so "Birthday" shows as
				// "Bir".
				if ( name.length() > 3 )
				{
					name = name.substring( 0, 3 );
				}
				result = new DayCheck2( true, color, name );
			}
		}
		else if ( month == lunarMonth && date == lunarDay && solarOrLunar == 2 && this.leap == leap )
		{
			if ( this.type == 0 && year != lunarYear )
			{
				result = new DayCheck2( false, 0, makeDate( lunarMonth ) + "." + makeDate( lunarDay ) );
			}
			else
			{
				String name = this.name;
				
				if ( name.length() > 3 )
				{
					name = name.substring( 0, 3 );
				}
				
				result = new DayCheck2( true, color, name );
			}
		}
		else
		{
			// Unmatched results carry color 0 and the lunar date as their label, so lunar 5.9
			// gives "05.09".
			result = new DayCheck2( false, 0, makeDate( lunarMonth ) + "." + makeDate( lunarDay ) );
		}
		return result;
	}
	
	private String makeDate( int date )
	{
		if ( date < 10 )
		{
			return "0" + date;
		}
		else
		{
			return date + "";
		}
	}
}
