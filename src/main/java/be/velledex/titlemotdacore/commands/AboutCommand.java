/*
 * Answers its command with two coloured lines: the plugin name with its version, then the authors
 * joined by commas, all read from the plugin description.
 */
package be.velledex.titlemotdacore.commands;

import be.velledex.titlemotdacore.messaging.MessageUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * About command: the plugin's name, version and author
 */
public class AboutCommand extends BaseCommand {

	public AboutCommand(Plugin plugin, String name, String permission, String description,
			boolean mustBePlayer) {
		super(plugin, name, permission, description, mustBePlayer);
	}

	@Override
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		CommandResult result = super.execute(sender, command, label, args);
		// Only the console and permission failures stop here. An argument result still prints the
		// lines, and so does SUCCESS from a subcommand, which prints after that subcommand's own
		// output.
		if (result == CommandResult.ERROR_CONSOLE || result == CommandResult.ERROR_PERMISSION)
			return result;
		PluginDescriptionFile description = getPlugin().getDescription();
		MessageUtils.sendMessage("&6" + description.getName() + " &7v" + description.getVersion(), sender);
		MessageUtils.sendMessage("&7Author: &e" + String.join(", ", description.getAuthors()), sender);
		return CommandResult.SUCCESS;
	}
}
