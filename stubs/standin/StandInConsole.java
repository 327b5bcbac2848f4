// Stand-in for the host server: its console.
package standin;

import org.bukkit.command.ConsoleCommandSender;

/**
 * The console: an operator named CONSOLE whose lines are printed as "[console] ...".
 */
public class StandInConsole extends StandInSender implements ConsoleCommandSender {
	StandInConsole(StandInServer server) {
		super(server, "CONSOLE", "console", true);
	}
}
