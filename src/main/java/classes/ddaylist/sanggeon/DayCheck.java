/*
 * Result of MemorialDay.isHoliday: whether a built-in day matched, whether it is a holiday, the
 * label to show, and whether the match was solar (1) or lunar (2).
 */
package classes.ddaylist.sanggeon;

public class DayCheck
{
	private boolean check;
	private boolean holiday;
	private String name;
	private int solarOrLunar;
	
	public DayCheck()
	{
		// The no-argument form is an unmatched, non-holiday result with an empty label.
		this.check = false;
		this.holiday = false;
		this.name = "";
		this.solarOrLunar = 0;
	}
	
	public DayCheck( boolean check, boolean holiday, String name, int solarOrLunar )
	{
		this.check = check;
		this.holiday = holiday;
		this.name = name;
		this.solarOrLunar = solarOrLunar;
	}
	
	public int getSolarOrLunar()
	{
		return solarOrLunar;
	}
	
	public boolean isCheck()
	{
		return check;
	}
	
	public boolean isHoliday()
	{
		return holiday;
	}
	
	public String getName()
	{
		return name;
	}
}
