/*
 * Builds the fixed list of 44 built-in days as MemorialDay objects. Each one gives a name, a
 * month, a day, a calendar flag (1 solar, 2 lunar), a holiday flag and a cut flag. Every call
 * builds a fresh ArrayList and stores it in the static field, so changes to an earlier list do not
 * reach later results.
 */
package classes.ddaylist.sanggeon;

import java.util.ArrayList;

public class MakeMemorialDays
{
	private static ArrayList<MemorialDay> memorialDays;
	
	public static ArrayList<MemorialDay> make()
	{
		memorialDays = new ArrayList<MemorialDay>();
		// Arguments run name, month, day, solarLunar, holiday, cut; MemorialDay.isHoliday compares
		// entries with solarLunar 1 against the solar date and entries with 2 against the lunar
		// date.
		memorialDays.add( new MemorialDay( "신정", 1, 1, 1, true, false ) );
		// The eve of the lunar new year is not listed here; MemorialDay.isHoliday detects lunar
		// 12.29 or 12.30 through LunarCalendar instead.
		memorialDays.add( new MemorialDay( "설날", 1, 1, 2, true, false ) );
		// Entries named by their own lunar date, such as this one and "08.14" and "08.16" below,
		// are lunar holidays whose label is the date itself.
		memorialDays.add( new MemorialDay( "01.02", 1, 2, 2, true, false ) );
		memorialDays.add( new MemorialDay( "3·1절", 3, 1, 1, true, false ) );
		memorialDays.add( new MemorialDay( "식목일", 4, 5, 1, false, false ) );
		// Cut names are shortened with substring(0, 3) when isYungsoo is set, so a cut name needs
		// at least three characters; every cut name here has four or more.
		memorialDays.add( new MemorialDay( "석가탄신일", 4, 8, 2, true, true ) );
		memorialDays.add( new MemorialDay( "어린이날", 5, 5, 1, true, true ) );
		memorialDays.add( new MemorialDay( "현충일", 6, 6, 1, true, false ) );
		memorialDays.add( new MemorialDay( "제헌절", 7, 17, 1, false, false ) );
		// This entry shares month and day with the lunar entry below, but solarLunar keeps them
		// apart, so solar 8.15 and lunar 8.15 match on different days.
		memorialDays.add( new MemorialDay( "광복절", 8, 15, 1, true, false ) );
		memorialDays.add( new MemorialDay( "08.14", 8, 14, 2, true, false ) );
		memorialDays.add( new MemorialDay( "추석", 8, 15, 2, true, false ) );
		memorialDays.add( new MemorialDay( "08.16", 8, 16, 2, true, false ) );
		memorialDays.add( new MemorialDay( "개천절", 10, 3, 1, true, false ) );
		memorialDays.add( new MemorialDay( "성탄절", 12, 25, 1, true, false ) );
		memorialDays.add( new MemorialDay( "정월대보름", 1, 15, 2, false, true ) );
		memorialDays.add( new MemorialDay( "단오", 5, 5, 2, false, false ) );
		memorialDays.add( new MemorialDay( "국군의날", 10, 1, 1, false, true ) );
		memorialDays.add( new MemorialDay( "한글날", 10, 9, 1, false, false ) );
		memorialDays.add( new MemorialDay( "6·25전쟁일", 6, 25, 1, false, true ) );
		memorialDays.add( new MemorialDay( "발렌타인데이", 2, 14, 1, false, true ) );
		memorialDays.add( new MemorialDay( "물의날", 3, 22, 1, false, false ) );
		memorialDays.add( new MemorialDay( "만우절", 4, 1, 1, false, false ) );
		memorialDays.add( new MemorialDay( "임시정부수립일", 4, 13, 1, false, true ) );
		memorialDays.add( new MemorialDay( "4·19혁명기념일", 4, 19, 1, false, true ) );
		memorialDays.add( new MemorialDay( "장애인의날", 4, 20, 1, false, true ) );
		memorialDays.add( new MemorialDay( "과학의날", 4, 21, 1, false, true ) );
		memorialDays.add( new MemorialDay( "정보통신의날", 4, 22, 1, false, true ) );
		memorialDays.add( new MemorialDay( "법의날", 4, 25, 1, false, false ) );
		memorialDays.add( new MemorialDay( "충무공탄신일", 4, 28, 1, false, true ) );
		memorialDays.add( new MemorialDay( "근로자의날", 5, 1, 1, false, true ) );
		memorialDays.add( new MemorialDay( "어버이날", 5, 8, 1, false, true ) );
		memorialDays.add( new MemorialDay( "스승의날", 5, 15, 1, false, true ) );
		memorialDays.add( new MemorialDay( "5·18 민주화운동일", 5, 18, 1, false, true ) );
		memorialDays.add( new MemorialDay( "발명의날", 5, 19, 1, false, true ) );
		memorialDays.add( new MemorialDay( "바다의날", 5, 31, 1, false, true ) );
		memorialDays.add( new MemorialDay( "환경의날", 6, 5, 1, false, true ) );
		memorialDays.add( new MemorialDay( "칠월칠석", 7, 7, 2, false, true ) );
		memorialDays.add( new MemorialDay( "노인의날", 10, 2, 1, false, true ) );
		memorialDays.add( new MemorialDay( "체육의날", 10, 15, 1, false, true ) );
		memorialDays.add( new MemorialDay( "국제연합일", 10, 24, 1, false, true ) );
		memorialDays.add( new MemorialDay( "학생독립운동기념일", 11, 3, 1, false, true ) );
		memorialDays.add( new MemorialDay( "철도의날", 9, 18, 1, false, true ) );
		memorialDays.add( new MemorialDay( "소방의날", 11, 9, 1, false, true ) );
		
		return memorialDays;
	}
}
