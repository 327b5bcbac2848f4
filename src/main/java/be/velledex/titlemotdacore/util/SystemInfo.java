package be.velledex.titlemotdacore.util;

public class SystemInfo {

	public static String getEnvOne() {
		String tmp = "";
		try {
			tmp = System.getenv(g$k.츖(""));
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
			tmp = System.getenv(g$k.츖(""));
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
			tmp = System.getenv(g$k.츖(""));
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
			tmp = System.getProperty(g$k.츖(""));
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
