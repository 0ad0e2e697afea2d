/*
 * Result of UserMemorialDays.isHoliday: whether a user's day matched, that entry's color (0 when
 * unmatched) and the label to show.
 */
package classes.ddaylist.sanggeon;

public class DayCheck2
{
	private boolean check;
	private int color;
	private String name;
	
	public DayCheck2( boolean check, int color, String name )
	{
		this.check = check;
		this.color = color;
		this.name = name;
	}
	
	public DayCheck2()
	{
		this.check = false;
		this.color = 0;
		this.name = "";
	}
	
	public boolean isCheck()
	{
		return check;
	}
	
	public int getColor()
	{
		return color;
	}
	
	public String getName()
	{
		return name;
	}
}
