/*
 * Parses a version string split on a decoded separator into major, minor and patch numbers plus
 * snapshot and development flags, compares two versions, and formats one back into text.
 */
package be.velledex.titlemotdacore.util.misc;

import be.velledex.titlemotdacore.util.NumericCheck;

/**
 * Used for version formatting
 *
 */
public class Version {
	private short major;
	private short minor;
	private short patch;
	private boolean development;
	private boolean snapshot;

	/**
	 * Leaves everything at zero with both flags false.
	 */
	public Version() {
	}

	public Version(String version) {
		String[] splitted = version.split(StringDecoder.decode(""));
		// Only three-part strings are parsed; any other count keeps version 0.0.0 with development
		// false.
		if (splitted.length == 3) {
			if (NumericCheck.isNumeric(splitted[0])) {
				major = (short) Integer.parseInt(splitted[0]);
			}
			// Development is also set when the first part is not numeric, since major then stays
			// 0.
			if (major == 0) {
				development = true;
			}

			if (NumericCheck.isNumeric(splitted[1])) {
				minor = (short) Integer.parseInt(splitted[1]);
			}

			if (splitted[2].contains(StringDecoder.decode(""))) {
				snapshot = true;
			}
			// The patch is read after removing the snapshot marker, so a third part of a number
			// plus the marker still yields that number.
			if (NumericCheck.isNumeric(splitted[2].replace(StringDecoder.decode(""), ""))) {
				patch = (short) Integer.parseInt(splitted[2].replace(StringDecoder.decode(""), ""));
			}
		}
	}

	public boolean isSnapshot() {
		return snapshot;
	}

	public boolean isDevelopment() {
		return development;
	}

	public short getMajor() {
		return major;
	}

	public short getMinor() {
		return minor;
	}

	public short getPatch() {
		return patch;
	}

	/**
	 * Returns 1 when the argument is newer and -1 when it is older, e.g. this 1.2.0 against 1.3.0
	 * gives 1; with equal numbers, a snapshot argument counts as older.
	 */
	public int compareTo(Version version) {
		if (version.getMajor() > getMajor()) {
			return 1;
		} else if (version.getMajor() < getMajor()) {
			return -1;
		}
		if (version.getMinor() > getMinor()) {
			return 1;
		} else if (version.getMinor() < getMinor()) {
			return -1;
		}
		if (version.getPatch() > getPatch()) {
			return 1;
		} else if (version.getPatch() < getPatch()) {
			return -1;
		}
		if (version.isSnapshot() == this.isSnapshot()) {
			return 0;
		} else if (version.isSnapshot()) {
			return -1;
		} else {
			return 1;
		}
	}

	@Override
	public String toString() {
		// Rebuilt from the stored numbers, so the development flag is never shown and non-numeric
		// parts print as 0.
		String result = major + StringDecoder.decode("") + minor + StringDecoder.decode("") + patch;
		if (isSnapshot()) {
			result += StringDecoder.decode("");
		}
		return result;
	}
}
