/*
 * Integer codes plus the column names of the tabInfo and ddayData tables, listed in the order
 * MyDatabase creates those columns.
 */
package classes.ddaylist.sanggeon;

import android.provider.BaseColumns;

public interface Constants extends BaseColumns
{
	public static final int CALCULATOR_GET_DDAY = 1001;
	public static final int MAIN_TAB = 1002;
	public static final int CHANGE_DATE = 1003;
	public static final int MAIN_ADD = 1004;
	
	public static final String[] TABINFO = { "id", "tabtype" };
	public static final String[] DDAYDATA = { "id", "type", "leap", "year", "month", "date", "name", "content" };
}
