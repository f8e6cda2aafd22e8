/*
 * Calendar-based helpers that compare dates in months, weeks and days, turn a past time into
 * Chinese "… ago" text, and shift dates or find the start and end of months and weeks. The
 * pairwise comparisons subtract the second date from the first, so swapping the arguments flips
 * the sign, and the *Since variants pass the current time as the second date. formatRelativeTime
 * picks one of these comparisons by the size of the day gap. Calendars use the default time zone,
 * except in the year-old branch of formatRelativeTime.
 */
package cn.bratatro.sdk.common.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期处理工具
 * 
 */
public class DateUtil {

	/**
	 * 计算日期与当前相差多少个月
	 * 
	 * @param start
	 *            日期
	 * @return 月数
	 */
	public static int getMonthsSince(Date start) {
		if (null != start) {
			Date now = new Date();
			// Because now is passed second, a start in the past gives a negative month count.
			return monthsBetween(start, now);
		} else {
			return 0;
		}
	}

	/**
	 * 查看两个日期相差多少个月 <b>注意：为不是差</b>. 所以两个日期互换位置，获得的值会相反。
	 * 
	 * @param start
	 *            开始时间
	 * @param end
	 *            结束时间
	 * @return 月数
	 */
	public static int monthsBetween(final Date start, final Date end) {
		int months = 0;
		// 如果两个时间中有一个为null都返回差值为0.
		if (null != start && null != end) {
			Calendar endCal = Calendar.getInstance();
			endCal.setTime(end);

			int endYear = endCal.get(Calendar.YEAR);
			int endMonth = endCal.get(Calendar.MONTH) + 1;
			// Each month is mapped to year*12+month so that the difference carries across year
			// ends. March of year Y against December of Y-1 gives 3.
			int endMonthValue = endMonth + endYear * 12;

			Calendar startCal = Calendar.getInstance();
			startCal.setTime(start);
			int startYear = startCal.get(Calendar.YEAR);
			int startMonth = startCal.get(Calendar.MONTH) + 1;
			int startMonthValue = startMonth + startYear * 12;
			months = startMonthValue - endMonthValue;
		}
		return months;
	}

	/**
	 * 计算日期与当前相差多少周
	 * 
	 * @param start
	 *            日期
	 * @return 周数
	 */
	public static int getWeeksSince(Date start) {
		if (null != start) {
			Date now = new Date();
			return weeksBetween(start, now);
		} else {
			return 0;
		}
	}

	/**
	 * 查看两个日期相差多少周 <b>注意：为不是差</b>. 所以两个日期互换位置，获得的值会相反。
	 * 
	 * @param start
	 *            开始时间
	 * @param end
	 *            结束时间
	 * @return 周数
	 */
	public static int weeksBetween(final Date start, final Date end) {
		int weeks = 0;
		// 如果两个时间中有一个为null都返回差值为0.
		if (null != start && null != end) {
			Calendar endCal = Calendar.getInstance();
			endCal.setTime(end);
			int endYear = endCal.get(Calendar.YEAR);
			// 在一年的第几周
			int endWeek = endCal.get(Calendar.WEEK_OF_YEAR);
			// 第一周开始时间不一样的
			if (endCal.get(Calendar.MONTH) == Calendar.DECEMBER)
				if (endWeek == 1) {
					// A late-December day that Calendar places in week 1 of the next year is
					// counted as week 53 of its own year.
					endWeek = 53;
				}
			// 从0开始
			endWeek += 1;
			// Weeks are mapped to year*52 plus the shifted week. A December day given week 53 maps
			// to Y*52+54, the same value as week 1 of Y+1 at (Y+1)*52+2, so two days in the same
			// week across New Year differ by 0.
			int endWeekValue = endWeek + endYear * 52;

			Calendar startCal = Calendar.getInstance();
			// 指定一年的第一周的最少天数
			startCal.setMinimalDaysInFirstWeek(1);
			// The start calendar counts the week holding January 1st as week 1, so an early January
			// day never gets a week number from the previous year.
			startCal.setTime(start);
			int startYear = startCal.get(Calendar.YEAR);
			int startWeek = startCal.get(Calendar.WEEK_OF_YEAR);
			// 第一周开始时间不一样的
			if (startCal.get(Calendar.MONTH) == Calendar.DECEMBER)
				if (startWeek == 1) {
					startWeek = 53;
				}
			// 从0开始
			startWeek += 1;
			int startWeekValue = startWeek + startYear * 52;
			weeks = startWeekValue - endWeekValue;
		}
		return weeks;
	}

