package be.velledex.titlemotdacore.commands;

/**
 * Result of the base checks of a command
 */
public enum CommandResult {
	/** No arguments given */
	NOARGUMENTS,
	/** Fewer arguments than the minimum */
	ERROR_ARGUMENTS,
	/** The sender lacks the permission */
	ERROR_PERMISSION,
	/** The console may not use the command */
	ERROR_CONSOLE,
	/** Arguments given that no subcommand took */
	ARGUMENTS,
	/** Done */
	SUCCESS
}
