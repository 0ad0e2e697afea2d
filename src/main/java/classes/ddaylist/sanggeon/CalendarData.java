/*
 * Describes one calendar cell in one of two forms: type 1 carries only a week label, while type 2
 * carries a month, a date and a beforeOrAfter value.
 */
package classes.ddaylist.sanggeon;

public class CalendarData
{
	private int month;
	private int date;
	private int beforeOrAfter;
	private int type;
	private String week;
	
	public CalendarData( String week )
	{
		this.week = week;
		this.type = 1;
	}
	
	public CalendarData( int month, int date, int beforeOrAfter )
	{
		this.month = month;
		this.date = date;
		this.beforeOrAfter = beforeOrAfter;
		this.type = 2;
	}
	
	// 0 wraps to 12 and 13 wraps to 1
	public int getMonth()
	{
		// Only 0 and 13 are remapped, so other values such as 14 come back unchanged; a type 1
		// object never sets month, so it reports 12 here.
		if ( month == 0 )
		{
			return 12;
		}
		else if ( month == 13 )
		{
			return 1;
		}
		else
		{
			return month;
		}
	}
	
	public int getDate()
	{
		return date;
	}
	
	public int getBeforeOrAfter()
	{
		return beforeOrAfter;
	}
	
	public int getType()
	{
		return type;
	}
	
	public String getWeek()
	{
		return week;
	}
}
