package be.velledex.titlemotdacore.placeholders;

/**
 * Conditions a placeholder needs to be enabled
 */
public enum ConditionType {
	/**
	 * A plugin of that name is on the server
	 */
	PLUGIN
}
