package be.velledex.titlemotdacore.util;

/**
 * Numeric checks
 */
public class NumericCheck {
	/**
	 * Check if the text is a whole number that fits an int
	 * 
	 * @param text
	 *            Text
	 * @return true if Integer.parseInt accepts it
	 */
	public static boolean isNumeric(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
}
