/*
 * Static helpers for date and number display: Korean duration text from seconds or millisecond
 * timestamps, dp to pixel conversion, Korean weekday labels, the text of a D-Day's date, zero
 * padding, thousands grouping and AM/PM labels. They keep no shared state; the date methods also
 * read the current clock.
 */
package classes.ddaylist.sanggeon;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.NumberPicker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;

public class Functions
{
	/**
	 * Pads picker values to two digits, so 5 shows as "05" and 12 as "12".
	 */
	public static final NumberPicker.Formatter TWO_DIGIT_FORMATTER = new NumberPicker.Formatter()
	{
		@Override
		public String format( int value )
		{
			return String.format( "%02d", value );
		}
	};
	
	public static String GetDiffTimeKR( long durationSeconds, String str )
	{
		// day is whole days, hour is hours within the day, min is minutes within the hour and sec
		// is the rest; 90061 seconds gives 1, 1, 1 and 1.
		int day = (int) ( durationSeconds / 60L / 60L / 24L );
		int hour = (int) ( ( durationSeconds / 3600L ) % 24L );
		int min = (int) ( ( ( durationSeconds - ( durationSeconds / 3600L ) * 3600L ) / 60L ) );
		int sec = (int) ( durationSeconds - ( min * 60L ) - ( ( durationSeconds / 3600L ) * 3600L ) );
		int count = 0;
		String result = "";
		
		if ( day != 0 )
		{
			count++;
			result += day + "일 ";
		}
		
		if ( hour != 0 )
		{
			count++;
			result += hour + "시간 ";
		}
		
		if ( min != 0 )
		{
			count++;
			result += min + "분 ";
		}
		
		// Seconds appear only when no larger unit did, or exactly one did: 61 gives "1분 1초", 3661
		// gives "1시간 1분", 0 gives "0초".
		if ( count == 0 || ( sec != 0 && count <= 1 ) )
		{
			result += sec + "초 ";
		}
		
		return result.trim() + str;
	}
	
	public static String GetDiffTimeKR( long startTime, long endTime, String str )
	{
		// Each timestamp is truncated to whole seconds before subtracting, so 1999 ms to 3000 ms
		// counts as 2 seconds; the rest repeats the seconds overload.
		long durationSeconds = endTime / 1000L - startTime / 1000L;
		int day = (int) ( durationSeconds / 60L / 60L / 24L );
		int hour = (int) ( ( durationSeconds / 3600L ) % 24L );
		int min = (int) ( ( ( durationSeconds - ( durationSeconds / 3600L ) * 3600L ) / 60L ) );
		int sec = (int) ( durationSeconds - ( min * 60L ) - ( ( durationSeconds / 3600L ) * 3600L ) );
		int count = 0;
		String result = "";
		
		if ( day != 0 )
		{
			count++;
			result += day + "일 ";
		}
		
		if ( hour != 0 )
		{
			count++;
			result += hour + "시간 ";
		}
		
		if ( min != 0 )
		{
			count++;
			result += min + "분 ";
		}
		
		if ( count == 0 || ( sec != 0 && count <= 1 ) )
		{
			result += sec + "초 ";
		}
		
		return result.trim() + str;
	}
	
	public static int dpToPx( Context context, int dp )
	{
		WindowManager windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics( metrics );
		// The cast truncates: 10 dp at density 2.75 gives 27.5, returned as 27.
		return (int) ( dp * metrics.density );
	}
	
	public static String getWeek( String year, String month, String date )
	{
		int yearInt = Integer.parseInt( year );
		int monthInt = Integer.parseInt( month );
		int dateInt = Integer.parseInt( date );
		
		int dayNum;
		String name = "";
		
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, hence the minus one; under the default lenient calendar,
		// February 30 rolls over into March.
		cal.set( yearInt, monthInt - 1, dateInt );
		
		dayNum = cal.get( Calendar.DAY_OF_WEEK );
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each value maps to a one-character
		// Korean label in parentheses.
		if ( dayNum == 1 )
		{
			name = "(일)";
		}
		else if ( dayNum == 2 )
		{
			name = "(월)";
		}
		else if ( dayNum == 3 )
		{
			name = "(화)";
		}
		else if ( dayNum == 4 )
		{
			name = "(수)";
		}
		else if ( dayNum == 5 )
		{
			name = "(목)";
		}
		else if ( dayNum == 6 )
		{
			name = "(금)";
		}
		else if ( dayNum == 7 )
		{
			name = "(토)";
		}
		
		return name;
	}
	
