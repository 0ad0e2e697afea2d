/*
 * Holds one built-in day and tests it against a given solar and lunar date, returning a DayCheck
 * that says whether it matched, whether it is a holiday and which label to show.
 */
package classes.ddaylist.sanggeon;

public class MemorialDay
{
	private String name;
	private int month;
	private int day;
	private int solarLunar;
	private boolean holiday;
	private boolean cut;
	
	public MemorialDay( String name, int month, int day, int solarLunar, boolean holiday, boolean cut )
	{
		this.name = name;
		this.month = month;
		this.day = day;
		this.solarLunar = solarLunar;
		this.holiday = holiday;
		this.cut = cut;
	}
	
	public DayCheck isHoliday( int year, int solarMonth, int solarDay, int lunarMonth, int lunarDay, int leap, boolean isYungsoo )
	{
		DayCheck result;
		// This branch is checked first: on non-leap lunar 12.29 or 12.30, every lunar entry lands
		// here whatever its own date is. The result counts as a holiday, labelled with the lunar
		// date, only when lunarDay equals LunarCalendar's value for the year.
		if ( ( lunarMonth == 12 && lunarDay == 29 && solarLunar == 2 && leap == 0 ) || ( lunarMonth == 12 && lunarDay == 30 && solarLunar == 2 && leap == 0 ) )
		{
			LunarCalendar lCalendar = new LunarCalendar( year );
			int newYearDay = lCalendar.getLunarNewYear( year );
			if ( lunarDay == newYearDay )
			{
				result = new DayCheck( true, true, makeDate( lunarMonth ) + "." + makeDate( lunarDay ), 2 );
			}
			else
			{
				result = new DayCheck( false, false, makeDate( lunarMonth ) + "." + makeDate( lunarDay ), 2 );
			}
		}
		else if ( month == solarMonth && day == solarDay && solarLunar == 1 )
		{
			String name;
			// When cut and isYungsoo are both set, only the first three characters are kept, so
			// "어린이날" becomes "어린이".
			if ( cut && isYungsoo )
			{
				name = this.name.substring( 0, 3 );
			}
			else
			{
				name = this.name;
			}
			result = new DayCheck( true, holiday, name, 1 );
		}
		else if ( month == lunarMonth && day == lunarDay && solarLunar == 2 && leap == 0 )
		{
			
			String name;
			if ( cut && isYungsoo )
			{
				name = this.name.substring( 0, 3 );
			}
			else
			{
				name = this.name;
			}
			result = new DayCheck( true, holiday, name, 2 );
		}
		else
		{
			// An unmatched result uses the lunar date as its label, so lunar 3.7 gives "03.07".
			result = new DayCheck( false, false, makeDate( lunarMonth ) + "." + makeDate( lunarDay ), 2 );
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
