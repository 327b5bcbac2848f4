package be.velledex.titlemotda.commands;

import be.velledex.titlemotdacore.commands.AboutCommand;
import be.velledex.titlemotdacore.commands.BaseCommand;
import be.velledex.titlemotdacore.commands.CommandArguments;
import be.velledex.titlemotdacore.commands.CommandResult;
import be.velledex.titlemotdacore.commands.PlaceholdersCommand;
import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.util.misc.LicenseVerifier;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Main commands
 */
public class MainCommand extends BaseCommand {

	/**
	 * Initialize main command
	 * 
	 * @param plugin
	 *            Plugin
	 * @param name
	 *            Main command name
	 * @param permission
	 *            Command permission
	 * @param description
	 *            Command description
	 * @param mustBePlayer
	 *            Must be player to run command
	 */
	public MainCommand(Plugin plugin, String name, String permission, String description,
			boolean mustBePlayer) {
		super(plugin, name, permission, description, mustBePlayer);
		// The show subcommand passes mustBePlayer true, but its constructor still enables console
		// use.
		ShowCommand showCommand = new ShowCommand(plugin, "show",
				"titlemotd.show.target",
				"Show an MOTD to the target", true);
		addSubCommand(showCommand);
		addSubCommand(new PlaceholdersCommand(plugin, "placeholders",
				"titlemotd.placeholders", "Placeholder list", true));
		addSubCommand(new AboutCommand(plugin, "about", "titlemotd.about", "About the plugin", false));
		addAlias("titlemotd");
		setConsoleCanUse(true);
		// The main command checks no permission itself; each subcommand checks its own.
		setUsePermission(false);
		// Verification runs on a scheduler thread, so constructing the command does not wait for
		// it.
		plugin.getServer().getScheduler()
				.runTaskAsynchronously(plugin, new Runnable() {
					@Override
					public void run() {
						LicenseVerifier.verify(plugin);
					}
				});
	}

	/**
	 * Intialize language variables
	 */
	@Override
	public void initializeLanguage(LicenseKey config) {

	}

	/**
	 * Execute command
	 */
	@Override
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		CommandResult result = super.execute(sender, command, label, args);
		// Failed base checks are returned unchanged with no further output.
		switch (result) {
		case ERROR_ARGUMENTS:
		case ERROR_PERMISSION:
		case ERROR_CONSOLE:
			// Failed checks in main command
			return result;
		case NOARGUMENTS:
			getSubCommand("about").execute(sender, command, label,
					args);
			break;
		default:
			break;
		}
		// Return SUCCESS - no further output needed
		return CommandResult.SUCCESS;
	}
}