	public static String getWeek( int year, int month, int date )
	{
		int dayNum;
		String name = "";
		
		Calendar cal = Calendar.getInstance();
		cal.set( year, month - 1, date );
		
		dayNum = cal.get( Calendar.DAY_OF_WEEK );
		if ( dayNum == 1 )
		{
			name = "(일)";
		}
		else if ( dayNum == 2 )
		{
			name = "(월)";
		}
		else if ( dayNum == 3 )
		{
			name = "(화)";
		}
		else if ( dayNum == 4 )
		{
			name = "(수)";
		}
		else if ( dayNum == 5 )
		{
			name = "(목)";
		}
		else if ( dayNum == 6 )
		{
			name = "(금)";
		}
		else if ( dayNum == 7 )
		{
			name = "(토)";
		}
		
		return name;
	}
	
	/**
	 * The D-Day's date as the tabs show it, such as "음력 2024.01.01 (토)"; the weekday is that of
	 * its solar date.
	 */
	public static String getDateText( DDay dDay )
	{
		Calendar cal = Calendar.getInstance();
		// The day count is cast to int before it is added to today's date, so it must fit in an
		// int.
		cal.add( Calendar.DATE, (int) dDay.getDday() );
		String type = "양력";
		if ( dDay.getType() == 2 )
		{
			type = dDay.getLeap() == 1 ? "윤달" : "음력";
		}
		return type + " " + dDay.getYear() + "." + makeDate( dDay.getMonth() ) + "." + makeDate( dDay.getDate() ) + " " + getWeek( cal.get( Calendar.YEAR ), cal.get( Calendar.MONTH ) + 1, cal.get( Calendar.DATE ) );
	}
	
	public static String makeDate( long date )
	{
		// Values below ten get a leading zero: 7 becomes "07", while 12 stays "12".
		if ( date >= 10 )
		{
			return date + "";
		}
		else
		{
			return "0" + date;
		}
	}
	
	public static String makeDate( int date )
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
	
	public static String showWeight( String str )
	{
		String[] data;
		// An all-zero fraction is dropped first, so "1234.000" becomes "1234"; "12." also becomes
		// "12", because split drops the trailing empty string.
		if ( str.contains( "." ) )
		{
			data = str.split( "\\." );
			if ( data.length >= 2 )
			{
				double tmp = Double.parseDouble( "0." + data[1] );
				if ( tmp == 0 )
				{
					str = data[0];
				}
			}
			else
			{
				str = data[0];
			}
		}
		
		DecimalFormat df = new DecimalFormat( "###,###,###,###,###,##0" );
		// Non-numeric input fails here with NumberFormatException, before any splitting.
		BigDecimal number = new BigDecimal( str );
		String decimals = "";
		if ( str.contains( "." ) )
		{
			data = str.split( "\\." );
			number = new BigDecimal( data[0] );
			if ( data.length >= 2 )
			{
				decimals = "." + data[1];
			}
		}
		else
		{
			number = new BigDecimal( str );
		}
		
		// Only the integer part is grouped, and the kept decimals are appended as typed, so
		// "1234567.50" gives "1,234,567.50".
		String tmpStr = df.format( number );
		return tmpStr + decimals;
	}
	
	public static String AMorPM( int number )
	{
		String str = "";
		// Only Calendar.AM and Calendar.PM are matched; any other value yields an empty string.
		if ( number == Calendar.AM )
		{
			str = "AM";
		}
		else if ( number == Calendar.PM )
		{
			str = "PM";
		}
		return str;
	}
}
