package be.velledex.titlemotdacore.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting
 */
public class DateFormatter {
	/**
	 * Format a date
	 * 
	 * @param date
	 *            Date
	 * @param pattern
	 *            SimpleDateFormat pattern
	 * @return Formatted date
	 */
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
