package be.velledex.titlemotdacore.commands;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * Arguments of a command
 */
public class CommandArguments {
	private String[] arguments = null;

	public CommandArguments(String[] arguments) {
		this.arguments = arguments;
	}

	public int size() {
		return arguments.length;
	}

	public String getString(int index) {
		return arguments[index];
	}

	public Argument getArgument(int index) {
		return new Argument(arguments[index]);
	}

	/**
	 * The arguments after the first one
	 */
	public CommandArguments shift() {
		return new CommandArguments(Arrays.copyOfRange(arguments, 1, arguments.length));
	}

	/**
	 * A single argument
	 */
	public static class Argument {
		private String value = "";

		public Argument(String value) {
			this.value = value;
		}

		/**
		 * The player of this name
		 * 
		 * @return Player, or null when no player of that name has ever been
		 *         on the server
		 */
		public OfflinePlayer getOfflinePlayer() {
			OfflinePlayer player = Bukkit.getOfflinePlayer(value);
			return player.isOnline() || player.hasPlayedBefore() ? player : null;
		}
	}
}