	/**
	 * 取得日期是周几 （0-6）
	 * 
	 * @param date
	 * @return 周
	 */
	public static int getDayOfWeek(Date date) {
		int week = 0;
		if (date != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// Calendar numbers Sunday as 1, so this gives Sunday 0 through Saturday 6; a null date
			// also gives 0.
			week = c.get(Calendar.DAY_OF_WEEK) - 1;
		}
		return week;
	}

	/**
	 * 查看日期距本月第一周起始日相差多少天
	 * 
	 * @param targetDay
	 * @return 天数
	 * 
	 */
	public static int getDaysIntoWeek(Date targetDay) {
		if (targetDay != null) {
			Date startDay = getMonthFirstWeekStart(targetDay);
			// Counts calendar days from the Sunday returned by getMonthFirstWeekStart to the
			// target.
			return daysBetween(targetDay, startDay);
		} else {
			return 0;
		}
	}

	/**
	 * 查看日期是距离当前相差多少天
	 * 
	 * @param targetDay
	 * @return 天数
	 */
	public static int getDaysSince(Date targetDay) {
		if (targetDay != null) {
			Date now = new Date();
			return daysBetween(targetDay, now);
		} else {
			return 0;
		}
	}

	/**
	 * 查看两个日期相差多少天 > 两个日期互换位置，获得的值会相反。
	 * 
	 * @param date
	 *            开始日期
	 * @param pastDay
	 *            结束日期
	 * @return 天数
	 */
	public static int daysBetween(final Date date, final Date pastDay) {
		long diff = 0;
		if (null != date && null != pastDay) {
			// getTimezoneOffset is in minutes and is UTC minus local time. Subtracting it shifts
			// each instant to local wall-clock millis before dividing into whole days, so 23:00
			// one day and 01:00 the next differ by 1 although they are two hours apart.
			int offset = date.getTimezoneOffset() * 60000;
			int pastOffset = pastDay.getTimezoneOffset() * 60000;
			diff = ((date.getTime() - offset) / (24 * 60 * 60 * 1000)
					- ((pastDay.getTime() - pastOffset) / (24 * 60 * 60 * 1000)));
		}
		return (int) diff;
	}

