/*
 * Holds three strings, a count, a date and a difference, set once by the constructor and only read
 * afterwards through getters.
 */
package classes.ddaylist.sanggeon;

public class Anniversary
{
	private String count;
	private String date;
	private String diff;
	
	public Anniversary( String count, String date, String diff )
	{
		this.count = count;
		this.date = date;
		this.diff = diff;
	}
	
	public String getCount()
	{
		return count;
	}
	
	public String getDate()
	{
		return date;
	}
	
	public String getDiff()
	{
		return diff;
	}
}
