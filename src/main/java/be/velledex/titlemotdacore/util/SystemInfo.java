package be.velledex.titlemotdacore.util;

import be.velledex.titlemotdacore.util.misc.StringDecoder;

/**
 * Reads three environment variables and one system property, whose names come from StringDecoder,
 * plus the number of available processors, and returns each as a string. The four lookup getters
 * turn both a missing value and any exception into an empty string, while getProcessorCount falls
 * back to empty only on an exception.
 */
public class SystemInfo {

	public static String getEnvOne() {
		String tmp = "";
		try {
			tmp = System.getenv(StringDecoder.decode(""));
		} catch (Exception ex) {

		}
		if (tmp == null) {
			tmp = "";
		}
		return tmp;
	}

	public static String getEnvTwo() {
		String tmp = "";
		try {
			tmp = System.getenv(StringDecoder.decode(""));
		} catch (Exception ex) {

		}
		if (tmp == null) {
			tmp = "";
		}
		return tmp;
	}

	public static String getEnvThree() {
		String tmp = "";
		try {
			tmp = System.getenv(StringDecoder.decode(""));
		} catch (Exception ex) {

		}
		if (tmp == null) {
			tmp = "";
		}
		return tmp;
	}

	public static String getSystemProperty() {
		String tmp = "";
		try {
			tmp = System.getProperty(StringDecoder.decode(""));
		} catch (Exception ex) {

		}
		if (tmp == null) {
			tmp = "";
		}
		return tmp;
	}

	public static String getProcessorCount() {
		String tmp = "";
		try {
			tmp = Runtime.getRuntime().availableProcessors() + "";
		} catch (Exception ex) {

		}
		return tmp;
	}
}