	/**
	 * 将时间换算成 xxx前 格式
	 * 
	 * @param date
	 * @param now
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatRelativeTime(Date date, Date now) {
		String retStr = null;
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd");

		if (date != null && now != null) {
			String datestr = formatter2.format(date);
			String nowStr = formatter2.format(now);

			// Two times count as the same day when their yyyyMMdd text matches in the default
			// zone. A same-day time after now gives a negative gap and falls into 刚刚.
			if (datestr.equals(nowStr)) {
				long difftime = now.getTime() - date.getTime();

				if (difftime < 60 * 1000) {
					if (difftime / 1000 < 10) {
						retStr = "刚刚";
					} else {
						retStr = difftime / 1000 + "秒前";
					}
				} else if (difftime < 60 * 60 * 1000) {
					retStr = difftime / 1000 / 60 + "分钟前";
				} else if (difftime < 24 * 60 * 60 * 1000) {
					retStr = difftime / 60 / 60 / 1000 + "小时前";
				}

			} else {
				// now comes first, so a past date gives a positive day count. Any time on the
				// previous calendar day gives 1 and 昨天, and a future date on another day matches
				// no branch and returns null.
				int differenceDay = daysBetween(now, date);

				if (differenceDay < 365) {

					if (1 == differenceDay) {
						retStr = "昨天";
					} else if (2 == differenceDay) {
						retStr = "前天";
					} else if (2 < differenceDay && differenceDay < 7) {
						retStr = differenceDay + "天前";
					} else if (7 <= differenceDay && differenceDay < 31) {
						// Weeks and months are also counted with now first, so they come out
						// positive for past dates.
						retStr = weeksBetween(now, date) + "周前";
					} else if (differenceDay > 31) {
						retStr = monthsBetween(now, date) + "个月前";
					}
				} else {
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd");
					// This branch formats in GMT+08:00 instead of the default zone.
					formatter.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
					retStr = formatter.format(now);
				}
			}
		}
		return retStr;
	}

	/**
	 * 在指定月份上加月份
	 * 
	 * @param date
	 * @param baseMonth
	 * @param addMonth
	 * @return 加完后的月份
	 */
	public static Date addMonths(Date date, int baseMonth, int addMonth) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Only the difference between the two month arguments matters: base 2 with add 5 moves the
		// date forward 3 months. Calendar clamps the day, so the 31st moved into a 30-day month
		// lands on the 30th.
		c.add(Calendar.MONTH, addMonth - baseMonth);
		return c.getTime();
	}

	/**
	 * 获取日期
	 * 
	 * @param date
	 * @param baseDay
	 * @param addDay
	 * @return
	 */
	public static Date addDays(Date date, int baseDay, int addDay) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_YEAR, addDay - baseDay);
		return c.getTime();
	}

	/**
	 * 获取周
	 * 
	 * @param date
	 * @param baseWeek
	 * @param addWeek
	 * @return
	 */
	public static Date addWeeks(Date date, int baseWeek, int addWeek) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.WEEK_OF_YEAR, addWeek - baseWeek);
		return c.getTime();
	}

	/**
	 * 获得本月的第一天
	 * 
	 * @param targetDay
	 * @return 本月的第一天
	 */
	public static Date getFirstDayOfMonth(Date targetDay) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(targetDay);
		int monthOfdayNow = cal.get(Calendar.DAY_OF_MONTH);
		// Steps back day-of-month minus one days and keeps the time of day, so the 17th moves back
		// 16 days.
		cal.add(Calendar.DATE, -(monthOfdayNow - 1));
		return cal.getTime();
	}

	/**
	 * 获得本月的最后一天
	 * 
	 * @param targetDay
	 * @return 本月的最后一天
	 */
	public static Date getLastDayOfMonth(Date targetDay) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(targetDay);
		// 先切换到下个月,再回到下个月第一天,再往前一天，获得本月的最后一天
		cal.add(Calendar.MONTH, 1);
		// The month step may have clamped the day, for example the 31st moved into a 30-day month
		// becomes the 30th. Stepping back to day 1 and then one more day still reaches the last
		// day of the original month.
		int monthOfdayNow = cal.get(Calendar.DAY_OF_MONTH);
		cal.add(Calendar.DATE, -(monthOfdayNow - 1));
		cal.add(Calendar.DAY_OF_YEAR, -1);
		return cal.getTime();
	}

	/**
	 * @param targetDay
	 * @return 获取目标月份第一周开始日期,Calendar.SUNDAY = 1.
	 */
	public static Date getMonthFirstWeekStart(Date targetDay) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getFirstDayOfMonth(targetDay));
		int firstdayofWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Steps back to the Sunday on or before the 1st; a 1st on a Wednesday (DAY_OF_WEEK 4)
		// moves back 3 days.
		cal.add(Calendar.DAY_OF_WEEK, -(firstdayofWeek - Calendar.SUNDAY));
		// A month that starts on a Sunday goes back a full week, so the returned Sunday always
		// falls before the 1st.
		if (firstdayofWeek - Calendar.SUNDAY == 0) {
			cal.add(Calendar.DAY_OF_WEEK, -7);
		}
		return cal.getTime();
	}

	/**
	 * @param targetDay
	 * @return 获取目标周第一天, Calendar.SUNDAY = 1.
	 */
	public static Date getWeekStart(Date targetDay) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(targetDay);
		int firstdayofWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Returns the Sunday on or before the date, with the time of day unchanged.
		cal.add(Calendar.DAY_OF_WEEK, -(firstdayofWeek - Calendar.SUNDAY));
		return cal.getTime();
	}
}
