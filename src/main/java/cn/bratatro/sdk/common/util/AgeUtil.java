/*
 * Works out a person's age in whole years by comparing a birthday with the current clock.
 * getAgeText turns that number into text with the 岁 suffix, or returns an empty string when the
 * birthday lies in the future.
 */
package cn.bratatro.sdk.common.util;

import java.util.Calendar;
import java.util.Date;

public class AgeUtil {

	/**
	 * 取得年龄(完整岁数)
	 * 
	 * @param birthday
	 *            生日
	 * @return -1为时间错误
	 */
	public static int getAgeInYears(Date birthday) {
		// 年龄
		int age = -1;

		Calendar cd = Calendar.getInstance();

		// A birthday later than now skips the calculation and leaves the -1 result.
		if (!cd.getTime().before(birthday)) {
			// 当前年份
			int year = cd.get(Calendar.YEAR);
			// 当前月份
			int month = cd.get(Calendar.MONTH) + 1;
			// 当前日期
			int day = cd.get(Calendar.DATE);

			cd.setTime(birthday);
			int birthdayYear = cd.get(Calendar.YEAR);
			int birthdayMonth = cd.get(Calendar.MONTH) + 1;
			int birthdayDay = cd.get(Calendar.DATE);

			age = year - birthdayYear;

			// The year difference drops by one while this year's birthday is still ahead. Example:
			// birthday on day 20 of month 5 and today day 19 of month 5 gives the year difference
			// minus one.
			if (month > birthdayMonth) {
				// 当前月份大于出生月份

			} else if (month == birthdayMonth) {
				// 当前月份等于出生月份
				if (day < birthdayDay) {
					// 当前日期小于出生日期
					age--;
				}
			} else {
				// 当前月份小于出生月份
				age--;
			}
		}

		return age;
	}

	/**
	 * 根据日期获得年龄
	 * 
	 * @param birthday
	 * @return ***岁
	 */
	public static String getAgeText(Date birthday) {
		StringBuilder builder = new StringBuilder();

		int age = getAgeInYears(birthday);

		if (-1 != age) {
			builder.append(age).append("岁");
		}

		return builder.toString();
	}

}
