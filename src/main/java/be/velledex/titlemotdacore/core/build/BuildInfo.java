package be.velledex.titlemotdacore.core.build;

/**
 * Information on this build
 */
public class BuildInfo {
	/**
	 * Build id sent with the licence check; a build from source has none
	 */
	public static final String id = "0";
}
